package com.example.me_module.contract.icontract;

import com.example.me_module.contract.model.my_order.MyOrderDto;
import com.mhd.basekit.config.IBaseView;

/**
 * 我的订单 相关接口
 */
public interface IMyOrderContract {
    interface View extends IBaseView<MyOrderDto.MyOrderDataBean> {

    }

    interface Presenter  {
        /**
         * state is a String filter, while limit and pageSize are ints.
         */
        void getMyOrders(String state, int limit, int pageSize);
    }

}
