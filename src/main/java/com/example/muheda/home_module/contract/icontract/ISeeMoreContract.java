package com.example.muheda.home_module.contract.icontract;

import com.example.muheda.home_module.contract.model.see_more.SeeMoreDto;
import com.mhd.basekit.config.IBaseView;

import java.util.List;

public interface ISeeMoreContract  {

    interface Presenter {

        /**
         * Paged search by category, topic and area, with an int flag passed alongside.
         */
        void search(int page, int pageSize, String categoryId, String topic_id,String area,int flag);

    }

    interface View extends IBaseView<SeeMoreDto.SeeMoreDetailBean> {

        void resetDataView(List<SeeMoreDto.SeeMoreDetailBean> list);

    }


}
