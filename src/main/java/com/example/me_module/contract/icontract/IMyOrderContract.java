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
         * orderType is a String filter, while currentPage and pageSize are ints.
         */
        void getMyOrders(String orderType, int currentPage, int pageSize);
    }

}
