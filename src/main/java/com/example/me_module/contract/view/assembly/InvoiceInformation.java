/*
 * Base for the rows of the invoice screen, each subclass giving its own layout and binding.
 * initView treats data as an InvoiceTagDto and picks the row background from its invoice position:
 * the top drawable when isTop, else the bottom drawable when isBottom, else plain white, so a row
 * marked both gets the top one.
 */
package com.example.me_module.contract.view.assembly;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.contract.model.invoice.InvoiceTagDto;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

public class InvoiceInformation<T,VB extends ViewDataBinding> extends BaseView<T, VB>{
    public InvoiceInformation(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
    }

    @Override
    public int getLayoutId() {
        // No layout of its own; each subclass returns its layout id.
        return 0;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        if(data!=null){
            // data must be an InvoiceTagDto whatever T is, or this cast throws.
            InvoiceTagDto model= (InvoiceTagDto) data;
            if(model.getInvoice().isTop()){
                view.setBackground(view.getContext().getResources().getDrawable(R.drawable.bg_white_top));
            }else if(model.getInvoice().isBottom()){
                view.setBackground(view.getContext().getResources().getDrawable(R.drawable.bg_white_bottom));
            }else {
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
