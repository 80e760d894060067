package com.example.muheda.functionkit.netkit.model;

import java.io.Serializable;

/**
 * 所有接口返回对象的基类，带着返回外层的状态字段（code / message / resultCode / resultMessage / success）。
 * isAuto 为 true 的接口由 gson 直接把整个返回解析成子类；为 false 的接口 MHDHttp 先 new 出子类，再把 data 的 json 交给 toJsonDto。
 */
public abstract class ModelDto implements Serializable {

    private String code;
    private String message;
    private String resultCode;
    private String resultMessage;
    private String success;

    public abstract ModelDto toJsonDto(String json);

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

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
