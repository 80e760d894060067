/*
 * Shows today's step count and the walking-reward state in a fragment, backed by a server and a
 * local pedometer service. On each resume it loads the server's step and reward state, or resets
 * the screen when no user is logged in, and binds the pedometer service. On pause it unbinds and
 * uploads the count on a background thread. The service callback passes counts through a Handler
 * into mStepValue, which later loads and uploads use. mStepsType, set by the server reply or by a
 * successful claim, decides what the completion button does.
 */
package com.eltara.fragment.runbike;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.activity.HealthMessageActivity;
import com.eltara.activity.HealthyLife_Role;
import com.eltara.activity.LoginActivity;
import com.eltara.activity.OnSaleAreaActivity;
import com.eltara.activity.RunAndBikeActivity;
import com.eltara.activity.ShareSportActivity;
import com.eltara.activity.SyllahostroyActivity;
import com.eltara.common.Common;
import com.eltara.entity.RunStepsEntity;
import com.eltara.pedomater.PedometerCallback;
import com.eltara.pedomater.PedometerService;
import com.eltara.utils.ShowDialog;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RunFragment extends Fragment implements View.OnClickListener, PullDownScrollView.RefreshListener {
    private static final String TAG = "RunFragment";
    private View mView;
    @ViewInject(R.id.tv_run_steps)
    private TextView scrollNumber;
    @ViewInject(R.id.btn_run_complete)
    private Button finishGole;
    //历史记录布局
    @ViewInject(R.id.ll_run_history_record)
    private LinearLayout mHistory;
    //健康云平台布局
    @ViewInject(R.id.ll_run_health_movement)
    private LinearLayout mMovement;
    @ViewInject(R.id.iv_run_show_case)
    private ImageView runShowCase;
    @ViewInject(R.id.tv_movement_explain)
    private TextView explainWord;
    @ViewInject(R.id.sv_huadong)
    private PullDownScrollView mPullDownScrollView;
    /**
     * Counter that runnable3 walks up toward mStepValue.
     */
    private int addsteps = 0;
    private int x = 0;
    private int y = 0;
    private int pros = 0;
    /**
     * Calories from the last successful step-info reply; written there and not read elsewhere in
     * this class.
     */
    private double colories;
    //服务
    private PedometerService mService;
    //当前步数
    private int mStepValue;
    //达标类型 0 未达标 1 完成 2分享
    private int mStepsType;
    //奖励类型 1 运动金 7 分享
    private int goldType;
    //时间转换
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Created without a Looper, so it posts to the looper of the thread that builds the fragment;
     * runnable2 and runnable3 run there.
     */
    Handler mhHandler = new Handler();
    Runnable runnable3 = new Runnable() {
        @Override
        public void run() {
            // Moves by 10 while the gap exceeds 10, then by 1. Example: from 0 to a target of 23
            // the passes give 10, 20, 21, 22, 23, and then it stops.
            if (addsteps < mStepValue) {
                if ((mStepValue - addsteps) > 10) {
                    addsteps += 10;
                } else {
                    addsteps += 1;
                }
                // Requeued with no delay, so each pass runs right after the current message until
                // the target is reached.
                mhHandler.post(runnable3);
            }

        }

    };

    Runnable runnable2 = new Runnable() {

        @Override
        public void run() {
            // Raises pros by one every 100 ms until it reaches y.
            if (pros < y) {
                pros += 1;
                mhHandler.postDelayed(runnable2, 100);
            }

        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so inflation, injection and listener setup happen only once
        // per fragment instance; later calls return the same tree.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_run, container, false);
            // Fills the @ViewInject fields from mView; it must run before the next lines, which
            // use mPullDownScrollView and the click targets.
            ViewUtils.inject(this, mView);
            mPullDownScrollView.setRefreshListener(this);
            mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(getActivity()));
            onClicks(finishGole, mHistory, runShowCase, mMovement, explainWord);
        }
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //查看开机自启动是否关闭
        ComponentName mComponentName = new ComponentName("com.eltara", "com.eltara.pedomater.StartServiceBroadcast");
        // Checks the boot receiver's state; only an explicit DISABLED state triggers the hint, so
        // the default state stays silent.
        int enabled = getActivity().getPackageManager().getComponentEnabledSetting(mComponentName);
        if (enabled == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            Common.toast(getActivity(), "请设置睦合达开机自启动");
        }
    }

    /**
     * Registers this fragment as the click listener of every view given.
     */
    private void onClicks(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public static RunFragment newInstance() {
        RunFragment fragment = new RunFragment();
        return fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_movement_explain:
                startActivity(new Intent(getActivity(), HealthyLife_Role.class).putExtra("type", 4));
                break;
            case R.id.iv_run_show_case:
                startActivity(new Intent(getActivity(), HealthMessageActivity.class));
                break;
            case R.id.btn_run_complete:
                // Any mStepsType other than 0, 1 or 2 makes the button do nothing.
                switch (mStepsType) {
                    case 0://未达标
                        if (Common.user == null) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            toast("您还未走满5000步");
                        }
                        break;
                    // getStepsReward's callbacks start ShareSportActivity when the claim is
                    // granted or the request fails.
                    case 1://赚钱
                        getStepsReward();
                        break;
                    case 2://分享
                        // goldType 1 opens the share screen at once; 7 asks first through a
                        // dialog; any other value does nothing.
                        if (goldType == 1) {
                            intent = new Intent(getActivity(), ShareSportActivity.class);
                            startActivity(intent);
                        } else if (goldType == 7) {
                            ShowDialog.stepsShare(getActivity(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), ShareSportActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                        break;
                }
                break;
            case R.id.ll_run_history_record:
                // A logged-out user goes to login with code "3" instead of the history screen.
                if (Common.user == null) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("code", "3");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), SyllahostroyActivity.class));
                }
                break;
            case R.id.ll_run_health_movement:
                startActivity(new Intent(getActivity(), OnSaleAreaActivity.class));
                break;
        }
    }

    /**
     * 领取赚钱类型步数奖励
     */
    private void getStepsReward() {
        // Reads Common.user without a null check; case 1 is reached only after a logged-in
        // step-info reply set mStepsType to 1.
        String url = Common.url + "/gold/receiveWalkingPaceGold.html?uuid=" + Common.user.getUuid();
        // 5000 ms timeout; cache expiry 0 keeps the GET from being answered from cache.
        HttpUtils httpUtils = new HttpUtils(5000).configCurrentHttpCacheExpiry(0);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // The reply can arrive after the fragment is detached; getActivity() is then null
                // and the callback returns early.
                if (getActivity() == null) return;
                Intent intent = new Intent(getActivity(), ShareSportActivity.class);
                startActivity(intent);
                Common.toast(getActivity(), "连接超时");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a reply with success "true" moves the state to 2. A refusal shows the
                    // server's message and leaves the state as it was.
                    String success = Common.getJsonValue(jsonObject, "success");
                    String message = Common.getJsonValue(jsonObject, "message");
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    if ("true".equals(success)) {
                        //领取成功后 状态变为分享
                        mStepsType = 2;
                        finishGole.setText("分享步数领取奖励");
                        Intent intent = new Intent(getActivity(), ShareSportActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取当前步数信息
     */
    private void getdateStepNumber() {
        // Without a user no request is sent, and the count-up and display below are skipped too.
        if (Common.user != null) {
            String url = Common.url + "/rp/healthStep/appInfo.html?uuid="
                    + Common.user.getUuid();
            HttpUtils httpUtils = new HttpUtils(5000).configCurrentHttpCacheExpiry(0);
            httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException error, String msg) {
                    if (getActivity() == null) return;
                    Common.toast(getActivity(), "连接超时");
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        String json = responseInfo.result;
                        RunStepsEntity stepNumber = new Gson().fromJson(json, RunStepsEntity.class);
                        // Only code "200" overwrites the reward state and counts. With any other
                        // code, mStepValue keeps its previous value, such as the last pedometer
                        // count, and that value is still shown below.
                        if ("200".equals(stepNumber.getCode())) {
                            mStepsType = stepNumber.getData().getReceiveGold();
                            mStepValue = stepNumber.getData().getHealthStepNum();
                            colories = stepNumber.getData().getHealthKL();
                            goldType = stepNumber.getData().getGoldType();
                            //0 未达标 1 赚钱 2 分享
                            switch (mStepsType) {
                                case 0:
                                    finishGole.setText("完成5000步即可领取奖励");
                                    break;
                                case 1:
                                    finishGole.setText("分享步数领取奖励");
                                    break;
                                case 2:
                                    finishGole.setText("分享步数领取奖励");
                                    break;
                            }
                        }
                        // Shows the final value at once, then starts runnable3 counting addsteps
                        // up toward it.
                        showSteps(mStepValue);
                        mhHandler.post(runnable3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

        }
    }

    //设置步数显示
    private void showSteps(int stepValue) {
        // Concatenating with "" gives the decimal text; 4321 shows as "4321".
        scrollNumber.setText(stepValue + "");
    }

    //提交当前步数
    private void updateStepNumber() {
        // The count is sent as a quoted string inside a one-element array, keyed by today's date
        // in yyyy-MM-dd. For example, 4321 steps gives 'healthStepNum':'4321'.
        String today = sdf.format(new Date());
        final String param = "[{'healthStepTime':'" + today
                + "','healthStepNum':'" + String.valueOf(mStepValue) + "'}]";
        final String url = Common.url + "/rp/healthStep/uploadSteps.html";
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("params", param));
        // uuid is left out for a logged-out user; onPause only calls this with a user present.
        if (Common.user != null)
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
        // The network call runs off the main thread. The url and params are final locals built
        // beforehand, so later changes to mStepValue do not affect this upload.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    com.eltara.utils.HttpUtils.getHttpClient();
                    String[] respone = com.eltara.utils.HttpUtils.doPost(url, params);
                    // Index 0 holds the status code and index 1 the body. Only a "200" status with
                    // success "true" is logged, and every failure ends silently.
                    if ("200".equals(respone[0])) {
                        JSONObject json = new JSONObject(respone[1]);
                        String success = Common.getJsonValue(json, "success");
                        String message = Common.getJsonValue(json, "message");
                        if ("true".equals(success)) {
                            Log.e("tag", "--------++++++上传成功++++++++++++++" + message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((RunAndBikeActivity)getActivity()).showDiaglog();
        // A logged-out user sees 0 steps and the not-reached state without any request.
        if (Common.user == null) {
            showSteps(0);
            mStepsType = 0;
            finishGole.setText("完成5000步即可领取奖励");
        } else {
            getdateStepNumber();
        }
        // Binds on every resume, which pairs with the unbind in onPause.
        bindPedometerService();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unbinding first stops further callbacks, so the upload sends the last count the handler
        // stored.
        unbindPedometerService();
        if (Common.user != null) {
            updateStepNumber();
        }
    }


    //绑定计步器服务
    private void bindPedometerService() {
        // BIND_AUTO_CREATE starts the service if it is not already running.
        getActivity().bindService(new Intent(getActivity(), PedometerService.class),
                mConnection, Context.BIND_AUTO_CREATE);
    }

    //解绑计步器服务
    private void unbindPedometerService() {
        getActivity().unbindService(mConnection);
    }

    /**
     * Message 1 carries the new step count in arg1; other message codes are ignored. It updates
     * only the field, not the text view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mStepValue = msg.arg1;
                    break;
            }
        }
    };

    private PedometerCallback mCallback = new PedometerCallback() {
        @Override
        public void stepsChanged(int value) {
            // Passes the count as a message, so mStepValue is written on mHandler's thread rather
            // than the caller's.
            mHandler.sendMessage(mHandler.obtainMessage(1, value, 0));
        }

        @Override
        public void caloriesChanged(float value) {

        }
    };

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast works only when the binder is the service's local PedometerBinder in the
            // same process.
            mService = ((PedometerService.PedometerBinder) service).getService();
            // The callback is registered before the settings reload, so step changes from then on
            // reach mCallback.
            mService.registerCallback(mCallback);
            mService.reloadSettings();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Only drops the service reference; the callback registration is not undone here.
            mService = null;
        }
    };

    private void toast(String words) {
        Toast.makeText(getActivity(), words, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh(PullDownScrollView view) {
        // Waits 2000 ms, then starts a step-info request and ends the refresh animation at once
        // without waiting for the reply; a logged-out user just sees the animation end.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (Common.user != null) {
                    getdateStepNumber();
                }
                mPullDownScrollView.finishRefresh("");

            }
        }, 2000);
    }
}
