/*
 * Pairs a view typed on UserInfoEntity with a presenter named LoginCapital that sends a mobile
 * number, an SMS code and a bindMobileUuid. The view has callbacks for a UserInfoEntity, a
 * failure, a two-dimensional String array and a MessageDto.
 */
package com.eltara.mvp.contract.meContract.iContract;

import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;
import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.meContract.model.MessageDto;

public interface LoginWXContract {

    interface View extends IBaseView<UserInfoEntity> {
        void drawchange(UserInfoEntity userInfoEntity);

        void resultFalse();

        void getCode(String[][] data);


        void messgae(MessageDto messageDto);
    }

    interface LoginCapital extends IBasePresenter {

        void getLoginwxDrawData(String mobile,String smsCode,String bindMobileUuid);
    }
}
