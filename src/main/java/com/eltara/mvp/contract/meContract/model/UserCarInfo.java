package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户车辆信息（上传行驶证页面持有的一份）。
 */
public class UserCarInfo implements Serializable {
    private String code;
    /** 车辆列表（旧版 PinkDayActivity 只看条数） */
    public List<UserCarInfoEntity> data = new ArrayList<>();

    public String getCode() {
        return code;
    }

    /** 车辆列表中的一辆 */
    public static class UserCarInfoEntity implements Serializable {
    }
}
