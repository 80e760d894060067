/*
 * Hands out refresh actions. A shared factory, created lazily, builds a new pull or up handler for
 * each request.
 */
package com.example.muheda.home_module.zone.homeRefresh;

/**
 * 刷新工厂
 */

public class RefreshFactory {
    
    public static RefreshFactory mRefreshFactory = null;

    /**
     * Created on the first call and reused afterwards.
     */
    public static RefreshFactory getInstance(){
        if (mRefreshFactory == null){
            synchronized (RefreshFactory.class){
                if (mRefreshFactory == null){
                    mRefreshFactory = new RefreshFactory();
                }
            }
        }
        return mRefreshFactory;
    }

    /**
     * Each call builds a new handler. A null type throws NullPointerException at the switch.
     */
    public HomeRefresh cretor(RefreshType type){
        HomeRefresh refresh = null;
        switch (type){
            case PULL:
                refresh = new HomePull();
                break;
            case UP:
                refresh = new HomeUp();
                break;
        }
        return refresh;
    }
}
