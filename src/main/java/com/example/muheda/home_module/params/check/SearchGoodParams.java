/*
 * Checks a request parameter map for SEARCH by returning the inherited key helper's verdict on the
 * map against the HomeConstant.searchGood group.
 */
package com.example.muheda.home_module.params.check;

import com.example.muheda.functionkit.netkit.params.BaseParams;
import com.example.muheda.home_module.params.group.HomeConstant;

import java.util.LinkedHashMap;

public class SearchGoodParams extends BaseParams {
    @Override
    public boolean paramsCheck(LinkedHashMap<String, String> params) {
        boolean isPassParams = key(params, HomeConstant.searchGood);
        return isPassParams;
    }
}
