/*
 * Connects a view typed on a single EducationQueryDto, which also has an isNetWorkConnect
 * callback, to a presenter that requests education data by user id and token.
 */
package com.eltara.mvp.contract.meContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.meContract.model.EducationQueryDto;

public interface IEducationQueryContract {

    interface View extends IBaseView<EducationQueryDto> {
        void isNetWorkConnect();
    }

    interface Presenter extends IBasePresenter {

        void getEducationData(String user_id, String token);

    }
}
