package com.mhd.basekit.viewkit.view.webview.util;

/**
 * 与 H5 交换的数据：method 为方法名，子类在 initMethod 中设置（创建时调用）。
 */
public class JsDto {
    protected String method;

    public JsDto() {
        initMethod();
    }

    protected void initMethod() {
    }

    public String getMethod() {
        return method;
    }
}
