/*
 * Pairs a view typed on NewUserCarInfo, which also takes a String result, with a presenter that
 * looks up binding data by a code and saves an IMEI against an order id.
 */
package com.eltara.mvp.contract.intelligentContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.intelligentContract.model.NewUserCarInfo;

public interface IDeviceBindBackContract {
    interface View extends IBaseView<NewUserCarInfo> {
        void resetView(String result);

    }
    interface Presenter extends IBasePresenter {
        void getDeviceBindData(String code);
        void saveIdasImei(String orderId, String imei);
    }
}
