package com.mhd.basekit.viewkit.view.webview.util;

/**
 * 回传给 H5 的结果：confirm 为 "1" 确认、"0" 取消。
 */
public class PassBackDto {
    protected String confirm;

    public PassBackDto() {
    }

    public PassBackDto(String confirm) {
        this.confirm = confirm;
    }

    public String getConfirm() {
        return confirm;
    }
}
