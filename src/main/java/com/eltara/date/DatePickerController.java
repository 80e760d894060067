/*
 * Contract between the date picker and its views: selections in, and year range, selected day and
 * week start out.
 */
package com.eltara.date;

interface DatePickerController {

    void onYearSelected(int year);

    void onDayOfMonthSelected(int year, int month, int day);

    void registerOnDateChangedListener(DatePickerDialog.OnDateChangedListener onDateChangedListener);

    void tryVibrate();

    int getMaxYear();

    int getMinYear();

    SimpleMonthAdapter.CalendarDay getSelectedDay();

    int getFirstDayOfWeek();
}
