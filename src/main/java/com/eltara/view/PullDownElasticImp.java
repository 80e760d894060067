package com.eltara.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新的头部：箭头、进度圈、提示文字和"上次更新"时间，按 IPullDownElastic 的状态切换。
 */
public class PullDownElasticImp implements IPullDownElastic {

    private final LinearLayout mHeaderView;
    private final TextView mArrow;
    private final ProgressBar mProgressBar;
    private final TextView mTips;
    private final TextView mLastUpdate;

    public PullDownElasticImp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderView = new LinearLayout(context);
        mHeaderView.setOrientation(LinearLayout.HORIZONTAL);
        mHeaderView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        mHeaderView.setPadding(padding, padding, padding, padding);
        mHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mArrow = new TextView(context);
        mArrow.setText("↓");
        mArrow.setTextSize(18);
        mArrow.setTextColor(0xFF666666);
        mHeaderView.addView(mArrow);

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setVisibility(View.GONE);
        mHeaderView.addView(mProgressBar);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        texts.setPadding((int) (10 * density), 0, 0, 0);
        mTips = new TextView(context);
        mTips.setTextColor(0xFF666666);
        mTips.setText("下拉刷新");
        texts.addView(mTips);
        mLastUpdate = new TextView(context);
        mLastUpdate.setTextColor(0xFF999999);
        mLastUpdate.setTextSize(12);
        mLastUpdate.setVisibility(View.GONE);
        texts.addView(mLastUpdate);
        mHeaderView.addView(texts);
    }

    @Override
    public int getElasticHeight() {
        if (mHeaderView.getMeasuredHeight() == 0) {
            mHeaderView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        return mHeaderView.getMeasuredHeight();
    }

    @Override
    public View getElasticLayout() {
        return mHeaderView;
    }

    @Override
    public void setLastUpdateText(String text) {
        mLastUpdate.setText(text);
        showLastUpdate(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void clearAnimation() {
        mArrow.clearAnimation();
    }

    @Override
    public void startAnimation(Animation anim) {
        mArrow.startAnimation(anim);
    }

    @Override
    public void setTips(String tips) {
        mTips.setText(tips);
    }

    @Override
    public void showProgressBar(int state) {
        mProgressBar.setVisibility(state);
    }

    @Override
    public void showArrow(int state) {
        mArrow.setVisibility(state);
    }

    @Override
    public void showLastUpdate(int state) {
        mLastUpdate.setVisibility(state);
    }

    @Override
    public void changeElasticState(int state, boolean reverse) {
        switch (state) {
            case RELEASE_To_REFRESH:
                showArrow(View.VISIBLE);
                showProgressBar(View.GONE);
                mArrow.setText("↑");
                setTips("松开刷新");
                break;
            case PULL_To_REFRESH:
                showArrow(View.VISIBLE);
                showProgressBar(View.GONE);
                mArrow.setText("↓");
                setTips("下拉刷新");
                break;
            case REFRESHING:
                showArrow(View.GONE);
                showProgressBar(View.VISIBLE);
                setTips("正在刷新...");
                break;
            case DONE:
            default:
                showArrow(View.VISIBLE);
                showProgressBar(View.GONE);
                mArrow.setText("↓");
                setTips("下拉刷新");
                break;
        }
    }
}
