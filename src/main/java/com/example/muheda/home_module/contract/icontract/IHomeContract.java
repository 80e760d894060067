package com.example.muheda.home_module.contract.icontract;

import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.mhd.basekit.config.IBaseView;

public interface IHomeContract {

    interface Presenter {

        /**
         * 首页数据
         *
         * @param userName
         * @param password
         * @param lat
         * @param lng
         * @param areaName
         */
        void data(String userName,
                  String password,
                  String lat,
                  String lng,
                  String areaName,int pageNo, int mPageSize);


        /**
         * 加载首页数据
         *
         * @param userName
         * @param password
         * @param lat
         * @param lng
         * @param areaName
         */
        void mall(String userName,
                  String password,
                  String lat,
                  String lng,
                  String areaName);

        /**
         * Loads further mall pages. Unlike mall it takes no login, but it does take paging.
         */
        void mallLoad(String mLat,
                      String mLng,
                      String mAreaName,int pageNum,int pageSize);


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
