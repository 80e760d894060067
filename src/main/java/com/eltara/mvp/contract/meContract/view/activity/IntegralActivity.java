/*
 * Shows the user's points total and receiving account, sends an SMS code request and a
 * points-delegation request, and opens an account picker or a companion app. Network work runs on
 * threads handed the static IntegeralHandler, whose weak reference forwards each message to
 * integralMessageDispose on the main thread only while the activity is still reachable. Reply
 * 10073 fills list and scoreUuid; the approve click later sends scoreUuid (or Common.scoreUuid)
 * with the typed code. A successful code reply starts a Timer whose tick 1000 drives a 60-second
 * button countdown. A 405 approve reply stores details for the verification dialog shown by reff.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.ComponentName;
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

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.EmJIfenMesgeActivity;
import com.eltara.mvp.contract.meContract.model.Account;
import com.eltara.mvp.muhedakit.util.AnimateFirstDisplayListener;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.LogUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.thread.AccountThread;
import com.eltara.thread.ApproveThread;
import com.eltara.thread.CodeThread;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import cz.msebera.android.httpclient.util.TextUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IntegralActivity extends BaseActivity {
    @ViewInject(R.id.title_text)
    private TextView title_text;
    private ListView listview;
    /**
     * Accounts parsed from reply 10073, with index 0 feeding both account panels. It stays null
     * until that reply succeeds, is passed whole to AccountActivity, and gets the picker's result
     * appended.
     */
    private List<Account> list;
    private Timer timer = null;
    /**
     * Seconds left on the code button: startCountDown sets it to 60 and each tick 1000 lowers it
     * by one.
     */
    private int countDown = 60 ;
    @ViewInject(R.id.entrust_code)
    private TextView entrust_code;
    @ViewInject(R.id.edit_code)
    private EditText edit_code;
    @ViewInject(R.id.entrust_approve)
    private TextView entrust_approve;
    @ViewInject(R.id.tv_onclie)
    private TextView tv_onclie;
    private MyDialog dialog;
    @ViewInject(R.id.tv_genghuansd)
    private LinearLayout tv_genghuansd;
    private ArrayList<Account> accountList;
    @ViewInject(R.id.tx)
    private ImageView tx;
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.roll_out)
    private TextView roll_out;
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
    private String pic_url;
    private DisplayImageOptions options;
    private String mobile;
    private String name;
    /**
     * Receiving-account id sent with the approval, taken from the first parsed account or from the
     * picker result.
     */
    private String scoreUuid;
    /**
     * These four fields are filled only from a 405 approve reply and read by versionListener when
     * the user confirms verification.
     */
    private String params;
    private String certNum;
    private String userType;
    /**
     * Threads get this handler so that results reach the main thread, where views may be touched.
     */
    private IntegeralHandler handler = new IntegeralHandler(this);

    /**
     * Static with a weak reference, so queued messages do not keep a finished activity reachable.
     */
    private static class IntegeralHandler extends Handler{
        WeakReference<IntegralActivity> integralActivityWeakReference ;

        public IntegeralHandler(IntegralActivity integralActivity) {
            integralActivityWeakReference = new WeakReference<IntegralActivity>(integralActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After the activity is collected get() returns null and the message is dropped.
            IntegralActivity integralActivity = integralActivityWeakReference.get();
            if (null != integralActivity){
                integralActivity.integralMessageDispose(msg);
            }
        }
    }
    /**
     * Dispatches on msg.what. Each reply case first dismisses the loading dialog, so it closes
     * even when parsing later fails.
     */
    private void integralMessageDispose(Message msg){
        switch (msg.what) {
            case 10073:{
                CommonUtil.dismissLoadding();
                String respone = msg.obj.toString();
                try {
                    JSONObject json = new JSONObject(respone);
                    String success = Common.getJsonValue(json,"success");
                    // success is compared as the string "true", so a missing key or any other
                    // value skips the update without a message.
                    if("true".equals(success)){
                        // A fresh list replaces the old one, so accounts added earlier from the
                        // picker are dropped on each reload.
                        list = new ArrayList<>();
                        // getJSONObject throws JSONException when data is absent; the catch below
                        // then leaves every view unchanged.
                        JSONObject jsob = new JSONObject(json.getJSONObject("data").toString());
                        String totalScore = Common.getJsonValue(jsob,"totalScore");
                        JSONArray jsar = new JSONArray(jsob.getJSONArray("pointList").toString());
                        for (int i = 0; i < jsar.length(); i++) {
                            Account account = Account.loadFromServerData(jsar.getJSONObject(i));
                            list.add(account);
                        }
                        // With an empty pointList only the total is shown, and break leaves the
                        // switch before list.get(0) would fail; scoreUuid keeps its earlier value.
                        if (list.isEmpty()) {
                            roll_out.setText(totalScore.toString());
                            break;
                        }
                        if(!list.get(0).getPic_url().equals("")) {     //有图用 如果得到的值不为空
                            ImageLoader.getInstance().displayImage(list.get(0).getPic_url(), tx, CommonUtil.options,
                                    new AnimateFirstDisplayListener(tx, null));
                        }
                        scoreUuid = list.get(0).getScoreUuid();
                        // Example: a name equal to the fixed member string hides the label,
                        // leaving only the account number; any other name is shown.
                        if(list.get(0).getName().equals("点通宝会员")) {
                            item_name.setVisibility(View.GONE);
                        } else {
                            item_name.setText(list.get(0).getName());
                            item_name.setVisibility(View.VISIBLE);
                        }
                        // The approve click compares this text with "0" to refuse delegating zero
                        // points.
                        roll_out.setText(totalScore.toString());
                        item_account.setText(list.get(0).getAccount());

                        // The same first account is copied into the second panel (txx, item_namee,
                        // item_accountv), which a picker result later overwrites.
                        if(!list.get(0).getPic_url().equals("")){     //有图用 如果得到的值不为空
                            ImageLoader.getInstance().displayImage(list.get(0).getPic_url(), txx,CommonUtil.options,
                                    new AnimateFirstDisplayListener(txx, null));
                        }
                        if(list.get(0).getName().equals("点通宝会员")) {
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
            case 10075:{
                CommonUtil.dismissLoadding();
                String str = msg.obj.toString();
                try {
                    JSONObject json = new JSONObject(str);
                    String success = Common.getJsonValue(json,"success");
                    if("true".equals(success)){
                        // The countdown starts only after a successful send; a failure shows the
                        // server's message and leaves the button enabled.
                        startCountDown();
                        CommonUtil.toast(this,"短信已发送到您的手机");
                    }else{
                        CommonUtil.toast(this,Common.getJsonValue(json,"message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 10083:{
                CommonUtil.dismissLoadding();
                String respone = msg.obj.toString();
                try {
                    JSONObject json = new JSONObject(respone);
                    // code is read for every reply but used only when success is not "true".
                    String code = Common.getJsonValue(json,"code");
                    String success = Common.getJsonValue(json,"success");
                    String message = Common.getJsonValue(json,"message");
                    if("true".equals(success)){
                        CommonUtil.toast(this,message);
                        startActivity(new Intent(this,EmJIfenMesgeActivity.class));
                    }else{
                        // Only code 405 leads to the verification dialog; any other failure just
                        // shows the message.
                        if("405".equals(code)){
                            // Each field parses the data string again; if data is not an object
                            // the JSONException is caught below and no dialog appears.
                            params = Common.getJsonValue(new JSONObject(Common.getJsonValue(json,"data")),"param");
                            name = Common.getJsonValue(new JSONObject(Common.getJsonValue(json,"data")),"name");
                            certNum = Common.getJsonValue(new JSONObject(Common.getJsonValue(json,"data")),"certNum");
                            userType = Common.getJsonValue(new JSONObject(Common.getJsonValue(json,"data")),"userType");
                            reff();
                        }else{
                            CommonUtil.toast(this,message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Trace: countDown 60, first tick at 0 ms shows 59, the 60th tick shows 0, and the
            // 61st, about 60 s after the send, takes the else branch and restores the button.
            case 1000:
                if(countDown > 0){
                    countDown--;
                    // Disabled during the countdown, so a new code cannot be requested until it
                    // ends.
                    entrust_code.setEnabled(false);
                    entrust_code.setText(countDown + "秒");
                } else {
                    entrust_code.setBackground(getResources().getDrawable(R.drawable.button_shape));
                    entrust_code.setText("重新获取");
                    entrust_code.setEnabled(true);
                    // Cancelling stops further ticks; a tick already queued would take this else
                    // branch again and repeat the same reset.
                    destoryCountDown();
                }
                break;
            // For these two codes msg.obj is itself the text to show.
            case 10076:
            case 10084:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this,msg.obj.toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        // Injection must run before inint, which uses the @ViewInject fields; listview is looked
        // up by findViewById instead.
        x.view().inject(this);
        inint();
    }

    /**
     * The dialog's buttons go to versionListener, which uses the params, name, certNum and
     * userType stored just before this call.
     */
    public void reff() {
        dialog = new MyDialog(this, R.style.MyDialog, "提示", "确定要立即认证吗？", "去认证",
                "取消", versionListener);
        dialog.show();
    }


    private void inint() {
        title_text.setText("积分委托点通宝");
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview = (ListView) findViewById(R.id.account_listview);
        entrust_code.setOnClickListener(onclick);
        tv_onclie.setOnClickListener(onclick);
        entrust_approve.setOnClickListener(onclick);
        // The load runs only when connected; offline, no loading dialog appears and list stays
        // null.
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new AccountThread(handler);
            // The loading dialog is shown with the thread and closed by dismissLoadding in the
            // reply cases.
            CommonUtil.showLoadding(this,thread);
            thread.start();
        }
        tv_genghuansd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null Common.user sends the user to login instead of the picker.
                if (Common.user == null){
                    CommonUtil.toast(IntegralActivity.this,"请先登录");
                    startActivity(new Intent(IntegralActivity.this, LoginActivity.class));
                }else {
                    Intent intent1 = new Intent(IntegralActivity.this, AccountActivity.class);
                    // The list is passed as the "bank" extra; request code 1 is the one
                    // onActivityResult handles.
                    intent1.putExtra("bank", (Serializable) list);
                    startActivityForResult(intent1, 1);
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Only the row at position 1 opens the picker; taps on other rows do nothing.
                if (position == 1) {
                    if (Common.user == null){
                        CommonUtil.toast(IntegralActivity.this,"请先登录");
                        startActivity(new Intent(IntegralActivity.this, LoginActivity.class));
                    }else {
                        Intent intent = new Intent(IntegralActivity.this, AccountActivity.class);
                        intent.putExtra("bank", (Serializable) list);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });
    }

    /**
     * Shared by the code button, the app link and the approve button, told apart by view id.
     */
    private View.OnClickListener onclick = new View.OnClickListener() {
        private Class c = null;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.entrust_code:
                    // The code request goes through getData: its success message is passed on to
                    // getIdentifyCode, and its failure does nothing.
                    getData(new IIdentifyListener() {
                        @Override
                        public void success(String message) {
                            LogUtil.e(message);
                            getIdentifyCode(message);
                        }

                        @Override
                        public void faild(String message) {
                            return;
                        }
                    });

                    break;
                case R.id.entrust_approve:
                    // Without a login the user goes to the login screen before any input is
                    // checked.
                    if (Common.user == null) {
                        startActivity(new Intent(IntegralActivity.this, LoginActivity.class));
                        break;
                    }
                    String code = edit_code.getText().toString();
                    String out = roll_out.getText().toString();
                    // Checks the displayed total text, so the block applies only when it reads
                    // exactly "0".
                    if ("0".equals(out)){
                        CommonUtil.toast(IntegralActivity.this,"积分数量为0，不能委托");
                        return;
                    }
                    if(TextUtils.isEmpty(code)){
                        CommonUtil.toast(IntegralActivity.this,"请先填写验证码");
                        return;
                    }
                    // Offline, the click does nothing and shows no message.
                    if(NetWorkUtils.isNetworkConnected(IntegralActivity.this)){
                        // Falls back to Common.scoreUuid when no account has been loaded or
                        // picked; if both are empty the user is asked to choose a receiving
                        // account.
                        String scUid = scoreUuid;
                        if(null == scUid || scUid.length() == 0){
                            scUid = Common.scoreUuid;
                        }
                        if (null != scUid && !(scUid.length()==0)) {
                            Thread thread = new ApproveThread(handler,scUid,code);
                            CommonUtil.showLoadding(IntegralActivity.this,thread);
                            thread.start();
                        }else {
                            CommonUtil.toast(IntegralActivity.this,"请选择积分接收账户");
                        }
                    }
                    break;
                case R.id.tv_onclie:
                    doStartApplicationWithPackageName("com.dianTongBao.score");
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Checks login and network again; unlike the account load and approval, it starts its thread
     * without a loading dialog.
     */
    private void getIdentifyCode(String message) {
        if (Common.user == null) {
            startActivity(new Intent(IntegralActivity.this, LoginActivity.class));
        } else {
            if(NetWorkUtils.isNetworkConnected(IntegralActivity.this)) {
                Thread thread = new CodeThread(handler, message);
                thread.start();
            }
        }
    }

    /**
     * If the package is not installed, getPackageInfo throws NameNotFoundException, packageinfo
     * stays null, and the download page under Common.scoreUrl opens instead.
     */
    private void doStartApplicationWithPackageName(String packagename) {
        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            Uri uri = Uri.parse(Common.scoreUrl+"/download/Android");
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

            // The first launcher activity found is started; if the package has none, nothing
            // happens.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only RESULT_OK updates anything; a cancelled picker leaves both panels as they
                // were.
                if(resultCode == RESULT_OK){
                    // The picked account is appended to list and its scoreUuid replaces the one
                    // used for approval; only the second panel changes.
                    Account account = (Account) data.getSerializableExtra("bank_result");
                    list.add(account);
                    mobile = account.getAccount();
                    name = account.getName();
                    scoreUuid = account.getScoreUuid();
                    pic_url = account.getPic_url();
                    // When the URL is empty, the branch below builds options that use R.mipmap.tx
                    // for loading, empty URI and failure, so the placeholder is shown.
                    if(!pic_url.toString().equals("")) {     //有图用 如果得到的值不为空
                        ImageLoader.getInstance().displayImage(pic_url, txx,CommonUtil.options,
                                new AnimateFirstDisplayListener(txx, null));
                    }else{   //无图用 如果得到的值为空，就使用默认图片
                        options = new DisplayImageOptions.Builder()//是设置显示图片是原本的元素和比例
                                .showImageOnLoading(R.mipmap.tx) // resource or drawable  //设置图片加载/解码过程中错误时候显示的图片
                                .showImageForEmptyUri(R.mipmap.tx)  //uri为空的时候显示的图片
                                .showImageOnFail(R.mipmap.tx) // resource or drawable   //设置mageview或URI图片未找到图片时要显示的图片
                                .resetViewBeforeLoading(false)  // default  设置图片在加载前是否重置、复位
                                .delayBeforeLoading(1000)
                                .cacheInMemory(false) // default    //设置下载的图片是否缓存在内存中
                                .cacheOnDisk(false) // default  //设置下载的图片是否缓存在SD卡中
                                .considerExifParams(false) // default
                                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2) // default
                                .bitmapConfig(Bitmap.Config.ARGB_8888) // default
                                .displayer(new SimpleBitmapDisplayer()) // default //只显示已经存在的缓存图片
                                .handler(new Handler()) // default
                                .build();
                        ImageLoader.getInstance().displayImage(pic_url, txx, options,
                                new AnimateFirstDisplayListener(txx, null));
                    }
                    // Same fixed-name rule as in reply 10073: that member name hides the label.
                    if(name.equals("点通宝会员")) {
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
     * Replaces any running Timer and ticks at delay 0, then every 1000 ms. TimerTask runs on the
     * timer's own thread, so each tick is posted to handler to reach the main thread.
     */
    private void startCountDown() {
        // Cancelling any running timer first means a second successful send restarts from 60
        // rather than running two timers at double speed.
        destoryCountDown();
        if(timer == null){
            timer = new Timer();
        }
        // Reset before scheduling, because the first tick fires at once and shows 59.
        countDown = 60;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1000);

            }
        },0,1000);
    }

    /**
     * Sets timer to null after cancel, so a second call does nothing.
     */
    private void destoryCountDown(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        destoryCountDown();
        // Removes ticks already queued so none touch the views after destroy.
        handler.removeMessages(1000);
        super.onDestroy();
    }

    /**
     * On confirm, opens ApproveActivity with the data from the 405 reply; cancel only closes the
     * dialog.
     */
    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    Intent intent = new Intent(IntegralActivity.this,
                            ApproveActivity.class);
                    // params travels as the intent action, not as an extra.
                    intent.setAction(params);
                    intent.putExtra("name", name);
                    intent.putExtra("certNum", certNum);
                    intent.putExtra("userType", userType);
                    startActivity(intent);
                    break;
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /*对于该事件来说，若返回false，则当前View无法捕获触摸事件，换句话说，后续的Move，Up事件将不会传递
    对于Move和Up事件来说，返回什么都不影响触摸事件的其他传递
    返回true，调用super.onTouchEvent(event)表示该事件在某个View中被处理完毕，该事件序列结束
    返回false，super.onTouchEvent(event)方法至少消费了一个Down事件，结束投递*/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down that reaches the activity hides the keyboard of the focused view, if there
        // is one.
        InputMethodManager manager =(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken()!= null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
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
