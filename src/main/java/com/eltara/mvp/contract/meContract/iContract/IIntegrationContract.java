/*
 * Connects a view typed on a single IntegrationDto to a presenter that requests that data by user
 * id and token.
 */
package com.eltara.mvp.contract.meContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.meContract.model.IntegrationDto;

public interface IIntegrationContract {

    interface View extends IBaseView<IntegrationDto> {

    }

    interface Presenter extends IBasePresenter {

        void getIntegrationData(String user_id, String token);

    }
}
