/*
 * Adds no members to BaseEventMode, so all behavior comes from that parent class.
 */
package com.example.muheda.intelligent_module.contract.model.drivesafe;

import com.mhd.basekit.viewkit.mvp.contract.model.BaseEventMode;

public class DailyRewardPostDto extends BaseEventMode {
}
