package com.example.muheda.mhdsystemkit.sytemUtil;

public class IntUtils {

    /**
     * 字符串转 int，空或不是整数时返回 defaultValue；带小数的取整数部分。
     */
    public static int convertToInt(String number, int defaultValue) {
        if (number == null || number.trim().length() == 0) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(number.trim());
            } catch (NumberFormatException e1) {
                return defaultValue;
            }
        }
    }
}
