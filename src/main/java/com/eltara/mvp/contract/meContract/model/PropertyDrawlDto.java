package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;

/**
 * /app/api/account/receiveConsumption.html 的 data：领取后的当前积分。
 */
public class PropertyDrawlDto implements Serializable {
    private String currentScoreCount;

    public String getCurrentScoreCount() {
        return currentScoreCount;
    }
}
