package com.eltara.mvp.muhedakit.util;

import java.util.regex.Pattern;

public class PatternUtils {

    /**
     * 11 位手机号，1 开头、第二位 3-9。
     */
    public static boolean isMobileNo(String mobiles) {
        return mobiles != null && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }
}
