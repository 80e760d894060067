/*
 * Envelope holding only code and message, for replies that carry no data field.
 */
package com.norvatra.library.okgo.model;

import java.io.Serializable;

/**
 * 描述: 只有简单信息的返回,就一个 code,message
 */
public class SimpleResponse implements Serializable{

    private static final long serialVersionUID = -1477609349345966116L;

    public int code;
    public String message;

    /**
     * 这里没有data数据，所以直接在内部将数据转为统一的数据格式
     */
    public com.norvatra.library.okgo.model.LzyResponse toLzyResponse() {
        com.norvatra.library.okgo.model.LzyResponse lzyResponse = new LzyResponse();
        lzyResponse.code = code;
        lzyResponse.message = message;
        return lzyResponse;
    }

}
