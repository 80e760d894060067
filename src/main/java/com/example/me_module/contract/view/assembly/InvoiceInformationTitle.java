/*
 * Header row of the invoice screen that shows only the invoice title, over the base class's top,
 * bottom or white background.
 */
package com.example.me_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.contract.model.invoice.InvoiceTagDto;
import com.example.me_module.databinding.ViewInvoiceInformationTitleBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

public class InvoiceInformationTitle extends InvoiceInformation<InvoiceTagDto, ViewInvoiceInformationTitleBinding> {
    public InvoiceInformationTitle(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_invoice_information_title;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        super.initView(view, isUpdate);
        // Info is ignored here; only the title is shown.
        if (data != null)
            mBinding.title.setText(data.getInvoice().getTitle());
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
