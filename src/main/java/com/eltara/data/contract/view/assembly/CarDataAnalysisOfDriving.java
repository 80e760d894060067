/*
 * Fills a driving-report card with two week-over-week comparisons, first the drive score and then
 * the count of dangerous drives. Each block first sets its default text, visibility and first
 * badge background. A three-way branch then overrides them: this week higher, a zero compare value
 * meaning level, or otherwise lower. When the report has no data or no drive appraisal, the card
 * swaps both blocks for its empty layout.
 */
package com.eltara.data.contract.view.assembly;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.eltara.data.R;
import com.eltara.data.contract.model.drivingreport.DrivingReportDto;
import com.eltara.data.databinding.CarDataDataDriveBinding;

import java.util.HashMap;

public class CarDataAnalysisOfDriving extends BaseView<DrivingReportDto, CarDataDataDriveBinding> {
    public CarDataAnalysisOfDriving(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.car_data_data_drive;
    }

    @Override
    protected void initView(@Nullable View rootView, boolean isPrepare) {
        // With no report at all, nothing is changed: neither content nor the empty state.
        if (data != null) {
            final DrivingReportDto.Data data = this.data.getData();
            if (data != null && data.getDriveAppraise() != null) {
                // Has to run before filling, so the content groups are visible and the empty group
                // is hidden.
                setIsEmpty(false);
                mBinding.tvSpeedCutValue.setText(data.getDriveAppraise().getDriveScore()+"");
                mBinding.tvContentLeft.setText("环比上周增加");
                // Restores the views that the level branch hides, so each fill starts with them
                // visible.
                mBinding.tvPercent.setVisibility(View.VISIBLE);
                mBinding.tvContentRight.setVisibility(View.VISIBLE);
                mBinding.tvPercent.setText(data.getDriveAppraise().getCompareScore()+"分");
                mBinding.tvContentRight.setText("(上周"+data.getDriveAppraise().getLastWeekScore()+"分)");
                mBinding.tvNumLeft.setText(data.getDriveAppraise().getLastWeekScore()+"分");
                mBinding.tvNumRitht.setText(data.getDriveAppraise().getDriveScore()+"分");
                // Default badge background; only the higher-than-last-week branch replaces it.
                mBinding.tvPercent.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.bg_1cb88a_dp3));
                // Raw scores decide the first case: 80 against last week's 75 takes this branch;
                // 75 against 75 with compare 0 takes the level branch; 70 against 75 falls to the
                // last branch.
                if (data.getDriveAppraise().getDriveScore()>data.getDriveAppraise().getLastWeekScore()){
                    mBinding.tvPercent.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.bg_f23873_dp3));
                    mBinding.imgBehavior.setBackground(rootView.getContext().getResources().getDrawable(R.mipmap.speed_up));
                }else if (data.getDriveAppraise().getCompareScore()==0){
                    // The level text already includes last week's value, which is why the badge
                    // and the right-hand text are hidden.
                    mBinding.tvContentLeft.setText("与上周驾驶评分持平（上周"+data.getDriveAppraise().getLastWeekScore()+"分)");
                    mBinding.tvPercent.setVisibility(View.GONE);
                    mBinding.tvContentRight.setVisibility(View.GONE);
                    mBinding.imgBehavior.setBackground(rootView.getContext().getResources().getDrawable(R.mipmap.speed_down_line));
                }else {
                    mBinding.tvContentLeft.setText("环比上周降低");
                    mBinding.imgBehavior.setBackground(rootView.getContext().getResources().getDrawable(R.mipmap.slow_down));
                }
                // Same pattern as the score block, applied to the dangerous-drive counts and their
                // compare value.
                mBinding.tvSpeedUpValue.setText(data.getDriveAppraise().getDangerDriveTimes()+"");
                mBinding.tvSpeedUpContentLeft.setText("环比上周增加");
                mBinding.tvSpeedUpPercent.setVisibility(View.VISIBLE);
                mBinding.tvSpeedUpContentRight.setVisibility(View.VISIBLE);
                mBinding.tvSpeedUpPercent.setText(data.getDriveAppraise().getCompareDangerTimes()+"次");
                mBinding.tvSpeedUpContentRight.setText("(上周"+data.getDriveAppraise().getLastDangerDriveTimes()+"次)");
                mBinding.tvSpeedUpNumLeft.setText(data.getDriveAppraise().getLastDangerDriveTimes()+"次");
                mBinding.tvSpeedUpNumRitht.setText(data.getDriveAppraise().getDangerDriveTimes()+"次");
                mBinding.tvSpeedUpPercent.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.bg_1cb88a_dp3));
                // For example, 5 this week against 3 last week takes this branch; 3 against 5 with
                // a non-zero compare value takes the last one.
                if (data.getDriveAppraise().getDangerDriveTimes()>data.getDriveAppraise().getLastDangerDriveTimes()){
                    mBinding.tvSpeedUpPercent.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.bg_f23873_dp3));
                    mBinding.imgSpeedUpBehavior.setBackground(rootView.getContext().getResources().getDrawable(R.mipmap.speed_up));
                }else if(data.getDriveAppraise().getCompareDangerTimes()==0){
                    mBinding.tvSpeedUpContentLeft.setText("与上周危险行车次数持平（上周"+data.getDriveAppraise().getLastDangerDriveTimes()+"次)");
                    mBinding.tvSpeedUpPercent.setVisibility(View.GONE);
                    mBinding.tvSpeedUpContentRight.setVisibility(View.GONE);
                    // The level icon here differs from the one used in the score block.
                    mBinding.imgSpeedUpBehavior.setBackground(rootView.getContext().getResources().getDrawable(R.mipmap.speed_up_line));
                }else {
                    mBinding.tvSpeedUpContentLeft.setText("环比上周降低");
                    mBinding.imgSpeedUpBehavior.setBackground(rootView.getContext().getResources().getDrawable(R.mipmap.slow_down));
                }
            } else {
                setIsEmpty(true);
            }
        }
    }

    @Override
    protected void initListener(@Nullable View rootView, boolean isPrepare) {

    }

    @Override
    protected void initViewConfigure(HashMap<String, Class> stateBuilder) {
    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }
    /**
     * Toggles the title and both comparison blocks against the empty group, so only one of the two
     * is visible.
     */
    private void setIsEmpty(boolean isEmpty) {
        mBinding.tvTitle.setVisibility(getVisibility(!isEmpty));
        mBinding.llSpeedCut.setVisibility(getVisibility(!isEmpty));
        mBinding.llSpeedUp.setVisibility(getVisibility(!isEmpty));
        mBinding.llEmpty.setVisibility(getVisibility(isEmpty));

    }
    private int getVisibility(boolean isShow) {
        return isShow ? View.VISIBLE : View.GONE;
    }
}
