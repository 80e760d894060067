package com.example.muheda.mhdsystemkit.sytemUtil;

import java.security.MessageDigest;

/**
 * MD5 摘要，结果是 32 位小写十六进制。charsetname 为空时按平台默认编码取字节。
 */
public class MD5Util {

    private static final String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static String MD5Encode(String origin, String charsetname) {
        String resultString = null;
        try {
            resultString = origin == null ? "" : origin;
            MessageDigest md = MessageDigest.getInstance("MD5");
            if (charsetname == null || "".equals(charsetname)) {
                resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
            } else {
                resultString = byteArrayToHexString(md.digest(resultString.getBytes(charsetname)));
            }
        } catch (Exception exception) {
            throw new IllegalArgumentException(exception);
        }
        return resultString;
    }

    public static String encrypt(String origin, String charsetname) {
        return MD5Encode(origin, charsetname);
    }

    private static String byteArrayToHexString(byte[] b) {
        StringBuilder resultSb = new StringBuilder();
        for (byte aB : b) {
            int n = aB;
            if (n < 0) {
                n += 256;
            }
            resultSb.append(hexDigits[n / 16]).append(hexDigits[n % 16]);
        }
        return resultSb.toString();
    }
}
