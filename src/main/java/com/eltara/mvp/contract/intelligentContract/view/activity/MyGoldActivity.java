/*
 * Loads the user's coupon entries with a background task and tracks the paging through currentPage
 * and mask, which the pull handlers set and GoldListAsyncTask.onPostExecute reads to either
 * replace or append rows. The exchange sheet is rebuilt on each tap from availableWpackageCount,
 * which getJianbu fills and GoldTransfer clears again after a successful POST. A "500" reply to
 * the exchange starts a worker thread with GoldHandler, and the messages that reach that handler
 * are routed to goldMessageDispose, which can open a verification screen or close this one.
 * Loading dialogs and pull indicators are closed by whichever path finishes a request, including
 * the no-network branch.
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
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.GoldListEntity;
import com.eltara.mvp.muhedakit.adapter.MyGoldAdapter;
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
 * Lists the user's point coupons 20 per page with pull-to-refresh. The header pull reloads page 1
 * and the footer pull appends the next page. An exchange sheet shows the available count that
 * getJianbu fetches when the screen is created and after an exchange, and again on a tap while it
 * is still missing.
 */
public class MyGoldActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    @ViewInject(R.id.ll_hava_no_data_reward)
    private LinearLayout havaNoData;
    private TextView tv_zhangshu;
    private  TextView jimeixunpai;
    private  TextView tv_diantongbao;
    private  TextView tv_dianliangjia;
    private  TextView tv_daintongb;
    private int pageNo;
    /**
     * Set from the count endpoint's string as received; GoldTransfer resets it to null after a
     * successful exchange, so the value can be missing at any point after creation.
     */
    private String availableWpackageCount;//点通宝点券数量
    private WindowManager.LayoutParams wl;
    @ViewInject(R.id.tv_hava_nodata_reward)
    private TextView noData;
    @ViewInject(R.id.back_lin)
    private LinearLayout finish;
    @ViewInject(R.id.ptr_view_gold_reward)
    private PullToRefreshView pullToRefreshLayout;
    @ViewInject(R.id.title_text)
    private TextView titleContent;
    @ViewInject(R.id.rv_reward_gold_reward)
    private  ListView mListView;
    private WaitLoadingDialog mDialog;//网络加载
    private GoldListEntity mGoldListEntity;//金牌model
    private MyGoldAdapter mMyGoldAdapter;//金牌适配器
    /**
     * Sent as pageSize on every list request; onPostExecute compares the returned row count with
     * the literal 20 to decide whether more pages exist.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * One-based page number. A footer pull raises it before the request, and each failure path
     * lowers it again, so after a failed pull it once more names the last page that loaded.
     */
    private int currentPage = 1;//当前页码
    private List<GoldListEntity.DataBean> mGoldEntityList=new ArrayList<>();//金牌数据
    /**
     * 1 means the next result replaces all rows (refresh), 2 means it is appended (footer pull);
     * it must be set before loadData because onPostExecute reads it when the result arrives.
     */
    private int mask;
    private Button bt_quanbuduihuan;
    private  Button tb_duihuan;
    private MyDialog dialog;//弹窗
    private  Dialog  dialogs;
    private String url4 = Common.url + "/wpackage/transforWpackage.html";
    /**
     * Built when the activity object is constructed, so Common.user must already be set and the
     * uuid is fixed for the life of this screen.
     */
    private String urlljinpai = Common.url + "/wpackage/getAvailableWpackageCount.html?uuid=" + Common.user.getUuid();
    /**
     * Created during construction on the main thread, so messages posted to it are handled on the
     * main looper.
     */
    private GoldHandler handler = new GoldHandler(this);
    /**
     * Holds the body code of the most recent count reply.
     */
    String codee;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gold);
        // Injection must run before initTitle and initData, since those use the @ViewInject
        // fields, which are still null until this call.
        x.view().inject(this);
        initTitle();
        initData();
        getJianbu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen, including the first start after onCreate, reloads page 1 and
        // replaces the rows, so changes made on the detail screen show up. This load also closes
        // the loading dialog that initData opens.
        mask = 1;
        currentPage=1;
        loadData(currentPage);
    }

    private void initTitle(){
        pullToRefreshLayout.setOnHeaderRefreshListener(this);
        pullToRefreshLayout.setOnFooterRefreshListener(this);
        titleContent.setText("我的点券");//展示文字
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        mDialog = new WaitLoadingDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // The footer stays hidden until the first result; onPostExecute adds it back when it is
        // missing and removes it again for a short page.
        pullToRefreshLayout.removeFooter();//删除Footer视图
        // The adapter is built over mGoldEntityList, and onPostExecute only clears and refills
        // that same list in place before calling notifyDataSetChanged, so the field must not be
        // reassigned.
        mMyGoldAdapter = new MyGoldAdapter(this, mGoldEntityList);
        mListView.setAdapter(mMyGoldAdapter);
        //跳转
        mMyGoldAdapter.setMyGoldItemClick(new MyGoldAdapter.MyGoldItemClick() {
            @Override
            public void itemClick(GoldListEntity.DataBean bean, String typeValue,String status) {
                Intent intent = new Intent(MyGoldActivity.this, MyGoldDetailActivity.class);
                intent.putExtra("goldId", bean.getId() );
                // "type" carries the adapter's typeValue argument, while "typeValue" carries the
                // bean's own value; both are sent under separate keys.
                intent.putExtra("type", typeValue );
                intent.putExtra("typeValue", bean.getTypeValue() );
                intent.putExtra("status", status );
                // The int count is turned into a string by concatenation, so the detail screen
                // receives text, for example "5".
                intent.putExtra("goldnum", bean.getGoldNum() +"" );
                startActivity(intent);
            }
        });
        //兑换
        mMyGoldAdapter.setMyGoldisInUser(new MyGoldAdapter.MyGoldItemClick1() {
            @Override
            public void itemClick(GoldListEntity.DataBean bean, String typeValue,String status) {
                 int goldNum= bean.getGoldNum();
                // Only entries with status 0 open the exchange sheet. The count shown comes from
                // getJianbu, not from the tapped entry; until that succeeds the count is requested
                // again instead of opening the sheet.
                if(bean.getStatus()==0){
                    if (availableWpackageCount == null) {
                        getJianbu();
                        return;
                    }
                    showDialogs(availableWpackageCount+"");
                }
            }
        });
    }

    /**
     * 查看点通宝点券数量
     */
    private void getJianbu() {
        // Plain GET with the uuid in the query string; the loading indicator from CommonUtil is
        // dismissed on every reply, whether it succeeds or fails.
        final RequestParams params = new RequestParams(urlljinpai);
        HttpUtil.sendGet(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    CommonUtil.dismissLoadding();
                    JSONObject jsonObject = new JSONObject(result);
                    codee = Common.getJsonValue(jsonObject, "code");
                    String message = Common.getJsonValue(jsonObject, "message");
                    if ("200".equals(codee)) {
                        //获取点通宝兑换的点券数目
                        String data= Common.getJsonValue(jsonObject, "data");
                        // The data field comes back as a string and is parsed again. For example
                        // {"code":"200","data":{"availableWpackageCount":"3"}} leaves the field as
                        // "3". A missing key or bad JSON lands in the catch and leaves the
                        // previous value.
                        JSONObject   json=new JSONObject(data.toString());
                        // availableWpackageCount stays null until this succeeds.
                        availableWpackageCount=json.getString("availableWpackageCount");

                    } else {
                        CommonUtil.toast(UILApplication.getContext(), message);
                    }
                } catch (Exception e) {
                    CommonUtil.toast(UILApplication.getContext(), "网络连接异常");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a failed request the count keeps its previous value, which may be null; a
                // later exchange tap then asks for it again.
                CommonUtil.toast(MyGoldActivity.this, "连接超时");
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
     * 兑换页
     *
     */
    public void showDialogs(String code) {
        // A new view and Dialog are built on each call and stored in the shared fields, so the
        // close button and GoldTransfer act on the sheet that was opened last.
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_jianglia1, null);
        jimeixunpai = (TextView) inflate.findViewById(R.id.jimeixunpai);
        tv_dianliangjia = (TextView) inflate.findViewById(R.id.tv_dianliangjia);
        tv_diantongbao = (TextView) inflate.findViewById(R.id.tv_diantongbao);
        tb_duihuan = (Button) inflate.findViewById(R.id.tb_duihuan);
        tv_dianliangjia.setText("在点通宝使用可额外获得1个点");
        // The two branches cover every non-null string. For example "3" is shown and enables the
        // exchange-all button, while "0" shows 0, disables the button and switches to the greyed
        // background.
        if (!"0".equals(code)) {
            jimeixunpai.setText(code);
            tb_duihuan.setEnabled(true);
            tb_duihuan.setText("全部兑换");
        } else if (("0").equals(code)) {
            jimeixunpai.setText("0");
            tb_duihuan.setEnabled(false);
            tb_duihuan.setText("不可兑换");
            tb_duihuan.setBackgroundResource(R.mipmap.zhihuianniu);
        }
        tb_duihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet stays open while the POST runs; GoldTransfer dismisses it only on a
                // "200" reply.
                GoldTransfer();
            }
        });
        ImageView btn_guanbi = (ImageView) inflate.findViewById(R.id.btn_guanbi);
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

        // The sheet is placed at the bottom at full width. The changed attributes are applied
        // through onWindowAttributesChanged before show.
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogs.onWindowAttributesChanged(wl);
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }

    /**
     * 启动点通宝APP
     */
    private void doStartApplicationWithPackageNames(String packagename) {
        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // leaves packageinfo null and leads to the download branch below.
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            CommonUtil.toast(UILApplication.getContext(), "请下载点通宝APP");
            // Opens the download page under Common.scoreUrl in whatever app handles ACTION_VIEW
            // for that URI.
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

            // Takes the first launcher activity in the package. If the package has none, nothing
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

    /**
     * 兑换点券
     */
    private void GoldTransfer() {
        // POSTs the uuid. A "200" reply closes the sheet, refreshes the count and shows a
        // confirmation dialog; "500" starts the verification lookup; any other code shows the
        // server message.
        final RequestParams params = new RequestParams(url4);
        params.addBodyParameter("uuid", Common.user.getUuid());
        HttpUtil.send(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    CommonUtil.dismissLoadding();
                    JSONObject jsonObject = new JSONObject(result);
                    String code = Common.getJsonValue(jsonObject, "code");
                    String message = Common.getJsonValue(jsonObject, "message");
                    if ("200".equals(code)) {
                        dialogs.dismiss();
                        pageNo = 1;
                        // Cleared before the refetch, so a tap made before the new count arrives
                        // fetches again instead of showing the count from before the exchange.
                        availableWpackageCount = null;
                        getJianbu();
                        // versionListener handles both buttons of this dialog, and it reads the
                        // dialog field to dismiss it.
                        dialog = new MyDialog(MyGoldActivity.this, R.style.MyDialog, "提示", "健步金牌已经兑换成为折扣券，请到点通宝APP查看", "确定", "取消", versionListener);
                        dialog.show();
                    } else if ("500".equals(code)) {
                        getApproveMode();
                    } else {
                        CommonUtil.toast(UILApplication.getContext(), message);

                    }
                    CommonUtil.dismissLoadding();
                } catch (Exception e) {
                    CommonUtil.toast(UILApplication.getContext(), "网络连接异常");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtil.toast(MyGoldActivity.this, "连接超时");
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

    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_button_cancel:
                    // Choosing cancel reloads page 1 and replaces the rows, so the exchanged
                    // entries appear with their new status; choosing ok opens the other app by its
                    // package name instead.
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


    /**
     * Only two message codes are handled and all others are ignored. For 10083, msg.obj is parsed
     * as JSON: a resultCode of "200" reads resultData.veriMode and passes it to
     * ApproveRedGoldActivity. Any other code shows resultMessage. A JSONException is only printed.
     */
    private void goldMessageDispose(Message msg) {
        switch (msg.what) {
            case 10083:
                try {
                    String resultCode = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode");
                    String resultMessage = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultMessage");
                    if ("200".equals(resultCode)) {
                        String veriMode = new JSONObject(msg.obj.toString()).getJSONObject("resultData").getString("veriMode");
                        startActivity(new Intent(MyGoldActivity.this, ApproveRedGoldActivity.class).putExtra("veriMode", veriMode));
                    } else {
                        CommonUtil.toast(UILApplication.getContext(), resultMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 101124:
                // 101124 closes this screen.
                finish();
                break;
        }

    }

    /**
     * 接口请求
     */
    private void getApproveMode() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            // The thread receives the handler, so anything it posts comes back through GoldHandler
            // to goldMessageDispose on the main thread.
            Voice_Codes_Thread thread = new Voice_Codes_Thread(handler);
            thread.start();
        } else {
            CommonUtil.toast(UILApplication.getContext(), "未检测到可用网络");
        }
    }

    /**
     * Static, and it holds the activity only weakly, so pending messages do not keep a finished
     * activity alive; once the activity has been collected, messages are dropped.
     */
    private static class GoldHandler extends Handler {
        WeakReference<MyGoldActivity> myGoldActivityWeakReference;

        public GoldHandler(MyGoldActivity myGoldActivity) {
            myGoldActivityWeakReference = new WeakReference<>(myGoldActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyGoldActivity myGoldActivity = myGoldActivityWeakReference.get();
            if (myGoldActivity != null) {
                myGoldActivity.goldMessageDispose(msg);
            }
        }
    }

    private boolean isOpenNetwork() {

        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network the check returns false; otherwise it reports the active
        // network's isAvailable.
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable();
        }

        return false;
    }


    /**
     * Without a network the loading dialog and the pull indicators are closed here, because no
     * task will run to close them, and a footer pull's page is stepped back.
     */
    private void loadData(int currentPage) {
        // The parameter shadows the field: the parameter picks the page to request, and
        // this.currentPage is the field that gets rolled back.
        if (isOpenNetwork()) {
            GoldListAsyncTask goldListAsyncTask = new GoldListAsyncTask();
            goldListAsyncTask.execute(currentPage);
        } else {
            mDialog.dismiss();
            pullToRefreshLayout.onHeaderRefreshComplete();
            pullToRefreshLayout.onFooterRefreshComplete();
            // Only a footer pull can have raised the page above 1, so on a refresh this step
            // changes nothing.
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
        // The page is raised before the request; loadData and onPostExecute lower it again on any
        // failure.
        currentPage++;
        mask = 2;
        loadData(currentPage);
    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A previous short page may have removed the footer, so it is added back here so that
        // paging works again after the refresh.
        pullToRefreshLayout.addFooterView();
        mask = 1;
        currentPage = 1;
        loadData(currentPage);
    }

    private class GoldListAsyncTask extends AsyncTask<Integer, Void, Object> {
        @Override
        protected Object doInBackground(Integer... page) {
            // For example page 3 builds ...&pageSize=20&pageNum=3.
            String url = Common.url + "/wpackage/getUserGolds.html?uuid=" + Common.user.getUuid() + "&pageSize=" + PAGE_SIZE + "&pageNum=" + page[0];
            Map<Object, Object> params = new HashMap<>();
            Object o;
            try {
                // Runs on the AsyncTask worker thread, so the one-second pause delays only the
                // result and does not block the UI.
                Thread.sleep(1000);
                String[] respone = HttpUtils.doGet(url, params);
                // respone[0] is compared as the HTTP status and respone[1] is the body parsed by
                // Gson. Any other status produces the error text instead of an entity.
                if ("200".equals(respone[0])) {
                    o = new Gson().fromJson(respone[1], GoldListEntity.class);
                } else {
                    // onPostExecute undoes a footer pull's increment for this result.
                    o = "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A thrown exception yields null. onPostExecute then returns without a toast, and
                // also undoes a footer pull's increment.
                o = null;
            }
            return o;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Both indicators are finished on every result, whichever pull started the load.
            pullToRefreshLayout.onHeaderRefreshComplete();
            pullToRefreshLayout.onFooterRefreshComplete();

            // Puts the footer back whenever it is missing; a short page below removes it again
            // within the same call.
            if (pullToRefreshLayout.mFooterView == null) {
                pullToRefreshLayout.addFooterView();
            }
            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
            // 请求失败时返回的是错误提示或null
            if (!(o instanceof GoldListEntity)) {
                // Undo a footer pull's increment, so the next footer pull asks for the same page.
                if (currentPage > 1) {
                    currentPage--;
                }
                if (o != null) {
                    toast(o.toString());
                }
                return;
            }
            mGoldListEntity = (GoldListEntity) o;
            // The body's own code is checked separately from the HTTP status checked in
            // doInBackground.
            if ("200".equals(mGoldListEntity.getCode())) {
                int listSize = mGoldListEntity.getData().size();
                // Rows are cleared on a refresh (mask 1), also when page 1 came back empty.
                if (mask == 1) {
                    mGoldEntityList.clear();
                }
                // A page shorter than 20 rows is taken as the last one. For example 45 entries
                // load as 20, 20 and 5, and the third page removes the footer. With exactly 40
                // entries, the footer stays after page 2, and the next pull returns 0 rows and
                // then removes it.
                if (listSize<20){
                    pullToRefreshLayout.removeFooter();
                }

                mGoldEntityList.addAll(mGoldListEntity.getData());
                mMyGoldAdapter.notifyDataSetChanged();
            } else {
                // A body code other than "200" also rolls back a footer pull's page number, so the
                // same page is retried.
                if (currentPage > 1) {
                    currentPage--;
                }
                toast(mGoldListEntity.getMessage());
            }
        }
    }
}
