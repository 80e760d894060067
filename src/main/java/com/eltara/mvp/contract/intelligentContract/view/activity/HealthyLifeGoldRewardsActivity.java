/*
 * Shows the signed-in user's reward packages as a paged list, and lets the user exchange gold for
 * a medal or transfer the gold out to another app. onCreate binds the views and loads page 1
 * through getGoldInfo; each load-more raises pageNo and appends the next page to ListDatas, which
 * mAdapter reads directly. The exchange path runs in order: a GET eligibility check, then a
 * confirm dialog, then a POST, then a reload from page 1. The transfer path confirms, POSTs, and
 * either offers to open the target app or, on code 500, starts a background thread whose messages
 * come back through a weakly referencing Handler.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.Wpackages;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.mvp.muhedakit.widget.dialog.MyOneDialog;
import com.eltara.thread.Voice_Codes_Thread;
import com.eltara.view.LoadMoreListView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 健康生活优惠券
 */
public class HealthyLifeGoldRewardsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The URLs are built when the activity object is constructed, from Common.url and
     * Common.user's uuid, so Common.user must already be set by then. getGoldInfo appends the
     * pageNo and pageSize query parameters to url1.
     */
    private String url1 = Common.url + "/wpackage/getUserWpackageList.html?uuid=" + Common.user.getUuid();
    private String url = Common.url + "/wpackage/getGoldExchangeMedalInfo.html?uuid=" + Common.user.getUuid();
    private String url3 = Common.url + "/wpackage/goldExchangeMedal.html";
    private String url4 = Common.url + "/wpackage/transforWpackage.html";
    /**
     * Both fields are assigned only after a transfer succeeds; the listener reaches the dialog
     * through the field to dismiss it.
     */
    private MyDialog.LeaveMyDialogListener versionListener;
    private MyDialog dialog;
    /**
     * The page number is 1-based. Page 1 replaces the whole list and any larger page appends to
     * it.
     */
    private int pageNo = 1;
    /**
     * The dialogs are kept in fields so their own button listeners can dismiss them after they are
     * built.
     */
    private Dialog mLog, mLogOk, mLogNo;
    private mAdapter adapter;
    /**
     * This list is shared state: getGoldInfo fills it and mAdapter reads it by position. It must
     * change only on the callback thread, followed by a new adapter or notifyDataSetChanged.
     */
    private List<Wpackages.UserWelfarePackageListEntity> ListDatas = new ArrayList<>();
    /**
     * The annotated view fields stay null until x.view().inject(this) runs in onCreate.
     */
    @ViewInject(R.id.back_lin)
    private LinearLayout back;
    @ViewInject(R.id.right_text)
    private TextView right;
    @ViewInject(R.id.title_text)
    private TextView title;
    @ViewInject(R.id.healthy_gold_exchange_bt)
    private Button gold_exchange_bt;
    @ViewInject(R.id.healthy_gold_getreward_bt)
    private Button gold_getreward_bt;
    @ViewInject(R.id.gold_list)
    private LoadMoreListView mlist;
    @ViewInject(R.id.healthylife_gold_promptinfo)
    private TextView healthylife_gold_promptInfo;
    /**
     * getApproveMode creates this handler anew on each call and hands it to the worker thread.
     */
    private LifeGoldRewardsHandler handler;
    private static final int GET_CODE1 = 10;
    private static final int GETIELOG_FAILEDS = 11;
    /**
     * The handler is a static class that holds the activity only weakly, so a queued message does
     * not keep a closed screen reachable. A message that arrives after the activity has been
     * collected is dropped.
     */
    private static class LifeGoldRewardsHandler extends Handler{
        WeakReference<HealthyLifeGoldRewardsActivity> healthyLifeGoldRewardsActivityWeakReference;
        public LifeGoldRewardsHandler(HealthyLifeGoldRewardsActivity healthyLifeGoldRewardsActivity){
            healthyLifeGoldRewardsActivityWeakReference = new WeakReference<HealthyLifeGoldRewardsActivity>(healthyLifeGoldRewardsActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HealthyLifeGoldRewardsActivity healthyLifeGoldRewardsActivity = healthyLifeGoldRewardsActivityWeakReference.get();
            if (healthyLifeGoldRewardsActivity!=null){
                healthyLifeGoldRewardsActivity.lifeGoldRewardsMessageDispose(msg);
            }
        }
    }
    /**
     * GETIELOG_FAILEDS closes the screen. Case 10083 reads msg.obj as JSON with the keys
     * resultCode, resultMessage and resultData, not the code/message keys the HTTP callbacks use.
     * On "200" it forwards veriMode to ApproveRedGoldActivity; otherwise it toasts the message. A
     * JSON error is only printed, and the screen stays as it was.
     */
    private void lifeGoldRewardsMessageDispose(Message msg) {
        switch (msg.what) {
            case GETIELOG_FAILEDS:
                finish();
                break;
            case 10083:
                JSONObject jsonObject2 = null;
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String code = Common.getJsonValue(jsonObject, "resultCode");
                    String message = Common.getJsonValue(jsonObject, "resultMessage");
                    if ("200".equals(code)) {
                        JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
                        jsonObject2 =  jsonObject1.getJSONObject("resultData");
                        String veriMode =jsonObject2.getString("veriMode");
                        Intent intent=  new Intent(HealthyLifeGoldRewardsActivity.this, ApproveRedGoldActivity.class).putExtra("veriMode",veriMode);
                        startActivity(intent);
                    } else {
                        CommonUtil.toast(HealthyLifeGoldRewardsActivity.this, message);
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
     * setContentView must run before the injection, because the injector finds the annotated views
     * in that layout. The first getGoldInfo runs with pageNo still 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_gold_rewards);
        x.view().inject(this);
        title.setText("我的奖励");
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        right.setText("勋章");
        right.setOnClickListener(this);
        gold_exchange_bt.setOnClickListener(this);
        gold_getreward_bt.setOnClickListener(this);
        mlist.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request. The failure paths in getGoldInfo step it
                // back.
                pageNo++;
                getGoldInfo();
            }
        });
        getGoldInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin:
                finish();
                break;
            case R.id.right_text:
                startActivity(new Intent(HealthyLifeGoldRewardsActivity.this, HealthyLife_Medal_Activity.class));
                break;
            case R.id.healthy_gold_exchange_bt:
                getGoldExchangeMedalInfo();
                break;
            case R.id.healthy_gold_getreward_bt:
                showGoldTrans();
                break;
            default:
                break;
        }
    }

    /**
     * 金牌转点通宝
     */
    private void showGoldTrans() {
        // Confirm starts the transfer request and then dismisses. Cancel or a touch outside only
        // dismisses, so no request is sent.
        mLog = new MyDialog(HealthyLifeGoldRewardsActivity.this, R.style.MyDialog, "领取提示", "领取奖励后，金牌将转到点通宝成为“买十赠一”抵扣券，不可再用于兑换勋章。", "确认", "再想想", new MyDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.dialog_button_ok:
                        GoldTransfer();
                        mLog.dismiss();
                        break;
                    case R.id.dialog_button_cancel:
                        mLog.dismiss();
                        break;
                }
            }
        });
        mLog.setCanceledOnTouchOutside(true);
        mLog.show();
    }

    /**
     * POSTs the uuid to url4 behind a loading indicator. Code "200" shows the server message with
     * two buttons that both close this screen, and confirm also opens the target app. Code "500"
     * moves to getApproveMode. Any other code toasts the message. A parse failure or network error
     * goes through showErrorInfo, which also hides the loading indicator.
     */
    private void GoldTransfer() {
        CommonUtil.showLoaddingWithoutThread(HealthyLifeGoldRewardsActivity.this);
        RequestParams params = new RequestParams(url4);
        params.addBodyParameter("uuid", Common.user.getUuid());
        HttpUtil.send(HealthyLifeGoldRewardsActivity.this, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = Common.getJsonValue(jsonObject, "code");
                    String message = Common.getJsonValue(jsonObject, "message");
                    if ("200".equals(code)) {
                        versionListener = new MyDialog.LeaveMyDialogListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.dialog_button_cancel:
                                        dialog.dismiss();
                                        finish();
                                        break;
                                    case R.id.dialog_button_ok:
                                        dialog.dismiss();
                                        finish();
                                        // finish() only marks this activity to close, so the
                                        // launch below still runs from the same listener.
                                        doStartApplicationWithPackageName("com.dianTongBao.score");
                                        break;
                                }
                            }
                        };
                        dialog = new MyDialog(HealthyLifeGoldRewardsActivity.this, R.style.MyDialog, "提示", message, "去查看", "取消", versionListener);
                        dialog.show();
                    } else if ("500".equals(code)){
                        getApproveMode();
                    }else {
                        CommonUtil.toast(HealthyLifeGoldRewardsActivity.this, message);
                    }
                    CommonUtil.dismissLoadding();
                } catch (Exception e) {
                    showErrorInfo();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showErrorInfo();
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //获取验证方式
    private void getApproveMode() {
        // The network check runs before the thread starts. Without a connection no thread starts,
        // so the handler gets no message from this call.
        handler = new LifeGoldRewardsHandler(this);
        if (NetWorkUtils.isNetworkConnected(this)){
            Thread thread = new Voice_Codes_Thread (handler);
            thread.start();
        }else {
            CommonUtil.toast(this,"未检测到可用网络");
        }
    }


    /**
     * 金牌兑换勋章
     */
    private void getGoldExchangeMedal() {
        // POSTs the uuid to url3. On "200" it resets pageNo to 1 and reloads, so the list and
        // prompt text show the state after the exchange. Any other code only toasts.
        CommonUtil.showLoaddingWithoutThread(HealthyLifeGoldRewardsActivity.this);
        RequestParams params = new RequestParams(url3);
        params.addBodyParameter("uuid", Common.user.getUuid());
        HttpUtil.send(HealthyLifeGoldRewardsActivity.this, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = Common.getJsonValue(jsonObject, "code");
                    String message = Common.getJsonValue(jsonObject, "message");
                    if ("200".equals(code)) {
                        CommonUtil.toast(HealthyLifeGoldRewardsActivity.this, message);
                        pageNo = 1;
                        getGoldInfo();
                    } else {
                        CommonUtil.toast(HealthyLifeGoldRewardsActivity.this, message);
                    }
                    CommonUtil.dismissLoadding();
                } catch (Exception e) {
                    showErrorInfo();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showErrorInfo();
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
     * This is the shared error path: it toasts a timeout text and hides the loading indicator,
     * whichever request failed.
     */
    private void showErrorInfo() {
        CommonUtil.toast(HealthyLifeGoldRewardsActivity.this, "连接超时");
        CommonUtil.dismissLoadding();
    }


    /**
     * This eligibility GET shows no loading indicator. Code "200" leads to the confirm dialog with
     * the server message, and any other code leads to the single-button notice. Only confirming in
     * showLogOk actually performs the exchange.
     */
    private void getGoldExchangeMedalInfo() {
        RequestParams mParams = new RequestParams(url);
        HttpUtil.sendGet(HealthyLifeGoldRewardsActivity.this, mParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = Common.getJsonValue(jsonObject, "code");
                    String message = Common.getJsonValue(jsonObject, "message");
                    if ("200".equals(code)) {
                        showLogOk(message);
                    } else {
                        showLogNo(message);
                    }
                } catch (Exception e) {
                    CommonUtil.toast(HealthyLifeGoldRewardsActivity.this, "连接超时");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtil.toast(HealthyLifeGoldRewardsActivity.this, "连接超时");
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
     * The confirm button calls getGoldExchangeMedal, so the exchange POST is sent only after this
     * eligibility check and the user's consent.
     */
    private void showLogOk(String msg) {
        mLogOk = new MyDialog(HealthyLifeGoldRewardsActivity.this, R.style.MyDialog, "兑换提示", msg, "确认", "再想想", new MyDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_button_ok:
                        getGoldExchangeMedal();
                        mLogOk.dismiss();
                        break;
                    case R.id.dialog_button_cancel:
                        mLogOk.dismiss();
                        break;
                }
            }
        });
        mLogOk.setCanceledOnTouchOutside(true);
        mLogOk.show();
    }

    /**
     * This notice has a single button that only dismisses it, so nothing is sent from here.
     */
    private void showLogNo(String msg) {
        mLogNo = new MyOneDialog(HealthyLifeGoldRewardsActivity.this, R.style.MyDialog, "兑换提示", msg, "继续努力", new MyOneDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_button_ok:
                        mLogNo.dismiss();
                        break;
                }
            }
        });
        mLogNo.setCanceledOnTouchOutside(true);
        mLogNo.show();
    }

    /**
     * Requests one page of 10. For example, after two load-mores pageNo is 3 and the query ends
     * with pageNo=3&pageSize=10. On page 1 the footer is re-added, the list is cleared and
     * refilled, the prompt text is set and a fresh adapter is attached. Later pages are appended
     * and the existing adapter is notified.
     */
    private void getGoldInfo() {
        CommonUtil.showLoaddingWithoutThread(HealthyLifeGoldRewardsActivity.this);
        RequestParams mRequestParams = new RequestParams(url1+"&pageNo="+pageNo+"&pageSize=10");
        HttpUtil.sendGet(HealthyLifeGoldRewardsActivity.this, mRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = Common.getJsonValue(jsonObject, "code");
                    String message = Common.getJsonValue(jsonObject, "message");
                    if ("200".equals(code)) {
                        String data = Common.getJsonValue(jsonObject, "data");
                        // The "data" value is taken out as a string and parsed again by Gson. If
                        // the package list comes back null, addAll throws and the catch below
                        // handles it.
                        Wpackages wpackages = new Gson().fromJson(data, Wpackages.class);
                        if (pageNo == 1){
                            mlist.setFootViewAdd();
                            ListDatas.clear();
                            ListDatas.addAll(wpackages.getUserWelfarePackageList());
                            healthylife_gold_promptInfo.setText(wpackages.getPromptInfo());
                            adapter = new mAdapter();
                            mlist.setAdapter(adapter);
                        }else{
                            ListDatas.addAll(wpackages.getUserWelfarePackageList());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A failed page is stepped back, so the next load-more asks for it again.
                        if (pageNo > 1) pageNo--;
                        CommonUtil.toast(HealthyLifeGoldRewardsActivity.this, message);
                    }
                    // The load-more state is finished whatever the code.
                    mlist.onLoadMoreComplete();
                    CommonUtil.dismissLoadding();
                } catch (Exception e) {
                    // The catch repeats the failure-code handling: it steps back a failed later
                    // page, ends the load-more state and shows the timeout message. This also
                    // covers exceptions raised while filling the list.
                    if (pageNo > 1) pageNo--;
                    mlist.onLoadMoreComplete();
                    showErrorInfo();
                    return;
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error takes the same step-back as a failed response. For example,
                // pageNo 3 drops to 2, so the next scroll asks for page 3 again.
                if (pageNo > 1) pageNo--;
                mlist.onLoadMoreComplete();
                showErrorInfo();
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
     * Parses timeStr with the given SimpleDateFormat pattern in the default time zone and returns
     * epoch milliseconds. On a parse failure it returns 0, which callers cannot tell apart from
     * the epoch itself.
     */
    public static long getTimeStamp(String timeStr, String format) {
        SimpleDateFormat format1 = new SimpleDateFormat(format);
        try {
            return format1.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * getCount follows ListDatas.size() directly, so any change to the list must be followed by a
     * notify or a new adapter before the list view asks for rows.
     */
    private class mAdapter extends BaseAdapter {
        /**
         * One holder field is reused across calls and reassigned at the start of every getView.
         */
        private Hodler hodler;

        @Override
        public int getCount() {
            return ListDatas.size();
        }
        @Override
        public Object getItem(int position) {
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a new row inflates the layout and looks up its two views. A recycled row gets
            // them back from its tag.
            if (convertView == null) {
                hodler = new Hodler();
                convertView = LayoutInflater.from(HealthyLifeGoldRewardsActivity.this).inflate(R.layout.item_redcard_list, null);
                hodler.tv = (TextView) convertView.findViewById(R.id.redcard_validday);
                hodler.img = (ImageView) convertView.findViewById(R.id.redcard_img);
                convertView.setTag(hodler);
            } else {
                hodler = (Hodler) convertView.getTag();
            }
            // The validity text joins insertTime and endTime with a dash, taken as the strings the
            // server sent.
            hodler.tv.setText("有效期至"+ListDatas.get(position).getInsertTime()+"-"+ ListDatas.get(position).getEndTime());
            // Status "1" shows the badge image, and "0" and "2" hide it. Any other status leaves
            // the visibility the recycled row already had.
            if (ListDatas.get(position).getStatus().equals("0")) {
                hodler.img.setVisibility(View.GONE);
            } else if (ListDatas.get(position).getStatus().equals("1") || "1".equals(ListDatas.get(position).getStatus())) {
                hodler.img.setVisibility(View.VISIBLE);
            } else if (ListDatas.get(position).getStatus().equals("2") || "2".equals(ListDatas.get(position).getStatus())) {
                hodler.img.setVisibility(View.GONE);
            }
            return convertView;
        }
        private class Hodler {
            TextView tv;
            ImageView img;
        }
    }

    /**
     * If the package is not installed, it opens Common.scoreUrl plus "/download/Android" with
     * ACTION_VIEW. Otherwise it finds the package's launcher activities and starts the first one
     * with an explicit component.
     */
    private void doStartApplicationWithPackageName(String packagename) {
        // 通过包名获取此APP的信息
        PackageInfo packageinfo = null;
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // getPackageInfo throws rather than returning null for a missing package, so packageinfo
        // stays null only through the catch above.
        if (packageinfo == null) {
            Uri uri = Uri.parse(Common.scoreUrl+"/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else {
            // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Restricting the query to this package keeps launcher activities of other apps out of
            // the result.
            resolveIntent.setPackage(packageinfo.packageName);

            // 遍历所有应用，获取已安装应用的信息，此处认为只包含一个满足上述条件的Activity
            List<ResolveInfo> resolveinfoList = getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            // Takes the first launcher activity of the package. An installed package with no
            // launcher activity is handled like no match.
            ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
            // With no launcher activity found, nothing is started and no message is shown.
            if (resolveinfo != null) {
                // packagename = 参数packname
                String packageName = resolveinfo.activityInfo.packageName;
                // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
                String className = resolveinfo.activityInfo.name;
                // LAUNCHER Intent
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // 设置Intent的Component属性与上面获取的属性值一致
                ComponentName cn = new ComponentName(packageName, className);
                // The explicit component starts exactly the resolved activity, with no chooser.
                intent.setComponent(cn);
                startActivity(intent);
            }
        }
    }
}
