/*
 * Private static network settings: a server base path, a token, a session ID, a debug flag, a
 * retry count starting at 0 and an offline flag starting false.
 */
package com.cybenor.adas.http;

/**
 * 网络请求配置。
 */
public final class HttpConfig {
    /**
     * 服务器基础路径
     */
    private static String baseUrl = "http://cloud.vendor.example:5004/";

    private static String serverToken;

    private static String sessionId;

    private static boolean debugMode = false;

    private static int retryCount = 0;

    private static boolean offlineMode = false;
}
