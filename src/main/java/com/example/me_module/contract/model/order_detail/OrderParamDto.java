package com.example.me_module.contract.model.order_detail;

import com.example.me_module.contract.model.my_order.OrderOperateDto;

import java.util.List;

/**
 * 订单列表与订单详情共用的订单参数：订单按钮（取消、确认收货、删除、支付）从这里取值
 */
public class OrderParamDto {

    /**
     * 按钮所在页面："orderList" 订单列表，"orderDetail" 订单详情
     */
    public String from;

    private String orderId;
    private String orderNumber;
    private String totalPrice;
    private String orderCategory;
    private String isStorePay;
    private String isBind;
    private List<OrderOperateDto.OrderOperateBean.ReasonBean> cancelReasonList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOrderCategory() {
        return orderCategory;
    }

    public void setOrderCategory(String orderCategory) {
        this.orderCategory = orderCategory;
    }

    public String getIsStorePay() {
        return isStorePay;
    }

    public void setIsStorePay(String isStorePay) {
        this.isStorePay = isStorePay;
    }

    public String getIsBind() {
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    public List<OrderOperateDto.OrderOperateBean.ReasonBean> getCancelReasonList() {
        return cancelReasonList;
    }

    public void setCancelReasonList(List<OrderOperateDto.OrderOperateBean.ReasonBean> cancelReasonList) {
        this.cancelReasonList = cancelReasonList;
    }
}
