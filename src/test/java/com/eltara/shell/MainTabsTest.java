package com.eltara.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioButton;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity;
import com.eltara.mvp.contract.intelligentContract.view.fragment.Intellins_Fragment;
import com.eltara.mvp.contract.intelligentContract.view.fragment.UserYSDialog;
import com.eltara.mvp.contract.meContract.view.fragment.Me_Fragment;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * The tab host Main_Activity: the extras the app starts it with (fast, isDialog), tabId by
 * onNewIntent, its receiver's actions, the picked city (result 223);
 * its own version check (CheckVersion's answer, the storage permission, the update dialog);
 * the rate-us prompt on the third distinct day of a version;
 * the pedometer's count of the day, uploaded when the host binds the pedometer.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void upToDate() {
        Backend.start();
        Backend.reset();
        Backend.release("1.0", "1.0");
        Common.user = null;
    }

    @After
    public void seedRelease() {
        Backend.reset();
    }

    private static ActivityController<Main_Activity> main(Intent extras) {
        extras.setClass(RuntimeEnvironment.getApplication(), Main_Activity.class);
        ActivityController<Main_Activity> c = Robolectric.buildActivity(Main_Activity.class, extras).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private static boolean shown(FragmentActivity screen, Class<? extends Fragment> tab) {
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag(tab.getName());
        return f != null && f.isAdded() && !f.isHidden();
    }

    /** The showing dialog with that view (the market tab may show its own dialogs over it), or null. */
    private static Dialog dialogWith(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void fastPicksTheFirstTabAndTabIdSwitchesLater() {
        Main_Activity me = main(new Intent().putExtra("fast", "3")).get();
        assertTrue(((RadioButton) me.findViewById(R.id.fragemtn_tab4_rb)).isChecked());
        assertTrue(shown(me, Me_Fragment.class));
        // the first back press only warns (a second one within 2 s ends the process)
        assertFalse(me.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次返回键退出晨星", ShadowToast.getTextOfLatestToast());
        assertFalse(me.isFinishing());

        ActivityController<Main_Activity> c = main(new Intent().putExtra("fast", "2"));
        assertTrue(((RadioButton) c.get().findViewById(R.id.fragemtn_tab3_rb)).isChecked());
        assertTrue(shown(c.get(), Intellins_Fragment.class));

        // an H5 page's "back home" brings the host back with tabId
        c.newIntent(new Intent(RuntimeEnvironment.getApplication(), Main_Activity.class).putExtra("tabId", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(c.get(), Me_Fragment.class));
        assertFalse(shown(c.get(), Intellins_Fragment.class));
    }

    @Test
    public void theDaysStepsReachTheServerWhenTheHostStarts() throws Exception {
        AppTest.signInAgain(AppTest.MOBILE);
        SPUtil.setInt("mCount", 4321);
        Main_Activity host = main(new Intent()).get();
        String steps = Common.url + "/rp/healthStep/appInfo.html?uuid=" + Common.user.getUuid();
        AppTest.waitFor(() -> HttpUtils.doGet(steps, new HashMap<>())[1].contains("\"healthStepNum\":4321"));
        // the newer host keeps the older MainActivity's pager and tab buttons hidden
        assertFalse(host.findViewById(R.id.pager).isShown());
        assertFalse(host.findViewById(R.id.me_lin).isShown());
    }

    @Test
    public void isDialogShowsTheNoticeOnTheMarketTabOnly() throws Exception {
        main(new Intent().putExtra("fast", "3").putExtra("isDialog", "1"));
        assertNull(dialogWith(R.id.appalert_bt));

        main(new Intent().putExtra("isDialog", "1"));
        Dialog notice = dialogWith(R.id.appalert_bt);
        assertNotNull(notice);
        notice.findViewById(R.id.appalert_bt).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void theShowBroadcastBringsBackThePrivacyDialog() throws Exception {
        Main_Activity screen = main(new Intent()).get();
        AppTest.signInAgain(AppTest.MOBILE);
        JsonObject user = new Gson().toJsonTree(Common.user).getAsJsonObject();
        user.addProperty("isAgreePrivacyProtocol", "0");
        Common.user = new Gson().fromJson(user, UserInfoEntity.class);

        screen.sendBroadcast(new Intent("com.umeng.message.example.action.UPDATE_STATUS"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserYSDialog.getInstance().isAdded());

        screen.sendBroadcast(new Intent("show"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserYSDialog.getInstance().isAdded());
        UserYSDialog.getInstance().getDialog().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserYSDialog.getInstance().isAdded());
    }

    @Test
    public void aPickedCityReachesTheSmartTabsCaption() {
        ActivityController<Main_Activity> c = main(new Intent().putExtra("fast", "2"));
        c.pause();
        shadowOf(c.get()).callOnActivityResult(223, Activity.RESULT_OK, new Intent().putExtra("picked_city", "上海"));
        c.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("晴天朗日为您监测\n上海空气质量", AppTest.text(c.get(), R.id.diqu_jiance));
    }

    @Test
    public void aCityPickedAfterTheHostIsRecreatedReachesTheSmartTab() {
        ActivityController<Main_Activity> c = main(new Intent().putExtra("fast", "2"));
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        c.pause();
        shadowOf(c.get()).callOnActivityResult(223, Activity.RESULT_OK, new Intent().putExtra("picked_city", "上海"));
        c.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("晴天朗日为您监测\n上海空气质量", AppTest.text(c.get(), R.id.diqu_jiance));
    }

    @Test
    public void anOutdatedAppIsToldToUpdateOnceStorageIsAllowed() throws Exception {
        Backend.reset();
        ActivityController<Main_Activity> c = main(new Intent());
        AppTest.waitFor(() -> {
            String[] asked = shadowOf(c.get()).getLastRequestedPermission() == null ? null
                    : shadowOf(c.get()).getLastRequestedPermission().requestedPermissions;
            return asked != null && asked.length == 2 && Manifest.permission.READ_EXTERNAL_STORAGE.equals(asked[0]);
        });
        assertNull(dialogWith(R.id.dialog_version_tv));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        c.get().onRequestPermissionsResult(41, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
        Dialog update = AppTest.waitForDialog(R.id.dialog_version_tv);
        assertNotNull(update);
        assertEquals("更新提示", AppTest.text(update, R.id.title));
        assertEquals("确定", AppTest.text(update, R.id.dialog_version_ok));
        assertEquals("退出", AppTest.text(update, R.id.dialog_version_cancel));

        update.dismiss();

        // between the minimum and the latest release the update is optional
        Backend.release("3.2.0", "1.0");
        main(new Intent());
        Dialog optional = AppTest.waitForDialog(R.id.dialog_version_tv);
        assertNotNull(optional);
        assertEquals("取消", AppTest.text(optional, R.id.dialog_version_cancel));
        optional.findViewById(R.id.dialog_version_cancel).performClick();
        assertFalse(optional.isShowing());
    }

    @Test
    public void theRateUsPromptComesOnTheThirdDistinctDayOfAVersion() throws Exception {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("eltara", Context.MODE_PRIVATE);
        sp.edit().putInt("openCount", 1).putString("calDate", "2026-01-01").apply();
        main(new Intent());
        assertNull(dialogWith(R.id.bt_guli));
        assertEquals(2, sp.getInt("openCount", 0));
        main(new Intent());
        assertNull("the same day counts once", dialogWith(R.id.bt_guli));

        sp.edit().putString("calDate", "2026-01-02").apply();
        main(new Intent());
        Dialog prompt = dialogWith(R.id.bt_guli);
        assertNotNull(prompt);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), sp.getString("calDate", ""));
        prompt.findViewById(R.id.bt_cancenn).performClick();
        assertFalse(prompt.isShowing());

        sp.edit().putString("calDate", "2026-01-03").apply();
        main(new Intent());
        assertNull("asked once per version", dialogWith(R.id.bt_guli));
    }
}
