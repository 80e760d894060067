/*
 * Pairs a presenter that takes an order id and an IMEI with a view whose orderBindDevice callback
 * receives the Boolean outcome.
 */
package com.eltara.mvp.contract.intelligentContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;

public interface IOrderBindDeviceBackContract {
    interface View extends IBaseView<Boolean> {
        void orderBindDevice(Boolean result);

    }

    interface Presenter extends IBasePresenter {
        void getOrderBindData(String orderId, String imei);
    }
}
