package com.example.muheda.intelligent_module;

import static com.eltara.testing.AppTest.waitForStarted;
import static com.eltara.testing.AppTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eltara.testing.AppTest;
import com.example.muheda.intelligent_module.contract.view.activity.DriveSafeIntellActivity;
import com.example.muheda.intelligent_module.contract.view.activity.UploadDrivingActivity;
import com.example.muheda.intelligent_module.contract.view.activity.UploadDrivingDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The licence detail (行驶证详情), opened from the upload screen's card of a rejected licence. */
@RunWith(RobolectricTestRunner.class)
public class UploadDrivingDetailActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void aRejectedLicenceShowsWhyAndIsUploadedAgain() throws Exception {
        AppTest.signIn(DriveSafeIntellActivityTest.ADAS_UNBOUND);
        DriveSafeIntellActivity home = DriveSafeIntellActivityTest.open();
        home.findViewById(R.id.ll_data).performClick();
        waitForText(home, "上传行驶证");
        DriveSafeIntellActivityTest.clickService(home, "上传行驶证");
        UploadDrivingActivity upload = AppTest.open(UploadDrivingActivity.class, waitForStarted(home));
        waitForText(upload, "审核失败");

        AppTest.tap(upload.getWindow().getDecorView(), "审核失败");
        Intent intent = waitForStarted(upload);
        assertEquals(UploadDrivingDetailActivity.class.getName(), intent.getComponent().getClassName());
        UploadDrivingDetailActivity detail = AppTest.open(UploadDrivingDetailActivity.class, intent);
        waitForText(detail, "行驶证详情");
        waitForText(detail, "照片不清晰，请重新上传");
        waitForText(detail, "艾尔塔 E2");
        waitForText(detail, "京B20001");

        AppTest.tap(detail.getWindow().getDecorView(), "重新提交");
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
        shadowOf(upload).receiveResult(intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        waitForText(upload, "点击上传行驶证照片");
    }
}
