/*
 * Hands an SSID and password to the context's SmartLinkManipulator and starts connecting with the
 * plugin's single callback; exceptions are only printed.
 */
package com.eltara.lib;

import android.content.Context;

import com.example.smartlinklib.SmartLinkManipulator;

public class SmartLinkPlugin {
	private SmartLinkCallback callback = new SmartLinkCallback();
	public void execute(String ssid, String password, Context context) {
		try {
			SmartLinkManipulator sm = SmartLinkManipulator.getInstence(context);
			sm.setConnection(ssid, password);
			sm.Startconnection(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
