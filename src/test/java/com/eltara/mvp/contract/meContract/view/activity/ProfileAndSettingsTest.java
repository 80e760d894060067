package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.type;
import static com.eltara.testing.AppTest.waitFor;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;

import com.eltara.R;
import com.eltara.testing.AppTest;
import com.eltara.thread.GetUserInfoThread;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Nickname, about pages, background-run guide. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndSettingsTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void nicknameIsSavedAndReadBack() throws Exception {
        final UpdateNickNameActivity a = Robolectric.buildActivity(UpdateNickNameActivity.class).setup().get();
        assertEquals("昵称", text(a, R.id.title_text));
        type(a, R.id.nickname, "小艾同学");
        click(a, R.id.right_text);
        waitFor(() -> a.isFinishing());
        assertEquals("小艾同学", Common.user.getNickName());

        Message read = AppTest.answer(GetUserInfoThread::new);
        assertEquals(10069, read.what);
        assertEquals("小艾同学", ((UserInfoEntity) read.obj).getNickName());
    }

    @Test
    public void nicknameRules() throws Exception {
        UpdateNickNameActivity a = Robolectric.buildActivity(UpdateNickNameActivity.class).setup().get();
        type(a, R.id.nickname, "   ");
        click(a, R.id.right_text);
        assertTrue(ShadowToast.showedCustomToast("请先输入昵称", R.id.tv_toast));
        type(a, R.id.nickname, "小艾");
        AppTest.offline(a);
        click(a, R.id.right_text);
        waitForToast("未检测到可用网络");
    }

    @Test
    public void aboutShowsVersionAndOpensCompanyPage() {
        GsJianjieActivity a = Robolectric.buildActivity(GsJianjieActivity.class).setup().get();
        assertEquals("版本号：" + Common.getCurrentVersion(a), text(a, R.id.banbenhao));
        click(a, R.id.gsjianjie);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        assertEquals("公司简介", text(about, R.id.title_text));
        assertEquals("V" + Common.getCurrentVersion(about), text(about, R.id.version));
    }

    @Test
    public void backgroundRunGuideShowsThePhonesSteps() {
        SettingListActivity a = Robolectric.buildActivity(SettingListActivity.class).setup().get();
        click(a, R.id.lv_huawei);
        Intent next = shadowOf(a).getNextStartedActivity();
        SettingListOrderActivity order = Robolectric.buildActivity(SettingListOrderActivity.class, next).setup().get();
        assertEquals("设置白名单", text(order, R.id.title_text));
        assertEquals(a.getString(R.string.tgv_huawei), text(order, R.id.tv_namephone));
        assertEquals(a.getString(R.string.tgv_huawei_se), text(order, R.id.tv_phonenames));
    }
}
