/*
 * Shows the detail of one reward item and lets the user redeem every item that is available.
 * onCreate reads the intent extras, wires the title bar and asks the server how many items can be
 * redeemed. onResume reloads the item detail through GoldDetailAsyncTask, which fills the labels.
 * Tapping the status label opens a bottom sheet with that count, and from it the redeem-all
 * request is posted. A "200" reply refreshes the count and shows a prompt, while "500" starts an
 * approval-mode lookup whose results reach handler.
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
import com.eltara.entity.GoldDetailEntity;
import com.eltara.entity.GoldListEntity;
import com.eltara.thread.Voice_Codes_Thread;
import com.eltara.utils.HttpUtils;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.UILApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGoldDetailActivity extends BaseActivity implements View.OnClickListener {
    String codee;
    /**
     * Redeemable count as returned by the server. It is null until the count request succeeds and
     * is set back to null after a successful redeem; onClick treats null as "fetch again" instead
     * of opening the sheet.
     */
    private String availableWpackageCount;
    private Dialog dialogs;
    private WindowManager.LayoutParams wl;
    /**
     * Built when the field is initialised from Common.user's uuid, so Common.user must already be
     * set when this activity is created.
     */
    private String urlljinpai = Common.url + "/wpackage/getAvailableWpackageCount.html?uuid=" + Common.user.getUuid();
    private String url4 = Common.url + "/wpackage/transforWpackage.html";
    private Button bt_quanbuduihuan;
    private TextView tv_zhangshu;
    private TextView tv_daintongb;
    private String goldnum;
    private MyDialog dialog;
    private int pageNo;
    private GoldDetailEntity mGoldDetailEntity;
    /**
     * Both come from intent extras as strings: type picks the reward label in onPostExecute, and
     * staus drives both the status label and whether tapping it may open the redeem sheet.
     */
    private String type, staus;
    private String mType;
    @ViewInject(R.id.tv_gold_item_name)
    private TextView name;
    @ViewInject(R.id.tv_gold_item_num)
    private TextView number;
    @ViewInject(R.id.tv_gold_item_echange_able)
    private TextView exchageAble;
    @ViewInject(R.id.rl_gold_exchange_time)
    private RelativeLayout exchangeAble;
    @ViewInject(R.id.tv_gold_item_get_time)
    private TextView getTime;
    @ViewInject(R.id.tv_gold_item_exchange_time)
    private TextView exchangeTime;
    @ViewInject(R.id.back_lin)
    private LinearLayout finish;
    private GoldListEntity.DataBean mDataBean;
    /**
     * Defaults to 0 when the "goldId" extra is absent, and is sent as the id query parameter of
     * the detail request.
     */
    private int mId;
    private WaitLoadingDialog mDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gold_detail);
        // Created before onResume runs, because GoldDetailAsyncTask.onPreExecute shows it.
        mDialog = new WaitLoadingDialog(this);
        // Must run after setContentView and before initTitle, since initTitle uses the injected
        // views exchageAble and finish.
        ViewUtils.inject(this);
        type = getIntent().getStringExtra("type");
        staus = getIntent().getStringExtra("status");
        goldnum = getIntent().getStringExtra("goldnum");
        mId = getIntent().getIntExtra("goldId", 0);
        initTitle();
        // The count is fetched once per creation, whereas the detail is loaded in onResume and so
        // is reloaded each time the screen returns to the foreground.
        getJianbu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        GoldDetailAsyncTask goldDetailAsyncTask = new GoldDetailAsyncTask();
        goldDetailAsyncTask.execute(mId);
    }

    private void getJianbu() {
        // GET with no body parameters; the uuid already travels in the query string of urlljinpai.
        Common.httpUtils.send(HttpRequest.HttpMethod.GET, urlljinpai, null, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Common.toast(UILApplication.getInstance(), "连接超时");
                Common.dismissLoadding();
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    // The loading indicator is dismissed first, whatever the reply turns out to
                    // be.
                    Common.dismissLoadding();
                    JSONObject object = new JSONObject(arg0.result);
                    codee = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");

                    // Only a "200" code stores the count. Any other code leaves the field
                    // unchanged (null on the first call), so the next tap fetches again.
                    if ("200".equals(codee)) {
                        String data = Common.getJsonValue(object, "data");
                        // The "data" value is read as a string and parsed a second time to reach
                        // availableWpackageCount, which is kept as a string such as "3".
                        JSONObject objects = new JSONObject(data.toString());
                        availableWpackageCount = objects.getString("availableWpackageCount");


                    } else {
                        Common.toast(UILApplication.getInstance(), message);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Common.toast(UILApplication.getInstance(), "网络连接异常");
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gold_item_echange_able:
                // Only statuses "0" and "3" can open the redeem sheet; any other status makes the
                // tap do nothing.
                if (staus.equals("0") || staus.equals("3")) {
                    // When the count is not known yet, the tap only starts a new fetch, and the
                    // user has to tap again once it arrives.
                    if (availableWpackageCount == null) {
                        getJianbu();
                        break;
                    }
                    showDialogs(availableWpackageCount);
                }
                break;
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        setCenterTitle("奖励详情");
        exchageAble.setOnClickListener(this);
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    //兑换底部弹框
    public void showDialogs(String availableWpackageCount) {
        // A fresh sheet is inflated on every call and replaces the dialog held in dialogs; its
        // buttons redeem, open the external app, or close the sheet.
        final View views = getLayoutInflater().inflate(R.layout.activity_jianglia, null);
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
        // Any value other than "0" enables the redeem-all button, for example "3" shows 3 with the
        // button active. "0" disables the button and gives it a grey background, so the second
        // branch is the only other case.
        if (!"0".equals(availableWpackageCount)) {
            tv_zhangshu.setText("" + availableWpackageCount);
            bt_quanbuduihuan.setEnabled(true);
            bt_quanbuduihuan.setText("全部领取");

        } else if ("0".equals(availableWpackageCount)) {
            tv_zhangshu.setText("" + availableWpackageCount);
            bt_quanbuduihuan.setEnabled(false);
            bt_quanbuduihuan.setText("不可领取");
            bt_quanbuduihuan.setBackgroundResource(R.mipmap.zhihuianniu);
        }
        ImageView btn_guanbi = (ImageView) views.findViewById(R.id.btn_guanbi);
        btn_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the dialogs field at click time, which by then holds the dialog created
                // just below.
                dialogs.dismiss();
            }
        });
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // Bottom gravity combined with full width and wrapped height anchors the sheet along the
        // bottom edge; onWindowAttributesChanged then applies the edited attributes.
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialogs.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }

    /**
     * 启动程序
     */
    private void doStartApplicationWithPackageNames(String packagename) {
        // Stays null when the package is not installed, because NameNotFoundException is caught.
        PackageInfo packageinfo = null;
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Not installed: a toast is shown and the download page under Common.scoreUrl is opened
        // with ACTION_VIEW.
        if (packageinfo == null) {
            Common.toast(UILApplication.getInstance(), "请下载点通宝APP");
            Uri uri = Uri.parse(Common.scoreUrl + "/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);

        } else {
            // Installed: the package's launcher activities are queried and the first match is
            // started by explicit component. If the package has none, nothing happens.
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

    //金牌兑换接口
    private void GoldTransfer() {
        // The uuid is sent as a form body parameter of the POST.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uuid", Common.user.getUuid());
        Common.httpUtils.send(HttpRequest.HttpMethod.POST, url4, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Common.toast(UILApplication.getInstance(), "连接超时");
                Common.dismissLoadding();
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    Common.dismissLoadding();
                    JSONObject object = new JSONObject(arg0.result);
                    String code = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");
                    // On success the sheet closes, the count is cleared and fetched again so a
                    // reopened sheet shows the new value, and a prompt dialog handled by
                    // versionListener is shown.
                    if ("200".equals(code)) {
                        dialogs.dismiss();
                        pageNo = 1;
                        availableWpackageCount = null;
                        getJianbu();
                        dialog = new MyDialog(MyGoldDetailActivity.this, R.style.MyDialog, "提示", "健步金牌已经兑换成为折扣券，请到点通宝APP查看", "确定", "取消",
                                versionListener);
                        dialog.show();


                    } else if ("500".equals(code)) {
                        // A "500" code takes the approval route instead of showing the server
                        // message.
                        getApproveMode();//调用审批接口

                    } else {
                        Common.toast(UILApplication.getInstance(), message);

                    }
                    Common.dismissLoadding();

                } catch (Exception e) {
                    e.printStackTrace();
                    Common.toast(UILApplication.getInstance(), "网络连接异常");
                }

            }
        });
    }

    /**
     * Handles the prompt shown after a successful redeem. OK opens the external app, while Cancel
     * reloads the detail so the status label is refreshed. dialog is always assigned just before
     * it is shown.
     */
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    doStartApplicationWithPackageNames("com.dianTongBao.score");
                    break;
                case R.id.dialog_button_cancel:
                    loadData();
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * 获取审批方式
     */
    private void getApproveMode() {
        // The lookup thread is started only when a network connection is present; otherwise only a
        // toast appears.
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new Voice_Codes_Thread(handler);
            thread.start();
        } else {
            Common.toast(UILApplication.getInstance(), "未检测到可用网络");
        }

    }

    /**
     * Created while the activity is being constructed, so it posts to that thread's looper;
     * messages from Voice_Codes_Thread are processed here.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 10083:
                    //审批方式
                    try {
                        // msg.obj is parsed as JSON. With resultCode "200", resultData.veriMode is
                        // passed to Approve_RedGold_Activity as the "veriMode" extra; JSON errors
                        // are only printed.
                        String resultCode = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode");
                        String resultMessage = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultMessage");
                        if ("200".equals(resultCode)) {
                            String veriMode = new JSONObject(msg.obj.toString()).getJSONObject("resultData").getString("veriMode");
                            startActivity(new Intent(MyGoldDetailActivity.this, Approve_RedGold_Activity.class).putExtra("veriMode", veriMode));
                        } else {
                            Common.toast(UILApplication.getInstance(), resultMessage);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 101124:
                    // Receiving this message code closes the activity.
                    finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 加载奖励详情数据
     */
    private class GoldDetailAsyncTask extends AsyncTask<Integer, Void, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected Object doInBackground(Integer... integers) {
            // The result is a GoldDetailEntity when the request returns "200", an error string for
            // other codes, and null when an exception is thrown.
            Object object = null;
            String path = Common.url + "/wpackage/getMedalDetail.html?id=" + integers[0];
            Map<Object, Object> params = new HashMap<>();
            try {
                // Waits one second before requesting, so the loading dialog stays visible for at
                // least that long.
                Thread.sleep(1000);
                HttpUtils.getHttpClient();
                // The code reads strings[0] as the status code and strings[1] as the response
                // body.
                String[] strings = HttpUtils.doGet(path, params);
                //json解析代码
                if ("200".equals(strings[0])) {
                    object = (Object) new Gson().fromJson(strings[1], GoldDetailEntity.class);
                } else {
                    object = "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return object;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }

            // 请求失败时返回的是错误信息或 null
            if (!(o instanceof GoldDetailEntity)) {
                return;
            }
            mGoldDetailEntity = (GoldDetailEntity) o;
            // The body carries its own code, which must also be "200" before any label is filled.
            if ("200".equals(mGoldDetailEntity.getCode())) {
                // For example, a goldNum of 5 is shown as "+5".
                number.setText("+" + mGoldDetailEntity.getData().getGoldNum());
                // Types "0" to "7" each map to a label. Any other type leaves mType unchanged,
                // which is null on the first load.
                switch (type) {
                    case "0":
                        mType = "红包奖励";
                        break;
                    case "1":
                        mType = "健步任务";
                        break;
                    case "2":
                        mType = "步数分享";
                        break;
                    case "3":
                        mType = "首次注册";
                        break;
                    case "4":
                        mType = "实名邀请";
                        break;
                    case "5":
                        mType = "首次购物";
                        break;
                    case "6":
                        mType = "健步邀请";
                        break;
                    case "7":
                        mType = "骑行任务";
                        break;
                }
                name.setText(mType);
                getTime.setText(mGoldDetailEntity.getData().getInsertTime());
                // "0" is shown as not redeemed, "1" as redeemed, "2" as expired, and anything else
                // as expiring soon. Only "1" makes the redeem-time row visible.
                if ("0".equals(staus)) {
                    exchageAble.setText("未兑换");
                } else if ("1".equals(staus)) {
                    exchageAble.setText("已兑换");
                    exchangeAble.setVisibility(View.VISIBLE);
                } else if ("2".equals(staus)) {
                    exchageAble.setText("已过期");
                } else {
                    exchageAble.setText("即将过期");
                }
                // A missing transfer time is shown as an empty string.
                exchangeTime.setText(mGoldDetailEntity.getData().getTransferTime() == null ? "" : mGoldDetailEntity.getData().getTransferTime());
            }
        }
    }
}
