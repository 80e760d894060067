package com.eltara.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.MyZxingActivity;
import com.eltara.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J1.15 my QR code (MyZxingActivity, opened from the profile with the user's group extras): the
 * screen shows the name and group and draws the group link as an 800x800 QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class MyQrCodeTest {

    @Test
    public void showsTheUserAndTheGroupLinkAsAQrCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyZxingActivity.class);
        intent.putExtra("groupName", "晨星车友群");
        intent.putExtra("userNameWithGroup", "小艾");
        intent.putExtra("sex", "1");
        intent.putExtra("groupURL", "http://127.0.0.1:8090/uc/invitate/shareGroupInvite.html?uuid=u1");
        MyZxingActivity screen = Robolectric.buildActivity(MyZxingActivity.class, intent).setup().get();

        assertEquals("小艾", AppTest.text(screen, R.id.tv_user_name));
        assertEquals("晨星车友群", AppTest.text(screen, R.id.tv_group_name));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.im_sex).getVisibility());
        BitmapDrawable qr = (BitmapDrawable) ((ImageView) screen.findViewById(R.id.imv_zxing_image)).getDrawable();
        assertNotNull(qr);
        assertEquals(800, qr.getBitmap().getWidth());
    }
}
