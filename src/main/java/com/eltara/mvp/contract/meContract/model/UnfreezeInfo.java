package com.eltara.mvp.contract.meContract.model;

import com.example.muheda.intelligent_module.contract.model.rewardback.UnfreezeInfoDto;

import java.io.Serializable;

/**
 * Progress of the ways to win back frozen points (read an article, share, invite friends).
 */
public class UnfreezeInfo extends UnfreezeInfoDto.UnfreezeInfo implements Serializable {
}
