/*
 * Used when the purchase limit is reached: hides the purchasable row, shows the purchaslingv view,
 * and shows a short toast saying the maximum purchase quantity was exceeded.
 */
package com.example.muheda.home_module.zone.ShopBuyState;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.example.muheda.home_module.databinding.ShopBuyBinding;

public class BuyTrueMax implements BuyMaxBuyer {

    @Override
    public void dispose(Context context, ShopBuyBinding shopBuyBinding, ShopDetailDto.DataBean data) {
        shopBuyBinding.llPurchasAble.setVisibility(View.GONE);
        shopBuyBinding.purchaslingv.setVisibility(View.VISIBLE);
        Toast.makeText(context, "您已超过最大购买数量~", Toast.LENGTH_SHORT).show();
    }
}
