/*
 * Drives a two-tab home market screen: a shop tab (mRelativeLayout with mPullToRefreshView) and a
 * data tab (dataContain with dataFresh), switched by onClick on llShop and llData. Worker threads
 * (MarketThread, TuiJianThread, DataGoodsThread) receive the shared handler and post results back
 * by message code, and handleMessage parses them into the field lists that the adapters were bound
 * to in inintdate. An AMap location client fills latitude, longitude and locationCurrentCity until
 * the user picks a city by hand, after which islatuas makes every request send blank coordinates.
 * The lifecycle order matters: onCreateView inflates and injects once, onStart starts permissions
 * and location, and onResume calls initClick, which re-selects the saved tab and so reloads its
 * data. The shop page response is cached in SharedPreferences under its full request URL and
 * replayed before each network fetch.
 */
package com.eltara.mvp.contract.homepageContract.view.fragment;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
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
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.citypicker.CityPickerActivity;
import com.eltara.marqueeview.MarqueeView;
import com.eltara.mvp.contract.homepageContract.model.DataGoodsEntity;
import com.eltara.mvp.contract.homepageContract.model.Market_Entity;
import com.eltara.mvp.contract.homepageContract.view.activity.DataActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.InventActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity;
import com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity;
import com.eltara.mvp.contract.homepageContract.view.activity.OnSaleAreaActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.ScoreDetailShowAcitvity;
import com.eltara.mvp.contract.homepageContract.view.activity.SerachActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.ServiceFloorItemDetailActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.ShoppingDetailActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.VideoActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.WebViewCommonActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.MipcaCaptureActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.SeeMoreActivity;
import com.eltara.mvp.contract.meContract.view.activity.LoginActivity;
import com.eltara.mvp.muhedakit.adapter.AllowanceShopsAdapter;
import com.eltara.mvp.muhedakit.adapter.DataGoodsAdapter;
import com.eltara.mvp.muhedakit.adapter.DataGoodsGridAdapter;
import com.eltara.mvp.muhedakit.adapter.ServiceFloorAdapter;
import com.eltara.mvp.muhedakit.adapter.TuiJIanAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.DialogUtil;
import com.eltara.mvp.muhedakit.util.GpsUtils;
import com.eltara.mvp.muhedakit.util.IntentToActivity;
import com.eltara.mvp.muhedakit.util.MD5Util;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.RandomValue;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.SharedPreferencesUtil;
import com.eltara.mvp.muhedakit.util.ShowToast;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.thread.DataGoodsThread;
import com.eltara.thread.MarketThread;
import com.eltara.thread.TuiJianThread;
import com.eltara.view.AutoScrollViewPager;
import com.eltara.view.DialogView;
import com.eltara.view.MyGrid;
import com.eltara.view.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.util.TextUtils;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Serves as the click listener for most views and as the header and footer listener for both
 * pull-to-refresh views, so each callback first works out which tab is active from the underline
 * visibility or mPageType.
 */
