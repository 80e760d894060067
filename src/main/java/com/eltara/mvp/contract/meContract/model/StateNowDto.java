package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;

/**
 * 学习状态、学历的选项：显示文字与提交的编号。
 */
public class StateNowDto implements Serializable {
    private String state;
    private String stateId;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getPickerViewText() {
        return state;
    }
}
