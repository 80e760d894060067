package com.eltara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉刷新容器：里面放一个可滚动的内容（一般是 ScrollView）。内容在顶部时往下拉，露出 setPullDownElastic 给的头部；
 * 拉过头部高度松手就调 RefreshListener.onRefresh，页面加载完调 finishRefresh(上次更新文字) 收起头部。
 */
public class PullDownScrollView extends LinearLayout {

    public interface RefreshListener {
        void onRefresh(PullDownScrollView view);
    }

    private static final float PULL_RATIO = 0.5f;

    private IPullDownElastic mElastic;
    private View mHeader;
    private int mHeaderHeight;
    private RefreshListener mRefreshListener;
    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private int mState = IPullDownElastic.DONE;

    public PullDownScrollView(Context context) {
        this(context, null);
    }

    public PullDownScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshListener(RefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setPullDownElastic(IPullDownElastic elastic) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mElastic = elastic;
        mHeader = elastic.getElasticLayout();
        mHeaderHeight = elastic.getElasticHeight();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        params.topMargin = -mHeaderHeight;
        addView(mHeader, 0, params);
        mElastic.changeElasticState(IPullDownElastic.DONE, false);
    }

    /**
     * 刷新结束：收起头部，lastUpdate 不为空时显示为"上次更新"。
     */
    public void finishRefresh(String lastUpdate) {
        mState = IPullDownElastic.DONE;
        if (mElastic != null) {
            mElastic.changeElasticState(IPullDownElastic.DONE, false);
            if (lastUpdate != null && lastUpdate.length() > 0) {
                mElastic.setLastUpdateText(lastUpdate);
            }
        }
        setHeaderTop(-mHeaderHeight);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean contentAtTop() {
        View content = content();
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mHeader == null || mState == IPullDownElastic.REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - mDownY;
                if (dy > mTouchSlop && contentAtTop()) {
                    mDragging = true;
                    mLastY = ev.getRawY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mHeader == null || mState == IPullDownElastic.REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float pulled = (ev.getRawY() - mDownY) * PULL_RATIO;
                if (pulled < 0) {
                    pulled = 0;
                }
                setHeaderTop((int) (pulled - mHeaderHeight));
                int state = pulled >= mHeaderHeight ? IPullDownElastic.RELEASE_To_REFRESH : IPullDownElastic.PULL_To_REFRESH;
                if (state != mState) {
                    mElastic.changeElasticState(state, mState == IPullDownElastic.RELEASE_To_REFRESH);
                    mState = state;
                }
                mLastY = ev.getRawY();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == IPullDownElastic.RELEASE_To_REFRESH) {
                    mState = IPullDownElastic.REFRESHING;
                    mElastic.changeElasticState(IPullDownElastic.REFRESHING, false);
                    setHeaderTop(0);
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh(this);
                    }
                } else {
                    mState = IPullDownElastic.DONE;
                    mElastic.changeElasticState(IPullDownElastic.DONE, false);
                    setHeaderTop(-mHeaderHeight);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void setHeaderTop(int top) {
        if (mHeader == null) {
            return;
        }
        LayoutParams params = (LayoutParams) mHeader.getLayoutParams();
        params.topMargin = top;
        mHeader.setLayoutParams(params);
    }
}
