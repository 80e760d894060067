/*
 * Labels both buy bar buttons as sold out and disables them.
 */
package com.example.muheda.home_module.zone.ShopGoodsInventory;

import com.example.muheda.home_module.databinding.ShopBuyBinding;

public class ShopSellOut implements ShopGoosInventory {
    @Override
    public void display(ShopBuyBinding shopBuyBinding) {
        /*设置售罄状态*/
        shopBuyBinding.subJiarugouwucDetail.setText("已售罄");
        // Disabling, not just relabeling, stops the button from reacting to taps.
        shopBuyBinding.subJiarugouwucDetail.setEnabled(false);
        shopBuyBinding.subLijigoumaiCommmti.setText("已售罄");
        shopBuyBinding.subLijigoumaiCommmti.setEnabled(false);
    }

}
