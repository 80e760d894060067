/*
 * Binds a view typed on a list of DrivingSafeDto to a presenter that requests that data by user id
 * and token, with page number and page size passed as strings.
 */
package com.eltara.mvp.contract.meContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.meContract.model.DrivingSafeDto;

import java.util.List;

public interface IDrivingSafeContract {

    interface View extends IBaseView<List<DrivingSafeDto>> {

    }

    interface Presenter extends IBasePresenter {

        void getDrivingSafeData(String user_id, String token, String pageNum, String pageSize);

    }
}
