package com.eltara.mvp.muhedakit.util;

import java.util.regex.Pattern;

public class RegixUtils {

    /**
     * 车牌号：省份简称 + 字母 + 5 位（新能源 6 位）字母数字。
     */
    public static boolean isCarNumber(String carNumber) {
        return carNumber != null && Pattern.matches(
                "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$",
                carNumber);
    }
}
