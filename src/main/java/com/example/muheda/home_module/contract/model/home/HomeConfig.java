/*
 * Home config that fills the inherited map, putting blue under key 1 and red under key 2.
 */
package com.example.muheda.home_module.contract.model.home;

import android.graphics.Color;

import com.mhd.basekit.config.BaseConfig;

public class HomeConfig extends BaseConfig {


    @Override
    public void makeConfig(){

        hashMap.put("1", Color.BLUE);
        hashMap.put("2", Color.RED);

    }
}
