/*
 * Purchase path for data goods: it opens the web view screen on the given URL instead of adding to
 * a cart, and ignores the presenter, goods data, gsp and listener it receives.
 */
package com.example.muheda.home_module.zone.ShopBuyNow;

import android.app.Activity;
import android.content.Context;

import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.example.muheda.home_module.contract.presenter.ShopDetailImpl;
import com.example.muheda.home_module.contract.view.assembly.HomeWebViewControl;
import com.example.muheda.home_module.zone.dialog.ShopSpecDialog;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;

public class DataGoods implements ShopBuyNow {

    @Override
    public void display(Context context, ShopDetailImpl mShopDetailImpl, ShopDetailDto.DataBean data, String url, String gsp, ShopSpecDialog.OnItemClickListener mOnItemClickListener) {
        // Casting the context to Activity means callers must pass an Activity; each row pairs an
        // extra key with its value: the web view control class name, a hidden title, type 2 and
        // the target url.
        IntentToActivity.skipActivity((Activity) context
                , MHDWebViewActivity.class, new Object[][]{
                        {"MWEBVIWCONTROL", HomeWebViewControl.class.getName()},
                        {"hideTitle",true},
                        {"type",2},
                        {"url",url},
                });
    }
}
