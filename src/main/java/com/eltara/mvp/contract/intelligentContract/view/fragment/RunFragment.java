/*
 * Shows today's step count and a reward button, fed from two sources: the presenter loads the
 * server's step record and reward state into resetView, and a bound pedometer service sends step
 * counts through mCallback and RunHandler into mStepValue. The reward button follows the state in
 * mStepsType. Below the goal it asks the user to log in or to walk more. At the goal it asks the
 * presenter for the reward, and once the reward is claimed it opens the share screen. Each onPause
 * reports mStepValue for today to the presenter, and onDestroy unbinds the service and releases
 * the presenter created in init.
 */
package com.eltara.mvp.contract.intelligentContract.view.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.OnSaleAreaActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.ShareSportActivity;
import com.eltara.mvp.contract.intelligentContract.iContract.IRunPresenterContract;
import com.eltara.mvp.contract.intelligentContract.model.RunStepsDto;
import com.eltara.mvp.contract.intelligentContract.presenter.RunPresenterContractImpl;
import com.eltara.mvp.contract.intelligentContract.view.activity.HealthMessageActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.HealthyLife_Role;
import com.eltara.mvp.contract.intelligentContract.view.activity.MyRewardActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.RunAndBikeActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.SyllahostroyActivity;
import com.eltara.mvp.contract.meContract.view.activity.LoginActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.IntentToActivity;
import com.eltara.mvp.muhedakit.util.LogUtil;
import com.eltara.mvp.muhedakit.util.ShowDialog;
import com.eltara.mvp.muhedakit.util.ShowToast;
import com.eltara.pedomater.PedometerCallback;
import com.eltara.pedomater.PedometerService;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类描述：跑步骑行的Fragment
 */
public class RunFragment extends Fragment implements View.OnClickListener, PullDownScrollView.RefreshListener, IRunPresenterContract.View {
    @ViewInject(R.id.iv_run_show_case)
    private ImageView runShowCase;
    @ViewInject(R.id.ll_run_history_record)
    private LinearLayout mHistory;
    @ViewInject(R.id.ll_run_health_movement)
    private LinearLayout mMovement;
    @ViewInject(R.id.btn_run_complete)
    private Button finishGole;
    @ViewInject(R.id.tv_movement_explain)
    private TextView explainWord;
    @ViewInject(R.id.sv_huadong)
    private PullDownScrollView mPullDownScrollView;
    @ViewInject(R.id.tv_run_steps)
    private TextView scrollNumber;
    /**
     * The pattern gives a year-month-day string; onPause uses it as the healthStepTime of the step
     * report.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    Handler mhHandler = new Handler();
    private RunPresenterContractImpl mRunPresenter;
    /**
     * Starts true but is set again from Common.user on every onResume; jumpToHistory, sortUpSteps
     * and onRefresh branch on it.
     */
    private boolean isLogin = true;
    private PedometerService mService;
    /**
     * Reward state 0, 1 or 2. It is copied from the server in resetView, set to 0 in onResume when
     * nobody is logged in, and set to 2 in getReward after a granted claim.
     */
    private int mStepsType;
    /**
     * Last known step count, written both by resetView (server value) and by RunHandler (pedometer
     * value). Whichever arrived last is what onPause reports and what the share screen receives.
     */
    private int mStepValue;
    /**
     * Copied from the server in resetView; read only by sortUpGoodType to choose the share flow.
     */
    private int goldType;
    /**
     * String form of the popup flag; resetView shows the reward dialog only when it equals "1".
     */
    private String mPopAble;

    public RunFragment() {
    }

