// Stand-in for SuperCalendar as customised by the app (com.ldf.calendar), written from the app's calls: the state of
// a day cell.
package com.ldf.calendar.component;

public enum State {
    CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT
}
