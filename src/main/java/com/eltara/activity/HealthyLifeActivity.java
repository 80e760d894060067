/*
 * Shows the user's daily step count and reward progress, keeps a live step value from a bound
 * pedometer service, and lets the user share reward or invite content to WeChat and Weibo. Each
 * resume looks up the views, fetches today's step summary from the server when a user is logged
 * in, builds the two tab pages once, and binds the pedometer service. Each pause unbinds the
 * service and uploads the current step value. The field mStepValue is shared: the server response
 * and the service callback both write it, and the upload reads whichever wrote last. Sharing runs
 * in two steps: a request fills the share content fields, then a bottom dialog sends its button
 * clicks back through onClick to the WeChat or Weibo sender.
 */
package com.eltara.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.eltara.mvp.contract.meContract.view.activity.LoginActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.HealthMessageActivity;
import com.eltara.mvp.base.BaseActivity;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.widget.dialog.HealthyGold_Dialog;
import com.eltara.mvp.contract.homepageContract.model.ShapeRed;
import com.eltara.mvp.contract.intelligentContract.view.fragment.MeiRiKcaoFragment;
import com.eltara.mvp.contract.intelligentContract.view.fragment.ProduceRecordFragment;
import com.eltara.pedomater.PedometerCallback;
import com.eltara.pedomater.PedometerService;
import com.eltara.mvp.muhedakit.util.CouponTabUtils1;
import com.eltara.utils.ScrollNumber.MultiScrollNumber;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 健步金
 *
 */
public class HealthyLifeActivity extends BaseActivity implements View.OnClickListener, IWeiboHandler.Response, PullDownScrollView.RefreshListener {
    private static final String TAG = "HealthyLifeActivity";
    /**
     * Key used to create and register the WeChat API in onCreate before any request is sent.
     */
    private String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;

