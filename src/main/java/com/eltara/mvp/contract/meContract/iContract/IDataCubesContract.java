/*
 * Pairs a view typed on a list of Data2 with a presenter named Persenter. The presenter loads
 * items for a user id, requests an auth code and sends a ZhiMa auth code with user and card ids,
 * and the view receives getAuthCode, getZhiMaAutoResult and expction callbacks.
 */
package com.eltara.mvp.contract.meContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.meContract.model.Data2;

import java.util.List;

public interface IDataCubesContract {

    interface View extends IBaseView<List<Data2>> {
        void expction();

        void getZhiMaAutoResult(int result);

        void getAuthCode(String authCode);
    }

    interface Persenter extends IBasePresenter {

        void getDataCubesAllItems(String user_id);

        void getAliAuthCode();

        void putAliZhiMaAuthCode(String zhimaAuthCode, String userId, String cardId);
    }
}
