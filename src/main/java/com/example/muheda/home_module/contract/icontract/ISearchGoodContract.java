/*
 * Contract for goods search: the presenter pages through results for search text, with a latitude,
 * longitude and area name passed along, and the view receives each page as a list.
 */
package com.example.muheda.home_module.contract.icontract;

import com.example.muheda.home_module.contract.model.search_good.SearchGoodDto;
import com.mhd.basekit.config.IBaseView;

import java.util.List;

public interface ISearchGoodContract {

    interface Presenter {

        void search(int pageNum, int pageSize, String lat, String lng, String areaName, String searchContent);

    }

    interface View extends IBaseView<SearchGoodDto.SearchGoodDetailBean> {

        void resetDataView(List<SearchGoodDto.SearchGoodDetailBean> list);

    }


}
