// Stand-in for Umeng push's in-app message manager (com.umeng.message.inapp.InAppMessageManager of
// com.umeng.sdk:push:4.2.0, taken out of the pom): the served class files (major version 51) carry
// no StackMapTable, so the JVM verifier rejects them (VerifyError in InAppMessageManager.b()), and
// the real one fetches cards from Umeng's cloud host. Push is an outside service that is not rebuilt: this one has no cards, so it SHOWS NO CARD.
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Context;

public class InAppMessageManager {

    private static InAppMessageManager instance;

    private InAppMessageManager() {
    }

    public static synchronized InAppMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new InAppMessageManager();
        }
        return instance;
    }

    /** No card is held for any label: nothing is shown and the close callback is not called. */
    public void showCardMessage(Activity activity, String label, IUmengInAppMsgCloseCallback callback) {
    }
}
