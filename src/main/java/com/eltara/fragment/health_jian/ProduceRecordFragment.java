/*
 * Drives three reward buttons on a step screen: a daily step reward, a share reward and a
 * fragment-collection reward. getdateStepNumber fetches the user's status on every resume and
 * after every claim, stores the status strings in fields and sets each button's text, background
 * and enabled state from them. onClick reads those same fields to choose between starting a claim
 * thread, opening the share activity, showing a toast or sending a logged-out user to login. Each
 * claim thread is given mHandler, whose three cases toast the returned code and then call
 * getdateStepNumber again so the buttons follow the claim.
 */
package com.eltara.fragment.health_jian;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.activity.LoginActivity;
import com.eltara.activity.ShareYouLiActivity;
import com.eltara.common.Common;
import com.eltara.thread.JInabuShareThread;
import com.eltara.thread.JInabuThread;
import com.eltara.thread.JInabusuiPianThread;
import com.eltara.utils.UILApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ProduceRecordFragment extends Fragment implements View.OnClickListener {
    private View view;
    @ViewInject(R.id.healthylife_gold_one)
    private Button healthylife_gold_one;
    @ViewInject(R.id.btn_shuipian)
    private Button btn_shuipian;
    @ViewInject(R.id.share_bushu)
    private Button share_bushu;
    /**
     * Copied from "collectStatus": "1" makes the fragment button start JInabusuiPianThread and "0"
     * shows a toast; it stays null until the first successful fetch, so until then a click by a
     * logged-in user does nothing.
     */
    String collectStatus;
    /**
     * Together with exchangeVoucher this is shown as progress on btn_shuipian while collectStatus
     * is "0".
     */
    String fragment;
    String exchangeVoucher;
    /**
     * True only when shareStatus is "1"; combined with threeTime, it decides whether the share
     * activity may open.
     */
    private  boolean shareAble = false;
    private int mStepValue;
    /**
     * Built once in initView, while getActivity() is non-null, and reused for every share launch.
     */
    private Intent mIntent;
    private boolean iszoubu = false;
    private String url_rule_img = "";
    private String url_function_img = "";
    /**
     * Time of the last accepted click. The share and fragment buttons share it, so a click on one
     * within 800 ms blocks the other.
     */
    private long lastClickTime;
    /**
     * Raw "shareStatus": "2" claims the share reward; it is null before the first fetch, so a
     * click then falls through to the toast.
     */
    private String shareMark;
    /**
     * Copied from "motionStatus": "1" lets the step button claim and "0" shows the 7500-step
     * toast.
     */
    private String gold1;
    String gold2;
    private boolean threeTime = false;
    /**
     * Set when the share activity is launched and cleared in onResume, so repeated taps before the
     * screen changes open it only once.
     */
    private boolean toNewActivity = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onCreateView calls, so injection and listener setup happen once
        // per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_jiangli, null);
            ViewUtils.inject(this, view);
            initView();
        }
        return view;
    }

    private void initView() {
        share_bushu.setOnClickListener(this);
        healthylife_gold_one.setOnClickListener(this);
        btn_shuipian.setOnClickListener(this);
        mIntent = new Intent(getActivity(), ShareYouLiActivity.class);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Unlike the other two buttons this one does not pass through isdoubleClick, so each
            // tap while gold1 is "1" starts a new JInabuThread.
            case R.id.healthylife_gold_one:
                Log.e("healthylife_gold_one","A");
                if (Common.user==null){
                    Log.e("healthylife_gold_one","A");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    Log.e("healthylife_gold_one","A");
                    // Any value other than "1" or "0" does nothing here; for such values
                    // getdateStepNumber has already disabled the button.
                    if ("1".equals(gold1)){
                        JInabuThread jInabuThread = new JInabuThread(mHandler);
                        jInabuThread.start();
                    }
                    if ("0".equals(gold1)){
                        Log.e("healthylife_gold_one","A");
                        Common.toast(UILApplication.getInstance(), "您还未走满7500步");
                    }
                }
                break;
            case R.id.share_bushu:
                if (!isdoubleClick()){
                    if (Common.user==null){
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }else {

                        // The "2" claim branch is tested first. shareAble needs shareStatus "1",
                        // so the two branches never both apply. For example, shareStatus "1" with
                        // shareStatust "3" makes threeTime false and shows the toast.
                        if ("2".equals(shareMark)){
                            JInabuShareThread jInabuShareThread = new JInabuShareThread(mHandler);
                            jInabuShareThread.start();
                        } else  if (shareAble&&threeTime)
                        {
                            if (!toNewActivity){
                                toNewActivity=true;
                                startActivity(mIntent);
                            }

                        }
                        else {
                            Common.toast(UILApplication.getInstance(), "完成每日运动后可分享");
                        }
                    }
                }
                break;
            case R.id.btn_shuipian:
                if (!isdoubleClick()){
                    if (Common.user==null){
                        // When the fragment is detached, getActivity() is null and the application
                        // context is used; starting an activity from a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        ContextWrapper mContext =null;
                        if (getActivity() == null) {
                            mContext = UILApplication.getInstance();
                        } else {
                            mContext = getActivity();
                        }
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        if (!(mContext instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        startActivity(intent);
                    }else {
                        if ("1".equals(collectStatus)){
                            JInabusuiPianThread jInabusuiPianThread = new JInabusuiPianThread(mHandler);
                            jInabusuiPianThread.start();
                        }else if ("0".equals(collectStatus)){
                            Common.toast(UILApplication.getInstance(), "您的碎片还未集齐");
                        }
                    }

                }
                break;
        }
    }
    //防止2次点击时间限制
    private boolean isdoubleClick() {
        // Returns true for a click that comes less than 800 ms after the last accepted one.
        // Rejected clicks leave lastClickTime unchanged, so the gap is measured from the last
        // accepted click: with clicks at 1000, 1500 and 1900 ms, the second is rejected (500) and
        // the third is accepted (900). A gap of zero or less counts as accepted.
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < 800) {
            flag = true;
        } else {
            lastClickTime = currentTime;
        }
        return flag;
    }
    /**
     * All three cases parse the same JSON "code" field, toast a matching text and refetch the
     * status; the first case maps 402 where the others map 300 and 501.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 102712:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String code = Common.getJsonValue(jsonObject, "code");
                        if ("200".equals(code)) {
                            Common.toast(UILApplication.getInstance(), "领取成功");
                        } else if ("402".equals(code)) {
                            Common.toast(UILApplication.getInstance(), "无红包碎片");
                        } else if ("500".equals(code)) {
                            Common.toast(UILApplication.getInstance(), "领取失效");
                        } else if ("201".equals(code)) {
                            Common.toast(UILApplication.getInstance(), "今日已领取");
                        }


                        // The refetch runs for every code, unknown ones included; only a body that
                        // fails to parse as JSON skips it.
                        getdateStepNumber();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 107124:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String code = Common.getJsonValue(jsonObject, "code");
                        if ("200".equals(code)) {
                            Common.toast(UILApplication.getInstance(), "领取成功");
                        } else if ("300".equals(code)) {
                            Common.toast(UILApplication.getInstance(), "当日还未上传步数");
                        } else if ("501".equals(code)) {
                            Common.toast(UILApplication.getInstance(), "领取失败");
                        } else if ("201".equals(code)) {
                            Common.toast(UILApplication.getInstance(), "今日已领取");
                        }
                        getdateStepNumber();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 107125:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String code = Common.getJsonValue(jsonObject, "code");
                        if ("200".equals(code)) {
                            Common.toast(UILApplication.getInstance(), "领取成功");
                        } else if ("300".equals(code)) {
                            Common.toast(UILApplication.getInstance(), "当日还未上传步数");
                        } else if ("501".equals(code)) {
                            Common.toast(UILApplication.getInstance(), "领取失败");
                        } else if ("201".equals(code)) {
                            Common.toast(UILApplication.getInstance(), "今日已领取");
                        }
                        getdateStepNumber();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private void getdateStepNumber() {
        // Needs Common.user. It is called from onResume only when a user exists, and the claim
        // threads are started only on the logged-in branches of onClick.
        String url = Common.url + "/gold/getSportsHealthInfo.html?uuid=" + Common.user.getUuid();
        // Sets a 5000 ms timeout and a cache expiry of 0, so each GET of this URL goes to the
        // server instead of reusing an earlier response.
        HttpUtils httpUtils = new HttpUtils(5000).configCurrentHttpCacheExpiry(0);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                try {
                    Common.toast(UILApplication.getInstance(), "连接超时");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    JSONObject jsonObject = new JSONObject(arg0.result);
                    String success = Common.getJsonValue(jsonObject, "success");
                    String message = Common.getJsonValue(jsonObject, "message");
                    // 步数
                    if ("true".equals(success)) {
                        JSONObject j1 = new JSONObject(Common.getJsonValue(jsonObject, "data"));
                        mStepValue = Integer.parseInt(Common.getJsonValue(j1, "healthStepNum"));
                        url_rule_img = Common.getJsonValue(j1, "ruleContentPic");
                        url_function_img = Common.getJsonValue(j1, "jianbuRulePic");
                        String stepNum = Common.getJsonValue(j1, "addVoucherNum");
                        String stepsLimit = Common.getJsonValue(j1, "stepsLimit");
                        exchangeVoucher = Common.getJsonValue(j1, "exchangeVoucher");
                        fragment = Common.getJsonValue(j1, "fragment");
                        gold2 = Common.getJsonValue(j1, "shareStatust");
                        // threeTime follows the latest response: true for any value other than "3".
                        threeTime = !gold2.equals("3");
                        gold1 = Common.getJsonValue(j1, "motionStatus");

                        collectStatus = Common.getJsonValue(j1, "collectStatus");

                        // "0" and "1" both leave the button enabled; "1" gets the highlighted
                        // background. Any other value shows it as done and disables it, which is
                        // the only disabled state among the three buttons.
                        if (gold1.equals("0")){
                            healthylife_gold_one.setText("未完成");
                            healthylife_gold_one.setEnabled(true);
                            healthylife_gold_one.setBackgroundResource(R.mipmap.btn_lingq);
                        } else if(gold1.equals("1")){
                            healthylife_gold_one.setText("领取");
                            healthylife_gold_one.setEnabled(true);
                            healthylife_gold_one.setBackgroundResource(R.mipmap.lv_back_health);
                        }else {
                            healthylife_gold_one.setText("已完成");
                            healthylife_gold_one.setEnabled(false);
                            healthylife_gold_one.setBackgroundResource(R.mipmap.btn_lingq);
                        }
                        shareMark = Common.getJsonValue(j1,"shareStatus");
                        shareAble = shareMark.equals("1");
                        // Each of the four branches leaves the share button enabled, so onClick
                        // makes the final choice. A value such as "3" shows it as done, but a tap
                        // only reaches the toast because shareAble is false.
                        if (shareMark.equals("0")){
                            share_bushu.setEnabled(true);
                            share_bushu.setBackgroundResource(R.mipmap.btn_lingq);
                            share_bushu.setText("分享");
                        } else if (shareMark.equals("1")){
                            share_bushu.setEnabled(true);
                            share_bushu.setBackgroundResource(R.mipmap.lv_back_health);
                            share_bushu.setText("分享");

                        }else if (shareMark.equals("2")){
                            share_bushu.setEnabled(true);
                            share_bushu.setBackgroundResource(R.mipmap.lv_back_health);
                            share_bushu.setText("领取");
                        } else{
                            share_bushu.setEnabled(true);
                            share_bushu.setBackgroundResource(R.mipmap.btn_lingq);
                            share_bushu.setText("已完成");
                        }

                        // While pieces are still being collected, the button shows progress; for
                        // example, fragment "2" and exchangeVoucher "5" display "2/5".
                        if (collectStatus.equals("0")) {
                            btn_shuipian.setEnabled(true);
                            btn_shuipian.setBackgroundResource(R.mipmap.lv_back_health);
                            btn_shuipian.setText(fragment + "/" + exchangeVoucher);

                        } else if (collectStatus.equals("1")) {
                            btn_shuipian.setEnabled(true);
                            btn_shuipian.setText("领取");
                            btn_shuipian.setBackgroundResource(R.mipmap.lv_back_health);
                        }else {
                            btn_shuipian.setEnabled(true);
                            btn_shuipian.setText("已完成");
                            btn_shuipian.setBackgroundResource(R.mipmap.btn_lingq);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user sees all three buttons as claimable, and any tap on them takes the
        // login path in onClick.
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
            // Clearing the flag lets the share activity open again after the user returns, and the
            // fetch refreshes all three buttons.
            toNewActivity = false;
            getdateStepNumber();
        }
    }
}
