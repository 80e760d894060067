/*
 * Connects a view typed on a list of LogisDto to a presenter named MessageReadAllCapital that
 * requests list data by user id, token, type and message id.
 */
package com.eltara.mvp.contract.meContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.meContract.model.LogisDto;

import java.util.List;

public interface MessageListContract {

    interface View extends IBaseView<List<LogisDto>> {
    }

    interface MessageReadAllCapital extends IBasePresenter {
        void getMessageListDrawData(String user_id, String token, String type,String messageId);
    }
}
