/*
 * Contract for a floor's detail screen: the presenter searches a floor by id, one page at a time,
 * and the view receives a data bean.
 */
package com.example.muheda.home_module.contract.icontract;

import com.example.muheda.home_module.contract.model.floor_detail.FloorDetailDto;
import com.mhd.basekit.config.IBaseView;

public interface IFloorDetailContract  {

    interface Presenter {

        void search(int pageNum, int pageSize, int floorId);

    }

    interface View extends IBaseView<FloorDetailDto> {

        void resetDataView(FloorDetailDto.DataBean floorDetailDto);

    }


}