    public static RunFragment newInstance() {
        RunFragment fragment = new RunFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View mView = null;
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_run, container, false);
            x.view().inject(this, mView);
            mPullDownScrollView.setRefreshListener(this);
            mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(getActivity()));
            onClicks(finishGole, mHistory, runShowCase, mMovement, explainWord);
        }
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Creates the presenter with this fragment as its view, then binds the pedometer service. It
     * also reads the enabled state of the StartServiceBroadcast component; only an explicitly
     * disabled state triggers the toast asking the user to enable start on boot.
     */
    private void init() {
        mRunPresenter = new RunPresenterContractImpl(this);
        bindPedometerService();//绑定计步服务
        ComponentName mComponentName = new ComponentName("com.eltara", "com.eltara.pedomater.StartServiceBroadcast");
        if (getActivity().getPackageManager().getComponentEnabledSetting(mComponentName) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            CommonUtil.toast(getActivity(), "请设置星禾开机自启动");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((RunAndBikeActivity) getActivity()).showDiaglog();
        if (Common.user == null) {
            isLogin = false;
            mStepsType = 0;
            scrollNumber.setText(String.valueOf(mStepsType));
            finishGole.setText("完成5000步即可领取奖励");
        } else {
            isLogin = true;
            mRunPresenter.getRunSteps(Common.user.getUuid());//查询今日步数
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (Common.user!=null){
            String today = sdf.format(new Date());
            String param = "[{'healthStepTime':'" + today + "','healthStepNum':'" + String.valueOf(mStepValue) + "'}]";   //步数上报
            mRunPresenter.updateStepNumber(param, Common.user.getUuid());
        }
    }

    /**
     * Registers this fragment as the listener of every given view; onClick then dispatches by view
     * id.
     */
    private void onClicks(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    private void bindPedometerService() {
        // BIND_AUTO_CREATE starts the service if it is not running; mConnection receives the
        // binder once it is connected.
        getActivity().bindService(new Intent(getActivity(), PedometerService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    private void unbindPedometerService() {
        // Uses the same mConnection as bindPedometerService, which Android requires to match the
        // binding; it is called from onDestroy.
        getActivity().unbindService(mConnection);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_movement_explain://说明按钮
                startActivity(new Intent(getActivity(), HealthyLife_Role.class).putExtra("type", 4));
                break;
            case R.id.iv_run_show_case://走遍全国
                startActivity(new Intent(getActivity(), HealthMessageActivity.class));
                break;
            case R.id.btn_run_complete://分享完成
                sortUpSteps();
                break;
            case R.id.ll_run_history_record://历史记录
                jumpToHistory();
                break;
            case R.id.ll_run_health_movement://健康行动
                IntentToActivity.skipActivity(getActivity(), OnSaleAreaActivity.class);
                break;
        }

    }

    /**
     * 查看历史纪录
     */
    private void jumpToHistory() {
        if (!isLogin) {
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("code", "3");
            IntentToActivity.skipActivityAndValue(getActivity(), LoginActivity.class, hashMap);
        } else {
            IntentToActivity.skipActivity(getActivity(), SyllahostroyActivity.class);
        }
    }

    /**
     * 分享奖励
     */
    private void sortUpSteps() {
        // mStepsType comes from resetView (0 under 5000 steps, 1 reward claimable, 2 claimed) or
        // is forced to 0 or 2 locally. A claim (1) is answered in getReward, which moves it to 2
        // once granted.
        switch (mStepsType) {
            // Reached by logged-out users because onResume forces 0. They go to the login screen,
            // while logged-in users get a toast that the 5000 steps are not yet reached.
            case 0:
                if (!isLogin) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    toastMessage("您还未走满5000步");
                }
                break;
            case 1:
                mRunPresenter.getStepsReward(Common.user.getUuid());
                break;
            case 2:
                sortUpGoodType();
                break;
        }
    }

    /**
     * goldType 1 opens the share screen at once, and 7 opens it only from the stepsShare dialog's
     * button. Any other value does nothing. Both paths pass the count under the extra key
     * "mStepValue".
     */
    private void sortUpGoodType() {
        if (goldType == 1) {
            Intent intent = new Intent(getActivity(), ShareSportActivity.class);
            intent.putExtra("mStepValue", mStepValue);
            startActivity(intent);
        } else if (goldType == 7) {
            ShowDialog.stepsShare(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ShareSportActivity.class);
                    intent.putExtra("mStepValue", mStepValue);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onRefresh(PullDownScrollView view) {
        if (isLogin) {
            mRunPresenter.getRunSteps(Common.user.getUuid());
            mPullDownScrollView.finishRefresh("");
        }

    }

    @Override
    public void showProgressDialog() {
        CommonUtil.showLoaddingWithoutThread(getActivity());
    }

    @Override
    public void hideProgressDialog(int type) {
        CommonUtil.dismissLoadding();
    }

    @Override
    public void toastMessage(String message) {
        ShowToast.shortTime(message);
    }

    @Override
    public void resetView(RunStepsDto mRunStepsDto) {
        mStepsType = mRunStepsDto.getReceiveGold();//领取金币类型 0-未走满5000步 1-已走满5000步 2-已经领取
        mStepValue = mRunStepsDto.getHealthStepNum();//记录步数
        SPUtil.setInt("mCount",mStepValue);
        goldType = mRunStepsDto.getGoldType();//金币类型
        // String.valueOf lets the flag be compared with "1" below whatever its type, e.g. an int 1
        // becomes "1".
        mPopAble = String.valueOf(mRunStepsDto.getIs_popup());//是否弹框
        finishGole.setText(mStepsType == 0 ? "完成5000步即可领取奖励" : "分享步数领取奖励");
        scrollNumber.setText(String.valueOf(mStepValue));
        if ("1".equals(mPopAble)) {
            ShowDialog.fiveKiloMetersDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), MyRewardActivity.class));
                }
            });
        }
    }

    @Override
    public void updataSteps(boolean isSuccess) {
        String message = isSuccess ? "健步数据上传成功" : "健步数据上传失败";
        LogUtil.e(message);
    }

    @Override
    public void getReward(String resultStr) {
        // A refused claim (success not "true", e.g. already claimed) only shows the server's
        // message. A granted one marks the reward as claimed, so the next button tap goes to
        // sortUpGoodType instead of claiming again.
        try {
            JSONObject json = new JSONObject(resultStr);
            if (!"true".equals(Common.getJsonValue(json, "success"))) {
                toastMessage(Common.getJsonValue(json, "message"));
                return;
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is only logged; mStepsType stays 1, so the next tap
            // claims again.
            e.printStackTrace();
            return;
        }
        mStepsType = 2;
        finishGole.setText("分享步数领取奖励");
        Intent intent = new Intent(getActivity(), ShareSportActivity.class);
        intent.putExtra("mStepValue", mStepValue);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindPedometerService();
        mRunPresenter.destory();

    }

    @Override
    public void error() {
        toastMessage("网络异常");
    }

    /**
     * Forwards each step count as a message with what 1 and the count in arg1, so mStepValue is
     * written by mHandler's thread. mHandler is initialised later in field order but is read only
     * when a callback arrives. Calorie updates are ignored.
     */
    private PedometerCallback mCallback = new PedometerCallback() {

        @Override
        public void stepsChanged(int value) {
            mHandler.sendMessage(mHandler.obtainMessage(1, value, 0));
        }

        @Override
        public void caloriesChanged(float value) {

        }
    };
    /**
     * Holds the fragment weakly so queued messages do not keep it alive; messages that arrive
     * after it is collected are dropped. Only what 1 is handled, by storing arg1 as the step
     * count.
     */
    private static class RunHandler extends Handler {
        WeakReference<RunFragment> runFragmentWeakReference;

        public RunHandler(RunFragment runFragment) {
            runFragmentWeakReference = new WeakReference<>(runFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RunFragment runFragment = runFragmentWeakReference.get();
            if (runFragment != null) {
                switch (msg.what) {
                    case 1:
                        runFragment.mStepValue = msg.arg1;
                      LogUtil.e("RunFragment "+runFragment.mStepValue);
                        break;
                    default:
                        break;
                }
            }

        }
    }
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs the
     * fragment.
     */
    private RunHandler mHandler = new RunHandler(this);

    /**
     * 计步服务连接
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mService = ((PedometerService.PedometerBinder) service).getService();
            mService.registerCallback(mCallback);
            mService.reloadSettings();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mService = null;
        }
    };
}
