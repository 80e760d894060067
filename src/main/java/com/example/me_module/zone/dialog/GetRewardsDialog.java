/*
 * Shows the rewards layout with no data and no result. Its single action is closeClick, which the
 * layout calls through the handlers binding set in initView.
 */
package com.example.me_module.zone.dialog;

import android.view.View;

import com.example.me_module.R;
import com.example.me_module.databinding.DialogGetRewardsBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.BaseDialogFragment;

public class GetRewardsDialog extends BaseDialogFragment<DialogGetRewardsBinding>  {


    public GetRewardsDialog() {
        setDialogSizeRatio(0.68,0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_get_rewards;
    }

    @Override
    protected void initView() {
        mBinding.setHandlers(this);
    }

    @Override
    protected void init() {

    }


    /**
     * 关闭事件
     * @param view
     */
    public void closeClick(View view){
        dismiss();
    }
}
