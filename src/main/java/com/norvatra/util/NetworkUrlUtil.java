/*
 * Joins a base URL and a path with a single slash at the join. When one part is empty, the other
 * is returned on its own.
 */
package com.norvatra.util;

import android.text.TextUtils;

/**
 * 说明: 网络请求链接获取
 */
public class NetworkUrlUtil {
    /**
     * 主机URL和子级URL作拼接
     * @param fatherUrl 主机URL
     * @param urlChild 子级URL
     * @return 完整URL
     */
    public static String getRequestUrl(String fatherUrl, String urlChild) {
        String allUrl ="";
        // An empty base returns urlChild exactly as given, even null. An empty child returns the
        // base unchanged.
        if (!TextUtils.isEmpty(fatherUrl)) {
            if (TextUtils.isEmpty(urlChild)) {
                allUrl = fatherUrl;
            } else {
                // Examples: a/ + /b and a + b both give a/b.
                if (fatherUrl.endsWith("/")) {
                    if (urlChild.startsWith("/")) {
                        allUrl = fatherUrl + urlChild.substring(1);
                    } else {
                        allUrl = fatherUrl + urlChild;
                    }
                } else {
                    if (urlChild.startsWith("/")) {
                        allUrl = fatherUrl + urlChild;
                    } else {
                        allUrl = fatherUrl + "/" + urlChild;
                    }
                }
            }
        }else{
            allUrl = urlChild;
        }
        return allUrl;
    }

}
