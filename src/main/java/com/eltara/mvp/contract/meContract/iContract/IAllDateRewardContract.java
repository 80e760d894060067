/*
 * Pairs a view typed on String with a presenter whose getData is overloaded three ways: it takes
 * an AllDate_RewardEntity, a DailyRewardInfo.DataBean, or that bean plus a scno string.
 */
package com.eltara.mvp.contract.meContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.intelligentContract.model.DailyRewardInfo;
import com.eltara.mvp.contract.meContract.model.AllDate_RewardEntity;

public interface IAllDateRewardContract {

    interface View extends IBaseView<String> {
    }

    interface Presenter extends IBasePresenter {
        void getData(AllDate_RewardEntity rewardEntity);

        void getData(DailyRewardInfo.DataBean dataBean);

        void getData(DailyRewardInfo.DataBean dataBean, String scno);
    }

}
