/*
 * Pairs a presenter that looks up order info by one id with a view whose resetView receives two
 * separate Boolean flags in the same call.
 */
package com.eltara.mvp.contract.intelligentContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;

public interface ISearchOBDInfoContract {
    interface View extends IBaseView<Boolean> {
        void resetView(Boolean equity, Boolean carinsure);

    }
    interface Presenter extends IBasePresenter {
        void searchOBDOrderInfo(String orederId);
    }
}
