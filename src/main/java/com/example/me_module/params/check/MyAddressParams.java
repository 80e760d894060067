/*
 * Checks an address-list request by handing its parameter map and the key names in
 * MeConstant.myAddress to the inherited key check, and returns that result unchanged.
 */
package com.example.me_module.params.check;

import com.example.me_module.params.group.MeConstant;
import com.example.muheda.functionkit.netkit.params.BaseParams;

import java.util.LinkedHashMap;

public class MyAddressParams extends BaseParams {
    @Override
    public boolean paramsCheck(LinkedHashMap<String, String> linkedHashMap) {
        boolean isPassParams = key(linkedHashMap, MeConstant.myAddress);
        return isPassParams;
    }
}
