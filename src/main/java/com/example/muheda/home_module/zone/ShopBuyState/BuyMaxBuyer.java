/*
 * Strategy for updating the buy bar by purchase-limit state, chosen through BuyMaxFactory.
 */
package com.example.muheda.home_module.zone.ShopBuyState;

import android.content.Context;

import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.example.muheda.home_module.databinding.ShopBuyBinding;

public interface BuyMaxBuyer {
    void dispose(Context context, ShopBuyBinding shopBuyBinding, ShopDetailDto.DataBean data);
}
