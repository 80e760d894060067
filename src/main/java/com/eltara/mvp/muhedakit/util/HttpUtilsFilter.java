package com.eltara.mvp.muhedakit.util;

/**
 * H5 地址检查，与 basekit 的 HttpUtilsFilter 同一规则（补协议头，商城地址登录后带 token）。
 */
public class HttpUtilsFilter {

    public static String checkWebUrl(String url) {
        return com.mhd.basekit.viewkit.util.net.HttpUtilsFilter.checkWebUrl(url);
    }
}
