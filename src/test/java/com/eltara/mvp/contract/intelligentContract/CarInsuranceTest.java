package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.CarInsuranceActivity;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Car-insurance upload (CarInsuranceActivity): without a policy the form shows; the plate is
 * checked; a photographed policy is submitted and then shows as under review.
 */
@RunWith(RobolectricTestRunner.class)
public class CarInsuranceTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    /** ShowToast keeps one toast and changes the text of its own view. */
    private static String toast() {
        return AppTest.text(ShadowToast.getLatestToast().getView(), R.id.tv_toast);
    }

    private static void submit(CarInsuranceActivity a, String plate) {
        ((EditText) a.findViewById(R.id.et_input_car_num)).setText(plate);
        a.findViewById(R.id.tv_submit_click).performClick();
    }

    @Test
    public void aPhotographedPolicyIsSubmittedAndShowsAsUnderReview() throws Exception {
        final CarInsuranceActivity a = Robolectric.buildActivity(CarInsuranceActivity.class).setup().get();
        AppTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("暂无车险资料", toast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_upload_insurance_image).getVisibility());
        assertTrue(AppTest.text(a.getWindow().getDecorView()).contains("车险认证"));

        // the camera leaves its photo where the screen asked for it
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "insurance_photo.jpg"))) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).callOnActivityResult(2, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_show_insurace_image).getVisibility());

        submit(a, "京A12345");
        final TextView state = (TextView) a.findViewById(R.id.tv_insurance_status);
        AppTest.waitFor(() -> "审核中".equals(state.getText().toString()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_insurance_status).getVisibility());
        assertTrue(AppTest.text(a, R.id.tv_submit_data_insurance).startsWith("提交时间: "));
        assertTrue(a.findViewById(R.id.tv_delete_upload_insurance).getVisibility() != View.VISIBLE);

        // with no token kept yet, the screen asks for one and still shows the policy under review
        SPUtil.setString("token", "");
        CarInsuranceActivity again = Robolectric.buildActivity(CarInsuranceActivity.class).setup().get();
        AppTest.waitFor(() -> "审核中".equals(AppTest.text(again, R.id.tv_insurance_status)));
    }

    @Test
    public void thePlateMustBeGivenAndWellFormed() throws Exception {
        CarInsuranceActivity a = Robolectric.buildActivity(CarInsuranceActivity.class).setup().get();
        AppTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        submit(a, "  ");
        assertEquals("请输入车牌号", toast());
        submit(a, "A123");
        assertEquals("请输入正确车牌号", toast());
    }
}
