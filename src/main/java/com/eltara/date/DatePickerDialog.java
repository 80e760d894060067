package com.eltara.date;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;

/**
 * 选日期的弹窗：newInstance(回调, 年, 月(0 起), 日) 打开时停在给定日期，点"确定"后把选中的年、月(0 起)、日交给 OnDateSetListener。
 */
public class DatePickerDialog extends DialogFragment {

    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";

    private OnDateSetListener mCallBack;
    private DatePicker mDatePicker;

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day);
    }

    public interface OnDateChangedListener {
        void onDateChanged();
    }

    public static DatePickerDialog newInstance(OnDateSetListener onDateSetListener, int year, int month, int day) {
        DatePickerDialog datePickerDialog = new DatePickerDialog();
        datePickerDialog.mCallBack = onDateSetListener;
        Bundle args = new Bundle();
        args.putInt(KEY_YEAR, year);
        args.putInt(KEY_MONTH, month);
        args.putInt(KEY_DAY, day);
        datePickerDialog.setArguments(args);
        return datePickerDialog;
    }

    public void setOnDateSetListener(OnDateSetListener onDateSetListener) {
        mCallBack = onDateSetListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mDatePicker = new DatePicker(getActivity());
        mDatePicker.init(args.getInt(KEY_YEAR), args.getInt(KEY_MONTH), args.getInt(KEY_DAY), null);
        return new AlertDialog.Builder(getActivity())
                .setView(mDatePicker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDatePicker.clearFocus();
                        if (mCallBack != null) {
                            mCallBack.onDateSet(DatePickerDialog.this, mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                        }
                    }
                })
                .create();
    }
}
