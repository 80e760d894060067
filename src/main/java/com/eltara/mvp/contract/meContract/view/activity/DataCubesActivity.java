/*
 * Shows a five-tab data screen. The radio buttons pick a category, and that category's rows from
 * the presenter's item list appear in a RecyclerView; when the device is online, a WebView also
 * shows a web page. The presenter fetches all items on resume, on pull-down refresh and from the
 * auth-result and expction callbacks. resetView caches the list, so a tab switch only re-slices
 * the cache by index. An adapter callback asks the presenter for an auth string. getAuthCode
 * passes that string to the Alipay AuthTask on a worker thread, and a weakly held Handler posts
 * the result back to dealwithResult.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.alipay.AuthResult;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.meContract.iContract.IDataCubesContract;
import com.eltara.mvp.contract.meContract.model.Data2;
import com.eltara.mvp.contract.meContract.presenter.DataCubesImpl;
import com.eltara.mvp.muhedakit.adapter.DataCubesAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.HttpUtilsFilter;
import com.eltara.mvp.muhedakit.util.IntentToActivity;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*数据魔方*/
public class DataCubesActivity extends BaseActivity implements IDataCubesContract.View, View.OnClickListener, PullDownScrollView.RefreshListener {
    /**
     * Message what value that marks an authorization result map; dealwithResult acts only on this
     * value, so other messages are ignored.
     */
    private static final int SDK_AUTH_FLAG = 2;
    @ViewInject(R.id.rg_items)
    private RadioGroup mRadioGroup;
    @ViewInject(R.id.rb_item_0)
    private RadioButton mRadioButtonPersonal;
    @ViewInject(R.id.rb_item_1)
    private RadioButton mRadioButtonCar;
    @ViewInject(R.id.rb_item_2)
    private RadioButton mRadioButtonHealthe;
    @ViewInject(R.id.rb_item_3)
    private RadioButton mRadioButtonCredit;
    @ViewInject(R.id.rb_item_4)
    private RadioButton mRadioButtonFamily;
    @ViewInject(R.id.ll_data_personal)
    private LinearLayout mDataPersonal;
    @ViewInject(R.id.ll_data_car)
    private LinearLayout mDataCar;
    @ViewInject(R.id.ll_data_health)
    private LinearLayout mDataHealth;
    @ViewInject(R.id.ll_data_credit)
    private LinearLayout mDataCredit;
    @ViewInject(R.id.ll_data_family)
    private LinearLayout mDataFamily;
    @ViewInject(R.id.tv_data_showcase_title)
    private TextView mShowItemTitle;
    @ViewInject(R.id.tv_show_data_showcase)
    private TextView mShowItemCase;
    @ViewInject(R.id.tv_data_show)
    private TextView mShowDataValue;
    @ViewInject(R.id.rv_data_cubes_items)
    private RecyclerView mRecyclerViewItems;
    @ViewInject(R.id.pd_data_cubes)
    private PullDownScrollView mPullDownScrollView;
    @ViewInject(R.id.iv_back)
    private ImageView mBack;
    @ViewInject(R.id.iv_right_image)
    private ImageView mRightImage;

    @ViewInject(R.id.iv_data_row_0)
    private ImageView mTriangleOne;
    @ViewInject(R.id.iv_data_row_1)
    private ImageView mTriangleTwo;
    @ViewInject(R.id.iv_data_row_2)
    private ImageView mTriangleThree;
    @ViewInject(R.id.iv_data_row_3)
    private ImageView mTriangleFour;
    @ViewInject(R.id.iv_data_row_4)
    private ImageView mTriangleFive;

    @ViewInject(R.id.wb_data_cubes)
    private WebView mWebView;
    @ViewInject(R.id.viewLines)
    private View viewLines;
    @ViewInject(R.id.connet_hit)
    private RelativeLayout connet_hit;
    @ViewInject(R.id.back_color)
    private RelativeLayout back_color;

    /**
     * Created in initData during onCreate, so it is already set when onResume and the refresh
     * callbacks use it.
     */
    private IDataCubesContract.Persenter mPersenter;
    /**
     * Last full item list from resetView, read by position: entry i feeds tab i. It stays empty
     * until the first response arrives.
     */
    private List<Data2> dataCubesAllItemsDtoList = new ArrayList<>();
    /**
     * Rows of the selected tab, shared with the adapter; getDataFromIndex clears and refills it on
     * every load or tab change.
     */
    private List<Data2.CategoryMapListBean> mDataCubesList = new ArrayList<>();

    private List<RadioButton> mRadioButtonList = new ArrayList<>();
    private List<ImageView> mTriangleList = new ArrayList<>();

