/*
 * Contract for the drive safety screen. The presenter loads a paged list with a shop flag,
 * functions by frame number or order number, and device binding by order id. The view takes
 * DriveSafeDto through IBaseView, has one reset callback for each other result type, and has
 * defaultPage for a code string.
 */
package com.example.muheda.intelligent_module.contract.icontract;

import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveDeviceDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveForsFunctionDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeFunctionDto;
import com.mhd.basekit.config.IBaseView;

public interface IDriveSafeContract {
    interface Presenter {
        void driveSafe(int pageNo, int pageSize, boolean isShop);
        void getForsFunction(String frameNo);
        void getFunction(String orderNumber);
        void getDeviceBindData(String orderId);
    }

    interface View extends IBaseView<DriveSafeDto> {
        void resetFunctionView(DriveSafeFunctionDto functionDto);
        void resetForsFunctionView(DriveForsFunctionDto functionDto);
        void resetDevice(DriveDeviceDto deviceDto);
        void defaultPage(String code);
    }
}
