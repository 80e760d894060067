package com.example.muheda.mhdsystemkit.sytemUtil;

public class DoubleUtils {

    /**
     * 字符串转 double，空或不是数字时返回 defaultValue。
     */
    public static double convertToDouble(String number, double defaultValue) {
        if (number == null || number.trim().length() == 0) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(number.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
