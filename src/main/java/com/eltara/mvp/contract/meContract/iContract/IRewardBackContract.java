/*
 * Pairs a view typed on a list of FindPathInfo, whose resetView takes that list together with an
 * UnfreezeInfo, with a presenter that requests reward data for a money string and updates a status
 * by uuid.
 */
package com.eltara.mvp.contract.meContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.meContract.model.FindPathInfo;
import com.eltara.mvp.contract.meContract.model.UnfreezeInfo;

import java.util.List;

public interface IRewardBackContract {

    interface View extends IBaseView<List<FindPathInfo>> {
        void resetView(List<FindPathInfo> pathInfos, UnfreezeInfo unfreezeInfo);
    }

    interface Presenter extends IBasePresenter {

        void getRewardBackData(String money);

        void updatePropagandaStatus(String uuid);
    }
}
