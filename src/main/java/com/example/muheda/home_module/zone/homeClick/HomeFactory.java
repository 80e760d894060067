/*
 * Maps the view ids of the clickable header items to shared click handlers, so callers look up a
 * handler by the id of the clicked view.
 */
package com.example.muheda.home_module.zone.homeClick;

import com.example.muheda.home_module.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建点击事件工厂
 */

public class HomeFactory {

    private static final int LOCATION = R.id.location;
    private static final int SHOP = R.id.ll_shop;
    private static final int DATA = R.id.ll_data;
    private static final int SCAN = R.id.img_scan;
    private static final int SEARCH = R.id.img_search;

    public static HomeFactory mHomeFactory = null;

    /**
     * Filled only in the static block, so each id always maps to the same handler instance.
     */
    private static Map<Integer, HomeClick> homeMap = new HashMap<>();
    static {
        homeMap.put(LOCATION,new Location());
        homeMap.put(SHOP,new HomeShop());
        homeMap.put(DATA,new HomeData());
        homeMap.put(SCAN,new HomeScan());
        homeMap.put(SEARCH,new HomeSearch());
    }

    public static HomeFactory getInstance(){
        if (mHomeFactory == null){
            mHomeFactory = new HomeFactory();
        }
        return mHomeFactory;
    }

    /**
     * Returns null for any id that is not one of the five registered.
     */
    public HomeClick creator(int state){
        return homeMap.get(state);
    }
}
