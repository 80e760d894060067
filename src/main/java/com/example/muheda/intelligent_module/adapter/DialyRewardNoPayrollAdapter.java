/*
 * Lists driving-score log entries, writing each entry's score, unfreeze ratio and unfreeze time
 * into three TextViews found once per holder. Null is handed to the base class as the initial
 * list, and item clicks do nothing.
 */
package com.example.muheda.intelligent_module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.dailyreward.DailyRewardDto;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;

public class DialyRewardNoPayrollAdapter extends BaseRecyclerAdapter<DailyRewardDto.DataBean.MainValue.DrivingScoreLogsListBean, DialyRewardNoPayrollAdapter.ViewHolder> {

    public DialyRewardNoPayrollAdapter(int mLayoutId) {
        super(null, mLayoutId);
    }

    @Override
    protected ViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindDate(ViewHolder holder, DailyRewardDto.DataBean.MainValue.DrivingScoreLogsListBean list, int position) {
        // String.valueOf turns the score into text before setText, so it is shown as a value
        // rather than passed as an int.
        holder.tvDriveCore.setText(String.valueOf(list.getDrivingScore()));
        // Appends a percent sign, so a ratio of 20 shows as "20%".
        holder.tvAllowanchRotio.setText(list.getUnfreezeRatio() + "%");
        holder.tvGradeDate.setText(list.getUnfreezeTime());
    }

    @Override
    protected void itemClick(Context context, DailyRewardDto.DataBean.MainValue.DrivingScoreLogsListBean list) {
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDriveCore;
        private TextView tvAllowanchRotio;
        private TextView tvGradeDate;

        /**
         * Looks the views up once when the holder is created, so each bind only sets text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            tvDriveCore = (TextView) itemView.findViewById(R.id.tv_drive_core);
            tvAllowanchRotio = (TextView) itemView.findViewById(R.id.tv_allowanch_rotio);
            tvGradeDate = (TextView) itemView.findViewById(R.id.tv_grade_date);
        }
    }
}
