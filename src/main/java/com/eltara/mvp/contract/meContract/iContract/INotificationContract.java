/*
 * Connects a view typed on a list of NotificationSystemDto to a presenter that requests
 * notifications by user id and token, with page number and page size given as strings rather than
 * ints.
 */
package com.eltara.mvp.contract.meContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.meContract.model.NotificationSystemDto;

import java.util.List;

public interface INotificationContract {

    interface View extends IBaseView<List<NotificationSystemDto>> {

    }

    interface Presenter extends IBasePresenter {

        void getNotificationData(String user_id, String token, String pageNum, String pageSize);

    }
}
