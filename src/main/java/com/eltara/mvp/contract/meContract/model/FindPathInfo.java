package com.eltara.mvp.contract.meContract.model;

import com.example.muheda.intelligent_module.contract.model.rewardback.FindPathInfoDto;

/**
 * One way to win back frozen points: type 1 read, 2 share, 3 invite.
 */
public class FindPathInfo extends FindPathInfoDto.FindPathInfo {
}
