/*
 * Maps a boolean flag to a shared purchase handler: true gives the web view path, and false gives
 * the cart or spec dialog path.
 */
package com.example.muheda.home_module.zone.ShopBuyNow;

import java.util.HashMap;
import java.util.Map;

public class ShopBuyFactory {

    public static ShopBuyFactory mShopBuyFactory = null;
    /**
     * Both handlers are built once in the static block and reused for every call.
     */
    private static Map<Boolean, ShopBuyNow> ShopBuyNowMap = new HashMap<>();

    static {
        ShopBuyNowMap.put(true, new DataGoods());
        ShopBuyNowMap.put(false, new ShopGoods());
    }

    /*单例模式*/
    public static ShopBuyFactory getInstance() {
        if (mShopBuyFactory == null) {
            mShopBuyFactory = new ShopBuyFactory();
        }
        return mShopBuyFactory;
    }


    /*usa type 获取不同的buy状态执行*/
    public ShopBuyNow creator(boolean is) {
        return ShopBuyNowMap.get(is);
    }
}
