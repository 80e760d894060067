package com.example.muheda.intelligent_module.contract.icontract;

import com.example.muheda.intelligent_module.contract.model.recharge.RechargeRecordDto;
import com.mhd.basekit.config.IBaseView;

public interface IRechargeRecordContract {
    interface Presenter {
        /**
         * A paged request. pageNo and pageSize select the slice, and code decides whether the
         * token and uuid go along.
         */
        void getRecharge(String deviceNum,int pageNo,int pageSize,String uuid,String code);
    }

    interface View extends IBaseView<RechargeRecordDto> {
    }

}
