package com.eltara.mvp.contract.intelligentContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity;
import com.eltara.mvp.contract.intelligentContract.view.fragment.UserYSDialog;
import com.eltara.mvp.contract.meContract.view.activity.WebViewFaqActivity;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The privacy prompt (UserYSDialog through DialogUtil.userYSShow): the main tabs ask a user
 * who has not agreed yet; agreeing is saved on the account, so the next sign-in is not asked.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPromptTest {

    private static final String NEW_USER = "13800006601";

    @Before
    public void signIn() throws Exception {
        AppTest.signIn(NEW_USER);
    }

    private static Main_Activity mainTabs() {
        Main_Activity main = Robolectric.buildActivity(Main_Activity.class, new Intent("welcome")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static View prompt() {
        return UserYSDialog.getInstance().getDialog().getWindow().getDecorView();
    }

    @Test
    public void aUserWhoHasNotAgreedIsAskedAndAgreeingIsKept() throws Exception {
        mainTabs();
        assertTrue(UserYSDialog.getInstance().isAdded());
        assertTrue(AppTest.text(prompt()).contains("隐私政策更新"));
        prompt().findViewById(R.id.btn_agree).performClick();
        AppTest.waitFor(() -> !UserYSDialog.getInstance().isAdded());

        AppTest.signInAgain(NEW_USER);
        assertEquals("1", Common.user.getIsAgreePrivacyProtocol());
        mainTabs();
        assertFalse(UserYSDialog.getInstance().isAdded());
    }

    @Test
    public void withoutTheTickAgreeingIsRefusedAndThePolicyCanBeRead() throws Exception {
        Main_Activity main = mainTabs();
        prompt().findViewById(R.id.cb_check).performClick();
        prompt().findViewById(R.id.btn_agree).performClick();
        assertEquals("请先了解政策", ShadowToast.getTextOfLatestToast());
        assertTrue(UserYSDialog.getInstance().isAdded());

        prompt().findViewById(R.id.tv_detail_line).performClick();
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewFaqActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(Common.userYsUrl, policy.getStringExtra("Web_URL"));

        prompt().findViewById(R.id.cb_check).performClick();
        prompt().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserYSDialog.getInstance().isAdded());
        assertEquals("0", Common.user.getIsAgreePrivacyProtocol());
    }

    /** A tick taken off stays off when the prompt comes back, as agreeing then finds it. */
    @Test
    public void anUntickedBoxShowsUntickedWhenThePromptComesBack() throws Exception {
        Main_Activity main = mainTabs();
        prompt().findViewById(R.id.cb_check).performClick();
        prompt().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        main.sendBroadcast(new Intent("show"));
        shadowOf(Looper.getMainLooper()).idle();
        ImageView tick = (ImageView) prompt().findViewById(R.id.cb_check);
        assertEquals(R.mipmap.check_false, shadowOf(tick.getDrawable()).getCreatedFromResId());
        tick.performClick();
        assertEquals(R.mipmap.check_true, shadowOf(tick.getDrawable()).getCreatedFromResId());
        prompt().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
