/*
 * Serializable medal record of five strings with a fixed serialVersionUID, so serialized instances
 * stay readable while the field set remains compatible.
 */
package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;

/**
 * 勋章
 */
public class MedalEntity implements Serializable{
    private static final long serialVersionUID = 812940041553341877L;
    private String name;//名称
    private String validTime;//时间
    private String haveTime;//达成时间
    /**
     * The count is text, and converting it is left to whoever reads it.
     */
    private String num;//数量
    /**
     * Stored as the text "0" or "1" according to the note, not as a boolean; any other text is
     * accepted unchanged.
     */
    private String isInUser;//0未达成 1达成

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getHaveTime() {
        return haveTime;
    }

    public void setHaveTime(String haveTime) {
        this.haveTime = haveTime;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getIsInUser() {
        return isInUser;
    }

    public void setIsInUser(String isInUser) {
        this.isInUser = isInUser;
    }
}
