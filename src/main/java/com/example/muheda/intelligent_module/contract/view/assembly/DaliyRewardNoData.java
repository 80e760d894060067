/*
 * Shows a no-data placeholder when the selected entry has nothing to list, and wires the call
 * button to a phone-permission check. initView sets the placeholder's visibility from the reward
 * type and the selected entry's logs. initListener hands the button to PerssionUtil, whose
 * callback opens a call dialog when a SIM card is ready or shows a toast when it is not.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.muheda.functionkit.perssionkit.OnPermissionListener;
import com.example.muheda.functionkit.perssionkit.PerssionUtil;
import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.dailyreward.DataTagDto;
import com.example.muheda.intelligent_module.databinding.ActivityDailyRewardViewNoDataBinding;
import com.example.muheda.intelligent_module.zone.dialog.UiShowDlg;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.CollectionUtil;
import com.example.muheda.mhdsystemkit.sytemUtil.PhoneUtils;

import java.util.HashMap;

public class DaliyRewardNoData extends BaseView<DataTagDto, ActivityDailyRewardViewNoDataBinding> {
    public DaliyRewardNoData(Context context, Object data, ViewGroup container) {
        super(context, data, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_reward_view_no_data;
    }

    @Override
    protected void initView(View root, boolean isInstantiation) {
        // Without data or a bean the placeholder is shown before any list is read.
        if (data == null || data.getDataBean() == null) {
            mBinding.llNoData.setVisibility(View.VISIBLE);
            return;
        }
        // Short-circuiting means the entry at the stored position is fetched only when the list is
        // non-empty; an empty log list also shows the placeholder.
        if (data.getRewardType() == 0 && (CollectionUtil.isEmpty(data.getDataBean().getMainValue()) ||
                CollectionUtil.isEmpty(data.getDataBean().getMainValue().get(data.getDataBean().getPosition()).getDrivingScoreLogsList())))
            mBinding.llNoData.setVisibility(View.VISIBLE);
        else if (data.getRewardType() == 1 && (CollectionUtil.isEmpty(data.getDataBean().getNoMainValue()) || CollectionUtil.isEmpty(data.getDataBean().getNoMainValue().get(data.getDataBean().getPosition()).getScoreSendLogs()))) {
            mBinding.llNoData.setVisibility(View.VISIBLE);

        } else {
            // Reached when the list for the reward type has entries and the selected one has logs,
            // or when the reward type is neither 0 nor 1.
            mBinding.llNoData.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener(View root, boolean isInstantiation) {
    initPerssion();
    }

    private void initPerssion() {
        // The button and CALL_PHONE permission go to PerssionUtil, which calls onPremission or
        // unPremission; the context must be a FragmentActivity.
        PerssionUtil.perssion((FragmentActivity) getView().getContext(), mBinding.btnCall, Manifest.permission.CALL_PHONE, new OnPermissionListener() {
            @Override
            public void onPremission() {
                // Without a ready SIM card a toast is shown instead of the call dialog.
                if (PhoneUtils.isSimCardReady()){
                    UiShowDlg.showCallDlg((FragmentActivity) getView().getContext());
                }else {
                    Toast.makeText(getView().getContext(),"未检测到Sim卡",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void unPremission() {

            }
        });
    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }
}
