/*
 * Drives the bottom action bar of a product detail page: favourite toggle, share, add-to-cart and
 * buy, plus the presenter callbacks that report their results. initView builds the presenter, the
 * collect-icon config and an OrderDto, then lets factory-made strategies set up purchase limits,
 * status and inventory display. Buy paths go through skipWeb and cart paths through shop; both
 * need a logged-in user before acting and open ShopSpecDialog instead while the selected-good info
 * still asks for a spec choice. The dialog's choice arrives as a SelectedGoodInfo EventBus event,
 * which rebuilds gsp and the order and then resumes the buy or cart action, so the registration in
 * onCreate must be in place before a selection is made.
 */
package com.example.muheda.home_module.contract.view.assembly;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.icontract.IShopDetailContract;
import com.example.muheda.home_module.contract.model.shopDetil.SelectedGoodInfo;
import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailConfig;
import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.example.muheda.home_module.contract.presenter.ShopDetailImpl;
import com.example.muheda.home_module.databinding.ShopBuyBinding;
import com.example.muheda.home_module.zone.ShopBuyNow.ShopBuyFactory;
import com.example.muheda.home_module.zone.ShopBuyState.BuyMaxFactory;
import com.example.muheda.home_module.zone.ShopGoodsInventory.ShopGoosFactory;
import com.example.muheda.home_module.zone.ShopStatus.ShopStatusFactory;
import com.example.muheda.home_module.zone.dialog.ShopSpecDialog;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.MD5Util;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.route.RouteUtil;
import com.mhd.basekit.viewkit.util.route.service.ShareRouterService;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;
import com.mhd.basekit.viewkit.view.webview.model.OrderDto;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 商品详情按钮
 */
public class ShopDetilBuy extends BaseView<ShopDetailDto.DataBean, ShopBuyBinding> implements IShopDetailContract.View, ShopSpecDialog.OnItemClickListener {
    /**
     * Maps the collect flag string to the star icon resource used in initView.
     */
    private ShopDetailConfig mShopDetailConfig;
    /**
     * Cart and favourite requests go through this presenter; it is created in init, so every
     * method using it needs initView to have run first.
     */
    private ShopDetailImpl mShopDetailImpl;
    /**
     * Static, so one value is shared by every instance; it picks the strategy in buyNow and the
     * branch in buyNowDialog.
     */
    public static boolean isDataGoodsShop;//是否以数据商品方式购买

    //商品信息
    private String gsp = "";
    /**
     * Assembled once during field initialisation, so it holds the id, count and price current then
     * and gsp as the empty string it starts with; buyNowDialog builds the same URL afresh at call
     * time.
     */
    private String url = Common.mallurl + "/app/restful_buyDataGoods.htm?id=" + data.getId() + "&count=" + data.getmSelectedGoodInfo().getCount() + "&price=" + data.getmSelectedGoodInfo().getmPrice() + "&gsp=" + gsp+ "&buy_type=6&us=&userName=" + SPUtil.getString("userName","") +"&password=" +  MD5Util.MD5Encode(SPUtil.getString("password",""),null) + "&newVersion=true";

    /**
     * Order payload for the confirm-order web page; initOrderDto rebuilds orderShopDto and sets it
     * into orderDto whenever the selection changes.
     */
    private OrderDto.OrderShopDto orderShopDto;
    private OrderDto orderDto;


