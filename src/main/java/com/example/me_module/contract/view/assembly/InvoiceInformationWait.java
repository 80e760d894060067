/*
 * Invoice row that splits the invoice info into a type part and a bracketed content part and shows
 * them in two text views, over the base class's position-based background.
 */
package com.example.me_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.contract.model.invoice.InvoiceTagDto;
import com.example.me_module.databinding.ViewInvoiceInformationWaitBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.StringUtils;

import java.util.HashMap;

public class InvoiceInformationWait extends InvoiceInformation<InvoiceTagDto, ViewInvoiceInformationWaitBinding> {

    public InvoiceInformationWait(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_invoice_information_wait;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        super.initView(view, isUpdate);
        if (data != null) {
            // A null info leaves both text views as they were.
            if (data.getInvoice().getInfo() == null) return;
            // Splits at the first ASCII "(", else at the first full-width "（", else at the end.
            // For "Paper(Personal)" the index is 5, so type is "Paper" and content is
            // "(Personal)", bracket included; with no bracket, type is the whole text and content
            // is empty.
            int strInt = data.getInvoice().getInfo().indexOf("(");
            if (strInt == -1)
                strInt = data.getInvoice().getInfo().indexOf("（");
            if (strInt == -1)
                strInt = data.getInvoice().getInfo().length();
            String type = StringUtils.substring(data.getInvoice().getInfo(), 0, strInt);
            String content = StringUtils.substring(data.getInvoice().getInfo(), strInt, data.getInvoice().getInfo().length());
            mBinding.tvType.setText(type);
            mBinding.tvContent.setText(content);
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
