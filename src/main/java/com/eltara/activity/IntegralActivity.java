/*
 * Shows the user's points total and receiving accounts, sends an SMS verification code, and
 * submits a points entrustment to the chosen account. Background threads (AccountThread,
 * CodeThread, ApproveThread) are given the shared handler, and its switch handles their replies by
 * message code; a Timer posts code 1000 to the same handler to drive the resend countdown. Picking
 * another account goes through AccountActivity and returns in onActivityResult, which updates
 * scoreUuid and the second account card. A 405 reply to the approval request stores the
 * certification fields and opens a confirm dialog that leads to ApproveActivity.
 */
package com.eltara.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.entity.Account;
import com.eltara.thread.AccountThread;
import com.eltara.thread.ApproveThread;
import com.eltara.thread.CodeThread;
import com.eltara.utils.AnimateFirstDisplayListener;
import com.eltara.utils.NetWorkUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import cz.msebera.android.httpclient.util.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分委托点通宝--首页
 */
public class IntegralActivity extends BaseActivity {

    /**
     * The ViewInject fields are filled by ViewUtils.inject in onCreate and stay null until that
     * call, so nothing may touch them earlier.
     */
    @ViewInject(R.id.title_text)
    private TextView title_text;

    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;

    /**
     * tx, item_name and item_account form the first account card; txx, item_namee and
     * item_accountv form the second. The account reply fills both from the first account, while a
     * picked account updates only the second.
     */
    @ViewInject(R.id.tx)
    private ImageView tx;

    @ViewInject(R.id.entrust_code)
    private TextView entrust_code;

    @ViewInject(R.id.entrust_approve)
    private TextView entrust_approve;

    /**
     * Holds the totalScore text from the account reply; the approval click refuses to continue
     * when this text is exactly "0".
     */
    @ViewInject(R.id.roll_out)
    private TextView roll_out;

    @ViewInject(R.id.edit_code)
    private EditText edit_code;

    @ViewInject(R.id.item_name)
    private TextView item_name;

    @ViewInject(R.id.item_account)
    private TextView item_account;

    @ViewInject(R.id.txx)
    private ImageView txx;

    @ViewInject(R.id.item_namee)
    private TextView item_namee;

    @ViewInject(R.id.item_accountv)
    private TextView item_accountv;

    @ViewInject(R.id.tv_genghuansd)
    private LinearLayout tv_genghuansd;

    @ViewInject(R.id.tv_onclie)
    private TextView tv_onclie;

    private String mobile;
    /**
     * Written both by a 405 approval reply and by a picked account, so the confirm dialog passes
     * whichever value was set last.
     */
    private String name;
    /**
     * Receiving-account id sent with the approval; set from the first listed account or from a
     * picked one, with Common.scoreUuid used when it is empty.
     */
    private String scoreUuid;
    private String pic_url;
    private DisplayImageOptions options;
    private ListView listview;
    private ArrayList<Account> accountList;

