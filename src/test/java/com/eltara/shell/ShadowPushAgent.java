package com.eltara.shell;

import android.content.Context;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Umeng push stand-in for tests: the served push 4.2.0 classes have no stack-map frames, so the
 * desktop JVM refuses them (UILApplication then has no push agent), and registering would reach
 * Umeng's cloud. Here the agent exists, registers nowhere and has no device token yet.
 */
@Implements(value = PushAgent.class, isInAndroidSdk = false)
public class ShadowPushAgent {

    private static PushAgent agent;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static synchronized PushAgent getInstance(Context context) {
        if (agent == null) {
            agent = ReflectionHelpers.callConstructor(PushAgent.class);
        }
        return agent;
    }

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void register(IUmengRegisterCallback callback) {
    }

    @Implementation
    protected String getRegistrationId() {
        return "";
    }
}
