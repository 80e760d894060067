/*
 * Shows the user's gold medals as a paged list with pull-down refresh and pull-up load-more, and
 * lets the user claim every available medal from a bottom sheet. onResume calls loadData for page
 * 1. A footer pull raises currentPage and sets mask to 2, and GoldListAsyncTask then fetches that
 * page off the UI thread; onPostExecute clears or extends mGoldEntityList depending on mask and
 * notifies the adapter. Separately, getJianbu stores the claimable count in
 * availableWpackageCount, and tapping an unclaimed row opens showDialogs with it. The sheet's
 * button posts GoldTransfer: on success it refreshes the count and offers to open another app, and
 * on code 500 it starts getApproveMode, whose thread reports back through handler.
 */
package com.eltara.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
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
import android.widget.ListView;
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
import com.eltara.adapter.MyGoldAdapter;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.dialog.WaitLoadingDialog;
import com.eltara.entity.GoldListEntity;
import com.eltara.thread.Voice_Codes_Thread;
import com.eltara.utils.HttpUtils;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.UILApplication;
import com.eltara.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both pull listener: a header pull resets to page 1 in replace mode, and a footer pull
 * advances one page in append mode.
 */
public class MyGoldActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    @ViewInject(R.id.rv_reward_gold_reward)
    private ListView mListView;

    @ViewInject(R.id.ll_hava_no_data_reward)
    private LinearLayout havaNoData;

    @ViewInject(R.id.tv_hava_nodata_reward)
    private TextView noData;

    @ViewInject(R.id.ptr_view_gold_reward)
    private PullToRefreshView pullToRefreshLayout;

    @ViewInject(R.id.title_text)
    private TextView titleContent;

    @ViewInject(R.id.back_lin)
    private LinearLayout finish;

    private int pageNo;
    /**
     * Mode for the next list result, 1 to replace and 2 to append. onPostExecute reads it when the
     * task finishes, so the last pull made before completion decides how rows are merged.
     */
    private int mask;
    private MyGoldAdapter mMyGoldAdapter;
    private WaitLoadingDialog mDialog;
    private GoldListEntity mGoldListEntity;
    /**
     * One-based number of the page last requested. It is lowered again whenever that page fails to
     * load, so a later footer pull retries the same page.
     */
    private int currentPage = 1;
    /**
     * The rows on screen. onPostExecute clears or extends this list in place and then calls
     * notifyDataSetChanged on the adapter built with it.
     */
    private List<GoldListEntity.DataBean> mGoldEntityList = new ArrayList<>();
    private MyDialog dialog;
    private Button bt_quanbuduihuan;
    private TextView tv_zhangshu,tv_daintongb;
    private Dialog dialogs;
    private WindowManager.LayoutParams wl;
    /**
     * Raw claimable count from the server. It is null until getJianbu succeeds and is set back to
     * null after each successful claim.
     */
    private String availableWpackageCount;
    private String url4 = Common.url + "/wpackage/transforWpackage.html";
    /**
     * Built when the activity instance is created, so Common.user must already be set at that
     * point and its uuid is fixed for this screen's lifetime.
     */
    private String urlljinpai = Common.url + "/wpackage/getAvailableWpackageCount.html?uuid="+Common.user.getUuid();
    /**
     * A page with fewer rows than this ends the list. For example, 20 rows keep the footer and 7
     * rows remove it.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Code from the latest getJianbu response.
     */
    String codee;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gold);
        // Injection must come first, because initTitle and initData use the annotated view fields.
        ViewUtils.inject(this);
        initTitle();
        // initData shows the loading dialog before onResume's first loadData, which arrives after
        // onCreate returns.
        initData();
        getJianbu();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, for example back from the detail screen, so the
        // list is always reloaded from page 1 in replace mode.
        mask = 1;
        currentPage = 1;
        loadData(currentPage);

    }

    private void initTitle() {
        pullToRefreshLayout.setOnHeaderRefreshListener(this);
        pullToRefreshLayout.setOnFooterRefreshListener(this);
        titleContent.setText("我的金牌");
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // Shown once here and closed either by onPostExecute or by loadData's offline branch.
        mDialog = new WaitLoadingDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // The footer stays removed until the first result arrives; onPostExecute adds it back
        // while mFooterView is null.
        pullToRefreshLayout.removeFooter();
        mMyGoldAdapter = new MyGoldAdapter(this, mGoldEntityList);
        mListView.setAdapter(mMyGoldAdapter);
        mMyGoldAdapter.setMyGoldItemClick(new MyGoldAdapter.MyGoldItemClick() {

            @Override
            public void itemClick(GoldListEntity.DataBean dataBean, String type, String status) {
                // Opens the detail screen with the row id, the adapter's type and status strings,
                // and the gold number converted to a string.
                Intent intent = new Intent(MyGoldActivity.this, MyGoldDetailActivity.class);
                intent.putExtra("goldId", dataBean.getId());
                intent.putExtra("type", type);
                intent.putExtra("status", status);
                intent.putExtra("goldnum",dataBean.getGoldNum()+"");
                startActivity(intent);
            }
        });
        mMyGoldAdapter.setMyGoldisInUser(new MyGoldAdapter.MyGoldItemClick1() {
            @Override
            public void itemClick(GoldListEntity.DataBean dataBean, String type, String status) {
                dataBean.getGoldNum();
                // Only rows with status 0 react to this tap; rows with any other status do
                // nothing.
                if (dataBean.getStatus() == 0){
                    // availableWpackageCount stays null until getJianbu succeeds, so the count is
                    // requested again instead of opening the sheet.
                    if (availableWpackageCount == null) {
                        getJianbu();
                        return;
                    }
                    showDialogs(availableWpackageCount+"");
                }
            }
        });
    }


    //获取可兑换的金牌数量
    private void getJianbu() {
        // Fetched in onCreate, and again from a claim tap while the count is still null; kept as
        // the raw string for the claim sheet.
        Common.httpUtils.send(HttpRequest.HttpMethod.GET
                ,urlljinpai
                , null
                , new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Common.toast(UILApplication.getInstance(),  "连接超时");
                        Common.dismissLoadding();
                    }


                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {

                        try {
                            Common.dismissLoadding();
                            // The data field comes back as a string and is parsed again. A missing
                            // field or bad JSON raises an exception, which is caught and shown as
                            // the generic network toast.
                            org.json.JSONObject object = new org.json.JSONObject(arg0.result);
                            codee = Common.getJsonValue(object, "code");
                            String message = Common.getJsonValue(object, "message");
                            if ("200".equals(codee)) {
                                String data = Common.getJsonValue(object, "data");
                                org.json.JSONObject data1= new org.json.JSONObject(data.toString());
                                // Stored as the string the server sent, with no numeric parsing,
                                // and passed as is to showDialogs.
                                availableWpackageCount = data1.getString("availableWpackageCount");

                            } else {
                                Common.toast(UILApplication.getInstance(), message);
                            }
                        } catch (Exception e) {
                            Common.toast(UILApplication.getInstance(), "网络连接异常");
                        }

                    }
                }
        );
    }


    //金排兑换提示框
    public void showDialogs(String code) {

        // The sheet is inflated again on every call, so the button and text fields always point to
        // the views of the newest sheet.
        View views = getLayoutInflater().inflate(
                R.layout.activity_jianglia, null);
        //全部兑换
        bt_quanbuduihuan = (Button) views.findViewById(R.id.bt_quanbuduihuan);
        bt_quanbuduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoldTransfer();
            }
        });
        tv_zhangshu = (TextView) views.findViewById(R.id.tv_zhangshu);  //剩下的金牌
        tv_daintongb = (TextView) views.findViewById(R.id.tv_daintongb);//点通宝
        tv_daintongb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doStartApplicationWithPackageNames("com.dianTongBao.score");
            }
        });
        // Only the exact string "0" disables claiming and switches the background. Any other
        // value, for example "3", is shown and leaves the button enabled.
        if(!"0".equals(code)) {
            tv_zhangshu.setText(""+code);
            bt_quanbuduihuan.setEnabled(true);
            bt_quanbuduihuan.setText("全部领取");
        } else if ("0".equals(code)){
            tv_zhangshu.setText(""+code);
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
        // Kept in a field so that the close icon and a successful GoldTransfer can dismiss this
        // sheet later.
        dialogs = new Dialog(this,R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // The window is anchored to the bottom at full width and content height, and the changed
        // attributes are applied before show.
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogs.onWindowAttributesChanged(wl);
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }

    //点通宝app
    private void doStartApplicationWithPackageNames(String packagename) {
        PackageInfo packageinfo = null;
        try {
            // Throws NameNotFoundException when the package is not installed, which leaves
            // packageinfo null and sends the user to the download page instead.
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            Common.toast(UILApplication.getInstance(),  "请下载点通宝APP");
            // Opens the download address under Common.scoreUrl in whichever app handles
            // ACTION_VIEW.
            Uri uri = Uri.parse(Common.scoreUrl+ "/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
            return;
        }
        // Looks up the package's launcher activities and starts the first one. If the package has
        // none, the method returns without any feedback.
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

    //全部兑换
    private void GoldTransfer() {
        RequestParams params = new RequestParams();
        // The claim request carries only the user's uuid and covers every available medal, not a
        // chosen row.
        params.addBodyParameter("uuid", Common.user.getUuid());
        Common.httpUtils.send(HttpRequest.HttpMethod.POST
                ,url4
                , params
                , new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Common.toast(UILApplication.getInstance(),  "连接超时");
                        Common.dismissLoadding();
                    }


                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {

                        try {
                            Common.dismissLoadding();
                            org.json.JSONObject object = new org.json.JSONObject(arg0.result);
                            String code = Common.getJsonValue(object, "code");
                            String message = Common.getJsonValue(object, "message");
                            // After a successful claim the sheet closes and the count is cleared
                            // and fetched again, so a tap made before the fetch returns asks for
                            // the count instead of showing the old one.
                            if ("200".equals(code)) {
                                dialogs.dismiss();
                                pageNo = 1;
                                availableWpackageCount = null;
                                getJianbu();

                                // Both buttons of this prompt are handled by versionListener.
                                dialog = new MyDialog(MyGoldActivity.this, R.style.MyDialog, "提示", "健步金牌已经兑换成为折扣券，请到点通宝APP查看", "确定", "取消", versionListener);
                                dialog.show();

                            } else if("500".equals(code)){
                                getApproveMode();
                            }else {
                                Common.toast(UILApplication.getInstance(), message);
                            }
                            Common.dismissLoadding();
                        } catch (Exception e) {
                            Common.toast(UILApplication.getInstance(), "网络连接异常");
                        }

                    }
                }
        );
    }
    //点通宝唤醒
    private MyDialog.LeaveMyDialogListener versionListener =new MyDialog.LeaveMyDialogListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                // Cancel reloads the first page in replace mode; OK opens the app or its download
                // page.
                case R.id.dialog_button_cancel:
                    mask = 1;
                    currentPage = 1;
                    loadData(1);
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    doStartApplicationWithPackageNames("com.dianTongBao.score");
                    break;
            }
        }
    };

    //审批方式
    private void getApproveMode(){
        // With no network the thread is not started and only a toast appears.
        if (NetWorkUtils.isNetworkConnected(MyGoldActivity.this)) {
            // The thread is given handler; the messages handler receives are processed on the
            // thread that created the handler.
            Thread thread = new Voice_Codes_Thread(handler);
            thread.start();
        } else {
            Common.toast(UILApplication.getInstance(), "未检测到可用网络");
        }
    }
    /**
     * Created with the no-argument constructor while the activity is being built on the main
     * thread, so handleMessage runs on the UI thread and can start activities.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10083:
                    // msg.obj is read as a JSON string. When resultCode is "200",
                    // resultData.veriMode is passed to the approval screen; otherwise
                    // resultMessage is toasted. A parse failure is only printed.
                    try {
                        String resultCode = Common
                                .getJsonValue(
                                        new JSONObject(msg.obj
                                                .toString()),
                                        "resultCode");
                        String resultMessage = Common
                                .getJsonValue(
                                        new JSONObject(msg.obj
                                                .toString()),
                                        "resultMessage");
                        if ("200".equals(resultCode)) {
                            String  veriMode = new JSONObject(msg.obj.toString() ).getJSONObject ("resultData").getString("veriMode");
                            startActivity(new Intent(MyGoldActivity.this, Approve_RedGold_Activity.class)
                                    .putExtra("veriMode",veriMode));
                        } else {
                            Common.toast(
                                    UILApplication.getInstance(),
                                    resultMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // This message closes the screen.
                case 101124:
                    finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private boolean isOpenNetwork() {
        ConnectivityManager connManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable();
        }

        return false;
    }

    /**
     * The parameter hides the field, so the field is reached through this.currentPage below.
     */
    private void loadData(int currentPage) {
        if (isOpenNetwork()) {

            GoldListAsyncTask goldListAsyncTask = new GoldListAsyncTask();
            goldListAsyncTask.execute(currentPage);
        } else {
            // Close the loading dialog opened in initData and the pull indicators, since no task
            // will close them, and step back a footer pull's page.
            mDialog.dismiss();
            pullToRefreshLayout.onHeaderRefreshComplete();
            pullToRefreshLayout.onFooterRefreshComplete();
            // Example: a footer pull moves the page from 2 to 3 while offline, and this step
            // returns it to 2.
            if (this.currentPage > 1) {
                this.currentPage--;
            }
            toast("未检测网络,请稍后再试");
        }
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page is raised before the request. For example, after page 1 a pull requests page 2
        // in append mode.
        currentPage += 1;
        mask = 2;
        loadData(currentPage);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Restores the footer, since an earlier short page may have removed it.
        pullToRefreshLayout.addFooterView();
        mask = 1;
        currentPage = 1;
        loadData(currentPage);
    }

    /**
     * Returns a GoldListEntity when the HTTP status is 200, the error string for any other status,
     * and null when the request or parsing throws.
     */
    private class GoldListAsyncTask extends AsyncTask<Integer, Void, Object> {

        @Override
        protected Object doInBackground(Integer... integers) {
            // The page number is the task argument; the page size and the user's uuid are fixed in
            // the query string.
            String url = Common.url + "/wpackage/getUserGolds.html?uuid=" + Common.user.getUuid() + "&pageSize=" + PAGE_SIZE + "&pageNum=" + integers[0];
            Map<Object, Object> params = new HashMap<>();
            Object o = null;
            try {
                // Each page load waits one second on the background thread before the request is
                // sent.
                Thread.sleep(1000);
                HttpUtils.getHttpClient();
                // The first element is compared with "200" and the second is parsed as JSON, so
                // malformed JSON throws here and ends with a null result.
                String[] respone = HttpUtils.doGet(url, params);
                if ("200".equals(respone[0])) {
                    o = new Gson().fromJson(respone[1], GoldListEntity.class);
                } else {
                    // onPostExecute undoes a footer pull's increment for this result.
                    o = "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return o;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Both indicators are stopped whichever pull started the load, including the first
            // load from onResume.
            pullToRefreshLayout.onHeaderRefreshComplete();
            pullToRefreshLayout.onFooterRefreshComplete();
            // The footer is added back here even after a short page; the short-page check below
            // removes it again.
            if (pullToRefreshLayout.mFooterView == null) {
                pullToRefreshLayout.addFooterView();
            }
            // Closes the initial loading dialog on the first result; it is not shown again for
            // later pulls.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // 请求失败时返回的是错误提示或 null
            if (!(o instanceof GoldListEntity)) {
                // Undo a footer pull's increment, so the next footer pull asks for the same page.
                if (currentPage > 1) {
                    currentPage--;
                }
                if (o instanceof String) {
                    toast((String) o);
                }
                return;
            }
            mGoldListEntity = (GoldListEntity) o;
            // The body's own code is checked separately from the HTTP status checked in
            // doInBackground.
            if ("200".equals(mGoldListEntity.getCode())) {
                int listSize = mGoldListEntity.getData().size();
                // mask 1 replaces the list and mask 2 appends to it. An empty first page also
                // clears the previous rows.
                if (mask == 1) {
                    mGoldEntityList.clear();
                }
                // Example: page 3 returns 5 rows, so the footer is removed, the end toast appears,
                // and the 5 rows are still appended.
                if (listSize < PAGE_SIZE) {
                    pullToRefreshLayout.removeFooter();
                    Toast.makeText(MyGoldActivity.this, "数据加载完毕", Toast.LENGTH_SHORT).show();
                }
                mGoldEntityList.addAll(mGoldListEntity.getData());
                mMyGoldAdapter.notifyDataSetChanged();
            } else {
                // Undo a footer pull's increment, here for an error code in the response body.
                if (currentPage > 1) {
                    currentPage--;
                }
                toast(mGoldListEntity.getMessage());
            }
        }
    }
}
