// Stand-in for Umeng push's PushAgent (com.umeng.sdk:push, taken out of the pom: its class files fail
// the JVM verifier and it registers with Umeng's cloud). Written from the app's calls (UILApplication,
// Main_Activity): registration answers with this install's device token, made once and kept in the
// app's preferences; the alias is kept here. Nothing is sent anywhere, so no push ever arrives.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push_standin";
    private static PushAgent instance;

    private final SharedPreferences prefs;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Gives this install a device token (44 characters, as Umeng's) the first time, then the same one. */
    public void register(IUmengRegisterCallback callback) {
        String token = getRegistrationId();
        if (token.length() == 0) {
            token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
            prefs.edit().putString("deviceToken", token).apply();
        }
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    /** The device token, "" before register. */
    public String getRegistrationId() {
        return prefs.getString("deviceToken", "");
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        prefs.edit().putString("alias:" + type, alias).apply();
        if (callback != null) {
            callback.onMessage(true, alias);
        }
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean had = alias != null && alias.equals(prefs.getString("alias:" + type, null));
        if (had) {
            prefs.edit().remove("alias:" + type).apply();
        }
        if (callback != null) {
            callback.onMessage(had, alias);
        }
    }
}
