/*
 * Pairs a presenter that loads return-request data by order number and saves a refund request with
 * a view that gets ApplyReturnConDto and a save result.
 */
package com.example.me_module.contract.icontract;

import com.example.me_module.contract.model.apply_return.ApplyReturnConDto;
import com.mhd.basekit.config.IBaseView;

/**
 * 订单 退货申请
 */
public interface IApplyReturnContract {

    interface Presenter {
        void commitApplyReturn(String orderNo);

        //退款保存请求
        void applySave(String id, String refundReasonId, String returnContent);
    }

    interface View extends IBaseView<ApplyReturnConDto> {

        void isSave(boolean isSave);
    }

}
