/*
 * Turns an order-detail bean into the ordered TagDto rows of the detail screen, each pairing a
 * Chinese label with a value and a view class from the assembly package. Every call to getList
 * refills the one shared mList, so any list returned earlier changes too.
 */
package com.example.me_module.contract.model.order_detail;

import android.view.View;

import com.example.me_module.contract.view.assembly.OrderDetailConItem;
import com.example.me_module.contract.view.assembly.OrderDetailConItemBot;
import com.example.me_module.contract.view.assembly.OrderDetailConSpecialItem;
import com.example.muheda.mhdsystemkit.systemUI.conView.TagDto;

import java.util.ArrayList;
import java.util.List;

public class ConDto {
    public List<TagDto> mList = new ArrayList<>();
    /**
     * The bean, its order and its invoice info must be non-null; the invoice row value is the type
     * text plus ",true" only when invoicebutton equals "1", and a total of 99 becomes
     * "¥99,special".
     */
    public List<TagDto> getList(OrderDetailDto.OrderDetailBean bean) {
        mList.clear();
        mList.add(new TagDto("订单编号:", bean.getOrder().getOrderNumber(), OrderDetailConItem.class));
        mList.add(new TagDto("下单时间:", bean.getOrder().getCreate(), OrderDetailConItem.class));
        mList.add(new TagDto("支付方式:", bean.getOrder().getPayMethod(), OrderDetailConItem.class, View.GONE, 0));
        mList.add(new TagDto("付款时间:", bean.getOrder().getPayTime(), OrderDetailConItem.class));
        mList.add(new TagDto("配送方式:", bean.getOrder().getShipMethod(), OrderDetailConItem.class, View.GONE, 0));
        //发票信息单独处理
        mList.add(new TagDto("发票信息:", bean.getInvoiceInfo().getInvoiceTypeStr() + "," + ("1".equals(bean.getInvoicebutton())), OrderDetailConSpecialItem.class));
        mList.add(new TagDto("运费", "¥" + bean.getOrder().getShipPrice(), OrderDetailConItemBot.class, View.GONE, 0));
        mList.add(new TagDto("订单总价", "¥" + bean.getOrder().getTotalPrice()+",special",OrderDetailConItemBot.class));
        return mList;
    }
}
