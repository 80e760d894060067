/*
 * Fills the final screen shown after a successful return application. When data is present, it
 * passes the data's end list, with a context, to the bound cvApplyReturnDetailEnd view and shows
 * the data's message text.
 */
package com.example.me_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.contract.model.apply_return_detail.ApplyReturnDetilDto;
import com.example.me_module.databinding.ReturnDetailEndBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

/**
 * @Description: 申请退货成功后退货
 */

public class ReturnDetailEnd extends BaseView<ApplyReturnDetilDto, ReturnDetailEndBinding> {


    public ReturnDetailEnd(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.return_detail_end;
    }

    @Override
    protected BaseView<ApplyReturnDetilDto, ReturnDetailEndBinding>.ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        // With null data both fields keep their layout defaults instead of throwing.
        if (data != null) {
            // The context from the root view is passed along with the list, so the bound view can
            // build its own content.
            mBinding.cvApplyReturnDetailEnd.setData(getView().getContext(), data.getData().getListEnd());
            mBinding.tvApplyMessage.setText(data.getData().getWordMsg());
        }
    }

    @Override
    protected void initListener(View view, boolean isUpdate) {

    }
}
