package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.BondeDevicesInputActivty;
import com.eltara.mvp.contract.intelligentContract.view.activity.BondeDevicesScanActivty;
import com.eltara.mvp.contract.intelligentContract.view.activity.JIaShiDriveingActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.MipcaCaptureActivity;
import com.eltara.mvp.contract.intelligentContract.view.fragment.JIaShiDriveingStoreFtagment;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Binding a device: the binding page (started as the service grid starts it for an order
 * whose box is not bound, or by the 4S tab's 未绑定 OBD row) offers the scanner or the manual
 * number; the number binds the box to the order and the driving-safety centre opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindingTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    private static Intent bindNumber(BondeDevicesInputActivty input, String sn, String pn) throws Exception {
        ((EditText) input.findViewById(R.id.et_bondeddevice_sn)).setText(sn);
        ((EditText) input.findViewById(R.id.et_bondeddevice_pn)).setText(pn);
        input.findViewById(R.id.btn_bind).performClick();
        final Intent[] next = new Intent[1];
        AppTest.waitFor(() -> (next[0] = shadowOf(input).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aMallBoxIsBoundByItsNumberAndTheCentreOpensAgain() throws Exception {
        BondeDevicesScanActivty page = AppTest.open(BondeDevicesScanActivty.class,
                new Intent().putExtra("type", "mall").putExtra("orderId", "M20261201003"));
        assertTrue(AppTest.text(page.getWindow().getDecorView()).contains("绑定设备"));
        page.findViewById(R.id.btn_bind).performClick();
        Intent scan = shadowOf(page).getNextStartedActivity();
        assertEquals(MipcaCaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("device", scan.getStringExtra("fuwuka"));
        assertEquals("M20261201003", scan.getStringExtra("orderId"));

        AppTest.tap(page.getWindow().getDecorView(), "手动输入设备号");
        Intent manual = shadowOf(page).getNextStartedActivity();
        assertEquals(BondeDevicesInputActivty.class.getName(), manual.getComponent().getClassName());
        BondeDevicesInputActivty input = Robolectric.buildActivity(BondeDevicesInputActivty.class, manual).setup().get();
        Intent back = bindNumber(input, "A1B2C3", "862000000000002");
        assertEquals(JIaShiDriveingActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("obdsuccess", back.getStringExtra("flag"));
    }

    /** A user whose 4S car has an OBD order not bound yet: 行车安全 → 4S → 未绑定 binds it, and the centre shows it bound. */
    @Test
    public void aStoreObdIsBoundFromTheCentreByItsNumberAndAnIncompleteFormIsRefused() throws Exception {
        AppTest.signIn("13800006602");
        SPUtil.setBoolean("odb", true);
        JIaShiDriveingActivity centre = DrivingSafetyTest.open();
        centre.findViewById(R.id.ll_4s).performClick();
        final View store = DrivingSafetyTest.tab(centre, JIaShiDriveingStoreFtagment.class);
        AppTest.waitFor(() -> AppTest.shows(store, "京C30003") && AppTest.shows(store, "未绑定"));
        store.findViewById(R.id.ll_obd).performClick();
        Intent bind = shadowOf(centre).getNextStartedActivity();
        assertEquals(BondeDevicesScanActivty.class.getName(), bind.getComponent().getClassName());
        BondeDevicesScanActivty page = AppTest.open(BondeDevicesScanActivty.class, bind);
        AppTest.tap(page.getWindow().getDecorView(), "手动输入设备号");
        Intent manual = shadowOf(page).getNextStartedActivity();
        assertEquals(null, manual.getStringExtra("type"));
        BondeDevicesInputActivty input = Robolectric.buildActivity(BondeDevicesInputActivty.class, manual).setup().get();

        ((EditText) input.findViewById(R.id.et_bondeddevice_pn)).setText("862100000000009");
        input.findViewById(R.id.btn_bind).performClick();
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        Intent back = bindNumber(input, "Z9Y8X7", "862100000000009");
        assertEquals(JIaShiDriveingActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("obdsuccess", back.getStringExtra("flag"));
        centre = AppTest.open(JIaShiDriveingActivity.class, back.putExtra("lat", "").putExtra("lng", ""));
        centre.findViewById(R.id.ll_4s).performClick();
        final View bound = DrivingSafetyTest.tab(centre, JIaShiDriveingStoreFtagment.class);
        AppTest.waitFor(() -> AppTest.shows(bound, "已绑定"));
    }
}
