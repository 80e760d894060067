/*
 * Shows the detail of one medal reward and lets the user exchange their available vouchers from a
 * bottom dialog. The medal id and status come from the starting Intent. A GoldDetailAsyncTask
 * reloads and fills the detail labels on every resume, while getJianbu fetches the available
 * voucher count into availableWpackageCount. Clicking the status label opens the dialog only once
 * that count is known. Exchanging posts to the transfer URL; on success it clears and refetches
 * the count and offers to open another app, and on code "500" it starts Voice_Codes_Thread, whose
 * result returns through GoldDetilHandler to goldDetilMessageDispose.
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
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.GoldDetailEntity;
import com.eltara.mvp.contract.intelligentContract.model.GoldListEntity;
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
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//用户使用健步运动奖章详情
public class MyGoldDetailActivity extends BaseActivity implements View.OnClickListener {

    private int pageNo;

    @ViewInject(R.id.back_lin)
    private LinearLayout finish;

    //健步奖章详情的item布局内的控件id
    @ViewInject(R.id.tv_gold_item_name)
    private TextView name;
    @ViewInject(R.id.tv_gold_item_num)
    private TextView number;
    @ViewInject(R.id.tv_gold_item_get_time)
    private TextView getTime;

    @ViewInject(R.id.rl_gold_exchange_time)
    private RelativeLayout exchangeAble;


    @ViewInject(R.id.tv_gold_item_echange_able)
    private TextView exchageAble;
    @ViewInject(R.id.tv_gold_item_exchange_time)
    private TextView exchangeTime;

    /**
     * Holds the "code" field of the last voucher-count response, overwritten by each successful
     * getJianbu reply.
     */
    String codee;
    private MyDialog dialog;
    private Dialog dialogs;
    /**
     * type, staus, goldnum and typeValue are string extras of the starting Intent; staus decides
     * both the status label text and whether a click on it opens the exchange dialog.
     */
    private String type;
    private String goldnum;
    private String staus;
    /**
     * Medal id from the "goldId" extra, defaulting to 0 when absent; it becomes the id query
     * parameter of the detail request.
     */
    private int mId;
    private String typeValue;
    /**
     * Replaced on each detail response, and set to null when the request failed or returned a
     * non-200 HTTP status.
     */
    private GoldDetailEntity mGoldDetailEntity;


    private WaitLoadingDialog mDialog;

    private TextView jimeixunpai;
    private TextView tv_dianliangjia;
    private TextView tv_diantongbao;
    private Button tb_duihuan;
    private TextView tv_zhangshu;
    private Button bt_quanbuduihuan;
    private TextView tv_daintongb;


    /**
     * Window attributes of the exchange dialog, rewritten each time showDialogs builds a new
     * dialog.
     */
    private WindowManager.LayoutParams wl;
    private String mType;


    /**
     * Available voucher count as a string; null means it is unknown, which makes onClick request
     * it instead of opening the dialog.
     */
    private String availableWpackageCount;
    private GoldListEntity.DataBean mDataBean;


    /**
     * Both URLs are built when the activity instance is constructed, so Common.user must already
     * be set at that point and its uuid is fixed for this instance.
     */
    private String urlljinpai = Common.url + "/wpackage/getAvailableWpackageCount.html?uuid=" + Common.user.getUuid();
    private String url4 = Common.url + "/wpackage/transforWpackage.html";
    /**
     * Created during construction on the main thread, so its messages are handled on the main
     * thread where touching views is allowed.
     */
    private GoldDetilHandler handler = new GoldDetilHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before x.view().inject, because the annotated fields are looked
        // up in this layout; injection must in turn precede initTitle, which sets listeners on
        // those fields.
        setContentView(R.layout.activity_my_gold_detail);
        mDialog = new WaitLoadingDialog(this);
        x.view().inject(this);
        type = getIntent().getStringExtra("type");
        staus = getIntent().getStringExtra("status");
        goldnum = getIntent().getStringExtra("goldnum");
        typeValue = getIntent().getStringExtra("typeValue");
        mId = getIntent().getIntExtra("goldId", 0);
        initTitle();
        // The count is fetched once at creation, while the detail is reloaded in onResume so it
        // refreshes whenever the user returns, for example from ApproveRedGoldActivity.
        getJianbu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();

    }

    private void loadData() {
        // A new task is created per load because an AsyncTask instance can be executed only once.
        GoldDetailAsyncTask goldDetailAsyncTask = new GoldDetailAsyncTask();
        goldDetailAsyncTask.execute(mId);
    }

    //奖章详情异步任务
    private class GoldDetailAsyncTask extends AsyncTask<Integer, Void, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected Object doInBackground(Integer... integers) {
            String url = Common.url + "/wpackage/getMedalDetail.html?id=" + integers[0];
            Map<Object, Object> params = new HashMap<>();
            Object o = null;
            try {
                // Holds the background thread for one second before the request, so the loading
                // dialog stays visible for at least that long.
                Thread.sleep(1000);
                String[] respone = HttpUtils.doGet(url, params);
                // Index 0 of the response is compared with "200" as the status and index 1 is
                // parsed as the body; a non-200 status yields an error string, and any exception
                // leaves o as null.
                o = "200".equals(respone[0]) ? new Gson().fromJson(respone[1], GoldDetailEntity.class) : "网络连接异常";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return o;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // a failed request yields an error string or null instead of an entity
            mGoldDetailEntity = o instanceof GoldDetailEntity ? (GoldDetailEntity) o : null;
            // Both the HTTP status and the entity's own code must be "200" before any label is
            // filled; otherwise the labels keep their previous text.
            if (mGoldDetailEntity != null && "200".equals(mGoldDetailEntity.getCode())) {
                number.setText("+" + mGoldDetailEntity.getData().getGoldNum());
                name.setText("" + typeValue);
                getTime.setText(mGoldDetailEntity.getData().getInsertTime());
                // Only status "1" reveals the exchange-time row; any status other than "0", "1" or
                // "2" falls through to the last label.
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
                // A null transfer time is shown as an empty string rather than the text "null".
                exchangeTime.setText(mGoldDetailEntity.getData().getTransferTime() == null ? "" : mGoldDetailEntity.getData().getTransferTime());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gold_item_echange_able:
                // Only "0" (not exchanged) and "3" (expiring soon) open the exchange dialog;
                // exchanged and expired medals ignore the click. Until getJianbu succeeds the
                // count is requested again instead of opening the dialog.
                if (staus.equals("0") || staus.equals("3")) {
                    if (availableWpackageCount == null) {
                        getJianbu();
                        break;
                    }
                    showDialogs(availableWpackageCount);
                }
                break;
        }
    }


    private void initTitle() {
        setCenterTitle("奖励详情");
        exchageAble.setOnClickListener(this);
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    //获取可用健步卷
    private void getJianbu() {
        // The "data" field is itself parsed as a JSON object to read availableWpackageCount. If
        // the server code is not "200", or parsing throws, a toast is shown and the count keeps
        // its old value, which is null after a transfer, so the next click tries again.
        RequestParams params = new RequestParams(urlljinpai);
        HttpUtil.sendGet(this, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    CommonUtil.dismissLoadding();
                    JSONObject object = new JSONObject(result);
                    codee = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");
                    if ("200".equals(codee)) {
                        String data = Common.getJsonValue(object, "data");
                        JSONObject data1 = new JSONObject(data.toString());
                        availableWpackageCount = data1.getString("availableWpackageCount");

                    } else {
                        CommonUtil.toast(UILApplication.getContext(), message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.toast(UILApplication.getContext(), "网络连接异常");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtil.toast(MyGoldDetailActivity.this, "连接超时");
                CommonUtil.dismissLoadding();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    // 点击健步奖章兑换折扣券弹出兑换界面
    public void showDialogs(String code) {
        View views = this.getLayoutInflater().inflate(R.layout.activity_jianglia1, null);
        jimeixunpai = (TextView) views.findViewById(R.id.jimeixunpai);
        tv_dianliangjia = (TextView) views.findViewById(R.id.tv_dianliangjia);
        tv_diantongbao = (TextView) views.findViewById(R.id.tv_diantongbao);
        tb_duihuan = (Button) views.findViewById(R.id.tb_duihuan);
        tv_dianliangjia.setText("在点通宝使用可额外获得1个点");

        if (!"0".equals(code)) {
            //剩余健步券大于0
            jimeixunpai.setText(code);
            tb_duihuan.setEnabled(true);
            tb_duihuan.setText("全部兑换");
        } else if ("0".equals(code)) {
            //剩余健步券等于0
            jimeixunpai.setText("0");
            tb_duihuan.setEnabled(false);
            tb_duihuan.setText("不可兑换");
            tb_duihuan.setBackgroundResource(R.mipmap.zhihuianniu);
        }


        // The button posts the transfer for the whole uuid; the count shown here is not sent with
        // the request.
        tb_duihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoldTransfer();

            }
        });

        ImageView btn_guanbi = (ImageView) views.findViewById(R.id.btn_guanbi);
        btn_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });

        tv_diantongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doStartApplicationWithPackageNames("com.dianTongBao.score");
            }
        });

        // The dialog is placed at the bottom, full width and wrapping its height, and closes when
        // the user touches outside it.
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialogs.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the modified attributes to the dialog window before it is shown.
        dialogs.onWindowAttributesChanged(wl);
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }


    //判断是否安装点通宝这款应用
    private void doStartApplicationWithPackageNames(String packagename) {

        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            // For a package that is not installed this throws NameNotFoundException, which leaves
            // packageinfo null and selects the download branch below.
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            CommonUtil.toast(UILApplication.getContext(), "请下载点通宝APP");
            // Opens the download page built from Common.scoreUrl with a generic VIEW intent, after
            // telling the user to install the app.
            Uri uri = Uri.parse(Common.scoreUrl + "/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else {
            // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);
            // 通过getPackageManager()的queryIntentActivities方法遍历
            List<ResolveInfo> resolveinfoList = getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);
            // Takes the first launcher activity of the package; if the package has none, nothing
            // is started and no message is shown.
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

    }

    //立即兑换健步券
    private void GoldTransfer() {
        // Sends only the user's uuid as a body parameter.
        RequestParams params = new RequestParams(url4);
        params.addBodyParameter("uuid", Common.user.getUuid());

        HttpUtil.send(this, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    CommonUtil.dismissLoadding();

                    JSONObject object = new JSONObject(result);
                    String code = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");
                    // On success the exchange dialog is closed, and the count is reset to null and
                    // fetched again so the next dialog shows the new figure. The confirmation
                    // dialog then lets the user open the other app or reload the detail.
                    if ("200".equals(code)) {
                        dialogs.dismiss();
                        pageNo = 1;
                        availableWpackageCount = null;
                        getJianbu();

                        dialog = new MyDialog(MyGoldDetailActivity.this, R.style.MyDialog, "提示", "健步金牌已经兑换成为折扣券，请到点通宝APP查看", "确定", "取消", versionListener);
                        dialog.show();

                    } else if ("500".equals(code)) {
                        // Server code "500" starts the voice-code thread, whose answer arrives
                        // later as a handler message instead of here.
                        getApproveMode();
                    } else {
                        CommonUtil.toast(UILApplication.getContext(), message);
                    }
                    CommonUtil.dismissLoadding();

                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.toast(UILApplication.getContext(), "网络连接异常");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtil.toast(MyGoldDetailActivity.this, "连接超时");
                CommonUtil.dismissLoadding();

            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * OK dismisses the confirmation and launches or downloads the other app. Cancel reloads the
     * medal detail, so the status and transfer time are refreshed, then dismisses.
     */
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_button_ok:
                    //打开点通宝应用
                    dialog.dismiss();
                    doStartApplicationWithPackageNames("com.dianTongBao.score");
                    break;
                case R.id.dialog_button_cancel:
                    //重新加载详情，弹出层消失
                    loadData();
                    dialog.dismiss();
                    break;
            }
        }


    };

    /**
     * Runs on the main thread with messages from Voice_Codes_Thread. The handler acts only on what
     * values 10083 and 101124 and ignores any other value.
     */
    private void goldDetilMessageDispose(Message msg) {

        switch (msg.what) {

            case 10083:
                try {
                    // msg.obj is expected to be a JSON string with resultCode, resultMessage and
                    // resultData.veriMode; a parse failure is only logged and shows nothing to the
                    // user.
                    String resultCode = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode");
                    String resultMessage = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultMessage");
                    if ("200".equals(resultCode)) {
                        // veriMode is passed on unchanged as an Intent extra to
                        // ApproveRedGoldActivity.
                        String resultData = new JSONObject(msg.obj.toString()).getJSONObject("resultData").getString("veriMode");
                        startActivity(new Intent(MyGoldDetailActivity.this, ApproveRedGoldActivity.class).putExtra("veriMode", resultData));
                    } else {

                        CommonUtil.toast(UILApplication.getContext(), resultMessage);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
                break;
            case 101124:


                // This message value closes the detail screen.
                finish();
                break;
        }
    }

    private void getApproveMode() {
        // Without a network connection no thread is started and only a toast is shown.
        if (NetWorkUtils.isNetworkConnected(MyGoldDetailActivity.this)) {
            Voice_Codes_Thread voice_thread = new Voice_Codes_Thread(handler);
            // The cast requires Voice_Codes_Thread to be a Thread subclass; otherwise a
            // ClassCastException is thrown here.
            Thread thread = (Thread) voice_thread;
            thread.start();

        } else {
            CommonUtil.toast(UILApplication.getContext(), "未检测到可用网络");
        }
    }

    /**
     * Static with only a weak reference, so messages still queued after the activity is destroyed
     * do not keep it in memory; if the activity has been collected, the message is dropped.
     */
    private static class GoldDetilHandler extends Handler {
        WeakReference<MyGoldDetailActivity> myGoldDetailActivityWeakReference;

        public GoldDetilHandler(MyGoldDetailActivity myGoldDetailActivity) {
            myGoldDetailActivityWeakReference = new WeakReference<MyGoldDetailActivity>(myGoldDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyGoldDetailActivity myGoldDetailActivity = myGoldDetailActivityWeakReference.get();
            if (myGoldDetailActivity != null) {

                myGoldDetailActivity.goldDetilMessageDispose(msg);
            }
        }
    }
}
