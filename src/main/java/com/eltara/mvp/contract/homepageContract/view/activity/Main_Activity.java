/*
 * Runs the app's main screen, where a tab bar switches among three fragments: a home fragment
 * obtained by route path, Intellins_Fragment and Me_Fragment. Switching hides the current
 * fragment, then adds or shows the chosen one under a class-name tag. On create it also starts a
 * version check whose result arrives on handler_version, may ask for storage permission and then
 * shows an update dialog. It also counts distinct launch days per app version to show a feedback
 * dialog, and registers a broadcast receiver. On each start it binds a pedometer service, and the
 * first step count after creation is posted to mHandler, uploaded in the background and followed
 * by an unbind. Pressing back twice within two seconds goes to the home screen and ends the
 * process.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.example.muheda.mhdsystemkit.sytemUtil.MMKVUtil;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.route.RouteUtil;
import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.fragment.Intellins_Fragment;
import com.eltara.mvp.contract.meContract.model.VersionInfo;
import com.eltara.mvp.contract.meContract.view.fragment.Me_Fragment;
import com.eltara.mvp.muhedakit.util.CheckVersion;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.DialogUtil;
import com.eltara.mvp.muhedakit.util.LogUtil;
import com.eltara.mvp.muhedakit.util.ManagerActivity;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.ShowDialog;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.mvp.muhedakit.widget.dialog.VersionUpdate_Dialog;
import com.eltara.pedomater.PedometerCallback;
import com.eltara.pedomater.PedometerService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.common.UmengMessageDeviceConfig;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Registered under this route path so it can be opened through the router; the activity is itself
 * the tab group's listener, so tab clicks reach onCheckedChanged.
 */
