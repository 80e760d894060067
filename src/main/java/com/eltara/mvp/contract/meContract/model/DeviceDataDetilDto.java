package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;
import java.util.List;

public class DeviceDataDetilDto implements Serializable {
    private String time;

    public void setTime(String time) {
        this.time = time;
    }
}
