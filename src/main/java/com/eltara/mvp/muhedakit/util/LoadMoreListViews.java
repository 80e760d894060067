package com.eltara.mvp.muhedakit.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 滑到底自动加载下一页的 ListView：底部有一行提示文字。
 * 页面拿到第一页后调 setLoadMoreDataFrist()，之后每页调 setLoadMoreData()，没有更多时调 setLoadMoreViewTextNoMoreData()。
 */
public class LoadMoreListViews extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener mOnLoadMoreListener;
    private TextView footer;
    private boolean isLoading;
    private boolean hasMore = true;

    public LoadMoreListViews(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        footer = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(0xFF999999);
        footer.setText("上拉加载更多");
        setOnScrollListener(this);
    }

    public void setmOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * 第一页加载完：显示底部提示，可以继续加载。
     */
    public void setLoadMoreDataFrist() {
        isLoading = false;
        hasMore = true;
        if (getFooterViewsCount() == 0) {
            addFooterView(footer, null, false);
        }
        footer.setText("上拉加载更多");
    }

    /**
     * 一页加载完，可以继续加载。
     */
    public void setLoadMoreData() {
        isLoading = false;
        footer.setText("上拉加载更多");
    }

    public void setLoadMoreViewTextNoMoreData() {
        isLoading = false;
        hasMore = false;
        if (getFooterViewsCount() == 0) {
            addFooterView(footer, null, false);
        }
        footer.setText("没有更多数据了");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnLoadMoreListener == null || isLoading || !hasMore || getFooterViewsCount() == 0 || totalItemCount == 0) {
            return;
        }
        if (firstVisibleItem + visibleItemCount >= totalItemCount && visibleItemCount < totalItemCount) {
            isLoading = true;
            footer.setText("正在加载...");
            mOnLoadMoreListener.onLoadMore();
        }
    }
}
