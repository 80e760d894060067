package com.eltara.mvp.muhedakit.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.lvfq.pickerview.TimePickerView;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 底部弹出的选择框：alertBottomWheelOption 从列表里选一项（显示每项的 getPickerViewText()，没有时用 toString()），
 * alertTimerPicker 选时间并按 format 格式化后回调。
 */
public class SelectWheelUtil {

    public interface OnWheelViewClick {
        void onClick(View view, int postion);
    }

    public interface TimerPickerCallBack {
        void onTimeSelect(String date);
    }

    public static <T> void alertBottomWheelOption(Context context, List<T> list, final OnWheelViewClick click) {
        if (context == null || list == null || list.isEmpty()) {
            return;
        }
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = label(list.get(i));
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (click != null) {
                            click.onClick(((AlertDialog) dialogInterface).getListView(), which);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    public static void alertTimerPicker(Context context, TimePickerView.Type type, final String format, final TimerPickerCallBack callBack) {
        TimePickerView pvTime = new TimePickerView(context, type);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (callBack != null) {
                    callBack.onTimeSelect(new SimpleDateFormat(format, Locale.CHINA).format(date));
                }
            }
        });
        pvTime.show();
    }

    private static String label(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            Object text = method.invoke(item);
            return text == null ? "" : String.valueOf(text);
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }
}
