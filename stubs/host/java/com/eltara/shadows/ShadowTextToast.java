package com.eltara.shadows;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Registered for every run in src/test/resources/robolectric.properties: text toasts as Android
 * makes them for an app targeting API 28 (this app): the toast carries the platform's view with its
 * android.R.id.message text, which the dash-cam library's ToastUtil and MulticastManager centre.
 * Robolectric's own toast shadow gives text toasts no view at all.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        LinearLayout frame = new LinearLayout(context);
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        message.setText(text);
        frame.addView(message);
        toast.setView(frame);
        return toast;
    }

    @Implementation
    protected static Toast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }
}
