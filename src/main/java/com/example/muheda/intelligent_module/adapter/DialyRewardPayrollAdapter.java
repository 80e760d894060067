/*
 * Lists score-send log entries with score, amount and send time, and uses each entry's find flag
 * to decide what the amount column shows and whether a find button appears. With flag 1 the button
 * opens RewardBackActivity with the entry's unfreezeId; with flag 2 the column combines the score
 * number and back-point count. The class-level onClick and itemClick do nothing, so the button's
 * own listener, set on each bind, is the only click handling.
 */
package com.example.muheda.intelligent_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.dailyreward.DailyRewardDto;
import com.example.muheda.intelligent_module.contract.view.activity.RewardBackActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;

public class DialyRewardPayrollAdapter extends BaseRecyclerAdapter<DailyRewardDto.DataBean.NoMainValue.ScoreSendLogsBean, DialyRewardPayrollAdapter.ViewHolder> implements View.OnClickListener{

    public DialyRewardPayrollAdapter(int mLayoutId) {
        super(null, mLayoutId);
    }

    @Override
    protected ViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindDate(ViewHolder holder, DailyRewardDto.DataBean.NoMainValue.ScoreSendLogsBean list, int position) {
        holder.tvDriveCore.setText(list.getDrivingScore());
        holder.tvAllowanchRotio.setText(list.getScoreNum());
        holder.tvGradeDate.setText(list.getSendTime());
        // Reset to hidden on every bind because holders are recycled; only flag 1 makes it visible
        // again.
        holder.btnFind.setVisibility(View.GONE);
        if (list.getFindFlag() == 1) {
            // Flag 1 replaces the amount with the back-point count; appending "" turns the count
            // into text.
            holder.tvAllowanchRotio.setText(list.getBackPointCount() + "");
            holder.btnFind.setVisibility(View.VISIBLE);
            // A fresh listener is set on each bind, replacing any left from the item this holder
            // showed before, so a tap uses the current row's unfreezeId.
            holder.btnFind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the context from the tapped view and casts it to Activity; the id
                    // travels under the key "unfreezeId".
                    IntentToActivity.skipActivity((Activity) v.getContext(), RewardBackActivity.class, new Object[][]{{"unfreezeId", list.getUnfreezeId()}});
                }
            });
        } else if (list.getFindFlag() == 2) {
            // Flag 2 shows getScoreNum combined with getBackPointCount; any other flag keeps the
            // values written above with the button hidden.
            holder.tvAllowanchRotio.setText(list.getScoreNum() + list.getBackPointCount());
        }
    }

    @Override
    protected void itemClick(Context context, DailyRewardDto.DataBean.NoMainValue.ScoreSendLogsBean list) {
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDriveCore;
        private TextView tvAllowanchRotio;
        private TextView tvGradeDate;
        private Button btnFind;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Finds the four views once per holder so binding only updates them.
         */
        private void initView(View itemView) {
            tvDriveCore = (TextView) itemView.findViewById(R.id.tv_drive_core);
            tvAllowanchRotio = (TextView) itemView.findViewById(R.id.tv_allowanch_rotio);
            tvGradeDate = (TextView) itemView.findViewById(R.id.tv_grade_date);
            btnFind = (Button) itemView.findViewById(R.id.btn_find);
        }
    }

    /**
     * Required by the View.OnClickListener the class implements; it stays empty and the find
     * button uses its own listener instead.
     */
    @Override
    public void onClick(View v) {

    }
}
