package com.example.muheda.mhdsystemkit.systemUI.conView;

import java.io.Serializable;

/**
 * 不需要实体类的接口返回：只有外层的 code / message / data（原样字符串）。
 */
public class BaseModel implements Serializable {

    private String code;
    private String message;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
