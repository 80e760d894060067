/*
 * Clickable invoice row that shows the invoice info as the invoice type and, on tap, opens
 * InvoiceInformationActivity with title "发票信息". initListener wires the invoiceInfo view to
 * onClick, which chooses the detail type from whether the row has an order id and passes both the
 * id and orderId on.
 */
package com.example.me_module.contract.view.assembly;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.contract.model.invoice.InvoiceDto;
import com.example.me_module.contract.model.invoice.InvoiceTagDto;
import com.example.me_module.contract.view.activity.InvoiceInformationActivity;
import com.example.me_module.databinding.ViewInvoiceInformationThreeTypeBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;

import java.util.HashMap;

public class InvoiceInformationThreeType extends InvoiceInformation<InvoiceTagDto, ViewInvoiceInformationThreeTypeBinding> implements View.OnClickListener {
    public InvoiceInformationThreeType(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_invoice_information_three_type;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        super.initView(view, isUpdate);
        // The invoice info text is shown as the invoice type label.
        if (data != null)
            mBinding.tvInvoiceType.setText(data.getInvoice().getInfo());
    }

    @Override
    protected void initListener(View view, boolean isUpdate) {
        // Only the invoiceInfo view is clickable, not the whole row.
        mBinding.invoiceInfo.setOnClickListener(this);
    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    @Override
    public void onClick(View v) {
        // An empty or null orderId selects TAG_INVOICE_DETAIL_4S, any other value
        // TAG_INVOICE_DETAIL; for example orderId null gives the 4S type, while id and the null
        // orderId are still passed.
        IntentToActivity.skipActivity((Activity) v.getContext(), InvoiceInformationActivity.class,
                new Object[][]{
                        {"title", "发票信息"},
                        {"type", TextUtils.isEmpty(data.getOrderId()) ? InvoiceDto.TAG_INVOICE_DETAIL_4S : InvoiceDto.TAG_INVOICE_DETAIL},
                        {"id", data.getId()},
                        {"orderId", data.getOrderId()},
                });
    }
}
