/*
 * Contract for the sale-area list: the presenter fetches one page by number and size, and the view
 * gets that page as a list of beans.
 */
package com.example.muheda.home_module.contract.icontract;

import com.example.muheda.home_module.contract.model.sale_area.SaleAreaDto;
import com.mhd.basekit.config.IBaseView;

import java.util.List;

public interface ISaleAreaContract  {

    interface Presenter {

        void search(int page, int pageSize);

    }

    interface View extends IBaseView<SaleAreaDto.DataBean> {

        void resetDataView(List<SaleAreaDto.DataBean> list);

    }


}
