/*
 * Connects a view typed on MessageCenterDto, which also takes an int count through drawchange, to
 * a presenter named MessageCenterCapital with two methods that each take only user id and token.
 */
package com.eltara.mvp.contract.meContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.meContract.model.MessageCenterDto;

public interface MessageCenterContract {

    interface View extends IBaseView<MessageCenterDto> {
        void drawchange(int count);
    }

    interface MessageCenterCapital extends IBasePresenter {
        void getPropertyCapitalData(String user_id, String token);

        void getPropertyDrawData(String  user_id, String token);
    }
}
