/*
 * Hosts three tab fragments switched through a RadioGroup, and ties together an update check, a
 * pedometer service, feedback and reward dialogs, runtime permissions and a press-back-twice exit.
 * At creation CheckVersion posts version info to handler_version, which checks storage permission
 * (on M and above) before showUpdateDialog runs, either at once or from
 * onRequestPermissionsResult. onStart binds PedometerService; its callback hands step counts to
 * mHandler, which uploads once through updateStepNumber and unbinds, while onPause uploads again
 * and onStop unbinds. mCurrentFrgment, set only by changeTab, is shared by the tab listener,
 * onResume and the next tab switch.
 */
package com.eltara.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.dialog.VersionUpdate_Dialog;
import com.eltara.entity.VersionInfo;
import com.eltara.fragment.Intellins_Fragment;
import com.eltara.fragment.Market_Fragment;
import com.eltara.fragment.Me_Fragment;
import com.eltara.pedomater.PedometerCallback;
import com.eltara.pedomater.PedometerService;
import com.eltara.utils.CheckVersion;
import com.eltara.utils.HttpUtils;
import com.eltara.utils.ManagerActivity;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.SPUtil;
import com.eltara.utils.ShowDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Registered as the tab group's listener in onCreate, so every checked tab arrives in
 * onCheckedChanged.
 */
