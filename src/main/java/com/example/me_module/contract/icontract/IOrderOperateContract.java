/*
 * Groups presenter calls for actions on an existing order: device-binding data, confirming,
 * fetching cancel reasons, cancelling with a reason and text, and deleting. Its view receives
 * OrderOperateDto, a reset with the operate bean, and a state code with a description.
 */
package com.example.me_module.contract.icontract;

import com.example.me_module.contract.model.my_order.OrderOperateDto;
import com.mhd.basekit.config.IBaseView;

/**
 * 订单操作 相关接口
 */
public interface IOrderOperateContract {
    interface Presenter {
        void getDeviceBindData(String orderNo);

        void orderConfirmSave(String orderNo);
        //取消原因
        void cancelOrderReason(String orderNo);
        //取消订单
        void cancelOrder(String orderNo, String reason, String reasonContent);
        //订单删除
        void deleteOrder(String realOrderNo);
    }

    interface View extends IBaseView<OrderOperateDto> {

        void restDataView(OrderOperateDto.OrderOperateBean orderOperate);

        void otherState(String state,String des);
    }


}
