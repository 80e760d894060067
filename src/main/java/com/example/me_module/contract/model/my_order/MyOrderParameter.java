/*
 * Pairs each order tab title with the status code sent for that tab, as matching TITLE and CODE
 * constants; nothing here maps one to the other, so callers must keep the pairs aligned.
 */
package com.example.me_module.contract.model.my_order;

/**
 * 订单查询参数
 */
public class MyOrderParameter {

    public final static String ORDER_ALL_TITLE = "全部";//全部
    public final static String ORDER_ALL_CODE = "";

    public final static String ORDER_UNPAID_TITLE = "待付款";//待付款
    public final static String ORDER_UNPAID_CODE = "order_submit";

    public final static String ORDER_UNRECEIVED_TITLE = "待收货";//待收货
    public final static String ORDER_UNRECEIVED_CODE = "order_shipping";

    public final static String ORDER_COMPLETED_TITLE = "已完成";//已完成
    public final static String ORDER_COMPLETED_CODE = "order_finish";

}
