/*
 * Picks an inventory display handler by status code. "0" maps to the shared sold-out handler.
 */
package com.example.muheda.home_module.zone.ShopGoodsInventory;

import java.util.HashMap;
import java.util.Map;

public class ShopGoosFactory {
    public static ShopGoosFactory mShopGoosFactory = null;

    private static Map<String, ShopGoosInventory> ShopGoodsMap = new HashMap<>();

    static {
        ShopGoodsMap.put("0", new ShopSellOut());/*商品售罄*/
    }

    /*单例模式*/
    public static ShopGoosFactory getInstance() {
        if (mShopGoosFactory == null) {
            mShopGoosFactory = new ShopGoosFactory();
        }
        return mShopGoosFactory;
    }

    /*usa 获取商品可售库存*/
    public ShopGoosInventory creator(String shopStatus) {
        // Unknown or null codes miss the map, so each such call creates a new ShopSellOther.
        return ShopGoodsMap.get(shopStatus) == null ? new ShopSellOther() : ShopGoodsMap.get(shopStatus);
    }
}
