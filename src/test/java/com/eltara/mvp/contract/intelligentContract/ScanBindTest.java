package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.JIaShiDriveingActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.MipcaCaptureActivity;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Scan a device QR code: no camera frame arrives here, so each case hands the scanner's text
 * to the screen's own result handling (onResult), as the decoder would.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanBindTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    private MipcaCaptureActivity scanner(Intent extras) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                return AppTest.open(MipcaCaptureActivity.class, extras);
    }

    @Test
    public void scannedDeviceIsBoundToTheOrderAndDrivingSafetyOpens() throws Exception {
        final MipcaCaptureActivity scan = scanner(new Intent().putExtra("fuwuka", "device").putExtra("orderId", "M20261201001"));
        scan.onResult(0, "[PN:862000000000001][SN:A1B2C3]");
        assertTrue(scan.isFinishing());
        final Intent[] found = new Intent[1];
        AppTest.waitFor(() -> {
            Intent i = shadowOf(scan).getNextStartedActivity();
            if (i != null && i.getComponent() != null) {
                found[0] = i;
            }
            return found[0] != null;
        });
        Intent next = found[0];
        assertEquals(JIaShiDriveingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("obdsuccess", next.getStringExtra("flag"));
    }

    @Test
    public void scanForACallerHandsTheTextBackAndAnEmptyScanKeepsScanning() {
        MipcaCaptureActivity scan = scanner(new Intent().putExtra("chazuo", "66"));
        scan.onResult(0, "ABC-123");
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("ABC-123", shadowOf(scan).getResultIntent().getStringExtra("result"));

        MipcaCaptureActivity again = scanner(new Intent().putExtra("chazuo", "66"));
        again.onResult(0, "");
        assertEquals("Scan failed!", ShadowToast.getTextOfLatestToast());
        assertTrue(!again.isFinishing());
    }

    /** The scanner's 返回 stays on the screen (the barcode view takes only the room left) and closes it. */
    @Test
    public void backStaysOnTheScreenAndClosesTheScanner() {
        MipcaCaptureActivity scan = scanner(new Intent().putExtra("fuwuka", "1"));
        android.view.View back = scan.findViewById(R.id.button_back);
        android.view.View screen = scan.getWindow().getDecorView();
        assertEquals("返回", ((android.widget.TextView) back).getText().toString());
        int[] at = new int[2];
        back.getLocationInWindow(at);
        assertTrue(back.getHeight() > 0 && at[1] + back.getHeight() <= screen.getHeight());
        back.performClick();
        assertTrue(scan.isFinishing());
    }
}
