// Stand-in for LabelsView (com.donkingliang.labels.LabelsView), written from the app's calls: a ViewGroup
// that shows each string of setLabels(list) as a label (TextView) and flows them into as many lines as the
// width needs. Layout attributes (res/values/libs.xml): labelTextColor, labelTextSize, labelBackground,
// wordMargin, lineMargin.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {

    private int mTextColor = Color.parseColor("#666666");
    private float mTextSize;
    private int mBackgroundRes;
    private int mWordMargin;
    private int mLineMargin;
    private final int mPaddingH;
    private final int mPaddingV;
    private final List<String> mLabels = new ArrayList<>();

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mTextSize = 12 * context.getResources().getDisplayMetrics().scaledDensity;
        mWordMargin = (int) (8 * density);
        mLineMargin = (int) (8 * density);
        mPaddingH = (int) (10 * density);
        mPaddingV = (int) (4 * density);
        if (attrs != null) {
            TypedArray ta = read(context, attrs, "labelTextColor");
            if (ta != null) {
                mTextColor = ta.getColor(0, mTextColor);
                ta.recycle();
            }
            ta = read(context, attrs, "labelTextSize");
            if (ta != null) {
                mTextSize = ta.getDimension(0, mTextSize);
                ta.recycle();
            }
            ta = read(context, attrs, "labelBackground");
            if (ta != null) {
                mBackgroundRes = ta.getResourceId(0, 0);
                ta.recycle();
            }
            ta = read(context, attrs, "wordMargin");
            if (ta != null) {
                mWordMargin = ta.getDimensionPixelSize(0, mWordMargin);
                ta.recycle();
            }
            ta = read(context, attrs, "lineMargin");
            if (ta != null) {
                mLineMargin = ta.getDimensionPixelSize(0, mLineMargin);
                ta.recycle();
            }
        }
    }

    private static TypedArray read(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{id});
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        mLabels.clear();
        if (labels != null) {
            mLabels.addAll(labels);
            for (String label : labels) {
                TextView tv = new TextView(getContext());
                tv.setText(label);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(mTextColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                tv.setPadding(mPaddingH, mPaddingV, mPaddingH, mPaddingV);
                tv.setBackground(labelBackground());
                addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private Drawable labelBackground() {
        if (mBackgroundRes != 0) {
            try {
                return getResources().getDrawable(mBackgroundRes, getContext().getTheme());
            } catch (RuntimeException ignored) {
                // a colour or missing drawable falls back to the outline below
            }
        }
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(mPaddingH);
        d.setStroke(Math.max(1, mPaddingV / 4), mTextColor);
        return d;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (lineWidth > 0 && lineWidth + mWordMargin + w > maxWidth) {
                totalHeight += lineHeight + mLineMargin;
                widest = Math.max(widest, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mWordMargin : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        totalHeight += lineHeight;
        widest = Math.max(widest, lineWidth);
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mLineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mWordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
