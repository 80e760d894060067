package com.example.muheda.mhdsystemkit.sytemUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 按 format 格式取当前时间。
     */
    public static String getCurrentDate(String format) {
        return getStringByFormat(new Date(), format);
    }

    public static String getStringByFormat(Date date, String format) {
        if (date == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(format, Locale.CHINA).format(date);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
