package com.eltara.shell;

import android.content.Context;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Umeng push statistics stand-in for tests: the served UTrack reports clicks and dismissals to
 * Umeng's cloud; here they are reported nowhere.
 */
@Implements(value = UTrack.class, isInAndroidSdk = false)
public class ShadowUTrack {

    private static UTrack track;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static synchronized UTrack getInstance(Context context) {
        if (track == null) {
            track = ReflectionHelpers.callConstructor(UTrack.class, ReflectionHelpers.ClassParameter.from(Context.class, context));
        }
        return track;
    }

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setClearPrevMessage(boolean clear) {
    }

    @Implementation
    protected void trackMsgClick(UMessage msg) {
    }

    @Implementation
    protected void trackMsgDismissed(UMessage msg) {
    }
}
