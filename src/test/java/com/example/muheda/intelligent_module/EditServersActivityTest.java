package com.example.muheda.intelligent_module;

import static com.eltara.testing.AppTest.waitForStarted;
import static com.eltara.testing.AppTest.waitForText;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.eltara.testing.AppTest;
import com.example.muheda.intelligent_module.contract.view.activity.DriveMoreActivity;
import com.example.muheda.intelligent_module.contract.view.activity.DriveSafeIntellActivity;
import com.example.muheda.intelligent_module.contract.view.activity.EditServersActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "我的应用" of the data tab's 更多, edited (编辑) and saved: the chosen services come back. */
@RunWith(RobolectricTestRunner.class)
public class EditServersActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    /** The home's data tab and its 更多: the services of the car's 4S order. */
    private static DriveMoreActivity more() throws Exception {
        DriveSafeIntellActivity home = DriveSafeIntellActivityTest.open();
        home.findViewById(R.id.ll_data).performClick();
        DriveSafeIntellActivityTest.clickService(home, "更多");
        Intent intent = waitForStarted(home);
        assertEquals("fors", intent.getStringExtra("type"));
        DriveMoreActivity more = AppTest.open(DriveMoreActivity.class, intent);
        waitForText(more, "我的应用");
        return more;
    }

    /** The 编辑 of "我的应用". */
    private static EditServersActivity edit(DriveMoreActivity more) throws Exception {
        AppTest.waitFor(() -> {
            AppTest.layOut(more.getWindow().getDecorView());
            return AppTest.shows(more.findViewById(R.id.rv_drive_more), "道路救援");
        });
        AppTest.tap(more.getWindow().getDecorView(), "编辑");
        Intent intent = waitForStarted(more);
        assertEquals(EditServersActivity.class.getName(), intent.getComponent().getClassName());
        EditServersActivity edit = AppTest.open(EditServersActivity.class, intent);
        waitForText(edit, "我的应用编辑");
        return edit;
    }

    /** The names the "我的服务" grid shows. */
    private static String mine(EditServersActivity edit) {
        AppTest.layOut(edit.getWindow().getDecorView());
        return AppTest.text(edit.findViewById(R.id.rv_my_servers));
    }

    /** Taps a service in the grid (rv_my_servers: remove it, rv_servers: add it). */
    private static void tap(EditServersActivity edit, int grid, String name) {
        AppTest.layOut(edit.getWindow().getDecorView());
        AppTest.tap(edit.findViewById(grid), name);
    }

    @Test
    public void theChosenServicesAreSavedAndShownAgain() throws Exception {
        DriveMoreActivity more = more();
        EditServersActivity edit = edit(more);
        assertEquals("每月奖励\n上传行驶证", mine(edit));
        tap(edit, R.id.rv_servers, "流量充值");
        tap(edit, R.id.rv_my_servers, "每月奖励");
        tap(edit, R.id.rv_servers, "道路救援");
        assertEquals("上传行驶证\n流量充值\n道路救援", mine(edit));
        AppTest.tap(edit.getWindow().getDecorView(), "确定");
        waitForToast("保存成功");
        assertEquals(10003, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());

        // back on the list, which reloads: "我的服务" shows three icons, and editing again starts
        // from what was saved
        shadowOf(more).callOnActivityResult(1000, 10003, new Intent());
        ViewGroup icons = (ViewGroup) more.findViewById(R.id.my_services);
        AppTest.waitFor(() -> icons.getChildCount() == 3 + 3);
        assertEquals("上传行驶证\n流量充值\n道路救援", mine(edit(more)));
    }

    /** At least one service stays, and at most seven are chosen. */
    @Test
    public void oneServiceStaysAndSevenAreTheMost() throws Exception {
        EditServersActivity edit = edit(more());

        tap(edit, R.id.rv_my_servers, "每月奖励");
        tap(edit, R.id.rv_my_servers, "上传行驶证");
        waitForToast("至少保留一个服务");
        assertEquals("上传行驶证", mine(edit));

        for (String name : new String[]{"每月奖励", "流量充值", "道路救援", "违章查询", "洗车", "保养提醒"}) {
            tap(edit, R.id.rv_servers, name);
        }
        tap(edit, R.id.rv_servers, "加油优惠");
        waitForToast("最多可添加七个服务");
        assertEquals(7, mine(edit).split("\n").length);
    }
}
