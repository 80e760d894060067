/*
 * Shows the signed-in user's medals in a pull-to-refresh list, loading them from the server one
 * page at a time, and lets the user open a medal's detail or start a transfer. onResume and a
 * header pull reload page 1 with mask 1, while a footer pull first advances currentPage and uses
 * mask 2. Either way loadData runs MedalListAsyncTask, whose onPostExecute replaces or appends to
 * mArrayList, the list the adapter was built on. Tapping the in-use control on an item with status
 * 0 posts a transfer request, and its reply opens a dialog that launches another installed app,
 * starts a thread whose message comes back through MedalHandler, or shows a toast. When a footer
 * pull's page fails, currentPage is stepped back so the next pull asks for the same page again.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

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
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.MedalListEntity;
import com.eltara.mvp.muhedakit.adapter.MyMedalAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.mvp.muhedakit.widget.dialog.WaitLoadingDialog;
import com.eltara.thread.Voice_Codes_Thread;
import com.eltara.view.PullToRefreshView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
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
 * Serves as its own header and footer refresh listener; initData registers it on
 * pullToRefreshLayout.
 */
public class MyMedalActivity extends BaseActivity implements
        PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {
    @ViewInject(R.id.ptr_view_medal_reward)
    private PullToRefreshView pullToRefreshLayout;
    @ViewInject(R.id.rv_reward_medal_reward)
    private ListView mListView;
    @ViewInject(R.id.back_lin)
    private LinearLayout finish;  // 点击回到上一页面
    @ViewInject(R.id.tv_hava_nodata_reward)
    private TextView noData;  // 无数据
    @ViewInject(R.id.ll_hava_no_data_reward)
    private LinearLayout havaNoData;  // 无数据显示隐藏
    @ViewInject(R.id.title_text)
    private TextView titleContent;  // 标题

    /**
     * 1 means the next successful load replaces the list, 2 means it appends. It is set just
     * before each loadData call and read in onPostExecute.
     */
    private int mask;
    /**
     * The request URL hardcodes pageSize=20 on its own, so changing this constant alone does not
     * change what the server sends. A reply shorter than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * 1-based page number sent as pageNum. A footer pull increments it before the request, and
     * failures step it back.
     */
    private int currentPage = 1; //当前页
    /**
     * Starts false. onPostExecute sets it to true when a page comes back with fewer than PAGE_SIZE
     * items, and onHeaderRefresh re-adds the footer only while it is false.
     */
    private boolean hasMoreDate; //是否有更多数据

    /**
     * Passed to MyMedalAdapter at construction and afterwards only cleared or appended to, never
     * reassigned.
     */
    private List<MedalListEntity.DataBean> mArrayList = new ArrayList<>();
    private MyMedalAdapter mMyMedalAdapter;

    private MedalListEntity mMedalListEntity;
    /**
     * Shown once in initData and dismissed by the first onPostExecute, or by loadData's offline
     * branch.
     */
    private WaitLoadingDialog mDialog;
    private MyDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medal);
        // Must follow setContentView, since the @ViewInject fields are looked up in the inflated
        // layout and initTitle and initData use them right after.
        x.view().inject(this);
        initTitle();
        initData();
    }

    private void initData() {
        mDialog=new WaitLoadingDialog(MyMedalActivity.this);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        pullToRefreshLayout.setOnHeaderRefreshListener(this);
        pullToRefreshLayout.setOnFooterRefreshListener(this);
        // The footer stays hidden until the first result arrives, when onPostExecute adds it back
        // because mFooterView is null.
        pullToRefreshLayout.removeFooter();

        mMyMedalAdapter = new MyMedalAdapter(MyMedalActivity.this,mArrayList);
        mListView.setAdapter(mMyMedalAdapter);
        // Opens the detail screen with the medal's id and markValue. The type and status arguments
        // are not used.
        mMyMedalAdapter.setMyMedalItemClick(new MyMedalAdapter.MyMedalItemClick() {
            @Override
            public void itemClick(MedalListEntity.DataBean dataBean, String type, String status) {
                Intent mIntent =new Intent(MyMedalActivity.this,MyMedalDetailActivity.class);
                mIntent.putExtra("medalId",dataBean.getId());
                mIntent.putExtra("markValue",dataBean.getMarkValue());
                startActivity(mIntent);
            }
        });
        mMyMedalAdapter.setMyGoldisInUserClick1(new MyMedalAdapter.MyMedalisInUserClick1() {
            @Override
            public void itemClick(MedalListEntity.DataBean dataBean, String type, String status) {
                // Only an item whose status is 0 starts a transfer; taps on any other status are
                // ignored.
                if (dataBean.getStatus()==0){
                    transforWpackage();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, including right after onCreate and after coming
        // back from the detail or approval screens, and replaces the list with a fresh first page.
        mask = 1;
        currentPage = 1;
        loadData(currentPage);

    }
    /**
     * Built from Common.url when the activity object is constructed, not per request.
     */
    private String url2 = Common.url+"/gold/userGoldTransfer.html";
    /**
     * Requests a transfer for the current user. "200" offers to open the other app, "500" fetches
     * the verification mode before going on, and any other code shows the server message. A reply
     * that cannot be parsed shows a connection error.
     */
    private void transforWpackage() {
        RequestParams params = new RequestParams(url2);
        params.addBodyParameter("uuid", Common.user.getUuid());

        HttpUtil.send(this, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The loading indicator is dismissed both before and after parsing. When
                    // parsing throws, only this first call runs, because the second one is skipped
                    // by the jump to the catch.
                    CommonUtil.dismissLoadding();
                    JSONObject object = new JSONObject(result);
                    String code = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");
                    if ("200".equals(code)) {
                        // Kept in the field so versionListener can dismiss it from either button.
                        dialog=new MyDialog(MyMedalActivity.this,R.style.MyDialog,"提示",message, "去查看", "取消", versionListener);
                        dialog.show();
                    } else if("500".equals(code)){
                        // Starts the verification-mode lookup, whose reply arrives later through
                        // handler into medalMessageDispose.
                        getApproveMode();
                    } else {
                        CommonUtil.toast(UILApplication.getContext(),message);
                    }
                   CommonUtil.dismissLoadding();
                } catch (Exception e) {
                    // Covers malformed JSON and anything thrown while building or showing the
                    // dialog.
                    CommonUtil.toast(UILApplication.getContext(), "网络连接异常");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtil.toast(MyMedalActivity.this,"连接超时");
                CommonUtil.dismissLoadding();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {}

            @Override
            public void onFinished() {}
        });
    }
    /**
     * Shared by the dialog shown after a successful transfer. OK closes it and launches the other
     * app, and cancel closes it after starting a first-page reload.
     */
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_button_cancel:
                    // Cancel reloads the first page of the list in replace mode.
                    mask = 1;
                    currentPage = 1;
                    loadData(currentPage);
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    // Looked up by this package name; when it is not installed, the download page
                    // opens instead.
                    doStartApplicationWithPackageNames("com.dianTongBao.score");
                    break;
                default:
                    break;
            }
        }
    };
    private Dialog dialogs;
    private WindowManager.LayoutParams wl;
    /**
     * Static and holding only a weak reference, so a queued message does not keep a finished
     * activity alive. If the activity has already been collected, the message is dropped.
     */
    private static class MedalHandler extends Handler{
        WeakReference<MyMedalActivity> myMedalActivityWeakReference;

        public MedalHandler(MyMedalActivity myMedalActivity) {
            myMedalActivityWeakReference = new WeakReference<>(myMedalActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyMedalActivity myMedalActivity = myMedalActivityWeakReference.get();
            if (myMedalActivity != null){  // 如果 myMedalActivity 存在,说明已经实例化了.判断是否为空,后面使用就不需要判空了
                myMedalActivity.medalMessageDispose(msg);
            }
        }
    }
    /**
     * For 10083, msg.obj is parsed as JSON (three times). A resultCode of "200" opens
     * ApproveRedGoldActivity with resultData.veriMode, any other code shows resultMessage, and
     * malformed JSON is only logged. 101124 closes this activity, and any other what is ignored.
     */
    private void medalMessageDispose(Message msg) {
        switch (msg.what){
            case 10083:
                // 验证方式
                String resultCode;
                try {
                    resultCode = Common.getJsonValue(new JSONObject(msg.obj.toString()),"resultCode");
                    String resultMessage = Common.getJsonValue(new JSONObject(msg.obj.toString()),"resultMessage");
                    if ("200".equals(resultCode)){
                        String veriMode = new JSONObject(msg.obj.toString()).getJSONObject("resultData").getString("veriMode");
                        startActivity(new Intent(this, ApproveRedGoldActivity.class).putExtra("veriMode",veriMode));
                    }else {
                        CommonUtil.toast(UILApplication.getContext(), resultMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 101124:
                finish();
                break;
        }
    }
    /**
     * Created during field initialization with this activity, which it holds only weakly.
     */
    private MedalHandler handler = new MedalHandler(this);
    private void getApproveMode() {
        // Uses NetWorkUtils for this check, separate from isOpenNetwork, which the list loading
        // uses.
        if (NetWorkUtils.isNetworkConnected(MyMedalActivity.this)) {
            Thread thread = new Voice_Codes_Thread(handler);
            thread.start();
        } else {
            CommonUtil.toast(UILApplication.getContext(), "未检测到可用网络");
        }
    }

    /**
     * Loads one page of medals off the main thread. The result is a MedalListEntity on HTTP 200,
     * and a connection error text as a String on any other HTTP status or when the request or
     * parsing throws. onPostExecute tells them apart by type.
     */
    private class MedalListAsyncTask extends AsyncTask<Integer,Void,Object>{

        @Override
        protected Object doInBackground(Integer... integers) {

            // The page comes from integers[0]. For example, a footer pull from page 2 sends
            // pageNum=3 with pageSize=20.
            String url = Common.url + "/gold/getUserMedals.html?uuid=" + Common.user.getUuid() + "&pageSize=20&pageNum=" + integers[0];
            Map<Object, Object> params = new HashMap<>();
            Object result;
            try {
                // Index 0 is compared with "200" as the status, and index 1 is parsed as the body.
                String[] respone = HttpUtils.doGet(url, params);
                if ("200".equals(respone[0])) {
                    result = new Gson().fromJson(respone[1], MedalListEntity.class);
                } else {
                    // onPostExecute undoes a footer pull's increment for this result.
                    result = "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = "网络连接异常";
            }

            return result;
        }

        @Override
        protected void onPostExecute(Object data) {
            super.onPostExecute(data);

            // Both indicators are completed no matter which pull started the load, since neither
            // knows which one is active.
            pullToRefreshLayout.onHeaderRefreshComplete();
            pullToRefreshLayout.onFooterRefreshComplete();

            // Restores the footer hidden in initData or removed after a short page, so another
            // footer pull is possible until a short page removes it again.
            if (pullToRefreshLayout.mFooterView == null){
                pullToRefreshLayout.addFooterView();
            }
            if (mDialog != null&& mDialog.isShowing()){
                mDialog.dismiss();
            }

            // 请求失败时返回的是错误提示或null
            if (!(data instanceof MedalListEntity)) {
                // Example: a footer pull moved currentPage from 2 to 3 and the load failed, so it
                // returns to 2 and the next footer pull asks for page 3 again. Page 1 never goes
                // below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                if (data instanceof String) {
                    toast((String) data);
                }
                return;
            }

            mMedalListEntity = (MedalListEntity) data;
            // This is the code inside the body, separate from the HTTP status checked in
            // doInBackground.
            if ("200".equals(mMedalListEntity.getCode())){
                int listSize = mMedalListEntity.getData().size();
                // mask 1 (first page from onResume or a header pull) replaces the list, also when
                // it came back empty, and mask 2 (footer pull) appends to it.
                if (mask == 1){
                    mArrayList.clear();
                }

                // Example: 13 items is below 20, so the footer is removed and no further footer
                // pull can start. A page of exactly 20 keeps the footer, and the next pull, if it
                // returns fewer, removes it then.
                if (listSize < PAGE_SIZE){
                    hasMoreDate = true;
                    pullToRefreshLayout.onHeaderRefreshComplete();
                    pullToRefreshLayout.removeFooter();
                }
                mArrayList.addAll(mMedalListEntity.getData());
                mMyMedalAdapter.notifyDataSetChanged();

            }else {
                // Same step-back as for a failed request, so a rejected footer page is retried on
                // the next pull.
                if (currentPage > 1) {
                    currentPage--;
                }
                toast(mMedalListEntity.getMessage());
            }

        }
    }
    /**
     * If the package is not installed, shows a toast and opens the download page under
     * Common.scoreUrl in a viewer. Otherwise it finds the package's launcher activity and starts
     * it by explicit component. A package with no launcher activity is silently not opened.
     */
    private void doStartApplicationWithPackageNames(String packagename) {

        // 通过包名获取此APP詳細資訊，包含一部份的信息
        PackageInfo packageinfo = null;

        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageinfo == null) {
            CommonUtil.toast(UILApplication.getContext(), "请下载点通宝APP");
            Uri uri = Uri.parse(Common.scoreUrl + "/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else {

            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);


            List<ResolveInfo> resolveinfoList = getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            // Takes the first launcher activity the package manager returns.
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
     * The parameter shadows the field, so the offline branch uses this.currentPage to step back a
     * footer pull's page.
     */
    private void loadData(int currentPage) {

        if (isOpenNetwork()){
            new MedalListAsyncTask().execute(currentPage);
        } else {
            // No task is started, so onPostExecute will not close the loading dialog and the pull
            // indicators, or step back a footer pull's page; that is done here.
            mDialog.dismiss();
            pullToRefreshLayout.onHeaderRefreshComplete();
            pullToRefreshLayout.onFooterRefreshComplete();
            if (this.currentPage > 1) {
                this.currentPage--;
            }
            toast("未检测网络,请稍后再试");
        }
    }
    /**
     * Calls getActiveNetworkInfo twice; with no active network the result is false, and otherwise
     * it is that network's isAvailable.
     */
    private boolean isOpenNetwork() {
        // 检查网络状态
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connManager.getActiveNetworkInfo() != null
                ? connManager.getActiveNetworkInfo().isAvailable()
                : false;  // 获取网络状态
    }
    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void initTitle() {
        // initTitle sets the title and wires the back row to close this activity.
        titleContent.setText("我的点");
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyMedalActivity.this.finish();
            }
        });
    }
    /**
     * Increments the page before loading, for example from 1 to 2, and sets append mode. A failed
     * load steps the page back.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        this.currentPage++;
        mask = 2;
        loadData(currentPage);

    }

    /**
     * Re-adds the footer only while hasMoreDate is still false, then reloads page 1 in replace
     * mode.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (!hasMoreDate) {
            pullToRefreshLayout.addFooterView();
        }
        currentPage = 1;
        mask = 1;
        loadData(this.currentPage);
    }
}
