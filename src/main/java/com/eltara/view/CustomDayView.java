package com.eltara.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.view.DayView;

/**
 * 日历的一格：布局里第一个 TextView 显示日期；本月的日子深色，别的月浅灰，选中的一天蓝底白字，今天加粗。
 */
public class CustomDayView extends DayView {

    private final TextView dateTv;
    private final int[] today;

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateTv = firstTextView(this);
        java.util.Calendar c = java.util.Calendar.getInstance();
        today = new int[]{c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH)};
    }

    static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void refreshContent() {
        if (dateTv == null || day == null || day.getDate() == null) {
            return;
        }
        dateTv.setText(String.valueOf(day.getDate().getDay()));
        boolean isToday = day.getDate().getYear() == today[0] && day.getDate().getMonth() == today[1]
                && day.getDate().getDay() == today[2];
        dateTv.setTypeface(null, isToday ? Typeface.BOLD : Typeface.NORMAL);
        State state = day.getState();
        if (state == State.SELECT) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(selectColor());
            dateTv.setBackground(circle);
            dateTv.setTextColor(Color.WHITE);
        } else {
            dateTv.setBackground(null);
            dateTv.setTextColor(state == State.CURRENT_MONTH ? 0xFF333333 : 0xFFBBBBBB);
        }
    }

    protected int selectColor() {
        return 0xFF037BFF;
    }

    @Override
    public IDayRenderer copy() {
        return new CustomDayView(context, layoutResource);
    }
}
