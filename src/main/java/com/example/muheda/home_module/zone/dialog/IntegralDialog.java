package com.example.muheda.home_module.zone.dialog;

import android.view.View;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.databinding.DialogFanjifenBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.BaseDialogFragment;

/**
 *  description:商品详情"返积分"说明弹窗
 **/
public class IntegralDialog extends BaseDialogFragment<DialogFanjifenBinding> {

    public IntegralDialog() {
        setDialogSizeRatio(-2.0, 0.0);
        setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fanjifen;
    }

    @Override
    protected void initView() {
        mBinding.tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void init() {
    }
}
