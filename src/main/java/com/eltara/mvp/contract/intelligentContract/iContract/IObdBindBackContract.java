/*
 * Pairs a presenter that requests OBD binding data for one order id with a view that is handed a
 * single Boolean result.
 */
package com.eltara.mvp.contract.intelligentContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;

public interface IObdBindBackContract {
    interface View extends IBaseView<Boolean> {
        void resetView(Boolean result);

    }
    interface Presenter extends IBasePresenter {
        void getObdBindData(String  orderId);
    }
}
