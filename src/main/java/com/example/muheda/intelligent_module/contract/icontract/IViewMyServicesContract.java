package com.example.muheda.intelligent_module.contract.icontract;

import com.example.muheda.intelligent_module.contract.model.drivemore.ViewMyServicesDto;
import com.mhd.basekit.config.IBaseView;

public interface IViewMyServicesContract {
    interface Presenter {
        /**
         * keepAlived is a String here, while the other contracts pass it as a boolean.
         */
        void getMyApps(String keepAlived);
    }

    interface View extends IBaseView<ViewMyServicesDto> {
    }
}
