/*
 * Invoice row showing a title and its detail text, on top of the base class's position-based
 * background. When the invoice info is null or empty, the detail shows "无" instead of a blank
 * line.
 */
package com.example.me_module.contract.view.assembly;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.contract.model.invoice.InvoiceTagDto;
import com.example.me_module.databinding.ViewInvoiceInformationDetailsBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

public class InvoiceInformationDetails extends InvoiceInformation<InvoiceTagDto, ViewInvoiceInformationDetailsBinding> {
    public InvoiceInformationDetails(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_invoice_information_details;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        super.initView(view, isUpdate);
        if(data!=null){
            mBinding.title.setText(data.getInvoice().getTitle());
            // TextUtils.isEmpty covers both null and "", so either case shows the placeholder.
            mBinding.detail.setText(TextUtils.isEmpty(data.getInvoice().getInfo())?"无":data.getInvoice().getInfo());
        }
    }

    @Override
    protected void initListener(View view, boolean isUpdate) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }
}
