/*
 * A load-more footer for a list: it inflates the footer layout into itself and switches between a
 * hint text and a progress bar. setState and the pair normal()/loading() both drive the same two
 * child views. show()/hide() toggle only the inner content view, and the bottom-margin accessors
 * let a caller stretch that content view while the user drags. initView must have run before any
 * other method, since every one of them reads the views it looks up.
 */
package com.eltara.mvp.muhedakit.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltara.R;

/**
 * 自定义view加载更多
 */
public class Footer extends LinearLayout {
    private Context mContext;

    private String hint;

    private ProgressBar mProgressBar;

    private TextView mHintView;

    /**
     * Values accepted by setState.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;
    private View mContentView;

    public Footer(Context context) {
        super(context);
        initView(context);
    }

    public Footer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setFootTextView(String nameString) {
        hint = nameString;
        mHintView.setText(hint);
    }

    /**
     * 设置状态
     *
     * @param state 0|1|2 1="松开载入更多" 2=显示进度条
     */
    public void setState(int state) {
        // Both views are hidden first so that exactly one ends up visible: 1 shows the fixed
        // release prompt, 2 shows the progress bar, and 0 or any other value shows the current
        // hint. INVISIBLE keeps the footer's height unchanged.
        mHintView.setVisibility(INVISIBLE);
        mProgressBar.setVisibility(INVISIBLE);
        if (state == STATE_READY) {
            mHintView.setVisibility(VISIBLE);
            mHintView.setText("松开载入更多");
        } else if (state == STATE_LOADING) {
            mProgressBar.setVisibility(VISIBLE);
        } else {
            mHintView.setVisibility(VISIBLE);
            mHintView.setText(hint);
        }
    }

    public void setBottomMargin(int height) {
        Log.e("===footer==", height + "");
        // The cast to LinearLayout.LayoutParams requires footer_content's parent in the layout to
        // be a LinearLayout. Calling setLayoutParams again is what makes the new margin take
        // effect.
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.bottomMargin = height;
        mContentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * normal status
     */
    public void normal() {
        // Unlike setState, normal() and loading() use GONE, so the hidden view also gives up its
        // space.
        mHintView.setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
    }

    /**
     * loading status
     */
    public void loading() {
        mHintView.setVisibility(GONE);
        mProgressBar.setVisibility(VISIBLE);
    }

    /**
     * hide footer
     */
    public void hide() {
        mContentView.setVisibility(GONE);
    }

    /**
     * show footer
     */
    public void show() {
        mContentView.setVisibility(VISIBLE);
    }

    private void initView(Context context) {
        mContext = context;
        hint = "查看更多";
        // Inflating with a null root drops the layout root's own size attributes, which is why
        // explicit MATCH_PARENT/WRAP_CONTENT params are set after addView.
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mContentView = moreView.findViewById(R.id.footer_content);
        mProgressBar = (ProgressBar) moreView
                .findViewById(R.id.footer_progressbar);
        mHintView = (TextView) moreView.findViewById(R.id.footer_hint_textview);
    }
}