    /**
     * Weibo share API, created in onCreate; it sends share requests and parses the results that
     * come back.
     */
    private IWeiboShareAPI API = null;
    private String APP_KEY = "YOUR_WEIBO_APP_KEY";
    @ViewInject(R.id.sv_huadong)
    private PullDownScrollView mPullDownScrollView;
    /**
     * Stays null until the first resume, and is used as the sign that the tab pages already exist.
     */
    private CouponTabUtils1 couponTabUtils;
    private LinearLayout lv_renwu, lv_jiangli;
    private Dialog dialog, mDialog;
    private ImageView tv_wentimiaoshu;
    @ViewInject(R.id.healthlylife_back)
    private ImageView back;
    @ViewInject(R.id.healthlylife_invitation_friend)
    private TextView invitation_friend;
    private ProduceRecordFragment shopFrag;
    private MeiRiKcaoFragment available;
    private RadioGroup rg;
    private RadioButton rb2, rb1;
    private int totalNum;
    /**
     * Pages handed to CouponTabUtils1, in the order shopFrag then available; filled once.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    @ViewInject(R.id.healthylife_gold_one)
    private ImageView healthylife_gold_one;
    @ViewInject(R.id.mn_show_steps)
    private MultiScrollNumber scrollNumber;
    private PedometerService mService;
    /**
     * Latest step count, written by the server fetch and by the service callback through mHandler,
     * and read by the upload and both counting runnables.
     */
    private int mStepValue;
    private int num = 0;
    private int x = 0;
    private int progress = 0;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e(TAG, "handleMessage: " + msg.arg1);
                    mStepValue = msg.arg1;
                    break;
            }
        }
    };
    /**
     * Shared handler that schedules the two counting runnables on the main thread.
     */
    Handler mhHandler = new Handler();
    int addsteps = 0;
    /**
     * Moves addsteps toward mStepValue by 10 per pass while it is more than 10 away, then by 1 per
     * pass, and reposts itself with no delay until they are equal. From 0 to 25 it goes 10, 20, 21
     * through 25, which is seven passes. addsteps is never reset, so a later fetch continues from
     * the last value, and it stops at once if mStepValue is lower.
     */
    Runnable runnable3 = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "run: " + mStepValue);
            if (addsteps < mStepValue) {
                if (mStepValue - addsteps > 10) {
                    addsteps = addsteps + 10;
                } else {
                    addsteps++;
                }
                mhHandler.post(runnable3);
            }
        }
    };
    int y = 0;
    int pros = 0;
    /**
     * Raises pros by one every 100 ms until it reaches y. From 0 to a y of 70 that is 70 passes,
     * about 7 seconds. pros is never reset between fetches.
     */
    Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            if (pros < y) {
                pros++;
                mhHandler.postDelayed(runnable2, 100);
            }
        }
    };
    /**
     * Registered with the service when it connects. Each new count goes to mHandler as message 1,
     * so mStepValue is written by the main-thread handler.
     */
    private PedometerCallback mCallback = new PedometerCallback() {
        @Override
        public void stepsChanged(int value) {
            Log.e(TAG, "STEPS:" + String.valueOf(value));
            mHandler.sendMessage(mHandler.obtainMessage(1, value, 0));
        }

        @Override
        public void caloriesChanged(float value) {

        }

    };
    /**
     * Passed unchanged into CouponTabUtils1.
     */
    String code = "0";
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * reds feeds both WeChat buttons and reds2 feeds the Weibo button; getShapeInfo and
     * getShapeInfo2 fill them.
     */
    private ShapeRed reds = null;
    private ShapeRed reds2 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthylife);
        // Must follow setContentView, so the @ViewInject ids resolve against the inflated layout.
        ViewUtils.inject(this);
        scrollNumber.setTextColors(new int[]{Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE});
        scrollNumber.setScrollVelocity(10);
        // 将该app注册到微信
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        // Registers with WeChat so later sendReq calls carry this app id.
        api.registerApp(APP_ID);
        // 创建微博分享接口实例
        API = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
        API.registerApp();
        // After a recreation the current intent may hold a pending Weibo share result, so it is
        // handled here; onNewIntent covers the case where the activity is still alive.
        if (savedInstanceState != null) {
            API.handleWeiboResponse(getIntent(), this);
        }
    }

    /**
     * Needs inint to have run first in this resume, because it passes rg, rb1, rb2, lv_renwu and
     * lv_jiangli to CouponTabUtils1 and sets a listener on tv_wentimiaoshu.
     */
    private void inintView() {
        mPullDownScrollView.setRefreshListener(this);
        mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(this));
        // The pages and their tab helper are made on the first resume only; a later resume keeps
        // them, so no second set is added over the first.
        if (couponTabUtils == null) {
            available = new MeiRiKcaoFragment();
            shopFrag = new ProduceRecordFragment();
            fragments.add(shopFrag);
            fragments.add(available);
            couponTabUtils = new CouponTabUtils1(getFragmentManager(), fragments, R.id.act_wode_shou_cang_flt, rg, this, rb1, rb2, lv_renwu, lv_jiangli, code);
        }
        // These are set again on every resume; a second set call replaces the old listener, so
        // clicks are not delivered twice.
        tv_wentimiaoshu.setOnClickListener(this);
        back.setOnClickListener(this);
        invitation_friend.setOnClickListener(this);
        ComponentName mComponentName = new ComponentName("com.eltara", "com.eltara.pedomater.StartServiceBroadcast");
        // Only an explicitly disabled state of the boot receiver shows the toast; the default or
        // enabled state passes silently.
        if (getPackageManager().getComponentEnabledSetting(mComponentName) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            CommonUtil.toast(HealthyLifeActivity.this, "请设置健步宝开机自启动");
        }
    }

    /**
     * Finds the tab views again on each resume and resets the selection to the first tab; both
     * radio buttons send their clicks to onClick.
     */
    public void inint() {
        rg = (RadioGroup) findViewById(R.id.act_wode_shou_cang);
        rb1 = (RadioButton) findViewById(R.id.mv_every_day);
        rb2 = (RadioButton) findViewById(R.id.act_wode_jiangli);
        lv_renwu = (LinearLayout) findViewById(R.id.lv_renwu);
        lv_jiangli = (LinearLayout) findViewById(R.id.lv_jiangli);
        tv_wentimiaoshu = (ImageView) findViewById(R.id.tv_wentimiaoshu);
        rb1.setChecked(true);
        rb1.setOnClickListener(this);
        rb2.setOnClickListener(this);
    }

    /**
     * Valid only after the first onResume; before that couponTabUtils is null and this throws
     * NullPointerException.
     */
    public int getCurTab() {
        return couponTabUtils.currentTab;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo sends the share result back to this activity as a new intent; handleWeiboResponse
        // parses it and calls onResponse.
        API.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // A null response does nothing, and error codes other than the three below are ignored.
        if (baseResp != null) {
            switch (baseResp.errCode) {
                case WBConstants.ErrorCode.ERR_OK:
                    Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                    break;
                case WBConstants.ErrorCode.ERR_CANCEL:
                    Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                    // 当分享取消后键盘自动弹出,防止键盘自动弹出,ui走样.加上以下代码
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    break;
                case WBConstants.ErrorCode.ERR_FAIL:
                    Toast.makeText(this,
                            "分享失败" + "Error Message:" + baseResp.errMsg, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    /**
     * Does nothing when logged out. The 5000 ms timeout bounds the wait, and a cache expiry of 0
     * makes each pull-to-refresh reach the server instead of reusing a cached reply.
     */
    private void getdateStepNumber() {
        if (Common.user != null) {
            String url = Common.url + "/gold/getSportsHealthInfo.html?uuid=" + Common.user.getUuid();
            HttpUtils httpUtils = new HttpUtils(5000).configCurrentHttpCacheExpiry(0);
            httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException error, String msg) {
                    CommonUtil.toast(HealthyLifeActivity.this, "连接超时");
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        JSONObject object = new JSONObject(responseInfo.result);
                        String success = Common.getJsonValue(object, "success");
                        String message = Common.getJsonValue(object, "message");
                        // Success is the string "true" in the success field; anything else shows
                        // the server's message as a toast.
                        if ("true".equals(success)) {
                            JSONObject object2 = new JSONObject(Common.getJsonValue(object, "data"));
                            // mStepValue is set before runnable3 is posted, so the counter already
                            // has its target.
                            mStepValue = Integer.parseInt(Common.getJsonValue(object2, "healthStepNum"));
                            mhHandler.post(runnable3);
                            String tepsLimit = Common.getJsonValue(object2, "stepsLimit");
                            // Percent of the daily limit, truncated by integer division: 3750
                            // steps with a stepsLimit of 7500 gives 375000 / 7500 = 50.
                            x = mStepValue * 100 / Integer.parseInt(tepsLimit);
                            String exchangeVoucher = Common.getJsonValue(object2, "exchangeVoucher");
                            String fragment = Common.getJsonValue(object2, "fragment");
                            // Remaining share as a percent: fragment 3 with exchangeVoucher 10
                            // gives 100 - 300 / 10 = 70.
                            y = 100 - ((Integer.parseInt(fragment) * 100) / Integer.parseInt(exchangeVoucher));
                            mhHandler.postDelayed(runnable2, 100);
                            showSteps(mStepValue);
                        } else {
                            CommonUtil.toast(HealthyLifeActivity.this, message);
                        }
                    } catch (JSONException | NumberFormatException | ArithmeticException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void showSteps(int value) {
        Log.e(TAG, "showSteps: " + value);
        scrollNumber.setNumber(value);
    }


    /**
     * 提交步数
     */
    private void updateStepNumber() {
        // Builds a one-entry array of today and the current count, so 8200 steps gives
        // 'healthStepNum':'8200'. It is built on the main thread before the worker starts, so sdf
        // and mStepValue are read there.
        String today = sdf.format(new Date());
        final String param = "[{'healthStepTime':'" + today + "','healthStepNum':'" + String.valueOf(mStepValue) + "'}]";
        final String url = Common.url + "/rp/healthStep/uploadSteps.html";
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("params", param));
        // The uuid is left out when logged out, though onPause calls this only while a user is
        // logged in.
        if (Common.user != null) {
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
        }

        // The blocking post runs on a worker thread because Android forbids network calls on the
        // main thread; its outcome is not shown to the user.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] respone;
                    com.mhd.basekit.viewkit.util.net.HttpUtils.getHttpClient();//获取httpClient客户端
                    respone = com.mhd.basekit.viewkit.util.net.HttpUtils.doPost(url, params);
                    // As read here, respone[0] holds the status code as a string and respone[1]
                    // holds the body.
                    if ("200".equals(respone[0])) {
                        JSONObject json = new JSONObject(
                                respone[1]);
                        String success = Common.getJsonValue(json, "success");
                        String message = Common.getJsonValue(json, "message");
                        if ("true".equals(success)) {
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Receives clicks from the activity's own views and from the share dialog's buttons.
        switch (v.getId()) {
            case R.id.healthylife_gold_one:
                showalret("每日健步7500步，奖励一枚健步金牌，并获得分享机会。");
                break;
            // share_wechat passes type 2, which sends to a chat; share_friends passes type 1,
            // which sends to the timeline.
            case R.id.share_wechat:
                ShareToWx(reds, 2);
                break;
            case R.id.share_friends:
                ShareToWx(reds, 1);
                break;
            // reds2 comes from its own request in getShapeInfo, or from the same data as reds in
            // getShapeInfo2.
            case R.id.share_webo:
                ShareToWB(reds2);
                break;
            // mDialog exists here because only showSharePanel sets this button's listener.
            case R.id.share_popwindowCancel:
                mDialog.dismiss();
                break;
            case R.id.tv_wentimiaoshu:
                if (Common.user == null) {
                    startActivity(new Intent(HealthyLifeActivity.this,
                            LoginActivity.class));
                } else {
                    Intent intent = new Intent(HealthyLifeActivity.this,
                            HealthMessageActivity.class);
                    startActivity(intent);
                }

                break;
            // Highlights the daily-task tab background and greys the reward tab.
            case R.id.mv_every_day:
                lv_renwu.setVisibility(View.VISIBLE);
                lv_jiangli.setVisibility(View.VISIBLE);
                lv_renwu.setBackgroundResource(R.mipmap.xuanzhongbeij);
                lv_jiangli.setBackgroundResource(R.color.font_hint_hui);
                overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
                break;
            case R.id.act_wode_jiangli:
                // The reward tab needs a login; when logged out it opens LoginActivity and leaves
                // the highlight unchanged.
                if (Common.user == null) {
                    startActivity(new Intent(HealthyLifeActivity.this,
                            LoginActivity.class));
                } else {
                    lv_renwu.setVisibility(View.VISIBLE);
                    lv_jiangli.setVisibility(View.VISIBLE);
                    lv_renwu.setBackgroundResource(R.color.font_hint_hui);
                    lv_jiangli.setBackgroundResource(R.mipmap.xuanzhongbeij);
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                }
                break;
            case R.id.healthlylife_back:
                finish();
                break;
            case R.id.healthlylife_invitation_friend:
                // The invite needs a user, because getShapeInfo2 reads Common.user.getUuid()
                // without a check.
                if (Common.user == null) {
                    startActivity(new Intent(HealthyLifeActivity.this, LoginActivity.class));
                } else {
                    getShapeInfo2();
                }
                break;
            default:
                break;
        }

    }

    private void showalret(String text) {
        // Each call builds a new dialog into this field; a tap outside closes it.
        dialog = new HealthyGold_Dialog(this, R.style.MyDialog, text);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * 获取微信和微博的分享信息
     */
    private void getShapeInfo() {
        String url = "";
        // Chains two GETs and needs a logged-in user. The first fills reds, and only on code "200"
        // does the second run and fill reds2. The panel opens only after both succeed. A code
        // other than "200" shows the message, and parse errors are dropped silently.
        url = Common.url + "/rp/healthStep/shareRedPacket.html?uuid=" + Common.user.getUuid();
        HttpUtils httpUtils = new HttpUtils(5000).configCurrentHttpCacheExpiry(0);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                CommonUtil.toast(HealthyLifeActivity.this, "连接超时");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    String code = Common.getJsonValue(object, "code");
                    String messge = Common.getJsonValue(object, "message");
                    // Unlike the step fetch, these endpoints report success with the string "200"
                    // in the code field.
                    if ("200".equals(code)) {
                        reds = new ShapeRed();
                        reds = new Gson().fromJson(Common.getJsonValue(object, "data"), ShapeRed.class);
                        String url = "";
                        url = Common.url + "/rp/microBlogShare/microBlogShareRedPacket.html?uuid=" + Common.user.getUuid();
                        HttpUtils httpUtils = new HttpUtils(5000).configCurrentHttpCacheExpiry(0);
                        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
                            @Override
                            public void onFailure(HttpException error, String msg) {
                                CommonUtil.toast(HealthyLifeActivity.this, "连接超时");
                            }

                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                try {
                                    JSONObject object = new JSONObject(responseInfo.result);
                                    String code = Common.getJsonValue(object, "code");
                                    String messge = Common.getJsonValue(object, "message");
                                    if ("200".equals(code)) {

                                        reds2 = new ShapeRed();
                                        reds2 = new Gson().fromJson(Common.getJsonValue(object, "data"), ShapeRed.class);
                                        showSharePanel();
                                    } else {
                                        CommonUtil.toast(HealthyLifeActivity.this, messge);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    } else {
                        CommonUtil.toast(HealthyLifeActivity.this, messge);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 分享邀请好友接口
     */
    private void getShapeInfo2() {
        // One GET whose data is parsed twice, so reds and reds2 are separate objects with the same
        // content, and then the share panel opens.
        String url3 = Common.url + "/rp/inviteFriends/shareInviteFriends.html?uuid=" + Common.user.getUuid();
        HttpUtils httpUtils = new HttpUtils(5000).configCurrentHttpCacheExpiry(0);
        httpUtils.send(HttpRequest.HttpMethod.GET, url3, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                CommonUtil.toast(HealthyLifeActivity.this, "连接超时");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    String code = Common.getJsonValue(object, "code");
                    String messge = Common.getJsonValue(object, "message");
                    if ("200".equals(code)) {
                        reds = new ShapeRed();
                        reds2 = new ShapeRed();
                        reds = new Gson().fromJson(Common.getJsonValue(object, "data"), ShapeRed.class);
                        reds2 = new Gson().fromJson(Common.getJsonValue(object, "data"), ShapeRed.class);
                        showSharePanel();
                    } else {
                        CommonUtil.toast(HealthyLifeActivity.this, messge);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 微信分享
     */
    private void ShareToWx(ShapeRed shape, int type) {
        // Builds a web-page message with title, description and the app icon as thumbnail. Type 1
        // goes to the timeline and any other value goes to a chat. Any exception, including one
        // from a null shape, is caught and printed, and nothing is sent.
        try {
            // 初始化一个WXWebpageObject对象
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shape.getShareUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shape.getShareTitle();
            msg.description = shape.getShareContent();
            Bitmap thumb = BitmapFactory.decodeResource(getResources(),
                    R.drawable.iconf);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time makes each transaction id unique per request.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            if (type == 1) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微博分享
     */
    private void ShareToWB(ShapeRed shape) {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        String format = "【%1$s】（%2$s %3$s）";
        String text = String.format(format, shape.getShareContent(), shape.getShareTitle(), shape.getShareUrl());
        textObject.text = text;
        weiboMessage.textObject = textObject;

        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeResource( getResources(), R.drawable.iconf);
        imageObject.setImageObject(bitmap);

        weiboMessage.imageObject = imageObject;

        // 用transaction唯一标识一个请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        API.sendRequest(this, request);

    }

    /**
     * 分享弹出框
     */
    private void showSharePanel() {
        // The dialog is shown before its window content is set, because AlertDialog builds its own
        // content on the first show and would replace a view set earlier.
        mDialog = new AlertDialog.Builder(this).create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        //分享菜单布局
        LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.shape_menu, null);
        // All four buttons send their clicks to the activity's onClick.
        v.findViewById(R.id.share_friends).setOnClickListener(this);
        v.findViewById(R.id.share_wechat).setOnClickListener(this);
        v.findViewById(R.id.share_webo).setOnClickListener(this);
        v.findViewById(R.id.share_popwindowCancel).setOnClickListener(this);
        // The later setCanceledOnTouchOutside(true) is the one in effect, so a tap outside closes
        // the panel. The panel spans the full width, wraps its height and sits at the bottom.
        Window window = mDialog.getWindow();
        window.setContentView(v);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mDialog.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * On connect it takes the service from the binder, registers mCallback and reloads the service
     * settings; on disconnect it drops the reference.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            mService = ((PedometerService.PedometerBinder) service)
                    .getService();
            mService.registerCallback(mCallback);
            mService.reloadSettings();
        }

        public void onServiceDisconnected(ComponentName className) {
            mService = null;

        }
    };

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; each bind here is paired with the
     * unbind in onPause.
     */
    private void bindPedometerService() {
        bindService(new Intent(this, PedometerService.class), mConnection,
                Context.BIND_AUTO_CREATE);
    }

    private void unbindPedometerService() {
        unbindService(mConnection);
    }

    @Override
    protected void onResume() {
        super.onResume();
        inint();
        if (Common.user == null) {
            showSteps(0);
        } else {
            getdateStepNumber();
            lv_renwu.setVisibility(View.VISIBLE);
            lv_jiangli.setVisibility(View.VISIBLE);
            lv_renwu.setBackgroundResource(R.mipmap.xuanzhongbeij);
            lv_jiangli.setBackgroundResource(R.color.font_hint_hui);
        }
        inintView();
        bindPedometerService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unbindPedometerService();
        if (Common.user != null) {
            updateStepNumber();
        }
    }

    @Override
    public void onRefresh(PullDownScrollView view) {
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
