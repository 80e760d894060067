package com.example.muheda.intelligent_module;

import static com.eltara.testing.AppTest.waitForText;

import android.content.Intent;

import com.eltara.testing.AppTest;
import com.example.muheda.intelligent_module.contract.view.activity.DriveAllFunctionActivity;
import com.example.muheda.intelligent_module.contract.view.activity.RechargeRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Recharge records and all functions, each opened by its manifest entry. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRecordActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void opensTheRecordsOfTheDevice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeRecordActivity.class)
                .putExtra("deviceid", "862100000000001").putExtra("code", "1");
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class, intent).setup().get();
        waitForText(records, "充值记录");
        // the page asks for the device's records; as written it shows only its title
        AppTest.waitFor(() -> records.getWindow().getDecorView().findViewById(R.id.rv_recharge) != null);
    }

    @Test
    public void showsAllFunctions() throws Exception {
        DriveAllFunctionActivity all = Robolectric.buildActivity(DriveAllFunctionActivity.class).setup().get();
        waitForText(all, "全部功能");
    }
}