    public ShopDetilBuy(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
        // Exposes this object to the layout binding as the handler for the public click methods
        // below.
        mBinding.setHandlers(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.shop_buy;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        // Must come first: the presenter, icon config and orderDto used by the later steps and by
        // every click handler are created here. The collect flag is turned into a string with + ""
        // because the config looks icons up by string.
        init();
        //初始化按钮背景
        mBinding.xingxing.setBackgroundResource(mShopDetailConfig.getImage(data.getCollect()+""));
        //初始化限购
        BuyMaxFactory.getInstance().creator(data.isIsMaxBuyer()).dispose(getView().getContext(), mBinding, data);
        //初始化商品状态
        ShopStatusFactory.getInstance().creator(data.getStatus()).display(mBinding);
        //初始化导航按钮
        ShopGoosFactory.getInstance().creator(data.getGoods_inventory()+"").display(mBinding);
    }

    @Override
    protected void initListener(View view, boolean isUpdate) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int widgetid) {

    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void resetView(ShopDetailDto shopDetailDto) {

    }

    @Override
    public void toastSuccess() {
        ToastUtils.showShort("加入购物车成功");
    }

    @Override
    public void toastFailed(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void shopNum(String purchaseAmount) {

    }

    @Override
    public void collect() {
        //设置商品为收藏形式
        mBinding.xingxing.setBackgroundResource(R.mipmap.xuanzhong);
        Toast.makeText(getView().getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
        // Recording the new flag in data makes the next coolect tap take the cancel branch of
        // isCoolect.
        data.setCollect("1");
    }

    @Override
    public void cancelCollect() {
        //设置商品为非收藏形式
        mBinding.xingxing.setBackgroundResource(R.mipmap.detail_shouc);
        Toast.makeText(getView().getContext(), "取消收藏", Toast.LENGTH_SHORT).show();
        // Resetting the flag to "0" makes the next tap take the default collect branch of
        // isCoolect.
        data.setCollect("0");

    }

    /**
     * 跳转到购买页面
     */
    public void skipWeb() {
        // Does nothing without data. Login is checked before anything else; then the spec dialog
        // is shown for goods type "9", or for goods with properties, while the selection still
        // asks for it; only otherwise does the order-confirm page open.
        if (data != null) {
            if (Common.user == null) {
                RouteUtil.routeSkip("/login/main");
                return;
            }
            if ("9".equals(data.getGoods_type()) && data.getmSelectedGoodInfo().isShowDlg()) {
                showDialog();
            } else if (data.getProperties().size() != 0 && data.getmSelectedGoodInfo().isShowDlg()) {
                showDialog();
            } else {
                // Passes orderDto as last built by initOrderDto, so the page sees the latest
                // count, gsp and ids; the cast requires the view's context to be an Activity.
                IntentToActivity.skipActivity((Activity) getView().getContext(), MHDWebViewActivity.class,
                        new Object[][]{{"isShowTitleBottom", false}, {"isTitleFromNet", true}, {"MWEBVIWCONTROL", "com.example.me_module.contract.view.assembly.OrderWebViewControl"}, {"type", 2}, {"url", Common.MHD_DEVICES + "mallOrderProject/#/orderConfirm"}, {"orderDto", orderDto}});
            }
        }

    }

    private void init() {
        // The presenter is given this view so it can report back through the contract methods
        // above.
        mShopDetailImpl = new ShopDetailImpl(this);
        mShopDetailConfig = new ShopDetailConfig();
        orderDto = new OrderDto();
        orderDto.init();
        // Fills orderDto from the current selection and gsp, which is still empty until a spec
        // event arrives.
        initOrderDto();
    }

    /**
     * 购买
     *
     * @param view
     */
    public void buy(View view) {
        // Same path as order: both go through skipWeb.
        skipWeb();
    }

    /**
     * 添加到购物车
     *
     * @param view
     */
    public void addCart(View view) {
        // Routed through shop so the login and spec checks apply; count and price come from the
        // current selection and the stored password is passed through MD5Util.encrypt.
        shop(mShopDetailImpl,SPUtil.getString("userName",""),MD5Util.encrypt(SPUtil.getString("password",""),null),data.getId(),data.getmSelectedGoodInfo().getCount(),data.getmSelectedGoodInfo().getmPrice(),gsp,"true",data.getmSelectedGoodInfo().getHardwareTypeId(),data.getmSelectedGoodInfo().getServicePackageId(),data.getGoods_type());
    }

    /**
     * 收藏
     *
     * @param view
     */
    public void coolect(View view) {
        // Favouriting needs a logged-in user; otherwise the login route opens and nothing else
        // happens.
        if (Common.user == null) {
            RouteUtil.routeSkip("/login/main");
        } else {
            // The current collect flag decides whether this tap adds or cancels the favourite.
            isCoolect(data.getCollect());
        }
    }

    /**
     * 立即购买
     *
     * @param view
     */
    public void order(View view) {
        skipWeb();
    }

    /**
     * 分享
     *
     * @param view
     */
    public void shareClick(View view) {
        // The shared URL is keyed by the goods id only, not by the selected spec.
        ShareRouterService.toShare(getView().getContext(),Common.mallurl+"/app/queryGoodsInfo4Share.htm?goodsId="+data.getId());

    }

    private void buyNow() {
        if (Common.user == null) {
            RouteUtil.routeSkip("/login/main");
        } else {
            // Picks a buy strategy by isDataGoodsShop and hands it the presenter, data, the
            // precomputed url, gsp and this view.
            ShopBuyFactory.getInstance().creator(isDataGoodsShop).display(getView().getContext(),mShopDetailImpl,data,url,gsp,this);
        }
    }

    /**
     * 加入购物车，需要时先登录或选择规格
     */
    public void shop(ShopDetailImpl mShopDetailImpl, String userName, String password, String id, String count, String price, String gsp, String newVersion, String hardwareTypeId, String servicePackageId, String type) {
        // The check order differs from skipWeb: goods type "9" needing a spec choice shows the
        // dialog even before login is checked, while other goods require login first. Only data
        // decides the branch; the remaining arguments are forwarded unchanged to the presenter.
        if (data != null) {
            if ("9".equals(data.getGoods_type()) && data.getmSelectedGoodInfo().isShowDlg()) {
                showDialog();
            } else {
                if (Common.user == null) {
                    RouteUtil.routeSkip("/login/main");
                    return;
                } else {
                    if (data.getProperties().size() != 0 && data.getmSelectedGoodInfo().isShowDlg()) {
                        showDialog();
                    } else {
                        // Reached only with a logged-in user and no pending spec choice.
                        mShopDetailImpl.addCart(userName, password, id, count, price, gsp, newVersion, hardwareTypeId, servicePackageId, type);
                    }
                }
            }
        }
    }

    /**
     * The dialog starts from the current selection and reports item clicks to this object; the
     * cast requires a FragmentActivity context.
     */
    public void showDialog() {
        ShopSpecDialog shopSpecDialog = new ShopSpecDialog(getView().getContext(), this);
        shopSpecDialog.setSelectedGoodInfo(data.getmSelectedGoodInfo());
        shopSpecDialog.setmShopDetailDto(data);
        shopSpecDialog.showDialog((FragmentActivity) getView().getContext());
    }

    private void initOrderDto() {
        // Snapshots id, count, gsp, hardware and service ids and the token into a new
        // OrderShopDto, so it must be called again whenever gsp or the selection changes, as
        // onMessageEvent does.
        orderShopDto = new OrderDto.OrderShopDto(data.getId(), data.getmSelectedGoodInfo().getCount(),
                gsp, data.getmSelectedGoodInfo().getHardwareTypeId(),
                data.getmSelectedGoodInfo().getServicePackageId(), Common.getToken());
        orderDto.setValue(orderShopDto);
    }

    /**
     * Delivered on the main thread once onCreate has registered this object; it replaces the
     * selection and then resumes the action the dialog was opened for.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectedGoodInfo datas) {
        data.setmSelectedGoodInfo(datas);
        // Cleared first so ids from an earlier selection do not pile up.
        gsp = "";
        // Joins the selected ids with a trailing comma, e.g. ids 12 and 34 give "12,34,"; an empty
        // result list leaves gsp empty.
        for (int i = 0; i < datas.getSelectedResult().size(); i++) {
            gsp += datas.getSelectedResult().get(i).getId() + ",";
        }
        // Must follow the gsp rebuild so the order payload carries the new spec ids.
        initOrderDto();
        // 1、3 跳转购买页面，2 加入购物车
        if (SelectedGoodInfo.BUY == datas.getType()) {
            // BUY and BUYNOW take the same web path; ADDCART re-enters shop with the fresh gsp.
            skipWeb();
        } else if (SelectedGoodInfo.ADDCART == datas.getType()) {
            shop(mShopDetailImpl,SPUtil.getString("userName",""),MD5Util.encrypt(SPUtil.getString("password",""),null),data.getId(),data.getmSelectedGoodInfo().getCount(),data.getmSelectedGoodInfo().getmPrice(),gsp,"true",data.getmSelectedGoodInfo().getHardwareTypeId(),data.getmSelectedGoodInfo().getServicePackageId(),data.getGoods_type());
        } else if (SelectedGoodInfo.BUYNOW == datas.getType()) {
            skipWeb();
        }
    }

    public void buyNowDialog() {
        // Ordinary goods are added to the cart at once, with empty hardware, service and type ids
        // and no login check here; data goods need a logged-in user and open the buy page.
        if(!isDataGoodsShop) {
            mShopDetailImpl.addCart(SPUtil.getString("userName",""),MD5Util.encrypt(SPUtil.getString("password",""),null), data.getId(), data.getmSelectedGoodInfo().getCount(), data.getmSelectedGoodInfo().getmPrice(), gsp, "true", "", "", "");
        }else {
            if (Common.user == null) {
                RouteUtil.routeSkip("/login/main");
            } else {
                // Built at call time, so unlike the url field this URL carries the current count,
                // price and gsp.
                IntentToActivity.skipActivity((Activity) getView().getContext(), MHDWebViewActivity.class,
                        new Object[][]{{"MWEBVIWCONTROL", HomeWebViewControl.class.getName()}, {"hideTitle", true}, {"type", 2}, {"url", Common.mallurl + "/app/restful_buyDataGoods.htm?id=" + data.getId() + "&count=" + data.getmSelectedGoodInfo().getCount() + "&price=" + data.getmSelectedGoodInfo().getmPrice() + "&gsp=" + gsp+ "&buy_type=6&us=&userName=" + SPUtil.getString("userName","") +"&password=" +  MD5Util.MD5Encode(SPUtil.getString("password",""),null) + "&newVersion=true"}});
            }
        }
    }

    @Override
    public void onCreate() {
        // Registration here is what lets onMessageEvent receive spec selections.
        EventBus.getDefault().register(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Unregistering keeps the bus from delivering events to a destroyed view.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(SelectedGoodInfo selectedGoodInfo) {
        // Only stores the selection; gsp and orderDto are refreshed by onMessageEvent, not here.
        data.setmSelectedGoodInfo(selectedGoodInfo);
    }

    public void isCoolect(String iscoolect) {

        // Flag "1" means collected and triggers cancellation; any other value, including "0",
        // triggers collect. A null flag makes the String switch throw NullPointerException.
        switch (iscoolect) {
            case "1":
                mShopDetailImpl.cancelCoolect(data.getId(), "uuid");
                break;
            default:
                mShopDetailImpl.collect(SPUtil.getString("userName",""),MD5Util.encrypt(SPUtil.getString("password",""),null), data.getId(), "true");
                break;
        }


    }
}
