package engineer.jsp.rmtonline.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import engineer.jsp.rmtonline.entity.OAuthEntity;
import engineer.jsp.rmtonline.listener.OAuthCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * QQ sign-in and share through the QQ SDK stand-in (no QQ here): sign-in ends in a
 * cancel; sharing needs the QQ app, and with it the share is handed to the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class TencentQQTest {

    @Test
    public void signInIsCancelledAndShareNeedsTheQqApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> told = new CopyOnWriteArrayList<>();
        TencentQQ qq = TencentQQ.getTencentQQ(activity);
        qq.setOnTencentQQOAuthListener(new OAuthCallBack() {
            public void onResult(OAuthEntity entity) { told.add("result"); }
            public void onError() { told.add("error"); }
            public void onCancel() { told.add("cancel"); }
        });
        qq.loginTencent(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancel]", told.toString());

        qq.shareQQ("http://127.0.0.1/share/1");
        assertEquals("您尚未安装QQ", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        PackageInfo mobileQq = new PackageInfo();
        mobileQq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(mobileQq);
        qq.shareQQ("http://127.0.0.1/share/1");
        // the share task runs on the main thread and hands the share to the SDK: no toast this time
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("[cancel]", told.toString());
    }
}
