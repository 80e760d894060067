/*
 * Pairs a view typed on MessageDto, whose drawchange and lohinmessage callbacks each take a
 * MessageDto, with a presenter that removes a binding by user id, token and account id, or sends
 * the seven-string getLoginwxDrawData request.
 */
package com.eltara.mvp.contract.meContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.meContract.model.MessageDto;

public interface IRemoveBindingContract {

    interface View extends IBaseView<MessageDto> {
        void drawchange(MessageDto messageDto);

        void lohinmessage(MessageDto messageDto);
    }

    interface Presenter extends IBasePresenter {
        void removeUserBinding(String user_id, String token, String account_id);

        void getLoginwxDrawData(String user_id, String unionId,String mobilePhone,String smsCode,String bindMobileUuid,String mobile,String uuid);
    }
}
