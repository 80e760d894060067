package com.mhd.basekit.viewkit.util.alipay;

/**
 * 支付宝支付结果（主线程回调）。
 */
public interface IAliPayResult {
    void success();

    void fail();
}
