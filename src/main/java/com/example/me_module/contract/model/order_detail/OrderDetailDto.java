/*
 * Holds a parsed order-detail response: OrderDetailDto wraps one OrderDetailBean, which groups the
 * order fields, receiver and logistics data, invoice info, a goods list and string flags. Every
 * value, prices and counts included, is kept as a String, so callers such as ConDto format it
 * directly, for example by prefixing "¥". Fields hold whatever the setters put in and stay null
 * until then. toJsonDto returns null, so it yields no object from a JSON string.
 */
package com.example.me_module.contract.model.order_detail;

import com.example.me_module.contract.model.my_order.MyOrderDto;
import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.util.List;

public class OrderDetailDto extends ModelDto {

    /**
     * Null until setData runs; callers reach every detail field through it.
     */
    private OrderDetailBean data;

    public OrderDetailBean getData() {
        return data;
    }

    public void setData(OrderDetailBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an OrderDetailDto, while its OrderParamBean,
     * TransInfoBean and InvoiceInfoBean are inner classes that need an OrderDetailBean instance to
     * be created with new.
     */
    public static class OrderDetailBean {

        private OrderParamBean order;
        private String orderContractFlag;
        private String returnStatus;
        private InvoiceInfoBean invoiceInfo;
        /**
         * ConDto compares this with "1" through "1".equals, so a null value counts as not equal
         * instead of throwing.
         */
        private String invoicebutton;
        private TransInfoBean transinfo;
        /**
         * Null until set; no empty list is created by default.
         */
        private List<GoodsListBean> goodslist;

        /**
         * ConDto reads this without a null check, so invoice info must be set before display rows
         * are built.
         */
        public InvoiceInfoBean getInvoiceInfo() {
            return invoiceInfo;
        }

        public void setInvoiceInfo(InvoiceInfoBean invoiceInfo) {
            this.invoiceInfo = invoiceInfo;
        }

        public String getInvoicebutton() {
            return invoicebutton;
        }

        public void setInvoicebutton(String invoicebutton) {
            this.invoicebutton = invoicebutton;
        }

        public String getOrderContractFlag() {
            return orderContractFlag;
        }

        public void setOrderContractFlag(String orderContractFlag) {
            this.orderContractFlag = orderContractFlag;
        }

        public String getReturnStatus() {
            return returnStatus;
        }

        public void setReturnStatus(String returnStatus) {
            this.returnStatus = returnStatus;
        }

        public TransInfoBean getTransinfo() {
            return transinfo;
        }

        public void setTransinfo(TransInfoBean transinfo) {
            this.transinfo = transinfo;
        }

        /**
         * ConDto calls this without a null check, so order must be set before display rows are
         * built.
         */
        public OrderParamBean getOrder() {
            return order;
        }

        public void setOrder(OrderParamBean order) {
            this.order = order;
        }

        public List<GoodsListBean> getGoodslist() {
            return goodslist;
        }

        public void setGoodslist(List<GoodsListBean> goodslist) {
            this.goodslist = goodslist;
        }

        /**
         * The order number and total price getters that ConDto calls are not declared here and so
         * come from OrderParamDto. This class adds the order status and the store, payment,
         * shipping and time fields.
         */
        public  class OrderParamBean extends OrderParamDto {
            /**
             * Reuses the status type nested in MyOrderDto, so both order models share one status
             * shape.
             */
            private MyOrderDto.MyOrderDataBean.OrderParamListBean.OrderStatusBean orderStatus;

            public MyOrderDto.MyOrderDataBean.OrderParamListBean.OrderStatusBean getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(MyOrderDto.MyOrderDataBean.OrderParamListBean.OrderStatusBean orderStatus) {
                this.orderStatus = orderStatus;
            }

            private String storeName;
            private String reward;
            /**
             * ConDto builds its rows for shipMethod and payMethod with View.GONE.
             */
            private String shipMethod;
            /**
             * Kept as raw text; ConDto prefixes it with "¥" without parsing, so "8.00" shows as
             * "¥8.00".
             */
            private String shipPrice;
            private String payTime;
            private String create;
            private String payMethod;

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getReward() {
                return reward;
            }

            public void setReward(String reward) {
                this.reward = reward;
            }

            public String getShipMethod() {
                return shipMethod;
            }

            public void setShipMethod(String shipMethod) {
                this.shipMethod = shipMethod;
            }

            public String getShipPrice() {
                return shipPrice;
            }

            public void setShipPrice(String shipPrice) {
                this.shipPrice = shipPrice;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public String getCreate() {
                return create;
            }

            public void setCreate(String create) {
                this.create = create;
            }

            public String getPayMethod() {
                return payMethod;
            }

            public void setPayMethod(String payMethod) {
                this.payMethod = payMethod;
            }

        }

        /**
         * Receiver name, mobile and address, plus logisticsCode, flag and logisticsCP, all strings
         * with plain accessors.
         */
        public class TransInfoBean {

            private String reciveName;
            private String reciveMobile;
            private String reciveAdress;
            private String logisticsCode;
            private String flag;
            private String logisticsCP;

            public String getReciveName() {
                return reciveName;
            }

            public void setReciveName(String reciveName) {
                this.reciveName = reciveName;
            }

            public String getReciveMobile() {
                return reciveMobile;
            }

            public void setReciveMobile(String reciveMobile) {
                this.reciveMobile = reciveMobile;
            }

            public String getReciveAdress() {
                return reciveAdress;
            }

            public void setReciveAdress(String reciveAdress) {
                this.reciveAdress = reciveAdress;
            }

            public String getLogisticsCode() {
                return logisticsCode;
            }

            public void setLogisticsCode(String logisticsCode) {
                this.logisticsCode = logisticsCode;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getLogisticsCP() {
                return logisticsCP;
            }

            public void setLogisticsCP(String logisticsCP) {
                this.logisticsCP = logisticsCP;
            }
        }

        /**
         * invoiceTypeStr is the text ConDto puts before the comma in the invoice row; ConDto does
         * not read invoiceType.
         */
        public class InvoiceInfoBean {

            private String invoiceType;
            private String invoiceTypeStr;

            public String getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(String invoiceType) {
                this.invoiceType = invoiceType;
            }

            public String getInvoiceTypeStr() {
                return invoiceTypeStr;
            }

            public void setInvoiceTypeStr(String invoiceTypeStr) {
                this.invoiceTypeStr = invoiceTypeStr;
            }
        }

        /**
         * Static, unlike the sibling beans, so list elements can be created without an enclosing
         * OrderDetailBean.
         */
        public static class GoodsListBean {

            private String goodsId;
            /**
             * price and goodsPrice are separate strings; nothing here ties one to the other.
             */
            private String price;
            private String goodsCount;
            private String goodsName;
            private String goodsPic;
            private String goodsType;
            private String goodsPrice;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            private String goodsSku;
            private String modaPoints;

            public String getGoodsSku() {
                return goodsSku;
            }

            public void setGoodsSku(String goodsSku) {
                this.goodsSku = goodsSku;
            }

            public String getModaPoints() {
                return modaPoints;
            }

            public void setModaPoints(String modaPoints) {
                this.modaPoints = modaPoints;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

            public void setGoodsPic(String goodsPic) {
                this.goodsPic = goodsPic;
            }

            public String getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(String goodsCount) {
                this.goodsCount = goodsCount;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }
        }
    }

    @Override
    public ModelDto toJsonDto(String json) {
        return null;
    }
}
