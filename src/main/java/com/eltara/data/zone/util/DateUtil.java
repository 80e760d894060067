/*
 * Calendar helpers: one parses a yyyy-MM-dd day string, and the other steps back from now to a
 * Monday near the start of the prior week.
 */
package com.eltara.data.zone.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static Calendar getCalendar(String strTime) {
        Calendar calendar = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            // If parsing throws for any reason, the catch returns the current moment instead, so a
            // bad string never reaches the caller as an error.
            date = simpleDateFormat.parse(strTime);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (Exception e) {
            calendar = Calendar.getInstance();
        }
        return calendar;
    }

    public static Calendar getLastWeekOnMonday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -7);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Sunday is 1 and Monday is 2, so a Wednesday (4) gives an offset of -2, while a Sunday
        // (1) gives +1, which is the Monday after that Sunday.
        int offset = -(dayOfWeek -2);
        calendar.add(Calendar.DATE, offset);
        return calendar;
    }
}
