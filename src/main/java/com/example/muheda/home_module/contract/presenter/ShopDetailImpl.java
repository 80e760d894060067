/*
 * Presenter for a shop item's detail screen. It loads the item, adds or removes a favorite, adds
 * the item to the cart and fetches a count. Each action is one HTTP call whose fields come from
 * HttpParamsUtil, with the current token and app version added. Results reach the view either
 * through getView() or through the view given to the constructor. Each request's Disposable is
 * kept in its own field so that onMvpDestory can cancel all five together.
 */
package com.example.muheda.home_module.contract.presenter;

import android.content.Context;
import android.util.Log;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.home_module.contract.icontract.IShopDetailContract;
import com.example.muheda.home_module.contract.model.shopDetil.CartDto;
import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.example.muheda.home_module.contract.model.shopDetil.ShopNumDto;
import com.example.muheda.home_module.dispose.HomeDispose;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

/**
 * Description:商城详情
 */
public class ShopDetailImpl extends BasePresenter<IShopDetailContract.View> implements IShopDetailContract.Presenter {
    /**
     * View passed to the one-argument constructor; collect, cancelCoolect and addCart report
     * through this field rather than getView(), so those three expect this constructor to have
     * been used.
     */
    private IShopDetailContract.View mIShopDetailContract;
    /**
     * One handle per request kind; calling the same method again replaces its handle, so only the
     * latest request of each kind is cancelled on destroy.
     */
    private  Disposable shopDetailDispose,collectDispose,cancelCollectDispose,addCartDispose,shopNumDispose;
    public ShopDetailImpl(IShopDetailContract.View mIShopDetailContract) {
        this.mIShopDetailContract = mIShopDetailContract;
    }

    public ShopDetailImpl() {
    }

    @Override
    public void shopDetail(Context context,String userName, String password, String id,String newVersion,String type) {
        // The dialog is closed in every outcome: with state 1 after success,
        // and with state 2 on empty, failed or other-state responses.
        getView().showProgressDialog();
        // Pairs become request fields; Common.getToken() is read on every call, so a token
        // replaced after an earlier request is the one sent.
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"userName", userName},
                {"password", password},
                {"t", Common.getToken()},
                {"type",type},
                {"newVersion",newVersion},
                {"id",id},
                {"version",Common.version}
        });
        // The detail response is parsed into ShopDetailDto before onSuccess runs.
        shopDetailDispose = MHDHttp.post(HomeDispose.HOME_SHOP_DETIL, httpNewParams, new OnNewListener<ShopDetailDto>() {
            @Override
            public void onSuccess(ShopDetailDto shopDetailDto) {
                getView().hideProgressDialog(1);
                // Selection state is prepared only when data is present; resetView still receives
                // the whole dto, so the view has to cope with null data.
                if (shopDetailDto.getData()!=null){
                    shopDetailDto.getData().initSelectedGoodInfo();
                }
                getView().resetView(shopDetailDto);

            }

            @Override
            public void onNull(String code, String data) {
                getView().hideProgressDialog(2);
            }

            @Override
            public void onErrorOrExpection() {
                getView().hideProgressDialog(2);

            }

            @Override
            public void onOtherState(String code, String data) {
                getView().hideProgressDialog(2);
            }
        });
    }

    @Override
    public void collect(String userName, String password, String goodsId, String newVersion) {
        // Same credentials and version fields as the detail request, keyed by goodsId instead of
        // id and type.
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"userName", userName},
                {"password", password},
                {"t", Common.getToken()},
                {"goodsId",goodsId},
                {"newVersion",newVersion},
                {"version",Common.version}
        });
        // Only success reaches the view, which is told the item is now collected; the empty, error
        // and other-state callbacks do nothing, so a failed collect leaves the view unchanged.
        collectDispose = MHDHttp.post(HomeDispose.HOME_SHOP_COLLECT, httpNewParams, new OnNewListener<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d("--collect--", s);
                mIShopDetailContract.collect();
            }

            @Override
            public void onNull(String code, String data) {


            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String data) {

            }
        });
    }

    @Override
    public void cancelCoolect(String multiGoodsId,String uuid) {
        // Only the goods id, token and version are sent for removal.
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"multiGoodsId", multiGoodsId},
                {"t", Common.getToken()},
                {"version",Common.version}
        });
        // On success the view is told the favorite was removed; every other outcome is ignored.
        cancelCollectDispose = MHDHttp.post(HomeDispose.HOME_SHOP_CANCEL_COLLECT, httpNewParams, new OnNewListener<String>() {

            @Override
            public void onSuccess(String s) {
                Log.d("--collect--", s);
                mIShopDetailContract.cancelCollect();
            }

            @Override
            public void onNull(String code, String data) {

            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String data) {

            }
        });
    }

    @Override
    public void addCart(String userName, String password, String id,String count,String price,String gsp,String newVersion,String hardwareTypeId,String servicePackageId,String type) {

        // count, price and gsp go out as the caller's strings with no parsing or range check here.
        HttpNewParams params = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"t", Common.getToken()},
                {"id", id},
                {"count",count},
                {"price",price},
                {"gsp",gsp},
                {"newVersion",newVersion},
                {"hardwareTypeId",hardwareTypeId},
                {"servicePackageId",servicePackageId},
                {"version",Common.version}
        });
        addCartDispose = MHDHttp.post(HomeDispose.HOME_CART, params, new OnNewListener<CartDto>() {

            @Override
            public void onSuccess(CartDto cartDto) {
                // A parsed response still carries a business code: only the exact string "200"
                // counts as added, while any other code, including null, shows the server message
                // as a failure toast.
                if ("200".equals(cartDto.getCode())) {

                    mIShopDetailContract.toastSuccess();
                } else {

                    mIShopDetailContract.toastFailed(cartDto.getMessage());
                }
            }

            @Override
            public void onNull(String code, String data) {

            }

            @Override
            public void onErrorOrExpection() {

            }

            // The only request in this class where a non-normal state reaches the user, as a toast
            // of the raw data string.
            @Override
            public void onOtherState(String code, String data) {
                    mIShopDetailContract.toastMessage(data);
            }
        });
    }

    @Override
    public void getShopNum(String uuid) {
        HttpNewParams params = HttpParamsUtil.getCommonRequestParams(new Object[][]{

                {"uuid", uuid},
                {"t", Common.getToken()},
                {"version",Common.version}
        });
        // Sent as GET rather than POST.
        shopNumDispose = MHDHttp.get(HomeDispose.SHOP_DETIL_NUMBER, params, new OnNewListener<ShopNumDto>() {

            @Override
            public void onSuccess(ShopNumDto shopNumDto) {
                // The success test reads resultCode, not the code field that CartDto uses; any
                // other value leaves the view untouched.
                if ("200".equals(shopNumDto.getResultCode())) {
                    getView().shopNum(shopNumDto.getData());
                }
            }

            @Override
            public void onNull(String code, String data) {

            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String data) {

            }
        });
    }

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        // Cancels all five stored requests so their callbacks stop once the screen is destroyed;
        // the base cleanup runs first.
        DisposableUtil.disposableCancel(shopDetailDispose,collectDispose,cancelCollectDispose,addCartDispose,shopNumDispose);
    }

}
