/*
 * Connects a view typed on a list of DataDto, which has an isNetWorkConnext callback, to a
 * presenter that requests values by user id and token plus an int type and an int page number.
 */
package com.eltara.mvp.contract.meContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.homepageContract.model.DataDto;

import java.util.List;

public interface IValueReflectContract {

    interface View extends IBaseView<List<DataDto>> {

        void isNetWorkConnext();
    }

    interface Presenter extends IBasePresenter {

        void getValueData(String user_id, String token, int type, int pageNum);

    }
}
