/*
 * Renders the electronic-invoice row of the order detail. The value string holds an invoice number
 * and a flag separated by a comma, and the flag decides whether a view-invoice button appears.
 * Tapping that button opens InvoiceInformationActivity with ids read from the hosting
 * OrderDetailActivity.
 */
package com.example.me_module.contract.view.assembly;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.contract.model.invoice.InvoiceDto;
import com.example.me_module.contract.view.activity.InvoiceInformationActivity;
import com.example.me_module.contract.view.activity.OrderDetailActivity;
import com.example.me_module.databinding.ConItemNomalBinding;
import com.example.muheda.mhdsystemkit.systemUI.conView.BaseModelView;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;

import org.apache.commons.lang3.StringUtils;

/************
 * 描述：订单详情的电子发票行
 ************/
public class OrderDetailConSpecialItem extends BaseModelView<ConItemNomalBinding> implements View.OnClickListener {
    public OrderDetailConSpecialItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int creatLayout() {
        return R.layout.con_item_nomal;
    }

    @Override
    public void initView() {
        mBinding.btnViewInvoice.setOnClickListener(this);

    }

    @Override
    public void init() {
        // Example: "A123,true" shows number "A123" and the button. "A123" alone gives an empty
        // flag, so the button is hidden.
        String invoiceNum = StringUtils.substringBefore(data.getValue(), ",");
        String invoiceFlag = StringUtils.substringAfter(data.getValue(), ",");
        mBinding.title.setText(data.getKey());
        mBinding.value.setText(invoiceNum);
        mBinding.btnViewInvoice.setVisibility("true".equals(invoiceFlag) ? View.VISIBLE : View.GONE);
        // Sets the same listener that initView sets, so the button has it whichever of the two
        // methods runs.
        mBinding.btnViewInvoice.setOnClickListener(this);
    }

    /**
     * The casts require the button's context to be an OrderDetailActivity. The extras carry a
     * title, the invoice type tag, and the id and order id read from that activity.
     */
    @Override
    public void onClick(View v) {
        /**
         * 查看发票点击
         */
        IntentToActivity.skipActivity((Activity) v.getContext(), InvoiceInformationActivity.class,
                new Object[][]{{"title", "发票详情"}, {"type", InvoiceDto.TAG_INVOICE}
                        , {"id", ((OrderDetailActivity) v.getContext()).getId()}
                        , {"orderId", ((OrderDetailActivity) v.getContext()).getOrderId()}});
    }
}