    private DataCubesAdapter mDataCubesAdapter;
    /**
     * Built during field initialization, so it binds to the looper of the thread constructing the
     * activity, normally the main thread.
     */
    private DataCubesHandler mHandler = new DataCubesHandler(this);
    /**
     * Selected tab position, 0 to 4, matching rb_item_0 to rb_item_4. It starts at 0 because the
     * personal tab is checked by default.
     */
    private int index = 0;
    /**
     * 在主线程中处理从子线程发送过来的消息
     */
    private void dealwithResult(Message msg) {

        // Called from DataCubesHandler on the handler's thread; msg.obj is the map that authV2
        // returned in getAuthCode.
        switch (msg.what) {
            case SDK_AUTH_FLAG: {
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                String resultStatus = authResult.getResultStatus();
                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    // On success, the auth code and user id from the result go to the presenter
                    // together with the current user's uuid, which needs Common.user to be
                    // non-null.
                    mPersenter.putAliZhiMaAuthCode(authResult.getAuthCode(), Common.user.getUuid(), authResult.getUserId());
                    Log.e("auto---", "--userID-" + authResult.getUserId());
                    Toast.makeText(DataCubesActivity.this, "授权成功" + "\n",
                            Toast.LENGTH_SHORT).show();

                } else {
                    // 其他状态值则为授权失败
                    Toast.makeText(DataCubesActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_cubes);
        x.view().inject(this);
        // Order matters: the views are injected first, then icons are sized, then listeners and
        // the default tab are set, then the presenter and adapter are created. The checked-change
        // listener is attached last.
        initView();
        init();
        initData();
        setRadioGroupChangeListener();
    }

    private void initView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Log.d("--midu--", dm.density + "");
        // Scales the 90-pixel icon size by density relative to 1.75. At density 3.5, desplay is
        // 2.0, so each bound is (int)(90 * 2.0) = 180 pixels; at density 1.75 it stays 90.
        double desplay = dm.density / 1.75;
        Drawable drawable_news = getResources().getDrawable(R.drawable.data_cubes_personal);
        drawable_news.setBounds(0, 0, (int) (90 * desplay), (int) (90 * desplay));
        // setCompoundDrawables uses the bounds set just above and puts the icon in the top slot,
        // above the button text.
        mRadioButtonPersonal.setCompoundDrawables(null, drawable_news, null, null);
        Drawable drawable_live = getResources().getDrawable(R.drawable.data_cubes_car);
        drawable_live.setBounds(0, 0, (int) (90 * desplay), (int) (90 * desplay));
        mRadioButtonCar.setCompoundDrawables(null, drawable_live, null, null);
        Drawable drawable_tuijian = getResources().getDrawable(R.drawable.data_cubes_health);
        drawable_tuijian.setBounds(0, 0, (int) (90 * desplay), (int) (90 * desplay));
        mRadioButtonHealthe.setCompoundDrawables(null, drawable_tuijian, null, null);
        Drawable drawable_me = getResources().getDrawable(R.drawable.data_cubes_credit);
        drawable_me.setBounds(0, 0, (int) (90 * desplay), (int) (90 * desplay));
        mRadioButtonCredit.setCompoundDrawables(null, drawable_me, null, null);
        Drawable drawable_me4 = getResources().getDrawable(R.drawable.data_cubes_family);
        drawable_me4.setBounds(0, 0, (int) (90 * desplay), (int) (90 * desplay));
        mRadioButtonFamily.setCompoundDrawables(null, drawable_me4, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes to the foreground, including the first show after
        // onCreate; the response arrives through resetView.
        mPersenter.getDataCubesAllItems(Common.user.getUuid());
    }

    private void init() {
        mPullDownScrollView.setRefreshListener(this);
        mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(this));
        // Network state is checked only once, here. When offline, the WebView is never loaded and
        // the plain title bar is shown instead; nothing in this class tries again.
        if (NetWorkUtils.isNetworkConnected(this)) {
            connet_hit.setVisibility(View.VISIBLE);
            back_color.setVisibility(View.GONE);
            mWebView.loadUrl(HttpUtilsFilter.checkWebUrl(Common.mallurl+"/app/dataGoods/dimension/radar.htm?t="+Common.getToken()));
            mWebView.getSettings().setDefaultTextEncodingName("utf-8");
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptEnabled(true);
            // JavaScript is on for the page, while scripts from file URLs are barred from other
            // files and other origins.
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            mWebView.setWebViewClient(new WebViewClient());
            // 加载完成后隐藏进度线
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    Log.d("--newProgress--", newProgress + "");
                    if (newProgress == 100) {
                        // The loading line is hidden once progress reaches 100, and nothing here
                        // shows it again on later loads.
                        viewLines.setVisibility(View.GONE);

                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
        } else{
            setLeftBlack();
            setCenterTitle("数据维度");
            back_color.setVisibility(View.VISIBLE);
            connet_hit.setVisibility(View.GONE);
            CommonUtil.toast(this, "请查看您的网络是否连接");
        }
        //将五个按钮添加进同一集合，便于点击事件操作
        mRadioButtonList.add(mRadioButtonPersonal);
        mRadioButtonList.add(mRadioButtonCar);
        mRadioButtonList.add(mRadioButtonHealthe);
        mRadioButtonList.add(mRadioButtonCredit);
        mRadioButtonList.add(mRadioButtonFamily);
        //将三角添加到集合，便于操作
        mTriangleList.add(mTriangleOne);
        mTriangleList.add(mTriangleTwo);
        mTriangleList.add(mTriangleThree);
        mTriangleList.add(mTriangleFour);
        mTriangleList.add(mTriangleFive);

        // The value link starts hidden because the default tab is the first one; only tab 1 shows
        // it.
        mShowDataValue.setVisibility(View.GONE);
        mBack.setOnClickListener(this);
        mRightImage.setOnClickListener(this);
        mShowDataValue.setOnClickListener(this);
        //设置默认值为”个人数据“
        mRadioButtonPersonal.setChecked(true);
        // Shown by hand because the checked-change listener is not attached yet when the personal
        // button is checked above, so that check fires no branch.
        mTriangleOne.setVisibility(View.VISIBLE);

    }

    private void initData() {
        mPersenter = new DataCubesImpl(this);

        // The adapter gets the shared row list, which getDataFromIndex later refills and passes
        // again through addList.
        mDataCubesAdapter = new DataCubesAdapter(this, mDataCubesList, R.layout.item_data_cubes);
        // Vertical scrolling is switched off, so the RecyclerView itself never scrolls and
        // vertical drags are left to other views.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // When the adapter asks for an auth string, the request is forwarded to the presenter.
        mDataCubesAdapter.setIGetZhiMaScore(new DataCubesAdapter.IGetZhiMaScore() {
            @Override
            public void getAuthStr() {
                mPersenter.getAliAuthCode();
            }
        });

        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewItems.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewItems.setAdapter(mDataCubesAdapter);

    }

    /*
    * rb切换监听
    *
    * */
    private void setRadioGroupChangeListener() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each branch sets index before calling getDataFromIndex, which reads it. It then
                // hides all triangles, shows the one under the chosen button, and sets that tab's
                // title and description text.
                switch (i) {
                    case R.id.rb_item_0:
                        index = 0;
                        setAllRadioButtonUnchecked();
                        mTriangleOne.setVisibility(View.VISIBLE);
                        mShowDataValue.setVisibility(View.GONE);
                        // Uses the cached list, so switching tabs needs no network call. Before
                        // the first response the cache is empty, and the lookup fails inside
                        // getDataFromIndex's catch.
                        getDataFromIndex(dataCubesAllItemsDtoList);
                        mShowItemTitle.setText("个人数据提升");
                        mShowItemCase.setText("个人数据：完善个人基础身份信息和学历、职业等相关信息，可获得更高的数据资产。");
                        break;
                    case R.id.rb_item_1:
                        index = 1;
                        setAllRadioButtonUnchecked();
                        mTriangleTwo.setVisibility(View.VISIBLE);
                        mShowDataValue.setVisibility(View.VISIBLE);
                        getDataFromIndex(dataCubesAllItemsDtoList);
                        mShowItemTitle.setText("行车数据提升");
                        mShowItemCase.setText("行车数据：在与云帆合作的线下渠道安装相关车载硬件，即可将行车数据转化为资产积累。");
                        break;
                    case R.id.rb_item_2:
                        index = 2;
                        setAllRadioButtonUnchecked();
                        mTriangleThree.setVisibility(View.VISIBLE);
                        mShowDataValue.setVisibility(View.GONE);
                        getDataFromIndex(dataCubesAllItemsDtoList);
                        mShowItemTitle.setText("健康数据提升");
                        mShowItemCase.setText("健康数据：参与云帆app健步、骑行活动，即可加速健康数据资产的积累。");
                        break;
                    case R.id.rb_item_3:
                        index = 3;
                        setAllRadioButtonUnchecked();
                        mTriangleFour.setVisibility(View.VISIBLE);
                        mShowDataValue.setVisibility(View.GONE);
                        getDataFromIndex(dataCubesAllItemsDtoList);
                        mShowItemTitle.setText("信用数据提升");
                        mShowItemCase.setText("信用数据：绑定芝麻信用数据，可提升你的数据资产信用度和完整度。");
                        break;
                    case R.id.rb_item_4:
                        index = 4;
                        setAllRadioButtonUnchecked();
                        mTriangleFive.setVisibility(View.VISIBLE);
                        mShowDataValue.setVisibility(View.GONE);
                        getDataFromIndex(dataCubesAllItemsDtoList);
                        mShowItemTitle.setText("家居数据提升");
                        mShowItemCase.setText("家居数据：在云帆app绑定空气净化器等智能设备，可持续获得家居数据资产。");
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Back closes the screen. The right image opens a FAQ web page, with the title and URL
        // passed as extras, and the value text opens ValueReflectActivity; other ids are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_image:
                Intent intent = new Intent(this, WebViewFaqActivity.class);
                String ukl = Common.url + "/user/score/lineFaq.html";
                intent.putExtra("Title_Name", "估值说明");
                intent.putExtra("Web_URL", ukl);
                startActivity(intent);
                break;
            case R.id.tv_data_show:
                IntentToActivity.skipActivity(this, ValueReflectActivity.class);
                break;
        }
    }

    /**
     * The presenter's progress and error callbacks leave this screen unchanged.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void error() {

    }

    @Override
    public void toastMessage(String message) {
        CommonUtil.toast(this, message);
    }

    @Override
    public void resetView(List<Data2> dataCubesAllItemsDto) {
        // Ends the pull-down refresh state before the new data is applied.
        mPullDownScrollView.finishRefresh("");
        //将获得的数据转化为根据下标存储的集合
        if (!dataCubesAllItemsDtoList.isEmpty()) {
            dataCubesAllItemsDtoList.clear();
        }
        // Cached so later tab switches can slice by index without refetching. The passed list
        // itself is then used for the current tab.
        dataCubesAllItemsDtoList.addAll(dataCubesAllItemsDto);
        getDataFromIndex(dataCubesAllItemsDto);
    }


    /**
     * 根据下标获得要显示的数据集合
     *
     * @param dataCubesAllItemsDto
     */
    private void getDataFromIndex(List<Data2> dataCubesAllItemsDto) {
        try {
            if (!mDataCubesList.isEmpty()) {
                mDataCubesList.clear();
            }
            // Throws when index is past the end, e.g. index 4 with only three entries, or when the
            // entry's category list is null. The catch then leaves mDataCubesList cleared and
            // skips addList.
            mDataCubesList.addAll(dataCubesAllItemsDto.get(index).getCategoryMapList());

            mDataCubesAdapter.addList(mDataCubesList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将所有的三角设置为不可见状态
     */
    private void setAllRadioButtonUnchecked() {
        // INVISIBLE rather than GONE keeps each triangle's space, so the row of markers does not
        // shift when the selection moves.
        mTriangleOne.setVisibility(View.INVISIBLE);
        mTriangleTwo.setVisibility(View.INVISIBLE);
        mTriangleThree.setVisibility(View.INVISIBLE);
        mTriangleFour.setVisibility(View.INVISIBLE);
        mTriangleFive.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRefresh(PullDownScrollView view) {
        // A pull-down refetches the whole list; resetView then ends the refresh.
        mPersenter.getDataCubesAllItems(Common.user.getUuid());
    }

    @Override
    public void getAuthCode(final String authCode) {
        // authV2 blocks until the authorization flow finishes, so it runs on a new thread. The
        // result map travels through mHandler to dealwithResult.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(DataCubesActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authCode, true);
                Log.e("jojojo", "--result received--");
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @Override
    public void getZhiMaAutoResult(int zhimaScore) {
        // The score argument is not read; the full list is fetched again and reaches resetView.
        mPersenter.getDataCubesAllItems(Common.user.getUuid());
    }

    @Override
    public void expction() {
        // Also refetches the full list through the presenter, the same call used by onResume and
        // refresh.
        mPersenter.getDataCubesAllItems(Common.user.getUuid());
    }

    /**
     * Static, holding the activity through a WeakReference, so queued messages do not keep it
     * alive; if it has been collected, the message is dropped.
     */
    private static class DataCubesHandler extends Handler {
        WeakReference<DataCubesActivity> accountActivityWeakReference;

        public DataCubesHandler(DataCubesActivity accountActivity) {
            accountActivityWeakReference = new WeakReference<>(accountActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DataCubesActivity accountActivity = accountActivityWeakReference.get();
            if (accountActivity != null) {
                accountActivity.dealwithResult(msg);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchEvent only receives touches that no child view consumed. On a touch down it hides
        // the soft keyboard of the focused view, then passes the event on to the default handling.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

}
