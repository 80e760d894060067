/*
 * Contract for fetching drive state: the presenter takes a request enum, frame number and shop
 * flag, and the view receives DriveStateDto.
 */
package com.example.muheda.intelligent_module.contract.icontract;

import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveStateDto;
import com.mhd.basekit.config.IBaseView;

public interface IDriveSafeStateContract {
    interface Presenter{
        void getState(Enum url,String frameNo,boolean isShop);
    }

    interface View extends IBaseView<DriveStateDto>{

    }

}
