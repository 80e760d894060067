/*
 * Shows the signed-in user's gold and medal totals and lets the user claim or convert them. Each
 * time the screen resumes, a background task fetches the totals while a loading dialog shows, then
 * fills the count and expiry labels. Tapping the gold area opens a bottom sheet whose button posts
 * a claim. Tapping the medal area posts a conversion request directly. Either request answering
 * code "500" starts a thread that reports back through the Handler. The `dialog` field is shared
 * by both request callbacks and versionListener, so the listener always dismisses the dialog
 * created most recently.
 */
package com.eltara.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.dialog.WaitLoadingDialog;
import com.eltara.entity.RewardNumber;
import com.eltara.thread.Voice_Codes_Thread;
import com.eltara.utils.HttpUtils;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.UILApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的奖励
 */
public class MyRewardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 返回
     */
    @ViewInject(R.id.back_lin)
    private LinearLayout finish;

    @ViewInject(R.id.back_color)
    private RelativeLayout titleBar;
    private Button bt_quanbuduihuan;
    private TextView tv_zhangshu;
    /**
     * Endpoint posted to by GoldTransfer from the sheet's claim button; built when the activity
     * object is created, so it uses Common.url as it was at that moment.
     */
    private String url4 = Common.url+"/wpackage/transforWpackage.html";

    /**
     * Loading dialog, replaced on every resume and dismissed by RewardAsyncTask.onPostExecute.
     */
    private WaitLoadingDialog mDialog;

    /**
     * Last response whose body code was "200"; null until such a load. The gold tap reads it, so
     * before a load succeeds that tap throws inside its try and no sheet opens.
     */
    private RewardNumber mRewardNumber;

    /**
     * Bottom sheet built by showDialog; closed by its close icon or by a successful claim.
     */
    private Dialog dialogs;
    private WindowManager.LayoutParams wl;
    private TextView tv_daintongb;
    private String gold;
    private String medal;
    private int pageNo;
    private TextView goldNumber;
    private TextView medalNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reward);
        ViewUtils.inject(this);
        initTitle();
        initClick(mGold, mMedal, mGoldList, mMedalList);
    }

    /**
     * Reloads on every resume, so totals refresh after returning from the list screens or the
     * other app.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetWorkUtils.isNetworkConnected(this)) {
            // loadDate only queues the task; onPostExecute runs later on the main thread, after
            // initDialog has set mDialog.
            loadDate();
            initDialog();
        } else{
            // Offline, no spinner is shown and the labels keep whatever text they had.
            Common.toast(UILApplication.getInstance(),"未检测到可用网络");
        }

    }



    /**
     * Dismissing any earlier spinner keeps repeated resumes from stacking them; a touch outside
     * closes the spinner but the task keeps running.
     */
    private void initDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = new WaitLoadingDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    /** 加载数据 */
    private void loadDate() {
        RewardAsyncTask rewardAsyncTask = new RewardAsyncTask();
        rewardAsyncTask.execute();
    }

    /**
     * Fetches the totals off the main thread and applies them to the views on the main thread.
     */
    private class RewardAsyncTask extends AsyncTask<Void, Void, RewardNumber> {
        @Override
        protected RewardNumber doInBackground(Void... params) {
            String url = Common.url + "/gold/sumGoldAndMedal.html?uuid=" + Common.user.getUuid();
            Map<Object, Object> map = new HashMap<Object, Object>();
            try {
                // Every load is delayed by at least one second before the request is sent.
                Thread.sleep(1000);
                HttpUtils.getHttpClient();
                // As used here, element 0 is the HTTP status and element 1 the body.
                String[] respone = HttpUtils.doGet(url, map);
                // Any status other than "200", or any exception while fetching or parsing, makes
                // the task return null.
                if ("200".equals(respone[0])) {
                    Gson gson = new Gson();
                    RewardNumber rewardNumber = gson.fromJson(respone[1], RewardNumber.class);
                    return rewardNumber;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(RewardNumber rewardNumber) {
            super.onPostExecute(rewardNumber);

            try {
                // The spinner is dismissed first, so it closes even when the steps below throw.
                mDialog.dismiss();
                // Two checks: the HTTP status in doInBackground and the body's own code field
                // here.
                if ("200".equals(rewardNumber.getCode())) {
                    mRewardNumber = rewardNumber;
                    goldNumber.setText("" + rewardNumber.getData().getCountGold());
                    medalNumber.setText("" + rewardNumber.getData().getCountMedal());

                    // The expiry label shows only for a positive count, e.g. expireGold 3 shows
                    // "3枚即将过期"; 0 hides the label.
                    if (rewardNumber.getData().getExpireGold() > 0) {
                        lostGoldNum.setVisibility(View.VISIBLE);
                        lostGoldNum.setText(rewardNumber.getData().getExpireGold() + "枚即将过期");
                    } else {
                        lostGoldNum.setVisibility(View.GONE);
                    }

                    if (rewardNumber.getData().getExpireMedal() > 0) {
                        lostMedalNum.setVisibility(View.VISIBLE);
                        lostMedalNum.setText(rewardNumber.getData().getExpireMedal() + "枚即将过期");
                    } else {
                        lostMedalNum.setVisibility(View.GONE);
                    }

                } else {
                    // On any other body code the server's message is shown and mRewardNumber keeps
                    // its earlier value.
                    Toast.makeText(MyRewardActivity.this, rewardNumber.getMessage(), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @ViewInject(R.id.ll_exchange)
    private LinearLayout mGold;

    @ViewInject(R.id.ll_use)
    private LinearLayout mMedal;

    @ViewInject(R.id.iv_go_to_gold_list)
    private TextView mGoldList;
    @ViewInject(R.id.iv_go_to_medal_list)
    private TextView mMedalList;
    private MyDialog dialog;

    /**
     * 初始化点击事件
     *
     * @param views
     */
    private void initClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    private SpannableString mspGold = null;
    private SpannableString mspMedal = null;

    /**
     * The two count labels are looked up by id here instead of by injection; the back area closes
     * the screen.
     */
    private void initTitle() {
        goldNumber = (TextView) findViewById(R.id.tv_gold_with_number);
        medalNumber = (TextView) findViewById(R.id.tv_medal_with_num);
        setCenterTitle("我的奖励");
        titleBar.setBackgroundColor(getResources().getColor(R.color.health));
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @ViewInject(R.id.tv_lost_of_time_gold)
    private TextView lostGoldNum;

    @ViewInject(R.id.tv_lost_of_time_medal)
    private TextView lostMedalNum;
    private String url1 = Common.url + "/gold/getHealthStepRewardList.html?uuid=" + Common.user.getUuid();
    /**
     * Endpoint posted to by transforWpackage when the medal area is tapped.
     */
    private String url2 = Common.url + "/gold/userGoldTransfer.html";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_exchange:
                try {
                    // Takes the gold count from the last successful load and passes it as text,
                    // e.g. 12 becomes "12".
                    int code = mRewardNumber.getData().getCountGold();
                    showDialog(code+"");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.ll_use:
                // The medal tap sends its request at once, with no confirmation step.
                transforWpackage();
                break;

            case R.id.iv_go_to_gold_list:
                startActivity(new Intent(this, MyGoldActivity.class));
                break;

            case R.id.iv_go_to_medal_list:
                startActivity(new Intent(this, MyMedalActivity.class));
                break;
        }
    }

    /**
     * Each call inflates a new sheet and reassigns the button, count and link fields to its views.
     */
    private void showDialog(String code) {
        View views = getLayoutInflater().inflate(R.layout.activity_jianglia, null);
                bt_quanbuduihuan = (Button) views.findViewById(R.id.bt_quanbuduihuan);
        bt_quanbuduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoldTransfer();
            }
        });
        tv_zhangshu = (TextView) views.findViewById(R.id.tv_zhangshu);

        tv_daintongb = (TextView) views.findViewById(R.id.tv_daintongb);
        tv_daintongb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link launches the app with the given package name, or opens its download
                // page if it is not installed.
                doStartApplicationWithPackageNames("com.dianTongBao.score");
            }
        });


        // Only two outcomes: "0" shows a disabled button labelled "不可领取" with the grey background;
        // any other count, e.g. "12", shows an enabled "全部领取" button.
        if(!"0".equals(code)){
            tv_zhangshu.setText(""+code);
            bt_quanbuduihuan.setEnabled(true);
            bt_quanbuduihuan.setText("全部领取");
        }
       else if("0".equals(code)){
            tv_zhangshu.setText(""+code);
            bt_quanbuduihuan.setEnabled(false);
            bt_quanbuduihuan.setText("不可领取");
            bt_quanbuduihuan.setBackgroundResource(R.mipmap.zhihuianniu);
        }


        ImageView btn_guanbi = (ImageView) views.findViewById(R.id.btn_guanbi);
        btn_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs.dismiss();
            }
        });


        // A new Dialog replaces the field each time, so the close icon and a successful claim act
        // on the latest sheet.
        dialogs = new Dialog(this,R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // These attributes pin the sheet to the bottom at full width and content height;
        // onWindowAttributesChanged applies them to the already-created window.
        wl = window.getAttributes();

        wl.x = 0;

        // 设置显示位置
        wl.gravity = Gravity.BOTTOM;
        wl.width=LinearLayout.LayoutParams.FILL_PARENT;
        wl.height=LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogs.onWindowAttributesChanged(wl);

        // 设置点击外围解散
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }
    /**
     * Launches an installed app by package name, resolving its launcher activity through
     * PackageManager.
     */
    private void doStartApplicationWithPackageNames(String packagename) {
        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            // For a package that is not installed this throws NameNotFoundException, so
            // packageinfo stays null.
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            Common.toast(UILApplication.getInstance(),"请下载点通宝APP");
            // The download page is opened under Common.scoreUrl.
            Uri uri = Uri.parse(Common.scoreUrl+"/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
            return;
        }

        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        // Only the first launcher match is used; if the package has none, nothing happens.
        ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            // packagename = 参数packname
            String packageName = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName(packageName, className);

            intent.setComponent(cn);
            startActivity(intent);
        }
    }
    /**
     * Posts the user's uuid to url4 to claim all gold; the result is handled on the main thread by
     * the callback.
     */
    private void GoldTransfer() {

        RequestParams params = new RequestParams();
        params.addBodyParameter("uuid", Common.user.getUuid());
        Common.httpUtils.send(HttpRequest.HttpMethod.POST, url4, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Common.toast(UILApplication.getInstance(),"连接超时");
                Common.dismissLoadding();// 释放
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    Common.dismissLoadding();
                    // A body that is not valid JSON throws here and shows the "数据异常" toast.
                    JSONObject object = new JSONObject(arg0.result);
                    String code = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");
                    // "200" closes the sheet and asks whether to open the other app; "500" starts
                    // the approval check; any other code shows the server's message.
                    if ("200".equals(code)) {
                        dialogs.dismiss();
                        pageNo = 1;
                        dialog = new MyDialog(MyRewardActivity.this, R.style.MyDialog, "提示",
                                "健步金牌已经兑换成为折扣券，请到点通宝APP查看", "确定", "取消",
                                versionListener);
                        dialog.show();

                    }  else if("500".equals(code)) {
                        getApproveMode();
                    }else {
                        Common.toast(UILApplication.getInstance(),message);
                    }


                    Common.dismissLoadding();
                } catch (Exception e) {
                    e.printStackTrace();
                    Common.toast(UILApplication.getInstance(),"数据异常");
                }
            }


        });


    }


    /**
     * Posts the user's uuid to url2 and branches on the reply code the same way GoldTransfer does.
     */
    private void transforWpackage() {

        RequestParams params = new RequestParams();
        params.addBodyParameter("uuid", Common.user.getUuid());
        Common.httpUtils.send(HttpRequest.HttpMethod.POST, url2, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Common.toast(UILApplication.getInstance(),"连接超时");
                Common.dismissLoadding();// 释放
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    Common.dismissLoadding();
                    JSONObject object = new JSONObject(arg0.result);
                    String code = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");

                    if ("200".equals(code)) {
                             // Shows the server's message with "去查看", using the same listener as
                             // the claim dialog, so its buttons behave the same way.
                             dialog = new MyDialog(MyRewardActivity.this, R.style.MyDialog, "提示",
                                    message, "去查看", "取消",versionListener);
                        dialog.show();

                    }else if("500".equals(code)) {
                        getApproveMode();
                    } else {
                        Common.toast(UILApplication.getInstance(),message);
                    }
                    Common.dismissLoadding();
                } catch (Exception e) {
                    e.printStackTrace();
                    Common.toast(UILApplication.getInstance(),"数据异常");
                }
            }


        });


    }



    /**
     * Shared by both confirmation dialogs: cancel dismisses and reloads the totals; OK dismisses
     * and launches the other app by package name.
     */
    private MyDialog.LeaveMyDialogListener versionListener =
            new MyDialog.LeaveMyDialogListener() {

                @Override
                public void onClick(View v) {

                    switch (v.getId()) {


                        case R.id.dialog_button_cancel://取消

                            dialog.dismiss();
                            loadDate();
                            break;

                        case R.id.dialog_button_ok://确定

                            dialog.dismiss();
                            //兑换成功后直接跳转到点通宝
                           MyRewardActivity. this.doStartApplicationWithPackageNames("com.dianTongBao.score");
                            break;

                    }

                }
            };

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views and start activities.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10083:
                    try {
                        // msg.obj is parsed as JSON; when resultCode is "200", resultData.veriMode
                        // is passed to Approve_RedGold_Activity.
                        String resultCode = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode");
                        String resultMessage = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultMessage");
                        if ("200".equals(resultCode)) {
                            // If resultData or veriMode is missing, getJSONObject or getString
                            // throws JSONException, which is only printed, so no screen opens.
                            String veriMode = new JSONObject(msg.obj.toString()).getJSONObject("resultData").getString("veriMode");
                            startActivity(new Intent(MyRewardActivity.this, Approve_RedGold_Activity.class).putExtra("veriMode",veriMode));
                        } else {
                            Common.toast(UILApplication.getInstance(), resultMessage);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // This message closes the screen.
                case 101124:
                    finish();
                    break;


            }

            super.handleMessage(msg);
        }
    };

    /**
     * Reached when either request returns code "500"; runs Voice_Codes_Thread with this activity's
     * handler, whose cases above act on the messages it receives.
     */
    private void getApproveMode() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread ElectronicProtectionThread = new Voice_Codes_Thread(handler);
            ElectronicProtectionThread.start();
        } else {
            Common.toast(UILApplication.getInstance(), "未检测到可用网络");
        }

    }

}
