package com.eltara.mvp.contract.intelligentContract.model;

/**
 * 今日步数的应答（U /rp/healthStep/appInfo.html）：code 与 data。
 */
public class RunStepsEntity {
    private String code;
    private RunStepsDto data;

    public String getCode() {
        return code;
    }

    public RunStepsDto getData() {
        return data;
    }
}
