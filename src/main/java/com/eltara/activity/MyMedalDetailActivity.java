/*
 * Shows the details of one reward record fetched by id and lets the user transfer it to a wallet
 * while it is still unexchanged. onCreate reads the "medalId" extra, then loadData runs
 * MedalDetailAsyncTask off the main thread, and its onPostExecute fills the views and sets the
 * shared field type from the record's status. Tapping the exchange label posts a transfer request
 * only when type is 0. A "200" reply opens a dialog whose buttons either launch another installed
 * app or reload the detail, a "500" reply starts Voice_Codes_Thread whose answer comes back
 * through handler, and any other code shows the server message.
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
import android.view.View;
import android.view.WindowManager;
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
import com.eltara.entity.MedalDetailEntity;
import com.eltara.entity.MedalEntity;
import com.eltara.thread.Voice_Codes_Thread;
import com.eltara.utils.HttpUtils;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.UILApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMedalDetailActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.back_lin)
    private LinearLayout finish;
    @ViewInject(R.id.tv_medal_item_num)
    private TextView number;

    @ViewInject(R.id.tv_medal_item_name)
    private TextView name;
    @ViewInject(R.id.tv_medal_item_get_time)
    private TextView getTime;
    @ViewInject(R.id.tv_medal_item_echange_able)
    private TextView exchageAble;

    @ViewInject(R.id.tv_medal_item_valid_time)
    private TextView validTime;
    @ViewInject(R.id.tv_medal_item_exchange_time)
    private TextView exchangeTime;
    @ViewInject(R.id.rl_have_time)
    private RelativeLayout havaExchageTime;
    private MedalDetailEntity mMedalDetailEntity;
    private MedalEntity mMedalEntity;

    /**
     * Record id from the "medalId" extra, 0 when the extra is absent; it is passed to the task and
     * appended to the detail URL.
     */
    private int id;
    private String staus, mType;
    private WaitLoadingDialog mDialog;
    /**
     * Status of the last loaded record (labels exist for 0 to 3), or -1 while a load is in flight;
     * onClick gates the transfer on it.
     */
    private int type;
    /**
     * Created anew on each "200" transfer reply; versionListener dismisses it through this field.
     */
    private MyDialog  dialog;

    private Dialog dialogs;
    private  WindowManager.LayoutParams wl;
    /**
     * Transfer endpoint, built from Common.url when the activity object is constructed.
     */
    private String url2 = Common.url + "/gold/userGoldTransfer.html";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medal_detail);
        // Must run after setContentView so the @ViewInject fields are bound; initTitle and
        // loadData use finish and exchageAble, which would otherwise be null.
        ViewUtils.inject(this);
        id = getIntent().getIntExtra("medalId", 0);
        mDialog=new WaitLoadingDialog(this);
        initTitle();
        loadData();
    }

    private void loadData() {

        type = -1;
        // The task runs asynchronously, so loadData returns before any data arrives; it is also
        // called from the dialog's cancel button to refresh the status.
        MedalDetailAsyncTask medalDetailAsyncTask = new MedalDetailAsyncTask();
        medalDetailAsyncTask.execute(id);
        // type is only set once the detail arrives and is -1 until then, so a tap before then
        // does not reach the transfer request.
        exchageAble.setOnClickListener(this);
    }
    /**
     * 点击事件
     *@param v
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_medal_item_echange_able:
                // Only status 0, shown as unexchanged, starts a transfer; statuses 1 to 3 and the
                // loading value -1 do nothing.
                if (type==0){
                    transforWpackage();
                }

                break;

        }
    }
    /**
     * 头头部
     *
     */
    private void initTitle() {
        setCenterTitle("奖励详情");
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 勋章转到钱包
     */
    private void transforWpackage(){

        RequestParams params = new RequestParams();
        // The body carries only the user's uuid; the record id is not sent.
        params.addBodyParameter("uuid", Common.user.getUuid());

        Common.httpUtils.send(HttpRequest.HttpMethod.POST,
                url2, params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String message) {
                        Common.toast(UILApplication.getInstance(), "连接超时");
                        Common.dismissLoadding();
                    }



                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            Common.dismissLoadding();
                            JSONObject object = new JSONObject(responseInfo.result);
                            String code = Common.getJsonValue(object, "code");
                            String message = Common.getJsonValue(object, "message");
                            // Three outcomes: "200" opens the result dialog, "500" fetches a
                            // verification mode, and anything else is shown as a toast.
                            if ("200".equals(code)) {
                                // The dialog's ok button opens another app through
                                // doStartApplicationWithPackageNames, and its cancel button
                                // reloads this detail.
                                dialog = new MyDialog(MyMedalDetailActivity.this, R.style.MyDialog, "提示", message, "去查看", "取消", versionListener);
                                dialog.show();
                            } else if ("500".equals(code)) {
                                getApproveMode();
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
    private void getApproveMode() {
        // Connectivity is checked before the thread starts; the thread reports back only by
        // posting messages to handler.
        if (NetWorkUtils.isNetworkConnected(this)) {// 网络判断
            Thread thread = new Voice_Codes_Thread(handler);
            thread.start();
        } else {
            Common.toast(UILApplication.getInstance(), "未检测到可用网络");
        }
    }
    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread and
     * may start activities or finish this one.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {


                // msg.obj is parsed as a JSON string; on resultCode "200" the veriMode from
                // resultData is passed to Approve_RedGold_Activity. If resultData or veriMode is
                // missing, the JSONException is only logged and the user sees nothing.
                case 10083://获取验证方式

                    try {
                        String resultCode = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode");
                        String resultMessage = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultMessage");
                        if ("200".equals(resultCode)) {
                            String veriMode = new JSONObject(msg.obj.toString()).getJSONObject("resultData").getString("veriMode");

                            startActivity(new Intent(MyMedalDetailActivity.this, Approve_RedGold_Activity.class).putExtra("veriMode", veriMode));

                        }else{
                            Common.toast(UILApplication.getInstance(), resultMessage);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Posting this message code closes the activity.
                case 101124://finish当前页面

                    finish();

                    break;
            }

            super.handleMessage(msg);
        }

    };
    /**
     * Handles both buttons of the transfer result dialog. Cancel reloads the detail first so the
     * status label reflects the transfer, then dismisses the dialog.
     */
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.dialog_button_cancel:

                    loadData();

                    dialog.dismiss();
                    break;

                case R.id.dialog_button_ok:

                    dialog.dismiss();

                    // The fixed package name is resolved to its launcher activity, or to a
                    // download page if it is not installed.
                    doStartApplicationWithPackageNames("com.dianTongBao.score");

                    break;
            }
        }
    };
    /**
     * Looks the package up; if it is missing, it shows a toast and opens Common.scoreUrl +
     * "/download/Android" with ACTION_VIEW. Otherwise it queries the launcher activities of that
     * package and starts the first one by explicit component.
     */
    private void doStartApplicationWithPackageNames(String packagename) {

        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // NameNotFoundException leaves packageinfo null, which routes here to the download branch.
        if (packageinfo == null) {
            //下载
            Common.toast(UILApplication.getInstance(), "请下载点通宝APP");
            Uri uri = Uri.parse(Common.scoreUrl + "/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);

        } else {

            // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);

            // 通过getPackageManager()的queryIntentActivities方法遍历
            List<ResolveInfo> resolveinfoList = getPackageManager().queryIntentActivities(resolveIntent, 0);

            // Takes the first of possibly several launcher activities; if the list is empty,
            // nothing is started and no message is shown.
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

    /**
     * doInBackground returns one of three shapes: a MedalDetailEntity when the HTTP status is
     * "200", an error string for any other status, or null on an exception. onPostExecute tells
     * them apart with instanceof.
     */
    private class MedalDetailAsyncTask extends AsyncTask<Integer, Void, Object> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 进度条
            mDialog.show();
        }

        @Override
        protected Object doInBackground(Integer... integers) {
            String targetURL = Common.url + "/gold/getGoldDetail.html?id=" + integers[0];
            Map<Object, Object> queryParam = new HashMap<>();
            Object result;
            try {
                // Waits one second before the request while the loading dialog is showing.
                Thread.sleep(1000);
                HttpUtils.getHttpClient();
                // respone[0] holds the status, compared as text, and respone[1] holds the body
                // that Gson parses.
                String[] respone = HttpUtils.doGet(targetURL, queryParam);
                if ("200".equals(respone[0])) {

                    result = new Gson().fromJson(respone[1], MedalDetailEntity.class);
                }else {
                    result="网络连接异常";
                }
            } catch (Exception e) {
                result = null;
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Dismissed before the result is checked, so the loading dialog closes on every
            // outcome, including null.
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // 请求失败时result为错误提示或null
            if (!(result instanceof MedalDetailEntity)) {
                if (result instanceof String) {
                    Common.toast(UILApplication.getInstance(), (String) result);
                }
                return;
            }
            mMedalDetailEntity = (MedalDetailEntity) result;
            // The entity's own code is checked as well as the HTTP status; a code other than "200"
            // leaves every view unchanged and shows no message.
            if ("200".equals(mMedalDetailEntity.getCode())) {
                number.setText("+" + mMedalDetailEntity.getData().getNumber());

                // The mark is turned into a string and mapped to a label. A mark outside 0 to 6
                // keeps the previous mType, which is null on the first load, so the name shows
                // empty.
                staus=String.valueOf(mMedalDetailEntity.getData().getMark());
                switch (staus){
                    case "0":
                        mType="首次注册";
                        break;
                    case "1":
                        mType="健步任务";
                        break;
                    case "2":
                        mType="健步邀请";
                        break;
                    case "3":
                        mType="勋章兑换";
                        break;
                    case "4":
                        mType="首次购物";
                        break;
                    case "5":
                        mType="首次任务";
                        break;
                    case "6":
                        mType="骑行协会";
                        break;

                }
                name.setText(mType);
                getTime.setText(mMedalDetailEntity.getData().getReceiveTime());
                // Setting type here re-enables the transfer when it is 0. A status outside 0 to 3
                // still sets type but leaves the label text as it was.
                type = mMedalDetailEntity.getData().getStatus();
                switch (type) {
                    case 0:
                        exchageAble.setText("未兑换");
                        break;
                    case 1:
                        exchageAble.setText("已兑换");
                        // The exchange time row is only ever made visible here, so once shown it
                        // stays visible across reloads.
                        havaExchageTime.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        exchageAble.setText("已过期");
                        break;
                    case 3:
                        exchageAble.setText("即将过期");
                        break;

                }
                // A null transfer time is shown as an empty string.
                exchangeTime.setText(mMedalDetailEntity.getData().getTransferTime() == null ? "" : mMedalDetailEntity.getData().getTransferTime());
            }
        }
    }
}
