package com.eltara.mvp.muhedakit.util;

import java.security.MessageDigest;

/**
 * MD5 摘要，32 位小写十六进制。
 */
public class MD5Util {

    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * charsetname 为空时按平台默认编码取字节。
     */
    public static String MD5Encode(String origin, String charsetname) {
        try {
            String value = origin == null ? "" : origin;
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = (charsetname == null || "".equals(charsetname)) ? value.getBytes() : value.getBytes(charsetname);
            return toHex(md.digest(bytes));
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMD5String(String origin) {
        return MD5Encode(origin, "UTF-8");
    }

    public static String encrypt(String origin) {
        return MD5Encode(origin, "UTF-8");
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(hexDigits[(b >> 4) & 0x0f]).append(hexDigits[b & 0x0f]);
        }
        return sb.toString();
    }
}
