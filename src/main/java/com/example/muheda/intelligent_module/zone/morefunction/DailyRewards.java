/*
 * Opens DialyRewardActivity from the calling screen and passes five DTO values as extras: old
 * order, related id, reward type, type and frame number.
 */
package com.example.muheda.intelligent_module.zone.morefunction;

import android.app.Activity;
import android.content.Context;

import com.example.muheda.intelligent_module.contract.model.drivemore.MoreFunctionDto;
import com.example.muheda.intelligent_module.contract.view.activity.DialyRewardActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;

//月奖励
public class DailyRewards implements MoreFunctionInterface {
    @Override
    public void dispose(Context context, MoreFunctionDto moreFunctionDto) {
        // The context is cast to Activity, so a non-Activity context fails with ClassCastException
        // before any navigation happens.
        IntentToActivity.skipActivity((Activity) context, DialyRewardActivity.class,
                new Object[][]{{"oldOrder", moreFunctionDto.getOldOrder()},
                        {"relatedId", moreFunctionDto.getRelatedId()},
                        {"rewardType", moreFunctionDto.getRewardType()},
                        {"type", moreFunctionDto.getType()},
                        {"frame_no", moreFunctionDto.getFrameNo()}
                }
        );
    }
}
