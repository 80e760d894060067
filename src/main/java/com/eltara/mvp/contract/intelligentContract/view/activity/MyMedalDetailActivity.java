/*
 * Shows the detail of one reward record, fetched by the id passed in the launching intent, and
 * lets the user transfer it when the server reports it as transferable. onCreate reads the extras
 * and calls loadData. loadData runs MedalDetailAsyncTask, whose onPostExecute fills the views and
 * sets type. A click on the status label with type 0 posts the transfer. A "200" reply offers to
 * open another app, and a "500" reply starts a Voice_Codes_Thread. Messages sent to the handler
 * come back to medalDetailMessageDispose on the handler's thread.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.MedalDetailEntity;
import com.eltara.mvp.contract.meContract.model.MedalEntity;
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

/**
 * Implements View.OnClickListener so the status label can use the activity itself as its click
 * listener.
 */
public class MyMedalDetailActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.tv_medal_item_exchange_time)
    private TextView exchangeTime;

    @ViewInject(R.id.tv_medal_item_valid_time)
    private TextView validTime;

    @ViewInject(R.id.tv_medal_item_name)
    private TextView name;

    @ViewInject(R.id.tv_medal_item_num)
    private TextView number;

    @ViewInject(R.id.tv_medal_item_echange_able)
    private TextView exchageAble;

    @ViewInject(R.id.tv_medal_item_get_time)
    private TextView getTime;

    @ViewInject(R.id.back_lin)
    private LinearLayout finish;

    @ViewInject(R.id.rl_have_time)
    private RelativeLayout havaExchageTime;

    /**
     * Medal id from the "medalId" extra. If the extra is absent it falls back to 0, and that value
     * is still sent in the detail request.
     */
    private int id;
    private WaitLoadingDialog mDialog;
    private MedalDetailEntity mMedalDetailEntity;
    /**
     * Shown as the record name exactly as passed by the caller. It is never taken from the server
     * response.
     */
    private String markValue;
    private String mType;
    private MyDialog dialog;
    private Dialog dialogs;
    /**
     * Transfer endpoint, built once from Common.url when the activity is constructed.
     */
    private String url2 = Common.url + "/gold/userGoldTransfer.html";
    /**
     * Created during field initialisation. The no-argument Handler constructor therefore binds it
     * to the looper of the thread that constructs the activity.
     */
    private MedalDetilHandler handler = new MedalDetilHandler(this);
    private MedalEntity mMedalEntity;
    private WindowManager.LayoutParams wl;
    /**
     * Server status of the record (0 to 3), or -1 while no detail has been applied yet.
     */
    private int type;
    private String staus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medal_detail);
        x.view().inject(this);
        // A missing extra yields 0 here rather than failing.
        id = getIntent().getIntExtra("medalId", 0);
        markValue = getIntent().getStringExtra("markValue");
        mDialog = new WaitLoadingDialog(MyMedalDetailActivity.this);
        initTitle();
        loadData();
    }


    /**
     * Resets type to -1 before each fetch, so clicks are ignored until a fresh status arrives. It
     * also runs again from the dialog's cancel button, which re-registers the same click listener.
     */
    private void loadData() {
        type = -1;
        MedalDetailAsyncTask medalDetailAsyncTask = new MedalDetailAsyncTask();
        medalDetailAsyncTask.execute(id);
        exchageAble.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_medal_item_echange_able:
                // type is filled in onPostExecute and is -1 until then. Only status 0 starts a
                // transfer; other statuses ignore the click.
                if (type==0) {
                    transforWpackage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The result is deliberately untyped. It is a MedalDetailEntity on HTTP 200, an error message
     * string on any other status, or null when an exception occurs.
     */
    private class MedalDetailAsyncTask extends AsyncTask<Integer, Void, Object> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected Object doInBackground(Integer... integers) {
            // For example, id 42 builds Common.url + "/gold/getGoldDetail.html?id=42". The params
            // map stays empty because the id travels in the query string.
            String url = Common.url + "/gold/getGoldDetail.html?id="
                    + integers[0];
            Map<Object, Object> params = new HashMap<Object, Object>();
            Object result=null;
            try {
                // Delays every request by one second, so the loading dialog stays up at least that
                // long.
                Thread.sleep(1000);
             String[] respone = HttpUtils.doGet(url, params);
                // Element 0 of the response is compared as the status code and element 1 is parsed
                // as the body.
                result =("200".equals(respone[0])) ? new Gson().fromJson(respone[1],
                        MedalDetailEntity.class) : "网络连接异常";
            }catch (Exception e){
                e.printStackTrace();
                // Any exception, including a Gson parse failure, ends as null, and onPostExecute
                // then shows no message at all.
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Guarded because the dialog may already be gone.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // On failure the result is an error message or null
            if (!(result instanceof MedalDetailEntity)) {
                if (result != null) {
                    CommonUtil.toast(MyMedalDetailActivity.this, result.toString());
                }
                return;
            }
            mMedalDetailEntity = (MedalDetailEntity) result;
            // This checks the code inside the body, separate from the HTTP status. If it is not
            // "200", no view is filled and type stays -1, so the label does nothing when clicked.
            if ("200".equals(mMedalDetailEntity.getCode())) {
                // A number of 5 is shown as "+5".
                number.setText("+" + mMedalDetailEntity.getData().getNumber());
                staus = String.valueOf(mMedalDetailEntity.getData().getMark());
                name.setText(markValue);
                getTime.setText(mMedalDetailEntity.getData().getReceiveTime());
                type = mMedalDetailEntity.getData().getStatus();//是否可兑换状态  0:可兑换 1：已兑换 2：过期，3即将过期
                // Only status 1 reveals the exchange-time row. A status outside 0 to 3 leaves the
                // label text unchanged.
                switch (type){
                    case 0:
                        exchageAble.setText("未兑换");
                        break;
                    case 2:
                        exchageAble.setText("已过期");
                        break;
                    case 1:
                        exchageAble.setText("已兑换");
                        havaExchageTime.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        exchageAble.setText("即将过期");
                        break;
                }
                // A null transfer time is shown as an empty string instead of "null".
                exchangeTime.setText(mMedalDetailEntity.getData().getTransferTime()==null?"":mMedalDetailEntity.getData().getTransferTime());
            }
        }
    }

    private void initTitle() {
        setCenterTitle("奖励详情");
        // The back row is hidden until this method makes it visible and wires it to close the
        // screen.
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Posts the logged-in user's uuid to the transfer endpoint, so Common.user must be set before
     * this runs.
     */
    private void transforWpackage() {
        RequestParams params = new RequestParams(url2);
        params.addBodyParameter("uuid", Common.user.getUuid());
        HttpUtil.send(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    // The loading indicator is dismissed before parsing, so it closes even if the
                    // JSON below throws. The catch then shows a connection error.
                    CommonUtil.dismissLoadding();
                    JSONObject object = new JSONObject(result);
                    String code = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");
                    if ("200".equals(code)) {
                        // The positive button opens the other app and the negative button reloads
                        // this record. Both are handled in versionListener.
                        dialog = new MyDialog(MyMedalDetailActivity.this, R.style.MyDialog,
                                "提示", message, "去查看", "取消", versionListener);
                        dialog.show();
                    } else if ("500".equals(code)) {
                        // Code "500" switches to fetching the approval mode instead of showing the
                        // message.
                        getApproveMode();
                    } else {
                        CommonUtil.toast(UILApplication.getContext(), message);
                    }

                    // Runs after every branch that did not throw, so the loading indicator is
                    // closed a second time on the normal path.
                    CommonUtil.dismissLoadding();
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.toast(UILApplication.getContext(), "网络连接异常");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shows a timeout message for any transport error, then closes the loading
                // indicator.
                CommonUtil.toast(MyMedalDetailActivity.this, "连接超时");
                CommonUtil.dismissLoadding();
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
     * Static, and it holds the activity only weakly, so queued messages do not keep a finished
     * activity alive. A message arriving after the activity has been collected is dropped.
     */
    private static class MedalDetilHandler extends Handler {
        WeakReference<MyMedalDetailActivity> myMedalDetailActivityWeakReference;

        public MedalDetilHandler(MyMedalDetailActivity myMedalDetailActivity) {
            myMedalDetailActivityWeakReference = new WeakReference<MyMedalDetailActivity>(myMedalDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyMedalDetailActivity myMedalDetailActivity = myMedalDetailActivityWeakReference.get();
            if (myMedalDetailActivity != null) {
                myMedalDetailActivity.medalDetailMessageDispose(msg);
            }
        }
    }


    /**
     * Runs on the handler's looper thread, and each message id selects one action.
     */
    private void medalDetailMessageDispose(Message msg) {

        switch (msg.what) {

            // approve mode response
            case 10083:
                try {
                    // The same msg.obj text is parsed three times, once for each field read. A
                    // JSONException only prints its trace, so a malformed reply gives the user no
                    // feedback.
                    String resultCode = Common.getJsonValue(new JSONObject(msg.obj
                            .toString()), "resultCode");
                    String resultMessage = Common.getJsonValue(new JSONObject(msg.obj
                            .toString()), "resultMessage");
                    if ("200".equals(resultCode)) {
                        // resultData.veriMode is forwarded unchanged to ApproveRedGoldActivity as
                        // the "veriMode" extra.
                        String veriMode = (new JSONObject(msg.obj
                                .toString())).getJSONObject("resultData").getString("veriMode");
                        startActivity(new Intent(MyMedalDetailActivity.this, ApproveRedGoldActivity.class)
                                .putExtra("veriMode", veriMode));
                    } else {
                        CommonUtil.toast(UILApplication.getContext(), resultMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // return back
            case 101124:
                // Closes this screen.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shared by every transfer-success dialog. It uses the dialog field, which refers to the most
     * recently created dialog.
     */
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_cancel:
                    // Reloads the detail so the label reflects the new status after a transfer.
                    // The dialog is dismissed afterwards.
                    loadData();
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    // Opens the app with that package, or its download page if the app is not
                    // installed.
                    doStartApplicationWithPackageNames("com.dianTongBao.score");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts the thread only when a network connection is reported. Otherwise it shows a
     * no-network toast and nothing is requested.
     */
    private void getApproveMode() {

        if (NetWorkUtils.isNetworkConnected(MyMedalDetailActivity.this)) {
            Voice_Codes_Thread thread = new Voice_Codes_Thread(handler);
            thread.start();
        } else {
            CommonUtil.toast(UILApplication.getContext(), "未检测到可用网络");
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * leaves packageinfo null and leads to the download branch. If no launcher activity is found
     * in that package, nothing is started and no message is shown.
     */
    private void doStartApplicationWithPackageNames(String packagename) {
        // 通过包名获取此APP详细信息
        PackageInfo packageinfo = null;
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            CommonUtil.toast(UILApplication.getContext(), "请下载点通宝APP");
            // Opens Common.scoreUrl + "/download/Android" with ACTION_VIEW, typically in a
            // browser.
            Uri uri = Uri.parse(Common.scoreUrl + "/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else {
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);

            // 通过getPackageManager()的queryIntentActivities方法遍历
            List<ResolveInfo> resolveinfoList = getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            // Only the first launcher activity is used when the package declares several.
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

                // An explicit component starts exactly that activity instead of letting the system
                // choose among matches.
                intent.setComponent(cn);
                startActivity(intent);
            }
        }
    }

}
