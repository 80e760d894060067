package com.eltara.mvp.contract.meContract.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.HomeServerPage;
import com.eltara.mvp.contract.intelligentContract.view.activity.CarWithNetActivity;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 编辑我的服务 (EditMenuActivity), opened by the service packages' 编辑 (CarWithNetActivity, for the 4S
 * car's main order as the device list opens it): a tap on one of my services takes it out, a tap on a
 * package's service not yet added puts it in, 完成 hands the lists back to the packages page.
 */
@RunWith(RobolectricTestRunner.class)
public class EditMenuActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    @SuppressWarnings("unchecked")
    public void myServicesAreEditedAndHandedBack() throws Exception {
        CarWithNetActivity packages = AppTest.open(CarWithNetActivity.class, new Intent().putExtra("Hardware", "11")
                .putExtra("DriveRecorder", "0").putExtra("relatedId", "0").putExtra("orderid", "61")
                .putExtra("pointMaintainvaluesta", "1").putExtra("Shop_pay_order", "0").putExtra("Old_order", "0")
                .putExtra("From4s", "1").putExtra("carno", "京A12345").putExtra("carnosFrame", "LFV2A21K0000001")
                .putExtra("foundation_anarchy", "1").putExtra("lat", "").putExtra("lng", ""));
        final LinearLayout myApps = packages.findViewById(R.id.ll_use_application);
        AppTest.waitFor(() -> myApps.getChildCount() == 2);
        AppTest.click(packages, R.id.tv_edit_applicationa_total);
        ShadowActivity.IntentForResult toEdit = shadowOf(packages).getNextStartedActivityForResult();
        assertEquals(1000, toEdit.requestCode);

        EditMenuActivity edit = AppTest.open(EditMenuActivity.class, toEdit.intent);
        View root = edit.getWindow().getDecorView();
        View mine = edit.findViewById(R.id.rv_edit_my_menu);
        AppTest.layOut(root);
        assertEquals("编辑我的服务", AppTest.text(edit, R.id.title_text));
        assertEquals(Arrays.asList("每月奖励", "上传行驶证"), AppTest.texts(mine));
        AppTest.tap(mine, "每月奖励");
        AppTest.tap(edit.findViewById(R.id.rv_edit_all_menu), "流量充值");
        AppTest.layOut(root);
        assertEquals(Arrays.asList("上传行驶证", "流量充值"), AppTest.texts(mine));
        // a service already among mine takes no tap
        AppTest.tap(edit.findViewById(R.id.rv_edit_all_menu), "上传行驶证");
        AppTest.layOut(root);
        assertEquals(2, AppTest.texts(mine).size());

        AppTest.tap(root, "完成");
        assertEquals(10003, shadowOf(edit).getResultCode());
        shadowOf(packages).receiveResult(toEdit.intent, 10003, shadowOf(edit).getResultIntent());
        AppTest.click(packages, R.id.back_lin);
        List<HomeServerPage.DataBean> kept = (List<HomeServerPage.DataBean>) shadowOf(packages).getResultIntent().getSerializableExtra("homePageList");
        assertEquals("流量充值", kept.get(1).getServer_name());
    }
}
