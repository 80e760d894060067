/*
 * Loads the user's two reward counts (medals and gold) from the server on every resume, shows
 * them, and lets the user convert either count through a bottom sheet dialog. Each count label
 * opens its detail screen. The two buttons open the sheets; the gold sheet first fetches an
 * available count. A conversion POST that answers "200" opens a confirm dialog whose buttons
 * either launch the external app or reload the counts. A "500" answer starts a background thread
 * holding the weak-reference handler, whose messages come back to rewardMessageDispose.
 * mRewardNumber, dialogs and dialog are shared between these paths and read after each load or
 * show.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.databinding.ActiivtyspecialactivityBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.intelligentContract.model.RewardNumber;
import com.eltara.mvp.contract.intelligentContract.view.activity.ApproveRedGoldActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.MyGoldActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.MyMedalActivity;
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

public class ActiivtySpecialActivity extends BaseDBActivity<ActiivtyspecialactivityBinding> implements View.OnClickListener {
    /**
     * Filled from resultData of a what-10083 reply and passed on as the "veriMode" extra; it is
     * not read anywhere else here.
     */
    private String veriMode;
    /**
     * POST endpoint used by transforWpackage for the medal conversion.
     */
    private String url4 = Common.url + "/wpackage/transforWpackage.html";
    /**
     * Built during field initialization, so Common.user must be non-null when the activity is
     * constructed; the uuid is fixed for this instance's lifetime.
     */
    private String urlljinpai = Common.url + "/wpackage/getAvailableWpackageCount.html?uuid=" + Common.user.getUuid();
    /**
     * The injected fields stay null until x.view().inject runs in onCreatInit; all four clickable
     * views share this class's onClick, which dispatches by view id.
     */
    @ViewInject(R.id.ll_use)
    private Button mMedal;
    @ViewInject(R.id.ll_exchange)
    private Button mGold;
    @ViewInject(R.id.tv_medal_with_num)
    private TextView medalNumber;
    @ViewInject(R.id.tv_gold_with_number)
    private TextView goldNumber;
    /**
     * Null until the first load whose body code is "200"; both the medal click and the gold sheet
     * read it and rely on their catch blocks when it is still null.
     */
    private RewardNumber mRewardNumber;
    /**
     * Replaced on every resume that has network; onPostExecute dismisses whichever instance is
     * current.
     */
    private WaitLoadingDialog mDialog;

    /**
     * Holds the activity only through a WeakReference, so a pending message does not keep a closed
     * activity alive.
     */
    private static class RewardHandler extends Handler {
        WeakReference<ActiivtySpecialActivity> activityRef;

        public RewardHandler(ActiivtySpecialActivity activity) {
            this.activityRef = new WeakReference<ActiivtySpecialActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returns null once the activity has been collected, in which case the message is
            // dropped.
            ActiivtySpecialActivity activity = activityRef.get();
                if (activity != null) {
                    activity.rewardMessageDispose(msg);
                }
        }
    }

    /**
     * Created during field initialization, so it already exists before onCreatInit and before any
     * thread can be given it.
     */
    @ViewInject(R.id.back_color)
    private RewardHandler handler = new RewardHandler(this);;

    /**
     * 首先判断消息来源
     * 处理消息
     */
    private void rewardMessageDispose(Message msg) {
        // Only two message kinds are acted on; any other what value is ignored.
        switch (msg.what) {
            case 10083:
                try {
                    // msg.obj is turned into JSON through toString on each read; text that is not
                    // JSON throws JSONException, which is only printed, so the user sees nothing.
                    String resultCode = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode");
                    String resultMessage = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultMessage");
                    // Example: {"resultCode":"200","resultData":{"veriMode":"x"}} opens
                    // ApproveRedGoldActivity with extra veriMode "x"; a missing resultData or
                    // veriMode throws and ends in the same silent catch.
                    if ("200".equals(resultCode)) {
                        JSONObject jsonObject2 = new JSONObject(msg.obj.toString());
                        JSONObject resultData = jsonObject2.getJSONObject("resultData");
                        veriMode = resultData.getString("veriMode");
                        Intent intent = new Intent(this, ApproveRedGoldActivity.class);
                        intent.putExtra("veriMode", veriMode);
                        startActivity(intent);
                    } else {
                        CommonUtil.toast(UILApplication.getInstance().getContext(), resultMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // A what-101124 message closes this screen.
            case 101124:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actiivtyspecialactivity;
    }

    @Override
    protected void onCreatInit() {
        // Must run before inint and initClick, which dereference the injected views and would
        // throw NullPointerException if they were still null.
        x.view().inject(this);
        inint();
        initTitle();
        // mGold and mMedal get the listener here, while the two count labels get it in inint.
        initClick(mGold, mMedal);
    }

    private void inint() {
        goldNumber.setOnClickListener(this);
        medalNumber.setOnClickListener(this);
        mBinding.titleInclude.backLin.setVisibility(View.VISIBLE);
        mBinding.titleInclude.titleText.setText("我的奖励");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen or dialog refreshes the counts.
        // When offline, the previous counts stay and only a toast is shown.
        if (NetWorkUtils.isNetworkConnected(this)) {
            loadDate();
            // mDialog is assigned before the task's onPostExecute can read it, because
            // onPostExecute runs on the main thread only after onResume has returned.
            initDialog();
        } else {
            CommonUtil.toast(UILApplication.getInstance().getContext(), "未检测到可用网络");
        }
    }

    private void initDialog() {
        mDialog = new WaitLoadingDialog(this);
        // Touching outside only hides the waiting dialog; the background load keeps running and
        // later calls dismiss on it.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    private void loadDate() {
        // A fresh task is needed for every load because an AsyncTask instance can be executed only
        // once.
        RewardAsyncTask rewardAsyncTask = new RewardAsyncTask();
        rewardAsyncTask.execute();
    }

    private void initClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    private void initTitle() {
        setCenterTitle("我的奖励");
        setLeftBlack();
    }

    /**
     * 记美孜以及徽章数量的dialog
     * */
    private Button bt_quanbuduihuan;
    private TextView tv_zhangshu;
    private TextView tv_daintongb;
    String counmedal;
    /**
     * code is the medal count as text. The sheet converts all medals through transforWpackage, and
     * its close button dismisses it through the shared dialogs field.
     */
    private void showDialog(final String code) {
        View views = getLayoutInflater().inflate(R.layout.activity_jianglia, null);
        bt_quanbuduihuan = (Button) views.findViewById(R.id.bt_quanbuduihuan);
        bt_quanbuduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transforWpackage();//全部兑换的接口
            }
        });
        tv_zhangshu = (TextView) views.findViewById(R.id.tv_zhangshu);
        tv_daintongb = (TextView) views.findViewById(R.id.tv_daintongb);
        tv_daintongb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doStartApplicationWithPackageNames("com.dianTongBao.score");
            }
        });
        // Example: code "3" shows 3 and enables 全部兑换; code "0" shows 0, disables the button and
        // swaps its background to the greyed image.
        if(!"0".equals(code)){
            tv_zhangshu.setText(""+code);
            bt_quanbuduihuan.setEnabled(true);
            bt_quanbuduihuan.setText("全部兑换");
        }else if("0".equals(code)){
            tv_zhangshu.setText(""+code);
            bt_quanbuduihuan.setEnabled(false);
            bt_quanbuduihuan.setText("不可兑换");
            bt_quanbuduihuan.setBackgroundResource(R.mipmap.zhihuianniu);
        }
        final ImageView btn_guanbi = (ImageView) views.findViewById(R.id.btn_guanbi);
        btn_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses whatever dialog is in the dialogs field when clicked, which is the one
                // created just below unless another sheet was shown since.
                dialogs.dismiss();
            }
        });
        // Overwrites the field on every show; an earlier sheet is not dismissed by this.
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // The window attributes are edited in place so the sheet sits at the bottom, full width,
        // with height wrapping its content.
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Applies the edited attributes to the dialog window before it is shown.
        dialogs.onWindowAttributesChanged(wl);//设置生效
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();



    }
    private Dialog dialogs;
    private WindowManager.LayoutParams wl;
    /**
     * 奖列点和徽章的dialog
     * */
    private TextView jimeixunpai;
    private TextView tv_dianliangjia;
    private TextView tv_diantongbao;
    private Button tb_duihuan;
    /**
     * The sheet state is set only for "200" and "402"; any other code keeps the layout defaults.
     * "200" reads mRewardNumber, so if the counts were never loaded this throws, and the caller's
     * catch shows 数据加载失败 instead of a dialog.
     */
    private void showDialogjiangl(final String code) {
        // Builds the gold sheet the same way as showDialog, but its count comes from mRewardNumber
        // and conversion goes through GoldTransfer.
        View views = getLayoutInflater().inflate(R.layout.activity_jianglia1, null);
        jimeixunpai = (TextView) views.findViewById(R.id.jimeixunpai);
        tv_dianliangjia = (TextView) views.findViewById(R.id.tv_dianliangjia);
        tv_diantongbao = (TextView) views.findViewById(R.id.tv_diantongbao);
        tb_duihuan = (Button) views.findViewById(R.id.tb_duihuan);
        tv_dianliangjia.setText("在点通宝使用" +  "可额外获得1个点");
        if ("200".equals(code)) {
            jimeixunpai.setText("" + mRewardNumber.getData().getCountGold());
            tb_duihuan.setEnabled(true);
            tb_duihuan.setText("全部兑换");
        }else if("402".equals(code)){
            jimeixunpai.setText("" + "0");
            tb_duihuan.setEnabled(false);
            tb_duihuan.setText("不可兑换");
            tb_duihuan.setBackgroundResource(R.mipmap.zhihuianniu);
        }
        // Attached in every case; when the button was disabled for "402" it delivers no clicks.
        tb_duihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoldTransfer();
            }
        });
        ImageView btn_guanbi = (ImageView) views.findViewById(R.id.btn_guanbi);
        btn_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs.dismiss();
            }
        });
        tv_diantongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doStartApplicationWithPackageNames("com.dianTongBao.score");
            }
        });
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialogs.onWindowAttributesChanged(wl);//设置生效
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();



    }

    /**
     * Looks the package up first. If it is missing, the download page opens instead. If it is
     * present, the package's first launcher activity is started by explicit component.
     */
    private void doStartApplicationWithPackageNames(String packagename) {
        //通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            // NameNotFoundException leaves packageinfo null, which selects the download branch
            // below.
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            CommonUtil.toast(UILApplication.getInstance().getContext(),"请下载点通宝APP");
            // Opens Common.scoreUrl + "/download/Android" with ACTION_VIEW, normally in a browser,
            // then returns without trying to launch.
            Uri uri = Uri.parse(Common.scoreUrl+"/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
            return;
        }
        //创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        // Takes the first matching launcher entry; if the package has none, the method returns
        // without starting anything or telling the user.
        ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            // packagename = 参数packname
            String packageName = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent intent2 = new Intent(Intent.ACTION_MAIN);
            intent2.addCategory(Intent.CATEGORY_LAUNCHER);

            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName(packageName, className);
            intent2.setComponent(cn);
            startActivity(intent2);
        }
    }
    /**
     * POST endpoint used by GoldTransfer for the gold conversion.
     */
    private String url2 = Common.url + "/gold/userGoldTransfer.html";
    /**
     * 记美孜兑换点通宝的
     * */
    private void GoldTransfer() {
        // Sends the uuid to url2. "200" closes the sheet and asks for confirmation. "500" requests
        // the verification mode. Any other code shows a toast. An exception from parsing shows
        // 兑换失败.
        RequestParams params=new RequestParams(url2);
        // Only the uuid is sent, so the server decides how much is converted.
        params.addBodyParameter("uuid", Common.user.getUuid());
        HttpUtil.send(this, params, new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
                try {
                    CommonUtil.dismissLoadding();
                    JSONObject response = new JSONObject(result);
                    String code = Common.getJsonValue(response, "code");
                    if ("200".equals(code)) {
                        // Assumes dialogs holds the gold sheet that issued this request; the medal
                        // path leaves its sheet open instead.
                        dialogs.dismiss();
                        // Both buttons of this confirm dialog are handled by versionListener.
                        dialog = new MyDialog(ActiivtySpecialActivity.this, R.style.MyDialog, "提示", "奖励已成功兑换，请前往点通宝APP查看", "确定", "取消", versionListener);
                        dialog.show();
                    }else if ("500".equals(code)){
                        getApproveMode();
                    } else {
                        CommonUtil.toast(UILApplication.getInstance().getContext(), "暂无可用点券");
                    }
                    CommonUtil.dismissLoadding();

                } catch (Exception e) {
                    CommonUtil.toast(UILApplication.getInstance().getContext(), "兑换失败");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                CommonUtil.toast(ActiivtySpecialActivity.this, "连接超时");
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
     * Each call starts a new thread given the weak-reference handler; any messages it posts are
     * handled by rewardMessageDispose on the main thread.
     */
    private void getApproveMode() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new Voice_Codes_Thread(handler);
            thread.start();
        } else CommonUtil.toast(UILApplication.getInstance().getContext(), "未检测到可用网络");
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through and do nothing.
        switch (view.getId()) {

            case R.id.tv_gold_with_number:
                Intent i = new Intent(this, MyGoldActivity.class);
                startActivity(i);
                break;
            case R.id.ll_exchange:
                // The gold sheet is not shown directly; it opens only after the available-count
                // request returns "200".
                getJianbu();//获取检点的请求


                break;
            case R.id.tv_medal_with_num:
                Intent intent = new Intent(this, MyMedalActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_use:
                try {
                    // mRewardNumber stays null until the first successful load. Clicking before
                    // that throws, the exception is caught here, and 数据加载失败 shows in place of a dialog.
                    int code_gole = mRewardNumber.getData().getCountMedal();
                    // The medal count is passed as text, so 0 becomes "0" and selects the disabled
                    // state in showDialog.
                    showDialog(String.valueOf(code_gole));//获取到慕米大小后展示

                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.toast(UILApplication.getInstance().getContext(), "数据加载失败");
                }

                break;
        }
    }
    /**
     * 慕米兑换点券 上面那个是检点兑换点券
     * */
    private void transforWpackage() {
        // Sends the uuid to url4 and handles the reply codes the same way as GoldTransfer, except
        // that the sheet is left open on success.
        RequestParams params=new RequestParams(url4);
        params.addBodyParameter("uuid",Common.user.getUuid());
        HttpUtil.send(this, params, new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
                try {
                    CommonUtil.dismissLoadding();
                    JSONObject response = new JSONObject(result);
                    String code = Common.getJsonValue(response, "code");
                    Common.getJsonValue(response, "message");
                    if ("200".equals(code)) {

                        // counmedal holds the medal count from the last successful load, so a
                        // count of 5 reads 5张点券已经成功兑换…; before any load it is the string "null".
                        dialog = new MyDialog(ActiivtySpecialActivity.this, R.style.MyDialog, "提示", (counmedal)+"张点券已经成功兑换，请前往点通宝APP查看", "确定", "取消", versionListener);
                        dialog.show();

                    }else if ("500".equals(code)){
                        getApproveMode();
                    } else {
                        CommonUtil.toast(UILApplication.getInstance().getContext(), "暂无可用点券");
                    }
                    CommonUtil.dismissLoadding();

                } catch (Exception e) {
                    CommonUtil.toast(UILApplication.getInstance().getContext(), "兑换失败");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                CommonUtil.toast(ActiivtySpecialActivity.this, "连接超时");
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
 * 查询检点可兑换点券的数量接口
 * */

    private void getJianbu() {
        // GET to the URL fixed at construction, which carries the uuid in the query.
        RequestParams mRequestParams = new RequestParams(urlljinpai);
        HttpUtil.sendGet(this, mRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Runs parseMessageInfo on the reply body; a network failure goes to showErrorInfo
                // instead.
                ActiivtySpecialActivity.this.parseMessageInfo(result, "availableWpackageCount");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ActiivtySpecialActivity.this.showErrorInfo();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void showErrorInfo() {
        CommonUtil.toast(UILApplication.getInstance().getContext(), "连接超时");
        CommonUtil.dismissLoadding();
    }
    private String codee;

    /**
     * Only a "200" code opens the gold sheet, and it always passes "200", so the sheet takes its
     * enabled branch and shows the gold count from the last resume load, not a value from this
     * reply.
     */
    private void parseMessageInfo(String result, String type) {
        try {
            CommonUtil.dismissLoadding();
            JSONObject response = new JSONObject(result);
            // Kept in a field, but read only within this method.
            codee = Common.getJsonValue(response, "code");
            Common.getJsonValue(response, "message");
            if ("200".equals(codee)) {
                //请求成功，展示可兑换点券金额打dialog给予用户提示
                showDialogjiangl(String.valueOf(codee));

            } else {
                CommonUtil.toast(UILApplication.getInstance().getContext(), "暂无可用点券");
            }

        } catch (Exception e) {
            CommonUtil.toast(UILApplication.getInstance().getContext(), "数据加载失败");
        }
    }

    private MyDialog dialog;
    /**
     * Shared by the confirm dialogs of both conversions; it dismisses the field dialog, which
     * holds the most recently shown one.
     */
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    // OK dismisses and launches the external app, falling back to the download
                    // page when it is not installed.
                    doStartApplicationWithPackageNames("com.dianTongBao.score");
                    break;
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    // Cancel reloads the counts without creating a new waiting dialog, so
                    // onPostExecute dismisses the mDialog left over from the last resume.
                    loadDate();
                    break;
            }
        }
    };

    /**
     * Fetches both counts off the main thread and applies them to the labels in onPostExecute.
     */
    private class RewardAsyncTask extends AsyncTask<Void, Void, RewardNumber> {
        @Override
        protected RewardNumber doInBackground(Void... params) {
            // The uuid is read each time the task runs, unlike the URL fields fixed at
            // construction.
            String url = Common.url + "/gold/sumGoldAndMedal.html?uuid=" + Common.user.getUuid();
            Map<Object,Object> map = new HashMap<>();
            try {
                // Every load is delayed by one second before the request is sent.
                Thread.sleep(1000);
                // Element 0 is used as an HTTP-like status compared with "200", and element 1 is
                // used as the JSON body.
                String []respone =HttpUtils.doGet(url,map);
                if ("200".equals(respone[0])){
                    // Any non-"200" status, exception or parse failure ends with a null result.
                    return new Gson().fromJson(respone[1],RewardNumber.class);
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
                // The waiting dialog is closed before the result is read, so it also closes when
                // the load failed. A null result (no network, a non-"200" reply, or an interrupted
                // sleep) throws here, and the catch leaves the previous counts on screen and shows
                // 数据加载失败.
                mDialog.dismiss();
                // This is the code inside the JSON body, checked separately from the request
                // status in doInBackground; a non-"200" body shows its message and keeps the old
                // counts.
                if ("200".equals(rewardNumber.getCode())) {
                    ActiivtySpecialActivity.this.mRewardNumber = rewardNumber;
                    // Saved for the medal success text in transforWpackage.
                    counmedal= ""+ rewardNumber.getData().getCountMedal();
                    // Example: countMedal 12 and countGold 4 show 可兑换奖励12个点 >> and 可兑换点券4张 >>.
                    medalNumber.setText("可兑换奖励" + rewardNumber.getData().getCountMedal() + "个点 >>");
                    goldNumber.setText("可兑换点券" + rewardNumber.getData().getCountGold() + "张 >>");

                }else {
                    Toast.makeText(ActiivtySpecialActivity.this, rewardNumber.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(ActiivtySpecialActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
