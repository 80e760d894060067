// Stand-in for SuperCalendar as customised by the app (com.ldf.calendar), written from the app's calls: one month
// page: a 6 x 7 grid (weeks start on Sunday) drawn by the day renderer; a tap selects a day of this month
// (OnSelectDateListener.onSelectDate) or asks for the month before/after (onSelectOtherMonth).
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

public class Calendar extends View {

    private static final int ROWS = 6;
    private static final int COLS = 7;

    private final OnSelectDateListener onSelectDateListener;
    private final CalendarAttr attr;
    private final Day[][] days = new Day[ROWS][COLS];
    private IDayRenderer dayRenderer;
    private CalendarDate seedDate = new CalendarDate();
    private CalendarDate selectedDate;
    private float downX;
    private float downY;

    public Calendar(Context context, OnSelectDateListener onSelectDateListener, CalendarAttr attr) {
        super(context);
        this.onSelectDateListener = onSelectDateListener;
        this.attr = attr;
        fill();
    }

    public void setDayRenderer(IDayRenderer dayRenderer) {
        this.dayRenderer = dayRenderer;
        invalidate();
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public CalendarAttr.CalendayType getCalendarType() {
        return attr.getCalendarType();
    }

    public void showDate(CalendarDate seed) {
        seedDate = seed;
        fill();
        invalidate();
    }

    public void setSelectedDate(CalendarDate selected) {
        selectedDate = selected;
        fill();
        invalidate();
    }

    public void update() {
        fill();
        invalidate();
    }

    private void fill() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seedDate.getYear(), seedDate.getMonth() - 1, 1);
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                CalendarDate date = new CalendarDate(c.get(java.util.Calendar.YEAR),
                        c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
                State state;
                int cmp = (date.getYear() * 12 + date.getMonth()) - (seedDate.getYear() * 12 + seedDate.getMonth());
                if (cmp < 0) {
                    state = State.PAST_MONTH;
                } else if (cmp > 0) {
                    state = State.NEXT_MONTH;
                } else if (date.equals(selectedDate)) {
                    state = State.SELECT;
                } else {
                    state = State.CURRENT_MONTH;
                }
                days[row][col] = new Day(state, date, row, col);
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dayRenderer == null) {
            return;
        }
        if (dayRenderer instanceof DayView) {
            ((DayView) dayRenderer).setCellSize(getWidth() / COLS, getHeight() / ROWS);
        }
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                dayRenderer.drawDay(canvas, days[row][col]);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < 20 && Math.abs(event.getY() - downY) < 20
                        && getWidth() > 0 && getHeight() > 0) {
                    int col = Math.min(COLS - 1, (int) (downX * COLS / getWidth()));
                    int row = Math.min(ROWS - 1, (int) (downY * ROWS / getHeight()));
                    tap(days[row][col]);
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void tap(Day day) {
        if (onSelectDateListener == null) {
            return;
        }
        if (day.getState() == State.PAST_MONTH) {
            selectedDate = day.getDate();
            onSelectDateListener.onSelectOtherMonth(-1);
            onSelectDateListener.onSelectDate(day.getDate());
        } else if (day.getState() == State.NEXT_MONTH) {
            selectedDate = day.getDate();
            onSelectDateListener.onSelectOtherMonth(1);
            onSelectDateListener.onSelectDate(day.getDate());
        } else {
            setSelectedDate(day.getDate());
            onSelectDateListener.onSelectDate(day.getDate());
        }
    }
}
