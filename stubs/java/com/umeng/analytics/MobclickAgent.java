// Stand-in for Umeng analytics' MobclickAgent (com.umeng.sdk:analytics, taken out of the pom: its class
// files fail the JVM verifier and it reports to Umeng's cloud). Written from the app's calls: page,
// event and exit calls count nothing and send nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String event) {
    }

    public static void onKillProcess(Context context) {
    }
}
