package com.example.muheda.home_module.contract.icontract;

import com.example.muheda.home_module.contract.model.see_more.SeeMoreDto;
import com.mhd.basekit.config.IBaseView;

import java.util.List;

public interface ISeeMoreContract  {

    interface Presenter {

        /**
         * Paged search by location and area name, with an int flag passed alongside.
         */
        void search(int pageNum, int pageSize, String lat, String lng,String areaName,int paramFlag);

    }

    interface View extends IBaseView<SeeMoreDto.SeeMoreDetailBean> {

        void resetDataView(List<SeeMoreDto.SeeMoreDetailBean> list);

    }


}
