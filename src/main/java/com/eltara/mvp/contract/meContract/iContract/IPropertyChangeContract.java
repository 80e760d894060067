/*
 * Connects a view typed on PropertyChangeDto to a presenter named PropertyChange whose one method,
 * getIntegrationData, takes user id, token, start and end time, and page size.
 */
package com.eltara.mvp.contract.meContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.meContract.model.PropertyChangeDto;

public interface IPropertyChangeContract {

    interface View extends IBaseView<PropertyChangeDto> {

    }

    interface PropertyChange extends IBasePresenter {

        void getIntegrationData(String user_id, String token, String startTime, String endTime, String pageSize);

    }
}
