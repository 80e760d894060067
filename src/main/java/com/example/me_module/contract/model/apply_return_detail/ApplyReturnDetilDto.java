/*
 * Holds a return request's detail: order number and status, refund reason, amount and apply time,
 * the return shipment's courier and tracking number, and the couriers to choose from. Besides
 * plain accessors, DataBean turns its fields into label and value rows (TagDto) for display, each
 * tied to the OrderDetailConItem item class. getmList gives reason, order number, amount and apply
 * time; getListEnd gives courier name and tracking number. The outer id and data wrap this
 * payload.
 */
package com.example.me_module.contract.model.apply_return_detail;

import com.example.me_module.contract.view.assembly.OrderDetailConItem;
import com.example.muheda.functionkit.netkit.model.ModelDto;
import com.example.muheda.mhdsystemkit.systemUI.conView.TagDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货详情 dto
 */

public class ApplyReturnDetilDto extends ModelDto {

    private String id;
    private DataBean data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public ModelDto toJsonDto(String string) {
        return null;
    }

    /**
     * mList and mListEnd start empty and are filled only by getmList and getListEnd, from whatever
     * field values are set at call time.
     */
    public static class DataBean {
        /**
         * Public and created at construction, so it is never null; getmList appends to this same
         * instance.
         */
        public List<TagDto> mList = new ArrayList<>();
        /**
         * Package-private with no setter; only getListEnd adds to it.
         */
        List<TagDto> mListEnd = new ArrayList<>();
        private String wordMsg;
        private String pageType;
        private String orderNo;
        private String pageDesc;
        private boolean physicalGoods;
        private String returnShipCode;
        private String returnApplyTime;
        private String refundReasonDesc;
        private String totalPrice;
        /**
         * Held as a String, while ExpressCompanysListBean holds the company id as an int, so
         * matching a chosen courier to this field needs a conversion.
         */
        private String returnExpressCompanyId;
        private int readOnly;
        private int orderStatus;
        private String orderStatusDesc;
        private String returnExpressCompanyName;
        /**
         * Couriers offered for the return shipment; null until set.
         */
        private List<ExpressCompanysListBean> expressCompanysList;
        /**
         * Declared List<?>, so callers can read elements only as Object.
         */
        private List<?> deliveryGoods;

        public String getWordMsg() {
            return wordMsg;
        }

        public void setWordMsg(String wordMsg) {
            this.wordMsg = wordMsg;
        }

        public String getReturnExpressCompanyName() {
            return returnExpressCompanyName;
        }

        public void setReturnExpressCompanyName(String returnExpressCompanyName) {
            this.returnExpressCompanyName = returnExpressCompanyName;
        }

        public String getPageDesc() {
            return pageDesc;
        }

        public void setPageDesc(String pageDesc) {
            this.pageDesc = pageDesc;
        }

        public String getPageType() {
            return pageType;
        }

        public void setPageType(String pageType) {
            this.pageType = pageType;
        }

        public String getReturnApplyTime() {
            return returnApplyTime;
        }

        public void setReturnApplyTime(String returnApplyTime) {
            this.returnApplyTime = returnApplyTime;
        }

        public String getOrderStatusDesc() {
            return orderStatusDesc;
        }

        public void setOrderStatusDesc(String orderStatusDesc) {
            this.orderStatusDesc = orderStatusDesc;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getReadOnly() {
            return readOnly;
        }

        public void setReadOnly(int readOnly) {
            this.readOnly = readOnly;
        }

        public String getReturnShipCode() {
            return returnShipCode;
        }

        public void setReturnShipCode(String returnShipCode) {
            this.returnShipCode = returnShipCode;
        }

        public boolean isPhysicalGoods() {
            return physicalGoods;
        }

        public void setPhysicalGoods(boolean physicalGoods) {
            this.physicalGoods = physicalGoods;
        }

        public String getRefundReasonDesc() {
            return refundReasonDesc;
        }

        public void setRefundReasonDesc(String refundReasonDesc) {
            this.refundReasonDesc = refundReasonDesc;
        }

        public String getReturnExpressCompanyId() {
            return returnExpressCompanyId;
        }

        public void setReturnExpressCompanyId(String returnExpressCompanyId) {
            this.returnExpressCompanyId = returnExpressCompanyId;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public List<ExpressCompanysListBean> getExpressCompanysList() {
            return expressCompanysList;
        }

        public void setExpressCompanysList(List<ExpressCompanysListBean> expressCompanysList) {
            this.expressCompanysList = expressCompanysList;
        }

        public List<?> getDeliveryGoods() {
            return deliveryGoods;
        }

        public void setDeliveryGoods(List<?> deliveryGoods) {
            this.deliveryGoods = deliveryGoods;
        }

        /**
         * Appends four rows in order (return reason, order number, refund amount, apply time)
         * using the current field values, and returns mList itself rather than a copy. A field
         * that is still null is passed to TagDto as a null value.
         */
        public List<TagDto> getmList() {

            mList.add(new TagDto("退货原因:", refundReasonDesc, OrderDetailConItem.class));
            mList.add(new TagDto("订单编号:", orderNo, OrderDetailConItem.class));
            mList.add(new TagDto("退款金额:", totalPrice, OrderDetailConItem.class));
            mList.add(new TagDto("申请时间:", returnApplyTime, OrderDetailConItem.class));
            return mList;
        }

        /**
         * Appends the courier name and tracking number rows to mListEnd and returns that same
         * list; these two rows come from the return shipment fields.
         */
        public List<TagDto> getListEnd() {
            mListEnd.add(new TagDto("物流公司:", returnExpressCompanyName, OrderDetailConItem.class));
            mListEnd.add(new TagDto("物流单号:", returnShipCode, OrderDetailConItem.class));
            return mListEnd;
        }

        /**
         * One selectable courier for the return shipment: an int id and a display name.
         */
        public static class ExpressCompanysListBean {

            /**
             * Defaults to 0 when never set.
             */
            private int expressCompanyId;
            private String expressCompanyName;

            public String getExpressCompanyName() {
                return expressCompanyName;
            }

            public void setExpressCompanyName(String expressCompanyName) {
                this.expressCompanyName = expressCompanyName;
            }

            public int getExpressCompanyId() {
                return expressCompanyId;
            }

            public void setExpressCompanyId(int expressCompanyId) {
                this.expressCompanyId = expressCompanyId;
            }
        }
    }
}
