package com.mhd.basekit.viewkit.view.webview.util;

/**
 * 发给 H5 的事件（经 EventBus 到 BaseDoInJs）：method 为 BaseDoInJs 子类里的方法名，data 为参数。
 */
public class WebDto {
    private String method;
    private Object data;

    public WebDto(String method) {
        this.method = method;
    }

    public WebDto(String method, Object data) {
        this.method = method;
        this.data = data;
    }

    public String getMethod() {
        return method;
    }

    public Object getData() {
        return data;
    }
}
