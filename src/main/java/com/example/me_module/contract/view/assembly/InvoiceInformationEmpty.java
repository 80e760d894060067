package com.example.me_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.databinding.ViewInvoiceInformationEmptyBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

/*************
 * 描述： 发票信息中两段之间的空行
 *************/
public class InvoiceInformationEmpty extends BaseView<Object, ViewInvoiceInformationEmptyBinding> {

    public InvoiceInformationEmpty(Context context, Object data, ViewGroup viewGroup) {
        super(context, data, viewGroup);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_invoice_information_empty;
    }

    @Override
    protected void initView(View itemView, boolean isinit) {

    }

    @Override
    protected void initListener(View view, boolean isinit) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }
}
