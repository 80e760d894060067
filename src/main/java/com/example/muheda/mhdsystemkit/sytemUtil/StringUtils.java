package com.example.muheda.mhdsystemkit.sytemUtil;

import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * 截取 [start, end)，越界时收到字符串范围内，str 为空时返回空串。
     */
    public static String substring(String str, int start, int end) {
        if (str == null) {
            return "";
        }
        if (start < 0) {
            start = 0;
        }
        if (end > str.length()) {
            end = str.length();
        }
        if (start >= end) {
            return "";
        }
        return str.substring(start, end);
    }

    /**
     * 11 位手机号，1 开头。
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 车牌号：省份简称 + 字母 + 5 位（新能源 6 位）字母数字。
     */
    public static boolean isCarNumber(String carNumber) {
        return carNumber != null && Pattern.matches(
                "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$",
                carNumber);
    }
}
