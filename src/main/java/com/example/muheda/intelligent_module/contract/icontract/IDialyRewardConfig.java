/*
 * Contract pairing a daily reward presenter with a view that receives DailyRewardDto. The
 * presenter requests data by request enum, drive type, car number and order number, and gets
 * travel times from a CountDto.
 */
package com.example.muheda.intelligent_module.contract.icontract;

import com.example.muheda.intelligent_module.contract.model.dailyreward.CountDto;
import com.example.muheda.intelligent_module.contract.model.dailyreward.DailyRewardDto;
import com.mhd.basekit.config.IBaseView;

public interface IDialyRewardConfig {
    interface Presenter {
        void getDailyData(Enum url, String DriveType, String carNumber, String orderNumber);
        void getTravelTimes(CountDto mCountDto);
    }

    interface View extends IBaseView<DailyRewardDto> {
        void initCount();
    }
}
