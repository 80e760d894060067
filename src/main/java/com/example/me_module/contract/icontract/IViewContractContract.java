/*
 * Presenter loads an order's contract, with a separate getOrder4SContract call; both take an order
 * number, and the view receives OrderContractsBean.
 */
package com.example.me_module.contract.icontract;

import com.example.me_module.contract.model.order_detail.OrderContractsBean;
import com.mhd.basekit.config.IBaseView;

/**
 * 订单合同 相关接口
 */
public interface IViewContractContract {
    interface Presenter {
        void getOrderContract(String orderNo);

        void getOrder4SContract(String orderNo);
    }

    interface View extends IBaseView<OrderContractsBean> {

    }
}
