/*
 * Connects a view typed on QueryIsBindingDto, which also takes that same type through drawchange,
 * to a presenter that queries a user's binding by user id and token.
 */
package com.eltara.mvp.contract.meContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.meContract.model.QueryIsBindingDto;

public interface IQueryIsBindingContract {

    interface View extends IBaseView<QueryIsBindingDto> {
        void drawchange(QueryIsBindingDto queryIsBindingDto);
    }

    interface Presenter extends IBasePresenter {
        void queryUserIsBinding(String user_id, String token);
    }
}
