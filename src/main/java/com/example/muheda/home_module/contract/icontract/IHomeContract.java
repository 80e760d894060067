package com.example.muheda.home_module.contract.icontract;

import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.mhd.basekit.config.IBaseView;

public interface IHomeContract {

    interface Presenter {

        /**
         * 首页数据
         *
         * @param cityId
         * @param area
         * @param longitude
         * @param latitude
         * @param type
         */
        void data(String cityId,
                  String area,
                  String longitude,
                  String latitude,
                  String type,int pageNumber, int pageSize);


        /**
         * 加载首页数据
         *
         * @param cityId
         * @param area
         * @param longitude
         * @param latitude
         * @param type
         */
        void mall(String cityId,
                  String area,
                  String longitude,
                  String latitude,
                  String type);

        /**
         * Loads further mall pages. Unlike mall it takes no coordinates, but it does take paging.
         */
        void mallLoad(String cityId,
                      String area,
                      String type,int pageNumber,int pageSize);


        //首页type ：0判断隐私协议的弹窗1首页出现弹窗选择类型2系统消息3活动消息

        void showPop(String type);


    }

    /**
     * The full HomeDto either resets the screen or is appended by shopLoadMore.
     */
    interface View extends IBaseView<HomeDto> {

        void resetDataView(HomeDto homeDto);

        void shopLoadMore(HomeDto homeDto);

        /**
         * Takes no type; the popup type is only passed to the presenter's showPop.
         */
        void showPop() ;

    }


}
