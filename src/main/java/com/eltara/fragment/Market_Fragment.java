/*
 * Drives the mall home screen. It finds the device's region through the AMap location SDK, after
 * runtime permission checks on API 23 and up, or uses a city the user picks. It then builds a
 * request URL from stored credentials, coordinates and city and loads the page data. One Handler
 * receives both cached JSON and background-thread results, parses them with Gson into a
 * Market_Entity and fills the looping carousel with its dots, the horizontal points-goods grids
 * and the paged recommendation grid. Shared fields link these steps: islatuas marks a picked city
 * and blanks the coordinates before each request or launch, url doubles as the cache key, and list
 * plus currentPage carry paging between header refresh, footer load-more and the handler. onResume
 * reruns setup and reload every time, and onPause stops the carousel.
 */
package com.eltara.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.activity.ChakanGengActivity;
import com.eltara.activity.InventActivity;
import com.eltara.activity.Main_Activity;
import com.eltara.activity.Market_WebView_Activity;
import com.eltara.activity.MipcaActivityCapture;
import com.eltara.activity.OnSaleAreaActivity;
import com.eltara.activity.ScoreDetailShowAcitvity;
import com.eltara.activity.ShoppingDetailActivity;
import com.eltara.adapter.TuiJIanAdapter;
import com.eltara.citypicker.CityPickerActivity;
import com.eltara.common.Common;
import com.eltara.entity.Market_Entity;
import com.eltara.lib.PullLeftToRefreshLayout;
import com.eltara.thread.MarketThread;
import com.eltara.thread.TuiJianThread;
import com.eltara.utils.DensityUtils;
import com.eltara.utils.MD5Util;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.SPUtil;
import com.eltara.utils.SharedPreferencesUtil;
import com.eltara.utils.UILApplication;
import com.eltara.view.AutoScrollViewPager;
import com.eltara.view.DialogView;
import com.eltara.view.ObservableScrollView;
import com.eltara.view.PullToRefreshView;
import com.eltara.view.PullToRefreshView.OnFooterRefreshListener;
import com.eltara.view.PullToRefreshView.OnHeaderRefreshListener;
import com.eltara.view.ScrollViewListener;
import com.umeng.analytics.MobclickAgent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.util.TextUtils;

/**
 首页
 */
