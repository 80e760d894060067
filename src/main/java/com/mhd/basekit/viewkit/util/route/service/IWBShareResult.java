package com.mhd.basekit.viewkit.util.route.service;

/**
 * 微博分享结果回调。
 */
public interface IWBShareResult {
    void succeed();

    void cancel();

    void error();
}
