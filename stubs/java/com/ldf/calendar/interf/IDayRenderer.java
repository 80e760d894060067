// Stand-in for SuperCalendar as customised by the app (com.ldf.calendar), written from the app's calls: what
// draws one day cell (the app's CustomDayView/ThemeDayView, through DayView).
package com.ldf.calendar.interf;

import android.graphics.Canvas;

import com.ldf.calendar.view.Day;

public interface IDayRenderer {

    void refreshContent();

    void drawDay(Canvas canvas, Day day);

    IDayRenderer copy();
}
