/*
 * Models an order-list response: data holds orderList, and each row extends OrderParamDto with
 * store, shipping, reward and status fields, a goods list, and a click listener. The row overrides
 * the order-number accessors so they use its own field. toJsonDto returns null, so values arrive
 * through the setters.
 */
package com.example.me_module.contract.model.my_order;

import android.view.View;

import com.example.me_module.contract.model.order_detail.OrderDetailDto;
import com.example.me_module.contract.model.order_detail.OrderParamDto;
import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.util.List;

/**
 * 我的订单
 */

public class MyOrderDto extends ModelDto {

    /**
     * data : {"orderList":[{"storeName":"","orderNumber":"BDZWJLZYR","shipPrice":"","storePic":"","orderStatus":{"description":"1000","orderStatus":"待付款"},"rewardNumber":"0003"}]}
     */

    private MyOrderDataBean data;

    /**
     * Returns null until setData runs, so callers must check it before reading getOrderList().
     */
    public MyOrderDataBean getData() {
        return data;
    }

    public void setData(MyOrderDataBean data) {
        this.data = data;
    }

    @Override
    public ModelDto toJsonDto(String jsonString) {
        return null;
    }

    /**
     * Static nested class, so it needs no outer MyOrderDto; orderList stays null until
     * setOrderList is called.
     */
    public static class MyOrderDataBean {
        private List<OrderParamListBean> orderList;

        public List<OrderParamListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderParamListBean> orderList) {
            this.orderList = orderList;
        }

        /**
         * A non-static inner class, so every row keeps a reference to its enclosing
         * MyOrderDataBean, and creating one with new needs such an instance.
         */
        public class OrderParamListBean extends OrderParamDto {
            /**
             * storeName :
             * orderNmber : BDZWJLZYR
             * shipPrice :
             * storePic :
             * orderStatus : {"description":"1000","orderStatus":"待付款"}
             * rewardNumber : 0003
             */

            private String storePic;
            private String shipPrice;
            private String storeName;
            private String rewardNumber;
            /**
             * Public field with no accessor pair and absent from the sample data; whoever shows
             * the row assigns it directly, and it stays null otherwise.
             */
            public View.OnClickListener clickListener;
            /**
             * Keeps the spelling orderNmber, the same key the sample comment above uses, and backs
             * the overridden getOrderNumber and setOrderNumber.
             */
            private String orderNmber;
            private OrderStatusBean orderStatus;

            /**
             * Reuses the goods item type from OrderDetailDto, so list rows and order details share
             * one item model.
             */
            private List<OrderDetailDto.OrderDetailBean.GoodsListBean> goodslist;

            /**
             * Overrides the OrderParamDto accessor so that the order number reads from and writes
             * to this class's orderNmber field.
             */
            @Override
            public String getOrderNumber() {
                return orderNmber;
            }

            @Override
            public void setOrderNumber(String orderNumber) {
                this.orderNmber = orderNumber;
            }

            public String getStorePic() {
                return storePic;
            }

            public void setStorePic(String storePic) {
                this.storePic = storePic;
            }

            public String getShipPrice() {
                return shipPrice;
            }

            public void setShipPrice(String shipPrice) {
                this.shipPrice = shipPrice;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getRewardNumber() {
                return rewardNumber;
            }

            public void setRewardNumber(String rewardNumber) {
                this.rewardNumber = rewardNumber;
            }

            public OrderStatusBean getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(OrderStatusBean orderStatus) {
                this.orderStatus = orderStatus;
            }

            public List<OrderDetailDto.OrderDetailBean.GoodsListBean> getGoodslist() {
                return goodslist;
            }

            public void setGoodslist(List<OrderDetailDto.OrderDetailBean.GoodsListBean> goodslist) {
                this.goodslist = goodslist;
            }


            /**
             * Also a non-static inner class, tied to its enclosing row; in the sample, description
             * holds a code-like value and orderStatus holds the display text.
             */
            public class OrderStatusBean {
                /**
                 * description : 1000
                 * orderStatus : 待付款
                 */

                private String description;
                private String orderStatus;

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getOrderStatus() {
                    return orderStatus;
                }

                public void setOrderStatus(String orderStatus) {
                    this.orderStatus = orderStatus;
                }
            }
        }
    }
}
