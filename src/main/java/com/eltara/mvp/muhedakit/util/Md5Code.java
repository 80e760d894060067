package com.eltara.mvp.muhedakit.util;

/**
 * 密码摘要（32 位小写 MD5），与 MD5Util 一致。
 */
public class Md5Code {

    public static String getMd5Value(String sSecret) {
        return MD5Util.MD5Encode(sSecret, "UTF-8");
    }
}
