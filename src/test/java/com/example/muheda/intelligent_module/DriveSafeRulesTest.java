package com.example.muheda.intelligent_module;

import static com.eltara.testing.AppTest.waitForStarted;
import static com.eltara.testing.AppTest.waitForText;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.eltara.testing.AppTest;
import com.example.muheda.intelligent_module.contract.view.activity.DriveMoreActivity;
import com.example.muheda.intelligent_module.contract.view.activity.DriveSafeCooperateActivity;
import com.example.muheda.intelligent_module.contract.view.activity.DriveSafeIntellActivity;
import com.example.muheda.intelligent_module.contract.view.activity.UploadDrivingActivity;
import com.eltara.standin.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The module's rules: without a session the home shows its default page and the licence form has no
 * car; a 4S order that is not usable yet answers every service with a notice.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveSafeRulesTest {

    @Before
    public void signedOut() throws Exception {
        Backend.start();
        AppTest.signOut();
    }

    @After
    public void reset() {
        AppTest.signOut();
    }

    @Test
    public void withoutASessionTheHomeShowsTheDefaultServices() throws Exception {
        DriveSafeIntellActivity home = Robolectric.buildActivity(DriveSafeIntellActivity.class).setup().get();
        waitForText(home, "暂未开通行车安全服务");
        waitForText(home, "上传行驶证");
    }

    @Test
    public void withoutASessionTheLicenceFormHasNoCarAndAsksToSignIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadDrivingActivity.class)
                .putExtra("type", 1).putExtra("car_order_id", "C20261101001");
        UploadDrivingActivity upload = Robolectric.buildActivity(UploadDrivingActivity.class, intent).setup().get();
        waitForText(upload, "无车辆信息");
        AppTest.tap(upload.getWindow().getDecorView(), "提交");
        waitForToast("请先登录");
    }

    @Test
    public void aServiceOfAnUnusableOrderShowsTheNotice() throws Exception {
        AppTest.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriveMoreActivity.class)
                .putExtra("type", "fors").putExtra("id", "61").putExtra("foundation_anarchy", "0");
        DriveMoreActivity more = Robolectric.buildActivity(DriveMoreActivity.class, intent).setup().get();
        waitForText(more, "我的应用");
        waitForText(more, "每月奖励");
        DriveSafeIntellActivityTest.clickService(more, "每月奖励");
        waitForToast("订单审核中服务暂不可用");
        Intent next = waitForStarted(more);
        assertEquals(DriveSafeCooperateActivity.class.getName(), next.getComponent().getClassName());
    }
}
