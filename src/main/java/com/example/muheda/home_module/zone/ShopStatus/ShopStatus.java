/*
 * Applies a listing status to the buy bar binding, chosen through ShopStatusFactory.
 */
package com.example.muheda.home_module.zone.ShopStatus;

import com.example.muheda.home_module.databinding.ShopBuyBinding;

public interface ShopStatus {
    /*usa 商品状态*/
    void display(ShopBuyBinding shopBuyBinding);
}
