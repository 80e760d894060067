/*
 * Shows the run and bike tab bar without fragments: a tab click only swaps which highlight bar is
 * visible. The share icon opens ShareSportActivity, and every other control only shows a short
 * toast naming it. Views are bound by ViewUtils.inject, which must run before intClick wires the
 * listeners.
 */
package com.eltara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.ShareSportActivity;
import com.eltara.mvp.base.BaseActivity;

public class RunAndBikeActivity1 extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.ll_run)
    private LinearLayout mRun;
    @ViewInject(R.id.ll_bike)
    private LinearLayout mBike;
    @ViewInject(R.id.iv_finish)
    private ImageView finish;
    @ViewInject(R.id.iv_share)
    private ImageView share;
    @ViewInject(R.id.view_back_bike)
    private View mBikeBkg;
    @ViewInject(R.id.view_back_run)
    private View mRunBkg;
    @ViewInject(R.id.iv_show_case)
    private ImageView mShowCase;
    @ViewInject(R.id.tv_movement_explain)
    private TextView movementExplain;
    @ViewInject(R.id.ll_history_record)
    private LinearLayout history;
    @ViewInject(R.id.ll_health_activity)
    private LinearLayout healthe;
    @ViewInject(R.id.tv_reward)
    private TextView mReward;
    @ViewInject(R.id.btn_complete)
    private Button mComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_and_bike);
        ViewUtils.inject(this);
        // No tab is clicked here, so the first highlight comes from the layout and from initData
        // in onResume.
        intClick(mRun, mBike, finish, share,mShowCase,movementExplain,history,healthe,mReward,mComplete);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The run highlight is made visible on resume unless the bike tab is the selected one.
        initData();
    }

    private void initData() {
        // Only the bike bar is checked. If it is not visible, run is treated as the selected tab;
        // a visible bike bar keeps the bike selection.
        if (mBikeBkg.getVisibility() != View.VISIBLE) {
            mRunBkg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ll_run:
                // GONE, unlike INVISIBLE, also frees the hidden bar's layout space.
                mBikeBkg.setVisibility(View.GONE);
                mRunBkg.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_bike:
                mBikeBkg.setVisibility(View.VISIBLE);
                mRunBkg.setVisibility(View.GONE);
                break;
            case R.id.iv_share:
                toast("share");
                // The toast is shown first, then the share screen starts on top of this one.
                startActivity(new Intent(this,ShareSportActivity.class));
                break;
            case R.id.tv_reward:
                toast("reward");
                break;
            case R.id.iv_show_case:
                toast("我是问号");
                break;
            case R.id.tv_movement_explain:
                toast("活动说明");
                break;
            case R.id.btn_complete:
                toast("complete");
                break;
            case R.id.ll_history_record:
                toast("history");
                break;
            case R.id.ll_health_activity:
                toast("healthe");
                break;
            default:
                break;
        }
    }

    private void intClick(View... views) {
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
