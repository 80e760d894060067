package com.eltara.mvp.contract.meContract.presenter;

import com.eltara.mvp.contract.intelligentContract.model.DailyRewardInfo;
import com.eltara.mvp.contract.meContract.iContract.IAllDateRewardContract;

/**
 * 按月奖励页（商城订单、4S 订单两页共用）的行程次数查询：请求与回复的处理即 AllDateRewardMallPresenterImpl。
 * 4S 页（DailyRewardAcitivity）只传设备数据调用 getData(DataBean)，发的是同一个请求。
 */
public class AllDateRewardPresenterImpl extends AllDateRewardMallPresenterImpl {

    public AllDateRewardPresenterImpl(IAllDateRewardContract.View IallDateReward) {
        super(IallDateReward);
    }

    @Override
    public void getData(DailyRewardInfo.DataBean dataBean) {
        getData(dataBean, null);
    }
}
