package com.eltara.date;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择对话框：newInstance 给出初始年月日（month 从 0 开始），
 * 点“确定”后把选中的日期交给 OnDateSetListener。
 */
public class DatePickerDialog extends DialogFragment implements DatePickerController {

    private static final int MAX_YEAR = 2037;
    private static final int MIN_YEAR = 1902;

    private OnDateSetListener mCallBack;
    private final List<OnDateChangedListener> mListeners = new ArrayList<OnDateChangedListener>();
    private final Calendar mCalendar = Calendar.getInstance();
    private DatePicker mDatePicker;

    public static DatePickerDialog newInstance(OnDateSetListener onDateSetListener, int year, int month, int day) {
        DatePickerDialog datePickerDialog = new DatePickerDialog();
        datePickerDialog.mCallBack = onDateSetListener;
        datePickerDialog.mCalendar.set(Calendar.YEAR, year);
        datePickerDialog.mCalendar.set(Calendar.MONTH, month);
        datePickerDialog.mCalendar.set(Calendar.DAY_OF_MONTH, day);
        return datePickerDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 系统重建的对话框没有 OnDateSetListener，点“确定”不会有结果：不再显示，直接关掉
        if (mCallBack == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDatePicker = new DatePicker(getActivity());
        mDatePicker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        onDayOfMonthSelected(year, monthOfYear, dayOfMonth);
                    }
                });
        return new AlertDialog.Builder(getActivity())
                .setView(mDatePicker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallBack != null) {
                            mCallBack.onDateSet(DatePickerDialog.this, mCalendar.get(Calendar.YEAR),
                                    mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    @Override
    public void onYearSelected(int year) {
        mCalendar.set(Calendar.YEAR, year);
        updatePickers();
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
        updatePickers();
    }

    private void updatePickers() {
        for (OnDateChangedListener listener : mListeners) {
            listener.onDateChanged();
        }
    }

    @Override
    public void registerOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        mListeners.add(onDateChangedListener);
    }

    @Override
    public void tryVibrate() {
    }

    @Override
    public int getMaxYear() {
        return MAX_YEAR;
    }

    @Override
    public int getMinYear() {
        return MIN_YEAR;
    }

    @Override
    public SimpleMonthAdapter.CalendarDay getSelectedDay() {
        return new SimpleMonthAdapter.CalendarDay(mCalendar);
    }

    @Override
    public int getFirstDayOfWeek() {
        return mCalendar.getFirstDayOfWeek();
    }

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day);
    }

    interface OnDateChangedListener {
        void onDateChanged();
    }
}
