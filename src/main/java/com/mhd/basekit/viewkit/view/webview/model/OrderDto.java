package com.mhd.basekit.viewkit.view.webview.model;

import com.mhd.basekit.viewkit.util.Common;

import java.io.Serializable;

/**
 * 交给商城 H5 订单页（mallOrderProject）的初始化数据：路由名、登录 token、用户 uuid，
 * 以及该路由需要的订单数据（开发票的订单号、收银台的订单、下单的商品）。
 */
public class OrderDto implements Serializable {

    private String routerName;
    private String t;
    private String uuid;
    private String orderIdForInvoice;
    private OrderInforForCashierDeskBean orderInforForCashierDesk;
    private Object value;

    /**
     * 清空订单数据，带上当前的 token 和 uuid。
     */
    public void init() {
        routerName = null;
        orderIdForInvoice = null;
        orderInforForCashierDesk = null;
        value = null;
        t = Common.getToken();
        uuid = Common.getUuid();
    }

    public void setRouterName(String routerName) {
        this.routerName = routerName;
    }

    public void setOrderIdForInvoice(String orderIdForInvoice) {
        this.orderIdForInvoice = orderIdForInvoice;
    }

    public void setOrderInforForCashierDesk(OrderInforForCashierDeskBean orderInforForCashierDesk) {
        this.orderInforForCashierDesk = orderInforForCashierDesk;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * 收银台：订单号和应付总额。
     */
    public static class OrderInforForCashierDeskBean implements Serializable {
        private String orderNumber;
        private String totalPrice;

        public OrderInforForCashierDeskBean(String orderNumber, String totalPrice) {
            this.orderNumber = orderNumber;
            this.totalPrice = totalPrice;
        }
    }

    /**
     * 立即购买：商品、数量、规格、硬件类型、服务包、token。
     */
    public static class OrderShopDto implements Serializable {
        private String goodsId;
        private String count;
        private String gsp;
        private String hardwareTypeId;
        private String servicePackageId;
        private String t;

        public OrderShopDto(String goodsId, String count, String gsp, String hardwareTypeId, String servicePackageId, String t) {
            this.goodsId = goodsId;
            this.count = count;
            this.gsp = gsp;
            this.hardwareTypeId = hardwareTypeId;
            this.servicePackageId = servicePackageId;
            this.t = t;
        }
    }
}
