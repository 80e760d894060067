/*
 * Runs the smart-home screen, which has two tab fragments, a weather header, location lookup,
 * pull-to-refresh and a bottom "add device" dialog. onCreate injects the views and wires the tabs
 * through CouponTabUtils1. onStart checks permission and then starts the AMap location client, and
 * onStop releases it. onResume and pull-to-refresh start a TIanQiThead, which reports back through
 * the handler field; its message 101331 fills the weather header. The location listener and the
 * weather handler both write tv_province, so whichever result arrives last decides its text.
 */
package com.eltara.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.entity.TianQiEntitiy;
import com.eltara.fragment.health_jiashi.IntelligentCommodityFragment;
import com.eltara.fragment.health_jiashi.MyDriverFragment;
import com.eltara.thread.TIanQiThead;
import com.eltara.utils.CouponTabUtils1;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.SPUtil;
import com.eltara.utils.UILApplication;
import com.eltara.view.ObservableScrollView;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能家居
 */

public class ZhinengJIajuActivity extends BaseActivity implements View.OnClickListener, PullDownScrollView.RefreshListener {
    @ViewInject(R.id.lv_zhineng)
    private LinearLayout lv_jiangli;
    @ViewInject(R.id.lv_shebei)
    private LinearLayout lv_renwu;
    @ViewInject(R.id.mv_myshebei)
    private RadioButton rb1;
    @ViewInject(R.id.act_myzhineng)
    private RadioButton rb2;
    @ViewInject(R.id.act_wode_shou_cang)
    private RadioGroup rg;
    /**
     * Tab fragments in display order: index 0 is IntelligentCommodityFragment (paired with rb1)
     * and index 1 is MyDriverFragment (paired with rb2), as handed to CouponTabUtils1.
     */
    private List<Fragment> fragments = new ArrayList<>();
    IntelligentCommodityFragment available;
    MyDriverFragment shopFrag;
    private CouponTabUtils1 couponTabUtils;
    /**
     * Weather entries parsed from the latest response; only element 0 is shown in the header.
     */
    private List<TianQiEntitiy> listt = new ArrayList<>();
    /**
     * Nothing in this class changes pageNo, so initdate shows the loading indicator on every call.
     */
    private int pageNo = 1;
    private String code = "0";
    private TIanQiThead thead2;
    @ViewInject(R.id.tv_city)
    private TextView tv_city;
    @ViewInject(R.id.tv_province)
    private TextView tv_province;
    @ViewInject(R.id.back_werhter)
    private LinearLayout back_werhter;
    @ViewInject(R.id.wenduxianhsi)
    private TextView wenduxianhsi;
    @ViewInject(R.id.tv_wenthre)
    private TextView tv_wenthre;
    @ViewInject(R.id.right_line)
    private LinearLayout right_lin;
    @ViewInject(R.id.right_imge)
    private ImageView right_img;
    private Dialog dialogs;
    private WindowManager.LayoutParams wl;
    @ViewInject(R.id.scrollview)
    private ObservableScrollView scrollview;
    @ViewInject(R.id.sv_huadong)
    private PullDownScrollView mPullDownScrollView;
    private String citys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhineng_jiaju);
        ViewUtils.inject(this);
        setCenterTitle("智能家居");
        setLeftBlack();
        // Wiring happens only after ViewUtils.inject, because inint uses the @ViewInject fields,
        // which are null before injection.
        inint();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //一定要释放内存
        stopLocation();
    }

    /**
     * 销毁定位客户端
     */
    private void stopLocation() {
        // Releases the client only when it exists and is still running. onStart builds a fresh
        // client each time through initGaoDeLocation, so this stop pairs with that restart.
        if (mLocationClient != null && mLocationClient.isStarted() && aMapLocationListener != null) {
            mLocationClient.unRegisterLocationListener(aMapLocationListener);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On API 23 and above, location starts only after the permission check. Below that it
        // starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            initPermisson();
        } else {
            initGaoDeLocation();
        }

    }


    private void initdate() {
        // The city comes from the name saved in SPUtil, not from the live location result; a saved
        // empty string falls back to 北京.
        String cityName = SPUtil.getString("cityName");
        //判断网络
        if (NetWorkUtils.isNetworkConnected(this)) {
            thead2 = new TIanQiThead(handler, "".equals(cityName) ? "北京" : cityName);
            if (pageNo == 1) {
                // The loading indicator is tied to the thread; the handler's two message cases
                // dismiss it.
                Common.showLoadding(ZhinengJIajuActivity.this, thead2);
            }
            thead2.start();
        } else {
            // Without a network, only a toast is shown and the weather header keeps its previous
            // content.
            Common.toast(ZhinengJIajuActivity.this, "未检测到可用网络");
        }
    }

    private void inint() {
        mPullDownScrollView.setRefreshListener(this);
        mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(this));


        right_lin.setOnClickListener(this);
        right_lin.setVisibility(View.VISIBLE);
        right_img.setBackgroundResource(R.mipmap.sangeshebeidian);
        available = new IntelligentCommodityFragment();
        shopFrag = new MyDriverFragment();
        fragments.add(available);
        fragments.add(shopFrag);
        // CouponTabUtils1 gets the fragment list, the container R.id.act_wode_shou_cang_flt, the
        // radio group and buttons, and the two highlight layouts, so tab switching is driven from
        // there.
        couponTabUtils = new CouponTabUtils1(getFragmentManager(), fragments, R.id.act_wode_shou_cang_flt, rg, this, rb1, rb2, lv_renwu,
                lv_jiangli, code);
        // Checking rb1 first makes the fragment at index 0 the initial tab.
        rb1.setChecked(true);
        rb1.setOnClickListener(this);
        rb2.setOnClickListener(this);

    }


    //下拉刷新
    @Override
    public void onRefresh(PullDownScrollView view) {
        // Waits 1000 ms, closes the pull-down header with finishRefresh, then refetches the
        // weather; the new Handler posts to the thread that called onRefresh.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullDownScrollView.finishRefresh("");
                // 更新数据
                initdate();
            }
        }, 1000);
    }

    /**
     * A Handler built without a Looper argument binds to the thread that constructs the activity,
     * so handleMessage may update views directly.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 10121:
                    // Message 10121 only hides the loading indicator and leaves the header
                    // untouched.
                    Common.dismissLoadding();
                    break;
                case 101331:
                    Common.dismissLoadding();
                    try {
                        String respone1 = msg.obj.toString();
                        JSONObject json = new JSONObject(respone1);
                        // The "result" value is read as a string through Common.getJsonValue and
                        // parsed again as an array of weather objects.
                        JSONArray resultData = new JSONArray(Common.getJsonValue(json, "result"));
                        // Clearing first keeps listt limited to the latest response rather than
                        // accumulating across refreshes.
                        listt.clear();
                        for (int i = 0; i < resultData.length(); i++) {
                            TianQiEntitiy account;
                            account = TianQiEntitiy.loadFromServerData(resultData.getJSONObject(i));
                            listt.add(account);
                        }
                        // An empty result leaves the header as it was; this break exits the
                        // switch, since it sits inside the try.
                        if (listt.isEmpty()) {
                            break;
                        }
                        wenduxianhsi.setText(listt.get(0).getTemperature());
                        tv_province.setText(listt.get(0).getProvince());
                        tv_wenthre.setText(listt.get(0).getWeather());
                        // Order matters because a description can match several keywords. For
                        // example, "雷阵雨" contains both 雷 and 雨, and gets the thunder background
                        // because 雷 is tested before 雨; haze or fog wins over all the rest. Text
                        // matching none of them, such as "多云", falls to qingtian.
                        if (listt.get(0).getWeather().contains("霾") || listt.get(0).getWeather().contains("雾")) {
                            back_werhter.setBackgroundResource(R.mipmap.wumai);
                        } else {
                            if (listt.get(0).getWeather().contains("雷")) {
                                back_werhter.setBackgroundResource(R.mipmap.leidainwerther);
                            } else {
                                if (listt.get(0).getWeather().contains("雨")) {
                                    back_werhter.setBackgroundResource(R.mipmap.yutian);
                                } else {
                                    if (listt.get(0).getWeather().contains("沙") || listt.get(0).getWeather().contains("尘")) {
                                        back_werhter.setBackgroundResource(R.mipmap.shachenbao);
                                    } else {
                                        back_werhter.setBackgroundResource(R.mipmap.qingtian);
                                    }
                                }
                            }

                        }
                    } catch (JSONException e) {
                        // A malformed response is only logged; the indicator is already dismissed
                        // and the header keeps its older values.
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_line:

                // Opens the bottom add-device dialog, which is built once and reused on later
                // taps.
                showDialog();
                break;
            // rb1 gives lv_renwu the selected background and greys lv_jiangli; the rb2 case
            // reverses this. Both cases scroll the page back to the top.
            case R.id.mv_myshebei:
                lv_renwu.setVisibility(View.VISIBLE);
                lv_jiangli.setVisibility(View.VISIBLE);
                lv_renwu.setBackgroundResource(R.mipmap.xuanzhongbeij);
                lv_jiangli.setBackgroundResource(R.color.font_hint_hui);
                scrollview.smoothScrollTo(0, 0);
                break;
            case R.id.act_myzhineng:
                lv_renwu.setVisibility(View.VISIBLE);
                lv_jiangli.setVisibility(View.VISIBLE);
                lv_renwu.setBackgroundResource(R.color.font_hint_hui);
                lv_jiangli.setBackgroundResource(R.mipmap.xuanzhongbeij);
                scrollview.smoothScrollTo(0, 0);
                break;
        }
    }

    /**
     * onRequestPermissionsResult matches this request code; other codes pass through its switch
     * with no action.
     */
    private final static int ZHINENG_REQUEST_CODE_PERMISSION = 145;//动态权限

    private void initPermisson() {
        //判断是否有精确的位置权限
        int flag = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int fine_loction = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // Location starts at once only when both coarse and fine location are already granted;
        // otherwise permission is requested.
        if (flag == PackageManager.PERMISSION_GRANTED && fine_loction == PackageManager.PERMISSION_GRANTED) {
            //如果有精确的位置权限的话直接启动定位
            initGaoDeLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, ZHINENG_REQUEST_CODE_PERMISSION);
            // This second request also asks for external storage write under request code 1, which
            // the result callback's switch does not handle.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    //申请权限后的回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case ZHINENG_REQUEST_CODE_PERMISSION:
                // An empty result array, as when the request is interrupted, is ignored, and
                // location is not started.
                if (grantResults.length == 0) {
                    break;
                }
                // Only the first entry, the coarse-location result, decides the outcome.
                switch (grantResults[0]) {
                    case PackageManager.PERMISSION_GRANTED:
                        //启动定位
                        initGaoDeLocation();
                        break;
                    case PackageManager.PERMISSION_DENIED:
                        // shouldShowRequestPermissionRationale returns true after a plain denial,
                        // so the dialog is asked again. After "don't ask again" it returns false,
                        // and the user is sent to the settings through a toast.
                        boolean isSecondRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                        if (isSecondRequest) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, ZHINENG_REQUEST_CODE_PERMISSION);
                        } else {
                            //权限被禁用
                            Toast.makeText(this, "定位权限被禁用，请在权限管理修改", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                break;

        }
    }

    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private String longitude = null;//经度
    private String latitude = null;//纬度
    private String location_name = null;//当前所在地
    private String currentCity;//当前城市
    private String cutity = "";
    private String locationCurrentCity;
    private String locstion;

    /**
     * 初始化定位
     */
    private void initGaoDeLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(UILApplication.getInstance());
        //设置定位参数
        mLocationClient.setLocationOption(getAMapDefaultLocationOption());
        //设置定位监听
        mLocationClient.setLocationListener(aMapLocationListener);
        // Results arrive through aMapLocationListener, repeating at the 3000 ms interval set in
        // the option; stopLocation unregisters the listener and stops the client.
        mLocationClient.startLocation();
    }

    /**
     * 高德地图声明一个监听回调
     */
    private AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location or a non-zero error code leaves the city labels unchanged; errors
            // are only logged with code and info.
            if (null != amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    longitude = String.valueOf(amapLocation.getLongitude());//经度
                    latitude = String.valueOf(amapLocation.getLatitude());//纬度
                    location_name = String.valueOf(amapLocation.getAddress());//当前所在地,细节地址
                    // Drops the last character of the city name, so "北京市" becomes "北京"; an empty
                    // city stays "".
                    currentCity = amapLocation.getCity().isEmpty() ? "" : amapLocation.getCity().substring(0, amapLocation.getCity().length() - 1);//当前城市
                    locstion = amapLocation.getDistrict();
                    // Overwrites the province label that the weather handler also sets.
                    tv_province.setText(currentCity);
                    // The district name goes into tv_city.
                    tv_city.setText(locstion);
                    Log.e("8080", "90890");
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * 默认的定位参数
     */
    public AMapLocationClientOption getAMapDefaultLocationOption() {
        // Built once and cached, so repeated onStart calls reuse the same high-accuracy,
        // address-enabled option.
        if (null == mLocationOption) {
            mLocationOption = new AMapLocationClientOption();
            //高精度
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setInterval(3000);
            mLocationOption.setKillProcess(true);
        }
        return mLocationOption;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the weather whenever the activity returns to the foreground, as well as on
        // pull-to-refresh.
        initdate();
    }

    /**
     * 添加设备弹出窗
     */
    private void showDialog() {
        // The layout is inflated on every call, but it is used only the first time; later calls
        // show the cached dialog with its first view.
        View views = getLayoutInflater().inflate(R.layout.diaog_tianzizhu, null);
        //使用style设置dialog的进入和退出效果
        if (dialogs == null) {
            dialogs = new Dialog(this, R.style.transparentFrameWindowStyles);
            dialogs.setContentView(views, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView bangding_qingtian = views.findViewById(R.id.bangding_qingtian);
            bangding_qingtian.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Both dialog entries send a logged-out user to LoginActivity. A logged-in
                    // user is sent to Market_WebView_Activity2 with islogon "1" and shebei "8"
                    // here, or shebei "9" in the next entry.
                    if (Common.user == null) {
                        startActivity(new Intent(ZhinengJIajuActivity.this,
                                LoginActivity.class));
                    } else {
                        Intent intent = new Intent(ZhinengJIajuActivity.this, Market_WebView_Activity2.class);
                        intent.putExtra("islogon", "1");
                        intent.putExtra("shebei", "8");
                        startActivity(intent);
                    }
                }
            });
            TextView tv_tianjiazizhanghu = views.findViewById(R.id.tv_tianjiazizhanghu);
            tv_tianjiazizhanghu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (Common.user == null) {
                        startActivity(new Intent(ZhinengJIajuActivity.this,
                                LoginActivity.class));
                    } else {
                        Intent intent = new Intent(ZhinengJIajuActivity.this, Market_WebView_Activity2.class);
                        intent.putExtra("islogon", "1");
                        intent.putExtra("shebei", "9");
                        startActivity(intent);
                    }
                }
            });
            TextView tv_cancen = views.findViewById(R.id.tv_cancen);
            tv_cancen.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // dismiss only hides the dialog; the instance stays in dialogs and showDialog
                    // shows it again.
                    dialogs.dismiss();
                }
            });
            // The window settings below are applied once, when the dialog is first built.
            Window window = dialogs.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstyle);
            wl = window.getAttributes();

            //设置显示位置
            wl.x = 0; // 新位置X坐标
            // Anchors the dialog to the bottom edge at full screen width, with height fitted to
            // its content.
            wl.gravity = Gravity.BOTTOM;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            dialogs.onWindowAttributesChanged(wl);
            // A touch outside the dialog also closes it, in addition to the cancel entry.
            dialogs.setCanceledOnTouchOutside(true);
        }

        dialogs.show();
    }
}
