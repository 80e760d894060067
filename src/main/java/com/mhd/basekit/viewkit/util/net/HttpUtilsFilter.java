package com.mhd.basekit.viewkit.util.net;

import android.text.TextUtils;

import com.mhd.basekit.viewkit.util.Common;

/**
 * H5 地址检查：补全协议头；指向本应用商城的地址在已登录时带上 token（参数 t）。
 */
public class HttpUtilsFilter {

    public static String checkWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String checked = url.trim();
        if (!checked.contains("://")) {
            checked = "http://" + checked;
        }
        if (checked.startsWith(Common.mallurl) && Common.user != null
                && !checked.contains("?t=") && !checked.contains("&t=")) {
            String token = Common.getToken();
            if (!TextUtils.isEmpty(token)) {
                checked = checked + (checked.contains("?") ? "&" : "?") + "t=" + token;
            }
        }
        return checked;
    }
}