public class Market_Fragment extends Fragment implements
        OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    /**
     * Queried by popUp only when a user is logged in; a response whose code is "200" shows a
     * dialog.
     */
    private static final String POP_URL=Common.url + "/api/AssetAccount/queryNeedPopUp.html";
    /**
     * Kept across onCreateView calls so the layout is inflated, injected and wired only once per
     * fragment instance.
     */
    private View view;
    @ViewInject(R.id.iv_frag_mar)
    private AutoScrollViewPager iv_mar;          //首页轮播图
    /**
     * Assigned only in guidePageShow, so it is null otherwise; the handler checks for null before
     * using it.
     */
    private AutoScrollViewPager iv_mar1;
    @ViewInject(R.id.mqv_lin)
    private LinearLayout mqv_lin;               //首页滚动信息栏
    @ViewInject(R.id.tv_market_scrollstate)
    private TextView tv_market_scrollstate;      //轮播图指示
    /**
     * Denominator of the shop banner indicator text, read by MyPageChangeListener.
     */
    private int scroll_pagecount;                // 轮播图个数
    /**
     * The banner bean last bound or clicked in MaketAdapter; item clicks read its target URL as
     * the "type" extra and send an empty string while it is still null.
     */
    private Market_Entity.CarouselBean info;
    @ViewInject(R.id.rl_service_area)
    private RelativeLayout mServiceArea;
    @ViewInject(R.id.rv_service_floor)
    private RecyclerView mServiceFloor;
    @ViewInject(R.id.iv_car_check)
    private ImageView mCarCheck;
    @ViewInject(R.id.scrollview)
    private NestedScrollView scrollView;
    @ViewInject(R.id.title_text)
    private TextView title;                      //标题
    @ViewInject(R.id.dingweichengs)
    private TextView dingweichengs;              //城市
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.back_image)
    private ImageView back_image;
    /**
     * Page size sent to TuiJianThread; a returned page shorter than this marks the last page in
     * the 10121 branch.
     */
    private int pageSize = 20;                  //分页加载个数
    /**
     * Reset to 1 by initDate and by the shop header refresh, and incremented before each shop
     * footer load, so the first load-more asks for page 2.
     */
    private int currentPage = 1;                // 当前页初始化为1
    /**
     * Backing list of TuiJIanAdapter; it is cleared on each full shop response and appended to on
     * each 10121 page, so grid positions index straight into it.
     */
    private List<Market_Entity.OptimizeGoodsBean> list = new ArrayList<>();
    @ViewInject(R.id.market_gv)
    private GridView mGridViews;
    @ViewInject(R.id.mqv_space)
    private View mqv_space;
    @ViewInject(R.id.mqv_message)
    private MarqueeView mqv_message;
    /**
     * Marquee lines; they are loaded only while the list is empty, and a data-tab pull-down clears
     * the list so it is refilled.
     */
    private List<String> mMessageList = new ArrayList<>();
    @ViewInject(R.id.dingwei_jiantou)
    private ImageView dingwei_jiantou;
    @ViewInject(R.id.serach_imges)
    private ImageView serach_imge;
    @ViewInject(R.id.serach_line)
    private RelativeLayout serach_line;
    /**
     * Shared by both pager listeners as the zero-based selected banner, and reset to 0 on tab
     * switches and in stopFresh.
     */
    private int previousPointEnale = 0;  // 上一次被选中的索引
    @ViewInject(R.id.right_lines)
    private LinearLayout right_line;
    @ViewInject(R.id.right_imges)
    private ImageView right_imge;
    /**
     * Built in initDate; it is both the shop request description and the SharedPreferences key for
     * that response's cached JSON.
     */
    private String url;
    /**
     * Read from SPUtil in initDate and passed as an extra from the data grid and shop grid clicks.
     */
    private String password;
    @ViewInject(R.id.tv_market_prefe)
    private TextView tv_prefer;                  //为你推荐
    @ViewInject(R.id.main_pull_refresh_view)
    private PullToRefreshView mPullToRefreshView;
    /**
     * Recreated in the 104091 branch only when there are recommended goods; the 10121 branch
     * relies on it, and any exception there is caught.
     */
    private TuiJIanAdapter adapter;
    @ViewInject(R.id.rel)
    private RelativeLayout mRelativeLayout;
    /**
     * Data-tab banner count, used as the modulus and denominator in MyPageChangeListener2.
     */
    private int mSizse;
    private int sizes;
    /**
     * Last parsed shop response; when offline the 104091 branch does not reparse and uses whatever
     * initDate last stored here.
     */
    private Market_Entity entity;
    private int count;
    @ViewInject(R.id.ll_real_date)
    private LinearLayout realData;
    @ViewInject(R.id.iv_car_due)
    private ImageView iv_car_due;
    @ViewInject(R.id.iv_trame_consume)
    private ImageView iv_trame_consume;
    @ViewInject(R.id.iv_drive_behavior)
    private ImageView iv_drive_behavior;
    @ViewInject(R.id.iv_auto_message)
    private ImageView iv_auto_message;
    @ViewInject(R.id.iv_lubo)
    private ImageView iv_lubo;
    @ViewInject(R.id.ll_socre_detail_show)
    private ImageView scoreDetail;
    @ViewInject(R.id.ll_onSale_area)
    private ImageView onSaleArea;
    @ViewInject(R.id.lv_chakangengduo)
    private TextView lv_chakangengduo;           //查看更多
    @ViewInject(R.id.ll_markert_integ)
    private RelativeLayout integralGoods;
    @ViewInject(R.id.rv_allowance_shops)
    private RecyclerView mAllowancesShops;
    /**
     * Assigned only in guidePageShow.
     */
    private RecyclerView mAllowancesShopsCopy;
    private AllowanceShopsAdapter mAllowanceShopsAdapter;
    private List<Market_Entity.IntegralGoodsBean> mGoodsList = new ArrayList<>();
    @ViewInject(R.id.ll_data)
    private LinearLayout llData;
    @ViewInject(R.id.ll_shop)
    private LinearLayout llShop;
    @ViewInject(R.id.tv_data_text)
    private TextView dataText;
    @ViewInject(R.id.tv_shop_text)
    private TextView shopText;
    @ViewInject(R.id.view_back_data)
    private View dataBack;
    @ViewInject(R.id.view_back_shop)
    private View shopBack;
    @ViewInject(R.id.rel_data)
    private RelativeLayout dataContain;
    @ViewInject(R.id.ptr_view_data)
    private PullToRefreshView dataFresh;
    @ViewInject(R.id.asvp_view)
    private AutoScrollViewPager dataBanner;
    @ViewInject(R.id.tv_market_scrollstate_data)
    private TextView dataBannerNum;
    @ViewInject(R.id.market_gv_data)
    private MyGrid dataGrid;
    @ViewInject(R.id.ll_socre_detail_show_data)
    private ImageView dataScore;
    @ViewInject(R.id.ll_onSale_area_data)
    private ImageView dataCase;
    /**
     * Both data-tab adapters wrap the two lists below by reference, so the 65 branch edits the
     * lists in place and then notifies.
     */
    private DataGoodsAdapter mDataGoodsAdapter;
    private DataGoodsGridAdapter mDataGoodsGridAdapter;
    private List<DataGoodsEntity.CarouselBean> dataGoodsList = new ArrayList<>();
    private List<DataGoodsEntity.DataGoodsListBean> mDataGoodsListBeans = new ArrayList<>();
    /**
     * Last scrollY seen by the scroll listener; hegit holds the back-to-top threshold of three
     * screen heights.
     */
    private int y_hegiht;
    private int hegit;
    /**
     * The host's first tab button and back-to-top button, taken from Main_Activity in inintdate;
     * the scroll handlers swap their visibility.
     */
    private RadioButton btn;
    private RadioButton back_to_top_btn;

    /**
     * Passed to DialogView in onResume; only guidePageShow assigns it, so it is null otherwise.
     */
    private LinearLayout guideNew;

    /**
     * Created lazily by initGaoDeLocation and released in onDestroy.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Null until the first fix; set to "" after a manual city choice. Because callers build extras
     * with "" + latitude, a null value is sent as the text "null".
     */
    public String longitude = null;//用户当前位置的经度
    public String latitude = null;//用户当前位置的纬度
    private String location_name = null;
    private String citys;
    private String currentCity;//当前城市
    /**
     * Once true, the location listener stops overwriting the city and coordinates, and each
     * request path blanks latitude and longitude.
     */
    private boolean islatuas = false;   // 是否已手动选择城市
    /**
     * Chosen by the location fix or by refreshCityw; initDate falls back to a fixed default city
     * when it is still null.
     */
    public String locationCurrentCity;  // 重新定位下的城市
    /**
     * Used as the scanner's startActivityForResult code and also as the request code of the second
     * permission request in initPermisson.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;     //请求码
    /**
     * 0x45 is 69; it is the only request code that onRequestPermissionsResult acts on.
     */
    private static final int LOCATION_REQUEST_CODE_PERMISSION = 0x45;  //定位请求码
    /**
     * Worker threads post here so that all view changes happen in handleMessage. 104091 carries a
     * full shop page, 10121 and 10122 a recommended page or its error text, 65 a data-tab page and
     * 104042 a data-tab error text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Full shop page, posted by initDate (cached or offline replay) and by
                // MarketThread.
                case 104091:            // 商城解析json
                    try {
                        CommonUtil.dismissLoadding();
                        // When online the JSON is saved under url and parsed into entity; a cache
                        // replay while online therefore re-saves and reparses the same text.
                        if (NetWorkUtils.isNetworkConnected(getActivity())) {
                            SharedPreferencesUtil.saveStringData(getActivity(),url,((JSONObject) msg.obj).toString());
                            String str = ((JSONObject) msg.obj).toString();
                            entity = new Gson().fromJson(str, Market_Entity.class);
                        }
                        // Hidden first so the service area shows only when the response flag is
                        // set.
                        mServiceArea.setVisibility(View.GONE);
                        if (entity.isShowFlag()){mServiceArea.setVisibility(View.VISIBLE);}

                        // A missing diagnosis flag is treated as "0", which hides the car check
                        // entry.
                        if (entity.getisOpenDiagnosisFlag()==null) {
                            entity.setisOpenDiagnosisFlag("0");
                        }
                        if ("0".equals(entity.getisOpenDiagnosisFlag())) {
                            mCarCheck.setVisibility(View.GONE);
                        } else {
                            mCarCheck.setVisibility(View.VISIBLE);
                        }
                        // Floors render only when the list is present; an empty list hides the
                        // floor view inside showServiceFloor.
                        if (entity.getFloorList()!=null){
                            showServiceFloor(entity.getFloorList());
                        }
                        mPullToRefreshView.onHeaderRefreshComplete();
                        // Re-registered on every parse so the search screen gets the coordinates
                        // and city current at click time.
                        serach_imge.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent=new Intent(getActivity(), SerachActivity.class);
                                intent.putExtra("lat",""+latitude);
                                intent.putExtra("lng",""+longitude);
                                intent.putExtra("areaName",""+locationCurrentCity);
                                startActivity(intent);
                            }
                        });
                        // The banner count sets the indicator; with 3 images it reads "1/3".
                        final int carousel = entity.getCarousel().size();           // 轮播图图片张数
                        scroll_pagecount = carousel;
                        if (carousel != 0) {
                            tv_market_scrollstate.setText(1 + "/" + carousel);
                            // Auto-scroll runs every 2000 ms; the single-image check below stops
                            // only iv_mar.
                            iv_mar.startAutoScroll();
                            iv_mar.setInterval(2000);
                            if (iv_mar1 != null) {
                                iv_mar1.startAutoScroll();
                                iv_mar1.setInterval(2000);
                            }
                            if (entity.getCarousel().size() < 2) {
                                iv_mar.stopAutoScroll();
                            }
                            // A new adapter is built on each response; it reports
                            // Integer.MAX_VALUE pages, so MyPageChangeListener maps positions back
                            // with a modulus.
                            iv_mar.setAdapter(new MaketAdapter(entity.getCarousel())); 	// 设置商城视图页适配器
                            if (iv_mar1!=null){iv_mar1.setAdapter(new MaketAdapter(entity.getCarousel()));}
                            iv_mar.setOnPageChangeListener(new MyPageChangeListener());
                        }
                        /** 两个APP好礼 展示 */
                        int goods = entity.getIntegralGoods().size();
                        // The integral goods list is replaced in place so the adapter, which holds
                        // mGoodsList, sees the new items; with no goods, the section and its "see
                        // more" link are hidden.
                        if (goods != 0) {
                            integralGoods.setVisibility(View.VISIBLE);
                            if (!mGoodsList.isEmpty()) {
                                mGoodsList.clear();
                            }
                            mGoodsList.addAll(entity.getIntegralGoods());
                            mAllowanceShopsAdapter.notifyDataSetChanged();
                        } else {
                            integralGoods.setVisibility(View.GONE);
                            mAllowancesShops.setVisibility(View.GONE);
                            lv_chakangengduo.setVisibility(View.GONE);
                        }
                         /** 为你推荐 */
                        int optimizeGoods = entity.getOptimizeGoods().size();               // 二级列表商品数量
                        // The list is cleared before refilling so a pull-down refresh does not
                        // duplicate the first page.
                        final List<Market_Entity.OptimizeGoodsBean> addList = entity.getOptimizeGoods();      // 获取二级列表返回的数据
                        list.clear();
                        if (optimizeGoods == 0) {
                            tv_prefer.setVisibility(View.GONE);
                            mGridViews.setVisibility(View.GONE);
                        } else {
                            // A fresh adapter is bound over the same list so the grid is redrawn
                            // from position 0.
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
                        // The footer is removed and added back so load-more works again after a
                        // short page in the 10121 branch removed it.
                        mPullToRefreshView.removeFooter();
                        mPullToRefreshView.addFooterView();
                    } catch (Exception e) {
                        e.printStackTrace();
                        mPullToRefreshView.onHeaderRefreshComplete();
                        CommonUtil.toast(UILApplication.getContext(), "数据异常");
                    }
                    break;
                case 104042:
                    // Data-tab failure: stops both refresh animations and shows the text carried
                    // in msg.obj.
                    dataFresh.onHeaderRefreshComplete();
                    dataFresh.onFooterRefreshComplete();
                    CommonUtil.toast(UILApplication.getContext(), msg.obj.toString());
                    break;
                case 10121:
                    try {
                        // Next recommended page from TuiJianThread. A page shorter than pageSize,
                        // for example 7 items against 20, is treated as the last one, so the
                        // footer is removed to stop further loads.
                        CommonUtil.dismissLoadding();
                        /** 停止刷新 */
                        mPullToRefreshView.onFooterRefreshComplete();
                        /** 零时存放返回的二级列表数据 */
                        List<Market_Entity.OptimizeGoodsBean> addList = (List<Market_Entity.OptimizeGoodsBean>) msg.obj;
                        if (addList.size() < pageSize) {
                            mPullToRefreshView.removeFooter();
                            list.addAll(addList);
                            adapter.notifyDataSetChanged();
                        } else {
                            list.addAll(addList);
                            adapter.notifyDataSetChanged();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 10122:
                    /** 停止刷新 */
                    mPullToRefreshView.onFooterRefreshComplete();
                    // Recommended page failure: ends the footer animation, closes the loading
                    // dialog and shows the error text.
                    CommonUtil.dismissLoadding();
                    CommonUtil.toast(UILApplication.getContext(), msg.obj.toString());
                    break;
                case 65:
                     /** 数据商城型 */
                    try {
                        // Data-tab page from DataGoodsThread; the marquee row is shown whenever a
                        // page arrives.
                        mqv_space.setVisibility(View.VISIBLE);
                        mqv_lin.setVisibility(View.VISIBLE);
                        // isRefresh is set by a data-tab pull-down; it stops the marquee and
                        // empties its list so the check below refills it.
                        if (isRefresh) {
                            isRefresh = false;
                            mqv_message.stopFlipping();
                            mMessageList.clear();
                        }
                        /** 设置滚动信息栏信息 */
                        if (mMessageList.size() <= 0) {
                            // Filling only an empty list keeps load-more pages from restarting the
                            // marquee.
                            mMessageList.addAll(RandomValue.getList());
                            mqv_message.startWithList(mMessageList);
                        }
                        /** 停止刷新 */
                        dataFresh.onHeaderRefreshComplete();
                        // Both animations are ended because this message answers either a
                        // pull-down or a load-more.
                        dataFresh.onFooterRefreshComplete();
                        /** 零食存放解析返回的一级列表数据 */
                        DataGoodsEntity mDataGoodsEntity = (DataGoodsEntity) msg.obj;
                        /** 轮播图数量与指示设置*/
                        mSizse = mDataGoodsEntity.getCarousel().size();
                        // Stored for MyPageChangeListener2; one image starts and then stops
                        // auto-scroll, so only counts of 2 or more keep rotating.
                        if (mSizse != 0) {
                            dataBannerNum.setText("1" + "/" + mSizse);
                            dataBanner.startAutoScroll();
                            dataBanner.setInterval(2000);
                            if (mSizse<2){
                                dataBanner.stopAutoScroll();
                            }
                        }
                        /** 一级列表轮播图商品数据设置 */
                        if (!mDataGoodsEntity.getCarousel().isEmpty()) {
                            // An empty banner list in the response leaves the previous banners in
                            // place.
                            dataGoodsList.clear();
                            dataGoodsList.addAll(mDataGoodsEntity.getCarousel());
                        }
                        /** 一级列表格子商品数据设置 */
                        if (!mDataGoodsEntity.getDataGoodsList().isEmpty()) {
                            // Page 1 replaces the grid and later pages append to it; an empty page
                            // leaves the grid unchanged.
                            if (mDataPageNo <= 1) {
                                mDataGoodsListBeans.clear();
                            }
                            mDataGoodsListBeans.addAll(mDataGoodsEntity.getDataGoodsList());
                        }
                        // Both adapters are notified because their lists were edited in place
                        // above.
                        mDataGoodsAdapter.notifyDataSetChanged();
                        mDataGoodsGridAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Renders the service floors in a list that refuses vertical scrolling, so the outer
     * NestedScrollView does the scrolling; a new adapter and click handlers are attached on each
     * call.
     */
    private void showServiceFloor(List<Market_Entity.FloorListBean> floorList) {
        if (floorList.size()==0){
            mServiceFloor.setVisibility(View.GONE);
        }else{
            LinearLayoutManager mManager=new LinearLayoutManager(getActivity()){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mServiceFloor.setLayoutManager(mManager);
            ServiceFloorAdapter mServiceFloorAdapter=new ServiceFloorAdapter(getActivity(),floorList);
            mServiceFloor.setAdapter(mServiceFloorAdapter);
            // The position from a big-image click is sent under the "floorId" key.
            mServiceFloorAdapter.setIFloorBigImgClick(new ServiceFloorAdapter.IFloorBigImgClick() {
                @Override
                public void onBigImageClick(int pos) {
                    Intent mIntent=new Intent(getActivity(), ServiceFloorItemDetailActivity.class);
                    mIntent.putExtra("floorId", pos);
                    startActivity(mIntent);
                }
            });
            // When isEnd is set the floor detail opens with floorId; otherwise the goods detail
            // opens for the item at floorList[firstPos].goodsList[secondPos], with its id as a
            // string.
            mServiceFloorAdapter.setIFloorFirstListener(new ServiceFloorAdapter.IFloorFirstListener() {
                @Override
                public void onFirstFloorClick(int firstPos, int secondPos,boolean isEnd,int floorId) {
                    if (isEnd){
                        Intent mIntent=new Intent(getActivity(), ServiceFloorItemDetailActivity.class);
                        mIntent.putExtra("floorId", floorId);
                        startActivity(mIntent);
                    }else{
                        Intent intent=new Intent(getActivity(), ShoppingDetailActivity.class);
                        intent.putExtra("id",String.valueOf(floorList.get(firstPos).getGoodsList().get(secondPos).getId()));
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Returns the SHA-1 digest of the app's first signing certificate as uppercase hex pairs
     * joined by colons, for example bytes 0x0A and 0xFF give "0A:FF". It returns null if the
     * package lookup or the digest algorithm fails.
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Pads single-digit bytes, so 0x0A gives "A" and becomes "0A".
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon left by the last loop pass.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Runs on every view creation; the SPUtil writes below always reset the default tab to data
     * and clear the stored coordinates before any new fix.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        SPUtil.setBoolean("isData", true);
        SPUtil.setString("mmlongitude", "");
        SPUtil.setString("mmlatitude", "");
        // Injection, listener setup, the GPS prompt and the popup check happen only on the first
        // inflation; later calls return the cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_market_1, null);
            x.view().inject(this, view);  //绑定框架
            inintdate();
            scrollView.smoothScrollTo(0, 0);
            GpsUtils.initGPS(getActivity()); // 开启GPS
            // The popup check needs the logged-in user's uuid.
            if(Common.user!=null){
                popUp( POP_URL,Common.user.getUuid());
            }
        }
        return view;
    }

    /**
     * On API 23 and above, location starts only through the runtime permission path; below it
     * starts at once. This runs on every start, so startLocation is called again each time.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT>=23){
            initPermisson();
        }else{
            initGaoDeLocation();
        }
        Log.e("sHA1","sHA1:"+sHA1(getActivity()));
    }

    /**
     * Location starts only when both coarse and fine checks return 0, the value of
     * PERMISSION_GRANTED. Otherwise two requests go out, under the location code and the scanner
     * code, the second also asking for storage.
     */
    private void initPermisson() {
        int flag= ActivityCompat.checkSelfPermission(getActivity(),android.Manifest.permission.ACCESS_COARSE_LOCATION);
        int flag1= ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (flag==0&&flag1==0){
            initGaoDeLocation();
        }else{
            ActivityCompat.requestPermissions(getActivity(),new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,android.Manifest.permission.ACCESS_FINE_LOCATION},LOCATION_REQUEST_CODE_PERMISSION);
            ActivityCompat.requestPermissions(getActivity(),new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},SCANNIN_GREQUEST_CODE);
        }

    }

    /**
     * Acts only on the location code and reads only the first result; an empty result array is
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length==0){
            return;
        }
        if (LOCATION_REQUEST_CODE_PERMISSION==requestCode){
             switch (grantResults[0]){
                 case PackageManager.PERMISSION_DENIED:
                     // The rationale check separates a first denial, which asks again, from a
                     // denial the user made permanent, which only shows a toast.
                     boolean isSecondRequest=ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION);
                     if (isSecondRequest){
                         ActivityCompat.requestPermissions(getActivity(),new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,android.Manifest.permission.ACCESS_FINE_LOCATION},LOCATION_REQUEST_CODE_PERMISSION);
                     }else{
                         Toast.makeText(getActivity(),"定位权限被禁用，请在权限管理修改",Toast.LENGTH_SHORT).show();
                     }
                     break;
                     case PackageManager.PERMISSION_GRANTED:
                         initGaoDeLocation();
                         break;
             }
        }
    }

    /**
     * Stops the marquee only while its row is visible; onResume restarts it under the same check.
     */
    @Override
    public void onStop() {
        if (mqv_lin.getVisibility() == View.VISIBLE) {
            mqv_message.stopFlipping();
        }
        super.onStop();
    }

    /**
     * Releases the location client so a later initGaoDeLocation builds a new one.
     */
    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    private void initGaoDeLocation() {
        /** 拿出application中的context */
        Context context = UILApplication.getInstance().getContext();

        // The application context keeps the client from holding the fragment's activity; the
        // client and its listener are set up once, then startLocation runs on every call.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(context);
            mLocationClient.setLocationOption(getAMapDefaultLocationOption());
            mLocationClient.setLocationListener(aMapLocationListener);
        }
        mLocationClient.startLocation();
    }

    /**
     * Built once and reused: high-accuracy mode, address lookup on (the listener needs the city
     * name) and a 10000 ms interval.
     */
    public AMapLocationClientOption getAMapDefaultLocationOption() {
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
            mLocationOption.setNeedAddress(true);
            mLocationOption.setInterval(10000);//设置定位间隔
            mLocationOption.setKillProcess(true);

        }
        return mLocationOption;
    }

    /**
     * A result counts only when its error code is 0; other codes are logged with the library's
     * error text.
     */
    private AMapLocationListener aMapLocationListener=new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            Log.d("--lat-location-","" + latitude);
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //解析定位结果
                    if (!islatuas) {
                        // Drops the last character of the reported city name, so a three-character
                        // name keeps its first two; the same trimmed name goes to SPUtil and to
                        // the application's mCity.
                        if (!TextUtils.isEmpty(amapLocation.getCity())) {
                            locationCurrentCity = amapLocation.getCity().substring(0, amapLocation.getCity().length() -1);
                        }
                        longitude = String.valueOf(amapLocation.getLongitude());
                        latitude = String.valueOf(amapLocation.getLatitude());
                        SPUtil.setString("mmlongitude", longitude);
                        SPUtil.setString("mmlatitude", latitude);
                        Log.d("--lat--", latitude);
                        if (!TextUtils.isEmpty(amapLocation.getCity())) {
                            SPUtil.setString("cityName", amapLocation.getCity().substring(0, amapLocation.getCity().length() -1));
                        }
                        UILApplication.getInstance().mCity = locationCurrentCity;
                    }

                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };
    /** 静态初始化控件 */
    private void inintdate() {

        // Wires the data-tab buttons, the scanner and both adapters. refreshUI calls this again,
        // so listeners are re-set and the adapters are rebuilt over the same field lists.
        iv_drive_behavior.setOnClickListener(this);             // 驾驶行为
        iv_car_due.setOnClickListener(this);                    // 车险
        iv_trame_consume.setOnClickListener(this);              // 车后消费
        iv_auto_message.setOnClickListener(this);               // 汽车维保信息
        dataScore.setOnClickListener(this);                     // 视频
        dataCase.setOnClickListener(this);                      // 成功案例
        dataFresh.setOnHeaderRefreshListener(this);
        dataFresh.setOnFooterRefreshListener(this);
        mCarCheck.setOnClickListener(this);
        right_line.setVisibility(View.VISIBLE);
        right_imge.setVisibility(View.VISIBLE);
        right_imge.setImageResource(R.mipmap.scanner);
        right_line.setEnabled(true);
        // Without a logged-in user the scanner button opens login with code "3"; otherwise the
        // scanner opens for a result under SCANNIN_GREQUEST_CODE.
        right_imge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Common.user == null) {//如果未登录就去登录
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("code","3");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MipcaCaptureActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("fuwuka", "1");
                    startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
                }

            }
        });
        // The host must be Main_Activity; the cast fails with any other activity.
        Main_Activity mainActivity = (Main_Activity) getActivity();
        btn = mainActivity.tab1;
        back_to_top_btn = mainActivity.back_to_top_btn;

        title.setVisibility(View.GONE);
        iv_mar.setOnClickListener(this);            // 设置商城轮播图点击事件
        dataBanner.setOnClickListener(this);
        inint();

        // The integral goods list scrolls horizontally inside the vertical page.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAllowancesShops.setLayoutManager(mLinearLayoutManager);
        mAllowanceShopsAdapter = new AllowanceShopsAdapter(getActivity(), mGoodsList);
        mDataGoodsAdapter = new DataGoodsAdapter(this,getActivity(), dataGoodsList);
        dataBanner.setAdapter(mDataGoodsAdapter);
        dataBanner.setOnPageChangeListener(new MyPageChangeListener2());
        mDataGoodsGridAdapter = new DataGoodsGridAdapter(getActivity(), mDataGoodsListBeans);
        dataGrid.setAdapter(mDataGoodsGridAdapter);
        dataGrid.setFocusable(false);
        dataGrid.setSelector(new ColorDrawable(0));
        // The click position indexes mDataGoodsListBeans, the list the grid adapter was built
        // over.
        dataGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShoppingDetailActivity.class);
                DataGoodsEntity.DataGoodsListBean mDataGoodsListBean = mDataGoodsListBeans.get(position);
                intent.putExtra("code", 0);
                intent.putExtra("type","");
                intent.putExtra("id", "" + mDataGoodsListBean.getId());
                intent.putExtra("password", password);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "为你推荐商品id:" + mDataGoodsListBean.getId());
            }
        });
        mAllowancesShops.setAdapter(mAllowanceShopsAdapter);
        // Reads the password from SPUtil at click time rather than from the password field.
        mAllowanceShopsAdapter.setIOnGoodsItemClick(new AllowanceShopsAdapter.IOnGoodsItemClick() {
            @Override
            public void onItemClick(Market_Entity.IntegralGoodsBean goodsBean) {
                        Intent intent = new Intent(getActivity(), ShoppingDetailActivity.class);
                        intent.putExtra("code", 0);
                        intent.putExtra("type", info == null ? "" : info.getAd_tourl());
                        intent.putExtra("id", "" + goodsBean.getId());
                        intent.putExtra("password", SPUtil.getString("password", ""));
                        startActivity(intent);
                        MobclickAgent.onEvent(getActivity(), "为你推荐商品id:" + goodsBean.getId());
            }
        });
    }

    /**
     * Registers the tab views and then simulates a click on the saved tab, which reloads that tab;
     * onResume calls it, so every resume fetches data again.
     */
    private void initClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
        if (SPUtil.getBoolean("isData")) {
            onClick(llData);
        } else {
            onClick(llShop);
        }
    }

    /**
     * Re-runs view setup and reloads the shop data; refreshCityw calls it after a manual city
     * change.
     */
    public void refreshUI() {
        Log.d("-----zou--", "refresh");
        inintdate();
        initDate();
    }

    /**
     * Shows the back-to-top button in place of the tab button once the scroll passes three screen
     * heights, for example beyond 5760 px on a 1920 px tall display.
     */
    public void initBackToTop() {
        if (scrollView != null) {
            int position = scrollView.getScrollY();
            WindowManager wm = (WindowManager) getActivity().getSystemService(
                    Context.WINDOW_SERVICE);
            int height = wm.getDefaultDisplay().getHeight();
            hegit = height * 3;
            if (position > hegit) {
                back_to_top_btn.setVisibility(View.VISIBLE);
                btn.setVisibility(View.GONE);
                btn.setChecked(true);
                back_to_top_btn
                        .setOnClickListener(new android.view.View.OnClickListener() {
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
    }

    /**
     * Set by the data-tab pull-down and consumed by the 65 branch to reset the marquee.
     */
    private boolean isRefresh = false;

    /**
     * Applies a manually picked city: labels it, publishes it application-wide, switches off
     * location updates through islatuas, blanks the coordinates and reloads; a null city changes
     * nothing.
     */
    public void refreshCityw(String city) {        // 返回城市
        if (city != null) {
            dingweichengs.setText(city);
            UILApplication.getInstance().mCity = city;
            locationCurrentCity = city;
            islatuas = true;
            latitude = "";
            longitude = "";
            refreshUI();
        }
    }

    /**
     * Builds the shop request URL, replays any cached JSON for that exact URL at once, then either
     * reuses the cache offline or starts MarketThread online. A change in city, coordinates or
     * credentials yields a new URL and therefore a separate cache entry.
     */
    public void initDate() {

        currentPage = 1;
        password = SPUtil.getString("password", "");
        String md5 = MD5Util.getMD5String(password);
        if (locationCurrentCity==null){
            locationCurrentCity="北京";
        }
        // After a manual city choice the coordinates stay blank here too, so the cache key does
        // not depend on location.
        if (islatuas){latitude="";longitude="";}

        // When both coordinates read "0.0" they are sent as single spaces, so the request relies
        // on the area name alone.
        if ("0.0".equals(latitude)&&"0.0".equals(longitude)){
            url = Common.mallurl + "/mobile/appLogin.htm?userName=" + SPUtil.getString("userName", "") + "&password=" + md5 + "&type=app_home_page&newVersion=true&lat=" + " " + "&lng=" + " " + "&areaName=" +  locationCurrentCity + "&version=" + Common.version;
        }else{
            url =Common.mallurl + "/mobile/appLogin.htm?userName=" + SPUtil.getString("userName", "") + "&password=" + md5 + "&type=app_home_page&newVersion=true&lat=" + latitude  + "&lng=" + longitude +  "&areaName=" +  locationCurrentCity  + "&version=" + Common.version;
        }
        // Showing the cached page first fills the screen before the network reply replaces it.
        String result= SharedPreferencesUtil.getStringData(getActivity(),url,"");
        if (!TextUtils.isEmpty(result)){
            Message msg=new Message();
            msg.what=104091;
            try {
                msg.obj=new JSONObject(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.sendMessage(msg);
        }
        // Offline, the cached text is parsed into entity here and an empty message is posted, so
        // the handler uses this entity without reading msg.obj.
        if (!NetWorkUtils.isNetworkConnected(getActivity())){
            SharedPreferencesUtil.saveStringData(getActivity(),url,result);
            String str =result;
            entity = new Gson().fromJson(str, Market_Entity.class);
            Message msg=new Message();
            msg.what=104091;
            handler.sendMessage(msg);
        }else{
            // Coordinates are passed as strings, so a null value arrives as "null".
            MarketThread marketThread=new MarketThread(handler,getActivity(),""+latitude,""+longitude,locationCurrentCity);
            marketThread.start();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            /** 选择城市 */
            case R.id.back_lin:
                // Started through the activity with code 223, so the host activity receives the
                // picked city.
                getActivity().startActivityForResult(
                        new Intent(getActivity(), CityPickerActivity.class), 223);
                break;
            // Data tab: the marquee shows only when online, mPageType 1 routes load-more to
            // getDataGoods, and paging restarts at page 1.
            case R.id.ll_data:
                if (NetWorkUtils.isNetworkConnected(getActivity())) {
                    mqv_message.setVisibility(View.VISIBLE);
                    mqv_space.setVisibility(View.VISIBLE);
                    mqv_lin.setVisibility(View.VISIBLE);
                }
                mPageType = 1;
                btn.setVisibility(View.VISIBLE);
                scrollView.smoothScrollTo(0, 0);
                back_to_top_btn.setVisibility(View.GONE);
                serach_imge.setVisibility(View.VISIBLE);
                SPUtil.setBoolean("isData", true);
                previousPointEnale = 0;
                dataText.setTextColor(getActivity().getResources().getColor(R.color.health));
                shopText.setTextColor(getActivity().getResources().getColor(R.color.market_title_text_color));
                shopBack.setVisibility(View.INVISIBLE);
                dataBack.setVisibility(View.VISIBLE);
                mRelativeLayout.setVisibility(View.GONE);
                dataContain.setVisibility(View.VISIBLE);
                scrollView.smoothScrollTo(0, 0);
                mDataPageNo = 1;
                getDataGoods();
                break;
            case R.id.ll_shop:
                // Shop tab: hides the marquee row, routes load-more to TuiJianThread through
                // mPageType 0 and reloads through initDate.
                mqv_message.setVisibility(View.GONE);
                mqv_space.setVisibility(View.GONE);
                mqv_lin.setVisibility(View.GONE);
                mPageType=0;
                SPUtil.setBoolean("isData", false);
                previousPointEnale = 0;

                shopText.setTextColor(getActivity().getResources().getColor(R.color.health));
                dataText.setTextColor(getActivity().getResources().getColor(R.color.market_title_text_color));
                shopBack.setVisibility(View.VISIBLE);
                dataBack.setVisibility(View.INVISIBLE);
                mRelativeLayout.setVisibility(View.VISIBLE);
                dataContain.setVisibility(View.GONE);
                serach_imge.setVisibility(View.VISIBLE);
                initDate();
                break;
            case R.id.ll_socre_detail_show:
                startActivity(new Intent(getActivity(), ScoreDetailShowAcitvity.class).putExtra("clickName","default"));
                break;
            case R.id.ll_onSale_area:
                 Intent i=new Intent(getActivity(), OnSaleAreaActivity.class);
                 startActivity(i);
                 break;
            case R.id.iv_car_check:
                 //车检服务
                if (!NetWorkUtils.isNetworkConnected(getActivity())){
                    // Car check needs a network and a logged-in user; the web page receives the
                    // stored user name and the MD5 of the stored password in its query.
                    ShowToast.shortTime("未检测到可用网络");
                    return;
                }
                if (Common.user == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent mIntent=new Intent(getActivity(), WebViewCommonActivity.class);
                    mIntent.putExtra("Web_URL",Common.carUrl5+"/consultation/app/homePageValidate.html?mobile="+SPUtil.getString("userName","")+"&password="+MD5Util.MD5Encode(SPUtil.getString("password", ""),null));
                    getActivity().startActivity(mIntent);
                }
                break;
            case R.id.ll_socre_detail_show_data:
                //视频
                Intent intent1 = new Intent(getActivity(), VideoActivity.class);
                // Opens the video screen from the data tab.
                getActivity().startActivity(intent1);
                break;
            case R.id.ll_onSale_area_data:
                //成功案例
                startActivity(new Intent(getActivity(), ScoreDetailShowAcitvity.class).putExtra("clickName","dataCase"));
                break;

            case R.id.iv_drive_behavior:
                // Each of the four data buttons opens DataActivity with its own data_branch value.
                dataBranch("drive");
                break;
            case R.id.iv_car_due:
                dataBranch("car");
                break;
            case R.id.iv_trame_consume:
                dataBranch("trame");
                break;
            case R.id.iv_auto_message:
                dataBranch("auto");
                break;
            default:
                break;
        }
    }

    /**
     * Passes the branch type to DataActivity as a one-entry map under "data_branch".
     */
    public void dataBranch(String type) {
        HashMap<String,String> branchHash=new HashMap<>();
        branchHash.put("data_branch",type);
        IntentToActivity.skipActivityAndValue(getActivity(), DataActivity.class, branchHash);
    }

    /**
     * Requests data-tab page mDataPageNo of size mDataPageSize; the reply arrives as message 65 or
     * 104042.
     */
    private void getDataGoods() {
        DataGoodsThread mDataGoodsThread = new DataGoodsThread(handler, getActivity(), "" + latitude, "" + longitude, locationCurrentCity, mDataPageNo, mDataPageSize);
        mDataGoodsThread.start();
    }

    private void inint() {
        // Sets up the shop tab header: the city picker, search icon, refresh listeners, grid
        // clicks, the two "see more" entries and the scroll-driven back-to-top button.
        right_line.setVisibility(View.VISIBLE);
        serach_imge.setVisibility(View.VISIBLE);
        serach_imge.setImageResource(R.mipmap.serach_line);
        scoreDetail.setOnClickListener(this);
        onSaleArea.setOnClickListener(this);
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(this);
        dingweichengs.setVisibility(View.VISIBLE);
        dingwei_jiantou.setVisibility(View.VISIBLE);
        dingwei_jiantou.setImageResource(R.mipmap.dingweijiantous);
        back_image.setVisibility(View.GONE);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);


        // Removing focus and the selector keeps the grid from grabbing scroll position and from
        // drawing a press highlight.
        mGridViews.setFocusable(false);
        // gridview没有点击效果
        mGridViews.setSelector(new ColorDrawable(0));
        /** 商品条目点击     */
        mGridViews.setOnItemClickListener(new OnItemClickListener() {
            // The click position indexes list, the same list TuiJIanAdapter was built over.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShoppingDetailActivity.class);
                intent.putExtra("code", 0);
                intent.putExtra("type", info == null ? "" : info.getAd_tourl());
                intent.putExtra("id", "" + list.get(position).getId());
                intent.putExtra("password", password);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "为你推荐商品id:" + list.get(position).getId());
            }
        });

        // Any touch on the refresh view lets the parents intercept again; returning false keeps
        // normal touch handling.
        mPullToRefreshView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mAllowancesShops.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        // "See more" uses paramFlag 1, the service area uses 2 and a banner linking to the care
        // card list uses 3; each clears the coordinates first after a manual city choice.
        lv_chakangengduo.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (islatuas){
                    latitude="";
                    longitude="";
                }
                Intent intent = new Intent(getActivity(), SeeMoreActivity.class);
                intent.putExtra("lat", "" + latitude);
                intent.putExtra("lng", "" + longitude);
                intent.putExtra("citys", locationCurrentCity);
                intent.putExtra("paramFlag", String.valueOf(1));
                startActivity(intent);
            }
        });


        mServiceArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (islatuas){
                    latitude="";
                    longitude="";
                }
                Intent intent = new Intent(getActivity(), SeeMoreActivity.class);
                intent.putExtra("lat", "" + latitude);
                intent.putExtra("lng", "" + longitude);
                intent.putExtra("citys", locationCurrentCity);
                intent.putExtra("paramFlag", String.valueOf(2));
                intent.putExtra("title","服务套餐");
                startActivity(intent);

            }
        });
        //获取屏幕高度
        WindowManager wm = (WindowManager) getActivity().getSystemService(
                Context.WINDOW_SERVICE);
        // The screen height is read once here; the scroll listener multiplies it by 3 on each
        // event.
        final int height = wm.getDefaultDisplay().getHeight();


        // Same three-screen threshold as initBackToTop; the back-to-top click handler is set again
        // on each scroll event past the threshold.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                hegit = height * 3;
                y_hegiht = scrollY;
                if (scrollY > hegit) {
                    back_to_top_btn.setVisibility(View.VISIBLE);
                    btn.setVisibility(View.GONE);
                    btn.setChecked(true);
                    back_to_top_btn.setOnClickListener(new android.view.View.OnClickListener() {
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

        // Shows the chosen or located city, or the fixed default when none is known, and publishes
        // it as the application's mCity.
        String city = locationCurrentCity;
        if (city != null) {
            dingweichengs.setText("" + city);
            UILApplication.getInstance().mCity = city;
        } else {
            dingweichengs.setText("北京");
            UILApplication.getInstance().mCity = "北京";
        }
        if (islatuas){
            latitude="";
            longitude="";
        }


    }

    /**
     * Maps the endless pager position onto the real banner count; with 3 banners, position 7
     * becomes 1 and the indicator shows "2/3".
     */
    private class MyPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            try {
                position = entity == null || entity.getCarousel().size() == 0 ? 0 : position % entity.getCarousel().size();
                previousPointEnale = position;
                tv_market_scrollstate.setText(previousPointEnale + 1 + "/" + scroll_pagecount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        public void onPageScrollStateChanged(int arg0) {

        }
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

    }

    /**
     * Same mapping for the data-tab banner using mSizse; a count of 0 pins the position to 0.
     */
    private class MyPageChangeListener2 implements OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            try {
                arg0 = mSizse == 0 ? 0 : arg0 % mSizse;
                previousPointEnale = arg0;
                dataBannerNum.setText(previousPointEnale + 1 + "/" + mSizse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from onPause so both banners stop auto-scrolling while the fragment is hidden.
     */
    public void stopFresh() {
        if (iv_mar != null) {
            iv_mar.stopAutoScroll();
            previousPointEnale = 0;
        }
        if (dataBanner != null) {
            dataBanner.stopAutoScroll();
            previousPointEnale = 0;
        }
    }

    /**
     * 下拉刷新
     */

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The visible underline decides the tab; the shop tab reloads the whole page through
        // initDate, and without a network the animation is ended at once.
        if (shopBack.getVisibility() == View.VISIBLE) {
            scrollView.smoothScrollTo(0, 0);
            currentPage = 1;
            // 多进行网络判断
            if (NetWorkUtils.isNetworkConnected(getActivity())) {
                initDate();
            } else {
                CommonUtil.toast(UILApplication.getContext(), "未检测到可用网络");
                // 如果没有网络则停止刷新
                mPullToRefreshView.onHeaderRefreshComplete();
            }

        } else if (dataBack.getVisibility() == View.VISIBLE) {
            // The data tab goes back to page 1 and sets isRefresh so the marquee is rebuilt from
            // the reply.
            mDataPageNo = 1;
            isRefresh = true;
            if (NetWorkUtils.isNetworkConnected(getActivity())) {
                getDataGoods();
            } else {
                CommonUtil.toast(UILApplication.getContext(), "未检测到可用网络");
                dataFresh.onHeaderRefreshComplete();
            }
        }
    }

    /**
     * Data-tab paging: page 1 replaces the grid in the 65 branch and later pages append.
     */
    private int mDataPageNo = 1;
    private int mDataPageSize = 10;
    /**
     * 0 selects shop loading and 1 selects data loading in onFooterRefresh; it is set by the tab
     * clicks.
     */
    private int mPageType = 0;

    /**
     * 上拉加载
     */

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Loads the next page of the current tab; the page counter advances only when a request is
        // actually sent.
        Log.d("--pageType--", "" + mPageType);
        // 判断网络

        if (mPageType == 0) {

            // 进入异步线程加载数据
            if (NetWorkUtils.isNetworkConnected(getActivity())) {
                if (islatuas){
                    latitude="";
                    longitude="";
                }
                currentPage++;
                Thread thread = new TuiJianThread(handler, "" + currentPage, "" + pageSize, "" + latitude, "" + longitude,locationCurrentCity);
                // The loading dialog is tied to the thread and closed by the 10121 and 10122
                // branches.
                CommonUtil.showLoadding(getActivity(), thread);
                thread.start();
            } else {
                CommonUtil.toast(UILApplication.getContext(), "未检测到可用网络");
            }
        } else if (mPageType == 1) {
            Log.d("--data--", "1");
            if (NetWorkUtils.isNetworkConnected(getActivity())) {
                mDataPageNo++;
                getDataGoods();
            } else {
                CommonUtil.toast(UILApplication.getContext(), "未检测到可用网络");
            }

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (islatuas){
            latitude="";
            longitude="";
        }
        initClick(llShop, llData);
        if (mqv_lin.getVisibility() == View.VISIBLE) {
            mqv_message.startFlipping();
        }
        // firstResum is set before showing, so the guide appears once even if never dismissed;
        // dismissing sets isNewer and switches to the data tab.
        if (!SPUtil.getBoolean("isNewer", false) && !SPUtil.getBoolean("firstResum",false)) {
            SPUtil.setBoolean("firstResum",true);
            final DialogView mDlg=new DialogView(getActivity(),mRelativeLayout,guideNew);
            mDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SPUtil.setBoolean("isNewer", true);
                    onClick(llData);
                }
            });
            // Posting defers the measurement until layout, so getLocationOnScreen gives the real
            // on-screen y of dataScore, and the dialog is placed from it.
            final int[] arr1=new int[2];
            if (dataScore!=null){
                dataScore.post(new Runnable(){

                    @Override
                    public void run() {
                        dataScore.getLocationOnScreen(arr1);
                        mDlg.setTop(arr1[1]);
                        mDlg.show();
                    }
                });
            }
        }
        // Paired with onPageEnd and onPause in onPause for analytics page timing.
        MobclickAgent.onPageStart("商城"); //统计页面
        MobclickAgent.onResume(getActivity()); //统计页面
    }

    /**
     * Sends an authenticated GET for the user id and shows a dialog only when the JSON code equals
     * "200"; parse failures are caught and network errors are ignored.
     */
    public void popUp(String url ,String  id){
        RequestParams params= RequestParamsUtil.getIntegrationRequestParams(url, id);
        HttpUtil.sendGet(getActivity(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d("--------rereree--",s);
                try {
                    JSONObject microJson=new JSONObject(s);
                    String code=microJson.getString("code");
                    if ("200".equals(code)){
                        DialogUtil.showDialog(getActivity());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Inflates the guide stub and takes the mirror banner and copied goods list from it; a
     * ViewStub leaves the hierarchy once inflated, so later calls find null and do nothing.
     */
    private void guidePageShow() {
        ViewStub vs_market_guide=(ViewStub) getActivity().findViewById(R.id.vs_market_guide);
        if (vs_market_guide!=null){
            View view = vs_market_guide.inflate();
            guideNew = (LinearLayout) view.findViewById(R.id.ll_guide);
            iv_mar1 = (AutoScrollViewPager) view.findViewById(R.id.iv_frag_mar1);
            mAllowancesShopsCopy = (RecyclerView) view.findViewById(R.id.rv_allowance_shops_copy);
        }
    }


    /**
     * 轮播图适配器
     */
    public class MaketAdapter extends PagerAdapter {
        /**
         * The list is held by reference, so pages reflect the response passed to the constructor.
         */
        private List<Market_Entity.CarouselBean> carousel;
        public MaketAdapter(List<Market_Entity.CarouselBean> carousel) {
            this.carousel = carousel;
        }
        /**
         * A near-endless count gives wrap-around paging; instantiateItem maps each position back
         * with a modulus.
         */
        public int getCount() {

            return Integer.MAX_VALUE;
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Inflates one page per position; each page binds carousel[position % size], e.g. position
         * 5 with 3 banners binds index 2.
         */
        @Override
        public Object instantiateItem(final ViewGroup view, final int position) {
            View imageLayout = LayoutInflater.from(getActivity()).inflate(
                    R.layout.item_imageview_viewpage, view, false);
            final ImageView img = (ImageView) imageLayout
                    .findViewById(R.id.viewpage_imgeview_id);// 获取到ImageView
            // 判断是否有数据，没有加载本地图片
            if (carousel != null && carousel.size() > 0) {
                // The new object is replaced at once by the bean for this position, which also
                // becomes the shared info read by item clicks.
                info = new Market_Entity.CarouselBean();
                info = carousel.get(position % carousel.size());
                // 判断是否为重复图片，是就不作操作
                if (!info.getAd_url().equals(img.getTag())) {
                    Glide.with(getActivity()).load( info.getAd_url()).into(img);
                    img.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                                CommonUtil.toast(getActivity(), "未检测到可用网络");
                            } else {
                                // info is reset at click time because other pages may have
                                // overwritten the shared field since this page was built.
                                info = carousel.get(position % carousel.size());
                                if (info.getAd_tourl() != null && !"".equals(info.getAd_tourl())) {
                                    // Routes by substring of the target URL: the care card list
                                    // opens SeeMoreActivity, the invitation page opens
                                    // InventActivity and anything else opens the web view; an
                                    // empty URL does nothing.
                                    if (info.getAd_tourl().contains("/app/careCard/list.htm")) {
                                        Intent intent = new Intent(getActivity(), SeeMoreActivity.class);
                                        intent.putExtra("lat", "" + latitude);
                                        intent.putExtra("lng", "" + longitude);
                                        intent.putExtra("citys", locationCurrentCity);
                                        intent.putExtra("paramFlag", String.valueOf(3));
                                        intent.putExtra("title","养修安行");
                                        getActivity().startActivity(intent);
                                    } else if (info.getAd_tourl().contains("/invitate/sumInvitation.html")) {
                                        startActivity(new Intent(getActivity(), InventActivity.class).putExtra("inventHtml", "/invitate/sumInvitation.html"));
                                    } else {
                                        Intent intent = new Intent(getActivity(), Market_WebView_Activity.class);
                                        intent.putExtra("code", 1);
                                        intent.putExtra("mcode", 11);
                                        intent.putExtra("type", info.getAd_tourl());
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    });
                }
            } else {
                // With no banners a local image is shown and clicks are cleared.
                Glide.with(getActivity()).load(R.mipmap.market).into(img);
                img.setOnClickListener(null);
            }
            ((ViewPager) view).addView(imageLayout);

            return imageLayout;
        }

        /**
         * Removes the page view that instantiateItem added to the pager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        stopFresh();
        MobclickAgent.onPageEnd("商城");
        MobclickAgent.onPause(getActivity());
    }
}
