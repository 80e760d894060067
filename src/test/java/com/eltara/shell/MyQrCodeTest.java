package com.eltara.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.MyZxingActivity;
import com.eltara.mvp.contract.meContract.view.activity.UserInfoActivity;
import com.eltara.testing.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My QR code (MyZxingActivity), opened from the profile's 二维码 row, which shows for a group
 * manager such as the seeded user: the screen shows the name and group and draws the group link as
 * an 800x800 QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class MyQrCodeTest {

    @After
    public void signOut() {
        AppTest.signOut();
    }

    @Test
    public void showsTheUserAndTheGroupLinkAsAQrCode() throws Exception {
        AppTest.signIn();
        final Activity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        AppTest.waitForText(profile, R.id.nick_name, "小艾");
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rl_zxing_image).getVisibility());
        AppTest.click(profile, R.id.rl_zxing_image);
        Intent intent = AppTest.waitForStarted(profile);
        assertTrue(intent.getStringExtra("groupURL").startsWith(System.getProperty("eltara.backend") + "/uc/invitate/shareGroupInvite.html?uuid="));
        MyZxingActivity screen = Robolectric.buildActivity(MyZxingActivity.class, intent).setup().get();

        assertEquals("小艾", AppTest.text(screen, R.id.tv_user_name));
        assertEquals("晨星车友群", AppTest.text(screen, R.id.tv_group_name));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.im_sex).getVisibility());
        BitmapDrawable qr = (BitmapDrawable) ((ImageView) screen.findViewById(R.id.imv_zxing_image)).getDrawable();
        assertNotNull(qr);
        assertEquals(800, qr.getBitmap().getWidth());
    }
}
