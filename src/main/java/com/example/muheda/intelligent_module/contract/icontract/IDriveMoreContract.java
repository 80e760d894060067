/*
 * Contract for loading more functions: the presenter sends a request-type enum with HttpNewParams,
 * and the view receives the resulting DriveMoreDto.
 */
package com.example.muheda.intelligent_module.contract.icontract;

import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.intelligent_module.contract.model.drivemore.DriveMoreDto;
import com.mhd.basekit.config.IBaseView;

public interface IDriveMoreContract {
    interface Presenter {
        void getMoreFunction(Enum requestType, HttpNewParams newParams);
    }

    interface View extends IBaseView<DriveMoreDto> {
    }
}
