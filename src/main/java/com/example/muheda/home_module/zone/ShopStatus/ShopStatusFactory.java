/*
 * Returns the status handler for a status code. "1" gives the shared delisted handler; any other
 * code gives a new ShopOther that does nothing.
 */
package com.example.muheda.home_module.zone.ShopStatus;

import java.util.HashMap;
import java.util.Map;

public class ShopStatusFactory {
    public static ShopStatusFactory mShopStatusFactory = null;
    private static Map<String, ShopStatus> ShopStatusMap = new HashMap<>();

    static {
        ShopStatusMap.put("1", new ShopUncarriage());/*商品下架*/
    }

    /*单例模式*/
    public static ShopStatusFactory getInstance() {
        if (mShopStatusFactory == null) {
            mShopStatusFactory = new ShopStatusFactory();
        }

        return mShopStatusFactory;
    }

    /*获取商品状态*/
    public ShopStatus creator(String shopStatus) {
        // HashMap accepts a null key, so a null code simply misses and falls back to ShopOther.
        return ShopStatusMap.get(shopStatus) == null ? new ShopOther() : ShopStatusMap.get(shopStatus);
    }

}
