/*
 * Shows the user's riding mileage and links to other screens. On each resume, and on a pull-down
 * refresh with a user logged in, inint starts a BikePowerThread. Its reply, message 1012012, is
 * parsed into jifeed, which sets the mileage text and may open a reward dialog. The start button
 * opens a full-screen dialog that either starts a ride, passing jifeed's mileage to
 * BikeIngActivity, or opens the system accessibility settings.
 */
package com.eltara.fragment.runbike;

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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.activity.BikeIngActivity;
import com.eltara.activity.HealthMessageActivity;
import com.eltara.activity.HealthyLife_Role;
import com.eltara.activity.MyRewardActivity;
import com.eltara.activity.OnSaleAreaActivity;
import com.eltara.activity.SyllahostroyActivity;
import com.eltara.common.Common;
import com.eltara.entity.BikeEntity;
import com.eltara.thread.BikePowerThread;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.ShowDialog;
import com.eltara.utils.UILApplication;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;

import org.json.JSONException;
import org.json.JSONObject;

public class BikeFragment extends Fragment implements View.OnClickListener,PullDownScrollView.RefreshListener {

    private static final String TAG = "BikeFragment";

    private View mView;

    @ViewInject(R.id.iv_bike_show_case)
    private ImageView mImageView;

    @ViewInject(R.id.tv_bike_movement_explain)
    private TextView bikeExplain;

    @ViewInject(R.id.btn_start_bike)
    private Button mBikeStart;

    @ViewInject(R.id.tv_bike_kilo_meter)
    private TextView bikeKiloMeter;

    @ViewInject(R.id.ll_bike_history_record)
    private LinearLayout mBikeHistory;

    @ViewInject(R.id.ll_bike_health_activity)
    private LinearLayout mBikeHealthy;


    @ViewInject(R.id.sv_huadong_bike)
    private PullDownScrollView mPullDownScrollView;


    /**
     * Plain factory that builds the fragment with no arguments.
     */
    public static BikeFragment newInstance(){
        BikeFragment fragment = new BikeFragment();
        return fragment;
    }

    /**
     * Holds the latest server reply; it starts as an empty entity so the start dialog can call
     * getMileage before any load has finished.
     */
    private BikeEntity jifeed = new BikeEntity();
    /**
     * Created with no Looper, so it runs on the thread that builds the fragment; the loader's
     * reply updates the views here.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){

                case 1012012:
                    try {
                        // msg.obj is read through its string form; text that is not a JSON object
                        // throws, is only printed, and leaves the text and jifeed unchanged.
                        JSONObject json=new JSONObject(msg.obj.toString());
                        // The JSONObject is turned back into a string and bound onto a new
                        // BikeEntity with fastjson, which replaces jifeed.
                        jifeed = JSON.parseObject(json.toString(), BikeEntity.class);
                        bikeKiloMeter.setText(""+jifeed.getMileage());
                        // The reward dialog opens only when isPopup is exactly the string "1";
                        // calling equals on the literal also covers a null value.
                        if("1".equals(jifeed.getIsPopup())){
                            showDialog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so inflation, injection, refresh setup and click wiring run once per
        // fragment.
        if (mView == null){
            mView = inflater.inflate(R.layout.fragment_bike, container, false);
            ViewUtils.inject(this,mView);
            mPullDownScrollView.setRefreshListener(this);
            mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(getActivity()));
            // Registers this fragment as the click listener of all five views through the varargs
            // helper below.
            onClick(mImageView,bikeExplain,mBikeStart,mBikeHistory,mBikeHealthy);
        }
        return mView;
    }

    private void inint() {
        //判断是否有网络
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            Thread thread = new BikePowerThread(handler);
            thread.start();
        } else {
            Common.toast(UILApplication.getInstance(), "未检测到可用网络");
        }

    }
    private void showDialog(){
        ShowDialog.fiveKiloMetersDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MyRewardActivity.class));
            }
        });
    }
    /**
     * Varargs overload of onClick: a call with several views resolves here, while a call with one
     * view would pick the interface method onClick(View).
     */
    private void onClick(View...views){
        for(View view:views)
            view.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bike_show_case:
                //点击相关新闻
                startActivity(new Intent(getActivity(),HealthMessageActivity.class));
                break;
            case R.id.tv_bike_movement_explain:
                //点击跳转
                startActivity(new Intent(getActivity(),HealthyLife_Role.class).putExtra("type",5));
                break;
            case R.id.btn_start_bike:
                //点击开始
                showDialogjiangl();
                break;
            case R.id.ll_bike_history_record:
                //历史记录
                startActivity(new Intent(getActivity(),SyllahostroyActivity.class));
                break;
            case R.id.ll_bike_health_activity:
                //健康活动
                startActivity(new Intent(getActivity(),OnSaleAreaActivity.class));
                break;

        }
    }

    @Override
    public void onRefresh(final PullDownScrollView view) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(Common.user!=null)
                   inint();
                mPullDownScrollView.finishRefresh("");
            }
        }, 2000);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads, with no login check, unlike onRefresh.
        inint();
    }
    /**
     * Hold the dialog from the latest start tap; its listeners read dialogs when tapped, so they
     * dismiss that dialog.
     */
    Dialog dialogs;
    WindowManager.LayoutParams wl;
    LinearLayout has_setting,goto_setting;
    /**
     * Builds a new dialog from activity_run on each start tap, wires its close, start-ride and
     * settings actions, then shows it full screen at the bottom with an animation.
     */
    private void showDialogjiangl() {
        getView();
        LayoutInflater linf = (LayoutInflater) getActivity().getLayoutInflater();
        View imgEntryView = linf.inflate(R.layout.activity_run, null);
        has_setting = (LinearLayout) imgEntryView.findViewById(R.id.has_setting);
        goto_setting = (LinearLayout) imgEntryView.findViewById(R.id.goto_setting);
        ImageView btn_guanbi = (ImageView) imgEntryView.findViewById(R.id.btn_guanbigo);
        btn_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });
        has_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the mileage from the latest reply, or the empty entity's value if none
                // has arrived yet.
                startActivity(new Intent(getActivity(),BikeIngActivity.class).putExtra("mileage",jifeed.getMileage()));
                dialogs.dismiss();
            }
        });
        goto_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
                startActivity(intent);
                dialogs.dismiss();
            }
        });
        // Assigned before show(), so dialogs is set by the time any of the listeners above can
        // fire.
        dialogs = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialogs.setContentView(imgEntryView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        Window window = dialogs.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Applies the edited attributes: bottom gravity, full width and height, and x offset 0.
        dialogs.onWindowAttributesChanged(wl);
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }
}
