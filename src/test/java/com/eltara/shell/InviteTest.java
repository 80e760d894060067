package com.eltara.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.InventActivity;
import com.eltara.mvp.contract.meContract.view.activity.ActiivtySpecialActivity;
import com.eltara.mvp.contract.meContract.view.activity.LoginActivity;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.Common;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Invite friends (InventActivity, opened by the Me tab's 邀请): the invite page for the user,
 * the page's share button (jsInterface.shareMenu) opens the share panel once the share content is in;
 * the page's 我的奖励 link opens the rewards screen, and signed out both ask for the login.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static InventActivity invite() {
        return Robolectric.buildActivity(InventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InventActivity.class)).setup().get();
    }

    @Test
    public void theInvitePageSharesTheUsersInvitation() throws Exception {
        AppTest.signIn();
        final InventActivity screen = invite();
        WebView web = screen.findViewById(R.id.wb_invent);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/mp/page/userInvitePrize.html?uuid=" + Common.user.getUuid()));

        AppTest.waitFor(() -> {
            screen.shareMenu();
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat) != null;
        });
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        panel.findViewById(R.id.share_wechat).performClick();
        panel.findViewById(R.id.share_webo).performClick();

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Common.url + "/mp/page/myaward.html");
        assertEquals(ActiivtySpecialActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page's script calls shareMenu on the WebView's own thread, not the main one: the panel still opens. */
    @Test
    public void theShareButtonCalledFromThePagesThreadOpensThePanel() throws Exception {
        AppTest.signIn();
        final InventActivity screen = invite();
        final AtomicReference<Throwable> thrown = new AtomicReference<>();
        AppTest.waitFor(() -> {
            Thread bridge = new Thread(screen::shareMenu, "JavaBridge");
            bridge.setUncaughtExceptionHandler((t, e) -> thrown.set(e));
            bridge.start();
            bridge.join();
            assertNull(thrown.get());
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat) != null;
        });
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signedOutTheShareButtonAsksForTheLogin() {
        Common.user = null;
        InventActivity screen = invite();
        screen.shareMenu();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
