package com.example.me_module.contract.model.apply_return;

import com.example.me_module.contract.view.assembly.OrderDetailConItem;
import com.example.muheda.functionkit.netkit.model.ModelDto;
import com.example.muheda.mhdsystemkit.systemUI.conView.TagDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退货 dto（/api/javamalls/app/buyer/orderReturnApply.htm）
 */
public class ApplyReturnConDto extends ModelDto {

    /**
     * 订单id，由页面在收到结果后设置
     */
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

    public static class DataBean {
        private String orderNo;
        private String totalPrice;
        private String addTime;
        private String returnContent;
        private List<RefundReasonListBean> refundReasonList;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getReturnContent() {
            return returnContent;
        }

        public void setReturnContent(String returnContent) {
            this.returnContent = returnContent;
        }

        public List<RefundReasonListBean> getRefundReasonList() {
            return refundReasonList == null ? new ArrayList<RefundReasonListBean>() : refundReasonList;
        }

        public void setRefundReasonList(List<RefundReasonListBean> refundReasonList) {
            this.refundReasonList = refundReasonList;
        }

        /**
         * 页面上方的订单信息：订单编号、退款金额、下单时间
         */
        public List<TagDto> getList() {
            List<TagDto> list = new ArrayList<>();
            list.add(new TagDto("订单编号:", orderNo, OrderDetailConItem.class));
            list.add(new TagDto("退款金额:", totalPrice, OrderDetailConItem.class));
            list.add(new TagDto("下单时间:", addTime, OrderDetailConItem.class));
            return list;
        }

        public static class RefundReasonListBean {
            private String refundReasonId;
            private String refundReasonDesc;

            public String getRefundReasonId() {
                return refundReasonId;
            }

            public void setRefundReasonId(String refundReasonId) {
                this.refundReasonId = refundReasonId;
            }

            public String getRefundReasonDesc() {
                return refundReasonDesc;
            }

            public void setRefundReasonDesc(String refundReasonDesc) {
                this.refundReasonDesc = refundReasonDesc;
            }
        }
    }
}
