/*
 * Sets up the buy bar when the purchase limit is not reached, choosing its layout from the goods
 * type code.
 */
package com.example.muheda.home_module.zone.ShopBuyState;

import android.content.Context;
import android.view.View;

import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.example.muheda.home_module.contract.view.assembly.ShopDetilBuy;
import com.example.muheda.home_module.databinding.ShopBuyBinding;

public class BuyFalseMax implements BuyMaxBuyer {

    @Override
    public void dispose(Context context, ShopBuyBinding shopBuyBinding, ShopDetailDto.DataBean data) {
        goodTypeState(data.getGoods_type(), shopBuyBinding);
    }

    public void goodTypeState(String goodsType, ShopBuyBinding shopBuyBinding) {
        // goodsType must be non-null, because a switch on a null String throws. Codes "5" and "6"
        // hide the purchasable row and show a single button with their own label.
        switch (goodsType) {
            case "5":/*预售商品*/
                shopBuyBinding.llPurchasAble.setVisibility(View.GONE);
                shopBuyBinding.btnPurchase.setText("立即预购");
                shopBuyBinding.btnPurchase.setVisibility(View.VISIBLE);
                break;
            case "6":/*数据商品*/
                shopBuyBinding.llPurchasAble.setVisibility(View.GONE);
                shopBuyBinding.btnPurchase.setText("立即购买");
                shopBuyBinding.btnPurchase.setVisibility(View.VISIBLE);
                // Sets a static flag on ShopDetilBuy; no branch here resets it, so it stays true
                // afterwards.
                ShopDetilBuy.isDataGoodsShop = true;
                break;
            // Any other code, for example "1", shows the normal purchasable row and hides the
            // single button.
            default:
                shopBuyBinding.llPurchasAble.setVisibility(View.VISIBLE);
                shopBuyBinding.btnPurchase.setVisibility(View.GONE);
                break;
        }
    }
}
