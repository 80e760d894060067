package com.example.muheda.functionkit.netkit.http;

/**
 * 网络层共用的状态：登录后服务端下发的 cookie，RedirectInterceptor 在重定向时读写它。
 */
public class HttpUtil {

    public static String cookie = "";
}
