/*
 * Invoice row showing a title and an info line from the InvoiceTagDto's invoice. After the base
 * class sets the background, initView fills both texts and applies the same top, bottom or white
 * background choice again, so this row's look holds even if the base logic is changed.
 */
package com.example.me_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.contract.model.invoice.InvoiceTagDto;
import com.example.me_module.databinding.ViewInvoiceInformationCommonBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

public class InvoiceInformationCommon extends InvoiceInformation<InvoiceTagDto, ViewInvoiceInformationCommonBinding> {
    public InvoiceInformationCommon(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_invoice_information_common;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        super.initView(view, isUpdate);
        if (data != null) {
            // Title and info are copied unchanged; a null info leaves the detail text empty.
            mBinding.title.setText(data.getInvoice().getTitle());
            mBinding.detail.setText(data.getInvoice().getInfo());
            // Same order as the base class: isTop wins over isBottom, anything else is white.
            if (data.getInvoice().isTop()) {
                view.setBackground(view.getContext().getResources().getDrawable(R.drawable.bg_white_top));
            } else if (data.getInvoice().isBottom()) {
                view.setBackground(view.getContext().getResources().getDrawable(R.drawable.bg_white_bottom));
            } else {
                view.setBackgroundColor(view.getContext().getResources().getColor(R.color.white));
            }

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
