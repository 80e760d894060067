/*
 * Shows a smart-home screen with two tabbed fragments, a weather banner and a bottom sheet for
 * adding devices. On each resume a TIanQiThead fetches weather for the saved city and posts its
 * result to PowerHandler, which parses the JSON and picks the banner background from keywords in
 * the first entry's weather text. Separately, onStart gets location permission (API 23 and up) and
 * starts a location client; its listener fills the province and district labels and stores the
 * coordinates that the sheet's web screens receive. onStop tears that client down, so each onStart
 * builds a new one. The province label is written by both the weather result and the location
 * listener, so whichever arrives last is shown.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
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
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity2;
import com.eltara.mvp.contract.intelligentContract.model.TianQiEntitiy;
import com.eltara.mvp.contract.intelligentContract.view.fragment.IntelligentCommodityFragment;
import com.eltara.mvp.contract.intelligentContract.view.fragment.MyDriverFragment;
import com.eltara.mvp.contract.meContract.view.activity.LoginActivity;
import com.eltara.mvp.contract.meContract.view.activity.WebViewFaqActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.CouponTabUtils1;
import com.eltara.mvp.muhedakit.util.IntentToActivity;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.thread.TIanQiThead;
import com.eltara.view.ObservableScrollView;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 智能家居
 */
public class ZhinengJIajuActivity extends BaseActivity implements View.OnClickListener, PullDownScrollView.RefreshListener {
    /**
     * Indicator strip for the first tab; onClick swaps its background between the selected image
     * and a grey color.
     */
    @ViewInject(R.id.lv_shebei)
    private LinearLayout lv_renwu;
    /**
     * Indicator strip for the second tab, styled opposite to lv_renwu on each tab click.
     */
    @ViewInject(R.id.lv_zhineng)
    private LinearLayout lv_jiangli;
    @ViewInject(R.id.act_wode_shou_cang)
    private RadioGroup rg;
    @ViewInject(R.id.mv_myshebei)
    private RadioButton rb1;
    @ViewInject(R.id.act_myzhineng)
    private RadioButton rb2;
    @ViewInject(R.id.tv_aircheck)
    private TextView tv_aircheck;
    @ViewInject(R.id.wenduxianhsi)
    private TextView wenduxianhsi; //温度
    @ViewInject(R.id.tv_province)
    private TextView tv_province; //省
    @ViewInject(R.id.tv_wenthre)
    private TextView tv_wenthre;
    @ViewInject(R.id.tv_city)
    private TextView tv_city;
    @ViewInject(R.id.back_werhter)
    private LinearLayout back_werhter;

    @ViewInject(R.id.scrollview)
    private ObservableScrollView scrollview;

    @ViewInject(R.id.sv_huadong)
    private PullDownScrollView mPullDownScrollView;

    @ViewInject(R.id.right_line)
    private LinearLayout right_lin;//添加

