/*
 * Shows three reward buttons, for the step goal, for sharing, and for collecting fragments, whose
 * labels and click behaviour follow status fields fetched from the sports-health endpoint.
 * onResume either shows default labels for a logged-out user or calls getdateStepNumber, whose
 * response parseNetData stores in fields and reflects on the buttons. onClick reads those fields
 * to open LoginActivity, start one of three claim threads, open ShareYouLiActivity, or show a
 * toast. Each claim thread replies through mHandler, which toasts the result code and fetches the
 * statuses again, so the buttons refresh after every claim.
 */
package com.eltara.mvp.contract.intelligentContract.view.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.ShareYouLiActivity;
import com.eltara.mvp.contract.meContract.view.activity.LoginActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.thread.JInabuShareThread;
import com.eltara.thread.JInabuThread;
import com.eltara.thread.JInabusuiPianThread;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 获取积分记录
 */
public class ProduceRecordFragment extends Fragment implements View.OnClickListener {
    private View view;
    @ViewInject(R.id.btn_shuipian)
    private Button btn_shuipian;
    @ViewInject(R.id.healthylife_gold_one)
    private Button healthylife_gold_one;
    @ViewInject(R.id.share_bushu)
    private Button share_bushu;
    /**
     * Built once in initView and reused for every launch of the share screen.
     */
    private Intent mIntent;
    private int mStepValue;
    private boolean iszoubu = false;
    private String url_rule_img = "";
    private String url_function_img = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.activity_jiangli, null);
            x.view().inject(this, view);
            initView();
        }
        return view;
    }

    /*
  * 初始化控件
  * */
    private void initView() {
        share_bushu.setOnClickListener(this);
        healthylife_gold_one.setOnClickListener(this);
        btn_shuipian.setOnClickListener(this);
        mIntent = new Intent(getActivity(), ShareYouLiActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Until the first response, gold1 is null, so neither branch below runs; "1" starts
            // the claim thread, "0" shows the 7500-step toast, and any other status does nothing.
            case R.id.healthylife_gold_one:
                Log.e("healthylife_gold_one", "A");
                if (Common.user == null) {
                    Log.e("healthylife_gold_one", "A");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Log.e("healthylife_gold_one", "A");
                    if ("1".equals(gold1)) {
                        JInabuThread jInabuThread = new JInabuThread(mHandler);
                        jInabuThread.start();
                    }

                    if ("0".equals(gold1)) {
                        Log.e("healthylife_gold_one", "A");
                        CommonUtil.toast(UILApplication.getInstance().getContext(), "您还未走满7500步");
                    }
                }
                break;
            case R.id.share_bushu:
                // Taps closer than 800 ms to the last accepted tap are ignored here, and the same
                // check guards the fragment button.
                if (!isdoubleClick()) {
                    if (Common.user == null) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        // Status "2" claims the share reward through JInabuShareThread; otherwise
                        // the share screen opens only if shareAble (status "1") and threeTime
                        // (shareStatust is not "3") both hold.
                        if ("2".equals(shareMark)) {
                            JInabuShareThread jInabuShareThread = new JInabuShareThread(mHandler);
                            jInabuShareThread.start();
                        } else if (shareAble && threeTime) {
                            // toNewActivity lets the share screen open at most once until onResume
                            // clears the flag for a logged-in user.
                            if (!toNewActivity) {
                                toNewActivity = true;
                                startActivity(mIntent);
                            }
                        } else {
                            CommonUtil.toast(UILApplication.getInstance().getContext(), "完成每日运动后可分享");
                        }
                    }
                }
                break;
            case R.id.btn_shuipian:
                if (!isdoubleClick()) {
                    if (Common.user == null) {
                        Intent intent;
                        // When the fragment is detached, getActivity is null, so the application
                        // context is used instead.
                        Context context = getActivity() == null ? UILApplication.getInstance().getContext() : getActivity();
                        intent = new Intent(context,LoginActivity.class);
                        // Starting an activity from a context that is not an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        startActivity(intent);
                    } else {
                        // collectStatus "1" starts the fragment claim thread, "0" toasts that the
                        // fragments are incomplete, and any other value, including null before the
                        // first load, does nothing.
                        if ("1".equals(collectStatus)) {
                            JInabusuiPianThread mThread = new JInabusuiPianThread(mHandler);
                            mThread.start();
                        } else if ("0".equals(collectStatus)) {
                            CommonUtil.toast(UILApplication.getInstance().getContext(), "您的碎片还未集齐");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Time of the last accepted tap; it starts at 0, so the first tap always passes.
     */
    private long lastClickTime;

    private boolean isdoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // For example, with the last accepted tap at 1000 and this tap at 1500, timeD is 500, so
        // it returns true without updating lastClickTime; the 800 ms window is always measured
        // from the last accepted tap.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    private void getdateStepNumber() {
        // Dereferences Common.user, so it may run only for a logged-in user; onResume checks this,
        // and the handler calls come from claim threads that onClick starts only for a logged-in
        // user.
        String URL = Common.url + "/gold/getSportsHealthInfo.html?uuid=" + Common.user.getUuid();
        RequestParams mRequestParams = new RequestParams(URL);
        HttpUtil.sendGet(getActivity(), mRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The callback runs on the main thread, so parseNetData can update the buttons
                // directly.
                parseNetData(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a request error the buttons keep their previous state, and only a timeout
                // toast is shown.
                CommonUtil.toast(getActivity(), "连接超时");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * These fields cache the latest server statuses and are read by onClick, so a click before the
     * first successful response sees null or false values.
     */
    String exchangeVoucher;
    String fragment;
    private boolean threeTime;
    private boolean shareAble;
    private String gold1;
    private String shareMark;
    String gold2;
    String collectStatus;
    private boolean toNewActivity;

    private void parseNetData(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String success = Common.getJsonValue(jsonObject, "success");
            Common.getJsonValue(jsonObject, "message");
            // Only a response whose success field is the string "true" updates anything; any other
            // value leaves every field and button as it was.
            if ("true".equals(success)) {
                JSONObject jsonDate = new JSONObject(Common.getJsonValue(jsonObject, "data"));
                mStepValue = Integer.parseInt(Common.getJsonValue(jsonDate, "healthStepNum"));
                url_rule_img = Common.getJsonValue(jsonDate, "ruleContentPic");
                url_function_img = Common.getJsonValue(jsonDate, "jianbuRulePic");
                Common.getJsonValue(jsonDate, "addVoucherNum");
                Common.getJsonValue(jsonDate, "stepsLimit"); /*  获取助力步数*/
                exchangeVoucher = Common.getJsonValue(jsonDate, "exchangeVoucher");
                fragment = Common.getJsonValue(jsonDate, "fragment");
                gold2 = Common.getJsonValue(jsonDate, "shareStatust");
                // shareStatust "3" blocks opening the share screen even when shareStatus allows
                // sharing.
                threeTime = !gold2.equals("3");
                gold1 = Common.getJsonValue(jsonDate, "motionStatus");
                collectStatus = Common.getJsonValue(jsonDate, "collectStatus");
                // motionStatus "0" shows the incomplete label but stays tappable for the toast,
                // "1" shows the claim label, and any other value shows done and disables the
                // button.
                if (gold1.equals("0")) {
                    healthylife_gold_one.setText("未完成");
                    healthylife_gold_one.setEnabled(true);
                    healthylife_gold_one.setBackgroundResource(R.mipmap.btn_lingq);
                } else if (gold1.equals("1")) {
                    healthylife_gold_one.setText("领取");
                    healthylife_gold_one.setEnabled(true);
                    healthylife_gold_one.setBackgroundResource(R.mipmap.lv_back_health);
                } else {
                    healthylife_gold_one.setText("已完成");
                    healthylife_gold_one.setEnabled(false);
                    healthylife_gold_one.setBackgroundResource(R.mipmap.btn_lingq);
                }
                shareMark = Common.getJsonValue(jsonDate, "shareStatus");
                // The share button stays enabled in every branch below, so clicks always reach
                // onClick, which applies the status rules.
                shareAble = shareMark.equals("1");
                if (shareMark.equals("0")) {/*步数分享状态  0:不能分享  1:能分享 2:分享可领取*/
                    share_bushu.setEnabled(true);
                    share_bushu.setBackgroundResource(R.mipmap.btn_lingq);
                    share_bushu.setText("分享");
                } else if (shareMark.equals("1")) {
                    share_bushu.setEnabled(true);
                    share_bushu.setBackgroundResource(R.mipmap.lv_back_health);
                    share_bushu.setText("分享");
                } else if (shareMark.equals("2")) {
                    share_bushu.setEnabled(true);
                    share_bushu.setBackgroundResource(R.mipmap.lv_back_health);
                    share_bushu.setText("领取");
                } else {
                    share_bushu.setEnabled(true);
                    share_bushu.setBackgroundResource(R.mipmap.btn_lingq);
                    share_bushu.setText("已完成");
                }
                // With status "0" the label shows progress as fragment/exchangeVoucher, for
                // example "3/10" when fragment is "3" and exchangeVoucher is "10".
                if (collectStatus.equals("0")) {
                    btn_shuipian.setEnabled(true);
                    btn_shuipian.setBackgroundResource(R.mipmap.lv_back_health);
                    btn_shuipian.setText(fragment + "/" + exchangeVoucher);
                } else if (collectStatus.equals("1")) {
                    btn_shuipian.setEnabled(true);
                    btn_shuipian.setText("领取");
                    btn_shuipian.setBackgroundResource(R.mipmap.lv_back_health);
                } else {
                    btn_shuipian.setEnabled(true);
                    btn_shuipian.setText("已完成");
                    btn_shuipian.setBackgroundResource(R.mipmap.btn_lingq);
                }
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread; each case parses the claim thread's JSON reply, toasts a message
     * for the known codes, and silently ignores any other code.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                /**
                 * 集碎片
                 */
                case 102712:

                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String code = Common.getJsonValue(jsonObject, "code");
                        if ("200".equals(code)) {/*请求成功*/
                            CommonUtil.toast(UILApplication.getInstance().getContext(), "领取成功");
                        } else if ("402".equals(code)) {
                            CommonUtil.toast(UILApplication.getInstance().getContext(), "无红包碎片");
                        } else if ("500".equals(code)) {
                            CommonUtil.toast(UILApplication.getInstance().getContext(), "领取失效");
                        } else if ("201".equals(code)) {
                            CommonUtil.toast(UILApplication.getInstance().getContext(), "今日已领取");
                        }
                        // Fetches the statuses again after any parsed reply, so button labels
                        // reflect the claim; a JSON parse failure skips this refresh.
                        getdateStepNumber();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                /**
                 * 运动健步
                 */
                case 107124:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String code = Common.getJsonValue(jsonObject, "code");
                        if ("200".equals(code)) {
                            CommonUtil.toast(UILApplication.getInstance().getContext(), "领取成功");
                        } else if ("300".equals(code)) {
                            CommonUtil.toast(UILApplication.getInstance().getContext(), "当日还未上传步数");
                        } else if ("501".equals(code)) {
                            CommonUtil.toast(UILApplication.getInstance().getContext(), "领取失败");
                        } else if ("201".equals(code)) {
                            CommonUtil.toast(UILApplication.getInstance().getContext(), "今日已领取");
                        }
                        // Same code handling as the share claim below; unlisted codes show no
                        // toast but still trigger the refresh.
                        getdateStepNumber();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                /**
                 * 分享运动健步
                 */
                case 107125:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String code = Common.getJsonValue(jsonObject, "code");
                        if ("200".equals(code)) {
                            CommonUtil.toast(UILApplication.getInstance().getContext(), "领取成功");
                        } else if ("300".equals(code)) {
                            CommonUtil.toast(UILApplication.getInstance().getContext(), "当日还未上传步数");

                        } else if ("501".equals(code)) {
                            CommonUtil.toast(UILApplication.getInstance().getContext(), "领取失败");
                        } else if ("201".equals(code)) {
                            CommonUtil.toast(UILApplication.getInstance().getContext(), "今日已领取");

                        }
                        // Refreshes the statuses so the share button leaves the claim state after
                        // a successful claim.
                        getdateStepNumber();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user sees every button in its claim state, so any tap goes through
        // onClick's login check and opens LoginActivity.
        if (Common.user == null) {
            healthylife_gold_one.setText("领取");
            healthylife_gold_one.setEnabled(true);
            healthylife_gold_one.setBackgroundResource(R.mipmap.lv_back_health);
            btn_shuipian.setEnabled(true);
            btn_shuipian.setText("领取");
            btn_shuipian.setBackgroundResource(R.mipmap.lv_back_health);
            share_bushu.setEnabled(true);
            share_bushu.setBackgroundResource(R.mipmap.lv_back_health);
            share_bushu.setText("领取");
            iszoubu = true;
        } else {
            // Allows the share screen to open again after returning, then reloads all statuses.
            toNewActivity = false;
            getdateStepNumber();
        }
    }
}
