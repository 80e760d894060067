package com.mhd.basekit.viewkit.mvp.contract.model.share;

/**
 * 微博分享结果事件：0 成功，1 取消，2 失败（与微博 SDK 的 ERR_OK / ERR_CANCEL / ERR_FAIL 相同）。
 */
public class WBResultCode {
    private int code;

    public WBResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