public class Market_Fragment extends Fragment implements OnClickListener,OnHeaderRefreshListener, OnFooterRefreshListener{
    private String citys;
    private View view;
    //轮播图
    private ImageView dotsView;
    @ViewInject(R.id.iv_frag_mar)
    private AutoScrollViewPager iv_mar;
    @ViewInject(R.id.iv_frag_mar1)
    private AutoScrollViewPager iv_mar1;
    @ViewInject(R.id.dotsLinearLayout)
    private LinearLayout dotsLinearLayout;
    /**
     * Index of the carousel dot that is currently enabled. MyPageChangeListener disables this dot
     * before enabling the new one, and stopFresh resets it to 0.
     */
    private int previousPointEnale=0;
    ///偏好商品
    @ViewInject(R.id.market_gv)
    private GridView mGridViews;
    //积分商品
    @ViewInject(R.id.market_gvv)
    private GridView mGridViewsv;
    @ViewInject(R.id.market_gvv1)
    private GridView mGridViewsv1;
    @ViewInject(R.id.scrove)
    private HorizontalScrollView scrove;
    //商城顶部
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.back_image)
    private ImageView back_image;
    @ViewInject(R.id.title_text)
    private TextView title;
    @ViewInject(R.id.right_imge)
    private ImageView right_imge;
    @ViewInject(R.id.dingweichengs)
    private TextView dingweichengs;
    @ViewInject(R.id.dingwei_jiantou)
    private ImageView dingwei_jiantou;
    @ViewInject(R.id.right_line)
    private LinearLayout right_line;

    /**
     * Scroll threshold in pixels, set to three screen heights. Past it, the back-to-top button
     * replaces the tab button.
     */
    private int hegit;
    int sizes;
    /**
     * Backing list of TuiJIanAdapter. The 104091 case clears it and refills it with page 1, and
     * the 10121 case appends later pages to it.
     */
    private List<Market_Entity.OptimizeGoodsBean> list=new ArrayList();
    /**
     * Last carousel bean bound or clicked in MaketAdapter. The recommendation and points grids
     * also read its ad_tourl as the "type" extra.
     */
    private Market_Entity.CarouselBean info;
    /**
     * Page size sent to TuiJianThread. A page shorter than this means there are no more pages, and
     * the footer is removed.
     */
    private int pageSize=20;
    private Market_Entity entity;
    /**
     * Page of recommendations last requested. It is reset to 1 on reload and rolled back when
     * load-more is attempted offline.
     */
    private int currentPage=1;
    private String password;
    /**
     * Request URL built by initDate. It also serves as the SharedPreferencesUtil key under which
     * the page JSON is cached.
     */
    private String url;
    private TuiJIanAdapter adapter;
    /**
     * Used both as the request code of the scanner activity and as the request code of the second
     * permission request in initPermisson.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    private int y_hegiht;
    @ViewInject(R.id.rel)
    private RelativeLayout mRelativeLayout;
    private RadioButton btn;
    private RadioButton back_to_top_btn;
    @ViewInject(R.id.main_pull_refresh_view)
    private PullToRefreshView mPullToRefreshView;
    @ViewInject(R.id.scrollview)
    private ObservableScrollView scrollView;
    @ViewInject(R.id.tv_market_prefe)
    private LinearLayout tv_prefer;

    @ViewInject(R.id.ll_real_date)
    private LinearLayout realData;
    @ViewInject(R.id.ll_markert_integ)
    private LinearLayout integralGoods;
    @ViewInject(R.id.ll_guide)
    private LinearLayout guideNew;
    @ViewInject(R.id.ll_socre_detail_show)
    private ImageView scoreDetail;
    @ViewInject(R.id.ll_onSale_area)
    private ImageView onSaleArea;

    //获取用户手持城市
    private String locationCurrentCity;
    private int count;

    /**
     * Request code of the location permission request. It is the only code that
     * onRequestPermissionsResult acts on.
     */
    private static final int LOCATION_REQUEST_CODE_PERMISSION = 0x45;

    /**
     * The root view is inflated, injected and initialised only once. Later calls return the same
     * cached view, so the listeners and injected fields survive the view being recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_market_1, null);
            ViewUtils.inject(this, view);
            inintdate();
            scrollView.smoothScrollTo(0, 0);
        }
        return view;
    }

    /**
     * Returns the SHA-1 fingerprint of the app's first signing certificate as uppercase hex byte
     * pairs joined by colons. For example, bytes 0x0A and 0xFF give "0A:FF". Returns null if the
     * package or the algorithm cannot be found.
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns negative bytes into 0–255, so -1 becomes "FF" and not
                // "FFFFFFFF". Single digits are padded, so 0x0A gives "0A".
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                if (appendString.length() == 1) hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }

            String result = hexString.toString();
            // Drops the colon appended after the last byte. A 20-byte SHA-1 yields 59 characters.
            return result.substring(0, result.length()-1);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Location starts each time the fragment becomes visible, and onStop tears it down. On API 23
     * and up it runs through the permission check first; older versions get install-time
     * permissions and start directly.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT>=23){
            initPermisson();
        }else {
            initGaoDeLocation();
        }
        Log.e("sHA1", "sHA1:" + sHA1(getActivity()));
    }

    /**
     * Starts location only when both coarse and fine location are already granted. Otherwise it
     * issues two requests: one under the location code, and one that also asks for external
     * storage under SCANNIN_GREQUEST_CODE.
     */
    private void initPermisson() {

        int flag = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        if (flag==PackageManager.PERMISSION_GRANTED){
            int flag1=ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION);
            if (flag1==PackageManager.PERMISSION_GRANTED){
                initGaoDeLocation();
            }else {
                ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION},LOCATION_REQUEST_CODE_PERMISSION);
                ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE},SCANNIN_GREQUEST_CODE);

            }
        }else {
            ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION},LOCATION_REQUEST_CODE_PERMISSION);
            ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE},SCANNIN_GREQUEST_CODE);

        }
    }

    /**
     * Only the location request is handled, and only the first result, which is coarse location,
     * is checked. A denial re-asks while the system still allows a rationale. Once "don't ask
     * again" has been chosen, it shows a toast that points to the permission settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (LOCATION_REQUEST_CODE_PERMISSION==requestCode) {
            switch (grantResults[0]) {
                case PackageManager.PERMISSION_GRANTED:
                    initGaoDeLocation();
                    break;
                case PackageManager.PERMISSION_DENIED:
                    boolean isSecondRequest = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (isSecondRequest) {
                        ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION},LOCATION_REQUEST_CODE_PERMISSION);
                    } else {//用户选择了不在询问后的操作
                        Toast.makeText(getActivity(), "定位权限被禁用，请在权限管理修改", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Pairs with onStart, so each visible period creates a client and then stops and destroys it.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopLocation();
    }

    private void stopLocation(){
        // Teardown runs only for a client that exists and is still started. A client that was
        // never started, or has already stopped, is left as it is.
        if (null != mLocationClient &&mLocationClient.isStarted()&&aMapLocationListener!=null){
            mLocationClient.unRegisterLocationListener(aMapLocationListener);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     *  定位功能
     */
    private AMapLocationClient mLocationClient = null;
    /**
     * Built lazily once by getAMapDefaultLocationOption and reused by every new client.
     */
    private AMapLocationClientOption mLocationOption = null;

    //位置信息
    private String longitude=null;
    /**
     * Coordinates are kept as strings because they go straight into the URL and into intent
     * extras. They stay null until the first successful fix and are set to "" while a picked city
     * is in use.
     */
    private String latitude=null;
    private String location_name=null;

    /**
     * Creates a new client on each call with the application context, so the client does not hold
     * the fragment's activity. It then attaches the shared option and listener and starts periodic
     * location.
     */
    private void initGaoDeLocation() {
        mLocationClient = new AMapLocationClient(UILApplication.getInstance());
        mLocationClient.setLocationOption(getAMapDefaultLocationOption());
        mLocationClient.setLocationListener(aMapLocationListener);
        mLocationClient.startLocation();
    }

    //定位监听器
    private AMapLocationListener aMapLocationListener=new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A fix is applied only when its error code is 0 and no city has been picked (islatuas
            // false). Otherwise the chosen city and blanked coordinates are kept.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    if (! islatuas) {
                        if (!TextUtils.isEmpty(amapLocation.getProvince())) {
                            // The last character of the province name is cut off, so "ABC" becomes
                            // "AB". The result is used as the area name. If the province is empty,
                            // the previous value is kept and shown again.
                            locationCurrentCity = amapLocation.getProvince().substring(0, amapLocation.getProvince().length() - 1);
                        }
                        longitude = String.valueOf(amapLocation.getLongitude());
                        latitude = String.valueOf(amapLocation.getLatitude());
                        if (!TextUtils.isEmpty(amapLocation.getCity())) {
                            // The city name, with its last character cut off the same way, is
                            // saved under "cityName" for other screens to read.
                            SPUtil.setString("cityName", amapLocation.getCity().substring(0, amapLocation.getCity().length() - 1));
                        }
                        dingweichengs.setText(locationCurrentCity);
                    }
                } else {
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
        // Address lookup must be on, or getProvince and getCity would be empty. The 10*1000
        // interval asks for a fix every 10 seconds while the client runs.
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setInterval(10*1000);
            mLocationOption.setKillProcess(true);
        }
        return mLocationOption;
    }

    //判断是否是后台返回定位
    private boolean islatuas = false;

    /**
     * Runs on first inflation and again from refreshUI on every resume, so the listeners below are
     * set again each time. The host must be Main_Activity, because its tab1 and back_to_top_btn
     * buttons are taken by a direct cast.
     */
    private void inintdate() {
        //在activity中获取
        Main_Activity mainActivity = (Main_Activity) getActivity();
        btn = mainActivity.tab1;
        back_to_top_btn = mainActivity.back_to_top_btn;
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("DATA");
        }
        clickEvent();
        inint();
        mGridViews.setFocusable(false);
        mGridViews.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridViewsv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridViewsv1.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Touching the pull-to-refresh area lets the parents of the horizontal strip, the points
        // grid and the pull-left layout intercept touches again, after a child may have blocked
        // this during a horizontal drag.
        mPullToRefreshView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrove.getParent().requestDisallowInterceptTouchEvent(false);
                mGridViewsv.getParent().requestDisallowInterceptTouchEvent(false);
                plrl.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        //查看更多
        lv_chakangengduo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (islatuas) {
                    latitude = "";
                    longitude = "";
                }
                Intent intent = new Intent(getActivity(), ChakanGengActivity.class);
                intent.putExtra("lat", ""+ latitude);
                intent.putExtra("lng", ""+ longitude);
                intent.putExtra("citys", locationCurrentCity);
                startActivity(intent);
            }
        });
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getWidth();
        final int height = wm.getDefaultDisplay().getHeight();
        //滚动接口
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView,
                                        int x, int y, int oldx, int oldy) {
                hegit = height * 3;
                y_hegiht = y;
                if (y > hegit) {
                    back_to_top_btn.setVisibility(View.VISIBLE);
                    btn.setVisibility(View.GONE);
                    btn.setChecked(true);
                    back_to_top_btn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            scrollView.smoothScrollTo(0, 0);
                        }
                    });
                } else {
                    back_to_top_btn.setVisibility(View.GONE);
                    btn.setVisibility(View.VISIBLE);
                }
            }
        });
        scrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrove.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        // Shows the last known area name, if any, when the view is set up again.
        if (locationCurrentCity != null) {
            dingweichengs.setText(locationCurrentCity);
        }
        if (islatuas) {
            latitude = "";
            longitude = "";
        }
    }

    /**
     * Rebinds the listeners and reloads page 1. Called from onResume and after a city is picked.
     */
    public void refreshUI() {

        inintdate();
        initDate();
    }
    /**
     * Applies the same back-to-top rule as the scroll listener to the current scroll position, for
     * callers outside a scroll event. It does nothing before the view has been inflated.
     */
    public void initBackToTop(){

        if (scrollView!=null) {
            int position = scrollView.getScrollY();

            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int height = wm.getDefaultDisplay().getHeight();
            hegit=height*3;
            if (position > hegit) {
                back_to_top_btn.setVisibility(View.VISIBLE);
                btn.setVisibility(View.GONE);
                btn.setChecked(true);
                back_to_top_btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scrollView.smoothScrollTo(0, 0);
                    }
                });

            }else {
                back_to_top_btn.setVisibility(View.GONE);
                btn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 刷新城市名称
     */
    public void refreshCityw(String city){
        // A null city is ignored. Otherwise the picked city becomes the area name, islatuas turns
        // on for good, which also stops later location fixes from replacing it, the coordinates
        // are blanked and the page reloads.
        if (city!=null){
            dingweichengs.setText(city); //显示
            locationCurrentCity=city;  //后台城市
            islatuas=true; //后台定位
            latitude = "";
            longitude = "";
            refreshUI();
        }
    }
    /**
     * 获取第一页数据
     */
    private String currentCity;  //判断是否属于当前城市
    /**
     * Loads page 1. Any cached JSON for the exact URL is posted first, so content shows at once.
     * Offline, the cached JSON is parsed here and the handler renders it. Online, MarketThread
     * fetches fresh data through the same handler.
     */
    public void initDate() {
        currentPage=1;
        Activity activity = getActivity();
        getActivity();
        SharedPreferences share = activity.getSharedPreferences("eltara",
                activity.MODE_PRIVATE);
        password = share.getString("password", "");
        // The stored password is sent as an MD5 hash. An empty stored value still gets hashed.
        String md5 = MD5Util.getMD5String(password);

        // A fixed default area name is used until location or the city picker supplies one.
        if (locationCurrentCity ==null){
            locationCurrentCity ="北京";
        }
        if (islatuas) {
            latitude="";
            longitude="";
        }
        // Both coordinates equal "0.0" when the SDK reports no real position. In that case lat and
        // lng are sent as a blank space, so the server falls back to the area name.
        if ("0.0".equals(latitude) && "0.0".equals(longitude)) {
            url  = Common.mallurl + "/mobile/appLogin.htm?userName="
                    + share.getString("userName", "") + "&password="
                    + md5 + "&type=app_home_page&newVersion=true&lat= "
                    + "&lng= " + "&areaName=" + locationCurrentCity;
        }else {
            url  = Common.mallurl + "/mobile/appLogin.htm?userName="
                    + share.getString("userName", "") + "&password="
                    + md5 + "&type=app_home_page&newVersion=true&lat="
                    + latitude + "&lng=" + longitude + "&areaName=" + locationCurrentCity;
        }
        String sharedPreferencesString= SharedPreferencesUtil.getStringData(getActivity(), url, "");
        // The cached message carries the JSON in obj. The handler parses it only when the network
        // is up, and otherwise relies on entity.
        if (!TextUtils.isEmpty(sharedPreferencesString)){
            Message msg = new Message();
            msg.what = 104091;
            msg.obj = sharedPreferencesString;
            handler.sendMessage(msg);
        }
        if (!NetWorkUtils.isNetworkConnected(getActivity())){
            SharedPreferencesUtil.saveStringData(getActivity(),url,sharedPreferencesString);
            String stringJson=sharedPreferencesString;
            // Offline, entity is filled here. The message below has no obj, because the handler
            // skips parsing when there is no network.
            entity = new Gson().fromJson(stringJson, Market_Entity.class);
            Message msg = new Message();
            msg.what = 104091;
            handler.sendMessage(msg);
        }
        else{
            // Null coordinates are sent as "", so before the first fix the request relies on the
            // area name alone.
            MarketThread marketThread = new MarketThread(handler,getActivity(), ""
                    + (latitude == null ? "" : latitude), "" + (longitude == null ? "" : longitude), locationCurrentCity);
            marketThread.start();
        }
    }

    public void clickEvent() {
        title.setText("优选商城");
        iv_mar.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. The score detail and on-sale images open their screens, and any other
     * id, including the carousel pager, does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_socre_detail_show:
                Intent intent = new Intent(getActivity(), ScoreDetailShowAcitvity.class);
                startActivity(intent);
                break;
            case R.id.ll_onSale_area:
                Intent i = new Intent(getActivity(), OnSaleAreaActivity.class);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * Wires the listeners that do not depend on data. The grid click handlers read list, entity
     * and info when clicked, so they always use the latest loaded page.
     */
    private void inint() {

        // Pulling the horizontal strip leftwards opens the full list with the same extras as the
        // "see more" link.
        plrl.setOnRefreshListener(new PullLeftToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //左右查看更多
                if (islatuas) {
                    latitude = "";
                    longitude = "";
                }
                Intent intent = new Intent(getActivity(), ChakanGengActivity.class);
                intent.putExtra("lat", ""+ latitude);
                intent.putExtra("lng", ""+ longitude);
                intent.putExtra("citys", locationCurrentCity);
                startActivity(intent);
            }
        });

        scoreDetail.setOnClickListener(this);
        onSaleArea.setOnClickListener(this);

        // 城市定位
        dingweichengs.setVisibility(View.VISIBLE);
        dingwei_jiantou.setVisibility(View.VISIBLE);
        dingwei_jiantou.setImageResource(R.mipmap.dingweijiantous);
        back_lin.setVisibility(View.VISIBLE);
        back_image.setVisibility(View.GONE);
        back_lin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started through the activity with request code 223, so the picked city goes to
                // the host activity's onActivityResult and not to this fragment.
                getActivity().startActivityForResult(new Intent(getActivity(), CityPickerActivity.class), 223);
            }
        });
        mGridViews
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View arg1,
                                            int position, long arg3) {
                        Intent intent = new Intent(getActivity(),
                                ShoppingDetailActivity.class);
                        intent.putExtra("code", 0);
                        // Passes the ad target of the last carousel item bound or clicked, which
                        // is null before any carousel item exists.
                        intent.putExtra("type", info != null ? info.getAd_tourl() : null);
                        intent.putExtra("id", "" + list.get(position).getId());
                        intent.putExtra("password", password);
                        startActivity(intent);
                        //商城添加统计事件
                        MobclickAgent.onEvent(getActivity(), "为你推荐商品id:" + list.get(position).getId());
                    }
                });
        //积分商品跳转的事件

        mGridViewsv
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View arg1,
                                            int position, long arg3) {
                        Intent intent = new Intent(getActivity(),
                                ShoppingDetailActivity.class);
                        intent.putExtra("code", 0);
                        intent.putExtra("type", info != null ? info.getAd_tourl() : null);
                        // Points-goods clicks index into the current entity, so they assume the
                        // grid and entity come from the same load.
                        intent.putExtra("id", "" + entity.getIntegralGoods().get(position).getId());
                        intent.putExtra("password", password);
                        startActivity(intent);
                        //商城添加统计事件
                        MobclickAgent.onEvent(getActivity(), "积分商品id:" + entity.getIntegralGoods().get(position).getId());
                    }
                });
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
    }

    /**
     * Called from onPause. It halts the carousel and resets the dot index so the next load starts
     * with dot 0 selected.
     */
    public void stopFresh() {
        if (iv_mar != null) {
            iv_mar.stopAutoScroll();
            previousPointEnale=0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                getActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Pull-down reload. initDate itself also resets the page to 1.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        currentPage=1;
        initDate();
    }

    /**
     * Requests the next recommendation page. For example, page 1 goes to 2 and, with no network,
     * back to 1, so the same page is asked for on the next try. The loading dialog is tied to the
     * thread.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (islatuas) {
            latitude="";
            longitude="";
        }
        currentPage++;
        if (NetWorkUtils.isNetworkConnected(getActivity())){
            Thread thread = new TuiJianThread(handler, currentPage+"", pageSize+"", (latitude == null ? "" : latitude), (longitude == null ? "" : longitude), locationCurrentCity);
            Common.showLoadding(getActivity(), thread);
            thread.start();
        }else {
            currentPage--;
            mPullToRefreshView.onFooterRefreshComplete();
            Common.toast(UILApplication.getInstance(),"未检测到可用网络");
        }
    }

    /**
     * Runs on the main thread, and every UI change from loading happens here. 104091 renders a
     * full page, 10121 appends a load-more page and 10122 reports a load-more error with obj as
     * its text.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 104091:
                    try {
                        Common.dismissLoadding();
                        // Online, the JSON in obj is cached under the current url and parsed.
                        // Offline, entity already holds the cached data parsed in initDate.
                        if (NetWorkUtils.isNetworkConnected(getActivity())){
                            SharedPreferencesUtil.saveStringData(getActivity(), url, msg.obj.toString());
                            String stringJson = msg.obj.toString();
                            entity=new Gson().fromJson(stringJson, Market_Entity.class);
                        }

                        mPullToRefreshView.onHeaderRefreshComplete();
                    // The scanner button appears only when the server sends showScanner "1". Its
                    // result comes back to this fragment under SCANNIN_GREQUEST_CODE.
                    if ("1".equals(entity.getShowScanner())) {
                        right_line.setVisibility(View.VISIBLE);
                        right_imge.setVisibility(View.VISIBLE);
                        right_imge.setImageResource(R.mipmap.scanner);
                        right_line.setEnabled(true);
                        right_line.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //扫一扫
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), MipcaActivityCapture.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("fuwuka", "1");
                                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
                            }
                        });
                    } else {
                        right_line.setVisibility(View.GONE);
                        right_imge.setVisibility(View.GONE);
                    }

                    int sizeCarousel = entity.getCarousel().size();
                    // Old dots are removed so a reload does not pile a new set on top of the
                    // previous one.
                    if (dotsLinearLayout.getChildCount() != 0) {
                        dotsLinearLayout.removeAllViews();
                    }
                    if (sizeCarousel != 0) {
                        iv_mar.startAutoScroll();
                        iv_mar1.startAutoScroll();
                        iv_mar.setInterval(2000);
                        iv_mar1.setInterval(2000);
                        // Both pagers auto-scroll every 2 seconds. The main pager stops again when
                        // there is fewer than 2 items, so a single image does not cycle.
                        if(entity.getCarousel().size()<2){
                            iv_mar.stopAutoScroll();
                        }
                        // One dot per carousel item, all disabled. Dot 0 is enabled after the
                        // adapters are set.
                        for (int i = 0; i < sizeCarousel; i++) {
                            dotsView = new ImageView(getActivity());
                            dotsView.setPadding(10, 5, 30, 25);
                            dotsView.setImageResource(R.drawable.point_background);
                            dotsView.setEnabled(false);
                            dotsLinearLayout.addView(dotsView);
                            dotsView = null;
                        }
                        iv_mar.setAdapter(new MaketAdapter(entity.getCarousel()));
                        iv_mar1.setAdapter(new MaketAdapter(entity.getCarousel()));
                        iv_mar.setOnPageChangeListener(new MyPageChangeListener());
                        dotsLinearLayout.getChildAt(0).setEnabled(true);
                    }

                        // Points goods fill two single-row grids inside horizontal scrolling. With
                        // no goods, the section and the "see more" link are hidden.
                        int size_integralGoods = entity.getIntegralGoods().size();
                        if(size_integralGoods!=0){
                            integralGoods.setVisibility(View.VISIBLE);
                            sizes = entity.getIntegralGoods().size();
                            mGridViewsv.setAdapter(new MaketsAdapterv(entity.getIntegralGoods()));
                            mGridViewsv1.setAdapter(new MaketsAdapterv(entity.getIntegralGoods()));
                            if (mGridViewsv != null) {
                                count = entity.getIntegralGoods().size();
                                DisplayMetrics dm = new DisplayMetrics();
                                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                                float density = dm.density;
                                // Each item gets a 160 dp column. For example, 5 items at density
                                // 2.0 give a 1600 px grid and 320 px columns. NO_STRETCH and a
                                // column count equal to the item count keep them on one row.
                                int gridviewWidth = (int) (count * (160) * density);
                                int itemWidth = (int) (160 * density);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                                mGridViewsv.setLayoutParams(params); // 重点
                                mGridViewsv.setColumnWidth(itemWidth); // 重点
                                mGridViewsv.setHorizontalSpacing(DensityUtils.dp2px(getActivity(), 5)); // 间距
                                mGridViewsv.setStretchMode(GridView.NO_STRETCH);
                                mGridViewsv.setNumColumns(count);
                                mGridViewsv1.setLayoutParams(params); // 重点
                                mGridViewsv1.setColumnWidth(itemWidth); // 重点
                                mGridViewsv1.setHorizontalSpacing(DensityUtils.dp2px(getActivity(), 5)); // 间距
                                mGridViewsv1.setStretchMode(GridView.NO_STRETCH);
                                mGridViewsv1.setNumColumns(count);
                            }
                        }else{
                            integralGoods.setVisibility(View.GONE);
                            mGridViewsv.setVisibility(View.GONE);
                            mGridViewsv1.setVisibility(View.GONE);
                            lv_chakangengduo.setVisibility(View.GONE);
                        }

                        int sizeOptimizeGoods = entity.getOptimizeGoods().size();
                        final List<Market_Entity.OptimizeGoodsBean> addList = entity.getOptimizeGoods();
                        // Page 1 replaces the recommendation list. A new adapter over the same
                        // list is set on each full load.
                        list.clear();

                        if (sizeOptimizeGoods == 0) {
                            tv_prefer.setVisibility(View.GONE);
                            mGridViews.setVisibility(View.GONE);
                        } else {
                            adapter = new TuiJIanAdapter(getActivity(), list);
                            mGridViews.setAdapter(adapter);
                            tv_prefer.setVisibility(View.VISIBLE);
                            mGridViews.setVisibility(View.VISIBLE);
                            if (addList.size() < pageSize) {
                                list.addAll(addList);
                                adapter.notifyDataSetChanged();
                            } else {
                                list.addAll(addList);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        scrollView.smoothScrollTo(0, 0);
                        // The footer is removed and added back, so load-more works again after an
                        // earlier short page removed it.
                        mPullToRefreshView.removeFooter();
                        mPullToRefreshView.addFooterView();
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }

                // Appends a load-more page to the list that the current adapter shows. A page
                // shorter than pageSize, for example 7 of 20, removes the footer because no more
                // pages remain.
                case 10121:
                    try {
                        Common.dismissLoadding();
                        mPullToRefreshView.onFooterRefreshComplete();
                        List<Market_Entity.OptimizeGoodsBean> addList =  (List<Market_Entity.OptimizeGoodsBean>) msg.obj;
                        if (addList.size() < pageSize) {
                            mPullToRefreshView.removeFooter();
                            list.addAll(addList);
                            adapter.notifyDataSetChanged();
                        } else {
                            list.addAll(addList);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                // Ends the footer spinner and loading dialog, then shows the error text carried in
                // obj.
                case 10122:
                    mPullToRefreshView.onFooterRefreshComplete();
                    Common.dismissLoadding();
                    Common.toast(UILApplication.getInstance(),msg.obj.toString());
                    break;
            }
        }
    };
    /**
     * Injected by field annotation like the fields above, so declaring it after its first use
     * makes no difference.
     */
    @ViewInject(R.id.plrl)
    private PullLeftToRefreshLayout plrl;
    @ViewInject(R.id.lv_chakangengduo)
    private LinearLayout lv_chakangengduo;

    /**
     * Keeps the dot indicator in step with the endless carousel by mapping the raw page position
     * to an item index.
     */
    private class MyPageChangeListener implements OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageSelected(int position) {
            try {
                int newPostion = 0;
                if (entity != null && entity.getCarousel().size() != 0
                        && dotsLinearLayout.getChildAt(previousPointEnale) != null
                        && dotsLinearLayout.getChildAt(newPostion) != null) {
                    // For example, with 3 images, raw position 7 maps to dot 1. The previous dot
                    // is disabled and this one enabled.
                    newPostion = position % entity.getCarousel().size();
                    dotsLinearLayout.getChildAt(previousPointEnale)
                            .setEnabled(false);
                    dotsLinearLayout.getChildAt(newPostion).setEnabled(true);
                    previousPointEnale = newPostion;
                }else{
                    // When there are no carousel items or no matching dots, the tracked dot falls
                    // back to 0.
                    previousPointEnale=newPostion;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Endless carousel adapter. It reports Integer.MAX_VALUE pages and maps each page to an item
     * by position modulo size. For example, position 1000 with 3 images shows item 1.
     */
    public class MaketAdapter extends PagerAdapter {
        private List<Market_Entity.CarouselBean> carousel;

        public MaketAdapter(List<Market_Entity.CarouselBean> carousel) {
            this.carousel = carousel;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are identified by the inflated layout itself, which is what instantiateItem
            // returns.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            //返回一个可以用来加载图片的操控视图
            View imageLayout = LayoutInflater.from(getActivity()).inflate(R.layout.item_imageview_viewpage, view, false);
            final ImageView img = (ImageView) imageLayout.findViewById(R.id.viewpage_imgeview_id);
            if (carousel != null && carousel.size() > 0) {
                info = new Market_Entity.CarouselBean();
                // Writes the fragment-level info field, which the grid click handlers also read.
                info = carousel.get(position % carousel.size());
                if(!info.getAd_url().equals(img.getTag())){
                    Glide.with(getActivity()).load(info.getAd_url()).into(img);
                    img.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            info = carousel.get(position % carousel.size());
                            // Ads with no target are not clickable. The invitation path opens the
                            // invite screen, and any other target opens the web view with code 1.
                            if (info.getAd_tourl() != null&&!info.getAd_tourl().equals("")) {
                                if (info.getAd_tourl().contains("/invitate/sumInvitation.html")) {
                                    //跳转到邀请人数
                                    startActivity(new Intent(getActivity(), InventActivity.class).putExtra("inventHtml", "/invitate/sumInvitation.html"));
                                } else {
                                    Intent intent = new Intent(getActivity(), Market_WebView_Activity.class);
                                    intent.putExtra("code", 1);
                                    intent.putExtra("type", info.getAd_tourl());
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                }
            } else {
                // With no carousel data, a bundled placeholder image is shown with no click
                // action.
                Glide.with(getActivity()).load(R.mipmap.market).into(img);
                img.setOnClickListener(null);
            }
            ((ViewPager) view).addView(imageLayout);
            return imageLayout;
        }

        /**
         * Removes the page view, since every instantiateItem call inflates a fresh layout.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Every resume rebinds the listeners and reloads page 1, so returning from another screen
     * always fetches fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (islatuas) {
            latitude = "";
            longitude = "";
        }
        refreshUI();
        // The guide dialog shows only once, for users not flagged "isNewer". firstResum is saved
        // before the dialog opens, so it never shows again. Otherwise the main layout is made
        // visible.
        if (!SPUtil.getBoolean("isNewer", false) && !SPUtil.getBoolean("firstResum", false)) {
            guideNew.setVisibility(View.VISIBLE);
            SPUtil.setBoolean("firstResum", true);
            new DialogView(getActivity(), mRelativeLayout, guideNew).show();
        } else {
            mRelativeLayout.setVisibility(View.VISIBLE);
        }
        // Page tracking for analytics starts here and is ended in onPause.
        MobclickAgent.onPageStart("商城");
        MobclickAgent.onResume(getActivity());
    }

    /**
     * Stops the carousel while the fragment is hidden, then closes the analytics page session
     * opened in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopFresh();
        MobclickAgent.onPageEnd("商城");
        MobclickAgent.onPause(getActivity());
    }


    /**
     * Adapter for the points-goods grids. It inflates a fresh item view on every call, with no
     * view reuse, and keeps the last bound item in its fields.
     */
    public class MaketsAdapterv extends BaseAdapter {
        private List<Market_Entity.IntegralGoodsBean> goods;
        private Market_Entity.IntegralGoodsBean info;
        private TextView tv_jiage;
        private TextView shangpin_name;
        private TextView score_num;
        public MaketsAdapterv(List<Market_Entity.IntegralGoodsBean> goods) {
            this.goods = goods;
        }
        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public Object getItem(int position) {
            return goods.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_imageview, null);
            ImageView img = (ImageView) view.findViewById(R.id.viewpage_imgeview_id);
            info = goods.get(position);
            tv_jiage = (TextView) view.findViewById(R.id.tv_jiage);
            shangpin_name = (TextView) view.findViewById(R.id.shangpin_name);
            score_num = (TextView) view.findViewById(R.id.score_num);

            tv_jiage.setText("¥" +info.getPrice());
            shangpin_name.setText(info.getName());
            // The reward line is filled only when the item has integral entries, and only the
            // first entry is used.
            if (info.getIntegral() != null && info.getIntegral().size()>0) {
                score_num.setText("返" + info.getIntegral().get(0).getScoreNum() + "" + info.getIntegral().get(0).getScore());
            }
            // Images load through Glide with a bundled placeholder shown until the image arrives.
            Glide.with(getActivity()).load(info.getImgUrl().toString()).placeholder(R.mipmap.market3).fitCenter().into(img);

            getActivity().getResources().getDisplayMetrics();
            return view;
        }
    }

}
