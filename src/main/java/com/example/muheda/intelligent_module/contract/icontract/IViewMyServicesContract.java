/*
 * Contract linking a presenter that takes an order id with a view that receives a
 * ViewMyServicesDto through IBaseView.
 */
package com.example.muheda.intelligent_module.contract.icontract;

import com.example.muheda.intelligent_module.contract.model.drivemore.ViewMyServicesDto;
import com.mhd.basekit.config.IBaseView;

public interface IViewMyServicesContract {
    interface Presenter {
        /**
         * Loads the services of the given order.
         */
        void getMyApps(String orderId);
    }

    interface View extends IBaseView<ViewMyServicesDto> {
    }
}
