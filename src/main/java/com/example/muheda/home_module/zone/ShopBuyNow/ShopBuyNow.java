/*
 * Contract for the action taken when buying; each implementation uses only the arguments it needs.
 */
package com.example.muheda.home_module.zone.ShopBuyNow;

import android.content.Context;

import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.example.muheda.home_module.contract.presenter.ShopDetailImpl;
import com.example.muheda.home_module.zone.dialog.ShopSpecDialog;

public interface ShopBuyNow {
    /*Usa type 执行购买*/
    void display(Context context, ShopDetailImpl mShopDetailImpl, ShopDetailDto.DataBean data, String url, String gsp, ShopSpecDialog.OnItemClickListener mOnItemClickListener);
}
