package com.eltara.mvp.muhedakit.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.model.Account;
import com.eltara.mvp.contract.meContract.view.activity.AccountActivity;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * AccountAdapter is the click source of removing a bound 点通宝 account — the account the
 * user looked up and added comes back from the backend as a row, and in edit mode its delete
 * button asks to confirm the removal.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAdapterTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
        Backend.reset();
    }

    @AfterClass
    public static void resetBackend() {
        Backend.reset();
    }

    @Test
    public void addedAccountShowsAsARowWhoseDeleteAsksToConfirm() throws Exception {
        Common.user = new Gson().fromJson("{\"uuid\":\"u8f14e45fceea167a5a36dedd\",\"mobile\":\"13800000000\"}",
                UserInfoEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)
                .putExtra("bank", new ArrayList<Account>());
        final AccountActivity screen = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.account_listview);
        // the screen's own reload hides the lookup panel, so it must have come first
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        ((EditText) screen.findViewById(R.id.account_edit)).setText("13900000002");
        screen.findViewById(R.id.image_account).performClick();
        AppTest.waitFor(() -> screen.findViewById(R.id.account_linear).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.account_add).performClick();
        // after the user's own account, which the backend lists first
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        AppTest.layOut(list);
        View row = list.getChildAt(1);
        assertEquals("13900000002", AppTest.text(row, R.id.tv_account));

        screen.findViewById(R.id.right_text).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.right_lin).getVisibility());
        row.findViewById(R.id.tv_account_delete).performClick();

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除此账户吗？", AppTest.text(confirm, R.id.quit_true));
    }
}
