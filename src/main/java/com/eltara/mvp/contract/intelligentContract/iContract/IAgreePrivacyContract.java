/*
 * Declares a view/presenter pair in which the presenter has one call, getAgreePrivacyData, and the
 * view takes a Boolean through resetView.
 */
package com.eltara.mvp.contract.intelligentContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;

public interface IAgreePrivacyContract {


    interface View extends IBaseView<Boolean> {
        void resetView(Boolean isAgree);

    }


    interface Presenter extends IBasePresenter {
        void getAgreePrivacyData();
    }
}
