/*
 * Shows one product's detail page. onCreate reads the product id and request parameters from the
 * launching Intent. Each onResume, initData starts background threads that fetch the product and
 * the cart count, and their results come back through the shared handler, which fills the header,
 * prices, image carousel, HTML description and spec data. A bottom-sheet dialog lets the user pick
 * one value per property and a quantity. The item listener in setAdapter keeps selectedProperties,
 * the value states in mList and the matching inventory rows in dataList in step, and the buy and
 * add-to-cart branches of onClick read all three to build a ShopBuy_CardThread request. gridTagsl,
 * the parsed product, is null until the first detail message arrives, and the dialogs and purchase
 * buttons all dereference it.
 */
package com.eltara.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.GoodDetailListViewAdapter;
import com.eltara.common.Common;
import com.eltara.dialog.VersionUpdate_Dialog;
import com.eltara.entity.GoodInvertoryBean;
import com.eltara.entity.GoodSkuEntity;
import com.eltara.entity.ShareDetai;
import com.eltara.entity.ShopDetails;
import com.eltara.entity.sku;
import com.eltara.thread.ShopBuy_CardThread;
import com.eltara.thread.ShopNumberThread;
import com.eltara.thread.ShoppingDetailAddThread;
import com.eltara.thread.ShoppingDetailDeletThread;
import com.eltara.thread.ShoppingDetailThread;
import com.eltara.utils.MD5Util;
import com.eltara.utils.Md5Code;
import com.eltara.utils.NetWorkUtils;
import com.eltara.view.AutoScrollViewPager;
import com.eltara.view.HeadZoomScrollView;
import com.eltara.view.WebViewEx;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is also the click listener for its own buttons, for the spec sheet's buttons and
 * for the share panel's buttons, and that receives Weibo share results through
 * IWeiboHandler.Response. Network work runs on separate thread classes that post results back to
 * the handler field below.
 */
