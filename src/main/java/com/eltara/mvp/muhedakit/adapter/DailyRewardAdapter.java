/*
 * Lists driving score log entries in a RecyclerView, one row per entry, showing the score, an
 * unfreeze ratio and an unfreeze time. Rows are inflated against the parent without being
 * attached, so the layout's own parameters are kept, and each holder looks up its three text views
 * once.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.DailyRewardInfo;

import java.util.List;

public class DailyRewardAdapter extends RecyclerView.Adapter<DailyRewardAdapter.DailyRewardViewHolder> {
    private Context mContext;
    private List<DailyRewardInfo.DataBean.DrivingScoreLogsListBean> mList;

    public DailyRewardAdapter(Context mContext, List<DailyRewardInfo.DataBean.DrivingScoreLogsListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public DailyRewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DailyRewardViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_daily_reward_recy, parent, false));
    }

    @Override
    public void onBindViewHolder(DailyRewardViewHolder holder, int position) {
        // The score is turned into a string first, and the ratio gets a percent sign, so a ratio
        // of 20 is shown as 20%.
        holder.driveCore.setText(String.valueOf(mList.get(position).getDrivingScore()));
        holder.gradeRatio.setText(mList.get(position).getUnfreezeRatio() + "%");
        holder.gradeDate.setText(mList.get(position).getUnfreezeTime());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The holder is an inner class, so each one keeps a reference to its adapter.
     */
    public class DailyRewardViewHolder extends RecyclerView.ViewHolder {
        private TextView driveCore;
        private TextView gradeRatio;
        private TextView gradeDate;

        public DailyRewardViewHolder(View itemView) {
            super(itemView);
            driveCore = itemView.findViewById(R.id.tv_drive_core);
            gradeRatio = itemView.findViewById(R.id.tv_allowanch_rotio);
            gradeDate = itemView.findViewById(R.id.tv_grade_date);
        }
    }
}
