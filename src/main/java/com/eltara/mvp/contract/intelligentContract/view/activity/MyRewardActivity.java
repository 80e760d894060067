/*
 * Shows the user's gold and medal reward counts and lets them exchange both. On each onResume with
 * a network present, RewardAsyncTask starts and a loading dialog appears, which onPostExecute
 * closes. The parsed result is kept in mRewardNumber, which the gold-area click later reads to
 * build a bottom dialog whose button posts a transfer request; the medal area posts another
 * request directly. Both requests show a MyDialog on code "200" and on "500" start
 * Voice_Codes_Thread with handler, whose messages reach rewardMessageDispose through the
 * weak-reference RewardHandler.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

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
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.RewardNumber;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.mvp.muhedakit.widget.dialog.WaitLoadingDialog;
import com.eltara.thread.Voice_Codes_Thread;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Screen class that both populates the counts and handles all four clickable areas through its own
 * onClick.
 */
public class MyRewardActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.back_color)
    private RelativeLayout titleBar;

    @ViewInject(R.id.ll_exchange)
    private LinearLayout mGold;//点击进入兑换

    @ViewInject(R.id.tv_lost_of_time_gold)
    private TextView lostGoldNum;//即将过期的金牌数量

    @ViewInject(R.id.tv_lost_of_time_medal)
    private TextView lostMedalNum;//即将过期的勋章数量

    @ViewInject(R.id.ll_use)
    private LinearLayout mMedal;//点击进入使用

    @ViewInject(R.id.iv_go_to_medal_list)
    private TextView mMedalList;//点击进入我的勋章列表

    @ViewInject(R.id.iv_go_to_gold_list)
    private TextView mGoldList;//点击进入我的金牌列表

    @ViewInject(R.id.back_lin)
    private LinearLayout finish;
    /**
     * Bottom-anchored gold dialog built by showDialog; closed by its close icon or by a successful
     * gold transfer.
     */
    private Dialog dialogs; //定义对话框
    private String url1 = Common.url+"/gold/getHealthStepRewardList.html?uuid="+Common.user.getUuid();
    private String url2 = Common.url + "/gold/userGoldTransfer.html";
    private String url4 = Common.url + "/wpackage/transforWpackage.html";
    private WindowManager.LayoutParams wl;
    private int pageNo;
    private TextView goldNumber;
    private TextView medalNumber;
    /**
     * Last response whose code was "200"; it stays null until the first such load, so a gold-area
     * click before then throws inside onClick's try and shows nothing.
     */
    private RewardNumber mRewardNumber;
    /**
     * Loading dialog replaced on every onResume and dismissed by RewardAsyncTask.onPostExecute.
     */
    private WaitLoadingDialog mDialog;
    private TextView tv_zhangshu;
    private TextView tv_daintongb;
    private Button bt_quanbuduihuan;
    private MyDialog dialog;
    private String gold, medal;
    private SpannableString mspGold = null, mspMedal = null;
    /**
     * Created during field initialisation on the main thread, so it is bound to the main looper
     * and rewardMessageDispose runs on the UI thread.
     */
    private RewardHandler handler = new RewardHandler(this);

    //请求电通宝
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        // Shared by both success dialogs: cancel closes the dialog and reloads the counts so they
        // reflect the transfer, while ok closes it and tries to launch the package named below.
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    loadDate();
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    doStartApplicationWithPackageNames("com.dianTongBao.score");
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reward);
        org.xutils.x.view().inject(this);
        initTitle();
        // Only these four views get this activity as listener; the back area gets its own listener
        // in initTitle.
        initClick(mGold, mMedal, mGoldList, mMedalList);
    }

    private void initClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a network neither the task nor the loading dialog starts, and the counts keep
        // whatever text they already had.
        if (NetWorkUtils.isNetworkConnected(this)) {
            loadDate();
            // The task sleeps one second before its request, so this dialog exists by the time
            // onPostExecute dismisses mDialog.
            initDialog();
        } else {
            CommonUtil.toast(UILApplication.getInstance().getContext(), "未检测到可用网络");
        }
    }

    private void initDialog() {
        // The previous loading dialog is closed before the field is overwritten, so a repeated
        // onResume does not leave an unreferenced dialog on screen.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = new WaitLoadingDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    private void loadDate() {
        // An AsyncTask instance can execute only once, so every load builds a new one.
        RewardAsyncTask rewardAsyncTask = new RewardAsyncTask();
        rewardAsyncTask.execute();
    }

    private void initTitle() {
        // The two count views are looked up here rather than injected, so they are null until
        // initTitle runs in onCreate.
        goldNumber = (TextView) findViewById(R.id.tv_gold_with_number);
        medalNumber = (TextView) findViewById(R.id.tv_medal_with_num);
        setCenterTitle("我的奖励");
        titleBar.setBackgroundColor(getResources().getColor(R.color.health));
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyRewardActivity.this.finish();
            }
        });
    }

    /**
     * 金牌弹框
     */
    private void showDialog(String code) {
        // Inflates a fresh view on each call; code is the gold count as text, and the enabled
        // state of the claim button depends on whether it is "0".
        View views = getLayoutInflater().inflate(R.layout.activity_jianglia, null);
        bt_quanbuduihuan = (Button) views.findViewById(R.id.bt_quanbuduihuan);
        bt_quanbuduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoldTransfer();

            }
        });
        tv_zhangshu = (TextView) views.findViewById(R.id.tv_zhangshu);
        tv_daintongb = (TextView) views.findViewById(R.id.tv_daintongb);
        tv_daintongb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doStartApplicationWithPackageNames("com.dianTongBao.score");

            }
        });
        // For example "5" displays 5 and enables "全部领取", while "0" disables the button, relabels
        // it and swaps its background.
        if (!"0".equals(code)) {
            tv_zhangshu.setText("" + code);
            bt_quanbuduihuan.setEnabled(true);
            bt_quanbuduihuan.setText("全部领取");
        } else if ("0".equals(code)) {
            tv_zhangshu.setText("" + code);
            bt_quanbuduihuan.setEnabled(false);
            bt_quanbuduihuan.setText("不可领取");
            bt_quanbuduihuan.setBackgroundResource(R.mipmap.zhihuianniu);
        }
        ImageView btn_guanbi = (ImageView) views.findViewById(R.id.btn_guanbi);
        btn_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();

            }
        });
        // The dialog fills the width and uses the transparent frame style with the menu animation.
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // The edited window attributes pin it to the bottom edge at full width and content height,
        // and take effect through the onWindowAttributesChanged call below.
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        wl.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialogs.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();


    }

    /**
     * 请求电通宝
     */
    private void doStartApplicationWithPackageNames(String packagename) {

        PackageInfo packageinfo = null;
        try {

            // Throws NameNotFoundException when the package is not installed, leaving packageinfo
            // null for the check below.
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {

            CommonUtil.toast(UILApplication.getInstance().getContext(), "请下载点通宝APP");

            // Opens the download page under Common.scoreUrl in whichever app handles ACTION_VIEW,
            // then returns without trying to launch.
            Uri uri = Uri.parse(Common.scoreUrl + "/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);

            return;

        } else {

            // Queries launcher activities belonging to the installed package; the first match is
            // started by explicit component, and if there is none nothing happens.
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);

            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);

            List<ResolveInfo> resolveinfoList = getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();

            if (resolveinfo != null) {
                String packageName = resolveinfo.activityInfo.packageName;
                String className = resolveinfo.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName(packageName, className);
                intent.setComponent(cn);
                startActivity(intent);
            }

        }

    }

    /**
     * 金牌转换请求
     */
    private void GoldTransfer() {

        // Posts the user's uuid to url4; the response JSON carries "code" and "message".
        RequestParams params = new RequestParams(url4);
        params.addBodyParameter("uuid", Common.user.getUuid());
        HttpUtil.send(this, params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    CommonUtil.dismissLoadding();
                    JSONObject object = new JSONObject(result);
                    String code = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");
                    // "200" closes the gold dialog and shows the confirmation, "500" starts the
                    // verification lookup, and any other code toasts the server message.
                    if ("200".equals(code)) {
                        dialogs.dismiss();
                        pageNo = 1;
                        dialog = new MyDialog(MyRewardActivity.this, R.style.MyDialog, "提示", "健步金牌已经兑换成为折扣券，请到点通宝APP查看", "确定", "取消", versionListener);
                        dialog.show();
                    } else if ("500".equals(code)) {
                        getApproveMode();

                    } else {
                        CommonUtil.toast(UILApplication.getInstance().getContext(), message);
                    }
                    CommonUtil.dismissLoadding();
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.toast(UILApplication.getInstance().getContext(), "数据异常");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure toasts and clears the shared loading indicator; onCancelled
                // and onFinished do nothing.
                CommonUtil.toast(MyRewardActivity.this, "连接超时");
                CommonUtil.dismissLoadding();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取认证方式
     */
    private void getApproveMode() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            // The thread receives handler so its messages arrive in rewardMessageDispose on the
            // main thread.
            Thread thread = new Voice_Codes_Thread(handler);
            thread.start();
        } else {
            CommonUtil.toast(UILApplication.getInstance().getContext(), "未检测到可用网络");
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //点击进入金牌兑换电通宝
            case R.id.ll_exchange:

                try {
                    // Reads the count from the last successful load; a null mRewardNumber or data
                    // throws and is caught, so no dialog opens.
                    int code = mRewardNumber.getData().getCountGold();
                    showDialog("" + code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            //点击进入勋章详细列表
            case R.id.iv_go_to_medal_list:
                startActivity(new Intent(this, MyMedalActivity.class));
                break;
            //点击换唯品会
            case R.id.ll_use:
                transforWpackage();
                break;
            //点击进入金牌详细列表
            case R.id.iv_go_to_gold_list:
                startActivity(new Intent(this, MyGoldActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 勋章转换请求
     */
    private void transforWpackage() {
        // Posts the user's uuid to url2; on "200" the server message becomes the dialog text, with
        // "去查看" wired to versionListener's ok branch.
        RequestParams params = new RequestParams(url2);
        params.addBodyParameter("uuid", Common.user.getUuid());
        HttpUtil.send(this, params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    CommonUtil.dismissLoadding();
                    JSONObject object = new JSONObject(result);
                    String code = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");
                    if ("200".equals(code)) {
                        dialog = new MyDialog(MyRewardActivity.this, R.style.MyDialog, "提示", message, "去查看", "取消", versionListener);
                        dialog.show();


                    } else if ("500".equals(code)) {
                        getApproveMode();

                    } else {
                        CommonUtil.toast(UILApplication.getInstance().getContext(), message);
                    }
                    CommonUtil.dismissLoadding();
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.toast(UILApplication.getInstance().getContext(), "数据异常");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtil.toast(MyRewardActivity.this, "连接超时");
                CommonUtil.dismissLoadding();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Loads the gold and medal totals off the main thread and writes them to the views in
     * onPostExecute.
     */
    private class RewardAsyncTask extends AsyncTask<Void, Void, RewardNumber> {
        @Override
        protected RewardNumber doInBackground(Void... params) {
            String url = Common.url + "/gold/sumGoldAndMedal.html?uuid=" + Common.user.getUuid();
            Map paramas = new HashMap();
            try {
                // One-second pause before the request.
                Thread.sleep(1000);
                String[] respone = HttpUtils.doGet(url, paramas);
                // The first element is compared with "200" and only then is the second parsed by
                // Gson into RewardNumber; any other status or any exception returns null.
                if ("200".equals(respone[0])) {

                    Gson gson = new Gson();
                    return gson.fromJson(respone[1], RewardNumber.class);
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
                // Dismissed first so the loading dialog closes even when rewardNumber is null, in
                // which case getCode throws, the catch swallows it and the views keep their old
                // text.
                mDialog.dismiss();
                if ("200".equals(rewardNumber.getCode())) {
                    mRewardNumber = rewardNumber;
                    goldNumber.setText("" + rewardNumber.getData().getCountGold());
                    medalNumber.setText("" + rewardNumber.getData().getCountMedal());
                    // For example expireGold 3 shows "3枚即将过期", while 0 or less hides the label.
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
                    // A response with a non-"200" code toasts its own message and leaves
                    // mRewardNumber unchanged.
                    Toast.makeText(MyRewardActivity.this, rewardNumber.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 请求认证码处理类
     */
    private void rewardMessageDispose(Message msg) {
        // msg.what 101124 finishes the activity; 10083 carries a JSON string in msg.obj.
        switch (msg.what) {
            case 101124:
                this.finish();
                break;

            case 10083:
                //判断用户的认证状态
                try {
                    // msg.obj is converted with toString and parsed again for each field read.
                    String resultCode = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode");
                    String resultMessage = Common.getJsonValue(new JSONObject(msg.obj.toString()),
                            "resultMessage");
                    if ("200".equals(resultCode)) {
                        String veriMode = new JSONObject(msg.obj.toString()).getJSONObject("resultData")
                                .getString("veriMode");
                        // On "200" the veriMode from resultData is passed to
                        // ApproveRedGoldActivity as an extra; a missing key throws JSONException,
                        // which is only printed.
                        startActivity(new Intent(this, ApproveRedGoldActivity.class).putExtra("veriMode", veriMode));

                    } else {
                        CommonUtil.toast(UILApplication.getInstance().getContext(), resultMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 请求认证码处理类Handler，使用弱引用防止内存泄露
     */

    private static class RewardHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while messages are pending; messages
         * arriving after that are dropped in handleMessage.
         */
        WeakReference<MyRewardActivity> myRewardActivityWeakReference;

        public RewardHandler(MyRewardActivity myRewardActivity) {
            this.myRewardActivityWeakReference = new WeakReference<MyRewardActivity>(myRewardActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyRewardActivity myRewardActivity = myRewardActivityWeakReference.get();
            if (myRewardActivity != null) {
                myRewardActivity.rewardMessageDispose(msg);
            }
        }
    }
}
