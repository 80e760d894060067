/*
 * Marks the listing as taken off sale by relabeling both buy bar buttons and disabling them, the
 * same pattern ShopSellOut uses.
 */
package com.example.muheda.home_module.zone.ShopStatus;

import com.example.muheda.home_module.databinding.ShopBuyBinding;

public class ShopUncarriage implements ShopStatus {

    @Override
    public void display(ShopBuyBinding shopBuyBinding) {
        /*设置下架状态*/
        shopBuyBinding.subJiarugouwucDetail.setText("已下架");
        shopBuyBinding.subJiarugouwucDetail.setEnabled(false);
        shopBuyBinding.subLijigoumaiCommmti.setText("已下架");
        shopBuyBinding.subLijigoumaiCommmti.setEnabled(false);
    }
}
