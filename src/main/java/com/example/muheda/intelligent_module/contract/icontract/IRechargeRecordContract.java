package com.example.muheda.intelligent_module.contract.icontract;

import com.example.muheda.intelligent_module.contract.model.recharge.RechargeRecordDto;
import com.mhd.basekit.config.IBaseView;

public interface IRechargeRecordContract {
    interface Presenter {
        /**
         * A paged request. page and size select the slice, and startime and endtime bound the
         * records.
         */
        void getRecharge(String deviceId,int page,int size,String startime,String endtime);
    }

    interface View extends IBaseView<RechargeRecordDto> {
    }

}
