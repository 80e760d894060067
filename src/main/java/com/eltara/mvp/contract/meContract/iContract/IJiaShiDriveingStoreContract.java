/*
 * Has the same shape as IJiaShiDriveingContract: a view typed on NewUserCarInfo and a presenter
 * whose getData takes an int type.
 */
package com.eltara.mvp.contract.meContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.intelligentContract.model.NewUserCarInfo;

public interface IJiaShiDriveingStoreContract {

    interface View extends IBaseView<NewUserCarInfo> {
    }

    interface Presenter extends IBasePresenter {
        void getData(int type);
    }
}
