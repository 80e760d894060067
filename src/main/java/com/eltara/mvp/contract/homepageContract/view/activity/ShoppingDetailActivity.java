/*
 * Drives a product detail screen: onResume calls initData, which starts a detail thread and a
 * cart-count thread whose replies come back through ShoppingHandler to shoppingMessageDispose,
 * where message 1401055 parses the product into gridTagsl and fills the carousel, dot rows, price
 * labels, HTML description and the per-property value lists in mList. Buttons on the page, and in
 * a bottom dialog built once by showDialog, check login and the chosen specification, then start
 * ShopBuy_CardThread with a quantity, a price and comma-joined value ids; its replies open a web
 * view of the cart or orders or show a toast. Specification state is shared through
 * selectedProperties, mList and dataList, which setAdapter recomputes after every value tap. The
 * screen also toggles favorites, shares through WeChat and Weibo, and fades its title bar in as
 * the page scrolls.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.model.ShareDetail;
import com.eltara.mvp.contract.homepageContract.model.ShopDetails;
import com.eltara.mvp.contract.homepageContract.model.SkuEntity;
import com.eltara.mvp.contract.homepageContract.view.fragment.ServiceAssuranceDialog;
import com.eltara.mvp.contract.intelligentContract.model.GoodInvertoryBean;
import com.eltara.mvp.contract.intelligentContract.model.GoodSkuEntity;
import com.eltara.mvp.contract.meContract.view.activity.LoginActivity;
import com.eltara.mvp.contract.meContract.view.activity.UnShelfveActivity;
import com.eltara.mvp.muhedakit.adapter.GoodDetailDriveListViewAdapter;
import com.eltara.mvp.muhedakit.adapter.GoodDetailListViewAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.MD5Util;
import com.eltara.mvp.muhedakit.util.Md5Code;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.widget.dialog.VersionUpdate_Dialog;
import com.eltara.thread.ShopBuy_CardThread;
import com.eltara.thread.ShopNumberThread;
import com.eltara.thread.ShoppingDetailAddThread;
import com.eltara.thread.ShoppingDetailDeletThread;
import com.eltara.thread.ShoppingDetailThread;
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
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShoppingDetailActivity extends BaseActivity implements View.OnClickListener, IWeiboHandler.Response {
    /**
     * Index of the dot currently enabled in dotsLinearLayout1 (full-screen pager) and in
     * dotsLinearLayout (main carousel); the page listeners disable this dot before enabling the
     * new one, and stopFresh resets both to 0.
     */
    private int previousPointEnale1 = 0;
    private int previousPointEnale = 0;
    /**
     * Quantity controls of the specification dialog, found in showDialog when the dialog is first
     * built; the listener on count_add lowers num and the one on count_jian raises it.
     */
    private ImageView count_jian;
    private ImageView count_add;
    private TextView tv_num;
    /**
     * Bottom specification dialog, created once by showDialog and reused; the sub_jiarugouwuc and
     * sub_lijigoumai_gou branches of onClick dismiss it, which works because those buttons live
     * inside it and so exist only after showDialog has run.
     */
    private Dialog dialogs;
    @ViewInject(R.id.xianshineior)
    private TextView xianshineior;

    /**
     * Holds the activity only through a WeakReference so a message queued by a worker thread does
     * not keep a destroyed screen in memory; once the reference is cleared, messages are dropped
     * by the null check and no dead view is touched.
     */
    private static class ShoppingHandler extends Handler {
        WeakReference<ShoppingDetailActivity> shoppingDetailActivityWeakReference;
        public ShoppingHandler(ShoppingDetailActivity shoppingDetailActivity) {
            shoppingDetailActivityWeakReference = new WeakReference<>(shoppingDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ShoppingDetailActivity shoppingDetailActivity = shoppingDetailActivityWeakReference.get();
            if (shoppingDetailActivity != null) {
                shoppingDetailActivity.shoppingMessageDispose(msg);
            }
        }
    }
    /**
     * Passed to each worker thread started here, so every network result is handled on the main
     * thread in shoppingMessageDispose.
     */
    private ShoppingHandler handler = new ShoppingHandler(this);
    @ViewInject(R.id.webcommon_webview)
    private WebViewEx webView;
    /**
     * Detail-loading thread; inside this class the name Thread means this field, not
     * java.lang.Thread, and it is also handed to CommonUtil.showLoadding by the purchase and
     * favorite branches.
     */
    ShoppingDetailThread Thread;
    /**
     * Scroll distance beyond which the back-to-top button shows: three display heights in
     * initView, then replaced by height on the first scroll event.
     */
    private int hegit;
    /**
     * Product id from the launching intent; it is concatenated into every thread request and mall
     * URL built here.
     */
    private String id = "";
    /**
     * code comes from the intent extra "code" (0 when absent) and gates the loading indicator for
     * favoriting; codes is not reassigned in this class, so each codes == 1 check passes and the
     * indicator is shown before every detail load and purchase request.
     */
    private int code = 1;
    private int codes = 1;
    /**
     * Picks the dialog's button layout when no pre-order mode applies; it is read only while
     * showDialog builds the dialog the first time, so a later change does not alter an existing
     * dialog.
     */
    private boolean isdialog = false;
    @ViewInject(R.id.layout_listview)
    private HeadZoomScrollView layout_listview;
    @ViewInject(R.id.fragment_above)
    private LinearLayout fragment_above;
    @ViewInject(R.id.a5_2_vp)
    private AutoScrollViewPager iv_mar;

    @ViewInject(R.id.activity_shopping_detail)
    private RelativeLayout activity_shopping_detail;
    @ViewInject(R.id.a5_2_dot_layout)
    private LinearLayout dotsLinearLayout;
    @ViewInject(R.id.dotsLinearLayout1)
    private LinearLayout dotsLinearLayout1;
    @ViewInject(R.id.purchaslingv)
    private LinearLayout ll_purchaslingv;
    @ViewInject(R.id.bancu_colde)
    private RelativeLayout bancu_colde;
    private ImageView dotsView;
    @ViewInject(R.id.share_shop)
    private LinearLayout share_shop;
    /**
     * Injected from the same view id as bancu_colde, so both fields name one view; admation fades
     * its background colour.
     */
    @ViewInject(R.id.bancu_colde)
    private RelativeLayout bancu_tilele;
    @ViewInject(R.id.title_texts)
    private TextView title_textr;
    @ViewInject(R.id.iv_fanhuidingbu)
    private ImageView iv_fanhuidingbu;
    private WindowManager.LayoutParams wl;
    private int y_hegiht;
    @ViewInject(R.id.btn_purchase)
    private Button mPurchaseBtn;
    private Dialog dialogt;


    private Button sub_jiarugouwuc;
    @ViewInject(R.id.nuber_cout)
    private TextView nuber_cout;
    @ViewInject(R.id.back_image)
    private ImageView back_image;

    @ViewInject(R.id.sub_jiarugouwuc_detail)
    private Button sub_jiarugouwuc_detail;
    @ViewInject(R.id.lvshou_cang)
    private LinearLayout lvshou_cang;
    @ViewInject(R.id.sub_lijigoumai_commmti)
    private Button sub_lijigoumai_commmti;
    @ViewInject(R.id.fuwuka)
    private RelativeLayout fuwuka;

    @ViewInject(R.id.sub_lijigoumai)
    private Button sub_lijigoumai;
    @ViewInject(R.id.tv_shopname)
    private TextView tv_shopname;

    private TextView shop_name;
    @ViewInject(R.id.tv_youfei)
    private TextView tv_youfei;
    @ViewInject(R.id.big_img_rel)
    private RelativeLayout big_img_rel;
    @ViewInject(R.id.big_img_asvp)
    private  AutoScrollViewPager big_img_asvp;

    @ViewInject(R.id.xuanshi_fjifen)
    private LinearLayout xuanshi_fjifen;
    private Dialog dialog_jifen;

    private ImageView shangpintupan;
    @ViewInject(R.id.services)
    private TextView services;
    private TextView tv_discout;
    @ViewInject(R.id.tv_zekoujia)
    private TextView tv_zekoujia;

    /**
     * Last image bean bound or tapped in MaketAdapter; shared by all pages of both pagers and
     * overwritten on each bind or tap.
     */
    ShopDetails.ImagesBean info;
    private TextView tv_shopprice;
    @ViewInject(R.id.right_lin)
    private  RelativeLayout right_lin;
    @ViewInject(R.id.shebei_fuwu)
    private View shebei_fuwu;

    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.big_img_lin)
    private LinearLayout big_img_lin;
    @ViewInject(R.id.right_img1)
    private ImageView right_img1;
    @ViewInject(R.id.goods_service)
    private RelativeLayout goods_service;
    private ListView listview;
    @ViewInject(R.id.lv_fuwu_shop)
    private LinearLayout lv_fuwu_shop;

    private LinearLayout gouwu_fangshi;
    @ViewInject(R.id.tv_shopyuanjia)
    private TextView tv_shopyuanjia;
    @ViewInject(R.id.tv_scores)
    private TextView tv_scores;
    @ViewInject(R.id.xiaoshoujia)
    private TextView xiaoshoujia;
    private Button  sub_add;
    @ViewInject(R.id.btn_go_purchase)
    private Button goToPurchase;
    private Button sub_lijigoumai_gou;
    private RelativeLayout rv_cannce;
    @ViewInject(R.id.xunzeshulian)
    private RelativeLayout xunzeshulian;
    @ViewInject(R.id.right_number)
    private ImageView right_number;
    @ViewInject(R.id.ll_purchas_able)
    private LinearLayout llBuy;

    @ViewInject(R.id.huadong_lv)
    private  LinearLayout huadong_lv;

    private List<ImageView> list_autoviewpager = new ArrayList<>();
    Animation mAnimation = null;
    /**
     * Weibo returns here after a share when the activity is already running; passing this as the
     * handler routes the result to onResponse below.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 从当前应用唤起微博并进行分享后，返回到当前应用时，需要调用该方法
        API.handleWeiboResponse(intent, this);
    }
    /**
     * Pager adapter that inflates one page per image; the same class backs the main carousel
     * iv_mar and the full-screen pager big_img_asvp, so a tap on a page of either one toggles the
     * full-screen view.
     */
    public class MaketAdapter extends PagerAdapter {
        private List<ShopDetails.ImagesBean> carousel;
        public MaketAdapter(List<ShopDetails.ImagesBean> carousel) {
            this.carousel = carousel;
        }
        @Override
        public int getCount() {
            return carousel.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Builds one page: with images it loads the path through Glide and attaches the toggle
         * click; with an empty list it shows a bundled placeholder and removes any click.
         */
        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            View imageLayout = LayoutInflater.from(ShoppingDetailActivity.this)
                    .inflate(R.layout.item_imageview_viewpages, view, false);
            final ImageView img = imageLayout.findViewById(R.id.viewpage_imgeview_id);
            if(carousel!=null && carousel.size()>0){
                info = new ShopDetails.ImagesBean();
                // getCount returns the list size, so pages run from 0 to size-1 and the modulo
                // leaves each position unchanged; e.g. position 2 of four images reads index 2.
                info = carousel.get(position % carousel.size());
                if(!info.getPath().equals(img.getTag())){
                    Glide.with(ShoppingDetailActivity.this).load(info.getPath()).into(img);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // When the full-screen view is open, the main carousel is moved to the
                            // same page one step at a time without animation before the overlay
                            // hides; e.g. main page 1 and full-screen page 3 steps through 1, 2
                            // and 3, while main page 3 and full-screen page 0 steps down 3, 2, 1,
                            // 0.
                            if (big_img_lin.getVisibility() == View.VISIBLE) {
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

                            } else {
                                info = carousel.get(position % carousel.size());
                                // An image with a null or empty path opens nothing.
                                if (info.getPath() == null || info.getPath().equals("")) {

                                } else {

                                    big_img_lin.setVisibility(View.VISIBLE);
                                    // Auto-scroll every 2000 ms, stopped when the product has
                                    // fewer than two images so a single picture stays still.
                                    big_img_asvp.setInterval(2000);

                                    if (gridTagsl.getImages().size() < 2) {

                                        big_img_asvp.stopAutoScroll();
                                    }
                                    // Dots are rebuilt on each opening, one per image and only
                                    // when there are at least two images, all starting disabled.
                                    dotsLinearLayout1.removeAllViews();
                                    if (gridTagsl.getImages().size() > 1) {
                                    for (int i =0; i < gridTagsl.getImages().size(); i++) {
                                        dotsView = new ImageView(ShoppingDetailActivity.this);
                                        dotsView.setPadding(10, 5, 30, 25);
                                        dotsView.setImageResource(R.drawable.point_backgrounds);
                                        dotsView.setEnabled(false);
                                        dotsLinearLayout1.addView(dotsView);
                                        dotsView = null;
                                    }

                                }
                                    // A fresh adapter over gridTagsl's images is set on each
                                    // opening and jumped to the tapped index; e.g. tapping the
                                    // third of four images opens page 2 and enables dot 2. The dot
                                    // row has children only for two or more images, which is why
                                    // the child-count guard precedes enabling a dot.
                                    big_img_asvp.setAdapter(new MaketAdapter(gridTagsl.getImages()));
                                    big_img_asvp.setOnPageChangeListener(new MyBigImgPageChangeListener());
                                    big_img_asvp.setCurrentItem(position % carousel.size(), false);
                                    if (dotsLinearLayout1.getChildCount() > 1) {
                                        dotsLinearLayout1.getChildAt(position % carousel.size()).setEnabled(true);
                                    }


                                }

                            }

                        }
                    });
                }
            }else{
                Glide.with(ShoppingDetailActivity.this).load(Integer.valueOf(R.mipmap.market)).into(img);
                img.setOnClickListener(null);
            }

            ((ViewPager) view).addView(imageLayout);
            // The page view is added to the pager and returned as its key, which isViewFromObject
            // matches by identity and destroyItem removes.
            return imageLayout;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
    /**
     * Keeps the full-screen dot row in step with big_img_asvp by moving the enabled state from the
     * previous dot to the selected one.
     */
    private class MyBigImgPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            int newPosition = 0;
            try {
                // The second child check runs while newPosition is still 0, so it tests the first
                // dot. With fewer than two images the row is empty, the check fails and
                // previousPointEnale1 falls back to 0. Example with three images: previous 0, page
                // 2 selected, dot 0 off, dot 2 on, previous becomes 2.
                if (gridTagsl != null && gridTagsl.getImages().size() != 0
                        && dotsLinearLayout1.getChildAt(previousPointEnale1) != null && dotsLinearLayout1.getChildAt(newPosition) != null) {
                    newPosition = position % gridTagsl.getImages().size();
                    dotsLinearLayout1.getChildAt(previousPointEnale1).setEnabled(false);
                    dotsLinearLayout1.getChildAt(newPosition).setEnabled(true);
                }
                previousPointEnale1 = newPosition;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Same bookkeeping as MyBigImgPageChangeListener for iv_mar, dotsLinearLayout and
     * previousPointEnale; the detail handler enables dot 0 when it builds the row, matching the
     * starting value 0.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            int newPosition = 0;
            try {
                if (gridTagsl != null && gridTagsl.getImages().size() != 0
                        && dotsLinearLayout.getChildAt(previousPointEnale) != null && dotsLinearLayout.getChildAt(newPosition) != null) {
                    newPosition = position % gridTagsl.getImages().size();
                    dotsLinearLayout.getChildAt(previousPointEnale).setEnabled(false);
                    dotsLinearLayout.getChildAt(newPosition).setEnabled(true);
                }
                previousPointEnale = newPosition;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Quantity sent with every purchase request; starts at 1, is changed only by the dialog's plus
     * and minus buttons and is kept across dialog openings and detail reloads.
     */
    int num = 1;
    private ShopNumberThread Thread2;
    /**
     * Single click dispatcher for page buttons, the specification dialog's buttons and the share
     * panel; this activity is set as listener in initView, showDialog, showSharePanel and, for
     * goods_service, in the detail handler.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Page-level button: goods type "9" always opens the dialog, a guest is sent to login,
            // and goods with properties open the dialog so a value can be chosen; only goods
            // without properties are submitted straight from here.
            case R.id.sub_jiarugouwuc_detail:
                try {
                    if (gridTagsl != null) {
                        if ("9".equals(gridTagsl.getGoods_type())){
                            showDialog();
                            return;
                        }
                        if (Common.user == null) {
                            startActivity(new Intent(this, LoginActivity.class));
                            return;
                        }

                        if (gridTagsl.getProperties().size() == 0) {
                        } else {
                            showDialog();
                            return;
                        }

                        // Price rule used by the purchase branches: start from the store price,
                        // take the single matching inventory row's "price" when the selection
                        // narrowed dataList to exactly one row, and for goods type "9" use mPrice
                        // from the chosen service package when set. Example: store price 99 and
                        // one matching row priced 89 gives 89.
                        String biecount = gridTagsl.getStore_price();
                        if(dataList.size()==1) {
                            biecount = dataList.get(0).get("price");
                        }
                        if(!TextUtils.isEmpty(mPrice)&&gridTagsl!=null&&"9".equalsIgnoreCase(gridTagsl.getGoods_type())){
                            biecount = mPrice;
                        }

                        // Joins the id of each selected value with a trailing comma, e.g. ids 12
                        // and 34 give "12,34,"; with no selection it stays empty.
                        String gsp = "";
                        for (int i = 0; i < selectedProperties.size(); i++) {
                            gsp += selectedProperties.get(i).getData().get(0).getId() + ",";
                        }

                        // The flag after gsp is "0" from sub_jiarugouwuc_detail, sub_jiarugouwuc,
                        // btn_purchase and btn_go_purchase and "1" from sub_lijigoumai_commmti and
                        // sub_lijigoumai_gou; the password goes out as an MD5 of the stored value.
                        ShopBuy_CardThread thread3 = new ShopBuy_CardThread(mPurchaseAble,handler, Common.user.getMobile(), Md5Code.getMd5Value(password),
                                id+"", num + "", biecount, gsp,"0",hardwareTypeId,servicePackageId,gridTagsl.getGoods_type());
                        if (codes == 1) {
                            // Each reply case in shoppingMessageDispose other than message 1
                            // dismisses this indicator.
                            CommonUtil.showLoadding(this, Thread);
                        }
                        thread3.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.back_lin:

                finish();

                break;
            // Same gating as sub_jiarugouwuc_detail, but submits with flag "1" through the shorter
            // constructor, which carries no hardware type, service package or goods type, and
            // records an analytics event holding the chosen value ids.
            case R.id.sub_lijigoumai_commmti:
                if (gridTagsl != null) {
                    if ("9".equals(gridTagsl.getGoods_type())){
                        showDialog();
                        return;
                    }
                    try {

                        if (Common.user == null) {
                           CommonUtil.toast(ShoppingDetailActivity.this,"请先登录");
                            startActivity(new Intent(ShoppingDetailActivity.this, LoginActivity.class));
                            return;
                        }

                        if (gridTagsl.getProperties().size() == 0) {
                        } else {
                            showDialog();
                            return;
                        }

                        String gsp = "";
                        String biecount = gridTagsl.getStore_price();
                        if(dataList.size()==1) {
                            biecount = dataList.get(0).get("price");
                        }
                        if(!TextUtils.isEmpty(mPrice)&&gridTagsl!=null&&"9".equalsIgnoreCase(gridTagsl.getGoods_type())){
                            biecount = mPrice;
                        }

                        for (int i = 0; i < selectedProperties.size(); i++) {
                            gsp +=  selectedProperties.get(i).getData().get(0).getId() + ",";
                        }
                        ShopBuy_CardThread thread5=new ShopBuy_CardThread(mPurchaseAble,handler, Common.user.getMobile(), Md5Code.getMd5Value(password),
                                id+"", num+ "", biecount, gsp,"1");
                        MobclickAgent.onEvent(this,"立即购买："+gsp);
                        if (codes == 1) {
                            CommonUtil.showLoadding(this, Thread);
                        }
                        thread5.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Only shows a fixed toast; no request is sent.
            case R.id.sub_lijigoumai:
                CommonUtil.toast(ShoppingDetailActivity.this,"今年您已达到最大购买数量，请明年再来购买~");
                break;
            case R.id.xuanshi_fjifen:
                ShowDialogJIfenDetail();
                break;
            // Share panel buttons: the panel opens only after getShapeInfo2 has filled reds and
            // reds2, so both are set by the time these run. ShareToWx maps 1 to the timeline scene
            // and any other value, here 2, to a chat session.
            case R.id.share_wechat:
                mDialog.dismiss();
                ShareToWx(reds,2);
                break;
            case R.id.share_friends:
                mDialog.dismiss();
                ShareToWx(reds,1);
                break;
            case R.id.share_webo:
                mDialog.dismiss();
                ShareToWB(reds2);
                break;
            case R.id.share_popwindowCancel:
                mDialog.dismiss();
                break;
            // Favorite toggle: collect "0" starts the add thread, any other value the delete
            // thread. The replies 101013 and 10101 swap the star icon and reload details, which
            // refreshes gridTagsl's collect flag for the next tap.
            case R.id.lvshou_cang:
                try {
                    if (Common.user == null) {
                        startActivity(new Intent(ShoppingDetailActivity.this, LoginActivity.class));
                        return;
                    }
                    if("0".equals(gridTagsl.getCollect())){
                        if (NetWorkUtils.isNetworkConnected(this)) {

                            mThread = new ShoppingDetailAddThread(this, handler, code,  "" + id, share, type, password);
                            if (code == 1) {
                                CommonUtil.showLoadding(this, Thread);
                            }
                            mThread.start();
                        } else {
                            CommonUtil.toast(this, "未检测到可用网络");
                            return;
                        }
                    }else{
                        ShoppingDetailDeletThread deletNetThread = new ShoppingDetailDeletThread(handler, id);
                        deletNetThread.start();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.share_shop:
                getShapeInfo2();
                break;
            // Opens the dialog asking for the two-button layout.
            case R.id.xunzeshulian:
                isdialog = false;
                showDialog();
                break;
            // Dialog button. Checks in order: login (closing the dialog first), at least one value
            // when the goods have properties, one value per property with exactly one inventory
            // row left (or no properties at all), and for type "9" a chosen package or price.
            // Example: properties color and size with only color picked gives 1 of 2 and a toast;
            // both picked with one row left passes.
            case R.id.sub_jiarugouwuc:
                try {
                if (Common.user == null) {
                    dialogs.dismiss();
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if(gridTagsl.getProperties().size() !=0) {
                    if(selectedProperties.size() == 0) {
                        CommonUtil.toast(this, "请先正确选择规格");
                        return;
                    }
                }
                if(selectedProperties.size() == gridTagsl.getProperties().size() && (selectedProperties.size() == 0 || dataList.size() == 1)) {

                }else{

                    CommonUtil.toast(this, "请先正确选择规格");
                    return;
                }

                // Type "9" goods need a service package, which setDeviceAdapter's callback records
                // in servicePackageId and mPrice; these are not cleared when the dialog reopens,
                // so an earlier choice still satisfies this check.
                if("9".equalsIgnoreCase(gridTagsl.getGoods_type()) && (mPrice==null && servicePackageId==null)){
                    CommonUtil.toast(ShoppingDetailActivity.this,"请先正确选择规格");
                    return;
                }

                    // The dialog closes only after every check passes, so a failed check leaves it
                    // open for correction.
                    dialogs.dismiss();
                String biecount = gridTagsl.getStore_price();
                if(dataList.size()==1) {
                    biecount = dataList.get(0).get("price");
                }
                if(!TextUtils.isEmpty(mPrice)&&gridTagsl!=null&&"9".equalsIgnoreCase(gridTagsl.getGoods_type())){
                    biecount = mPrice;
                }
                    String gsp = "";
                for (int i = 0; i < selectedProperties.size(); i++) {
                    gsp += selectedProperties.get(i).getData().get(0).getId() + ",";
                }

                ShopBuy_CardThread thread2 = new ShopBuy_CardThread(mPurchaseAble,handler, Common.user.getMobile(), Md5Code.getMd5Value(password),
                        id+"", num+ "", biecount, gsp,"0",hardwareTypeId,servicePackageId,gridTagsl.getGoods_type());
                if (codes== 1) {
                    CommonUtil.showLoadding(this, Thread);
                }
                thread2.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same validation and price rule as sub_jiarugouwuc, submitted with flag "1".
            case R.id.sub_lijigoumai_gou:
                try {

                    if (Common.user == null) {
                        CommonUtil.toast(ShoppingDetailActivity.this,"请先登录");
                        startActivity(new Intent(ShoppingDetailActivity.this, LoginActivity.class));
                        return;
                    }
                    if(gridTagsl.getProperties().size() !=0) {
                        if(selectedProperties.size() == 0) {
                            CommonUtil.toast(this, "请先正确选择规格");
                            return;
                        }
                    }
                    if(selectedProperties.size() == gridTagsl.getProperties().size() && (selectedProperties.size()==0||dataList.size() == 1)) {

                    }else{

                        CommonUtil.toast(this, "请先正确选择规格");
                        return;
                    }
                    if("9".equalsIgnoreCase(gridTagsl.getGoods_type()) && (mPrice==null && servicePackageId==null)){
                        CommonUtil.toast(ShoppingDetailActivity.this,"请先正确选择规格");
                        return;
                    }

                    dialogs.dismiss();
                    String biecount = gridTagsl.getStore_price();
                    if(dataList.size()==1) {
                        biecount = dataList.get(0).get("price");
                    }
                    if(!TextUtils.isEmpty(mPrice)&&gridTagsl!=null&&"9".equalsIgnoreCase(gridTagsl.getGoods_type())){
                        biecount = mPrice;
                    }
                    String gsp = "";
                    for (int i = 0; i < selectedProperties.size(); i++) {
                        gsp += selectedProperties.get(i).getData().get(0).getId() + ",";
                    }
                    ShopBuy_CardThread thread4 = new ShopBuy_CardThread(mPurchaseAble,handler, Common.user.getMobile(), Md5Code.getMd5Value(password),
                            id+"", num + "", biecount, gsp,"1",hardwareTypeId,servicePackageId,gridTagsl.getGoods_type());
                    if (codes == 1) {
                        CommonUtil.showLoadding(this, Thread);
                    }
                    thread4.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Opens the mall cart in Market_WebView_Activity through appLogin with type=my_cart,
            // passing the stored user name and an MD5 of the stored password; a guest is sent to
            // login instead.
            case R.id.right_img1:

                try {

                            Intent it9 = new Intent(this, Market_WebView_Activity.class);
                            String password_s = MD5Util.getMD5String(SPUtil.getString("password", ""));
                            if (Common.user == null) {
                                CommonUtil.toast(this,"请先登录");

                                startActivity(new Intent(this, LoginActivity.class));
                                return;
                            }
                            it9.putExtra("code", 2);
                            it9.putExtra("type", Common.mallurl + "/mobile/appLogin.htm?userName=" + SPUtil.getString("userName", "")
                                    + "&password=" + password_s + "&type=my_cart&newVersion=true");
                            startActivity(it9);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Tapping the full-screen overlay itself closes it, after stepping the main carousel
            // to the same page as MaketAdapter does.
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
            // The static showing check keeps a second service dialog from stacking; this listener
            // is attached only for goods types 2, 3 and 9.
            case R.id.goods_service:
                if(!ServiceAssuranceDialog.isServiceDialogShowing()) {
                    ServiceAssuranceDialog dialog = new ServiceAssuranceDialog();
                    dialog.setLists(gridTagsl.getCarHelpList());
                    dialog.showDialog(this);
                }
                break;
            // Page button shown for goods types 5 and 6. Type 6 (isDataGoodsShop) skips the thread
            // and opens restful_buyDataGoods in a web view with id, count, store price, value ids
            // and buy_type=6. Otherwise goods with properties open the dialog, and goods without
            // pass the repeat-tap check before ShopBuy_CardThread is started with the store price.
            case R.id.btn_purchase:
                try {
                    if (Common.user == null) {
                        startActivity(new Intent(ShoppingDetailActivity.this, LoginActivity.class));
                        return;
                    }
                    String biecount = gridTagsl.getStore_price();
                    String gsp = "";
                    for (int i = 0; i < selectedProperties.size(); i++) {
                        gsp += selectedProperties.get(i).getData().get(0).getId() + ",";
                    }
                    String url = Common.mallurl;
                    if(isDataGoodsShop){
                        url += "";
                        Intent it9 = new Intent(this, Market_WebView_Activity.class);
                        String password_s = MD5Util.MD5Encode(SPUtil.getString("password", ""), null);
                        if (Common.user == null) {
                            startActivity(new Intent(this, LoginActivity.class));
                            return;
                        }
                        it9.putExtra("code", 2);
                        it9.putExtra("type", Common.mallurl + "/app/restful_buyDataGoods.htm?id=" +id+"&count="+num+"&price="+biecount+"&gsp="+gsp+
                                "&buy_type=6&us=&userName="+ SPUtil.getString("userName", "") + "&password=" + password_s + "&newVersion=true");

                        startActivity(it9);

                        return;
                    }
                    if (gridTagsl.getProperties().size() == 0) {

                        // The repeat-tap check applies only to goods without properties; goods
                        // with properties go to the dialog, whose btn_go_purchase runs its own
                        // check.
                        if(isdoubleClick()){
                            Toast.makeText(this,"两分钟内不可重复点击",Toast.LENGTH_SHORT).show();
                            return;
                        }


                    } else {
                        showDialog();
                        return;
                    }
                    // 以下取得的价格不参与下单，下单始终使用商品售价
                    if(dataList.size()==1) {
                        String skuPrice = dataList.get(0).get("price");
                    }
                    if(!TextUtils.isEmpty(mPrice)&&gridTagsl!=null&&"9".equalsIgnoreCase(gridTagsl.getGoods_type())){
                        String mPrice = this.mPrice;
                    }
                    ShopBuy_CardThread thread0 = new ShopBuy_CardThread(mPurchaseAble,handler, Common.user.getMobile(), Md5Code.getMd5Value(password),
                            id + "", num +"", biecount, gsp,"0");
                    if (codes== 1) {
                        CommonUtil.showLoadding(this, Thread);
                    }
                    thread0.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Dialog button shown in the pre-order and type 6 modes. After the repeat-tap check,
            // non-type-6 goods submit through ShopBuy_CardThread with the usual price rule and
            // flag "0"; type 6 goods open the same restful_buyDataGoods page as btn_purchase.
            case R.id.btn_go_purchase:
                if(isdoubleClick()){
                    Toast.makeText(this,"两分钟内不可重复点击",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Starts from the store price; for non-type-6 goods a single matching row's price
                // and then a type "9" package price override it.
                String test_shengchan1 = gridTagsl.getStore_price();
                if(!isDataGoodsShop){
                if(dataList.size()==1) {
                    test_shengchan1 = dataList.get(0).get("price");
                }

                String zuhe_id1 = "";
                for (int i = 0; i < selectedProperties.size(); i++) {
                    zuhe_id1 += selectedProperties.get(i).getData().get(0).getId() + ",";
                }
                if(!TextUtils.isEmpty(mPrice)&&gridTagsl!=null&&"9".equalsIgnoreCase(gridTagsl.getGoods_type())){
                    test_shengchan1 = mPrice;
                }

                ShopBuy_CardThread thread1 = new ShopBuy_CardThread(mPurchaseAble,handler, Common.user.getMobile(), Md5Code.getMd5Value(password),
                        id + "", num + "", test_shengchan1, zuhe_id1,"0");
                if (codes == 1) {
                    CommonUtil.showLoadding(this, Thread);
                }

                thread1.start();

            }else {
                    String biecount = gridTagsl.getStore_price();
                    String gsp = "";
                    for (int i = 0; i < selectedProperties.size(); i++) {
                        gsp += selectedProperties.get(i).getData().get(0).getId() + ",";
                    }
                    Intent it9 = new Intent(this, Market_WebView_Activity.class);
                    String password_s = MD5Util.MD5Encode(SPUtil.getString("password", ""), null);
                    if (Common.user == null) {
                        startActivity(new Intent(this, LoginActivity.class));
                        return;
                    }
                    it9.putExtra("code", 2);
                    it9.putExtra("type", Common.mallurl + "/app/restful_buyDataGoods.htm?id=" +id+"&count="+num+"&price="+biecount+"&gsp="+gsp+
                            "&buy_type=6&us=&userName="+ SPUtil.getString("userName", "") + "&password=" + password_s + "&newVersion=true");

                    startActivity(it9);
                return;
            }
                break;
        }
    }
    private String password;
    private String type;
    SharedPreferences share;
    private boolean isDialog = false;
    private VersionUpdate_Dialog dialog;
    private Dialog BigImgDialog;
    @ViewInject(R.id.guige_text)
    private TextView guige_text;
    @ViewInject(R.id.xingxing)
    private ImageView xingxing;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
        setContentView(R.layout.activity_shopping_detail);
        x.view().inject(this);
        // 创建微博 SDK 接口实例
        API = WeiboShareSDK.createWeiboAPI(this, APP_KEY);

        // 注册第三方应用到微博客户端
        API.registerApp();

        if (savedInstanceState != null) {
            API.handleWeiboResponse(getIntent(), this);
        }

        try {
            // Extras: code defaults to 0 and overwrites the field's initial 1; id and type are
            // null when absent.
            code = getIntent().getIntExtra("code", 0);
            id = getIntent().getStringExtra("id");
            type = getIntent().getStringExtra("type");
            password = SPUtil.getString("password", "");
            // Preferences handed to the detail and favorite threads.
            share = getSharedPreferences("eltara", MODE_PRIVATE);
            initView();
            admation();
            xuanshi_fjifen.setOnClickListener(this);
            // Background alpha is on a 0–255 scale, so 100 is roughly 39% opaque.
            xuanshi_fjifen.getBackground().setAlpha(100);
            xingxing.setBackgroundResource(R.mipmap.detail_shouc);
            title_textr.setText("");
            // The cart badge starts hidden for guests; message 10712 can show it again.
            if(Common.user==null){
                right_number.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads details and cart count each time the screen comes to the front, so returning from
     * login, the cart or another app shows current favorites, stock and badge.
     */
    @Override
    protected void onResume() {
        super.onResume();

        initData();
    }

    private IWXAPI api;
    private String APP_ID = "YOUR_WX_APP_ID";
    private boolean isShoucang = false;
    // 微博分享
    private String APP_KEY="YOUR_WEIBO_APP_KEY";
    private IWeiboShareAPI API=null;
    /**
     * Renders gridTagsl's HTML description with no base URL; called from the detail handler once
     * gridTagsl is parsed. Script runs while file access from pages is off.
     */
    private void inintweb() {
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true); // 设置出现缩放工具
        webSettings.setUseWideViewPort(true); // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true); // 自适应屏幕

        webSettings.setJavaScriptEnabled(true);//启用js
        webSettings.setAllowFileAccess(false);//不允许访问本地文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);//不允许文件URL跨域访问
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);//设置文字

        webView.loadDataWithBaseURL(null, gridTagsl.getDetails(),
                "text/html", "utf-8", null);
        webView.requestLayout();
    }

    /**
     * Starts the detail thread with the loading indicator and the cart-count thread; connectivity
     * is checked separately for each, so with no network the same toast appears twice and no
     * request is made.
     */
    public void initData() {
        try {
            if (NetWorkUtils.isNetworkConnected(this)) {

                // The detail thread gets the handler, code, product id, preferences, type and this
                // activity; its reply lands in shoppingMessageDispose.
                Thread = new ShoppingDetailThread(handler, code, "" + id, share,
                        type,this);
                if (codes == 1) {
                    CommonUtil.showLoadding(this, Thread);
                }
                Thread.start();
            } else {
                CommonUtil.toast(this, "未检测到可用网络");
            }
            if (NetWorkUtils.isNetworkConnected(this)) {

                Thread2 = new ShopNumberThread(handler);
                Thread2.start();
            } else {
                CommonUtil.toast(this, "未检测到可用网络");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the page click listeners. At creation the scroll view has not scrolled, so
     * position is 0 and the back-to-top button starts hidden; hegit here is three display heights,
     * e.g. 3 × 1920 = 5760, until the scroll listener replaces it.
     */
    private void initView() {
        try {
            xunzeshulian.setOnClickListener(this);
            lvshou_cang.setOnClickListener(this);
            share_shop.setOnClickListener(this);
            mPurchaseBtn.setOnClickListener(this);
            sub_lijigoumai.setOnClickListener(this);
            sub_lijigoumai_commmti.setOnClickListener(this);
            sub_jiarugouwuc_detail.setOnClickListener(this);
            right_img1.setOnClickListener(this);
            back_lin.setOnClickListener(this);
            big_img_lin.setOnClickListener(this);

            int position = layout_listview.getScrollY();
            WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
            int heights =wm.getDefaultDisplay().getHeight();
            hegit = heights * 3;

            if (position > hegit) {
                iv_fanhuidingbu.setVisibility(View.VISIBLE);
                iv_fanhuidingbu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_listview.smoothScrollTo(0, 0);
                    }
                });
            } else {
                iv_fanhuidingbu.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private boolean isMeasured  =  false;
    /**
     * The pre-draw listener only flips isMeasured and returns true so drawing goes ahead. The
     * scroll listener fades the title in over the first height pixels: scrollY 300 gives 300/600 ×
     * 255 = 127.5, cast to 127 for background and text alpha; past 600 both are opaque.
     */
    public void admation() {
        ViewTreeObserver observer = activity_shopping_detail.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if(!isMeasured){
                    isMeasured = true;
                }
                return true;
            }
        });
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        // Fade distance in pixels, also used as the back-to-top threshold in the listener below.
        height = 600;
        layout_listview.setOnScrollListener(new HeadZoomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动的距离：scrollY
                //滑动距离所占height的比例： f = scrollY/height
                //透明度从0~255,那么透明度对应的值就为：alpha = f*255
                if(scrollY <= 0){//未滚动时为透明
                    title_textr.setText("商品详情");
                    title_textr.setTextColor(Color.argb(0,51,51,51));
                    bancu_tilele.setBackgroundColor(Color.argb(0, 255, 255, 255));
                }else if(scrollY>0&&scrollY<=height){//滚动时逐渐显示，总高度为height，最大为255
                    title_textr.setText("商品详情");
                    float scale = (float) scrollY / height;
                    float alpha = (255 * scale);
                    bancu_tilele.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    title_textr.setTextColor(Color.argb((int) alpha,51,51,51));

                }else{//滚动出标题栏，全不透明
                    title_textr.setText("商品详情");
                    title_textr.setTextColor(Color.argb(255,51,51,51));
                    bancu_tilele.setBackgroundColor(Color.argb(255,255,255,255));
                }
                // hegit is reset to height on every scroll, so the back-to-top button shows once
                // scrollY exceeds 600.
                hegit = height * 1;
                y_hegiht = scrollY;
                if (scrollY > hegit) {

                    iv_fanhuidingbu.setVisibility(View.VISIBLE);
                    iv_fanhuidingbu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            layout_listview.smoothScrollTo(0, 0);
                        }
                    });
                } else {
                    iv_fanhuidingbu.setVisibility(View.GONE);

                }
                
            }
        });
    }

    /**
     * Together with clearGradeServerPackageListSelected, unselects each device entry and each
     * service package in gridTagsl so every dialog opening starts with nothing highlighted;
     * mPrice, servicePackageId and hardwareTypeId keep their values.
     */
    private void clearHardwareTypeSelected() {
        if(gridTagsl != null && gridTagsl.getGoodsHardwareServerRelate() != null) {
            for (int i=0;i<gridTagsl.getGoodsHardwareServerRelate().size();i++){
                gridTagsl.getGoodsHardwareServerRelate().get(i).getHardwareType().setSelected(false);
            }
        }
    }
    private void clearGradeServerPackageListSelected() {
        if(gridTagsl != null && gridTagsl.getGoodsHardwareServerRelate() != null) {
            for (int i=0;i<gridTagsl.getGoodsHardwareServerRelate().size();i++){
                for(int j=0;j<gridTagsl.getGoodsHardwareServerRelate().get(i).getGradeServerPackageList().size();j++){
                    gridTagsl.getGoodsHardwareServerRelate().get(i).getGradeServerPackageList().get(j).setSelected(false);
                }
            }
        }
    }
    /**
     * Clears device selections, builds the dialog on the first call only, then sets the adapter
     * for the current goods type and shows it. Labels, thumbnail, stock and status text come from
     * gridTagsl only during that first build, so a later detail reload does not refresh them; the
     * adapter is set again on every call.
     */
    private void showDialog() {
        clearHardwareTypeSelected();
        clearGradeServerPackageListSelected();
        // The views found while dialogs is null are kept in fields and reused by later calls and
        // by onClick.
        if(dialogs==null){

            View views = getLayoutInflater().inflate(R.layout.dialog_detail,
                    null);

            shop_name = views
                    .findViewById(R.id.shop_name);
            tv_discout = (TextView) views
                    .findViewById(R.id.tv_discout);
            tv_shopprice = (TextView) views
                    .findViewById(R.id.tv_shopprice);
            sub_add =  views.findViewById(R.id.sub_add);
            sub_jiarugouwuc =  views.findViewById(R.id.sub_jiarugouwuc);
            sub_lijigoumai_gou =  views.findViewById(R.id.sub_lijigoumai_gou);
            dialogs = new Dialog(this, R.style.transparentFrameWindowStyles);
            dialogs.setContentView(views, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rv_cannce = (RelativeLayout) views.findViewById(R.id.rv_cannce);
            // The cancel area closes the dialog and writes the chosen value names and num into
            // guige_text on the page, so the page shows the selection without a purchase.
            rv_cannce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialogs.dismiss();
                    String color = "已选：";
                    for(int m=0;m<selectedProperties.size();m++){
                        String name = selectedProperties.get(m).getData().get(0).getName()+ "";
                        color += name+",";
                    }
                    guige_text.setText(color+num+"个");
                    
                }
            });

             count_add =   views.findViewById(R.id.count_add);
            shangpintupan = (ImageView) views.findViewById(R.id.shangpintupan);
            count_jian =   views.findViewById(R.id.count_jian);
            tv_num = views.findViewById(R.id.tv_num);
            
            
           
            listview =  views.findViewById(R.id.listview);
            goToPurchase = views.findViewById(R.id.btn_go_purchase);
            LinearLayout fanjifen_xianshi = (LinearLayout) views.findViewById(R.id.fanjifen_xianshi);
            // The score row is hidden when the goods carry no score.
            if(gridTagsl.getScoreNum()==null){
                fanjifen_xianshi.setVisibility(View.GONE);
            }
            // count_add 减少数量
            count_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Minus: pre-order and type 6 goods are fixed at one; otherwise num drops by
                    // one down to a floor of 1 and the summary text is rebuilt.
                    if(mPurchaseAble||isDataGoodsShop){
                        Toast.makeText(ShoppingDetailActivity.this, "每次只能预约一套", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(num>1) {

                        num--;
                        tv_num.setText(num+"");

                        String color = "已选：";
                        for(int m=0;m<selectedProperties.size();m++){
                            String name = selectedProperties.get(m).getData().get(0).getName()+ "";
                            color += name+",";
                        }
                        guige_text.setText(color+num+"个");
                    }


                }
            });
            // count_jian 增加数量
            count_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plus: type "9", pre-order and type 6 goods stay at one. With exactly one
                    // matching inventory row the cap is that row's "count", otherwise the goods'
                    // total inventory; e.g. a row count of "3" lets num go 1, 2, 3 and then shows
                    // the out-of-range toast.
                    if(gridTagsl!=null&&"9".equalsIgnoreCase(gridTagsl.getGoods_type())){
                        Toast.makeText(ShoppingDetailActivity.this, "每次只能购买一件", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(mPurchaseAble||isDataGoodsShop){
                        Toast.makeText(ShoppingDetailActivity.this, "每次只能预约一套", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(dataList.size()==1) {
                        int count = Integer.parseInt(dataList.get(0).get("count"));
                        if(num >= count){
                            CommonUtil.toast(ShoppingDetailActivity.this,"数量超出范围");
                            return;
                        }
                        num++;
                        tv_num.setText(num+"");
                        String color = "已选：";
                        for(int m=0;m<selectedProperties.size();m++){
                            String name = selectedProperties.get(m).getData().get(0).getName()+ "";
                            color += name+",";
                        }
                        guige_text.setText(color+num+"个");
                    }
                    else {

                        if(gridTagsl.getGoods_inventory() <= num){
                            CommonUtil.toast(ShoppingDetailActivity.this,"数量超出范围");

                            return;
                        }

                        num++;
                        tv_num.setText(num+"");



                        String color = "已选：";
                        for(int m=0;m<selectedProperties.size();m++){
                            String name = selectedProperties.get(m).getData().get(0).getName()+ "";
                            color += name+",";
                        }
                        guige_text.setText(color+num+"个");
                    }
                    


                }
            });
            // Uses the first image as the thumbnail, so this needs at least one image.
            Glide.with(this).load(gridTagsl.getImages().get(0).getPath()).into(shangpintupan);
            shop_name.setText(gridTagsl.getName());
            // The price label and quantity text are set here unless exactly two properties were
            // already chosen when the dialog is first built.
            if(selectedProperties.size()!=2){
                tv_shopprice.setText("¥" + gridTagsl.getStore_price());
                tv_num.setText("1");
            }

            tv_discout.setText(gridTagsl.getScoreNum());
            goToPurchase.setOnClickListener(this);
            sub_jiarugouwuc.setOnClickListener(this);
            sub_lijigoumai_gou.setOnClickListener(this);
            gouwu_fangshi = views.findViewById(R.id.gouwu_fangshi);
            // Button layout: pre-order goods show goToPurchase as pre-order, type 6 shows it as
            // buy, and other goods show sub_add or the gouwu_fangshi row depending on isdialog.
            if (mPurchaseAble && !isDataGoodsShop) {
                goToPurchase.setText("立即预购");
                goToPurchase.setVisibility(View.VISIBLE);
                sub_add.setVisibility(View.GONE);
                gouwu_fangshi.setVisibility(View.GONE);
            } else if (isDataGoodsShop){
                goToPurchase.setText("立即购买");
                goToPurchase.setVisibility(View.VISIBLE);
                sub_add.setVisibility(View.GONE);
                gouwu_fangshi.setVisibility(View.GONE);
            }else {
                if (isdialog) {
                    sub_add.setVisibility(View.VISIBLE);
                    gouwu_fangshi.setVisibility(View.GONE);
                } else {
                    sub_add.setVisibility(View.GONE);
                    gouwu_fangshi.setVisibility(View.VISIBLE);
                }
            }


            // Status "1" and inventory 0 disable both dialog purchase buttons; the +"" makes the
            // comparison work whether the getters return numbers or strings.
            if("1".equals(gridTagsl.getStatus()+"")){
                sub_jiarugouwuc.setText("已下架");
                sub_jiarugouwuc.setEnabled(false);
                sub_lijigoumai_gou.setText("已下架");
                sub_lijigoumai_gou.setEnabled(false);
            }
            if("0".equals(gridTagsl.getGoods_inventory()+"")){
                sub_jiarugouwuc.setText("已售罄");
                sub_jiarugouwuc.setEnabled(false);
                sub_lijigoumai_gou.setText("已售罄");
                sub_lijigoumai_gou.setEnabled(false);
            }


            // 窗口设置
            Window window = dialogs.getWindow();
            // Anchors the dialog full width at the bottom with the menu animation; tapping outside
            // closes it.
            window.setWindowAnimations(R.style.main_menu_animstyle);
            wl = window.getAttributes();
            wl.x = 0;
            wl.gravity = Gravity.BOTTOM;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogs.onWindowAttributesChanged(wl);
            dialogs.setCanceledOnTouchOutside(true);

        }

        // 规格/属性适配器
        if("9".equalsIgnoreCase(gridTagsl.getGoods_type())){
            // Type "9" goods list device entries with their service packages; other goods list the
            // property value rows in mList.
            setDeviceAdapter();
        }else{
            setAdapter();
        }

        dialogs.show();

    }

    /**
     * Sets every bean in the list back to state "1" and returns the same list, mutated in place.
     */
    public static  List<GoodInvertoryBean>  clearAdapterStates(List<GoodInvertoryBean> mList ){
        int size = mList.size();
        for(int i=0;i<size;i++){
            GoodInvertoryBean bean = mList.get(i);
            bean.setStates("1");
            mList.set(i,bean);
        }
        return mList;
    }
    /**
     * Device list for type "9". On a tap the tapped entry's packages are scanned for the first one
     * flagged selected; when found, the price label, score, servicePackageId and mPrice follow it.
     */
    private void setDeviceAdapter() {
        mAdapter = new GoodDetailDriveListViewAdapter(this,gridTagsl.getGoodsHardwareServerRelate(),new GoodDetailDriveListViewAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, GoodInvertoryBean bean, int clickPosition) {
                List<ShopDetails.GoodsHardwareServerRelate.GradeServerPackageList> gradeServerPackageList = gridTagsl.getGoodsHardwareServerRelate().get(position).getGradeServerPackageList();
                // hardwareTypeId is taken from the tapped entry even when none of its packages is
                // flagged, in which case only this value changes.
                hardwareTypeId = gridTagsl.getGoodsHardwareServerRelate().get(position).getHardwareType().getId()+"";
                int gradeServerPackageListSize = gradeServerPackageList.size();
                for(int i=0;i<gradeServerPackageListSize;i++){
                    if (gradeServerPackageList.get(i).isSelected()) {
                        tv_shopprice.setText("¥"+gradeServerPackageList.get(i).getStorePrice());
                        tv_discout.setText(gradeServerPackageList.get(i).getScore()+"");
                        servicePackageId = gradeServerPackageList.get(i).getId()+"";
                        mPrice = gradeServerPackageList.get(i).getStorePrice();
                        break;
                    }
                }
            }
        });
        listview.setAdapter(mAdapter);
        // Sizes the list to its full content height so every row is laid out inside the dialog
        // without the list scrolling.
        setListViewHeightBasedOnChildren(listview);
    }
    private GoodDetailListViewAdapter adapter;
    private GoodDetailDriveListViewAdapter mAdapter;
    /**
     * Inventory rows (maps keyed by property mark, plus "price" and "count") that agree with every
     * selected value. It starts empty, so before any tap the price falls back to the store price;
     * exactly one row means the selection names a single stock item.
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * One row per property, each holding its values with a state string: "0" for the chosen value,
     * "2" for a value found in a zero-stock row, "1" otherwise.
     */
    List<GoodSkuEntity> mList = new ArrayList<>();
    List<ShopDetails.PropertiesBean> list_sku = new ArrayList<>();
    private String mPrice = null;
    private String servicePackageId;//服务套餐
    private String hardwareTypeId;//设备品类
    /**
     * At most one entry per property mark, each holding exactly one chosen value; joined into gsp
     * and into the summary text.
     */
    List<ShopDetails.PropertiesBean> selectedProperties = new ArrayList<>();


    /**
     * Set by the detail handler when getIsMaxBuyer is "false": mPurchaseAble for goods types 5 and
     * 6, isDataGoodsShop for type 6 only; together they fix the quantity at one and choose the
     * purchase button.
     */
    private boolean mPurchaseAble = false;
    private boolean isDataGoodsShop = false;
    /**
     * Specification list for ordinary goods. Each tap updates selectedProperties, recomputes the
     * value states in mList and narrows dataList, then posts message 1 so the handler calls this
     * method again and a fresh adapter shows the new states.
     */
    private void setAdapter() {
        adapter = new GoodDetailListViewAdapter(this, mList);
        listview.setAdapter(adapter);
        adapter.setItemClickListener(new GoodDetailListViewAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, GoodInvertoryBean bean, int clickPosition) {

                try {
                    // Resets the tapped property's row so the earlier choice in that row loses its
                    // "0".
                    mList.get(position).setBeanList(clearAdapterStates(mList.get(position).getBeanList()));

                    String mark = gridTagsl.getProperties().get(position).getMark();

                    boolean isExit = false;
                    // Replaces the chosen value when this mark is already selected, otherwise
                    // appends a new entry, so each mark appears once.
                    for(int i=0,si=selectedProperties.size();i<si;i++){
                        ShopDetails.PropertiesBean grade = selectedProperties.get(i);
                        if(grade.getMark().equals(mark)){
                            selectedProperties.get(i).setName(gridTagsl.getProperties().get(position).getName());
                            selectedProperties.get(i).setMark(gridTagsl.getProperties().get(position).getMark());
                            selectedProperties.get(i).getData().clear();
                            selectedProperties.get(i).getData().add(gridTagsl.getProperties().get(position).getData().get(clickPosition));
                            isExit = true;
                            break;
                        }
                    }
                    if(!isExit){
                        ShopDetails.PropertiesBean grade = new ShopDetails.PropertiesBean();
                        grade.setName(gridTagsl.getProperties().get(position).getName());
                        grade.setMark(gridTagsl.getProperties().get(position).getMark());
                        ShopDetails.PropertiesBean.DataBean come = gridTagsl.getProperties().get(position).getData().get(clickPosition);
                        List<ShopDetails.PropertiesBean.DataBean> list = new ArrayList<>();
                        list.add(come);
                        grade.setData(list);
                        selectedProperties.add(grade);
                    }

                    // 已选规格对应库存为0的组合
                    List<Map<String, String>> nventoryList = new ArrayList<>();
                    // Collects zero-count rows that contain any selected value. Example: color 12
                    // selected; rows {color 12, size 5, count 0} and {color 12, size 6, count 3}
                    // give only the first.
                    for (int k = 0; k < selectedProperties.size(); k++) {
                        for(int i =0;i<gridTagsl.getPropertyInventory().size();i++){
                            Map<String, String> map = new HashMap<>();
                            map = gridTagsl.getPropertyInventory().get(i);
                            String mark1 = selectedProperties.get(k).getMark();
                            String id = selectedProperties.get(k).getData().get(0).getId()+"";
                            if((map.get(mark1).equals(id))&&"0".equals(map.get("count"))){
                                nventoryList.add(map);
                            }
                        }
                    }

                    // For every value: clear an old "2", set "2" when a collected row holds that
                    // id under the row's mark, then set "0" when it is selected. Selection is
                    // applied last, so in the example color 12 ends as "0" while size 5 becomes
                    // "2".
                    for (int i = 0; i < mList.size(); i++) {
                        for (int j = 0; j < mList.get(i).getBeanList().size(); j++) {
                            if("2".equals(mList.get(i).getBeanList().get(j).getStates())){
                                mList.get(i).getBeanList().get(j).setStates("1");
                            }

                            for(int z=0;z<nventoryList.size();z++){
                                Map<String, String> map =  nventoryList.get(z);
                                if(map.get(mList.get(i).getMark()).equals(mList.get(i).getBeanList().get(j).getId())){
                                    mList.get(i).getBeanList().get(j).setStates("2");
                                }
                            }
                            for(int m=0;m<selectedProperties.size();m++){
                                String mark1 = selectedProperties.get(m).getMark();
                                String cccc = selectedProperties.get(m).getData().get(0).getId()+"";

                                if((mark1.equals(mList.get(i).getMark()))&&(cccc.equals(
                                        mList.get(i).getBeanList().get(j).getId()))){

                                    mList.get(i).getBeanList().get(j).setStates("0");
                                }
                            }
                        }
                    }
                    {
                        // Copies all inventory rows, then drops each row whose value for some
                        // selected mark differs. The loop walks the source list, not dataList, so
                        // removals don't shift its indices. Example: rows (12,5), (12,6), (13,5)
                        // with 12 and 6 chosen leave only (12,6).
                        dataList.clear();
                        dataList.addAll(gridTagsl.getPropertyInventory());
                        int size = gridTagsl.getPropertyInventory().size();

                        for (int i = 0; i < size; i++) {
                            Map<String, String> map = new HashMap<>();
                            map = gridTagsl.getPropertyInventory().get(i);
                            for (int m = 0; m < selectedProperties.size(); m++) {
                                String mark1 = selectedProperties.get(m).getMark();
                                String cccc = selectedProperties.get(m).getData().get(0).getId() + "";
                                //用户的属性mark
                                if ((!map.get(mark1).equals(cccc))) {//规格属性不相等的去掉
                                    dataList.remove(map);
                                }
                            }
                        }
                        // Exactly one row left means a full combination, and its price replaces
                        // the dialog's price label; a wider match keeps the previous label.
                        if(dataList.size()==1) {
                            tv_shopprice.setText("¥"+ dataList.get(0).get("price"));
                        }
                    }


                    // Summary text lists each chosen value's name followed by a comma, then num.
                    String color = "已选：";
                    for(int m=0;m<selectedProperties.size();m++){
                        String name = selectedProperties.get(m).getData().get(0).getName()+ "";
                        color += name+",";
                    }
                    guige_text.setText(color+num+"个");
                    // Posts message 1, which reruns setAdapter on the main thread after this
                    // callback returns.
                    handler.sendEmptyMessage(1);

                }catch (Exception e){

                    e.printStackTrace();
                }
            }
        });
        setListViewHeightBasedOnChildren(listview);
    }

    private long lastClickTime;
    /**
     * Returns true for a tap within 2000 ms of the last accepted one; lastClickTime moves only on
     * accepted taps, so rejected taps don't extend the wait. Example: accepted at 10000 ms, a tap
     * at 11500 is rejected, a tap at 12000 is accepted because 2000 is not below 2000. A zero or
     * negative gap counts as accepted.
     */
    private boolean isdoubleClick(){
        long time = System.currentTimeMillis();
        long timeD = time-lastClickTime;
        if ( 0 < timeD && timeD < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


/**
 * Measures a fresh view for each item with no size limit and sums the heights, then adds one
 * divider between each pair; e.g. three 120 px rows with a 2 px divider give 360 + 4 = 364. A list
 * without an adapter is left unchanged.
 */
public static void setListViewHeightBasedOnChildren(ListView listView) {
    // 获取ListView对应的Adapter
    Adapter listAdapter = listView.getAdapter();
    if (listAdapter == null) {
        return;
    }

    int totalHeight = 0;
    for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
        View listItem = listAdapter.getView(i, null, listView);
        listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
    }

    ViewGroup.LayoutParams params = listView.getLayoutParams();
    params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
    // listView.getDividerHeight()获取子项间分隔符占用的高度
    // params.height最后得到整个ListView完整显示需要的高度
    listView.setLayoutParams(params);
}
    // 屏蔽返回键
    public DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        // Consumes the first back press so the message dialog can't be closed with back; repeated
        // key events are passed on.
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        }
    };
    /**
     * The cancel button of the message dialog closes this screen.
     */
    public VersionUpdate_Dialog.LeaveVsDialogListener MustToVersionUpdate_Listener = new VersionUpdate_Dialog.LeaveVsDialogListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.dialog_version_cancel) {
                finish();
            }
        }
    };
    /**
     * Modal message dialog used for message 140155: neither an outside tap nor a back press closes
     * it, so the user leaves through its buttons.
     */
    private void showDialog_shop(String messgae) {
        dialog = new VersionUpdate_Dialog(ShoppingDetailActivity.this,
                R.style.MyDialog, messgae,"确定","温馨提示",MustToVersionUpdate_Listener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keylistener);
        dialog.show();
    }

    private ShoppingDetailAddThread mThread;
    private ShareDetail reds = null;
    private ShareDetail reds2= null;

    /**
     * Runs on the main thread for every worker reply; each case other than 1 dismisses the loading
     * indicator first.
     */
    private void shoppingMessageDispose(Message msg) {
        switch (msg.what) {
            case 1:

                // Posted by setAdapter's item callback to redraw the value states.
                setAdapter();

                break;
            // Opens the mall order list (type=my_order) in a web view with the stored user name
            // and an MD5 of the stored password.
            case 3452347:
                CommonUtil.dismissLoadding();
                Intent it9 = new Intent(ShoppingDetailActivity.this, Market_WebView_Activity.class);
                getSharedPreferences("eltara", Context.MODE_PRIVATE);
                it9.putExtra("code", 2);
                it9.putExtra("type", Common.mallurl + "/mobile/appLogin.htm?userName=" + SPUtil.getString("userName", "") + "&password=" + MD5Util.MD5Encode(SPUtil.getString("password", ""), null) + "&type=my_order&newVersion=true");
                ShoppingDetailActivity.this.startActivity(it9);
                break;
            case 3452348:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(ShoppingDetailActivity.this, (String) msg.obj);
                break;
            // Cart add succeeded: details are reloaded so stock and cart count refresh.
            case 1013422:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(ShoppingDetailActivity.this, "加入购物车成功");
                initData();
                break;
            // Favorite added or removed: the star is swapped and details reloaded; the reload then
            // sets the icon again from gridTagsl's collect flag.
            case 101013:
                CommonUtil.dismissLoadding();

                xingxing.setBackgroundResource(R.mipmap.xuanzhong);
                CommonUtil.toast(ShoppingDetailActivity.this, "收藏成功");
                initData();
                isShoucang = true;
                break;
            case 10101:
                CommonUtil.dismissLoadding();
                xingxing.setBackgroundResource(R.mipmap.detail_shouc);
                CommonUtil.toast(ShoppingDetailActivity.this,"取消收藏");
                initData();
                break;
            // Opens the cart page; a guest is sent to login instead.
            case 1013424:
                CommonUtil.dismissLoadding();
                Intent it8 = new Intent(ShoppingDetailActivity.this, Market_WebView_Activity.class);
                String password_ss = MD5Util.MD5Encode(SPUtil.getString("password", ""), null);
                if (Common.user == null) {
                    startActivity(new Intent(ShoppingDetailActivity.this, LoginActivity.class));
                    return;
                }
                it8.putExtra("code", 2);
                it8.putExtra("type", Common.mallurl + "/mobile/appLogin.htm?userName=" + SPUtil.getString("userName", "")
                        + "&password=" + password_ss + "&type=my_cart&newVersion=true");

                startActivity(it8);
                break;
            // msg.obj holds the text to show and must be non-null, since toString is called on it.
            case 1000306:
            case 1013425:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(ShoppingDetailActivity.this, msg.obj.toString());
                break;
            // Only dismisses the loading indicator.
            case 10108:
                CommonUtil.dismissLoadding();
                break;
            // Main detail reply. msg.obj is parsed as JSON, turned back into a string and read by
            // fastjson into ShopDetails; a parse failure is caught before any section is made
            // visible. The rest sets button modes, rebuilds mList, lays out service rows, prices,
            // description, carousel and the favorite icon.
            case 1401055:
                CommonUtil.dismissLoadding();
                try {
                    JSONObject data = new JSONObject(msg.obj.toString());
                    huadong_lv.setVisibility(View.VISIBLE);
                    fragment_above.setVisibility(View.VISIBLE);
                    right_lin.setVisibility(View.VISIBLE);
                    back_lin.setVisibility(View.VISIBLE);

                    gridTagsl = JSON.parseObject(data.toString(), ShopDetails.class);
                    // getIsMaxBuyer "true" swaps the buy row for ll_purchaslingv; "false" lets the
                    // goods type pick the mode; any other value, null included, leaves buttons and
                    // flags as they were.
                    if("true".equals(gridTagsl.getIsMaxBuyer())){
                        llBuy.setVisibility(View.GONE);
                        ll_purchaslingv.setVisibility(View.VISIBLE);
                        CommonUtil.toast(this,"您已超过最大购买数量~");
                    }else if("false".equals(gridTagsl.getIsMaxBuyer())){
                        if("5".equals(gridTagsl.getGoods_type())){
                            mPurchaseAble = true;
                            mPurchaseBtn.setText("立即预购");
                            llBuy.setVisibility(View.GONE);
                            mPurchaseBtn.setVisibility(View.VISIBLE);
                        }else if("6".equals(gridTagsl.getGoods_type())){
                            isDataGoodsShop = true;
                            mPurchaseBtn.setText("立即购买");
                            mPurchaseAble = true;
                            llBuy.setVisibility(View.GONE);
                            mPurchaseBtn.setVisibility(View.VISIBLE);
                        }else{

                            mPurchaseAble = false;
                            llBuy.setVisibility(View.VISIBLE);
                            mPurchaseBtn.setVisibility(View.GONE);
                        }

                    }

                    // Status "1" launches UnShelfveActivity and finishes, but the rest of this
                    // case still runs on the finishing screen.
                    if("1".equals(gridTagsl.getStatus()+"")){
                        sub_jiarugouwuc_detail.setText("已下架");
                        sub_jiarugouwuc_detail.setEnabled(false);
                        sub_lijigoumai_commmti.setText("已下架");
                        sub_lijigoumai_commmti.setEnabled(false);
                        startActivity(new Intent(this, UnShelfveActivity.class));
                        finish();

                    }
                    // Inventory 0 relabels and disables the page buttons; the dialog applies the
                    // same rule when it is first built.
                    if("0".equals(gridTagsl.getGoods_inventory()+"")){
                        sub_jiarugouwuc_detail.setText("已售罄");
                        sub_jiarugouwuc_detail.setEnabled(false);
                        sub_lijigoumai_commmti.setText("已售罄");
                        sub_lijigoumai_commmti.setEnabled(false);
                    }

                    // Rebuilds mList from the properties with every value in state "1".
                    // selectedProperties and dataList are not cleared, so a reload keeps the
                    // earlier choice while every state string returns to "1" until the next tap.
                    mList.clear();
                    for (int i = 0; i <  gridTagsl.getProperties().size(); i++) {
                        GoodSkuEntity skuEtity = new GoodSkuEntity();
                        skuEtity.setName(gridTagsl.getProperties().get(i).getName());
                        skuEtity.setMark( gridTagsl.getProperties().get(i).getMark());
                        List<GoodInvertoryBean> beanList = new ArrayList<>();
                        for(int j=0;j< gridTagsl.getProperties().get(i).getData().size();j++){
                            GoodInvertoryBean bean = new GoodInvertoryBean();
                            bean.setId( gridTagsl.getProperties().get(i).getData()
                                    .get(j).getId()+"");
                            bean.setName( gridTagsl.getProperties().get(i).getData()
                                    .get(j).getName());
                            bean.setStates("1");

                            beanList.add(bean);
                        }

                        skuEtity.setBeanList(beanList);
                        mList.add(skuEtity);

                    }
                    // Goods types 2 and 3 hide the device-service and card rows, type 9 shows the
                    // card row, other types hide the service row; types 2, 3 and 9 also make
                    // goods_service open the assurance dialog. The note row hides when there is no
                    // note.
                    if ("2".equals(gridTagsl.getGoods_type())) {
                        xunzeshulian.setVisibility(View.VISIBLE);
                        shebei_fuwu.setVisibility(View.GONE);
                        fuwuka.setVisibility(View.GONE);
                        if(gridTagsl.getNote()==null){
                            xianshineior.setVisibility(View.GONE);
                        }
                        lv_fuwu_shop.setVisibility(View.VISIBLE);

                        goods_service.setOnClickListener(this);
                    } else if("3".equals(gridTagsl.getGoods_type())){
                        shebei_fuwu.setVisibility(View.GONE);
                        xunzeshulian.setVisibility(View.VISIBLE);
                        fuwuka.setVisibility(View.GONE);
                        lv_fuwu_shop.setVisibility(View.VISIBLE);
                        goods_service.setOnClickListener(this);
                        if(gridTagsl.getNote()==null){
                            xianshineior.setVisibility(View.GONE);
                        }
                    }else if ("9".equals(gridTagsl.getGoods_type())) {
                        shebei_fuwu.setVisibility(View.GONE);
                        xunzeshulian.setVisibility(View.VISIBLE);
                        fuwuka.setVisibility(View.VISIBLE);
                        lv_fuwu_shop.setVisibility(View.VISIBLE);
                        goods_service.setOnClickListener(this);
                        if(gridTagsl.getNote()==null){
                            xianshineior.setVisibility(View.GONE);
                        }

                    }else {

                        lv_fuwu_shop.setVisibility(View.GONE);
                        xunzeshulian.setVisibility(View.VISIBLE);
                        fuwuka.setVisibility(View.VISIBLE);
                    }
                    // Without service entries the service row hides whatever the type; otherwise
                    // the first entry's name is shown.
                    if(gridTagsl.getCarHelpList()==null ||  gridTagsl.getCarHelpList().size() ==0 ){
                        lv_fuwu_shop.setVisibility(View.GONE);
                    }
                    if(gridTagsl.getCarHelpList()!=null &&  gridTagsl.getCarHelpList().size() >0 ){
                        services.setText("服务 "+ gridTagsl.getCarHelpList().get(0).getHelp_name());
                    }
                    if(gridTagsl.getScoreNum()==null){
                        xuanshi_fjifen.setVisibility(View.GONE);
                    }else{
                        xuanshi_fjifen.setVisibility(View.VISIBLE);
                    }
                    tv_scores.setText(gridTagsl.getScoreNum());
                    tv_shopname.setText(gridTagsl.getName());
                    // Sale price, struck-through list price and, when present, the price after
                    // score discount.
                    xiaoshoujia.setText("¥" + gridTagsl.getStore_price());
                    tv_shopyuanjia.setText("¥" + gridTagsl.getGoods_price());
                    tv_shopyuanjia.getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
                    if(gridTagsl.getDiscount_price()==null){
                        tv_zekoujia.setVisibility(View.GONE);
                    }else{
                        tv_zekoujia.setText("积分减价后价格约为 ¥" + gridTagsl.getDiscount_price() +"元");
                    }
                    tv_youfei.setText(gridTagsl.getTransport());
                    xianshineior.setText(gridTagsl.getNote());
                    inintweb();
                    // Carousel: 2000 ms auto-scroll, stopped for fewer than two images; dots are
                    // built only for two or more images.
                    iv_mar.setInterval(2000);

                if (gridTagsl.getImages().size() < 2) {

                    iv_mar.stopAutoScroll();
                }
                    dotsLinearLayout.removeAllViews();


                    if (gridTagsl.getImages().size() > 1) {
                for (int i =0; i < gridTagsl.getImages().size(); i++) {
                    dotsView = new ImageView(this);
                    dotsView.setPadding(10, 5, 30, 25);
                    dotsView.setImageResource(R.drawable.point_backgrounds);
                    dotsView.setEnabled(false);
                    dotsLinearLayout.addView(dotsView);
                    dotsView = null;
                }
                // Dot 0 matches the carousel's starting page and previousPointEnale's starting
                // value of 0.
                dotsLinearLayout.getChildAt(0).setEnabled(true);

            }
                    // Star follows collect: "1" filled, "0" or null empty; any other value keeps
                    // the current icon.
                    if(gridTagsl.getCollect()!=null){
                        if(gridTagsl.getCollect().equals("0")){

                            xingxing.setBackgroundResource(R.mipmap.detail_shouc);
                        }else if(gridTagsl.getCollect().equals("1")){

                            xingxing.setBackgroundResource(R.mipmap.xuanzhong);
                        }
                    }else{
                        xingxing.setBackgroundResource(R.mipmap.detail_shouc);

                }

                    // Keeps the property list and a list of the property names.
                    list_sku = gridTagsl.getProperties();
                    strings1 = new ArrayList<>();
                    for (int z = 0; z < list_sku.size(); z++) {
                        strings1.add(list_sku.get(z).getName());
                    }
                    iv_mar.setAdapter(new MaketAdapter(gridTagsl.getImages()));
                    iv_mar.setOnPageChangeListener(new MyPageChangeListener());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Cart count reply: the JSON's "data" string is shown on the badge, and "0" hides it.
            case 10712:
                // 购物车商品数量
                CommonUtil.dismissLoadding();

                try {
                    JSONObject data = new JSONObject(msg.obj.toString());
                    String datas = data.getString("data");
                    if ("0".equals(datas)) {
                        right_number.setVisibility(View.GONE);

                    } else {
                        right_number.setVisibility(View.VISIBLE);
                        nuber_cout.setText(datas.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // Shows the reply text in the blocking message dialog; leaving it through cancel
            // finishes the screen.
            case 140155:
                CommonUtil.dismissLoadding();
                String message = msg.obj.toString();
               showDialog_shop(message);
                break;
        }
    }

    private ShopDetails gridTagsl;
    ArrayList<String> strings1;
    private SkuEntity spxq;

    private  int height;
    /**
     * Stops both pagers' auto-scroll and resets both dot indices to 0 when the screen leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.stopFresh();
    }


    public void stopFresh() {
        if (iv_mar != null) {
            iv_mar.stopAutoScroll();
            previousPointEnale = 0;
        }
        if (big_img_asvp !=null) {
            big_img_asvp.stopAutoScroll();
            previousPointEnale1 = 0;
        }

    }

    /**
     * Fetches share data for this product. On resultCode "200" the same data is parsed into two
     * separate ShareDetail objects, reds for WeChat and reds2 for Weibo, and the share panel
     * opens; another code shows the server message, and a parse error or failed request shows a
     * toast.
     */
    private void getShapeInfo2() {
        String url = Common.mallurl + "/app/queryGoodsInfo4Share.htm?goodsId=";
        final String murl = url + id;
        RequestParams params = new RequestParams(murl);
        HttpUtil.sendGet(this, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);

                    String code = Common.getJsonValue(object, "resultCode");
                    String messge = Common.getJsonValue(object, "message");
                    // resultCode and message are read from the top-level object; only "200" counts
                    // as success.
                    if ("200".equals(code)) {

                        reds = new ShareDetail();
                        reds2 = new ShareDetail();
                        reds = new Gson().fromJson(Common.getJsonValue(object, "data"), ShareDetail.class);
                        reds2 = new Gson().fromJson(Common.getJsonValue(object, "data"), ShareDetail.class);
                        showSharePanel();
                    } else {
                        CommonUtil.toast(ShoppingDetailActivity.this, messge);
                    }

                } catch (Exception E) {
                    E.printStackTrace();
                    CommonUtil.toast(ShoppingDetailActivity.this, "获取分享信息失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtil.toast(ShoppingDetailActivity.this, "连接超时");
                CommonUtil.dismissLoadding();

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {


            }
        });
    }

    /**
     * Builds a new centered score dialog on each call; its close icon dismisses it and its link
     * opens another app by package name, or that app's download page when it is absent.
     */
    private void ShowDialogJIfenDetail() {
        View views = getLayoutInflater().inflate(R.layout.activity_fanjifen,
                null);

        dialog_jifen = new Dialog(this,
                R.style.transparentFrameWindowStyles);
        dialog_jifen.setContentView(
                views,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView close_detail = (ImageView) views.findViewById(R.id.close_detail);
        close_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_jifen.dismiss();
            }
        });
        TextView jinru_jdiantong = (TextView) views.findViewById(R.id.jinru_jdiantong);
       jinru_jdiantong.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               doStartApplicationWithPackageNames("com.dianTongBao.score");
           }
       });
        // 窗口设置
        Window window = dialog_jifen.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.CENTER;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog_jifen.onWindowAttributesChanged(wl);
        dialog_jifen.setCanceledOnTouchOutside(true);
        dialog_jifen.show();

    }
    //------------------------------------分享---------------------------------------
    private Dialog mDialog;
    /**
     * Weibo result: success, cancel and failure each show a toast, cancel also keeping the
     * keyboard hidden; a null response or any other code does nothing.
     */
    @Override
    public void onResponse(BaseResponse baseResp) {
        if (baseResp != null) {
            switch (baseResp.errCode) {
                case WBConstants.ErrorCode.ERR_OK:
                    Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                    break;
                case WBConstants.ErrorCode.ERR_CANCEL:
                    Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    break;
                case WBConstants.ErrorCode.ERR_FAIL:
                    Toast.makeText(this, "分享失败" + "Error Message:" + baseResp.errMsg, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }


    /**
     * Shares the product as a web page to WeChat with the bundled icon as thumbnail; the
     * timestamped transaction keeps requests distinct, and types 1 posts to the timeline while any
     * other value sends to a chat session. A null shape throws inside the try and is only logged.
     */
    private void ShareToWx(final ShareDetail shape, int types) {

            try {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shape.getShareUrl();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shape.getShareTitle();
                msg.description = shape.getShareContent();
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
                msg.setThumbImage(thumb);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                if(types==1){
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }else{
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }



                api.sendReq(req);

            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    //----------------------------微博 分享-------------------------------------------
    private void ShareToWB(final ShareDetail shape) {
        // Builds a Weibo message whose text is the share content, then title and link in the
        // pattern "【content】（title url）", attaches the bundled icon, and sends it through the API
        // registered in onCreate.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        TextObject textObject = new TextObject();
        String format = "【%1$s】（%2$s %3$s）";
        String text = String.format(format,shape.getShareContent(), shape.getShareTitle(), shape.getShareUrl());
        textObject.text = text;
        weiboMessage.textObject = textObject;
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.iconf);
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        API.sendRequest(this,request);

    }

    //----------------------------分享面板-------------------------------------------
    private void showSharePanel(){
        // The dialog is shown before its window content is replaced, since an AlertDialog installs
        // its own content when first shown; the custom menu then fills the width at the bottom and
        // closes on outside taps, the earlier false being overridden.
        boolean flag = false;
        mDialog = new AlertDialog.Builder(this).create();
        mDialog.setCanceledOnTouchOutside(flag);
        mDialog.show();
        // Clicks on the four menu buttons go to onClick, which dismisses mDialog before sharing.
        LinearLayout v=(LinearLayout) LayoutInflater.from(this).inflate(R.layout.shape_menu, null);
        v.findViewById(R.id.share_friends).setOnClickListener(this);
        v.findViewById(R.id.share_wechat).setOnClickListener(this);
        v.findViewById(R.id.share_webo).setOnClickListener(this);
        v.findViewById(R.id.share_popwindowCancel).setOnClickListener(this);
        Window window = mDialog.getWindow();
        window.setContentView(v);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mDialog.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);

    }

    /**
     * getPackageInfo throws when the package is absent, leaving packageinfo null, so the download
     * page under Common.scoreUrl opens. Otherwise the package's launcher activities are queried
     * and the first one is started; when there is none, nothing happens.
     */
    private void doStartApplicationWithPackageNames(String packagename) {
        PackageInfo packageinfo = null;
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            // 没有安装应用时打开下载页

            Uri uri = Uri.parse(Common.scoreUrl + "/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } else {

            // The query is limited to launcher activities of the installed package name.
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);

            // 通过getPackageManager()的queryIntentActivities方法遍历
            List<ResolveInfo> resolveinfoList = getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
            if (resolveinfo != null) {
                String packageName = resolveinfo.activityInfo.packageName;
                // 该APP的LAUNCHER Activity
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


}
