/*
 * Subclasses BaseDoInJs without adding or overriding any members.
 */
package com.example.muheda.home_module.zone.web;

import com.mhd.basekit.viewkit.view.webview.util.BaseDoInJs;

public class DoInJs extends BaseDoInJs {
}
