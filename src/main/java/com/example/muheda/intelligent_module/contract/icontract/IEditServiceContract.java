package com.example.muheda.intelligent_module.contract.icontract;

import com.mhd.basekit.config.IBaseView;

public interface IEditServiceContract {
    interface Presenter {
        /**
         * Sends the order id and the list of service ids. The view gets a String result.
         */
        void saveServer(String orderId,String serverIdList);
    }

    interface View extends IBaseView<String> {
    }
}
