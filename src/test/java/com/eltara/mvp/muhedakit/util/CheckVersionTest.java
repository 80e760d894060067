package com.eltara.mvp.muhedakit.util;

import static android.os.Looper.getMainLooper;
import static com.eltara.testing.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.model.VersionInfo;
import com.eltara.mvp.muhedakit.widget.dialog.VersionUpdate_Dialog;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.eltara.thread.CheckVersionThread;
import com.mhd.basekit.viewkit.util.Common;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The version check asks the backend for the version info and the update dialog is shown
 * the way Main_Activity and Me_Fragment show it (optional or forced).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckVersionTest {

    private final List<Message> received = new ArrayList<>();
    private Handler handler;
    private Activity activity;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
        // 3.2.0 is out and everything below 3.0.0 must update; the app itself is 1.0.
        Backend.release("3.2.0", "3.0.0");
    }

    @AfterClass
    public static void resetBackend() {
        Backend.reset();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(Message.obtain(msg));
            }
        };
    }

    private Message awaitMessage(Thread thread) throws Exception {
        if (thread != null) {
            thread.join(10000);
        }
        AppTest.waitFor(() -> !received.isEmpty());
        return received.get(0);
    }

    /** The installed app (1.0) is below the server's minimum version: the update is forced. */
    @Test
    public void oldAppIsOfferedAForcedUpdateThatBackCannotClose() throws Exception {
        CheckVersion version = new CheckVersion(activity, handler);
        version.checkVersion();

        Message msg = awaitMessage(null);
        assertEquals(10005, msg.what);
        VersionInfo info = (VersionInfo) msg.obj;
        assertEquals("1", info.getIsForce());

        VersionUpdate_Dialog dialog = new VersionUpdate_Dialog(activity, R.style.MyDialog, info.getUpdateContent(),
                "确定", "退出", "更新提示", version.MustToVersionUpdate_Listener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(version.keylistener);
        dialog.show();
        version.setDialog(dialog);

        assertEquals("更新提示", text(dialog, R.id.title));
        assertEquals("1. 优化登录体验\n2. 修复已知问题", text(dialog, R.id.dialog_version_tv));
        assertEquals("确定", text(dialog, R.id.dialog_version_ok));
        assertEquals("退出", text(dialog, R.id.dialog_version_cancel));
        assertTrue(version.keylistener.onKey(dialog, KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(dialog.isShowing());
    }

    /** Between the minimum and the latest version the update is optional and can be declined. */
    @Test
    public void newerAppIsOfferedAnOptionalUpdateItCanDecline() throws Exception {
        CheckVersion version = new CheckVersion(activity, handler);
        Thread thread = new CheckVersionThread(handler, "3.1.0");
        thread.start();

        Message msg = awaitMessage(thread);
        assertEquals(10005, msg.what);
        VersionInfo info = (VersionInfo) msg.obj;
        assertEquals("0", info.getIsForce());
        assertEquals("apk/eltara-3.2.0.apk", info.getDownloadPath());

        VersionUpdate_Dialog dialog = new VersionUpdate_Dialog(activity, R.style.MyDialog, info.getUpdateContent(),
                "更新", "取消", "更新提示", version.MayVersionUpdate_Listener);
        dialog.show();
        version.setDialog(dialog);
        version.setUrl(Common.url + "/" + info.getDownloadPath());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_version_ok).getVisibility());

        dialog.findViewById(R.id.dialog_version_cancel).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** The latest version gets the server's refusal text (10006); an unreachable server, nothing. */
    @Test
    public void upToDateAppIsToldSoAndUnreachableServerSendsNothing() throws Exception {
        Thread latest = new CheckVersionThread(handler, "3.2.0");
        latest.start();
        Message msg = awaitMessage(latest);
        assertEquals(10006, msg.what);
        assertEquals("已是最新版本", msg.obj);

        received.clear();
        String url = Common.url;
        Common.url = "http://127.0.0.1:1/uc";
        try {
            Thread unreachable = new CheckVersionThread(handler, "1.0");
            unreachable.start();
            unreachable.join(10000);
            shadowOf(getMainLooper()).idle();
            assertTrue(received.isEmpty());
        } finally {
            Common.url = url;
        }
    }

    /**
     * A forced update's download waits while the phone has no network, and a download that fails
     * closes its progress and says so.
     */
    @Test
    public void forcedUpdateWaitsOfflineAndAFailedDownloadClosesItsProgress() throws Exception {
        VersionUpdateManager manager = new VersionUpdateManager(activity,
                "http://127.0.0.1:" + AppTest.closedPort() + "/apk/eltara-3.2.0.apk");
        manager.showDownloadDialog(true);
        Dialog progress = ShadowDialog.getLatestDialog();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppTest.waitForToast("网络连接失败");
        assertTrue(progress.isShowing());

        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppTest.waitForToast("下载失败");
        assertFalse(progress.isShowing());
    }

    /** Cancelling an optional update before any network report started its download closes it. */
    @Test
    public void optionalUpdateCancelledBeforeItsDownloadStartsCloses() throws Exception {
        Dialog progress = optionalUpdateAskedToCancel();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        assertFalse(progress.isShowing());
    }

    /** A download that fails while "取消下载?" is asked has closed itself; confirming then does nothing more. */
    @Test
    public void cancelConfirmedAfterTheDownloadFailedClosesQuietly() throws Exception {
        Dialog progress = optionalUpdateAskedToCancel();
        Dialog confirm = ShadowDialog.getLatestDialog();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppTest.waitForToast("下载失败");
        assertFalse(progress.isShowing());
        confirm.findViewById(R.id.dialog_button_ok).performClick();
        assertFalse(confirm.isShowing());
    }

    /** An optional update's download from a closed port, with its cancel tapped; returns the progress dialog. */
    private Dialog optionalUpdateAskedToCancel() throws Exception {
        VersionUpdateManager manager = new VersionUpdateManager(activity,
                "http://127.0.0.1:" + AppTest.closedPort() + "/apk/eltara-3.2.0.apk");
        manager.showDownloadDialog(false);
        Dialog progress = ShadowDialog.getLatestDialog();
        progress.findViewById(R.id.cancel).performClick();
        return progress;
    }
}
