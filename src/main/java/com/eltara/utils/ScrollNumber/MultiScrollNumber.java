package com.eltara.utils.ScrollNumber;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一排数字（步数），每位一个格子；setNumber 时从旧数滚到新数，每步间隔由 setScrollVelocity 定。
 */
public class MultiScrollNumber extends LinearLayout {
    private int[] textColors = new int[]{Color.BLACK};
    private int velocity = 15;
    private int number;
    private int shown;

    public MultiScrollNumber(Context context) {
        this(context, null);
    }

    public MultiScrollNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        draw(0);
    }

    /** 各位数字的颜色，从高位起，位数多于颜色数时重复最后一个 */
    public void setTextColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            textColors = colors;
            draw(shown);
        }
    }

    /** 滚动每一步的毫秒数 */
    public void setScrollVelocity(int velocity) {
        this.velocity = velocity;
    }

    /** 显示新的数，从当前显示的数滚过去 */
    public void setNumber(int value) {
        number = value;
        removeCallbacks(step);
        post(step);
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (shown == number) {
                return;
            }
            int diff = number - shown;
            int move = Math.max(1, Math.abs(diff) / 10);
            shown += diff > 0 ? Math.min(move, diff) : -Math.min(move, -diff);
            draw(shown);
            postDelayed(this, velocity);
        }
    };

    private void draw(int value) {
        String digits = String.valueOf(value);
        removeAllViews();
        for (int i = 0; i < digits.length(); i++) {
            TextView digit = new TextView(getContext());
            digit.setText(String.valueOf(digits.charAt(i)));
            digit.setTextSize(32);
            digit.setTextColor(textColors[Math.min(i, textColors.length - 1)]);
            addView(digit);
        }
        setContentDescription(digits);
    }
}
