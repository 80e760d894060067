package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.type;
import static com.eltara.testing.AppTest.waitFor;
import static com.eltara.testing.AppTest.waitForText;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.testing.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Uploading the driving licence of the user's car, started as the smart tab's service grid
 * starts it (DeviceStoreAdapter: the main order's id, the car's plate and frame number), the photo
 * taken with the camera through the app's FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadDriverImgActivityTest {

    private static final String FRAME = "LFV2A21K0000001";

    @Before
    public void signIn() throws Exception {
        AppTest.forgetFileProviderRoots();
        AppTest.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void signOut() throws Exception {
        AppTest.forgetFileProviderRoots();
        AppTest.signOut();
    }

    /**
     * The camera app writes its photo to the file behind the FileProvider address the screen
     * handed it (EXTRA_OUTPUT) and returns OK.
     */
    private static void cameraTakes(Activity a) throws Exception {
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.eltara.fileprovider", out.getAuthority());
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        assertEquals("/external/photo.jpg", out.getPath());
        try (OutputStream o = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "photo.jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
    }

    private static UploadDriverImgActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadDriverImgActivity.class);
        intent.putExtra("id", "61");
        intent.putExtra("type", 1);
        intent.putExtra("car_order_id", "C20261101001");
        intent.putExtra("carno", "京A12345");
        intent.putExtra("carnosFrame", FRAME);
        intent.putExtra("frame_no", FRAME);
        UploadDriverImgActivity a = Robolectric.buildActivity(UploadDriverImgActivity.class, intent).setup().get();
        assertEquals("上传行驶证", text(a, R.id.title_text));
        waitForText(a, R.id.tv_stauts_shenhe, "未上传");
        assertEquals("京A12345", text(a, R.id.udi_car_number_name_tv));
        return a;
    }

    @Test
    public void uploadsThePhotoAndTheCarGoesUnderReview() throws Exception {
        UploadDriverImgActivity a = open();

        // the rules of the form, in the order the code checks them
        click(a, R.id.udi_submit_drivelicence_bt);
        waitForToast("请先上传行驶证照片");
        click(a, R.id.udi_upload_img);
        ShadowDialog.getLatestDialog().findViewById(R.id.chooce_photo_take).performClick();
        cameraTakes(a);
        type(a, R.id.udi_car_number_et, "A123");
        click(a, R.id.udi_submit_drivelicence_bt);
        waitForToast("请输入正确车牌号");

        type(a, R.id.udi_car_number_et, "京A12345");
        click(a, R.id.udi_submit_drivelicence_bt);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        waitForText(a, R.id.tv_stauts_shenhe, "审核中");
        assertEquals("车牌号：京A12345", text(a, R.id.tv_car_number));
    }

    @Test
    public void theCarChooserListsTheUsersCarsAndHandsBackTheChoice() throws Exception {
        UploadDriverImgActivity a = open();
        click(a, R.id.xuanzhecheliang);
        Intent toChooser = shadowOf(a).getNextStartedActivityForResult().intent;
        UploadDriverImgBaseActivity chooser = Robolectric.buildActivity(UploadDriverImgBaseActivity.class, toChooser).setup().get();
        final ListView cars = (ListView) chooser.findViewById(R.id.cars_listview);
        waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getCount() > 0);
        View row = cars.getAdapter().getView(0, null, cars);
        assertEquals("艾尔塔 E1", text(row, R.id.text1_2));
        cars.performItemClick(row, 0, 0);
        assertTrue(chooser.isFinishing());
        assertEquals(3, shadowOf(chooser).getResultCode());
        Intent chosen = shadowOf(chooser).getResultIntent();
        assertEquals("61", chosen.getStringExtra("id"));
        assertEquals(FRAME, chosen.getStringExtra("framee"));

        type(a, R.id.udi_car_number_et, "京A12345");
        shadowOf(a).receiveResult(toChooser, 3, chosen);
        assertEquals("", text(a, R.id.udi_car_number_et));
        waitForText(a, R.id.tv_stauts_shenhe, "未上传");
    }
}
