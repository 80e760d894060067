/*
 * Returns a shared buy bar handler keyed by the exact strings "true" and "false". Any other key,
 * including null or "TRUE", yields null, so callers must check the result.
 */
package com.example.muheda.home_module.zone.ShopBuyState;

import java.util.HashMap;
import java.util.Map;

public class BuyMaxFactory {

    public static BuyMaxFactory mBuyMaxFactory = null;
    private static Map<String, BuyMaxBuyer> buyMaxFactoryMap = new HashMap<>();

    static {
        buyMaxFactoryMap.put("true", new BuyTrueMax());
        buyMaxFactoryMap.put("false", new BuyFalseMax());
    }

    public static BuyMaxFactory getInstance() {
        if (mBuyMaxFactory == null) {
            mBuyMaxFactory = new BuyMaxFactory();
        }
        return mBuyMaxFactory;
    }


    public BuyMaxBuyer creator(String isMaxBuy) {
        return buyMaxFactoryMap.get(isMaxBuy);
    }
}
