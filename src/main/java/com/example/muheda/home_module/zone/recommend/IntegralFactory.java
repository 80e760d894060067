/*
 * Keeps one shared handler for each answer to whether a product has cashback, and hands them out
 * through a factory created lazily.
 */
package com.example.muheda.home_module.zone.recommend;

import java.util.HashMap;
import java.util.Map;

/**
 * 是否存在返现的工厂
 */

public class IntegralFactory {

    public static IntegralFactory mFactoryIntegral = null;

    private static Map<Boolean,Integral> integralMap = new HashMap<>();

    static {
        integralMap.put(true,new HaveIntegral());
        integralMap.put(false,new NullIntegral());
    }

    public static IntegralFactory getInstance(){
        if (mFactoryIntegral == null){
            mFactoryIntegral = new IntegralFactory();
        }
        return mFactoryIntegral;
    }

    /**
     * true gives the handler that fills the label, and false gives the one that hides it.
     */
    public Integral creator(boolean state){
        return  integralMap.get(state);
    }

}
