package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;

/**
 * 接口返回的 code 与 message（解绑、微信登录、绑定查询等）。
 */
public class MessageDto implements Serializable {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