    private String params;// 认证链接
    private String userType;
    private String certNum;
    private MyDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        // Must run after setContentView so the ids resolve, and before inint, which uses the
        // injected views.
        ViewUtils.inject(this);
        inint();
    }
    /**
     * 确认对话框
     */
    public void reff() {

        // Shown only after a 405 approval reply; the button clicks go to versionListener, which
        // reads the fields stored from that reply.
        dialog = new MyDialog(this, R.style.MyDialog, "提示", "确定要立即认证吗？", "去认证", "取消", versionListener);
        dialog.show();
    }

    private void inint() {
        title_text.setText("积分委托点通宝");
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // The list view is looked up directly rather than injected, so it needs the layout set in
        // onCreate.
        listview = (ListView) findViewById(R.id.account_listview);

        entrust_code.setOnClickListener(onclick);
        tv_onclie.setOnClickListener(onclick);
        entrust_approve.setOnClickListener(onclick);

        // Accounts are requested only with a network connection; without one the cards keep their
        // layout defaults. The loading dialog is dismissed in the handler case that receives the
        // reply.
        if (NetWorkUtils.isNetworkConnected(IntegralActivity.this)) {
            Thread thread = new AccountThread(handler);
            Common.showLoadding(IntegralActivity.this, thread);
            thread.start();

        }
        // Sends the current account list as the "bank" extra; request code 1 is the one
        // onActivityResult matches. list is assigned only by a successful account reply.
        tv_genghuansd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Common.user == null) {
                    Common.toast(IntegralActivity.this, "请先登录");
                    startActivity(new Intent(IntegralActivity.this, LoginActivity.class));
                } else {
                    Intent intent = new Intent(IntegralActivity.this, AccountActivity.class);
                    intent.putExtra("bank", (Serializable) list);
                    startActivityForResult(intent, 1);
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the row at position 1 opens the account picker; taps on every other row do
                // nothing.
                if (position == 1) {
                    if (Common.user == null) {
                        Common.toast(IntegralActivity.this, "请先登录");
                        startActivity(new Intent(IntegralActivity.this, LoginActivity.class));
                    } else {
                        Intent intent = new Intent(IntegralActivity.this, AccountActivity.class);
                        intent.putExtra("bank", (Serializable) list);
                        startActivityForResult(intent, 1);
                    }
                }

            }
        });

    }

    /**
     * Rebuilt from scratch on each successful account reply; accounts returned by the picker are
     * appended to it.
     */
    private List<Account> list;

    /**
     * Created during activity construction on the main thread, so every case below, including the
     * timer ticks, runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Account reply: parses data.totalScore and data.pointList into Account objects,
                // then fills both cards from the first account.
                case 10073: {
                    Common.dismissLoadding();
                    String str = msg.obj.toString();
                    try {

                        String totalScore;

                        JSONObject json = new JSONObject(str);
                        String success = Common.getJsonValue(json, "success");
                        if ("true".equals(success)) {
                            list = new ArrayList<Account>();
                            JSONObject jsob = new JSONObject(json.getJSONObject("data").toString());
                            totalScore = Common.getJsonValue(jsob, "totalScore");

                            JSONArray jsar = new JSONArray(jsob.getJSONArray("pointList").toString());

                            for (int i = 0; i < jsar.length(); i++) {

                                Account account = Account.loadFromServerData(jsar.getJSONObject(i));
                                list.add(account);
                            }
                            // With an empty pointList only the score is shown and the break leaves
                            // the switch, e.g. totalScore "120" and [] sets roll_out to "120" and
                            // leaves both cards untouched.
                            if (list.isEmpty()) {
                                roll_out.setText(totalScore.toString());
                                break;
                            }

                            // An empty picture URL skips loading, leaving whatever image the view
                            // already shows.
                            if (!list.get(0).getPic_url().equals("")) {
                                ImageLoader.getInstance().displayImage(list.get(0).getPic_url(), tx, Common.options,
                                        new AnimateFirstDisplayListener(tx, null));
                            }

                            // The first account becomes the default receiver for the approval
                            // request.
                            scoreUuid = list.get(0).getScoreUuid();

                            // An account whose name equals this literal has its name view hidden;
                            // any other name is shown.
                            if (list.get(0).getName().equals("点通宝会员")) {
                                item_name.setVisibility(View.GONE);
                            } else {
                                item_name.setText(list.get(0).getName());
                                item_name.setVisibility(View.VISIBLE);
                            }

                            roll_out.setText(totalScore.toString());
                            item_account.setText(list.get(0).getAccount());

                            if (!list.get(0).getPic_url().equals("")) {
                                ImageLoader.getInstance().displayImage(list.get(0).getPic_url(), txx, Common.options,
                                        new AnimateFirstDisplayListener(txx, null));
                            }
                            if (list.get(0).getName().equals("点通宝会员")) {
                                item_namee.setVisibility(View.GONE);
                            } else {
                                item_namee.setText(list.get(0).getName());
                                item_namee.setVisibility(View.VISIBLE);
                            }
                            item_accountv.setText(list.get(0).getAccount());

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                }
                // Verification-code reply: on success the 60-second resend countdown starts;
                // otherwise the server's message is shown.
                case 10075: {
                    Common.dismissLoadding();
                    String str = msg.obj.toString();
                    try {
                        JSONObject json = new JSONObject(str);
                        String success = Common.getJsonValue(json, "success");
                        if ("true".equals(success)) {
                            startCountDown();
                            Common.toast(IntegralActivity.this, "短信已发送到您的手机");
                        } else {
                            Common.toast(IntegralActivity.this, Common.getJsonValue(json, "message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // msg.obj is shown as plain text here, not parsed as JSON.
                case 10076: {
                    Common.dismissLoadding();

                    Common.toast(IntegralActivity.this, msg.obj.toString());

                    break;
                }
                // Approval reply: success shows the message and opens EmJIfenMesgeActivity; code
                // "405" needs certification first; any other failure only shows the message.
                case 10083: {// 认证
                    Common.dismissLoadding();
                    String str = msg.obj.toString();
                    try {
                        JSONObject json = new JSONObject(str);
                        String code = Common.getJsonValue(json, "code");
                        String success = Common.getJsonValue(json, "success");
                        String message = Common.getJsonValue(json, "message");

                        if ("true".equals(success)) {
                            Common.toast(IntegralActivity.this, message);
                            startActivity(new Intent(IntegralActivity.this, EmJIfenMesgeActivity.class));

                        } else {
                            if ("405".equals(code)) {
                                // The data field is read as a string and re-parsed for each of the
                                // four values it supplies.
                                params = Common.getJsonValue(new JSONObject(Common.getJsonValue(json, "data")), "param");
                                name = Common.getJsonValue(new JSONObject(Common.getJsonValue(json, "data")), "name");

                                certNum = Common.getJsonValue(new JSONObject(Common.getJsonValue(json, "data")),
                                        "certNum");

                                userType = Common.getJsonValue(new JSONObject(Common.getJsonValue(json, "data")),
                                        "userType");
                                reff();

                            } else {
                                Common.toast(IntegralActivity.this, message);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Like 10076, this shows msg.obj directly as text.
                case 10084: {
                    Common.dismissLoadding();
                    Common.toast(IntegralActivity.this, msg.obj.toString());
                    break;
                }
                // One timer tick: from 60 the first tick shows "59秒", and after 60 ticks the count
                // is 0. The 61st tick restores the button background, labels it "重新获取", re-enables
                // it and cancels the timer.
                case 1000: {
                    if (countDown > 0) {
                        countDown--;
                        entrust_code.setEnabled(false);
                        entrust_code.setText(countDown + "秒");
                    } else {
                        entrust_code.setBackground(getResources().getDrawable(R.mipmap.hqyzm));
                        entrust_code.setText("重新获取");
                        entrust_code.setEnabled(true);
                        destoryCountDown();
                    }
                    break;
                }
            }
        }
    };

    /**
     * 认证确认对话框按钮监听
     */
    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    Intent intent = new Intent(IntegralActivity.this, ApproveActivity.class);
                    // The certification link is carried as the intent action rather than as an
                    // extra.
                    intent.setAction(params);
                    intent.putExtra("name", name);
                    intent.putExtra("certNum", certNum);
                    intent.putExtra("userType", userType);

                    startActivity(intent);
                    break;
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
            }
        }
    };

    private View.OnClickListener onclick = new View.OnClickListener() {

        private Class c = null;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.entrust_code:

                    // getData hands its success message to getIdentifyCode, which requests the SMS
                    // code; a failure is ignored, so the button simply stays usable.
                    getData(new IIdentifyListener() {

                        @Override
                        public void success(String message) {
                            LogUtils.e(message);
                            getIdentifyCode(message);
                        }

                        @Override
                        public void faild(String message) {
                        }
                    });
                    break;
                case R.id.tv_onclie:
                    // Opens the app with this package if it is installed, or else its download
                    // page.
                    String packagename = "com.dianTongBao.score";
                    doStartApplicationWithPackageName(packagename);
                    break;

                // Checks run in order: login, a non-zero score, a filled code, then network; with
                // no connection the click does nothing visible.
                case R.id.entrust_approve:
                    if (Common.user == null) {
                        startActivity(new Intent(IntegralActivity.this, LoginActivity.class));
                    } else {
                        String code = edit_code.getText().toString();
                        String out = roll_out.getText().toString();
                        if ("0".equals(out)) {
                            Common.toast(IntegralActivity.this, "积分数量为0，不能委托");
                            return;
                        }
                        if (TextUtils.isEmpty(code)) {
                            Common.toast(IntegralActivity.this, "请先填写验证码");
                            return;
                        }
                        if (NetWorkUtils.isNetworkConnected(IntegralActivity.this)) {
                            Thread thread = null;

                            // Prefers the account chosen on this screen and falls back to the
                            // shared Common.scoreUuid; if both are empty, no request is sent.
                            String scUid = scoreUuid;
                            if (TextUtils.isEmpty(scUid)) {
                                scUid = Common.scoreUuid;
                            }

                            if (TextUtils.isEmpty(scUid)) {
                                Common.toast(IntegralActivity.this, "请选择积分接收账户");
                            } else {
                                thread = new ApproveThread(handler, scUid, code);

                                Common.showLoadding(IntegralActivity.this, thread);
                                thread.start();
                            }
                        }
                    }
                    break;
            }
        }
    };



    /**
     * Unlike the other requests, no loading dialog is shown here; the 10075 reply still calls
     * dismissLoadding.
     */
    private void getIdentifyCode(String message) {
        if (Common.user == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if (NetWorkUtils.isNetworkConnected(this)) {
                Thread thread = null;
                thread = new CodeThread(handler, message);
                thread.start();
            }
        }
    }


    /**
     * 启动另外一个应用程序及如何判断某个应用程序是否安装
     */
    private void doStartApplicationWithPackageName(String packagename) {

        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        // When the package is not installed, getPackageInfo throws NameNotFoundException, which
        // leaves packageinfo null and selects the download branch.
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Opens Common.scoreUrl plus "/download/Android" with ACTION_VIEW, leaving the choice of
        // app to the system.
        if (packageinfo == null) {
            // 未安装时打开下载页

            Uri uri = Uri.parse(Common.scoreUrl + "/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);

        } else {
            // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            // Restricting the launcher query to this package yields only that app's entry
            // activities.
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);

            // 通过getPackageManager()的queryIntentActivities方法遍历
            List<ResolveInfo> resolveinfoList = getPackageManager().queryIntentActivities(resolveIntent, 0);

            // The first launcher activity found is started; if the package has none, the click has
            // no effect.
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
                // 直接启动该应用程序的主Activity
                startActivity(intent);

            }
        }
    }


    /**
     * Request code 1 comes from the account picker; only a RESULT_OK return carrying a
     * "bank_result" Account updates the screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Account account = (Account) data.getSerializableExtra("bank_result");
                    list.add(account);
                    mobile = account.getAccount();
                    name = account.getName();
                    // Storing the picked account's id here makes the next approval go to this
                    // account instead of the first listed one.
                    scoreUuid = account.getScoreUuid();
                    pic_url = account.getPic_url();
                    // A non-empty picture loads with the shared Common.options.
                    if (!pic_url.toString().equals("")) {
                        ImageLoader.getInstance().displayImage(pic_url, txx, Common.options,
                                new AnimateFirstDisplayListener(txx, null));

                    } else {
                        // For an empty URL these options show the denglu_ren placeholder through
                        // showImageForEmptyUri, with caching turned off.
                        options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.denglu_ren)
                                .showImageForEmptyUri(R.mipmap.denglu_ren).showImageOnFail(R.mipmap.denglu_ren)
                                .resetViewBeforeLoading(false).delayBeforeLoading(1000).cacheInMemory(false)
                                .cacheOnDisk(false).considerExifParams(false)
                                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888)
                                .displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build();

                        ImageLoader.getInstance().displayImage(pic_url, txx, options,
                                new AnimateFirstDisplayListener(txx, null));
                    }
                    if (name.equals("点通宝会员")) {
                        item_namee.setVisibility(View.GONE);
                    } else {
                        item_namee.setText(name);
                        item_namee.setVisibility(View.VISIBLE);
                    }

                    item_accountv.setText(mobile);

                }

                break;
        }
    }

    /**
     * countDown holds the seconds left before the code button is enabled again; timer is non-null
     * only while a countdown runs.
     */
    private Timer timer = null;
    private int countDown = 60;

    /**
     * Any running timer is cancelled first, so repeated successes never leave two timers ticking.
     * The first tick fires at once, then one every 1000 ms.
     */
    private void startCountDown() {
        destoryCountDown();
        timer = new Timer();
        countDown = 60;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1000);
            }
        }, 0, 1000);
    }

    /**
     * Safe to call repeatedly; nulling timer makes a second call a no-op.
     */
    private void destoryCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The timer is cancelled before queued 1000 messages are removed, so no tick can reach the
     * views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        destoryCountDown();
        handler.removeMessages(1000);
        super.onDestroy();
    }

    /**
     * A touch-down that reaches the activity hides the soft keyboard for the focused view; the
     * event is still passed to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