@Route(path = "/main/mainActivity")
public class Main_Activity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup fragment_tab_rg;// tab主按钮组
    public RadioButton back_to_top_btn;

    /**
     * Created with the activity; changeTab and onActivityResult first look for a fragment tagged
     * with this class name and fall back to this instance only when none is found.
     */
    private Intellins_Fragment intelli_fragmentts = new Intellins_Fragment();// 智能界面
    private Me_Fragment managerFragment = new Me_Fragment();// 我的界面
    /**
     * Index i holds tab i: 0 the routed home fragment, 1 Intellins_Fragment, 2 Me_Fragment; filled
     * by initFragment, which has to run before any changeTab call.
     */
    private ArrayList<Fragment> fragmentArrayList;
    /**
     * Set by the first back press and cleared by a background thread two seconds later; a second
     * press while it is true exits.
     */
    private boolean isExit = false;
    private int currentIndex = 0;
    /**
     * Read from the launch intent; "1" shows the main page dialog, and only when the default tab
     * is opened.
     */
    private String isDialog;
    public RadioButton tab1;
    private CheckVersion version;//检测更新
    /**
     * Request code matched in onRequestPermissionsResult to route the location result.
     */
    private static final int INTE_LOCATION_REQUEST_CODE_PERMISSION = 39;//定位
    /**
     * 检测更新dialog
     **/
    private VersionUpdate_Dialog dialog;
    /**
     * Set from the version handler's message before showUpdateDialog reads it, including when the
     * dialog waits for a permission result.
     */
    private VersionInfo info;
    /**
     * Request code used by initPerssion and matched in onRequestPermissionsResult, where a grant
     * leads on to showUpdateDialog.
     */
    private static final int DOWN_REQUEST_CODE_PERMISSION = 41;//下载更新包
    public RadioButton fragemtn_tab4_rb;
    public RadioButton fragemtn_tab3_rb;
    private Dialog myDialog;
    private WindowManager.LayoutParams wl;
    private String locstion;
    private String currentCity;
    /**
     * On connect it takes the service from the binder, registers mCallback so step changes reach
     * mHandler, and reloads the service settings; on disconnect it only drops the reference.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mService = ((PedometerService.PedometerBinder) service).getService();
            mService.registerCallback(mCallback);
            mService.reloadSettings();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mService = null;
        }
    };


    private PedometerService mService;
    /**
     * Tracks whether a bind is outstanding, so onDestroy unbinds only when the step handler has
     * not done so already.
     */
    private boolean mBound = false;
    private int mStepValue;

    private MyReceiver myReceiver;

    /**
     * Null until the first changeTab; onCheckedChanged casts it right after changeTab, relying on
     * it then holding the fragment for the chosen index.
     */
    private Fragment mCurrentFrgment;
    private Fragment marketFragment;
    /**
     * Kept in a field so the cancel button's listener, created before the dialog itself, can
     * dismiss it on click.
     */
    private Dialog dialogs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Tracked by ManagerActivity so the exit path in onKeyDown can finish it along with the
        // other activities.
        ManagerActivity.getInstence().addActivity(this);
        Common.activity = this;
        /*检测更新*/
        AutoCheckVersion();
        /*创建fragment*/
        initFragment();
        /*初始化控件*/
        fragment_tab_rg = (RadioGroup) findViewById(R.id.fragment_tab_rg);
        back_to_top_btn = (RadioButton) findViewById(R.id.back_to_top_btn);
        /*设置切换事件*/
        fragment_tab_rg.setOnCheckedChangeListener(this);
         // The listener is already attached, so the setChecked calls that follow are what first
         // puts a fragment on screen.
         tab1 = (RadioButton) findViewById(R.id.fragemtn_tab2_rb);//市场
         fragemtn_tab4_rb = (RadioButton) findViewById(R.id.fragemtn_tab4_rb);//我的
         fragemtn_tab3_rb = (RadioButton) findViewById(R.id.fragemtn_tab3_rb);//智能
        //按打开天数显示评价弹窗
        calDayShowDialog();
        isDialog = getIntent().getStringExtra("isDialog");
        String fast = getIntent().getStringExtra("fast");
        // The "fast" extra picks the first tab: "3" opens Me_Fragment, "2" opens
        // Intellins_Fragment, and anything else, null included, opens the home tab.
        if ("3".equals(fast)) {
            fragemtn_tab4_rb.setChecked(true);
            tab1.setChecked(false);
        } else if ("2".equals(fast)) {
            fragemtn_tab3_rb.setChecked(true);
            tab1.setChecked(false);
        } else {
            tab1.setChecked(true);
            fragemtn_tab4_rb.setChecked(false);
            if (isDialog != null) {
                if (isDialog.equals("1")) {
                    ShowDialog.mainPageShow(this, null);
                }
            }
        }

        // Listens for two actions; each one logs app info, and "show" also re-shows the user
        // dialog. Unregistered in onDestroy.
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.umeng.message.example.action.UPDATE_STATUS");
        filter.addAction("show");
        registerReceiver(myReceiver, filter);

        // A null bundle means a first creation rather than a recreation, so the card message is
        // not shown again after a configuration change.
        if (savedInstanceState == null) {
            //首次创建时显示卡片消息
            InAppMessageManager.getInstance(this).showCardMessage(this, "main", new IUmengInAppMsgCloseCallback() {
                @Override
                public void onColse() {
                    Log.i("tag", "card message close");
                }
            });
        }

        DialogUtil.userYSShow(this);
    }

    /**
     * Logs the package name, the push registration id, a fixed SDK version string and the app
     * version code and name; runs for every broadcast MyReceiver gets.
     */
    private void appInfo(){
        String pkgName = this.getApplicationContext().getPackageName();
        String info = String.format("DeviceToken:%s\n" +
                                    "SdkVersion:%s\nAppVersionCode:%s\nAppVersionName:%s",
                UILApplication.getInstance().mPushAgent.getRegistrationId(),
                "3.1.3a",
                UmengMessageDeviceConfig.getAppVersionCode(this),
                UmengMessageDeviceConfig.getAppVersionName(this));


        Log.e("tag","应用包名:" + pkgName  + "\n"  +info);
    }

    /*
     * 判断是否需要动态获取权限
     */
    private boolean isNeedRequestPermissions(List<String> permissions) {
        // Fills the caller's list in place with each of the three permissions not yet granted and
        // returns true if any were added, so onStart can pass the same list on to
        // requestPermissions.
        addPermission(permissions, Manifest.permission.ACCESS_FINE_LOCATION);
        addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addPermission(permissions, Manifest.permission.READ_PHONE_STATE);
        return permissions.size() > 0;
    }

    /*
     * 判断权限集合
     */
    private void addPermission(List<String> permissionsList, String permission) {
        // Runtime grants exist only from API 23 on; below that nothing is added, so the caller
        // sees no missing permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
    }

    // 创建fragment
    private void initFragment() {
        // The order of the adds defines the tab indices used by onCheckedChanged, onNewIntent and
        // onActivityResult.
        marketFragment = RouteUtil.getFragment("/home/mainFragment");
        fragmentArrayList = new ArrayList<Fragment>(3);
        fragmentArrayList.add(marketFragment);
        fragmentArrayList.add(intelli_fragmentts);
        fragmentArrayList.add(managerFragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Maps the checked button id to a tab index; ids not listed here leave the current
        // fragment as it is.
        switch (checkedId) {
            case R.id.fragemtn_tab2_rb:
                changeTab(0);
                break;
            case R.id.fragemtn_tab3_rb:
                back_to_top_btn.setVisibility(View.GONE);
                tab1.setVisibility(View.VISIBLE);
                // changeTab has just set mCurrentFrgment to index 1, so the cast holds while that
                // slot holds an Intellins_Fragment; it is refreshed on every switch to this tab.
                changeTab(1);
                ((Intellins_Fragment) mCurrentFrgment).refresh();
                break;
            case R.id.fragemtn_tab4_rb:
                back_to_top_btn.setVisibility(View.GONE);
                tab1.setVisibility(View.VISIBLE);
                changeTab(2);
                ((Me_Fragment) mCurrentFrgment).refresh();
                break;
        }
    }

    /**
     * Never removes a fragment, so each tab keeps its state; index must be 0 to 2, since list
     * access throws otherwise, and onNewIntent passes its extra straight through.
     */
    private void changeTab(int index) {
        currentIndex = index;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mCurrentFrgment != null) {
            ft.hide(mCurrentFrgment);
        }
        // 找寻是否有该tag的frgment
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentArrayList.get(currentIndex).getClass().getName());
        if (null == fragment) {
            fragment = fragmentArrayList.get(index);
        }
        mCurrentFrgment = fragment;
        // The first visit adds the fragment under its class-name tag; later visits only show it,
        // so its view is not recreated.
        if (!fragment.isAdded()) {
            ft.add(R.id.fragment_content_main, fragment, fragment.getClass().getName());
        } else {
            ft.show(fragment);
        }
        ft.commit();
    }

    /**
     * Without a connection no check runs, so no update prompt can appear during this creation.
     */
    private void AutoCheckVersion() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            version = new CheckVersion(this, handler_version);
            version.checkVersion();
        }
    }

    /**
     * 检测更新
     */
    @SuppressLint("HandlerLeak")
    private Handler handler_version = new Handler() {
        // Only what 10005 is handled, with the VersionInfo in obj; from API 23 on the dialog waits
        // for storage permission through initPerssion, while older versions show it at once.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10005:
                    info = (VersionInfo) msg.obj;
                    if (Build.VERSION.SDK_INT >= 23) {
                        //动态设置文件读写权限
                        initPerssion();
                    } else {
                        showUpdateDialog();
                    }
                    break;
            }

        }
    };

    @Override
    protected void onDestroy() {
        // The unbind is conditional because the step handler may already have unbound after its
        // upload, and mBound then reads false.
        super.onDestroy();
        unregisterReceiver(myReceiver);
        if (mBound) {
            unbindPedometerService();
        }
    }

    /*
     * 显示检测到新版本更新对话框
     */
    private void showUpdateDialog() {
        // The download URL is the base URL, a slash and the server's path, so a path "a/b.apk"
        // becomes base + "/a/b.apk"; it is handed to version before any listener can use it.
        String url = Common.url + "/" + info.getDownloadPath();
        Log.d("--uuuuuurl--", url);
        version.setUrl(url);
        // "0" gives an optional update with a cancel choice; any other value, null included, gives
        // the forced dialog, which ignores outside touches and uses version's key listener.
        if ("0".equals(info.getIsForce())) {
            // 可以用
            dialog = new VersionUpdate_Dialog(this, R.style.MyDialog, info.getUpdateContent() == null ?
                    "检测到新版本，确定更新吗？"
                    : info.getUpdateContent(), "更新", "取消", "更新提示",
                    version.MayVersionUpdate_Listener);
            dialog.show();
        } else {
            // 不能用
            dialog = new VersionUpdate_Dialog(this, R.style.MyDialog, info
                    .getUpdateContent() == null ? "此版本不能用，请更新到新版本" : info
                    .getUpdateContent(), "确定", "退出", "更新提示",
                    version.MustToVersionUpdate_Listener);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(version.keylistener);
            dialog.show();
        }
        // Handed back to version so its listeners can reach the dialog they belong to.
        version.setDialog(dialog);
    }


    private void initPerssion() {

        // If either storage permission is missing, both are requested together and the dialog
        // waits for onRequestPermissionsResult; otherwise it is shown right away.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat
                .checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //请求用户给予本程序文件操作权限
            ActivityCompat
                    .requestPermissions(
                            this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            DOWN_REQUEST_CODE_PERMISSION);//自定义的请求码
        } else {
            showUpdateDialog();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            // Sets the "changeShop" flag, then switches to the tabId extra (0 if absent);
            // changeTab does not touch the radio group, so the checked button stays as it was.
            MMKVUtil.putBoolean("changeShop",true);
            changeTab(intent.getIntExtra("tabId", 0));
        }
    }

    /*
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super here; the first press only warns, and a second press
        // inside the two-second window leaves the app.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!SPUtil.getBoolean("isNewer", false)) {
                SPUtil.setBoolean("firstResum", false);
            }
            if (!isExit) {
                isExit = true;
                CommonUtil.toast(Main_Activity.this, "再按一次返回键退出晨星");
                // The reset sits in finally, so isExit returns to false even if the sleep is
                // interrupted.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {
                            isExit = false;
                        }
                    }
                }).start();
            } else {
                // Exit order: clear the flag, bring up the home screen, finish tracked activities,
                // tell analytics the process is ending, drop the cached user, then end the
                // process.
                SPUtil.setBoolean("isData", false);
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                ManagerActivity.getInstence().exit();
                MobclickAgent.onKillProcess(getApplicationContext());
                Common.user = null;
                System.exit(0);
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // mCurrentFrgment was set in onCreate through the initial setChecked; only a Me_Fragment
        // gets work on each resume, while the other class names do nothing.
        String className = mCurrentFrgment.getClass().getName();
        if ("com.eltara.mvp.contract.intelligentContract.view.fragment.Intellins_Fragment".equals(className)) {
        } else if ("com.eltara.mvp.contract.meContract.view.fragment.Me_Fragment".equals(className)) {
            Me_Fragment fragment = (Me_Fragment) mCurrentFrgment;
            fragment.refreshUI();
        } else if ("com.eltara.mvp.contract.homepageContract.view.fragment.Market_Fragment".equals(className)) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binds on every start; the permission request uses code 0, which
        // onRequestPermissionsResult does not match, so those results get no further handling.
        bindPedometerService();
        List<String> permissions = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isNeedRequestPermissions(permissions)) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 0);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * True until the first step message is handled; after that, later step counts only update
     * mStepValue and trigger neither an upload nor an unbind.
     */
    private boolean isOpen = true;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mStepValue = msg.arg1;
                    LogUtil.e(isOpen);
                    if (isOpen) {
                        LogUtil.e(isOpen);
                        updateStepNumber();
                        // Unbinds right after the single upload; unbindPedometerService clears
                        // mBound, so onDestroy does not unbind again.
                        unbindPedometerService();
                        isOpen = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private PedometerCallback mCallback = new PedometerCallback() {
        @Override
        public void stepsChanged(int value) {
            // The step count travels in arg1 of message 1; the second int argument is unused.
            mHandler.sendMessage(mHandler.obtainMessage(1, value, 0));
        }

        @Override
        public void caloriesChanged(float value) {
        }
    };

    private void bindPedometerService() {
        // The "|| mBound" keeps true from an earlier successful bind if this call returns false,
        // so a later unbind is still done.
        mBound = bindService(new Intent(this, PedometerService.class), mConnection, Context.BIND_AUTO_CREATE) || mBound;
    }

    private void unbindPedometerService() {
        unbindService(mConnection);
        mBound = false;
    }
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private void updateStepNumber() {
        // 静默上传步数
        String today = sdf.format(new Date());
        // Builds a one-element array with single-quoted keys and values, so 1234 steps gives
        // [{'healthStepTime':'<today>','healthStepNum':'1234'}].
        String step = "[{'healthStepTime':'" + today + "','healthStepNum':'"
                + String.valueOf(mStepValue) + "'}]";
        final String url = Common.url + "/rp/healthStep/uploadSteps.html";
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("params", step));
        // The uuid is sent only while a user is cached; without one only the step data is posted.
        if (Common.user != null) {
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
        }
        // The network call runs off the main thread; the body is read as JSON from index 1 of the
        // returned array, and every failure, connection refusal included, is only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] respone;
                try {
                    respone = HttpUtils.doPost(url, params);
                    JSONObject json = new JSONObject(respone[1]);
                    String success = Common.getJsonValue(json, "success");
                    String message = Common.getJsonValue(json, "message");
                    if ("true".equals(success)) {

                    } else {

                    }
                } catch (HttpHostConnectException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Inner (non-static) so it can pass the activity to DialogUtil; it is registered for two
     * actions in onCreate.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            appInfo();
            if ("show".equals(intent.getAction())) {
                DialogUtil.userYSShow(Main_Activity.this);
            }
        }
    }

    /**
     * Counts distinct calendar days on which this screen is created, per app version. Trace: with
     * the stored version differing, day one goes 0 to 1, day two 1 to 2, and day three finds 2,
     * shows the dialog, stores 3 and the version, so that version never shows it again. A second
     * opening on the same day changes nothing.
     */
    private void calDayShowDialog() {
        SharedPreferences sharedPreferences = getSharedPreferences("eltara", Context.MODE_PRIVATE); //私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        String version = sharedPreferences.getString("version", "");
        String versionNo = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionNo = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Once the stored version matches the installed one, the dialog has been shown for this
        // version and the whole count is skipped.
        if (!version.equals(versionNo)) {
            String calDate = sharedPreferences.getString("calDate", "");
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = sDateFormat.format(new Date());
            // calDate is updated on each new day, which limits the count to one step per day
            // however often the app opens.
            if (!calDate.equals(date)) {
                editor.putString("calDate", date);
                //天数统计
                int openCount = sharedPreferences.getInt("openCount", 0);
                // A count of 3 or more left from an earlier version starts again from 0.
                if (openCount > 2) {
                    openCount = 0;
                }
                if (openCount < 2) {
                    openCount++;
                    editor.putInt("openCount", openCount);
                } else if (openCount == 2) {
                    showDialogjiangl();
                    editor.putInt("openCount", openCount + 1);
                    editor.putString("version", versionNo);
                }
                // apply writes in the background; without it neither the day nor the count would
                // be saved.
                editor.apply();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, is ignored; only the first
        // result of each request is checked.
        if (null == grantResults || grantResults.length == 0) {
            return;
        }
        try {
            if (INTE_LOCATION_REQUEST_CODE_PERMISSION == requestCode) {//定位
                switch (grantResults[0]) {
                    case PackageManager.PERMISSION_GRANTED:
                        break;
                    case PackageManager.PERMISSION_DENIED:
                        // After a denial, it asks again only when the system says a rationale
                        // applies to coarse location; otherwise a toast points the user to the
                        // permission settings.
                        boolean isSecondRequest = ActivityCompat
                                .shouldShowRequestPermissionRationale(
                                        this,
                                        Manifest.permission.ACCESS_COARSE_LOCATION);
                        if (isSecondRequest) {
                            ActivityCompat
                                    .requestPermissions(
                                            this,
                                            new String[]{
                                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                                    Manifest.permission.ACCESS_FINE_LOCATION},
                                            INTE_LOCATION_REQUEST_CODE_PERMISSION);//自定义的请求码
                        } else {
                            Toast.makeText(this, "定位权限被禁用，请在权限管理修改", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }

            // A grant continues the update flow that initPerssion paused; a denial with no
            // rationale for either storage permission ends with a toast, and no update dialog is
            // shown.
            if (DOWN_REQUEST_CODE_PERMISSION == requestCode) { //更新

                switch (grantResults[0]) {
                    case PackageManager.PERMISSION_GRANTED:
                        showUpdateDialog();
                        break;
                    case PackageManager.PERMISSION_DENIED:
                        boolean isSecondRequest = ActivityCompat
                                .shouldShowRequestPermissionRationale(
                                        this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE);
                        boolean isSecondRequest2 = ActivityCompat
                                .shouldShowRequestPermissionRationale(
                                        this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (isSecondRequest || isSecondRequest2) {
                            ActivityCompat
                                    .requestPermissions(
                                            this,
                                            new String[]{
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            DOWN_REQUEST_CODE_PERMISSION);//自定义的请求码
                        } else {
                            Toast.makeText(this, "文件写入权限被禁用，请在权限管理修改", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both feedback buttons open the feedback screen without dismissing the dialog; only the
     * cancel button or an outside touch closes it.
     */
    private void showDialogjiangl() {
        View views = getLayoutInflater().inflate(R.layout.activity_discuure, null);

        Button bt_guli = (Button) views.findViewById( R.id.bt_guli);
        bt_guli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FeedbackAPI.openFeedbackActivity();

            }
        });

        Button bt_tucao = (Button) views.findViewById(R.id.bt_tucao);
        bt_tucao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedbackAPI.openFeedbackActivity();
            }
        });
        Button bt_cancenn = (Button) views.findViewById( R.id.bt_cancenn);

        bt_cancenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs.dismiss();
            }
        });
        // The dialog is built after the listeners because they read the dialogs field only when
        // clicked.
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.CENTER;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the edited attributes: full width, content height, centred, with an x offset of
        // 0.
        dialogs.onWindowAttributesChanged(wl);
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles request code 223 with RESULT_OK; a null data intent is ignored.
        if (requestCode == 223 && resultCode == RESULT_OK) {

            if (null != data) {
                String city = data.getStringExtra("picked_city");
                // Looks up by class-name tag, as changeTab does, so the city reaches the instance
                // actually attached, even after a restore.
                Fragment restored = getSupportFragmentManager().findFragmentByTag(fragmentArrayList.get(1).getClass().getName());
                Intellins_Fragment intellins_fragment = (Intellins_Fragment) (restored != null ? restored : fragmentArrayList.get(1));
                intellins_fragment.refreshCityw(city);
            }
        }
    }
}
