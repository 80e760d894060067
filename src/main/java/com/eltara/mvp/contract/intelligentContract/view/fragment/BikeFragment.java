/*
 * Shows a cycling screen whose mileage is reloaded from a background thread on every resume, and
 * on pull-down refresh when a user is set. BikePowerThread receives the fragment's handler and
 * reports back through a message that bikeMessageDispose parses into a BikeEntity; that updates
 * the mileage text and may open a reward dialog. Taps on the bound views are dispatched by id to
 * other activities. The start-riding button instead opens a full-screen dialog whose choices start
 * the riding activity with the last mileage or open the settings list.
 */
package com.eltara.mvp.contract.intelligentContract.view.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.OnSaleAreaActivity;
import com.eltara.mvp.contract.intelligentContract.model.BikeEntity;
import com.eltara.mvp.contract.intelligentContract.view.activity.BikeIngActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.HealthMessageActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.HealthyLife_Role;
import com.eltara.mvp.contract.intelligentContract.view.activity.MyRewardActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.SyllahostroyActivity;
import com.eltara.mvp.contract.meContract.view.activity.SettingListActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.ShowDialog;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.thread.BikePowerThread;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * use:单车的fragment
 */

public class BikeFragment extends Fragment implements View.OnClickListener, PullDownScrollView.RefreshListener {

    private static final String TAG = "BikeFragment";

    @ViewInject(R.id.tv_bike_movement_explain)              //活动说明
    private TextView bikeExplain;

    @ViewInject(R.id.tv_bike_kilo_meter)                    //公里数
    private TextView bikeKiloMeter;
    @ViewInject(R.id.ll_bike_baimingdan)                    //激活白名单
    private LinearLayout ll_bike_baimingdan;

    @ViewInject(R.id.ll_bike_health_activity)               //健康活动
    private LinearLayout mBikeHealthy;

    @ViewInject(R.id.btn_start_bike)                        //开始骑车
    private Button mBikeStart;
    @ViewInject(R.id.ll_bike_history_record)                //历史记录
    private LinearLayout mBikeHistory;
    @ViewInject(R.id.iv_bike_show_case)                     //秀一下
    private ImageView mImageView;
    @ViewInject(R.id.sv_huadong_bike)                       //滑动的scroll
    private PullDownScrollView mPullDownScrollView;
    private View mView;
    /**
     * Starts as an empty entity so the start-riding dialog can read a mileage before any response
     * arrives; each successful parse replaces the whole object.
     */
    private BikeEntity jifeed = new BikeEntity();

    public static BikeFragment newInstance() {
        final BikeFragment bikeFragment = new BikeFragment();
        return bikeFragment;
    }


    /**
     * Static and holding only a weak reference, so queued messages do not keep the fragment alive;
     * once the fragment is collected, incoming messages are dropped.
     */
    private static class BikeHandler extends Handler {

        WeakReference<BikeFragment> bikeFragmentWeakReference;

        public BikeHandler(BikeFragment bikeFragment) {
            bikeFragmentWeakReference = new WeakReference<BikeFragment>(bikeFragment);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BikeFragment bikeFragment = bikeFragmentWeakReference.get();
            if (bikeFragment == null) {
                return;
            }
            bikeFragment.bikeMessageDispose(msg);
        }
    }


    /**
     * Created during field initialisation with the no-argument Handler constructor, so it is bound
     * to the Looper of the thread that constructs the fragment, and messages are handled there.
     */
    private BikeHandler handler = new BikeHandler(this);

