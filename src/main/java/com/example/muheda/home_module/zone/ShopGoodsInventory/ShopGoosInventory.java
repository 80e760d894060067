/*
 * Applies an inventory state to the buy bar binding.
 */
package com.example.muheda.home_module.zone.ShopGoodsInventory;

import com.example.muheda.home_module.databinding.ShopBuyBinding;

public interface ShopGoosInventory {
    void display(ShopBuyBinding shopBuyBinding);//商品状态
}
