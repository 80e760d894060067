package com.eltara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 网格/列表最后一格的"加载更多"：状态 1 可以加载（上拉加载更多），2 正在加载，3 没有更多了。
 */
public class FooterView extends LinearLayout {

    public static final int STATUS_MORE = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_NO_MORE = 3;

    private int status = STATUS_MORE;
    private final ProgressBar progressBar;
    private final TextView textView;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        textView.setTextColor(0xFF999999);
        textView.setPadding(padding / 2, 0, 0, 0);
        addView(textView);
        setStatus(STATUS_MORE);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        switch (status) {
            case STATUS_LOADING:
                progressBar.setVisibility(VISIBLE);
                textView.setText("正在加载...");
                break;
            case STATUS_NO_MORE:
                progressBar.setVisibility(GONE);
                textView.setText("没有更多了");
                break;
            case STATUS_MORE:
            default:
                progressBar.setVisibility(GONE);
                textView.setText("上拉加载更多");
                break;
        }
    }
}
