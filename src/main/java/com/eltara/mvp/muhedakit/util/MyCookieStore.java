/*
 * Process-wide static slots for a cookie store and session id, null until assigned.
 */
package com.eltara.mvp.muhedakit.util;

import org.apache.http.client.CookieStore;

/**
 * 保存cookie
 */

public  class MyCookieStore  {

    public static CookieStore cookieStore = null;
    public static String SESSIONID = null;


}
