/*
 * Holds two int counts with getters and setters. Both start at 0, so an object never filled reads
 * as zero, not null, and a caller cannot tell an absent value from a real zero.
 */
package com.eltara.mvp.contract.intelligentContract.model;

public class JiangLiEntity {
    private int availableGoldCount;
    private int availableWpackageCount;

    public int getAvailableGoldCount() {
        return availableGoldCount;
    }

    public void setAvailableGoldCount(int availableGoldCount) {
        this.availableGoldCount = availableGoldCount;
    }

    public int getAvailableWpackageCount() {
        return availableWpackageCount;
    }

    public void setAvailableWpackageCount(int availableWpackageCount) {
        this.availableWpackageCount = availableWpackageCount;
    }
}
