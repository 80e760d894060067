/*
 * Shows the waiting-for-seller step of a return request by putting the data's message text into
 * the layout's message field.
 */
package com.example.me_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.contract.model.apply_return_detail.ApplyReturnDetilDto;
import com.example.me_module.databinding.ReturnDetailSellerProcessBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

/**
 * @Description: 申请退货---等待卖家处理
 */

public class ReturnDetailSellerProcess extends BaseView<ApplyReturnDetilDto, ReturnDetailSellerProcessBinding> {
    public ReturnDetailSellerProcess(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.return_detail_seller_process;
    }

    @Override
    protected BaseView<ApplyReturnDetilDto, ReturnDetailSellerProcessBinding>.ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        // Unlike the end screen there is no null check here, so data and its inner data must be
        // set before this view is built.
        mBinding.tvMessage.setText(data.getData().getWordMsg());
    }

    @Override
    protected void initListener(View view, boolean isUpdate) {

    }
}