@SuppressLint("InflateParams")
public class ShoppingDetailActivity extends BaseActivity implements OnClickListener, IWeiboHandler.Response {
    @ViewInject(R.id.share_shop)
    private LinearLayout share_shop;
    @ViewInject(R.id.right_img1)
    private ImageView right_img1;
    @ViewInject(R.id.bancu_colde)
    private RelativeLayout bancu_colde;
    @ViewInject(R.id.title_texts)
    private TextView title_textr;
    @ViewInject(R.id.shebei_fuwu)
    private View shebei_fuwu;
    @ViewInject(R.id.tv_sever_shop)
    private TextView tv_sever_shop;
    @ViewInject(R.id.tv_scores)
    private TextView tv_scores;
    @ViewInject(R.id.tv_youfei)
    private TextView tv_youfei;
    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;
    @ViewInject(R.id.tv_adress)
    private TextView tv_adress;
    @ViewInject(R.id.xuanshi_fjifen)
    private LinearLayout xuanshi_fjifen;
    @ViewInject(R.id.tv_banbenquan)
    private TextView tv_banbenquan;
    @ViewInject(R.id.lv_fuwu_shop)
    private LinearLayout lv_fuwu_shop;
    @ViewInject(R.id.tv_zekoujia)
    private TextView tv_zekoujia;
    @ViewInject(R.id.layout_listview)
    private HeadZoomScrollView layout_listview;
    @ViewInject(R.id.right_number)
    private ImageView right_number;
    @ViewInject(R.id.nuber_cout)
    private TextView nuber_cout;
    @ViewInject(R.id.sub_jiarugouwuc_detail)
    private Button sub_jiarugouwuc_detail;
    @ViewInject(R.id.back_image)
    private ImageView back_image;
    @ViewInject(R.id.xianshi)
    private View xianshi;
    @ViewInject(R.id.fuwuka)
    private RelativeLayout fuwuka;
    @ViewInject(R.id.tv_shopyuanjia)
    private TextView tv_shopyuanjia;
    @ViewInject(R.id.tv_xianshi)
    private RelativeLayout tv_xianshi;
    @ViewInject(R.id.xunzeshulian)
    private RelativeLayout xunzeshulian;
    @ViewInject(R.id.tv_futiajian)
    private TextView tv_futiajian;
    @ViewInject(R.id.xiaoshoujia)
    private TextView xiaoshoujia;
    @ViewInject(R.id.sub_lijigoumai_commmti)
    private Button sub_lijigoumai_commmti;
    @ViewInject(R.id.huadong_lv)
    private LinearLayout huadong_lv;
    @ViewInject(R.id.big_img_lin)
    private LinearLayout big_img_lin;
    @ViewInject(R.id.a5_2_dot_layout)
    private LinearLayout dotsLinearLayout;
    @ViewInject(R.id.dotsLinearLayout1)
    private LinearLayout dotsLinearLayout1;
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.lvshou_cang)
    private LinearLayout lvshou_cang;
    @ViewInject(R.id.tv_shopname)
    private TextView tv_shopname;
    @ViewInject(R.id.fragment_above)
    private LinearLayout fragment_above;
    @ViewInject(R.id.activity_shopping_detail)
    private RelativeLayout activity_shopping_detail;
    /**
     * Top carousel of product images. Each detail load gives it a new MaketAdapter and page
     * listener, and its page changes light the matching dot in dotsLinearLayout.
     */
    @ViewInject(R.id.a5_2_vp)
    private AutoScrollViewPager iv_mar;
    @ViewInject(R.id.big_img_rel)
    private RelativeLayout big_img_rel;
    /**
     * Full-screen image viewer inside big_img_lin. It is built on demand when a carousel page is
     * tapped, and its dots live in dotsLinearLayout1.
     */
    @ViewInject(R.id.big_img_asvp)
    private AutoScrollViewPager big_img_asvp;
    @ViewInject(R.id.guige_text)
    private TextView guige_text;
    @ViewInject(R.id.iv_fanhuidingbu)
    private ImageView iv_fanhuidingbu;
    @ViewInject(R.id.right_lin)
    private RelativeLayout right_lin;
    /**
     * Price label inside the spec sheet rather than the page, so it is not injected. showDialog
     * sets it when the sheet is first built, and setAdapter's listener overwrites it once a
     * selection narrows the inventory to one row.
     */
    private TextView tv_shopprice;
    @ViewInject(R.id.webcommon_webview)
    private WebViewEx webView;
    @ViewInject(R.id.xingxing)
    private ImageView xingxing;
    private TextView tv_discout;
    @ViewInject(R.id.xianshineior)
    private TextView xianshineior;
    private sku spxq;
    private LinearLayout gouwu_fangshi;
    /**
     * Product parsed from the most recent detail message and replaced on every reload. The spec
     * sheet, the favourite toggle, the purchase buttons and the carousel adapter all read it.
     */
    private ShopDetails gridTagsl;
    /**
     * Latest detail request thread, replaced on every initData call. The purchase buttons and the
     * favourite button pass this thread, not their own, to Common.showLoadding.
     */
    ShoppingDetailThread Thread;
    private ShoppingDetailAddThread mThread;
    private int height;
    /**
     * Taken from the "code" Intent extra, defaulting to 0 when absent, and forwarded to the detail
     * and favourite threads. The favourite button shows the loading dialog only when this is 1.
     */
    private int code = 1;
    /**
     * Guards most of the Common.showLoadding calls in this class and is not assigned anywhere
     * after this initialiser.
     */
    private int codes = 1;
    private Dialog mDialog;
    private VersionUpdate_Dialog dialog;
    private Dialog dialog_jifen;
    /**
     * Product id from the Intent. It is sent as a string to the detail, favourite, delete and
     * purchase threads and appended to the share-info URL.
     */
    private String id = "";
    private RelativeLayout rv_cannce;
    private GoodDetailListViewAdapter adapter;
    private Button sub_jiarugouwuc;
    private Button sub_add;
    private Button sub_lijigoumai_gou;
    /**
     * Chooses the spec sheet's footer: true shows the single sub_add button, false shows the
     * two-button purchase row. The footer is only chosen when the sheet is first built, so
     * changing this later has no effect on an existing sheet.
     */
    private boolean isdialog = false;
    private ImageView dotsView;
    private List<ImageView> list_autoviewpager = new ArrayList<ImageView>();
    Animation mAnimation = null;
    private boolean isMeasured = false;
    /**
     * Index of the lit dot under the small carousel, used to switch that dot off on the next page
     * change. stopFresh resets it to 0.
     */
    private int previousPointEnale = 0;
    /**
     * Same bookkeeping as previousPointEnale, for the dots under the full-screen viewer.
     */
    private int previousPointEnale1 = 0;
    /**
     * Intent extra forwarded unchanged to the detail and favourite threads.
     */
    private String type;
    private Dialog BigImgDialog;
    private boolean isShoucang = false;
    List<ShopDetails.PropertiesBean> list_sku = new ArrayList<ShopDetails.PropertiesBean>();
    /**
     * Chosen quantity, starting at 1. The sheet's quantity buttons keep it at 1 or more and at or
     * below the relevant stock. Reloading the product does not reset it.
     */
    int num = 1;
    private ShopNumberThread Thread2;
    private Dialog dialogt;
    /**
     * Share payload used for WeChat, filled by getShapeInfo2. reds2 is a second object parsed from
     * the same JSON and is used for Weibo.
     */
    private ShareDetai reds = null;
    // 分享到微信
    private IWXAPI api;
    /**
     * Id given both to WXAPIFactory.createWXAPI and to registerApp in onCreate; the WeChat share
     * requests depend on that registration.
     */
    private String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Starts as the "password" Intent extra and is replaced on each onResume by the value stored
     * in the "eltara" preferences, or "" when none is stored. The favourite thread receives it as
     * is, while the purchase threads receive Md5Code.getMd5Value of it.
     */
    private String password;

    // 分享到微博
    private IWeiboShareAPI API = null;
    /**
     * Key passed to WeiboShareSDK.createWeiboAPI, followed by registerApp, before any Weibo share
     * or response handling.
     */
    private String APP_KEY = "YOUR_WEIBO_APP_KEY";
    private ShareDetai reds2 = null;
    private TextView tv_num;
    private ListView listview;
    private boolean isDialog = false;
    private ImageView count_jian, count_add;
    private ImageView shangpintupan;
    /**
     * The "eltara" SharedPreferences, opened in onCreate and handed to the detail and favourite
     * threads.
     */
    SharedPreferences share;
    private TextView shop_name;
    /**
     * Inventory rows still consistent with every selected value. Each row is a map from property
     * mark to value id, plus "count" and "price" keys. When exactly one row remains, the selection
     * identifies a single stock entry whose price and count apply.
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * One entry per property the user has picked, each holding exactly one DataBean. Entries are
     * matched by mark, so picking again within the same property replaces the earlier value
     * instead of adding a second one.
     */
    List<ShopDetails.PropertiesBean> selectedProperties = new ArrayList<ShopDetails.PropertiesBean>();
    ArrayList<String> strings1;
    /**
     * Model for the spec sheet list: one GoodSkuEntity per property, each value a
     * GoodInvertoryBean with a state string. setAdapter's listener sets a value to "0" when it is
     * selected, to "2" when a zero-count inventory row containing a selected value names it, and
     * to "1" otherwise.
     */
    List<GoodSkuEntity> mList = new ArrayList<>();
    /**
     * Scratch holder that MaketAdapter reuses for the image at the page being built or tapped.
     */
    ShopDetails.ImagesBean info;

    /**
     * Sets up both share SDKs, injects views, reads the Intent extras and wires static listeners.
     * The first data fetch does not start here; it starts in onResume, which always follows
     * onCreate.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeChat API is created and registered before the layout is set, and the Weibo API
        // after injection. Both must exist before any share click or onNewIntent call reaches
        // them.
        api = WXAPIFactory.createWXAPI(ShoppingDetailActivity.this,
                APP_ID);
        api.registerApp(APP_ID);
        setContentView(R.layout.activity_shopping_detail);
        ViewUtils.inject(this);
        API = WeiboShareSDK.createWeiboAPI(ShoppingDetailActivity.this, APP_KEY);
        API.registerApp();
        // On recreation, the launching Intent is handed to the Weibo SDK so that a share result
        // carried by it still reaches onResponse.
        if (savedInstanceState != null) {
            API.handleWeiboResponse(getIntent(), ShoppingDetailActivity.this);
        }
        try {
            // getIntExtra falls back to 0, so a missing extra replaces the field's initial value
            // of 1 and the favourite button will not show a loading dialog.
            code = this.getIntent().getIntExtra("code", 0);
            id = this.getIntent().getStringExtra("id");
            type = this.getIntent().getStringExtra("type");
            password = this.getIntent().getStringExtra("password");
            share = getSharedPreferences("eltara", 0);

            // initView wires click listeners and admation sets up the scroll-driven title fade.
            // Neither needs product data, which only arrives after onResume calls initData.
            initView();
            admation();
            xuanshi_fjifen.setOnClickListener(this);
            xingxing.setBackgroundResource(R.mipmap.detail_shouc);
            title_textr.setText("");
            // With no logged-in user the cart badge starts hidden. The cart-count message can make
            // it visible again if it reports a non-zero count.
            if (Common.user == null) {
                right_number.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Consumes a Back key event whose repeat count is 0 and lets every other key through. Combined
     * with setCanceledOnTouchOutside(false), this leaves the dialog's own button as the way out of
     * showDialog_shop's notice.
     */
    public DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    /**
     * Runs after onCreate and again on every return to this screen. It reloads the saved password
     * and calls initData, so coming back from login or the cart refreshes the product, the
     * favourite star and the badge count.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.password = this.getSharedPreferences("eltara", 0).getString(
                "password", "");
        String pass = MD5Util.getMD5String(password);
        pass = Md5Code.getMd5Value(password);
        initData();
    }


    /**
     * Renders gridTagsl.getDetails() as inline HTML with UTF-8 encoding. A single-column layout,
     * wide viewport and overview mode fit the content to the screen width, and built-in zoom
     * controls let the user enlarge it.
     */
    private void inintweb() {
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);// 设置支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // JavaScript is enabled for the description HTML, while JavaScript running from file URLs
        // is denied access both to other file URLs and to any origin.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webView.loadDataWithBaseURL(null, gridTagsl.getDetails(), "text/html", "utf-8", null);
    }


    /**
     * Starts two independent requests, each only when the network check passes: the product
     * detail, with a loading dialog while codes is 1, and the cart count, without one. The two
     * network checks are separate, so when offline the no-network toast appears twice. Exceptions
     * are logged and swallowed.
     */
    public void initData() {
        try {
            if (NetWorkUtils.isNetworkConnected(ShoppingDetailActivity.this)) {
                // A new thread object is built on every call and stored in Thread, replacing the
                // previous one. The thread receives the handler so it can post its result back to
                // the main thread.
                Thread = new ShoppingDetailThread(handler, code, "" + id, share, type, this);
                if (codes == 1) {
                    Common.showLoadding(ShoppingDetailActivity.this, Thread);
                }
                Thread.start();
            } else {
                Common.toast(ShoppingDetailActivity.this, "未检测到可用网络");
            }

            if (NetWorkUtils.isNetworkConnected(ShoppingDetailActivity.this)) {
                Thread2 = new ShopNumberThread(handler);
                Thread2.start();
            } else {
                Common.toast(ShoppingDetailActivity.this, "未检测到可用网络");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Created in a field initialiser on the main thread, so every case below runs there and can
     * touch views. Most cases that finish a request first dismiss the loading dialog, and several
     * of them call initData again to refresh the page.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch(msg.what){
                // Product detail message. msg.obj is JSON text that fastjson maps onto
                // ShopDetails. The sections are made visible before parsing, so an exception
                // thrown later is only logged and leaves them visible with whatever content they
                // already had.
                case 1401055://商品详情
                    Common.dismissLoadding();
                    try{
                        JSONObject data = new JSONObject(msg.obj.toString());
                        huadong_lv.setVisibility(View.VISIBLE);
                        fragment_above.setVisibility(View.VISIBLE);
                        right_lin.setVisibility(View.VISIBLE);
                        back_lin.setVisibility(View.VISIBLE);
                        gridTagsl = JSON.parseObject(data.toString(), ShopDetails.class);
                        // Status 1 disables both bottom buttons with the off-shelf label. The
                        // zero-inventory check runs second, so a product that is both off the
                        // shelf and out of stock ends up labelled sold out.
                        if("1".equals(""+gridTagsl.getStatus())){
                            sub_jiarugouwuc_detail.setText("已下架");
                            sub_jiarugouwuc_detail.setEnabled(false);
                            sub_lijigoumai_commmti.setText("已下架");
                            sub_lijigoumai_commmti.setEnabled(false);
                        }
                        if("0".equals(""+gridTagsl.getGoods_inventory())){
                            sub_jiarugouwuc_detail.setText("已售罄");
                            sub_jiarugouwuc_detail.setEnabled(false);
                            sub_lijigoumai_commmti.setText("已售罄");
                            sub_lijigoumai_commmti.setEnabled(false);
                        }
                        // mList is rebuilt from scratch on every load with every value in state
                        // "1". selectedProperties, dataList and num are left as they are.
                        mList.clear();
                        for(int i = 0;i < gridTagsl.getProperties().size();i++){
                            GoodSkuEntity skuEtity = new GoodSkuEntity();
                            skuEtity.setName(gridTagsl.getProperties().get(i).getName());
                            skuEtity.setMark(gridTagsl.getProperties().get(i).getMark());
                            List<GoodInvertoryBean> beanList = new ArrayList<>();
                            for(int j = 0;j < gridTagsl.getProperties().get(i).getData().size();j++){
                                GoodInvertoryBean bean = new GoodInvertoryBean();
                                bean.setId(gridTagsl.getProperties().get(i).getData().get(j).getId() + "");
                                bean.setName(gridTagsl.getProperties().get(i).getData().get(j).getName());
                                bean.setStates("1");
                                beanList.add(bean);
                            }
                            skuEtity.setBeanList(beanList);
                            mList.add(skuEtity);
                        }
                        // Goods type "2" hides tv_futiajian, tv_xianshi, xunzeshulian,
                        // shebei_fuwu, xianshi and fuwuka, then shows the store block with the
                        // store name, phone and address.
                        if ("2".equals(gridTagsl.getGoods_type()))
                        {
                            tv_futiajian.setVisibility(View.GONE);
                            tv_xianshi.setVisibility(View.GONE);
                            xunzeshulian.setVisibility(View.GONE);
                            shebei_fuwu.setVisibility(View.GONE);
                            xianshi.setVisibility(View.GONE);
                            fuwuka.setVisibility(View.GONE);
                            // Only a null note hides the note row. An empty note string leaves the
                            // row visible with empty text.
                            if (gridTagsl.getNote() == null) {
                                xianshineior.setVisibility(View.GONE);
                            }
                            lv_fuwu_shop.setVisibility(View.VISIBLE);
                            tv_sever_shop.setText("店铺：" + gridTagsl.getService_store_name());
                            tv_banbenquan.setText("解释权由"
                                    + gridTagsl.getService_store_name() + "店铺所有");
                            tv_phone.setText("电话：" + gridTagsl.getService_store_phone());
                            tv_adress.setText("地址：" + gridTagsl.getService_detail_address());
                        } else if ("3".equals(gridTagsl.getGoods_type()))
                        {
                            // Goods type "3" shows the same store block but keeps tv_futiajian and
                            // tv_xianshi visible. Any other type hides the store block and shows
                            // the quantity row xunzeshulian and fuwuka.
                            xianshi.setVisibility(View.GONE);
                            shebei_fuwu.setVisibility(View.GONE);
                            tv_futiajian.setVisibility(View.VISIBLE);
                            tv_xianshi.setVisibility(View.VISIBLE);
                            tv_banbenquan.setText("解释权由"
                                    + gridTagsl.getService_store_name() + "店铺所有");
                            xunzeshulian.setVisibility(View.GONE);
                            fuwuka.setVisibility(View.GONE);
                            lv_fuwu_shop.setVisibility(View.VISIBLE);
                            tv_sever_shop.setText("店铺：" + gridTagsl.getService_store_name());

                            if (gridTagsl.getNote() == null) {
                                xianshineior.setVisibility(View.GONE);
                            }
                            tv_phone.setText("电话：" + gridTagsl.getService_store_phone());
                            tv_adress.setText("地址：" + gridTagsl.getService_detail_address());
                        } else {
                            lv_fuwu_shop.setVisibility(View.GONE);
                            xunzeshulian.setVisibility(View.VISIBLE);
                            fuwuka.setVisibility(View.VISIBLE);
                        }
                        // The score row is shown only for a non-null score. Its text is set from
                        // the same value just below.
                        if (gridTagsl.getScoreNum() == null) {
                            xuanshi_fjifen.setVisibility(View.GONE);
                        } else {
                            xuanshi_fjifen.setVisibility(View.VISIBLE);
                        }

                        tv_scores.setText(gridTagsl.getScoreNum());//积分
                        tv_shopname.setText(gridTagsl.getName());//标题
                        xiaoshoujia.setText("¥" + gridTagsl.getStore_price());
                        tv_shopyuanjia.setText("¥" + gridTagsl.getGoods_price());
                        // Draws a line through the original price. setFlags replaces the whole
                        // flag set of this TextView's Paint rather than adding one bit.
                        tv_shopyuanjia.getPaint().setFlags(
                                Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
                        // Without a discount price the discount hint is hidden. Otherwise it is
                        // filled with the price, but nothing on this path sets it visible again.
                        if (gridTagsl.getDiscount_price() == null) {
                            tv_zekoujia.setVisibility(View.GONE);
                        } else {
                            tv_zekoujia.setText("积分减价后价格约为 ¥"
                                    + gridTagsl.getDiscount_price() + "元");
                        }
                        tv_youfei.setText((gridTagsl.getTransport()));
                        xianshineior.setText(gridTagsl.getNote());
                        inintweb();
                        // Sets a 2000 ms auto-scroll interval. With fewer than two images,
                        // auto-scroll is stopped.
                        iv_mar.setInterval(2000);
                        if (gridTagsl.getImages().size() < 2) {
                            iv_mar.stopAutoScroll();
                        }
                        // Dots are rebuilt on every load. With zero or one image no dots are
                        // added. With two or more, one disabled dot is added per image and dot 0
                        // is then enabled, which requires the addView calls to come first.
                        dotsLinearLayout.removeAllViews();
                        if (gridTagsl.getImages().size() > 1) {
                            for (int i = 0; i < gridTagsl.getImages().size(); i++) {
                                dotsView = new ImageView(ShoppingDetailActivity.this);
                                // 设置每个小圆点距离左边的间距
                                dotsView.setPadding(10, 5, 30, 25);
                                // 设置每个小圆点的背景,此背景是在drawable中的xml文件
                                dotsView.setImageResource(R.drawable.point_backgrounds);
                                // 默认都设为灰色
                                dotsView.setEnabled(false);
                                // 添加到LinearLayout中去
                                dotsLinearLayout.addView(dotsView);
                                // 清空
                                dotsView = null;
                            }
                            // 给第一个小圆点设置背景为选中
                            // 需要注意的是getChildAt()要在addView后再执行
                            // 否则会返回null
                            dotsLinearLayout.getChildAt(0).setEnabled(true);

                        }
                        // Collect "1" shows the filled star, while "0" or null shows the empty
                        // one. Any other value leaves the star as it was.
                        if (gridTagsl.getCollect() != null) {
                            if (gridTagsl.getCollect().equals("0")) {
                                xingxing.setBackgroundResource(R.mipmap.detail_shouc);
                            } else if (gridTagsl.getCollect().equals("1")) {
                                xingxing.setBackgroundResource(R.mipmap.xuanzhong);
                            }
                        } else {
                            xingxing.setBackgroundResource(R.mipmap.detail_shouc);
                        }
                        // list_sku and strings1 are refreshed to the current property list and its
                        // names.
                        list_sku = gridTagsl.getProperties();
                        strings1 = new ArrayList();
                        for (int z = 0; z < list_sku.size(); z++) {
                            strings1.add(list_sku.get(z).getName());
                        }
                        // A new adapter is built on each load, paired with a fresh page listener
                        // that moves the lit dot.
                        iv_mar.setAdapter(new MaketAdapter(gridTagsl.getImages()));
                        iv_mar.setOnPageChangeListener(new MyPageChangeListener());

                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    break;
                // Favourite added. The star is filled and the product is reloaded, so getCollect
                // reports the new state before the next toggle reads it.
                case 101013:
                    Common.dismissLoadding();
                    xingxing.setBackgroundResource(R.mipmap.xuanzhong);
                    Common.toast(ShoppingDetailActivity.this, "收藏成功");
                    initData();
                    isShoucang = true;

                    break;

                // Favourite removed. The star is cleared with a toast, then the product is
                // reloaded.
                case 10101:
                    Common.dismissLoadding();
                    xingxing.setBackgroundResource(R.mipmap.detail_shouc);
                    Common.toast(ShoppingDetailActivity.this, "取消收藏");
                    initData();
                    break;
                // Same reset and reload as the removal case, without a toast.
                case 10102:
                    Common.dismissLoadding();
                    xingxing.setBackgroundResource(R.mipmap.detail_shouc);
                    initData();
                    break;
                // Cart count. The JSON "data" string is shown as is on the badge, and "0" hides
                // the badge instead. A JSON error leaves the badge unchanged. No loading dialog is
                // dismissed because initData shows none for this request.
                case 10712:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String data = object.getString("data");
                        if ("0".equals(data)) {
                            right_number.setVisibility(View.GONE);
                        } else {
                            right_number.setVisibility(View.VISIBLE);
                            nuber_cout.setText(data.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                // Both codes carry a message string in msg.obj, which is shown as a toast.
                case 1000306:
                case 1013425:
                    Common.dismissLoadding();
                    Common.toast(ShoppingDetailActivity.this, msg.obj.toString());
                    break;
                // Opens the cart web page with the same URL as the right_img1 button. Without a
                // logged-in user it opens login instead, and the break skips the cart page.
                case 1013424:
                    Common.dismissLoadding();
                    Intent web = new Intent(ShoppingDetailActivity.this,
                            Market_WebView_Activity.class);
                    // This local shadows the share field and re-reads the "eltara" preferences for
                    // the stored password and userName.
                    SharedPreferences share = getSharedPreferences("eltara", 0);

                    String password = share.getString("password", "");
                    String pass = MD5Util.getMD5String(password);
                    if(Common.user == null){
                        startActivity(new Intent(ShoppingDetailActivity.this, LoginActivity.class));
                        break;
                    }
                    // With mall URL M, stored userName u and MD5Util hash h of the stored
                    // password, the extra becomes
                    // M/mobile/appLogin.htm?userName=u&password=h&type=my_cart&newVersion=true.
                    web.putExtra(
                            "type",
                            Common.mallurl
                                    + "/mobile/appLogin.htm?userName="
                                    + share.getString("userName", "")
                                    + "&password="
                                    + pass
                                    + "&type=" + "my_cart"
                                    + "&newVersion=true");
                    web.putExtra("code", 2);
                    ShoppingDetailActivity.this.startActivity(web);
                    break;
                // Added to cart. After the toast the page is reloaded, which also refreshes the
                // badge count.
                case 1013422:
                    Common.dismissLoadding();
                    Common.toast(ShoppingDetailActivity.this, "加入购物车成功");
                    initData();
                    break;
                // Shows the non-dismissible notice, whose cancel button finishes this activity.
                case 140155:
                    Common.dismissLoadding();
                    showDialog_shop();
                    break;
                // Posted by setAdapter's item listener after each pick. The adapter is rebuilt
                // from the updated mList instead of being notified of changes.
                case 1:
                    setAdapter();

                    break;
            }

        }
    };



    /**
     * Only views in the page layout are wired here. The spec sheet's and share panel's buttons are
     * wired when those dialogs are built.
     */
    private void initView() {
        try {
            xunzeshulian.setOnClickListener(this);
            lvshou_cang.setOnClickListener(this);
            share_shop.setOnClickListener(this);
            sub_lijigoumai_commmti.setOnClickListener(this);
            sub_jiarugouwuc_detail.setOnClickListener(this);
            right_img1.setOnClickListener(this);
            back_lin.setOnClickListener(this);
            big_img_lin.setOnClickListener(this);

            // The back-to-top button scrolls the zooming scroll view back to its origin.
            iv_fanhuidingbu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout_listview.smoothScrollTo(0, 0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fades the title bar in as the page scrolls. Alpha grows linearly from 0 at scrollY 0 to 255
     * at scrollY equal to height, then stays at 255 beyond that point.
     */
    public void admation() {

        ViewTreeObserver observer = activity_shopping_detail
                .getViewTreeObserver();

        // The pre-draw listener only flips isMeasured the first time and returns true so drawing
        // continues. It stays registered for every later frame.
        observer.addOnPreDrawListener(new OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!isMeasured) {

                    isMeasured = true;

                }

                return true;
            }
        });
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        height = 600;
        // All three branches set the same title text, so the title exists even while it is fully
        // transparent at the top.
        layout_listview
                .setOnScrollListener(new HeadZoomScrollView.OnScrollListener() {
                    @Override
                    public void onScroll(int l, int scrollY, int oldl,
                                         int oldScrollY) {
                        /** 根据滑动距离如果小于指定值动态设置背景色，标题等属性 */
                        if (scrollY <= 0) {
                            // 标题赋默认值
                            title_textr.setText("商品详情");
                            title_textr.setTextColor(Color.argb((int) 0, 51, 51, 51));
                            bancu_colde.setBackgroundColor(Color.argb((int) 0,
                                    255, 255, 255));

                        } else if (scrollY > 0 && scrollY <= height) {
                            title_textr.setText("商品详情");
                            // Float division matters here, because integer division would give 0
                            // for any scrollY below 600. For example, scrollY 150 gives a scale of
                            // 0.25 and an alpha of 63.75, truncated to 63 for both the white
                            // background and the grey text.
                            float scale = (float) scrollY / height;
                            float alpha = (255 * scale);

                            bancu_colde.setBackgroundColor(Color.argb((int) alpha,
                                    255, 255, 255));
                            title_textr.setTextColor(Color.argb((int) alpha, 51, 51,
                                    51));
                        } else {
                            title_textr.setText("商品详情");
                            title_textr.setTextColor(Color.argb((int) 255, 51, 51, 51));
                            bancu_colde.setBackgroundColor(Color.argb((int) 255,
                                    255, 255, 255));
                        }
                    }
                });

    }

    /**
     * Spec-selection bottom sheet, built once and then reused. Its name, image, price, footer and
     * button labels are fixed when it is first built, so later reloads of gridTagsl do not change
     * them.
     */
    private Dialog dialogs;

    /**
     * Inflates the layout on every call but only uses it while dialogs is still null. Later calls
     * just show the existing sheet. Building it needs gridTagsl and at least one product image.
     */
    private void showDialog() {
        final View views = getLayoutInflater().inflate(R.layout.dialog_detail,
                null);
        if (dialogs == null) {
            dialogs = new Dialog(this,
                    R.style.transparentFrameWindowStyles);
            dialogs.setContentView(views, new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            // Closing the sheet writes a summary to guige_text: the "selected" prefix, then each
            // chosen value's name followed by a comma, then num and the unit. For example, values
            // Red and L with num 2 give 已选：Red,L,2个.
            rv_cannce = (RelativeLayout) views.findViewById(R.id.rv_cannce);
            rv_cannce.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {


                    dialogs.dismiss();
                    String shuxing = "已选：";
                    for (int m = 0; m < selectedProperties.size(); m++) {
                        String name = selectedProperties.get(m).getData().get(0).getName() + "";
                        shuxing = shuxing + name + ",";

                    }
                    guige_text.setText(shuxing + num + "个");
                }
            });

            count_add = (ImageView) views.findViewById(R.id.count_add);
            shangpintupan = (ImageView) views.findViewById(R.id.shangpintupan);
            count_jian = (ImageView) views.findViewById(R.id.count_jian);
            tv_num = (TextView) views.findViewById(R.id.tv_num);

            listview = (ListView) views.findViewById(R.id.listview);

            // The score row inside the sheet is hidden when the product has no score.
            LinearLayout fanjifen_xianshi = (LinearLayout) views.findViewById(R.id.fanjifen_xianshi);
            if (gridTagsl.getScoreNum() == null) {
                fanjifen_xianshi.setVisibility(View.GONE);
            }

            // setAdapter needs listview, which is assigned just above. It also sizes the list to
            // its full content so that it expands inside the sheet.
            setAdapter();
            // This listener lowers num by one, stopping at 1, and refreshes both the count label
            // and the page summary.
            count_add.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (num > 1) {
                        num = num - 1;
                        tv_num.setText(num + "");
                        String shuxing1 = "已选：";
                        for (int m = 0; m < selectedProperties.size(); m++) {
                            String name = selectedProperties.get(m).getData().get(0).getName() + "";
                            shuxing1 = shuxing1 + name + ",";
                        }
                        guige_text.setText(shuxing1 + num + "个");
                    }
                }
            });

            // This listener raises num. When exactly one inventory row matches the selection, that
            // row's "count" caps the quantity; otherwise the product's total goods_inventory does.
            // Reaching the cap shows an out-of-range toast instead. For example, a matching row
            // with count "3" and num 3 blocks the next tap.
            count_jian.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (dataList.size() == 1) {

                        int count = Integer.parseInt(dataList.get(0).get("count"));
                        if (num >= count) {

                            Common.toast(ShoppingDetailActivity.this, "数量超出范围");
                        } else {

                            num = num + 1;
                            tv_num.setText(num + "");
                            String shuxing1 = "已选：";
                            for (int m = 0; m < selectedProperties.size(); m++) {
                                String name = selectedProperties.get(m).getData().get(0).getName() + "";
                                shuxing1 = shuxing1 + name + ",";
                            }
                            guige_text.setText(shuxing1 + num + "个");
                        }

                    } else {
                        // Used when the selection matches zero rows or several rows, which
                        // includes the case where nothing has been picked yet.
                        int all_num = gridTagsl.getGoods_inventory();
                        if (all_num <= num) {

                            Common.toast(ShoppingDetailActivity.this, "数量超出范围");
                        } else {
                            num = num + 1;
                            tv_num.setText(num + "");
                            String shuxing1 = "已选：";
                            for (int m = 0; m < selectedProperties.size(); m++) {
                                String name = selectedProperties.get(m).getData().get(0).getName() + "";
                                shuxing1 = shuxing1 + name + ",";
                            }
                            guige_text.setText(shuxing1 + num + "个");

                        }
                    }

                }
            });


            // xUtils BitmapUtils loads the first product image into the sheet header. This assumes
            // the image list is not empty.
            BitmapUtils bit = new BitmapUtils(ShoppingDetailActivity.this);
            bit.display(shangpintupan, gridTagsl.getImages().get(0).getPath());
            shop_name = (TextView) views.findViewById(R.id.shop_name);

            shop_name.setText(gridTagsl.getName());
            tv_shopprice = (TextView) views.findViewById(R.id.tv_shopprice);

            // When the sheet is first built nothing has been picked yet, so this branch shows the
            // store price and sets the count label to 1.
            if(selectedProperties.size() != 2){
                tv_shopprice.setText("¥" + gridTagsl.getStore_price());
                tv_num.setText("1");
            }
            tv_discout = (TextView) views.findViewById(R.id.tv_discout);

            tv_discout.setText(gridTagsl.getScoreNum());
            sub_add = (Button) views.findViewById(R.id.sub_add);

            sub_jiarugouwuc = (Button) views.findViewById(R.id.sub_jiarugouwuc);
            sub_lijigoumai_gou = (Button) views
                    .findViewById(R.id.sub_lijigoumai_gou);
            // Both purchase buttons in the sheet route to this activity's onClick, where they are
            // handled by their own cases.
            sub_jiarugouwuc.setOnClickListener(this);
            sub_lijigoumai_gou.setOnClickListener(this);
            gouwu_fangshi = (LinearLayout) views
                    .findViewById(R.id.gouwu_fangshi);
            // The footer is chosen once: isdialog true shows sub_add, false shows the two-button
            // purchase row.
            if (isdialog == true) {
                sub_add.setVisibility(View.VISIBLE);
                gouwu_fangshi.setVisibility(View.GONE);

            } else {
                sub_add.setVisibility(View.GONE);
                gouwu_fangshi.setVisibility(View.VISIBLE);
            }

            // Applies the same off-shelf and sold-out rules as the page buttons, in the same
            // order, so a product that is both ends up labelled sold out.
            if("1".equals(""+gridTagsl.getStatus())){
                sub_jiarugouwuc.setText("已下架");
                sub_jiarugouwuc.setEnabled(false);
                sub_lijigoumai_gou.setText("已下架");
                sub_lijigoumai_gou.setEnabled(false);
            }
            if("0".equals(""+gridTagsl.getGoods_inventory())){
                sub_jiarugouwuc.setText("已售罄");
                sub_jiarugouwuc.setEnabled(false);
                sub_lijigoumai_gou.setText("已售罄");
                sub_lijigoumai_gou.setEnabled(false);
            }
            // Anchors the window at the bottom, at full width and content height, with the menu
            // animation style. wl is a shared field that the score dialog overwrites later.
            android.view.Window window = dialogs.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstyle);
            wl = window.getAttributes();

            wl.x = 0;
            wl.gravity = Gravity.BOTTOM;
            wl.width = LayoutParams.MATCH_PARENT;
            wl.height = LayoutParams.WRAP_CONTENT;
            dialogs.onWindowAttributesChanged(wl);
            dialogs.setCanceledOnTouchOutside(true);

        }
        dialogs.show();

    }

    /**
     * Builds a new notice dialog on each call. Outside taps are ignored and keylistener swallows
     * the first Back press.
     */
    private void showDialog_shop() {
        dialog = new VersionUpdate_Dialog(ShoppingDetailActivity.this,
                R.style.MyDialog, "商品正在配置中", "确定",
                MustToVersionUpdate_Listener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keylistener);
        dialog.show();
    }

    /**
     * Only the view with the cancel id finishes the activity. Clicks on any other view are ignored
     * here.
     */
    public VersionUpdate_Dialog.LeaveVsDialogListener MustToVersionUpdate_Listener = new VersionUpdate_Dialog.LeaveVsDialogListener() {

        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.dialog_version_cancel) {
                finish();
            }
        }
    };

    private WindowManager.LayoutParams wl;

    /**
     * Builds a new centred dialog on every tap of the score row. The close icon dismisses it, and
     * the link text hands a fixed package name to doStartApplicationWithPackageNames.
     */
    private void ShowDialogJIfenDetail() {
        View views = getLayoutInflater().inflate(R.layout.activity_fanjifen,
                null);
        dialog_jifen = new Dialog(this, R.style.transparentFrameWindowStyles);
        dialog_jifen.setContentView(views, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ImageView close_detail = (ImageView) views
                .findViewById(R.id.close_detail);
        close_detail.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog_jifen.dismiss();
            }
        });
        TextView jinru_jdiantong = (TextView) views
                .findViewById(R.id.jinru_jdiantong);
        jinru_jdiantong.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Package of the app to open. The helper falls back to a download page when that
                // package is not installed.
                String appPackage = "com.dianTongBao.score";
                doStartApplicationWithPackageNames(appPackage);
            }

        });

        android.view.Window window = dialog_jifen.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();

        wl.x = 0;
        wl.gravity = Gravity.CENTER;
        wl.width = LayoutParams.MATCH_PARENT;
        wl.height = LayoutParams.WRAP_CONTENT;
        dialog_jifen.onWindowAttributesChanged(wl);
        dialog_jifen.setCanceledOnTouchOutside(true);

        dialog_jifen.show();

    }

    /**
     * Looks the package up with getPackageInfo. If it is not installed, opens Common.scoreUrl plus
     * "/download/Android" through ACTION_VIEW. Otherwise it queries that package's launcher
     * activities and starts the first match with an explicit component. A package with no launcher
     * activity leads to nothing being started.
     */
    private void doStartApplicationWithPackageNames(String packagename) {

        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // NameNotFoundException leaves packageinfo null, which is what sends the user to the
        // download page.
        if (packageinfo == null) {
            Uri uri = Uri.parse(Common.scoreUrl + "/download/Android");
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

            // Only the first resolved launcher activity is used. An empty result yields null and
            // skips the launch.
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

    /**
     * Installs a new adapter over mList together with the selection logic, then sizes the list to
     * its content. It runs when the sheet is built and again after each pick through handler
     * message 1.
     */
    private void setAdapter() {
        adapter = new GoodDetailListViewAdapter(ShoppingDetailActivity.this, mList);
        listview.setAdapter(adapter);
        adapter.setItemClickListener(new GoodDetailListViewAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, GoodInvertoryBean bean, int clickPosition) {
                // Resets every value of the tapped property to "1" first. The passes below then
                // re-mark selected and blocked values across all properties.
                mList.get(position).setBeanList(clearAdapterStates(mList.get(position).getBeanList()));
                gridTagsl.getProperties().get(position).getData().get(clickPosition).getId();
                String mark = gridTagsl.getProperties().get(position).getMark();

                // Replace-or-add by mark keeps at most one selection per property. An existing
                // entry's data list is cleared and refilled with the tapped DataBean, which is the
                // same object held by gridTagsl.
                boolean isExsit = false;
                for(int i = 0;i < selectedProperties.size(); i++ ){
                    ShopDetails.PropertiesBean b = selectedProperties.get(i);
                    if(b.getMark().equals(mark)){
                        selectedProperties.get(i).setName(gridTagsl.getProperties().get(position).getName());
                        selectedProperties.get(i).setMark(gridTagsl.getProperties().get(position).getMark());
                        selectedProperties.get(i).getData().clear();
                        selectedProperties.get(i).getData().add(gridTagsl.getProperties().get(position).getData().get(clickPosition));
                        isExsit = true;
                        break;
                    }
                }
                if(!isExsit){
                    ShopDetails.PropertiesBean data = new ShopDetails.PropertiesBean();
                    data.setName(gridTagsl.getProperties().get(position).getName());
                    data.setMark(gridTagsl.getProperties().get(position).getMark());
                    ShopDetails.PropertiesBean.DataBean bean1 = gridTagsl.getProperties().get(position).getData().get(clickPosition);
                    List<ShopDetails.PropertiesBean.DataBean> beanList = new ArrayList<>();
                    beanList.add(bean1);
                    data.setData(beanList);
                    selectedProperties.add(data);
                }
                // Collects inventory rows whose "count" is "0" and whose value for a selected mark
                // equals that selection. Every row is expected to have a key for each selected
                // mark. For example, with Red selected, a row {color: Red-id, size: L-id, count:
                // "0"} is collected, which later marks L as "2". A row can be added once per
                // selection it matches.
                List<Map<String,String>> cuont_1 = new ArrayList<>();
                for(int i = 0; i < selectedProperties.size(); i++){
                    Map<String, String> map;
                    for(int j = 0; j < gridTagsl.getPropertyInventory().size(); j++){
                        map = new HashMap<String, String>();
                        map = gridTagsl.getPropertyInventory().get(j);
                        String mark2 = selectedProperties.get(i).getMark();
                        String id2 = selectedProperties.get(i).getData().get(0).getId() + "";
                        String countAll = map.get(mark2);
                        String count = map.get("count");
                        if(countAll.equals(id2) && "0".equals(count)){
                            cuont_1.add(map);
                        }
                    }
                }
                // State pass over every value: leftover "2" states return to "1", values named in
                // a collected zero-count row become "2", and selected values become "0". The
                // selected check runs last, so a chosen value shows "0" even when a zero-count row
                // also names it.
                for(int i = 0; i < mList.size(); i++){
                    for(int j = 0; j < mList.get(i).getBeanList().size(); j++){
                        if("2".equals(mList.get(i).getBeanList().get(j).getStates())){
                            mList.get(i).getBeanList().get(j).setStates("1");
                        }
                        if(cuont_1.size() > 0){
                            for(int k = 0; k < cuont_1.size(); k++){
                                Map<String,String> map1 = cuont_1.get(k);
                                if(map1.get(mList.get(i).getMark()).equals(mList.get(i).getBeanList().get(j).getId())){
                                    mList.get(i).getBeanList().get(j).setStates("2");
                                }
                            }
                        }
                        for(int k = 0; k < selectedProperties.size(); k++){
                            String mark2 = selectedProperties.get(k).getMark();
                            String id2 = selectedProperties.get(k).getData().get(0).getId() + "";
                            if(mark2.equals(mList.get(i).getMark()) && id2.equals(mList.get(i).getBeanList().get(j).getId())){
                                mList.get(i).getBeanList().get(j).setStates("0");
                            }
                        }
                    }
                }

                // dataList starts as all inventory rows and drops each row that disagrees with any
                // selection. For example, rows {c:1,s:5}, {c:1,s:6} and {c:2,s:5} with c=1 and s=6
                // chosen leave only the second row. Removing a row that is already gone is a
                // no-op.
                dataList.clear();
                dataList.addAll(gridTagsl.getPropertyInventory());
                int size = gridTagsl.getPropertyInventory().size();

                for(int m = 0; m < size; m++){
                    Map<String,String> map = gridTagsl.getPropertyInventory().get(m);
                    for(int j = 0; j < selectedProperties.size(); j++){
                        String mark2 = selectedProperties.get(j).getMark();
                        String id2 = selectedProperties.get(j).getData().get(0).getId() + "";
                        String countAll = map.get(mark2);

                        if(!countAll.equals(id2)){
                            dataList.remove(map);
                        }
                    }
                }
                // Exactly one surviving row fixes the sheet's price. Otherwise the label keeps
                // whatever it showed before.
                if(dataList.size() == 1){
                    tv_shopprice.setText("¥" + dataList.get(0).get("price"));
                }
                String shuxing = "已选：";
                for(int m = 0; m < selectedProperties.size(); m++){
                    String name = selectedProperties.get(m).getData().get(0).getName() + "";
                    shuxing = shuxing + name + ",";
                }
                guige_text.setText(shuxing + num + "个");
                // Posting message 1 rebuilds the adapter on a later pass of the main loop, after
                // this click callback has returned, instead of from inside it.
                handler.sendEmptyMessage(1);
            }
        });
        // The list sits inside a scrolling container, so its height is set explicitly to show
        // every row.
        setListViewHeightBasedOnChildren(listview);

    }

    /**
     * Sets a ListView's height to the sum of its rows' measured heights plus the dividers between
     * them. For example, three rows of 100 px with a 2 px divider give 300 + 2*2 = 304. With no
     * adapter it returns without changes. With zero rows the divider term is -1 times the divider
     * height.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // Each row is built through the adapter and measured with unspecified constraints to get
        // its natural height.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There are count - 1 gaps between count rows, so that many divider heights are added to
        // the total.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Sets every bean's state to "1" in place and returns the same list. set(i, bean) writes the
     * same object back, so the list's contents are unchanged apart from the states.
     */
    public static List<GoodInvertoryBean> clearAdapterStates(List<GoodInvertoryBean> mList) {
        int size = mList.size();
        for(int i=0; i<size; i++) {
            GoodInvertoryBean bean = mList.get(i);
            bean.setStates("1");
            mList.set(i, bean);
        }
        return mList;
    }

    /**
     * One switch serves the page buttons, the spec sheet buttons and the share panel buttons,
     * since all of them register this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_lin:
                finish();
                break;

            // share_wechat passes type 2, which ShareToWx turns into a chat-session share, while
            // share_friends passes 1, which becomes a timeline share. Each dismisses the share
            // panel first.
            case R.id.share_wechat:
                mDialog.dismiss();
                ShareToWx(reds, 2);
                break;

            case R.id.share_friends:
                mDialog.dismiss();
                ShareToWx(reds, 1);
                break;
            // Weibo receives reds2, the second object parsed from the same share data.
            case R.id.share_webo:
                mDialog.dismiss();
                ShareToWB(reds2);
                break;
            case R.id.share_popwindowCancel:
                mDialog.dismiss();
                break;

            case R.id.xuanshi_fjifen:
                ShowDialogJIfenDetail();
                break;

            // Opens the spec sheet. isdialog only affects the footer when the sheet is built for
            // the first time.
            case R.id.xunzeshulian:
                isdialog = false;
                showDialog();
                break;

            // Favourite toggle. Logged-out users are sent to login. A collect value of "0" starts
            // the add thread after a network check, while any other value, including "1" or null,
            // starts the delete thread with no network check.
            case R.id.lvshou_cang:

                try {
                    if (Common.user == null) {
                        startActivity(new Intent(ShoppingDetailActivity.this, LoginActivity.class));
                    } else {
                        if ("0".equals(gridTagsl.getCollect()) ) {
                            if (NetWorkUtils.isNetworkConnected(ShoppingDetailActivity.this)) {
                                mThread = new ShoppingDetailAddThread(ShoppingDetailActivity.this,
                                        handler, code, "" + id, share, type, password);
                                // This loading dialog depends on code from the Intent, not on
                                // codes.
                                if (code == 1) {
                                    Common.showLoadding(ShoppingDetailActivity.this, Thread);
                                }
                                mThread.start();
                            } else {
                                Common.toast(ShoppingDetailActivity.this, "未检测到可用网络");
                            }
                        } else {
                            // The delete thread only needs the handler and the product id, and it
                            // shows no loading dialog.
                            ShoppingDetailDeletThread deletThread = new ShoppingDetailDeletThread(handler, id);
                            deletThread.start();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Fetches the share information first. The share panel only opens once that request
            // succeeds.
            case R.id.share_shop:
                getShapeInfo2();

                break;
            // Page add-to-cart. A product with no properties is sent straight away with flag "0".
            // A product with properties opens the spec sheet so the request can be sent from its
            // own button.
            case R.id.sub_jiarugouwuc_detail://购物车
            try {
                // 购物车
                if (Common.user == null) {
                    startActivity(new Intent(ShoppingDetailActivity.this,
                            LoginActivity.class));
                } else{
                    if(gridTagsl.getProperties().size() == 0){
                        String price = gridTagsl.getStore_price();
                        if(dataList.size() == 1){
                            price = dataList.get(0).get("price");
                        }
                        // Selected value ids are joined, each followed by a comma. With nothing
                        // selected gsp stays "" and the store price is sent, unless exactly one
                        // inventory row remains.
                        String gsp = "";
                        for(int i = 0;i < selectedProperties.size();i++){
                            gsp = gsp + selectedProperties.get(i).getData().get(0).getId() + ",";
                        }
                        ShopBuy_CardThread mThread = new ShopBuy_CardThread(handler,
                                Common.user.getMobile(),
                                Md5Code.getMd5Value(password),
                                "" + id, "" + num,price,gsp,"0");
                        if(codes == 1){
                            Common.showLoadding(ShoppingDetailActivity.this, Thread);
                        }
                        mThread.start();
                    }else{
                        showDialog();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;

            // Page buy-now. Same as the add-to-cart case but with flag "1", preceded by a Umeng
            // analytics event.
            case R.id.sub_lijigoumai_commmti:
                try {
                    if (Common.user == null) {
                        Common.toast(ShoppingDetailActivity.this, "请先登录");
                        startActivity(new Intent(ShoppingDetailActivity.this,
                                LoginActivity.class));
                    } else {

                        if(gridTagsl.getProperties().size() == 0){
                            String price = gridTagsl.getStore_price();
                            if(dataList.size() == 1){
                                price = dataList.get(0).get("price");
                            }

                            String gsp = "";
                            for(int i = 0;i < selectedProperties.size();i++){
                                gsp = gsp + selectedProperties.get(i).getData().get(0).getId() + ",";
                            }
                            ShopBuy_CardThread mThread = new ShopBuy_CardThread(handler,
                                    Common.user.getMobile(),
                                    Md5Code.getMd5Value(password),
                                    "" + id, "" + num,price, gsp, "1");
                            // Records an analytics event whose name is the buy-now label followed
                            // by the selected value ids.
                            MobclickAgent.onEvent(this, "立即购买：" + gsp);
                            if(codes == 1){
                                Common.showLoadding(ShoppingDetailActivity.this, Thread);
                            }
                            mThread.start();
                        }else{
                            showDialog();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Closing the viewer steps the small carousel one page at a time, without animation,
            // from its current page to the viewer's page, then hides the viewer. For example,
            // carousel page 1 and viewer page 3 lead to setCurrentItem 1, 2 and 3.
            case R.id.big_img_lin:
                if (big_img_asvp.getCurrentItem() > iv_mar.getCurrentItem()) {
                    for (int i = iv_mar.getCurrentItem(); i <= big_img_asvp.getCurrentItem(); i++) {

                        iv_mar.setCurrentItem(i, false);

                    }
                } else {
                    for (int i = iv_mar.getCurrentItem(); i >= big_img_asvp.getCurrentItem(); i--) {
                        iv_mar.setCurrentItem(i, false);
                    }

                }

                big_img_lin.setVisibility(View.GONE);

                break;
            // Sheet add-to-cart. It proceeds only when every property has a selection and those
            // picks leave exactly one inventory row, or when the product has no properties. The
            // row's price and the picked ids joined with trailing commas go to the thread; for
            // example, ids 11 and 25 give "11,25,". Any other state shows the choose-specs toast
            // and keeps the sheet open.
            case R.id.sub_jiarugouwuc://购物车
                try {
                    // 购物车
                    if (Common.user == null) {
                        dialogs.dismiss();
                        startActivity(new Intent(ShoppingDetailActivity.this,
                                LoginActivity.class));
                    } else if(gridTagsl.getProperties().size() != 0 && selectedProperties.size() == 0){
                        Common.toast(ShoppingDetailActivity.this, "请先正确选择规格");
                    } else if (selectedProperties.size() == gridTagsl.getProperties().size()) {
                        // If several rows still match, the picks do not identify one stock entry,
                        // so the request is refused.
                        if (selectedProperties.size() == 0 || dataList.size() == 1) {
                            dialogs.dismiss();
                            String info = gridTagsl.getStore_price();
                            String properties = "";
                            if (dataList.size() == 1) {
                                info = dataList.get(0).get("price");
                            }
                            // Ids are taken in selection order, since the order of
                            // selectedProperties follows the order in which properties were first
                            // picked.
                            for (int m = 0; m < selectedProperties.size(); m++) {
                                String name = selectedProperties.get(m).getData().get(0).getId() + ",";
                                properties = properties + name;
                            }

                            ShopBuy_CardThread mThread = new ShopBuy_CardThread(handler,
                                    Common.user.getMobile(),
                                    Md5Code.getMd5Value(password), "" + id, "" + num,
                                    info, properties, "0");
                            if (codes == 1) {
                                Common.showLoadding(ShoppingDetailActivity.this, Thread);
                            }
                            mThread.start();

                        }  else {

                            Common.toast(ShoppingDetailActivity.this, "请先正确选择规格");

                        }
                    } else {
                        Common.toast(ShoppingDetailActivity.this, "请先正确选择规格");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Sheet buy-now. It uses the same checks as the sheet add-to-cart case and sends flag
            // "1" instead of "0".
            case R.id.sub_lijigoumai_gou:
                try {
                    // 立即购买
                    if (Common.user == null) {
                        Common.toast(ShoppingDetailActivity.this, "请先登录");
                        startActivity(new Intent(ShoppingDetailActivity.this,
                                LoginActivity.class));
                    } else if(gridTagsl.getProperties().size() != 0 && selectedProperties.size() == 0){
                        Common.toast(ShoppingDetailActivity.this, "请先正确选择规格");
                    } else if (selectedProperties.size() == gridTagsl.getProperties()
                            .size()) {
                        if (selectedProperties.size() == 0 || dataList.size() == 1) {
                            dialogs.dismiss();
                            String info = gridTagsl.getStore_price();
                            String properties = "";
                            if (dataList.size() == 1) {
                                info = dataList.get(0).get("price");
                            }
                            for (int m = 0; m < selectedProperties.size(); m++) {
                                String name = selectedProperties.get(m).getData().get(0).getId() + ",";
                                properties = properties + name;
                            }

                            ShopBuy_CardThread mThread = new ShopBuy_CardThread(handler,
                                    Common.user.getMobile(),
                                    Md5Code.getMd5Value(password), "" + id, "" + num,
                                    info, properties, "1");
                            if (codes == 1) {
                                Common.showLoadding(ShoppingDetailActivity.this, Thread);
                            }
                            mThread.start();
                        } else {

                            Common.toast(ShoppingDetailActivity.this, "请先正确选择规格");

                        }

                    } else {
                        Common.toast(ShoppingDetailActivity.this, "请先正确选择规格");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Opens the cart web page, or the login screen with a prompt when no user is logged
            // in. The URL is built the same way as for handler message 1013424.
            case R.id.right_img1:
                try {
                    Intent web = new Intent(ShoppingDetailActivity.this,
                            Market_WebView_Activity.class);
                    SharedPreferences share = getSharedPreferences("eltara", 0);

                    String password = share.getString("password", "");
                    // The cart URL uses MD5Util's hash of the stored password, while the purchase
                    // threads use Md5Code.getMd5Value.
                    String pass = MD5Util.getMD5String(password);
                    if(Common.user == null){
                        Common.toast(ShoppingDetailActivity.this, "请先登录");
                        startActivity(new Intent(ShoppingDetailActivity.this, LoginActivity.class));
                        break;
                    }
                    web.putExtra(
                            "type",
                            Common.mallurl
                                    + "/mobile/appLogin.htm?userName="
                                    + share.getString("userName", "")
                                    + "&password="
                                    + pass
                                    + "&type="
                                    + "my_cart"
                                    + "&newVersion=true");
                    web.putExtra("code", 2);
                    ShoppingDetailActivity.this.startActivity(web);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    /**
     * GET request for the share data of this product id. On success both share objects are parsed
     * and the panel is shown. Other result codes show the server message, a network failure shows
     * a timeout toast, and a parse error shows a fetch-failed toast.
     */
    private void getShapeInfo2() {
        String url3 = Common.mallurl + "/app/queryGoodsInfo4Share.htm?goodsId="+id;
        // Five-second connection timeout, with the HTTP cache expiry set to 0 so every call
        // reaches the server.
        HttpUtils httpUtils = new HttpUtils(5000).configCurrentHttpCacheExpiry(0);
        httpUtils.send(HttpRequest.HttpMethod.GET, url3, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String message) {
                Common.toast(ShoppingDetailActivity.this, "连接超时");
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject object;
                try {
                    object = new JSONObject(responseInfo.result);
                    // This local shadows the activity's code field and holds the server's
                    // resultCode string.
                    String code = Common.getJsonValue(object, "resultCode");
                    String messge = Common.getJsonValue(object, "message");
                    // Only "200" counts as success, and both parses read the same "data" value.
                    if ("200".equals(code)) {
                        reds = new ShareDetai();
                        reds2 = new ShareDetai();
                        Gson gson = new Gson();
                        reds = gson.fromJson(Common.getJsonValue(object, "data"), ShareDetai.class);
                        reds2 = gson.fromJson(Common.getJsonValue(object, "data"), ShareDetai.class);
                        showSharePanel();
                    } else {
                        Common.toast(ShoppingDetailActivity.this, messge);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Common.toast(ShoppingDetailActivity.this, "获取分享信息失败");
                }
            }
        });
    }
    /**
     * Stops carousel auto-scrolling whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopFresh();
    }



    /**
     * Stops both pagers' auto-scroll and resets their dot indices to 0, so the next page change
     * switches off dot 0 rather than the dot that is lit. The null checks cover a call made before
     * injection.
     */
    public void stopFresh() {

        if (iv_mar != null) {
            iv_mar.stopAutoScroll();
            previousPointEnale = 0;
        }
        if (big_img_asvp != null) {
            big_img_asvp.stopAutoScroll();
            previousPointEnale1 = 0;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
        // 来接收微博客户端返回的数据；执行成功，返回 true，并调用
        // {@link IWeiboHandler.Response#onResponse}；失败返回 false，不调用上述回调
        API.handleWeiboResponse(intent, ShoppingDetailActivity.this);
    }

    /**
     * Weibo result codes: 0 is success, 1 is cancelled, 2 is failure with the SDK's message. Other
     * codes and null responses show nothing.
     */
    @Override
    public void onResponse(BaseResponse baseResp) {
        if (baseResp != null) {
            switch (baseResp.errCode) {
                case 0:
                    Toast.makeText(ShoppingDetailActivity.this, "分享成功",
                            Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    Toast.makeText(ShoppingDetailActivity.this, "分享取消",
                            Toast.LENGTH_LONG).show();
                    // After a cancelled share the soft keyboard is kept hidden.
                    this.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    break;
                case 2:
                    Toast.makeText(
                            ShoppingDetailActivity.this,
                            "分享失败" + "Error Message:" + baseResp.errMsg,
                            Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }


    // 微信分享
    private void ShareToWx(final ShareDetai shape, int type) {
        // Shares a web page link with the title, description and app icon as thumbnail. Any
        // exception, including a null share object, is only logged.
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shape.getShareUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shape.getShareTitle();
            msg.description = shape.getShareContent();


            Bitmap thumb = BitmapFactory.decodeResource(getResources(),
                    R.drawable.iconf);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction is "webpage" plus the current time in milliseconds, so each request
            // has a distinct transaction string.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            // Type 1 posts to the timeline and any other value to a chat session.
            if (type == 1) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 微博分享
    private void ShareToWB(final ShareDetai shape) {
        // Sends one Weibo message that combines formatted text and the app icon as an image.
        // Unlike ShareToWx it has no try block.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        // The arguments are content, url and title, and %3$s and %2$s reorder them. For example,
        // content A, url U and title T give 【A】（T U）.
        String format = "【%1$s】（%3$s"
                + " %2$s）";
        String text = format = String.format(format, shape.getShareContent(),
                shape.getShareUrl(), shape.getShareTitle());

        textObject.text = text;
        weiboMessage.textObject = textObject;
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.iconf);
        imageObject.setImageObject(bitmap);

        weiboMessage.imageObject = imageObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        API.sendRequest(ShoppingDetailActivity.this, request);
    }

    private void showSharePanel() {
        // The dialog is shown before its window content is replaced. Replacing the content after
        // show means the share layout takes over the shown window.
        mDialog = new AlertDialog.Builder(ShoppingDetailActivity.this).create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        LinearLayout v = (LinearLayout) LayoutInflater.from(
                ShoppingDetailActivity.this).inflate(R.layout.shape_menu, null);
        v.findViewById(R.id.share_friends).setOnClickListener(this);
        v.findViewById(R.id.share_wechat).setOnClickListener(this);
        v.findViewById(R.id.share_webo).setOnClickListener(this);
        v.findViewById(R.id.share_popwindowCancel).setOnClickListener(this);


        Window window = mDialog.getWindow();
        // The four share buttons in this layout route to onClick, where each one dismisses
        // mDialog.
        window.setContentView(v);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // This overrides the false set before show, so tapping outside does close the panel. It
        // sits at the bottom at full width.
        mDialog.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Pager adapter over product images, used both by the small carousel and by the full-screen
     * viewer. Each page is inflated fresh when instantiated and removed when destroyed.
     */
    public class MaketAdapter extends PagerAdapter {
        private List<ShopDetails.ImagesBean> carousel;

        public MaketAdapter(List<ShopDetails.ImagesBean> carousel) {

            this.carousel = carousel;

        }

        @Override
        public int getCount() {

            // One page per image, so an empty list gives no pages at all.
            return carousel.size();

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            // Pages are keyed by their own root view, which is what instantiateItem returns.
            return arg0 == arg1;

        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // 从布局文件中加载图片视图

            View imageLayout = LayoutInflater.from(
                    ShoppingDetailActivity.this).inflate(
                    R.layout.item_imageview_viewpages, container, false);

            ImageView imageView = (ImageView) imageLayout
                    .findViewById(R.id.viewpage_imgeview_id);

            // position % size maps a page to an image. With getCount equal to the list size, this
            // is just the position.
            if (carousel != null && carousel.size() > 0) {
                info = new ShopDetails.ImagesBean();
                info = carousel.get(position % carousel.size());
                // No tag is set on this freshly inflated view, so the comparison against getTag
                // differs for any non-null path and Glide loads the image.
                if (!info.getPath().equals(imageView.getTag())) {
                    Glide.with(ShoppingDetailActivity.this).load(info.getPath()).into(imageView);
                    imageView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // The same tap handler is set on the viewer's pages, so tapping inside
                            // the open viewer syncs the carousel to the viewer's page and closes
                            // it.
                            if (big_img_lin.getVisibility() == View.VISIBLE) {
                                if (big_img_asvp.getCurrentItem() > iv_mar
                                        .getCurrentItem()) {
                                    for (int i = iv_mar.getCurrentItem(); i <= big_img_asvp
                                            .getCurrentItem(); i++) {

                                        iv_mar.setCurrentItem(i, false);

                                    }
                                } else {
                                    for (int i = iv_mar.getCurrentItem(); i >= big_img_asvp
                                            .getCurrentItem(); i--) {
                                        iv_mar.setCurrentItem(i, false);
                                    }

                                }

                                big_img_lin.setVisibility(View.GONE);

                            } else {

                                // Opening the viewer needs a non-empty path. A null or empty path
                                // leaves the tap with no effect.
                                info = carousel.get(position % carousel.size());
                                if (info.getPath() != null
                                        && !info.getPath().equals("")) {
                                    big_img_lin.setVisibility(View.VISIBLE);

                                    big_img_asvp.setInterval(2000);
                                    // The viewer repeats the carousel's setup: a 2000 ms interval,
                                    // auto-scroll stopped for fewer than two images, and one
                                    // disabled dot per image when there are at least two.
                                    if (gridTagsl.getImages().size() < 2) {
                                        big_img_asvp.stopAutoScroll();
                                    }
                                    dotsLinearLayout1.removeAllViews();
                                    if (gridTagsl.getImages().size() > 1) {
                                        for (int i = 0; i < gridTagsl.getImages().size(); i++) {
                                            dotsView = new ImageView(ShoppingDetailActivity.this);
                                            // 设置每个小圆点距离左边的间距
                                            dotsView.setPadding(10, 5, 30, 25);
                                            // 设置每个小圆点的背景,此背景是在drawable中的xml文件
                                            dotsView.setImageResource(R.drawable.point_backgrounds);
                                            // 默认都设为灰色
                                            dotsView.setEnabled(false);
                                            // 添加到LinearLayout中去
                                            dotsLinearLayout1.addView(dotsView);
                                            // 清空
                                            dotsView = null;
                                        }
                                    }


                                    // Each opening installs a new adapter and page listener on the
                                    // viewer.
                                    big_img_asvp.setAdapter(new MaketAdapter(gridTagsl.getImages()));
                                    big_img_asvp
                                            .setOnPageChangeListener(new MyBigImgPageChangeListener());
                                    // Jumps straight to the tapped image without animation.
                                    big_img_asvp.setCurrentItem(position
                                            % carousel.size(), false);
                                    // Lights the tapped image's dot. With a single image there are
                                    // no dots, so nothing is lit.
                                    if (dotsLinearLayout1.getChildCount() > 1) {
                                        dotsLinearLayout1.getChildAt(
                                                position % carousel.size())
                                                .setEnabled(true);

                                    }

                                }

                            }

                        }
                    });
                }
            } else {
                // Fallback page showing a placeholder image with no click handler.
                Glide.with(ShoppingDetailActivity.this).load(R.mipmap.market).into(imageView);
                imageView.setOnClickListener(null);
            }

            ((ViewPager) container).addView(imageLayout);

            return imageLayout;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes the page view added in instantiateItem.
            container.removeView((View) object);

        }
    }

    /**
     * Moves the lit dot under the small carousel from previousPointEnale to the newly selected
     * page.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /** 监听页面位置 */

        @SuppressLint("HandlerLeak")
        public void onPageSelected(final int position) {
            // newPosition is still 0 while the conditions are checked, so they test the previous
            // dot and dot 0. The real index is only computed inside the block.
            int newPosition = 0;
            try {
                if (gridTagsl != null && gridTagsl.getImages().size() != 0
                        && dotsLinearLayout.getChildAt(previousPointEnale) != null
                        && dotsLinearLayout.getChildAt(newPosition) != null) {
                    // For example, with 4 images and position 6 the new index is 2: the previous
                    // dot is switched off and dot 2 is switched on.
                    newPosition = position % gridTagsl.getImages().size();
                    dotsLinearLayout.getChildAt(previousPointEnale).setEnabled(
                            false);
                    dotsLinearLayout.getChildAt(newPosition).setEnabled(true);
                }

                // Stored even when the conditions fail, in which case the remembered dot becomes
                // 0.
                previousPointEnale = newPosition;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Same dot logic as MyPageChangeListener, applied to dotsLinearLayout1 and previousPointEnale1
     * for the full-screen viewer.
     */
    private class MyBigImgPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /** 监听页面位置 */

        @SuppressLint("HandlerLeak")
        public void onPageSelected(final int position) {
            // As in the small carousel listener, the checks below run while newPosition is still
            // 0.
            int newPosition = 0;
            try {
                if (gridTagsl != null && gridTagsl.getImages().size() != 0
                        && dotsLinearLayout1.getChildAt(previousPointEnale1) != null
                        && dotsLinearLayout1.getChildAt(newPosition) != null) {
                    newPosition = position % gridTagsl.getImages().size();
                    dotsLinearLayout1.getChildAt(previousPointEnale1).setEnabled(
                            false);
                    dotsLinearLayout1.getChildAt(newPosition).setEnabled(true);
                }

                // Stored even when the conditions fail, in which case the remembered viewer dot
                // becomes 0.
                previousPointEnale1 = newPosition;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
