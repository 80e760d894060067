/*
 * Pairs the driving-report card screen with its presenter. The presenter loads a report for a car,
 * time range and package, and fetches that car's labels, which come back through getLabelsBack.
 */
package com.eltara.data.contract.icontract;

import com.mhd.basekit.config.IBaseView;
import com.eltara.data.contract.model.cardata.LabelsDto;
import com.eltara.data.contract.model.drivingreport.DrivingReportDto;

/**
 * 该类功能: 行车卡片 契约类
 */

public interface ICartDataContract {

    interface View extends IBaseView<DrivingReportDto> {
        void getLabelsBack(LabelsDto dto);
    }

    interface Presenter {
        void getData(String carId, String startTime, String endTime, String packageId);

        void getLabels(String carId);
    }

}
