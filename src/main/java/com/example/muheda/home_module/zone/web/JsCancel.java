/*
 * A JsDto whose initMethod sets its method name to "jsCancel".
 */
package com.example.muheda.home_module.zone.web;

import com.mhd.basekit.viewkit.view.webview.util.JsDto;

public class JsCancel extends JsDto {

    @Override
    protected void initMethod() {
        method = "jsCancel";
    }
}
