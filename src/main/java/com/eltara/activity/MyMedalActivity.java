/*
 * Shows the signed-in user's medals in a paged list with pull-down refresh and pull-up loading,
 * and lets the user open a medal's detail or request a transfer for a medal whose status is 0.
 * onResume and both pull listeners set currentPage and mask and then call loadData, which runs
 * MedalListAsyncTask. Its onPostExecute either replaces (mask 1) or appends to (mask 2) the rows
 * in mArrayList, and steps currentPage back on failure. The transfer path posts to the server and,
 * depending on the returned code, shows a dialog that can launch another installed app, or starts
 * a background thread whose reply arrives on the handler and may open an approval screen.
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
import android.view.View;
import android.view.WindowManager;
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
import com.eltara.adapter.MyMedalAdapter;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.dialog.WaitLoadingDialog;
import com.eltara.entity.MedalListEntity;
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

public class MyMedalActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener {

    /**
     * Must match the pageSize=20 written into the request URL, because a page with fewer rows than
     * this is treated as the last one. Changing only one of them breaks end-of-list detection.
     */
    private static final int PAGE_SIZE = 20;
    @ViewInject(R.id.ptr_view_medal_reward)
    private PullToRefreshView pullToRefreshLayout;
    @ViewInject(R.id.rv_reward_medal_reward)
    private ListView mListView;
    @ViewInject(R.id.back_lin)
    private LinearLayout finish;
    @ViewInject(R.id.title_text)
    private TextView titleContent;

    private MyMedalAdapter mMyMedalAdapter;
    private MedalListEntity mMedalListEntity;
    @ViewInject(R.id.ll_hava_no_data_reward)
    private LinearLayout havaNoData;
    @ViewInject(R.id.tv_hava_nodata_reward)
    private TextView noData;
    /**
     * Pages are 1-based. A footer pull raises this before loading, and every failure path lowers
     * it again, so a retry asks for the same page.
     */
    private int currentPage=1;
    /**
     * This list object is handed to the adapter at construction. Rows change only by clearing or
     * appending to it, followed by notifyDataSetChanged.
     */
    private List<MedalListEntity.DataBean> mArrayList=new ArrayList<MedalListEntity.DataBean>();
    private WaitLoadingDialog mDialog;
    /**
     * Set to true once a page shorter than PAGE_SIZE arrives. onHeaderRefresh re-adds the footer
     * only while this is still false.
     */
    private boolean hasMoreDate;
    /**
     * Read by onPostExecute: 1 replaces the list with the loaded page, 2 appends the loaded page
     * to it.
     */
    private int mask;
    /**
     * Created on each successful transfer response; versionListener dismisses it from either
     * button.
     */
    private MyDialog dialog;
    private WindowManager.LayoutParams wl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medal);
        ViewUtils.inject(this);
        initTitle();
        initData();
    }

    /**
     * The loading dialog shown here stays open until the first load started by onResume finishes,
     * or until loadData finds no network.
     */
    private void initData() {
        mDialog = new WaitLoadingDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        pullToRefreshLayout.setOnHeaderRefreshListener(this);
        pullToRefreshLayout.setOnFooterRefreshListener(this);
        // Removed until the first page arrives; onPostExecute adds the footer back, so a pull-up
        // cannot fire before page 1 has loaded.
        pullToRefreshLayout.removeFooter();
        mMyMedalAdapter = new MyMedalAdapter(this, mArrayList);
        mListView.setAdapter(mMyMedalAdapter);

        mMyMedalAdapter.setMyMedalItemClick(new MyMedalAdapter.MyMedalItemClick() {
            @Override
            public void itemClick(MedalListEntity.DataBean bean, String name, String key) {
                Intent intent=new Intent(MyMedalActivity.this,MyMedalDetailActivity.class);
                intent.putExtra("medalId",bean.getId());
                startActivity(intent);
            }
        });

        // Only medals with status 0 start a transfer request; taps on any other status do nothing.
        mMyMedalAdapter.setMyGoldisInUserClick1(new MyMedalAdapter.MyMedalisInUserClick1() {
            @Override
            public void itemClick(MedalListEntity.DataBean bean, String name, String key) {
                if(bean.getStatus()==0){
                    transforWpackage();
                }
            }
        });
    }

    /**
     * Runs on first start and on every return to this screen, for example from the detail or
     * approval screens. Each time it reloads page 1 in replace mode, so the list reflects changes
     * made elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mask=1;
        currentPage=1;
        loadData(currentPage);
    }
    private String url2 = Common.url +"/gold/userGoldTransfer.html";

    /**
     * Posts the user's uuid. A server code of "200" shows a dialog with the server's message,
     * "500" goes on to getApproveMode, and any other code is shown as a toast.
     */
    private void transforWpackage() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uuid", Common.user.getUuid());
        Common.httpUtils.send(HttpRequest.HttpMethod.POST, url2, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Common.toast(UILApplication.getInstance(), "连接超时");
                        Common.dismissLoadding();

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {


                        try {

                            // Dismissed before parsing because the catch block does not dismiss,
                            // so a malformed response would otherwise leave the loading indicator
                            // up.
                            Common.dismissLoadding();

                            JSONObject object = new JSONObject(arg0.result);

                            String code = Common.getJsonValue(object, "code");
                            String message = Common.getJsonValue(object, "message");

                            if ("200".equals(code)) {

                                dialog = new MyDialog(MyMedalActivity.this, R.style.MyDialog, "提示", message, "去查看", "取消", versionListener);

                                dialog.show();
                            } else if ("500".equals(code)) {
                                getApproveMode();

                            } else {
                                Common.toast(UILApplication.getInstance(), message);
                            }


                            Common.dismissLoadding();

                        } catch (Exception e) {
                            Common.toast(UILApplication.getInstance(), "网络连接异常");

                        }
                    }

                });
    }
    /**
     * The thread is started only when a network is connected; its reply comes back through
     * handler.
     */
    private void getApproveMode() {
        if (NetWorkUtils.isNetworkConnected(this)) {

            Thread thread =new Voice_Codes_Thread(handler);
            thread.start();

        } else {
            Common.toast(UILApplication.getInstance(), "未检测到可用网络");
        }
    }
    private Dialog dialogs;
    /**
     * A Handler built without a Looper binds to the thread that constructs it, here the main
     * thread during activity construction. That is why handleMessage can start activities and show
     * toasts.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case 10083:
                    try {

                        // msg.obj is parsed as JSON again for each field read. A JSONException is
                        // only printed, so a bad reply does nothing visible.
                        String code = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode");
                        String message = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultMessage");
                        if ("200".equals(code)) {
                            // Only a resultCode of "200" reaches this line; the veriMode string
                            // from resultData is passed unchanged to the approval screen as an
                            // extra.
                            String veriMode = new JSONObject(msg.obj.toString()).getJSONObject("resultData").getString("veriMode");
                            startActivity(new Intent(MyMedalActivity.this, Approve_RedGold_Activity.class).putExtra("veriMode", veriMode));
                        } else {

                            Common.toast(UILApplication.getInstance(), message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 101124:
                    // Message 101124 closes this screen.
                    MyMedalActivity.this.finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_button_cancel:
                    // Cancel reloads page 1 in replace mode.
                    mask=1;
                    currentPage=1;
                    loadData(currentPage);
                    dialog.dismiss();

                    break;
                // OK tries to open the other app by its package name; cancel, above, keeps the
                // user on this list.
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    doStartApplicationWithPackageNames("com.dianTongBao.score");
                    break;

            }

        }
    };

    /**
     * 启动一个app
     *
     * @param packagename
     */
    private void doStartApplicationWithPackageNames(String packagename) {

        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A NameNotFoundException leaves packageinfo null. In that case the user is told to
        // install the app, and the download page under Common.scoreUrl is opened with ACTION_VIEW.
        if (packageinfo == null) {
            Common.toast(UILApplication.getInstance(), "请下载点通宝APP");

            Uri uri = Uri.parse(Common. scoreUrl+"/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);



        } else {
            // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            // Restricting the launcher query to this package returns only that app's entry
            // activities.
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);

            // 通过getPackageManager()的queryIntentActivities方法遍历
            List<ResolveInfo> resolveinfoList = getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            // The first launcher activity found is used. If the package has none, nothing is
            // started and no message is shown.
            ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
            if (resolveinfo != null) {
                // packagename = 参数packname
                String packageName = resolveinfo.activityInfo.packageName;
                // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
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
     * The parameter shadows the field, so the step-back below writes this.currentPage explicitly.
     */
    private void loadData(int currentPage) {

        if(isOpenNetwork()){
            MedalListAsyncTask m =new MedalListAsyncTask();
            m.execute(currentPage);
        }else{
            // Without a network no task runs, so the loading dialog and the pull indicators have to
            // be closed here, and a footer pull's page stepped back.
            mDialog.dismiss();
            pullToRefreshLayout.onHeaderRefreshComplete();
            pullToRefreshLayout.onFooterRefreshComplete();
            // Only a footer pull can have raised the page above 1, so page 1 is never lowered.
            // Example: page 2 goes back to 1, while page 1 stays 1.
            if(this.currentPage>1){
                this.currentPage--;
            }
            toast("未检测网络,请稍后再试");
        }
    }

    /**
     * A missing active network counts as unavailable rather than causing an error.
     */
    private boolean isOpenNetwork() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    private void toast(String message) {

        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * The result type signals the outcome: a MedalListEntity means the request succeeded, and a
     * String carries the error text to show.
     */
    private class MedalListAsyncTask extends AsyncTask<Integer,Void,Object>{
        @Override
        protected Object doInBackground(Integer... integers) {
            // The page number comes from execute's first argument; the uuid comes from the shared
            // Common.user.
            String url =Common.url+"/gold/getUserMedals.html?uuid="+Common.user.getUuid()+"&pageSize=20&pageNum="+integers[0];
            Map<Object,Object> params = new HashMap<>();
            Object o = null;
            try {
                HttpUtils.getHttpClient();
                String str[] =HttpUtils.doGet(url,params);
                // Element 0 holds the transport status and element 1 the body; only a "200" status
                // is handed to Gson.
                if("200".equals(str[0])){
                    o= new Gson().fromJson(str[1],MedalListEntity.class);
                }else{
                    // onPostExecute undoes a footer pull's increment for this result.
                    o= "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
                o= "网络连接异常";
            }

            return o;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Both indicators are stopped whichever pull started the load, because the task does
            // not know which one did.
            pullToRefreshLayout.onHeaderRefreshComplete();
            pullToRefreshLayout.onFooterRefreshComplete();
            if(pullToRefreshLayout.mFooterView==null){
                pullToRefreshLayout.addFooterView();
            }
            if(mDialog!=null&&mDialog.isShowing()){
                mDialog.dismiss();
            }

            // a failed request yields an error message string instead of an entity
            if(o instanceof String){
                if(currentPage>1){
                    currentPage--;
                }
                toast((String) o);
                return;
            }
            mMedalListEntity= (MedalListEntity) o;
            // This is the server's own code inside the JSON, checked separately from the transport
            // status in doInBackground.
            if("200".equals(mMedalListEntity.getCode())){
                int listSize=mMedalListEntity.getData().size();
                // On a refresh (mask 1) the old rows are dropped before the new first page is
                // added; on a footer load (mask 2) rows are appended.
                if(mask==1){
                    mArrayList.clear();
                }
                // Example: page 3 returns 7 rows; 7 < 20, so the footer is removed and a "loaded
                // all" toast is shown, but the 7 rows are still appended below. If the last page
                // has exactly 20 rows, the footer stays, and the next pull returns 0 rows and
                // removes it then.
                if(listSize<PAGE_SIZE){
                    hasMoreDate=true;
                    pullToRefreshLayout.onHeaderRefreshComplete();
                    pullToRefreshLayout.removeFooter();
                    Toast.makeText(MyMedalActivity.this,"数据加载完毕", Toast.LENGTH_SHORT).show();
                }
                mArrayList.addAll(mMedalListEntity.getData());
                mMyMedalAdapter.notifyDataSetChanged();
            }else{
                // A server-side error rolls back a footer pull's page the same way a transport
                // failure does.
                if(currentPage>1){
                    currentPage--;
                }
                toast(mMedalListEntity.getMessage());
            }

        }
    }


    private void initTitle() {
        titleContent.setText("我的勋章");
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyMedalActivity.this.finish();
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page is raised before the request. Example: from page 2, page 3 is requested, and if
        // that fails currentPage returns to 2.
        currentPage+=1;
        mask=2;
        loadData(currentPage);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Restores the footer that a short page removed, so that after reloading page 1 the user
        // can page down again.
        if(!hasMoreDate){
            pullToRefreshLayout.addFooterView();
        }
        currentPage=1;
        mask=1;
        loadData(currentPage);
    }


}
