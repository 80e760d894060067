/*
 * Puts three string keys into the inherited hashMap: "null" and "0" share the detail_shouc mipmap,
 * while "1" maps to xuanzhong.
 */
package com.example.muheda.home_module.contract.model.shopDetil;

import com.example.muheda.home_module.R;
import com.mhd.basekit.config.BaseConfig;

public class ShopDetailConfig extends BaseConfig {
    @Override
    public void makeConfig() {
        hashMap.put("null", R.mipmap.detail_shouc);
        hashMap.put("0", R.mipmap.detail_shouc);
        hashMap.put("1", R.mipmap.xuanzhong);
    }
}
