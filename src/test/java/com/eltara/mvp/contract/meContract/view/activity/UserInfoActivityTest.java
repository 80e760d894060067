package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.mvp.contract.meContract.view.activity.LoginActivityTest.screen;
import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;

import com.eltara.R;
import com.eltara.testing.AppTest;
import com.eltara.thread.GetUserInfoThread;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile page shows the signed-in user and saves the sex chosen in its sheet. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void showsTheProfileAndSavesTheSex() throws Exception {
        final Activity a = Robolectric.buildActivity(screen("UserInfoActivity")).setup().get();
        waitFor(() -> "小艾".equals(text(a, R.id.nick_name)));
        assertEquals(AppTest.MOBILE, text(a, R.id.user_name));
        assertEquals("女", text(a, R.id.sex));
        assertEquals("xiaoai@eltara.example", text(a, R.id.email_no));
        // each value sits in the row of its label, the row a person taps to change it
        assertEquals(a.findViewById(R.id.nickname_rel), a.findViewById(R.id.nick_name).getParent());
        assertEquals(a.findViewById(R.id.sex_rel), a.findViewById(R.id.sex).getParent());
        assertEquals(a.findViewById(R.id.binding_email_rel), a.findViewById(R.id.email_no).getParent());

        click(a, R.id.sex_rel);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_sex_nan).performClick();
        waitFor(() -> "男".equals(text(a, R.id.sex)));

        Message read = AppTest.answer(GetUserInfoThread::new);
        assertEquals("0", ((UserInfoEntity) read.obj).getSex());
    }
}
