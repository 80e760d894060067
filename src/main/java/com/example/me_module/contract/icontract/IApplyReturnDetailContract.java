/*
 * Pairs a presenter that loads return detail by id and submits the return's courier and tracking
 * number with a view that receives ApplyReturnDetilDto and a has-result flag.
 */
package com.example.me_module.contract.icontract;

import com.example.me_module.contract.model.apply_return_detail.ApplyReturnDetilDto;
import com.mhd.basekit.config.IBaseView;

/**
 * 订单 退货申请 保存
 */
public interface IApplyReturnDetailContract {

    interface Presenter {
        void commitApplyReturnDetail(String id);

        /*退货*/
        void shipSafe(String id, String expressCompanyId, String returnShipCode);
    }

    interface View extends IBaseView<ApplyReturnDetilDto> {
        void resetDataView(Boolean isHaverResult);


    }

}