    /**
     * 消息处理
     *
     * @param msg
     */
    private void bikeMessageDispose(Message msg) {

        // Only this one message code is handled; any other what value falls through and is
        // ignored.
        switch (msg.what) {
            //骑行环保
            case 1012012:
                try {
                    // The payload is turned into text and re-parsed with org.json first, so
                    // malformed text raises JSONException, which is only printed and leaves the
                    // previous entity and mileage in place.
                    JSONObject json = new JSONObject(msg.obj.toString());
                    jifeed = JSON.parseObject(json.toString(),
                            BikeEntity.class);
                    // Concatenating with an empty string converts the mileage to text before it is
                    // shown.
                    bikeKiloMeter.setText(jifeed.getMileage()+"");
                    // The popup flag is compared as the string "1"; any other value keeps the
                    // reward dialog closed.
                    if (jifeed.getIsPopup().equals("1")) {
                        showDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached, so inflation, xUtils injection and listener binding run
        // only on the first call, and later calls return the same view. Injection must come before
        // the listener setup because the annotated fields stay null until inject fills them.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_bike, container, false);
            x.view().inject(this, mView);
            mPullDownScrollView.setRefreshListener(this);                       //监听
            mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(getActivity()));
            // Registers this fragment as the listener for all six views; the varargs helper below
            // does the binding, and onClick(View) dispatches by id.
            onClick(mImageView, bikeExplain, mBikeStart, mBikeHistory,mBikeHealthy,ll_bike_baimingdan);
        }
        return mView;
    }

    /**
     * 开启线程
     */
    private void inint() {

        // Called from onResume and onRefresh, so every resume starts a new request; overlapping
        // requests each post their own result, and the last one handled wins.
        if (NetWorkUtils.isNetworkConnected(getActivity())) {                                //有网络的话，请求网络，否则提示无网络
            BikePowerThread thread = new BikePowerThread(handler);
            thread.start();
        } else {
            CommonUtil.toast(UILApplication.getInstance().getContext(), "未检测到可用网络");
        }
    }

    private void showDialog() {
        // The dialog's action button leads to the reward screen.
        ShowDialog.fiveKiloMetersDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyRewardActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 绑定views
     *
     * @param views
     */
    private void onClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The Intent variable i is declared in the first case and reused by later cases, since the
        // whole switch block is one scope.
        switch (v.getId()) {
            case R.id.iv_bike_show_case:                                                        //点击秀一下
                Intent i = new Intent(getActivity(), HealthMessageActivity.class);
                startActivity(i);
                break;
            case R.id.tv_bike_movement_explain:                                                 //点击活动说明
                // Passes type 5 so the rules screen knows which description to show.
                i = new Intent(getActivity(), HealthyLife_Role.class).putExtra("type", 5);
                startActivity(i);
                break;
            case R.id.btn_start_bike:                                                           //点击开始骑行
                showDialogjiangl();
                break;
            case R.id.ll_bike_baimingdan:                                                           //点击激活白名单
                Intent intent = new Intent(getActivity(), SettingListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_bike_history_record:                                                   //点击历史记录
                i = new Intent(getActivity(), SyllahostroyActivity.class);
                startActivity(i);
                break;
            case R.id.ll_bike_health_activity:                                                   //点击健康活动

                startActivity(new Intent(getActivity(), OnSaleAreaActivity.class));
                break;
            default:
                break;

        }

    }

    @Override
    public void onRefresh(PullDownScrollView view) {

        // Waits 2000 ms, then starts a request only when Common.user is set. finishRefresh runs in
        // either case, so the pull-down indicator always resets after two seconds without waiting
        // for the asynchronous result.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Common.user != null) {
                    inint();
                }
                mPullDownScrollView.finishRefresh("");
            }
        }, 2000L);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here keeps the mileage current each time the fragment returns to the
        // foreground.
        inint();

    }
    /**
     * The button listeners read this field when clicked, not when they are created. It is assigned
     * before show, so any click dismisses the dialog built in the same call.
     */
    private Dialog dialogs;
    private WindowManager.LayoutParams windowParams;
    private LinearLayout has_setting;//去骑行
    private LinearLayout goto_setting;//去激活
    private void showDialogjiangl() {
        getView();
                  /*
        填充自定义布局
         */
        View dialogView = getActivity().getLayoutInflater().inflate(
                R.layout.activity_run, null);
        has_setting = (LinearLayout) dialogView.findViewById(R.id.has_setting);
        goto_setting = (LinearLayout) dialogView.findViewById(R.id.goto_setting);
        ImageView btn_guanbi = (ImageView) dialogView.findViewById(R.id.btn_guanbigo);
        btn_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });
        has_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the mileage from the most recently parsed response, or the initial
                // entity's value if none has arrived yet.
                Intent intent = new Intent(getActivity(), BikeIngActivity.class).putExtra("mileage",jifeed.getMileage());
                startActivity(intent);
                dialogs.dismiss();
            }
        });
        goto_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingListActivity.class);
                startActivity(intent);
                dialogs.dismiss();
            }
        });
             /*
        创建自定义样式的Dialog
         */
        dialogs = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);

        //设置dialog的内容布局
        dialogs.setContentView(dialogView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The window is stretched to full width and height, anchored at the bottom with no
        // horizontal offset, and given a slide animation. onWindowAttributesChanged applies the
        // edited attributes.
        Window window = dialogs.getWindow();
        //设置窗口弹出动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        //获得窗口属性
         windowParams = window.getAttributes();
        //设置窗口宽度为充满全屏
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为充满全屏
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口显示位置
        windowParams.gravity = Gravity.BOTTOM;
        //设置窗口的水平偏移量
        windowParams.x = 0;
        //设置窗口位置
        dialogs.onWindowAttributesChanged(windowParams);
        //设置点击外围解散
        dialogs.setCanceledOnTouchOutside(true);
        // Each tap on start riding builds and shows a new dialog.
        dialogs.show();
    }




}
