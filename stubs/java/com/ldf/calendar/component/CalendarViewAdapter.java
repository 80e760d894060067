// Stand-in for SuperCalendar as customised by the app (com.ldf.calendar), written from the app's calls: the
// MonthPager's adapter. Three month pages are reused round the pager positions; the page at position p shows
// the month (p - CURRENT_DAY_INDEX) away from the seed month. setMarkData stores the mark tables the day
// renderers read (Utils.loadMarkData/loadMarkData1); notifyDataChanged(date) puts the current page on that
// date's month with the date selected; setCustomDayRenderer gives each page a copy of the renderer.
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {

    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final int[] pagePositions = new int[3];
    private CalendarDate seedDate = new CalendarDate();
    private CalendarDate selectedDate;
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendayType calendarType, IDayRenderer dayView) {
        CalendarAttr attr = new CalendarAttr();
        attr.setCalendarType(calendarType);
        for (int i = 0; i < 3; i++) {
            Calendar calendar = new Calendar(context, onSelectDateListener, attr);
            calendar.setDayRenderer(i == 0 ? dayView : dayView.copy());
            calendars.add(calendar);
            pagePositions[i] = -1;
        }
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    private CalendarDate monthFor(int position) {
        return seedDate.modifyMonth(position - MonthPager.CURRENT_DAY_INDEX);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int index = position % 3;
        Calendar calendar = calendars.get(index);
        pagePositions[index] = position;
        calendar.showDate(monthFor(position));
        calendar.setSelectedDate(selectedDate);
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar, 0);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (pagePositions[position % 3] == position) {
            container.removeView((View) object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentPosition = position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setCustomDayRenderer(IDayRenderer dayRenderer) {
        for (int i = 0; i < calendars.size(); i++) {
            calendars.get(i).setDayRenderer(i == 0 ? dayRenderer : dayRenderer.copy());
        }
    }

    public void setMarkData(HashMap<String, String> markData, HashMap<String, String> markData1) {
        Utils.setMarkData(markData, markData1);
        for (Calendar calendar : calendars) {
            calendar.invalidate();
        }
    }

    public void notifyDataChanged(CalendarDate date) {
        selectedDate = date;
        seedDate = date.modifyMonth(MonthPager.CURRENT_DAY_INDEX - currentPosition);
        for (int i = 0; i < calendars.size(); i++) {
            if (pagePositions[i] >= 0) {
                calendars.get(i).showDate(monthFor(pagePositions[i]));
            }
            calendars.get(i).setSelectedDate(selectedDate);
        }
    }
}
