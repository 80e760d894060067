// Stand-in for SuperCalendar as customised by the app (com.ldf.calendar), written from the app's calls: the
// calendar's display settings.
package com.ldf.calendar.component;

public class CalendarAttr {

    public enum CalendayType {
        WEEK, MONTH
    }

    private CalendayType calendarType = CalendayType.MONTH;

    public CalendayType getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(CalendayType calendarType) {
        this.calendarType = calendarType;
    }
}
