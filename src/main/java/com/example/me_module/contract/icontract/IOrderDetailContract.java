/*
 * Presenter loads an order's detail by order number; the view receives the resulting
 * OrderDetailBean.
 */
package com.example.me_module.contract.icontract;

import com.example.me_module.contract.model.order_detail.OrderDetailDto;
import com.mhd.basekit.config.IBaseView;

/**
 * 订单详情 相关接口
 */
public interface IOrderDetailContract {
    interface Presenter {
        void getOrderDetail(String orderNo);
    }

    interface View extends IBaseView<OrderDetailDto.OrderDetailBean> {

    }


}