    @ViewInject(R.id.right_imge)
    private ImageView right_img;
    private CouponTabUtils1 couponTabUtils;
    /**
     * Order matters: index 0 is the IntelligentCommodityFragment and index 1 the MyDriverFragment,
     * matching rb1 and rb2 as handed to CouponTabUtils1.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    IntelligentCommodityFragment available;//可用的
    MyDriverFragment shopFrag;//不选的
    /**
     * Coordinates from the launching intent, used only in the air-check URL; they are separate
     * from latitude and longitude, which the location listener fills.
     */
    String lat;
    String lng;
    private List<TianQiEntitiy> listt = new ArrayList<>();
    /**
     * Nothing here changes pageNo, so initdate shows the loading dialog on every fetch.
     */
    private int pageNo = 1;
    private TIanQiThead thead2;
    /**
     * Passed unchanged to CouponTabUtils1 when the tabs are built.
     */
    private String code = "0";
    /**
     * Built with this activity so weather results posted by TIanQiThead reach powerMessageDispose
     * on the main thread.
     */
    private PowerHandler handler = new PowerHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhineng_jiaju);
        // Must run after setContentView and before inint, because inint dereferences the injected
        // views and they are null until injection.
        x.view().inject(this);
        setCenterTitle("智能家居");
        setLeftBlack();
        inint();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume refreshes the weather every time the screen returns to the
        // foreground, not just once.
        initdate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onStart, which creates a fresh location client each time, so location updates
        // run only while the screen is visible.
        stopLocation();

    }


    private void stopLocation() {
        // The client is released only when it exists, is running and has a listener; a client that
        // was never started is left alone.
        if (mLocationClient != null && mLocationClient.isStarted()&&aMapLocationListener!=null) {
            mLocationClient.unRegisterLocationListener(aMapLocationListener);
            mLocationClient.stopLocation();
            // After onDestroy this client is not reused; the next onStart replaces mLocationClient
            // through initGaoDeLocation.
            mLocationClient.onDestroy();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // From API 23 up, location starts only after the permission check. Below that, it starts
        // at once.
        if (Build.VERSION.SDK_INT>=23){
            initPermisson();
        }else {
            initGaoDeLocation();
        }
    }

    private void initdate() {
        // When the stored city name equals the empty string, the weather request uses 北京 instead.
        String cityName= SPUtil.getString("cityName");
        if (NetWorkUtils.isNetworkConnected(this)) {
            thead2 = new TIanQiThead(handler,"".equals(cityName)?"北京":cityName);
            if (pageNo == 1) {
                CommonUtil.showLoadding(this, thead2);
            }
            // The loading dialog is shown before the thread starts, so the dismiss in
            // powerMessageDispose cannot come before the show.
            thead2.start();
        } else {
            // Without a network no thread starts and no loading dialog appears, so the banner
            // keeps its earlier values.
            CommonUtil.toast(this, "未检测到可用网络");
        }
    }

    private void inint() {
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        mPullDownScrollView.setRefreshListener(this);
        mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(this));
        right_lin.setOnClickListener(this);
        right_lin.setVisibility(View.VISIBLE);
        right_img.setBackgroundResource(R.mipmap.sangeshebeidian);

        available = new IntelligentCommodityFragment();
        shopFrag = new MyDriverFragment();
        fragments.add(available);
        fragments.add(shopFrag);
        // Receives the fragment manager, both fragments, the container id, the radio group, both
        // buttons, both strips and code.
        couponTabUtils = new CouponTabUtils1(getFragmentManager(), fragments, R.id.act_wode_shou_cang_flt, rg, this,
                rb1, rb2,lv_renwu,lv_jiangli,code);

//设置默认选中第一页
        rb1.setChecked(true);
        rb1.setOnClickListener(this);
        rb2.setOnClickListener(this);
        tv_aircheck.setOnClickListener(this);

    }

    /**
     * Static and holding only a weak reference, so a message still queued does not keep a finished
     * activity alive; once the activity is collected, messages are dropped.
     */
    private static class PowerHandler extends Handler {
        WeakReference<ZhinengJIajuActivity> zhinengJIajuActivityWeakReference;

        public PowerHandler(ZhinengJIajuActivity zhinengJIajuActivity) {
            zhinengJIajuActivityWeakReference = new WeakReference<>(zhinengJIajuActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ZhinengJIajuActivity zhinengJIajuActivity = zhinengJIajuActivityWeakReference.get();
            if (zhinengJIajuActivity != null) {
                zhinengJIajuActivity.powerMessageDispose(msg);
            }
        }
    }

    /**
     * Both handled what codes close the loading dialog; any other code is ignored.
     */
    private void powerMessageDispose(Message msg) {
        switch (msg.what) {
            // This case only closes the loading dialog and leaves the banner as it was.
            case 10121:
                CommonUtil.dismissLoadding();

                break;

            case 101331:
                CommonUtil.dismissLoadding();
                try {
                    // The payload is a JSON object whose "code" field holds the status and whose
                    // "result" field holds a JSON array of weather entries.
                    String respone1 = msg.obj.toString();
                    JSONObject json = new JSONObject(respone1);
                    String msgs = Common.getJsonValue(json, "code");
                    // Only the exact string "success" fills the banner; any other code resets the
                    // background to the clear-weather image and leaves the labels unchanged.
                    if ("success".equals(msgs)) {
                        JSONArray resultData = new JSONArray(Common.getJsonValue(json, "result"));

                        // Cleared first so listt holds only the latest response and index 0 is
                        // always from this fetch.
                        listt.clear();
                        for (int i = 0; i < resultData.length(); i++) {
                            TianQiEntitiy account = TianQiEntitiy.loadFromServerData(resultData.getJSONObject(i));
                            listt.add(account);
                        }
                        // With an empty array, break leaves the switch and the previous labels and
                        // background stay.
                        if (listt.isEmpty()) {
                            break;
                        }
                        // Only the first entry is shown; any further entries are parsed but not
                        // displayed.
                        wenduxianhsi.setText(listt.get(0).getTemperature());
                        tv_province.setText(listt.get(0).getProvince());
                        tv_wenthre.setText(listt.get(0).getWeather());
                        // The checks run in order and the first match wins: for 雷阵雨, which
                        // contains both 雷 and 雨, the thunder image is chosen because 雷 is tested
                        // before 雨.
                        if (listt.get(0).getWeather().contains("霾")||listt.get(0).getWeather().contains("雾")) {
                            back_werhter.setBackgroundResource(R.mipmap.wumai);//雾霾
                        }else if (listt.get(0).getWeather().contains("雷")){
                            back_werhter.setBackgroundResource(R.mipmap.leidainwerther);//雷电
                        }else if (listt.get(0).getWeather().contains("雨")){
                            back_werhter.setBackgroundResource(R.mipmap.yutian);//雨天
                        }else if (listt.get(0).getWeather().contains("沙")||listt.get(0).getWeather().contains("尘")){
                            back_werhter.setBackgroundResource(R.mipmap.shachenbao);//沙尘暴
                        }else {
                            back_werhter.setBackgroundResource(R.mipmap.qingtian);//正常
                        }
                    } else {
                        back_werhter.setBackgroundResource(R.mipmap.qingtian);//正常
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;


        }
    }





    @Override
    public void onRefresh(PullDownScrollView view) {

        // new Handler() binds to the calling thread's Looper; after 1000 ms it closes the pull
        // indicator and starts a new weather fetch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullDownScrollView.finishRefresh("");
                initdate();

            }
        }, 1000);
    }

    @Override
    public void onClick(View view) {
        // Tab clicks only restyle the strips and scroll; rb1 and rb2 have ids mv_myshebei and
        // act_myzhineng.
        switch (view.getId()) {
            // Both strips stay visible; the chosen tab's strip gets the selected image, the other
            // grey, and the page scrolls back to the top.
            case R.id.mv_myshebei:
                lv_renwu.setVisibility(View.VISIBLE);
                lv_jiangli.setVisibility(View.VISIBLE);
                lv_renwu.setBackgroundResource(R.mipmap.xuanzhongbeij);
                lv_jiangli.setBackgroundResource(R.color.font_hint_hui);

                scrollview.smoothScrollTo(0,0);
                break;
            case R.id.act_myzhineng:
                scrollview.smoothScrollTo(0,0);
                lv_renwu.setVisibility(View.VISIBLE);
                lv_jiangli.setVisibility(View.VISIBLE);
                lv_renwu.setBackgroundResource(R.color.font_hint_hui);
                lv_jiangli.setBackgroundResource(R.mipmap.xuanzhongbeij);
                break;
            case R.id.right_line:
                showDialog();
                break;
            case R.id.tv_aircheck:
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("Title_Name", "空气检测");
                // Built from Common.DevieceMsg plus the intent's lng and lat, not the coordinates
                // found by the location listener.
                hashMap.put("Web_URL", Common.DevieceMsg+"/api/mhd/mapMonitor?lng="+lng+"&lat="+lat);
                IntentToActivity.skipActivityAndValue(this, WebViewFaqActivity.class, hashMap);
                break;

        }
    }
    //权限获取
    private static final int ZHINENG_REQUEST_CODE_PERMISSION=145;
    /**
     * Location starts at once only when both coarse and fine location are already granted.
     */
    private void initPermisson() {
        int flag=ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (flag == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            initGaoDeLocation();
        } else {
            // Only results with code ZHINENG_REQUEST_CODE_PERMISSION are acted on in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, ZHINENG_REQUEST_CODE_PERMISSION);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, is ignored.
        if (grantResults.length == 0) {
            return;
        }
        if (ZHINENG_REQUEST_CODE_PERMISSION == requestCode) {
            // Only the first result, coarse location, decides; the fine-location result is not
            // checked.
            switch (grantResults[0]) {
                case PackageManager.PERMISSION_GRANTED:
                    initGaoDeLocation();
                    break;

                case PackageManager.PERMISSION_DENIED:
                    // shouldShowRequestPermissionRationale returns true after a plain denial and
                    // false once the user chose not to be asked again, so true asks again and
                    // false shows the toast.
                    boolean isSecondRequest = ActivityCompat.shouldShowRequestPermissionRationale(ZhinengJIajuActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (isSecondRequest) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, ZHINENG_REQUEST_CODE_PERMISSION);
                    } else {
                        // 禁止后，点击权限提示的方法
                        Toast.makeText(this, "定位权限被禁用，请在权限管理修改", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    private String locationCurrentCity;
    private String currentCity;
    private String locstion;
    /**
     * Uses the application context so the client does not hold this activity; each call creates a
     * new client.
     */
    private void initGaoDeLocation() {
        Context context = UILApplication.getInstance().getContext();
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationOption(getAMapDefaultLocationOption());
        mLocationClient.setLocationListener(aMapLocationListener);
        mLocationClient.startLocation();
    }

    // * 默认的定位参数
    public AMapLocationClientOption getAMapDefaultLocationOption() {
        // Built once and reused, so every client created in later onStart calls gets the same
        // options.
        if (null == mLocationOption) {
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true); //地址信息 true
            mLocationOption.setInterval(3*1000); //定位间隔3秒
            mLocationOption.setKillProcess(true); // 设置意外终止后杀死process true
        }
        return mLocationOption;
    }

    /**
     * Called on each fix at the set interval; every successful fix overwrites the coordinates and
     * both labels.
     */
    private AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 means success; any other code is only logged, and the labels and
                // coordinates keep their earlier values.
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    longitude = String.valueOf(amapLocation.getLongitude());//经度
                    latitude =String.valueOf(amapLocation.getLatitude());//纬度
                    location_name =String.valueOf(amapLocation.getAddress());//详细信息
                    // Drops the last character of the city name. For example, a three-character
                    // name keeps its first two characters. An empty city name gives "".
                    currentCity=amapLocation.getCity().isEmpty() ? "" : amapLocation.getCity().substring(0,amapLocation.getCity().length()-1);
                    // The district goes to tv_city while the shortened city name goes to
                    // tv_province.
                    locstion=amapLocation.getDistrict();
                    tv_province.setText(currentCity);
                    tv_city.setText(locstion);
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                }
            }

        }

    };

    /**
     * Null until the first successful fix, so opening the sheet before then sends null lat and lng
     * extras.
     */
    private String longitude = null;
    private String latitude = null;
    private String location_name = null;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    private String citys;
    private String cutity="";//市
    /**
     * Created lazily on the first showDialog call and reused afterwards.
     */
    private Dialog dialogs;
    private WindowManager.LayoutParams wl;


    private void showDialog(){
        View views = getLayoutInflater().inflate(R.layout.diaog_tianzizhu, null);
        // Only the first call builds the dialog and wires its listeners; later calls just show it
        // again.
        if (dialogs == null) {
            dialogs = new Dialog(this,  R.style.transparentFrameWindowStyles);
            dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView bangding_qingtian = (TextView) views.findViewById(R.id.bangding_qingtian);
            bangding_qingtian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a logged-in user the login screen opens instead; otherwise the web
                    // screen gets islogon "1" and shebei "8" plus the located coordinates.
                    if (Common.user == null) {
                        Intent intents = new Intent(ZhinengJIajuActivity.this, LoginActivity.class);
                        startActivity(intents);
                    } else {
                        Intent intent = new Intent(ZhinengJIajuActivity.this, Market_WebView_Activity2.class);
                        intent.putExtra("islogon", "1");
                        intent.putExtra("shebei", "8");
                        intent.putExtra("lat",latitude);
                        intent.putExtra("lng", longitude);
                        startActivity(intent);
                    }

                }
            });
            TextView tv_tianjiazizhanghu = (TextView) views.findViewById(R.id.tv_tianjiazizhanghu);
            tv_tianjiazizhanghu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Common.user == null) {
                        Intent intents = new Intent(ZhinengJIajuActivity.this, LoginActivity.class);
                        startActivity(intents);
                    } else {
                        Intent intent = new Intent(ZhinengJIajuActivity.this, Market_WebView_Activity2.class);
                        intent.putExtra("islogon", "1");
                        // Same flow as the first option, but with shebei "9".
                        intent.putExtra("shebei", "9");
                        intent.putExtra("lat", latitude);
                        intent.putExtra("lng", longitude);
                        startActivity(intent);
                    }

                }
            });
            TextView tv_cancen = (TextView) views.findViewById(R.id.tv_cancen);//取消

            tv_cancen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogs.dismiss();
                }
            });

            // Places the sheet at the bottom, full width and content height, with the menu
            // animation.
            Window window = dialogs.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstyle);
            wl = window.getAttributes();
            wl.x=0;
            wl.gravity = Gravity.BOTTOM ;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Applies the changed attributes to the dialog's window.
            dialogs.onWindowAttributesChanged(wl);
            dialogs.setCanceledOnTouchOutside(true);// 点击Dialog外部时关闭
        }
        // Runs on every call, whether or not the dialog was just built.
        dialogs.show();
    }
}
