package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;
import java.util.List;

public class DeviceDataDto implements Serializable {
    private String time;

    public void setTime(String time) {
        this.time = time;
    }
}
