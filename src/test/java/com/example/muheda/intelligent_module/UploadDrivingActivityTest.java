package com.example.muheda.intelligent_module;

import static com.eltara.testing.AppTest.waitForText;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.eltara.testing.AppTest;
import com.example.muheda.intelligent_module.contract.view.activity.UploadDrivingActivity;
import com.example.muheda.intelligent_module.contract.view.activity.UploadDrivingDetailActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The driving-licence upload, opened from the home's 上传行驶证 service, and its detail. */
@RunWith(RobolectricTestRunner.class)
public class UploadDrivingActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void uploadsThePhotoAndShowsTheReview() throws Exception {
        Intent intent = DriveSafeIntellActivityTest.openService(DriveSafeIntellActivityTest.open(), "上传行驶证");
        assertEquals(UploadDrivingActivity.class.getName(), intent.getComponent().getClassName());
        UploadDrivingActivity upload = Robolectric.buildActivity(UploadDrivingActivity.class, intent).setup().get();
        waitForText(upload, "上传行驶证");
        waitForText(upload, "京A12345");
        waitForText(upload, "点击上传行驶证照片");

        // rules of the form, in the order the code checks them
        AppTest.tap(upload.getWindow().getDecorView(), "提交");
        waitForToast("请先上传行驶证照片");
        pickPhoto(upload);
        EditText plate = (EditText) upload.findViewById(R.id.udi_car_number_et);
        plate.setText("A123");
        AppTest.tap(upload.getWindow().getDecorView(), "提交");
        waitForToast("请输入正确的车牌号");

        plate.setText("京A12345");
        AppTest.tap(upload.getWindow().getDecorView(), "提交");
        waitForText(upload, "审核中");
        waitForText(upload, "车牌号：京A12345");

        // its card opens the licence's detail, under review
        AppTest.tap(upload.getWindow().getDecorView(), "审核中");
        UploadDrivingDetailActivity detail = Robolectric.buildActivity(UploadDrivingDetailActivity.class,
                AppTest.waitForStarted(upload)).setup().get();
        waitForText(detail, "审核中");
        waitForText(detail, "艾尔塔 E1");
    }

    /** The plate the user types is the one the licence goes up with, not the car's stored plate. */
    @Test
    public void uploadsThePlateTheUserTyped() throws Exception {
        Intent intent = DriveSafeIntellActivityTest.openService(DriveSafeIntellActivityTest.open(), "上传行驶证");
        UploadDrivingActivity upload = Robolectric.buildActivity(UploadDrivingActivity.class, intent).setup().get();
        waitForText(upload, "点击上传行驶证照片");
        pickPhoto(upload);
        ((EditText) upload.findViewById(R.id.udi_car_number_et)).setText("京B54321");
        AppTest.tap(upload.getWindow().getDecorView(), "提交");
        waitForText(upload, "审核中");
        waitForText(upload, "车牌号：京B54321");
    }

    /** Hands the screen a small PNG as the gallery's answer. */
    private static void pickPhoto(UploadDrivingActivity upload) throws Exception {
        File photo = File.createTempFile("licence", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(new LocalMedia(photo.getPath(), "image/png"));
        shadowOf(upload).callOnActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
    }
}
