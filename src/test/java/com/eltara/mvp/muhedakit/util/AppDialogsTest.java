package com.eltara.mvp.muhedakit.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.eltara.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The kit's dialogs as the screens open them — the main-page notice, the loading dialog
 * that cancels the request thread it waits for, and the toast.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDialogsTest {

    @Test
    public void mainPageNoticeRunsTheScreensActionAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] clicked = {false};
        ShowDialog.mainPageShow(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button button = (Button) dialog.findViewById(R.id.appalert_bt);
        assertEquals("我知道了", button.getText().toString());

        button.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(clicked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancellingTheLoadingDialogInterruptsTheRequestAndToastShows() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Thread request = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    // stopped by the dialog
                }
            }
        };
        request.start();
        CommonUtil.showLoadding(activity, request);
        assertTrue(CommonUtil.isShow());

        ShadowDialog.getLatestDialog().cancel();
        shadowOf(getMainLooper()).idle();
        request.join(2000);
        assertFalse(request.isAlive());

        CommonUtil.dismissLoadding();
        assertFalse(CommonUtil.isShow());

        CommonUtil.toast(activity, "未检测到可用网络");
        assertEquals("未检测到可用网络", ShadowToast.getTextOfLatestToast());
    }
}
