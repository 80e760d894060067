package com.eltara.date;

import java.util.Calendar;

/**
 * 日期选择器的月份数据：CalendarDay 是选中的某一天（month 从 0 开始）。
 */
public class SimpleMonthAdapter {

    public static class CalendarDay {
        int year;
        int month;
        int day;

        public CalendarDay() {
            this(Calendar.getInstance());
        }

        public CalendarDay(Calendar calendar) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }
}
