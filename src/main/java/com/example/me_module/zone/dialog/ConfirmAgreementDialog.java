/*
 * Shows the agreement confirmation layout with no data of its own. The layout reaches closeClick
 * through the handlers binding set in initView, and dismissal is its only action, so init stays
 * empty.
 */
package com.example.me_module.zone.dialog;

import android.view.View;

import com.example.me_module.R;
import com.example.me_module.databinding.DialogConfirmAgreementBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.BaseDialogFragment;

/**
 *  确认协议弹窗
 */
public class ConfirmAgreementDialog extends BaseDialogFragment<DialogConfirmAgreementBinding>  {


    public ConfirmAgreementDialog() {
        setDialogSizeRatio(0.68,0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm_agreement;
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
