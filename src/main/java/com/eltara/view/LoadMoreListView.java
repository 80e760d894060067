package com.eltara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 滑到底自动加载下一页的 ListView，底部一行"加载更多"。
 * onLoadMoreComplete：这一页加载完，还可以继续；onLoadMoreCompletes：最后一页，不再加载；
 * onLoadMoreCompletet：加载结束，底部提示收起。
 * addFooter/removeFooter 加上/去掉底部这一行，setFootViewAdd/setFootViewRemove 显示/隐藏它。
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener mOnLoadMoreListener;
    private LinearLayout mFooterView;
    private ProgressBar mProgressBar;
    private TextView mFooterText;
    private boolean mIsLoadingMore;
    private boolean mHasMore = true;
    private boolean mFooterAdded;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mFooterView = new LinearLayout(context);
        mFooterView.setOrientation(LinearLayout.HORIZONTAL);
        mFooterView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        mFooterView.setPadding(padding, padding, padding, padding);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setVisibility(View.GONE);
        mFooterView.addView(mProgressBar);
        mFooterText = new TextView(context);
        mFooterText.setTextColor(0xFF999999);
        mFooterText.setPadding((int) (8 * density), 0, 0, 0);
        mFooterText.setText("上拉加载更多");
        mFooterView.addView(mFooterText);
        addFooter();
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void addFooter() {
        if (!mFooterAdded) {
            addFooterView(mFooterView, null, false);
            mFooterAdded = true;
        }
        mHasMore = true;
        mFooterView.setVisibility(View.VISIBLE);
        mFooterText.setText("上拉加载更多");
    }

    public void removeFooter() {
        if (mFooterAdded) {
            removeFooterView(mFooterView);
            mFooterAdded = false;
        }
        mIsLoadingMore = false;
    }

    public void setFootViewAdd() {
        mFooterView.setVisibility(View.VISIBLE);
        for (int i = 0; i < mFooterView.getChildCount(); i++) {
            mFooterView.getChildAt(i).setVisibility(i == 0 && !mIsLoadingMore ? View.GONE : View.VISIBLE);
        }
    }

    public void setFootViewRemove() {
        for (int i = 0; i < mFooterView.getChildCount(); i++) {
            mFooterView.getChildAt(i).setVisibility(View.GONE);
        }
    }

    /**
     * 开始加载下一页（滑到底时自动调用）。
     */
    public void onLoadMore() {
        if (mOnLoadMoreListener == null || mIsLoadingMore || !mHasMore || !mFooterAdded) {
            return;
        }
        mIsLoadingMore = true;
        mProgressBar.setVisibility(View.VISIBLE);
        mFooterText.setText("正在加载...");
        mOnLoadMoreListener.onLoadMore();
    }

    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
        mHasMore = true;
        mProgressBar.setVisibility(View.GONE);
        mFooterText.setText("上拉加载更多");
    }

    public void onLoadMoreCompletes() {
        mIsLoadingMore = false;
        mHasMore = false;
        mProgressBar.setVisibility(View.GONE);
        mFooterText.setText("没有更多数据了");
    }

    public void onLoadMoreCompletet() {
        mIsLoadingMore = false;
        mProgressBar.setVisibility(View.GONE);
        mFooterText.setText("");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleItemCount == 0 || totalItemCount == 0 || visibleItemCount >= totalItemCount) {
            return;
        }
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            onLoadMore();
        }
    }
}
