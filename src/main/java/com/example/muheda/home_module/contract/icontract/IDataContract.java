/*
 * Contract between a goods-list presenter, which loads one page of a given goods type, and a view
 * that receives that page as a list of detail beans.
 */
package com.example.muheda.home_module.contract.icontract;

import com.example.muheda.home_module.contract.model.data.DataDto;
import com.mhd.basekit.config.IBaseView;

import java.util.List;

public interface IDataContract  {

    interface Presenter {

        /**
         * Loads one page of goods of the given type.
         */
        void getDataGoodsData(String goodsType,int pageNo, int pageSize);

    }

    interface View extends IBaseView<List<DataDto.DataDetailBean>> {

        void resetDataView(List<DataDto.DataDetailBean> list);

    }


}
