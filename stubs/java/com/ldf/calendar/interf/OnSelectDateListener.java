// Stand-in for SuperCalendar as customised by the app (com.ldf.calendar), written from the app's calls: a tap on
// a day of the shown month gives onSelectDate, on a day of the month before/after onSelectOtherMonth(-1/1).
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {
    void onSelectDate(CalendarDate date);

    void onSelectOtherMonth(int offset);
}
