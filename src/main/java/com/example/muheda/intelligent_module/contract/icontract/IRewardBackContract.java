/*
 * Contract for the reward-back screen keyed by unfreezeId. The presenter loads its data or updates
 * its propaganda status, and the view can be reset with a path-info list together with an
 * UnfreezeInfo.
 */
package com.example.muheda.intelligent_module.contract.icontract;

import com.example.muheda.intelligent_module.contract.model.rewardback.FindPathInfoDto;
import com.example.muheda.intelligent_module.contract.model.rewardback.UnfreezeInfoDto;
import com.mhd.basekit.config.IBaseView;

import java.util.List;

public interface IRewardBackContract {
    interface Presenter {
        void getRewardBackData(String unfreezeId);
        void updatePropagandaStatus(String unfreezeId);
    }

    interface View extends IBaseView<List<FindPathInfoDto.FindPathInfo>> {
        void resetView(List<FindPathInfoDto.FindPathInfo> findPathInfoList,UnfreezeInfoDto.UnfreezeInfo unfreezeInfo);
    }
}
