package com.example.muheda.intelligent_module;

import static com.eltara.testing.AppTest.waitForStarted;
import static com.eltara.testing.AppTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.eltara.mvp.contract.intelligentContract.view.activity.WebViewDevviceActivity;
import com.eltara.testing.AppTest;
import com.example.muheda.intelligent_module.contract.view.activity.DriveMoreActivity;
import com.example.muheda.intelligent_module.contract.view.activity.DriveSafeCooperateActivity;
import com.example.muheda.intelligent_module.contract.view.activity.DriveSafeIntellActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** All services, opened from the home's 更多 cell; a service opens its page. */
@RunWith(RobolectricTestRunner.class)
public class DriveMoreActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void listsTheServicePackages() throws Exception {
        DriveSafeIntellActivity home = DriveSafeIntellActivityTest.open();
        Intent intent = DriveSafeIntellActivityTest.openService(home, "更多");
        assertEquals(DriveMoreActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("shop", intent.getStringExtra("type"));

        DriveMoreActivity more = Robolectric.buildActivity(DriveMoreActivity.class, intent).setup().get();
        waitForText(more, "全部应用");
        waitForText(more, "行车服务");
        waitForText(more, "道路救援");

        // recharge of an OBD box: the cooperation page, titled with the service
        DriveSafeIntellActivityTest.clickService(more, "流量充值");
        Intent next = waitForStarted(more);
        assertEquals(DriveSafeCooperateActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        final DriveSafeCooperateActivity cooperate = Robolectric.buildActivity(DriveSafeCooperateActivity.class, next).setup().get();
        waitForText(cooperate, "流量充值");
        waitForText(cooperate, "联系我们");
        // The hot-line is offered once 联系我们 is tapped, not on opening
        String dialog = "com.example.muheda.mhdsystemkit.systemUI.dialog.GeneralDlg";
        assertNull(cooperate.getSupportFragmentManager().findFragmentByTag(dialog));
        AppTest.tap(cooperate.getWindow().getDecorView(), "联系我们");
        AppTest.waitFor(() -> cooperate.getSupportFragmentManager().findFragmentByTag(dialog) != null);
        DialogFragment hotLine = (DialogFragment) cooperate.getSupportFragmentManager().findFragmentByTag(dialog);
        AppTest.waitFor(() -> AppTest.shows(hotLine.getDialog().getWindow().getDecorView(), "4000-123-456"));

        // A service with its own H5 page opens the device web screen (route /main/WebViewDevice);
        // the list takes one tap per half second
        AppTest.settle();
        DriveSafeIntellActivityTest.clickService(more, "道路救援");
        Intent rescue = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewDevviceActivity.class.getName(), rescue.getComponent().getClassName());
        assertEquals("/h5/secure_drive/secure_drive.html", rescue.getStringExtra("url_server"));
    }
}
