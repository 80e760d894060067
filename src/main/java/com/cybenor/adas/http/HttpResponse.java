/*
 * Result of one request: the status code and the success and error streams, which the caller reads
 * and closes, or the exception when the request failed.
 */
package com.cybenor.adas.http;

import java.io.InputStream;

/**
 * 请求结果
 *
 */
public final class HttpResponse {

    /**
     * 响应码
     */
    public int responseCode;

    /**
     * 响应结果的输入流
     */
    public InputStream inputStream;
    public InputStream errorStream;
    /**
     * 请求处理异常
     */
    public Exception exception;

    private long startTime;
}
