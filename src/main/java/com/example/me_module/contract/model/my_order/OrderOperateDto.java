/*
 * Holds an order-operation response: a binding flag and a list of cancel reasons, each with a
 * selection flag for the user's pick. toJsonDto returns null, so the data arrives through setData
 * and may be null before that.
 */
package com.example.me_module.contract.model.my_order;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.util.List;

public class OrderOperateDto extends ModelDto {


    /**
     * data : {"cancelReasonList":[{"refundReasonId":"1","refundReasonDesc":"我不想要了"},{"refundReasonId":"1","refundReasonDesc":"我不想要了"},{"refundReasonId":"1","refundReasonDesc":"我不想要了"},{"refundReasonId":"1","refundReasonDesc":"我不想要了"},{"refundReasonId":"1","refundReasonDesc":"我不想要了"},{"refundReasonId":"1","refundReasonDesc":"我不想要了"},{"refundReasonId":"1","refundReasonDesc":"我不想要了"}],"isBind":"1"}
     */

    private OrderOperateBean data;

    public OrderOperateBean getData() {
        return data;
    }

    public void setData(OrderOperateBean data) {
        this.data = data;
    }

    @Override
    public ModelDto toJsonDto(String jsonString) {
        return null;
    }

    public static class OrderOperateBean {
        /**
         * isBind : 1
         * cancelReasonList : [{"refundReasonId":"1","refundReasonDesc":"我不想要了"},{"refundReasonId":"1","refundReasonDesc":"我不想要了"},{"refundReasonId":"1","refundReasonDesc":"我不想要了"},{"refundReasonId":"1","refundReasonDesc":"我不想要了"},{"refundReasonId":"1","refundReasonDesc":"我不想要了"},{"refundReasonId":"1","refundReasonDesc":"我不想要了"},{"refundReasonId":"1","refundReasonDesc":"我不想要了"}]
         */

        private String isBind;
        /**
         * Stays null until setCancelReasonList runs, so callers iterating it must check for null
         * first.
         */
        private List<ReasonBean> cancelReasonList;



        /**
         * A String, so the sample value 1 has to be compared as text, not as a number or a
         * boolean.
         */
        public String getIsBind() {
            return isBind;
        }

        public void setIsBind(String isBind) {
            this.isBind = isBind;
        }

        public List<ReasonBean> getCancelReasonList() {
            return cancelReasonList;
        }

        public void setCancelReasonList(List<ReasonBean> cancelReasonList) {
            this.cancelReasonList = cancelReasonList;
        }

        /**
         * Static nested class; its public choose field is a primitive that starts false and has no
         * accessor, unlike CancelOrderDto's Boolean wrapper flag.
         */
        public static class ReasonBean {
            /**
             * refundReasonId : 1
             * refundReasonDesc : 我不想要了
             */
            public boolean choose = false;
            /**
             * Nothing here keeps ids unique; the sample list repeats the same id in every entry,
             * so finding a reason by id can match several.
             */
            private String refundReasonId;
            private String refundReasonDesc;

            public String getRefundReasonDesc() {
                return refundReasonDesc;
            }

            public void setRefundReasonDesc(String refundReasonDesc) {
                this.refundReasonDesc = refundReasonDesc;
            }

            public String getRefundReasonId() {
                return refundReasonId;
            }

            public void setRefundReasonId(String refundReasonId) {
                this.refundReasonId = refundReasonId;
            }

        }
    }
}
