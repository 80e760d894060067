package com.eltara.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 步数柱状图：setData 后柱子从底部长出来（动画结束调 AnimationListener.onAnimationDone），
 * 点一根柱子或 setCheck(位置) 选中它，选中变化时调 OnSelectListener.onSelected 和 onMiddleItemChangedListener.middleItemChanged。
 */
public class HistogramView extends View {

    public static class HistogramEntity {
        public String time;
        public int count;

        public HistogramEntity(String time, int count) {
            this.time = time;
            this.count = count;
        }
    }

    public interface onMiddleItemChangedListener {
        void middleItemChanged(int position);
    }

    public interface OnSelectListener {
        void onSelected(int index);
    }

    public interface AnimationListener {
        void onAnimationDone();
    }

    private HistogramEntity[] data = new HistogramEntity[0];
    private int checked = -1;
    private float progress = 1f;
    private ValueAnimator animator;
    private onMiddleItemChangedListener middleItemChangedListener;
    private OnSelectListener selectListener;
    private AnimationListener animationListener;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint checkedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        barPaint.setColor(0xFF9FD3FF);
        checkedPaint.setColor(0xFF037BFF);
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMiddleItemChangedListener(onMiddleItemChangedListener listener) {
        this.middleItemChangedListener = listener;
    }

    public void setSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    public void setData(HistogramEntity[] data) {
        this.data = data == null ? new HistogramEntity[0] : data;
        checked = -1;
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progress = 1f;
                invalidate();
                if (animationListener != null) {
                    animationListener.onAnimationDone();
                }
            }
        });
        animator.start();
    }

    public void setCheck(int position) {
        if (position < 0 || position >= data.length) {
            return;
        }
        boolean changed = position != checked;
        checked = position;
        invalidate();
        if (selectListener != null) {
            selectListener.onSelected(position);
        }
        if (changed && middleItemChangedListener != null) {
            middleItemChangedListener.middleItemChanged(position);
        }
    }

    private float slotWidth() {
        return data.length == 0 ? 0 : (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / data.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.length == 0) {
            return;
        }
        int max = 1;
        for (HistogramEntity e : data) {
            if (e != null && e.count > max) {
                max = e.count;
            }
        }
        float slot = slotWidth();
        float textHeight = textPaint.getTextSize() + 6 * density;
        float bottom = getHeight() - getPaddingBottom() - textHeight;
        float top = getPaddingTop() + textHeight;
        float barWidth = Math.min(slot * 0.6f, 24 * density);
        for (int i = 0; i < data.length; i++) {
            HistogramEntity e = data[i];
            if (e == null) {
                continue;
            }
            float cx = getPaddingLeft() + slot * i + slot / 2;
            float h = (bottom - top) * e.count / max * progress;
            rect.set(cx - barWidth / 2, bottom - h, cx + barWidth / 2, bottom);
            canvas.drawRect(rect, i == checked ? checkedPaint : barPaint);
            canvas.drawText(e.time == null ? "" : e.time, cx, getHeight() - getPaddingBottom() - 3 * density, textPaint);
            if (i == checked) {
                canvas.drawText(String.valueOf(e.count), cx, bottom - h - 3 * density, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.length == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float slot = slotWidth();
            if (slot > 0) {
                int index = (int) ((event.getX() - getPaddingLeft()) / slot);
                setCheck(Math.max(0, Math.min(data.length - 1, index)));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
