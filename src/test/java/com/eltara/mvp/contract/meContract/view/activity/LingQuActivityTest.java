package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.eltara.R;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** 领取奖励 (LingQuActivity, as the older Me tab opened it): rewards are claimed in the points app. */
@RunWith(RobolectricTestRunner.class)
public class LingQuActivityTest {

    private static final String POINTS_APP = "com.dianTongBao.score";

    @Test
    public void opensThePointsAppOrItsDownloadPage() {
        LingQuActivity a = AppTest.open(LingQuActivity.class, new Intent(RuntimeEnvironment.getApplication(), LingQuActivity.class));
        assertEquals("领取奖励", text(a, R.id.title_text));
        String download = Common.scoreUrl + "/download/Android";
        click(a, R.id.iv_xiazaidiam);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(download, page.getDataString());
        // not installed: opening it offers the download too
        click(a, R.id.iv_dakai);
        assertEquals(download, shadowOf(a).getNextStartedActivity().getDataString());

        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo app = new PackageInfo();
        app.packageName = POINTS_APP;
        pm.installPackage(app);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = POINTS_APP;
        launcher.activityInfo.name = POINTS_APP + ".MainActivity";
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(POINTS_APP), launcher);
        click(a, R.id.iv_dakai);
        assertEquals(POINTS_APP + ".MainActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
