/*
 * Two constants: the app package name and a DEBUG flag fixed to true.
 */
package com.eltara.keepalive;

public class Contants {

	public final static String PACKAGE_NAME = "com.eltara";
	public final static boolean DEBUG = true;
}
