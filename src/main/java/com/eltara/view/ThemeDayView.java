package com.eltara.view;

import android.content.Context;

import com.ldf.calendar.interf.IDayRenderer;

/**
 * 切换主题后的日历格：与 CustomDayView 一样，选中的一天用橙色。
 */
public class ThemeDayView extends CustomDayView {

    public ThemeDayView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    protected int selectColor() {
        return 0xFFF76D31;
    }

    @Override
    public IDayRenderer copy() {
        return new ThemeDayView(context, layoutResource);
    }
}
