package com.eltara.shell;

import android.content.Context;

import com.eltara.mvp.contract.intelligentContract.ShadowMobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Umeng analytics as ShadowMobclickAgent has it, with custom events too (counted nowhere). */
@Implements(className = "com.umeng.analytics.MobclickAgent", isInAndroidSdk = false)
public class ShadowUmengEvents extends ShadowMobclickAgent {
    @Implementation
    protected static void onEvent(Context context, String event) {
    }
}
