/*
 * Extends BaseDoInApp with a private expressType handler that takes a JSON object and a bridge
 * callback and returns an empty string.
 */
package com.example.muheda.home_module.zone.web;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.mhd.basekit.viewkit.view.webview.util.BaseDoInApp;

import org.json.JSONObject;

public class DoInApp extends BaseDoInApp {
    private String expressType(JSONObject jsonObject, CallBackFunction callBackFunction) {
        return "";
    }
}
