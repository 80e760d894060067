/*
 * Renders a go-to-pay button that opens a web cashier desk for the order. initView styles the
 * button by where it appears. It uses the btn_f76d31_circle background with color_f76d31 text when
 * data.from is "orderList", and bg_gradation with white text otherwise. initView also builds an
 * OrderDto carrying the order number and total price. A click passes that OrderDto and the
 * cashier-desk URL to MHDWebViewActivity and names OrderWebViewControl as the control that reads
 * it there.
 */
package com.example.me_module.contract.view.assembly;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.contract.model.order_detail.OrderParamDto;
import com.example.me_module.databinding.OrderBtnPayBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;
import com.mhd.basekit.viewkit.view.webview.model.OrderDto;

import java.util.HashMap;

/**
 * <p>Description  : 订单操作按钮 去支付<p>
 */
public class OrderItemBtnPay extends BaseView<OrderParamDto, OrderBtnPayBinding> {

    /**
     * Built once in initView and reused by every click as the cashier-desk payload.
     */
    private OrderDto orderDto;

    public OrderItemBtnPay(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_btn_pay;
    }

    @Override
    protected void initView(View root,boolean isAddView) {
        // Both style choices compare the constant first, so a null from gets the non-list style.
        mBinding.btnOrderPay.setBackgroundResource("orderList".equals(data.from)? R.drawable.btn_f76d31_circle :R.drawable.bg_gradation);
        mBinding.btnOrderPay.setTextColor(getView().getContext().getResources().getColor("orderList".equals(data.from)? R.color.color_f76d31 :R.color.white));
        // init runs before the cashier-desk bean is attached to the fresh OrderDto.
        orderDto = new OrderDto();
        orderDto.init();
        OrderDto.OrderInforForCashierDeskBean orderInforForCashierDeskBean = new OrderDto.OrderInforForCashierDeskBean(data.getOrderNumber(), data.getTotalPrice());
        orderDto.setOrderInforForCashierDesk(orderInforForCashierDeskBean);
    }

    @Override
    protected void initListener(View root,boolean isAddView) {
        mBinding.btnOrderPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrderClick();
            }
        });
    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    /**
     * 去支付按钮
     */
    public void payOrderClick(){

        // MWEBVIWCONTROL names OrderWebViewControl by its full class name as a string, so moving
        // or renaming that class breaks this launch; that control reads orderDto back in its init.
        // The cast requires an Activity context.
        IntentToActivity.skipActivity((Activity) getView().getContext(), MHDWebViewActivity.class,new Object[][]{
                {"isShowTitleBottom", Boolean.valueOf(false)},
                {"isTitleFromNet", Boolean.valueOf(true)},
                {"MWEBVIWCONTROL",  "com.example.me_module.contract.view.assembly.OrderWebViewControl"},
                {"url", Common.MHD_DEVICES + "mallOrderProject/#/cashierDesk"},
                {"orderDto",orderDto}
        });
    }
}
