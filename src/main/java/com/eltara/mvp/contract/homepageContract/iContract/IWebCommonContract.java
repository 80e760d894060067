/*
 * Pairs a presenter whose getData takes one string with a view typed on Integer.
 */
package com.eltara.mvp.contract.homepageContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;

public interface IWebCommonContract {
    interface Presenter extends IBasePresenter {
        void getData(String s);
    }
    interface View extends IBaseView<Integer>{
    }
}
