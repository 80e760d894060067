package com.example.muheda.intelligent_module;

import static com.eltara.testing.AppTest.waitForStarted;
import static com.eltara.testing.AppTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltara.testing.AppTest;
import com.example.muheda.intelligent_module.contract.view.activity.UploadChooseCarActivity;
import com.example.muheda.intelligent_module.contract.view.activity.UploadDrivingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The car of the licence upload (选择车辆): the user's cars, the current one marked. */
@RunWith(RobolectricTestRunner.class)
public class UploadChooseCarActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void listsTheCarsAndHandsBackTheChosenOne() throws Exception {
        Intent intent = DriveSafeIntellActivityTest.openService(DriveSafeIntellActivityTest.open(), "上传行驶证");
        UploadDrivingActivity upload = AppTest.open(UploadDrivingActivity.class, intent);
        waitForText(upload, "京A12345");
        AppTest.click(upload, R.id.ll_choose_car);
        Intent choose = waitForStarted(upload);
        assertEquals(UploadChooseCarActivity.class.getName(), choose.getComponent().getClassName());

        UploadChooseCarActivity cars = AppTest.open(UploadChooseCarActivity.class, choose);
        waitForText(cars, "选择车辆");
        waitForText(cars, "车牌号：京A12345");
        waitForText(cars, "艾尔塔 E1");
        View row = AppTest.shownRow((RecyclerView) cars.findViewById(R.id.rv_choose_car), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_choose).getVisibility());

        AppTest.tap(cars.getWindow().getDecorView(), "车牌号：京A12345");
        assertEquals(Activity.RESULT_OK, shadowOf(cars).getResultCode());
        assertTrue(cars.isFinishing());
        Intent chosen = shadowOf(cars).getResultIntent();
        assertEquals("京A12345", chosen.getStringExtra("carno"));
        assertEquals("LFV2A21K0000001", chosen.getStringExtra("carnosFrame"));
    }
}
