/*
 * Shows one product's details, reached through the router path, for the `id` extra in the
 * launching intent. At init the presenter is asked for the product with the stored login values.
 * The response is split across four section views, each of which receives a key from
 * `stateMapConfig` that selects its component class. On every resume the cart count is reloaded
 * for a logged-in user and shown in the title badge, and tapping the cart icon either routes to
 * login or opens the cart web page. A share listener is registered on restore and on each new
 * intent so that share outcomes come back as toasts.
 */
package com.example.muheda.home_module.contract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.icontract.IShopDetailContract;
import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailConfig;
import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.example.muheda.home_module.contract.presenter.ShopDetailImpl;
import com.example.muheda.home_module.contract.view.assembly.ShopDetilBuy;
import com.example.muheda.home_module.contract.view.assembly.ShopDetilIntroduce;
import com.example.muheda.home_module.contract.view.assembly.ShopDetilProduct;
import com.example.muheda.home_module.contract.view.assembly.ShopDetilSpec;
import com.example.muheda.home_module.contract.view.assembly.TitleShopRight;
import com.example.muheda.home_module.databinding.ActivityShopDetilBinding;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.MD5Util;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.route.RouteUtil;
import com.mhd.basekit.viewkit.util.route.service.IWBShareResult;
import com.mhd.basekit.viewkit.util.route.service.ShareRouterService;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;
import com.mhd.basekit.viewkit.view.webview.model.OrderDto;

@Route(path = "/home/shopDetailActivity")
public class ShopDetailActivity extends BaseMvpActivity<ShopDetailImpl, ShopDetailConfig, ActivityShopDetilBinding> implements IShopDetailContract.View, View.OnClickListener, IWBShareResult {
    private Bundle bundle;
    private String id_2;
    private TitleShopRight mTitleShopRight;
    private OrderDto orderDto;
    /**
     * These keys are shared by `initMapConfig` and `bindAssemblyData`; each key must name the same
     * section in both places.
     */
    public final String SHOP_INTRODUCE = "1";
    public final String SHOP_DETAIL = "2";
    public final String SHOP_SPEC = "3";
    public final String SHOP_BUY = "4";
    private String url;


    public ShopDetailActivity() {
        url = Common.mallurl + "/mobile/appLogin.htm?userName=" + SPUtil.getString("userName", "")
                + "&password=" + MD5Util.encrypt(SPUtil.getString("password", ""), null)
                + "&type=my_cart&newVersion=true";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered only when the activity is being recreated; a fresh launch does not register
        // the listener here.
        if (savedInstanceState != null) {
            ShareRouterService.setWBListener(getIntent(), this);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 从后台唤起的Activity
        ShareRouterService.setWBListener(intent, this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detil;
    }

    @Override
    protected ShopDetailImpl creatPresenter() {
        return new ShopDetailImpl();
    }

    @Override
    protected ShopDetailConfig creatConfig() {
        return new ShopDetailConfig();
    }

    @Override
    protected void initView() {
        initMapConfig();
        initTitle();
    }

    @Override
    protected void init() {
        // The bundle is stored before `getIntentValue` is called because that method reads from
        // the field.
        bundle = getIntent().getExtras();
        id_2 = getIntentValue("id");
        // Request for the product named by `id_2`; the result comes back through `resetView`.
        presenter.shopDetail(this, SPUtil.getString("userName", ""), MD5Util.encrypt(SPUtil.getString("password", ""), null), id_2, "true", "new_goods_information");

        // Created once per screen and handed to the cart web page when the cart icon is tapped.
        orderDto = new OrderDto();
        orderDto.init();
    }

    @Override
    public void resetView(ShopDetailDto shopDetailDto) {
        bindAssemblyData(shopDetailDto);
    }

    @Override
    protected void replaceLoad() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge also updates after returning from the cart or from
        // login.
        getShopNum();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_shop_num) {
            // A user who is not logged in is sent to the login route instead of the cart.
            if (Common.user == null) {
                RouteUtil.routeSkip("/login/main", new String[][]{});
                return;
            }
            IntentToActivity.skipActivity(this, MHDWebViewActivity.class, new Object[][]{
                    {"isShowTitleBottom", false},
                    {"isTitleFromNet", true},
                    {"MWEBVIWCONTROL", "com.example.me_module.contract.view.assembly.OrderWebViewControl"},
                    {"url", Common.MHD_DEVICES + "mallOrderProject/#/shoppingCart"},    //购物车
                    {"orderDto", orderDto}
            });

        }
    }


    @Override
    public void collect() {


    }

    @Override
    public void cancelCollect() {

    }

    @Override
    public void toastSuccess() {

    }

    @Override
    public void toastFailed(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void succeed() {
        ToastUtils.showLong("分享成功");
    }

    @Override
    public void cancel() {
        ToastUtils.showLong("分享取消");

    }

    @Override
    public void error() {
        ToastUtils.showLong("分享失败");

    }

    @Override
    public void shopNum(String shopNum) {
        // Needs `initTitle` to have run, since the badge view is created there.
        mTitleShopRight.setNum(shopNum);
    }

    public void getShopNum() {
        // Without a logged-in user no request is made and the badge keeps its current value.
        if (Common.user != null) {
            presenter.getShopNum(Common.user.getUuid());
        }
    }

    /**
     * The map must be filled before `resetView` binds data, because each section view looks up its
     * component class by its key.
     */
    private void initMapConfig() {
        stateMapConfig.put(SHOP_INTRODUCE, ShopDetilIntroduce.class);
        stateMapConfig.put(SHOP_DETAIL, ShopDetilProduct.class);
        stateMapConfig.put(SHOP_SPEC, ShopDetilSpec.class);
        stateMapConfig.put(SHOP_BUY, ShopDetilBuy.class);
    }

    private void initTitle() {
        setTitle("商品详情");
        mTitleShopRight = new TitleShopRight(this, this);
        setTitleRightLayout(mTitleShopRight);
    }

    private void bindAssemblyData(ShopDetailDto shopDetailDto) {
        // Each section view gets its key, the shared map, and only the part of the response it
        // displays.
        mBinding.svShopIntroduce.setData(SHOP_INTRODUCE, stateMapConfig, shopDetailDto.getData().getComponIntroduce());
        mBinding.svShopDetil.setData(SHOP_DETAIL, stateMapConfig, shopDetailDto.getData().getShopProduct());
        mBinding.svShopSpec.setData(SHOP_SPEC, stateMapConfig, shopDetailDto.getData());
        ShopDetailDto.DataBean indent = shopDetailDto.getData();
        // The buy section needs the product id, so the id from the intent is copied into the data
        // object before it is bound.
        indent.setId(id_2);
        mBinding.svShopBuy.setData(SHOP_BUY, stateMapConfig, indent);
    }

    /**
     * Returns "" when the activity has no extras. When the extras lack the key, `Bundle.getString`
     * returns null.
     */
    public String getIntentValue(String key) {
        String id = "";
        if (bundle != null) {
            id = bundle.getString(key);
        }
        return id;
    }

}
