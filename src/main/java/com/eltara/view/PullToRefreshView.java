package com.eltara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：里面放一个列表或 ScrollView。
 * 内容在顶部时下拉、松手后调 OnHeaderRefreshListener.onHeaderRefresh；内容在底部时上拉（有底部时）、松手后调
 * OnFooterRefreshListener.onFooterRefresh。页面加载完调 onHeaderRefreshComplete / onFooterRefreshComplete 收起。
 * removeFooter() 去掉上拉加载，addFooterView() 再加上。
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private static final int PULL_TO_REFRESH = 2;
    private static final int RELEASE_TO_REFRESH = 3;
    private static final int REFRESHING = 4;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 0;
    private static final float PULL_RATIO = 0.5f;

    private LinearLayout mHeaderView;
    private TextView mHeaderText;
    private ProgressBar mHeaderProgress;
    public LinearLayout mFooterView;
    private TextView mFooterText;
    private ProgressBar mFooterProgress;
    private int mHeaderViewHeight;
    private int mFooterViewHeight;
    private boolean mFooterAdded;
    private boolean mInitialized;

    private int mHeaderState = PULL_TO_REFRESH;
    private int mFooterState = PULL_TO_REFRESH;
    private int mPullState;
    private float mDownY;
    private final int mTouchSlop;

    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderViewHeight = (int) (56 * density);
        mFooterViewHeight = (int) (56 * density);

        mHeaderView = bar(context);
        mHeaderProgress = (ProgressBar) mHeaderView.getChildAt(0);
        mHeaderText = (TextView) mHeaderView.getChildAt(1);
        mHeaderText.setText("下拉刷新");

        mFooterView = bar(context);
        mFooterProgress = (ProgressBar) mFooterView.getChildAt(0);
        mFooterText = (TextView) mFooterView.getChildAt(1);
        mFooterText.setText("上拉加载更多");

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight);
        params.topMargin = -mHeaderViewHeight;
        addView(mHeaderView, 0, params);
    }

    private static LinearLayout bar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        bar.addView(progressBar);
        TextView text = new TextView(context);
        text.setTextColor(0xFF666666);
        text.setPadding((int) (8 * context.getResources().getDisplayMetrics().density), 0, 0, 0);
        bar.addView(text);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!mInitialized) {
            mInitialized = true;
            addFooterView();
        }
    }

    /**
     * 加上底部（上拉加载）。
     */
    public void addFooterView() {
        mInitialized = true;
        if (mFooterAdded) {
            return;
        }
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight));
        mFooterAdded = true;
    }

    /**
     * 去掉底部，不再上拉加载。
     */
    public void removeFooter() {
        mInitialized = true;
        if (mFooterAdded) {
            removeView(mFooterView);
            mFooterAdded = false;
        }
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
        mOnHeaderRefreshListener = headerRefreshListener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
        mOnFooterRefreshListener = footerRefreshListener;
    }

    public void onHeaderRefreshComplete() {
        setHeaderTopMargin(-mHeaderViewHeight);
        mHeaderProgress.setVisibility(View.GONE);
        mHeaderText.setText("下拉刷新");
        mHeaderState = PULL_TO_REFRESH;
    }

    public void onFooterRefreshComplete() {
        setHeaderTopMargin(-mHeaderViewHeight);
        mFooterProgress.setVisibility(View.GONE);
        mFooterText.setText("上拉加载更多");
        mFooterState = PULL_TO_REFRESH;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    private boolean isRefreshing() {
        return mHeaderState == REFRESHING || mFooterState == REFRESHING;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (isRefreshing()) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - mDownY;
                View content = content();
                if (dy > mTouchSlop && (content == null || !content.canScrollVertically(-1))) {
                    mPullState = PULL_DOWN;
                    return true;
                }
                if (dy < -mTouchSlop && mFooterAdded && content != null && !content.canScrollVertically(1)) {
                    mPullState = PULL_UP;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRefreshing()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getRawY();
                mPullState = -1;
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (mPullState != PULL_DOWN && mPullState != PULL_UP && !onInterceptTouchEvent(event)) {
                    return true;
                }
                float pulled = (event.getRawY() - mDownY) * PULL_RATIO;
                if (mPullState == PULL_DOWN) {
                    pulled = Math.max(0, pulled);
                    setHeaderTopMargin((int) (pulled - mHeaderViewHeight));
                    mHeaderState = pulled >= mHeaderViewHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                    mHeaderText.setText(mHeaderState == RELEASE_TO_REFRESH ? "松开刷新" : "下拉刷新");
                } else if (mPullState == PULL_UP && mFooterAdded) {
                    pulled = Math.min(0, pulled);
                    setHeaderTopMargin((int) (pulled - mHeaderViewHeight));
                    mFooterState = -pulled >= mFooterViewHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                    mFooterText.setText(mFooterState == RELEASE_TO_REFRESH ? "松开加载" : "上拉加载更多");
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullState == PULL_DOWN && mHeaderState == RELEASE_TO_REFRESH) {
                    mHeaderState = REFRESHING;
                    setHeaderTopMargin(0);
                    mHeaderProgress.setVisibility(View.VISIBLE);
                    mHeaderText.setText("正在刷新...");
                    if (mOnHeaderRefreshListener != null) {
                        mOnHeaderRefreshListener.onHeaderRefresh(this);
                    }
                } else if (mPullState == PULL_UP && mFooterState == RELEASE_TO_REFRESH) {
                    mFooterState = REFRESHING;
                    setHeaderTopMargin(-mHeaderViewHeight - mFooterViewHeight);
                    mFooterProgress.setVisibility(View.VISIBLE);
                    mFooterText.setText("正在加载...");
                    if (mOnFooterRefreshListener != null) {
                        mOnFooterRefreshListener.onFooterRefresh(this);
                    }
                } else {
                    mHeaderState = PULL_TO_REFRESH;
                    mFooterState = PULL_TO_REFRESH;
                    setHeaderTopMargin(-mHeaderViewHeight);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        params.topMargin = topMargin;
        mHeaderView.setLayoutParams(params);
    }
}
