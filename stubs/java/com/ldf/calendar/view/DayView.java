// Stand-in for SuperCalendar as customised by the app (com.ldf.calendar), written from the app's calls: base of the
// app's day renderers: a RelativeLayout filled from the given layout; drawDay measures it to the cell, lays it
// out and draws it at the cell's place, after refreshContent() has set it up for the day.
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;

public abstract class DayView extends RelativeLayout implements IDayRenderer {

    protected Day day;
    protected Context context;
    protected int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setDay(Day day) {
        this.day = day;
    }

    @Override
    public void refreshContent() {
    }

    @Override
    public void drawDay(Canvas canvas, Day day) {
        this.day = day;
        refreshContent();
        int w = getCellWidth();
        int h = getCellHeight();
        measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        layout(0, 0, w, h);
        int save = canvas.save();
        canvas.translate(day.getPosCol() * w, day.getPosRow() * h);
        draw(canvas);
        canvas.restoreToCount(save);
    }

    private int cellWidth;
    private int cellHeight;

    void setCellSize(int cellWidth, int cellHeight) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }

    int getCellWidth() {
        return cellWidth;
    }

    int getCellHeight() {
        return cellHeight;
    }
}
