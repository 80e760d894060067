package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.ScanMip_MessageActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.ScanMipActivity;
import com.eltara.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding a scanned device (ScanMipActivity, started by its manifest entry): 确定 leads to the
 * device confirmation, where the chosen service is marked and the other one is not.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanMipTest {

    /** The art the choice shows: select_bg marked, select_bh not. */
    private static int mark(CheckBox box) {
        return shadowOf(box.getButtonDrawable()).getCreatedFromResId();
    }

    @Test
    public void confirmingTheDeviceMarksTheChosenService() {
        ScanMipActivity scan = AppTest.open(ScanMipActivity.class, new Intent());
        assertEquals("添加设备", AppTest.text(scan, R.id.title_text));
        AppTest.tap(scan.getWindow().getDecorView(), "确定");
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(ScanMip_MessageActivity.class.getName(), next.getComponent().getClassName());

        ScanMip_MessageActivity confirm = AppTest.open(ScanMip_MessageActivity.class, next);
        assertEquals("设备信息确认", AppTest.text(confirm, R.id.title_text));
        CheckBox yibao = (CheckBox) confirm.findViewById(R.id.sevt_dn);
        CheckBox ean = (CheckBox) confirm.findViewById(R.id.sevt_do);
        assertEquals("车易宝", yibao.getText().toString());
        assertEquals("车e安", ean.getText().toString());

        ean.performClick();
        assertEquals(R.mipmap.select_bg, mark(ean));
        assertEquals(R.mipmap.select_bh, mark(yibao));
        yibao.performClick();
        assertEquals(R.mipmap.select_bg, mark(yibao));
        assertEquals(R.mipmap.select_bh, mark(ean));
    }
}
