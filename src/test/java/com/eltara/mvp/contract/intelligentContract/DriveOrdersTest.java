package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.EmCarSafetyActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.KeepDriverActivity;
import com.eltara.standin.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J6.13 refund request for a safe-drive order and J6.14 car-protocol work orders, against the
 * signed-in user's orders on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveOrdersTest {

    @Before
    public void signIn() throws Exception {
        Backend.reset();
        SmartSession.signIn();
    }

    private EmCarSafetyActivity refundScreen() {
        Intent intent = new Intent().putExtra("order", "61").putExtra("hardwaretype", "OBD")
                .putExtra("totalfee", "1999").putExtra("createtime", "2026-12-01 09:30:00").putExtra("allowance", "200");
        intent.setClassName("com.eltara", EmCarSafetyActivity.class.getName());
        return Robolectric.buildActivity(EmCarSafetyActivity.class, intent).setup().get();
    }

    @Test
    public void refundRequestIsSubmittedAndConfirmed() throws Exception {
        EmCarSafetyActivity screen = refundScreen();
        ((EditText) screen.findViewById(R.id.commit_message)).setText("设备无法连接");
        screen.findViewById(R.id.commit_dingdan).performClick();
        assertTrue(SmartSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(SmartSession.text(dialog.getWindow().getDecorView()).contains("提交成功"));
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refundRequestWithoutADescriptionIsRefusedOnTheSpot() throws Exception {
        EmCarSafetyActivity screen = refundScreen();
        ((EditText) screen.findViewById(R.id.commit_message)).setText("   ");
        screen.findViewById(R.id.commit_dingdan).performClick();
        assertEquals("问题描述不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void workOrderListShowsTheCarAndRefusingOpensTheReasonForm() throws Exception {
        final KeepDriverActivity screen = Robolectric.buildActivity(KeepDriverActivity.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.listviews);
        assertTrue(SmartSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        android.view.View row = list.getAdapter().getView(0, null, list);
        String shown = SmartSession.text(row);
        assertTrue(shown, shown.contains("大众 朗逸"));
        assertTrue(shown, shown.contains("车架号:LFV2A21K0000001"));
        ((Button) row.findViewById(R.id.bt_keep_cance)).performClick();
        assertTrue(SmartSession.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("DicTionaryActivity"));
        assertEquals("71", next.getStringExtra("orderId"));
    }
}
