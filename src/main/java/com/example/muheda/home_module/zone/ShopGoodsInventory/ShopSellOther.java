/*
 * Inventory handler for every code other than "0"; it leaves the buy bar unchanged.
 */
package com.example.muheda.home_module.zone.ShopGoodsInventory;

import com.example.muheda.home_module.databinding.ShopBuyBinding;

public class ShopSellOther implements ShopGoosInventory {
    @Override
    public void display(ShopBuyBinding shopBuyBinding) {
        /*Other 状态*/
    }

}
