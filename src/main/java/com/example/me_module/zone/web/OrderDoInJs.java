/*
 * Sends app-side events to the web page through the bridge. Most methods turn their argument, or a
 * WebDto built from one of the constants, into JSON and pass it to callHandler with no response
 * callback. The constant values equal the method names.
 */
package com.example.me_module.zone.web;

import com.mhd.basekit.viewkit.view.webview.util.BaseDoInJs;
import com.mhd.basekit.viewkit.view.webview.util.WebDto;

public class OrderDoInJs extends BaseDoInJs {
    public static final String INITVUEAPP = "initVueApp";
    public static final String JSBACK = "jsBack";
    public static final String GETADDRESSDATA = "getAddressData";
    public static final String SHOPPINGCARTEDIT = "shoppingCartEdit";
    public static final String SHOPPINGCARTEDITFINISH = "shoppingCartEditFinish";

    public void initVueApp(Object obj) {
        callHandler(getJson(obj), null);
    }

    public void jsBack(Object object) {
        // Sends a fixed JSON payload and ignores the argument.
        callHandler("{\"method\": \"jsBack\"}", null);
    }

    public void getAddressData(Object object) {
        getJson(object);
    }

    public void shoppingCartEdit(Object object) {
        callHandler(getJson(new WebDto(SHOPPINGCARTEDIT)), null);
    }

    public void shoppingCartEditFinish(Object object) {
        callHandler(getJson(new WebDto(SHOPPINGCARTEDITFINISH)), null);
    }
}
