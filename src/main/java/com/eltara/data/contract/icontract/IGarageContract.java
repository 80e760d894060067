/*
 * Pairs the garage screen with a presenter that loads the car list from a GarageEventDto with a
 * loading-state flag, for a view typed on DriveSafeDto.
 */
package com.eltara.data.contract.icontract;

import com.mhd.basekit.config.IBaseView;
import com.eltara.data.contract.model.garage.DriveSafeDto;
import com.eltara.data.contract.model.garage.GarageEventDto;

/**
 * 该类功能: 车库 契约类
 */

public interface IGarageContract {

    interface View extends IBaseView<DriveSafeDto> {
    }

    interface Presenter {
        void getCarList(GarageEventDto dto, boolean isLoadState);
    }

}
