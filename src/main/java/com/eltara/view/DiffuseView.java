package com.eltara.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 水波纹扩散动画（录像中的提示）：start() 开始，一圈圈圆从中心扩散并变淡，stop() 停止。
 */
public class DiffuseView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Float> radii = new ArrayList<>();
    private boolean running;
    private int color = 0xFF037BFF;

    public DiffuseView(Context context) {
        this(context, null);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void setColor(int color) {
        this.color = color;
    }

    public void start() {
        running = true;
        if (radii.isEmpty()) {
            radii.add(0f);
        }
        invalidate();
    }

    public void stop() {
        running = false;
        radii.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float max = Math.min(getWidth(), getHeight()) / 2f;
        if (max <= 0) {
            return;
        }
        List<Float> next = new ArrayList<>();
        for (Float r : radii) {
            int alpha = (int) (255 * (1 - r / max));
            paint.setColor(color);
            paint.setAlpha(Math.max(0, alpha));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
            if (r + 2 < max) {
                next.add(r + 2);
            }
        }
        if (running && (next.isEmpty() || next.get(next.size() - 1) > max / 3)) {
            next.add(0f);
        }
        radii.clear();
        radii.addAll(next);
        if (running) {
            postInvalidateDelayed(16);
        }
    }
}
