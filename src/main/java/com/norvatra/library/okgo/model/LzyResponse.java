package com.norvatra.library.okgo.model;

import java.io.Serializable;

/**
 * 描述: 统一的返回格式：code、message 与 data
 */
public class LzyResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public String message;
    public T data;

    @Override
    public String toString() {
        return "LzyResponse{code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}