public class Main_Activity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * The three fragments are built eagerly; their positions in fragmentArrayList (0, 1, 2) are
     * the indexes changeTab receives.
     */
    private Market_Fragment marketFragment = new Market_Fragment();
    private Intellins_Fragment intelli_fragmentts = new Intellins_Fragment();
    private Me_Fragment managerFragment = new Me_Fragment();
    /**
     * The fragment changeTab last showed; it is hidden on the next switch and cast by type in
     * onCheckedChanged and onResume.
     */
    private Fragment mCurrentFrgment;
    private ArrayList<Fragment> fragmentArrayList;
    private RadioGroup fragment_tab_rg;
    public RadioButton tab1;
    public RadioButton fragemtn_tab3_rb;
    public RadioButton fragemtn_tab4_rb;
    /**
     * Hidden whenever the second or third tab is chosen; the market tab handles it through
     * initBackToTop.
     */
    public RadioButton back_to_top_btn;
    /**
     * Held in a field so the button listener built before the dialog exists can dismiss it later.
     */
    private Dialog myDialog;

    /**
     * Filled from the version message and read by showUpdateDialog, so it must be set before that
     * method runs.
     */
    private VersionInfo info;
    /**
     * Created only when the network is connected; showUpdateDialog is reached only through
     * handler_version, which CheckVersion is given, so it is set by then.
     */
    private CheckVersion version;
    private VersionUpdate_Dialog dialog;
    /**
     * 是否退出
     */
    private boolean isExit = false;
    /**
     * 当前index
     */
    private int currentIndex = 0;

    /****
     * 地理位置权限请求码和下载请求码
     */
    private static final int INTE_LOCATION_REQUEST_CODE_PERMISSION = 39;
    /**
     * 41 pairs initPerssion's storage request with its branch in onRequestPermissionsResult; 39 is
     * the code the location branch there answers to and re-requests with.
     */
    private static final int DOWN_REQUEST_CODE_PERMISSION = 41;
    /**
     * 更新版本
     */
    @SuppressLint("HandlerLeak")
    private Handler handler_version = new Handler() {
        // The no-argument Handler is created during field initialisation on the main thread, so
        // messages are handled on the main looper.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10005:// 更新版本
                    // msg.obj is cast without a check, so CheckVersion must send a VersionInfo
                    // with this code.
                    info = (VersionInfo) msg.obj;
                    //授权判断
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On M and above the download needs storage access first; initPerssion
                        // shows the dialog now or after the permission result.
                        initPerssion();
                    } else {
                        showUpdateDialog();
                    }
                    break;
            }

        }
    };
    private String currentCity;
    private PedometerService mService;
    private ServiceConnection mConnection = new ServiceConnection() {
        /**
         * 绑定服务
         */
        public void onServiceConnected(
                ComponentName className, IBinder service) {

            // The cast only works when the service returns its local PedometerBinder, that is when
            // it runs in this process.
            mService = ((PedometerService.PedometerBinder) service)
                    .getService();
            // Registering mCallback starts the flow of step counts into mHandler.
            mService.registerCallback(mCallback);
            mService.reloadSettings();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Called only when the service connection is lost unexpectedly, not on unbindService.
            mService = null;
        }

    };
    /**
     * Last step count received from the service; it stays 0 until the first callback, and 0 is
     * what gets uploaded before then.
     */
    private int mStepValue;
    private String locstion;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Stores this activity in a static field of Common, where other code can reach it.
        Common.activity=this;
        //自动检查版本更新
        AutoCheckVersion();

        // Must run before any tab is checked, because changeTab indexes fragmentArrayList.
        initFragment();

        fragment_tab_rg=(RadioGroup) findViewById(R.id.fragment_tab_rg);
        back_to_top_btn= (RadioButton) findViewById(R.id.back_to_top_btn);

        // The listener is set before the setChecked calls below, so checking a tab there loads its
        // fragment through changeTab.
        fragment_tab_rg.setOnCheckedChangeListener(this);

        // Despite its id, this button is the first tab and maps to index 0 (market).
        tab1 = (RadioButton) findViewById(R.id.fragemtn_tab2_rb);
        fragemtn_tab4_rb = (RadioButton) findViewById(R.id.fragemtn_tab4_rb);
        fragemtn_tab3_rb = (RadioButton) findViewById(R.id.fragemtn_tab3_rb);
        //掉用判断显示
        calDayShowDialog();
        //新手奖励弹框
        isDialog = getIntent().getStringExtra("isDialog");
        //跳转到首页标识符
        String fast = getIntent().getStringExtra("fast");
        // Extra "fast" picks the starting tab: "3" the third (me), "2" the second, anything else
        // or null the first; the reward dialog is offered only on the first-tab path.
        if ("3".equals(fast)) {
            fragemtn_tab4_rb.setChecked(true);
            tab1.setChecked(false);
        } else if ("2".equals(fast)) {
            fragemtn_tab3_rb.setChecked(true);
            tab1.setChecked(false);
        } else {
            tab1.setChecked(true);
            fragemtn_tab4_rb.setChecked(false);
            // Null is checked first because the extra is absent on ordinary launches.
            if (isDialog != null && isDialog.equals("1")) {
                ShowDialog.mainPageShow(this, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Main_Activity.this, MyRewardActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 判断是否需要及时权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean isNeedRequestPermissions(List<String> permissions) {
        // 定位精确位置
        addPermission(permissions, Manifest.permission.ACCESS_FINE_LOCATION);
        //下载需要写入SD卡权限
        addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //读取手机权限
        addPermission(permissions, Manifest.permission.READ_PHONE_STATE);
        // The list holds only permissions not yet granted; for example, with location granted but
        // storage and phone state not, it ends with two entries and the method returns true.
        return permissions.size() > 0;
    }

    /**
     * 添加计划需要申请的权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Nothing is removed, so an already granted permission never enters the list; onStart
            // passes a fresh list each time, so no duplicates build up.
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
    }


    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // Order matters: changeTab and the fallbacks in onActivityResult take index 0 as market, 1
        // as intellins and 2 as me.
        fragmentArrayList = new ArrayList<>(3);
        fragmentArrayList.add(marketFragment);
        fragmentArrayList.add(intelli_fragmentts);
        fragmentArrayList.add(managerFragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {

            case R.id.fragemtn_tab2_rb:
                // Index 0 first, so the market fragment is shown before its back-to-top control is
                // set up.
                changeTab(0);
                marketFragment.initBackToTop();
                break;
            case R.id.fragemtn_tab3_rb:
                back_to_top_btn.setVisibility(View.GONE);
                tab1.setVisibility(View.VISIBLE);
                // After changeTab, mCurrentFrgment is the fragment at index 1 or the instance
                // tagged with its class, so the cast on the next line holds while the list order
                // is kept.
                changeTab(1);
                ((Intellins_Fragment) mCurrentFrgment).refresh();
                break;
            case R.id.fragemtn_tab4_rb:
                back_to_top_btn.setVisibility(View.GONE);

                tab1.setVisibility(View.VISIBLE);
                // Same pattern as the second tab: switch first, then refresh the now current
                // fragment, which must be a Me_Fragment.
                changeTab(2);
                ((Me_Fragment) mCurrentFrgment).refresh();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the current fragment, then shows the target: the instance the FragmentManager already
     * holds under the class-name tag if any (for example one restored after recreation), else the
     * one in the list.
     */
    private void changeTab(int index) {
        currentIndex = index;
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (mCurrentFrgment != null) {
            ft.hide(mCurrentFrgment);
        }


        // The tag looked up here is the class name, the same tag used when the fragment is added
        // below.
        Fragment fragment = getFragmentManager().findFragmentByTag(
                fragmentArrayList.get(currentIndex).getClass().getName());
        if (fragment == null) {
            fragment = fragmentArrayList.get(index);
        }

        mCurrentFrgment = fragment;
        // A fragment is added once, on its first display; later switches only show or hide it,
        // which keeps its state.
        if (!fragment.isAdded()) {
            ft.add(R.id.fragment_content_main, fragment, fragment.getClass()
                    .getName());
        } else {
            ft.show(fragment);
        }
        // commit is asynchronous and, as the platform requires, must not be called after the
        // activity state has been saved.
        ft.commit();
    }

    /**
     * 检测版本
     */
    private void AutoCheckVersion() {
        // Without a connection no check starts, version stays null and no update dialog can appear
        // this session.
        if (NetWorkUtils.isNetworkConnected(this)) {
            version = new CheckVersion(this, handler_version);
            // The result is posted back to handler_version.
            version.checkVersion();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * UI更新自动版本
     */
    private void showUpdateDialog() {
        // The download path from the server is joined to Common.url; a path "apk/app.apk" gives
        // Common.url + "/apk/app.apk".
        String url = Common.url + "/" + info.getDownloadPath();
        version.setUrl(url);
        // Only "0" gives the optional update with a cancel choice; any other value, null included,
        // takes the forced path, which blocks outside touches and routes keys to CheckVersion's
        // key listener.
        if ("0".equals(info.getIsForce())) {
            dialog = new VersionUpdate_Dialog(this, R.style.MyDialog,
                    info.getUpdateContent() == null ? "检测到新版本，确定更新吗？"
                            : info.getUpdateContent(), "更新", "取消",
                    version.MayVersionUpdate_Listener);
            dialog.show();
        } else {
            dialog = new VersionUpdate_Dialog(this, R.style.MyDialog,
                    info.getUpdateContent() == null ? "此版本不能用，请更新到新版本"
                            : info.getUpdateContent(), "确定", "退出",
                    version.MustToVersionUpdate_Listener);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(version.keylistener);
            dialog.show();
        }
        // CheckVersion gets the dialog it will deal with from its own listeners.
        version.setDialog(dialog); // 保存版本更新对话框
    }
    /**
     * 初始化权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initPerssion() {
        //读取外存权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // Both read and write storage must be granted to show the dialog now; otherwise both
            // are requested with code 41 and onRequestPermissionsResult shows it on grant.
            showUpdateDialog();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,},
                    DOWN_REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//是否按了回退键
            // Unless the "isNewer" flag is set, each back press clears "firstResum" in SPUtil.
            if (!SPUtil.getBoolean("isNewer", false)) {
                SPUtil.setBoolean("firstResum", false);
            }

            // The first press arms isExit and a background thread disarms it after 2000 ms;
            // presses at 0 s and 1.5 s exit, presses at 0 s and 2.5 s only show the toast twice.
            if (!isExit) {
                isExit = true;
                Common.toast(this, "再按一次返回键退出示例应用");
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
                // Exit goes to the home screen, finishes the activities ManagerActivity tracks,
                // reports the kill to Umeng, clears the user, then System.exit ends the process.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                ManagerActivity.getInstence().exit();
                // 友盟退出统计
                finish();
                MobclickAgent.onKillProcess(getApplicationContext());
                Common.user = null;
                System.exit(0);
            }

        } else {
            return super.onKeyDown(keyCode, event);
        }
        // The back key never reaches super, so the default back handling does not run; other keys
        // return super's answer above.
        return false;
    }

    private void AppAlertDialog() {
        // Builds a centred reward prompt whose button opens MyRewardActivity and closes the
        // prompt.
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_appalert_view, null);
        Button bt = (Button) v.findViewById(R.id.appalert_bt);
        ImageView view = (ImageView) v.findViewById(R.id.appalert_img);
        view.setImageResource(R.mipmap.appdialog_img);
        bt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Main_Activity.this, MyRewardActivity.class);
                startActivity(intent);
                myDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        myDialog = builder.create();
        // The content is set on the window after show, because AlertDialog installs its own layout
        // when first shown.
        myDialog.show();
        Window wd = myDialog.getWindow();
        wd.setContentView(v);
        wd.setGravity(Gravity.CENTER);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = wd.getAttributes(); // 获取对话框当前的参数值
        // Size follows the display; on a 1920 x 1080 pixel screen the dialog is 864 pixels high
        // and 756 wide.
        p.height = (int) (d.getHeight() * 0.45); // 高度设置为屏幕的0.45
        p.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        wd.setAttributes(p);
        myDialog.setCanceledOnTouchOutside(false);


    }

    @Override
    public void onResume() {
        super.onResume();
        String name = mCurrentFrgment.getClass().getName();
        // Dispatches on the current fragment's class name: the me and market fragments refresh
        // their UI, the intellins fragment is left as is; mCurrentFrgment must already be set.
        if ("com.eltara.fragment.Intellins_Fragment".equals(mCurrentFrgment.getClass().getName())) {

        } else if ("com.eltara.fragment.Me_Fragment".equals(mCurrentFrgment.getClass().getName())) {
            Me_Fragment fragment = (Me_Fragment) mCurrentFrgment;
            fragment.refreshUI();
        } else if ("com.eltara.fragment.Market_Fragment".equals(mCurrentFrgment.getClass().getName())) {
            Market_Fragment fragment = (Market_Fragment) mCurrentFrgment;
            fragment.refreshUI();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the bind in onStart; unbindPedometerService does nothing if the bind did not
        // succeed or the step handler already unbound.
        unbindPedometerService();


    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onStart() {
        super.onStart();
        /**
         * 绑定计步服务
         */
        bindPedometerService();
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isNeedRequestPermissions(permissions)) {
                // 请求权限
                requestPermissions(
                        permissions.toArray(new String[permissions.size()]), 0);
                return;
            }

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        //页面暂停时上传步数
        updateStepNumber();
    }

    /**
     * Records the result of bindService so unbindService is only called for a live binding;
     * unbinding a connection that is not bound throws IllegalArgumentException.
     */
    private boolean mIsBound = false;

    private void bindPedometerService() {
        mIsBound = bindService(new Intent(this, PedometerService.class), mConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * 解除绑定
     */
    private void unbindPedometerService() {
        if (mIsBound) {
            unbindService(mConnection);
            mIsBound = false;
        }
    }


    /**
     * True until the first step count arrives; after that later counts update mStepValue but
     * upload only through onPause.
     */
    private boolean isOpen = true;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    // arg1 carries the step count packed by stepsChanged.
                    mStepValue = (int) msg.arg1;
                    if (isOpen) {
                        updateStepNumber();
                        // After the first upload the service is unbound right away, and the next
                        // onStart binds it again.
                        unbindPedometerService();
                        isOpen = false;
                    }

                default:
                    break;
            }
        }

        ;
    };

    private PedometerCallback mCallback = new PedometerCallback() {
        @Override
        public void stepsChanged(int value) {
            // Posting through mHandler moves the update onto the main thread, whatever thread the
            // service calls back from.
            mHandler.sendMessage(mHandler.obtainMessage(
                    1,

                    value, 0));

        }

        @Override
        public void caloriesChanged(float value) {

        }
    };
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Sends today's count as a one-element array: for 3500 steps, healthStepTime is today in
     * yyyy-MM-dd and healthStepNum is '3500'.
     */
    private void updateStepNumber() {
        String today = sdf.format(new Date());
        String param = "[{'healthStepTime':'" + today + "','healthStepNum':'"
                + String.valueOf(mStepValue) + "'}]";
        final String url = Common.url + "/rp/healthStep/uploadSteps.html";
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("params", param));
        // The uuid goes only when a user is logged in; otherwise the upload carries just the step
        // data.
        if (Common.user != null) {
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
        }
        // The request runs on a new thread because network calls on the main thread throw
        // NetworkOnMainThreadException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpUtils.getHttpClient();
                    String[] respone = HttpUtils.doPost(url, params);
                    // Element 1 of doPost's result is parsed as the JSON body; the success flag is
                    // read but nothing follows either way, and every failure is only printed.
                    JSONObject json = new JSONObject(respone[1]);
                    String success = Common.getJsonValue(json, "success");
                    Common.getJsonValue(json, "message");
                    if ("true".equals(success)) {

                    }
                } catch (HttpHostConnectException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    private String isDialog;
    /**
     * Shows the feedback dialog on the third distinct day the app opens under a versionName not
     * yet stored; once it shows, that version is stored and the method does nothing until the
     * version changes.
     */
    private void calDayShowDialog() {
        SharedPreferences sharedPreferences = getSharedPreferences("eltara",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String version = sharedPreferences.getString("version", "");
        //获取本地版本号
        String versionNo = "";
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionNo = info.versionName; //获取当前版本号
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A matching stored version means the dialog was already shown for this build, so neither
        // date nor counter is touched.
        if (version.equals(versionNo)) {//判断是否更新版本，相同则没有更新


        } else {
            String calDate = sharedPreferences.getString("calDate", "");
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = sDateFormat.format(new Date());

            // calDate allows at most one count per calendar day, however often the activity opens
            // that day.
            if (calDate.equals(date)) {
            } else {
                editor.putString("calDate", date);
                int openCount = sharedPreferences.getInt("openCount",
                        0);
                if (openCount > 2) {
                    openCount = 0;
                }

                // Days one and two raise openCount to 1 and 2. On the third distinct day the
                // feedback dialog shows, openCount becomes 3 and the version is stored, so it
                // stays hidden until versionName changes. A count of 3 or more left from an
                // earlier version starts again from 0.
                if (openCount < 2) {
                    openCount = openCount + 1;
                    editor.putInt("openCount", openCount);
                } else if (openCount == 2) {
                    showDialogjiangl();
                    openCount = openCount + 1;
                    editor.putInt("openCount", openCount);
                    editor.putString("version", versionNo);
                }

                // apply writes asynchronously; the new calDate is saved even on days when only the
                // counter moves.
                editor.apply();
            }


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is read; an empty result, such as from a cancelled request, throws
        // here and the catch below absorbs it.
        try {
            if (INTE_LOCATION_REQUEST_CODE_PERMISSION == requestCode) {
                switch (grantResults[0]) {
                    case PackageManager.PERMISSION_GRANTED:
                        break;
                    case PackageManager.PERMISSION_DENIED:
                        // shouldShowRequestPermissionRationale is false after the user picks
                        // "don't ask again", so only then is the settings toast shown instead of
                        // asking again.
                        boolean isSecondRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                        if (isSecondRequest) {
                            //再次提示
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, INTE_LOCATION_REQUEST_CODE_PERMISSION);

                        } else {
                            Toast.makeText(this, "定位权限被禁用，请在权限管理修改", Toast.LENGTH_SHORT).show();
                        }
                        break;

                }
            }

            if (DOWN_REQUEST_CODE_PERMISSION == requestCode) {
                switch (grantResults[0]) {
                    case PackageManager.PERMISSION_GRANTED:
                        // Grant of the first requested permission (read storage) is taken as
                        // enough to show the update dialog.
                        showUpdateDialog();
                        break;
                    case PackageManager.PERMISSION_DENIED:
                        boolean isSecondRequest1 = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                        boolean isSecondRequest2 = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // If either storage permission may still be asked for, both are requested
                        // again with the same code, so this method runs again.
                        if (isSecondRequest1 || isSecondRequest2) {
                            //再次提示
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,},
                                    DOWN_REQUEST_CODE_PERMISSION);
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

    // 在这里显示Activiy_discuure这个界面

    private WindowManager.LayoutParams wl;
    private Dialog dialogs;

    /**
     * Builds the feedback dialog shown by calDayShowDialog: two buttons open the Alibaba feedback
     * screen and the third closes the dialog.
     */
    private void showDialogjiangl() {
        View views = getLayoutInflater().inflate(R.layout.activity_discuure, null);
        //添加布局
        Button bt_guli = (Button) views.findViewById(R.id.bt_guli);
        bt_guli.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackAPI.openFeedbackActivity();

            }
        });
        Button bt_tucao = (Button) views.findViewById(R.id.bt_tucao);
        bt_tucao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackAPI.openFeedbackActivity();
            }
        });
        Button bt_cancenn = (Button) views.findViewById(R.id.bt_cancenn);
        bt_cancenn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialogs is assigned below, before show, so it is set by the time any click can
                // happen.
                dialogs.dismiss();
            }
        });
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();
        // No horizontal offset, so the full-width dialog stays centred.
        wl.x = 0;
        // 设置显示位置
        wl.gravity = Gravity.CENTER;

        // 设置显示大小
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The edited attributes take effect only when passed back to the dialog here.
        dialogs.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 223 is the city-picker result. picked_city goes to the market and intellins
        // instances, found by tag, falling back to the list by position.
        if (requestCode == 223 && resultCode == RESULT_OK) {
            if (data != null) {
                String city = data.getStringExtra("picked_city");
                // Fragments are looked up by tag first because the instance in the FragmentManager
                // can differ from the list field after recreation; city may be null if the extra
                // is absent.
                Fragment found = getFragmentManager().findFragmentByTag(Market_Fragment.class.getName());
                Market_Fragment fragment = (Market_Fragment) (found != null ? found : fragmentArrayList.get(0));
                fragment.refreshCityw(city);
                found = getFragmentManager().findFragmentByTag(Intellins_Fragment.class.getName());
                Intellins_Fragment intellins_fragment = (Intellins_Fragment) (found != null ? found : fragmentArrayList.get(1));
                intellins_fragment.refreshCityw(city);
            }
        }
    }
}
