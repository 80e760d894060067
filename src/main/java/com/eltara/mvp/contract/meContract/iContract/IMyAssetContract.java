/*
 * Connects a view typed on a list of MyAssetDto to a presenter that pages through asset data by
 * user id and token, with page number and page size passed as strings.
 */
package com.eltara.mvp.contract.meContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.meContract.model.MyAssetDto;

import java.util.List;

public interface IMyAssetContract {

    interface View extends IBaseView<List<MyAssetDto>> {

    }

    interface Presenter extends IBasePresenter {

        void getMyAssetData(String user_id, String token, String pageNum, String pageSize);

    }
}
