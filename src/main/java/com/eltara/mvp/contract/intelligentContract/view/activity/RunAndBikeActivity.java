/*
 * Hosts a run screen and a bike screen as fragments in one container, switched by two tabs, each
 * with a background view that marks the selected tab. It also opens a reward page and shares an
 * invite link. onCreate finds the views, then intClick makes this activity the click listener and
 * clicks the run tab, so the run fragment is shown first. fragmentChange records the selected tab,
 * and initData restores the markers from it on every resume. The bike tab and share need a
 * logged-in Common.user, and the reward page opens login without one; share results come back
 * through the IWBShareResult callbacks.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.route.service.IWBShareResult;
import com.mhd.basekit.viewkit.util.route.service.ShareRouterService;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.view.fragment.BikeFragment;
import com.eltara.mvp.contract.intelligentContract.view.fragment.RunFragment;
import com.eltara.mvp.contract.meContract.view.activity.ActiivtySpecialActivity;
import com.eltara.mvp.contract.meContract.view.activity.LoginActivity;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.view.RunAndBikeDialog;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path instead of
 * by class.
 */
@Route(path = "/main/runAndBikeActivity")
public class RunAndBikeActivity extends BaseActivity implements View.OnClickListener,IWBShareResult {

    private LinearLayout mBike,mRun;
    private ImageView finish,share;
    private TextView mReward;

    private Fragment mFragment;
    private Dialog mDialog;

    @ViewInject(R.id.tv_run_text)
    private TextView runText;
    @ViewInject(R.id.tv_bike_text)
    private TextView bikeText;
    private View mBikeBkg,mRunBkg;
    /* 判断fragment是否切换的标识符 */
    private boolean fragmentChange;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_and_bike);
        x.view().inject(this);
        initView();
        // The share listener is set from the launch intent only when the activity is being
        // recreated; onNewIntent sets it for intents delivered to a running instance.
        if (savedInstanceState != null) {
            /* 设置分享结果的监听 */
            ShareRouterService.setWBListener(getIntent(),this);
        }

        // Runs after initView, because it attaches listeners to those views and then clicks the
        // run tab.
        intClick(mRun,mBike,finish,share,mReward);
    }

    private void initView() {
        mRun = findViewById(R.id.ll_run);
        mBike = findViewById(R.id.ll_bike);
        finish = findViewById(R.id.iv_finish);
        share = findViewById(R.id.iv_share);
        mReward = findViewById(R.id.tv_reward);
        mBikeBkg = findViewById(R.id.view_back_bike);
        mRunBkg = findViewById(R.id.view_back_run);

    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Shows the invite dialog at most once, using a stored SPUtil flag; the flag is set before the
     * dialog opens, so closing it without sharing still counts. The share link needs Common.user
     * to be non-null.
     */
    public void showDiaglog(){
        /* 判断提示是否弹出过 */
        boolean runAndbikeShareAble = SPUtil.getBoolean("runAndbikeShareAble");
        if (!runAndbikeShareAble){
            SPUtil.setBoolean("runAndbikeShareAble",true);
            new RunAndBikeDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareRouterService.toShare(view.getContext(),Common.url+
                            "/invitate/shareInviteFriends.html?uuid="+ Common.user.getUuid());
                }
            }).show();
        }
    }


    /**
     * Puts the tab markers back to match fragmentChange, false meaning run and true meaning bike.
     */
    private void initData() {
        if (!fragmentChange){
            mRunBkg.setVisibility(View.VISIBLE);
            mBikeBkg.setVisibility(View.INVISIBLE);
        }else {
            mBikeBkg.setVisibility(View.VISIBLE);
            mRunBkg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_reward:
                // The network check comes first; with a connection, a logged-in user gets the
                // reward page and anyone else the login screen.
                if (NetWorkUtils.isNetworkConnected(this)){
                    if (Common.user!=null){
                        startActivity(new Intent(RunAndBikeActivity.this,ActiivtySpecialActivity.class));
                    }else{
                        startActivity(new Intent(RunAndBikeActivity.this,LoginActivity.class));
                    }
                }else {
                    Toast.makeText(this, "检测网络异常", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_run:
                fragmentChange = false;
                // Each click builds a new fragment, so replaceFragment takes its replace branch
                // and the earlier fragment's state is not kept.
                mFragment = RunFragment.newInstance();
                replaceFragment(mFragment);
                mBikeBkg.setVisibility(View.INVISIBLE);
                mRunBkg.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_bike:

                // Without a login, the bike tab opens LoginActivity with extra code "3" and leaves
                // fragmentChange and the markers on run.
                if (Common.user == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("code","3");
                    startActivity(intent);
                } else {
                    fragmentChange = true;
                    mFragment = BikeFragment.newInstance();
                    replaceFragment(mFragment);
                    mBikeBkg.setVisibility(View.VISIBLE);
                    mRunBkg.setVisibility(View.INVISIBLE);
                }
                break;
                /* 调用共享 */
            case R.id.iv_share:
                if (Common.user == null) {
                    startActivity(new Intent(RunAndBikeActivity.this, LoginActivity.class));
                } else {
                    ShareRouterService.toShare(RunAndBikeActivity.this,Common.url+
                            "/invitate/shareInviteFriends.html?uuid="+Common.user.getUuid());
                }
                break;

        }
    }

    private void intClick(View... views) {
        for (View view :views){
            view.setOnClickListener(this);
        }

        // Calls onClick with the run tab, so the listeners must be set first.
        mRun.performClick();
    }

    /**
     * replace fragment 结束当前 fragment
     * @param fragment
     */
    private void replaceFragment(Fragment fragment){
        // The transaction is committed only on the replace branch, which swaps whatever is in
        // fl_run_or_bike for the given fragment.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        if (!fragment.isAdded()){
            transaction.replace(R.id.fl_run_or_bike ,fragment);
            transaction.commit();
        }else {
            transaction.show(fragment);
        }
    }

    /**
     * 结果回调
     */
    @Override
    public void succeed() {
        // Share callbacks each show a long toast with the outcome.
        Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void cancel() {
        Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
    }

    @Override
    public void error() {
        Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Points the share result listener at the new intent and at this activity.
        ShareRouterService.setWBListener(intent,RunAndBikeActivity.this);
    }
}
