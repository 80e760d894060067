package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.XingShiZhengActivity;
import com.eltara.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The licence sample (XingShiZhengActivity), started as the licence upload starts it from its review
 * panel (UploadDriverImgActivity: the order's id, for a result): the sample picture under its title.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceSampleTest {

    @Test
    public void theSampleShowsItsPicture() {
        XingShiZhengActivity sample = AppTest.open(XingShiZhengActivity.class, new Intent().putExtra("id", "61"));
        assertEquals("行驶证示例", AppTest.text(sample, R.id.title_text));
        assertTrue(sample.findViewById(R.id.page_image).isShown());
    }
}
