package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.type;
import static com.eltara.testing.AppTest.waitFor;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.model.Account;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The 点通宝 accounts that receive the points — find one by mobile and add it. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    /** Finds the account of this mobile and adds it, the way a person does on the screen. */
    static void addAccount(final Activity a, String mobile, String name) throws Exception {
        type(a, R.id.account_edit, mobile);
        click(a, R.id.image_account);
        waitFor(() -> text(a, R.id.account_mobile).length() > 0);
        assertEquals(name, text(a, R.id.user_name));
        click(a, R.id.account_add);
        waitForToast("添加成功");
    }

    /** The Intent IntegralActivity sends: its current account list under "bank". */
    static Intent fromIntegral() {
        return new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra("bank", new ArrayList<Account>());
    }

    @Test
    public void findsAndAddsAnAccount() throws Exception {
        Activity a = Robolectric.buildActivity(AccountActivity.class, fromIntegral()).setup().get();
        assertEquals("点通宝账户", text(a, R.id.title_text));
        addAccount(a, "13900000002", "艾小红");
        final ListView list = (ListView) a.findViewById(R.id.account_listview);
        // the user's own account first, then the added one
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    @Test
    public void rulesAndErrors() throws Exception {
        Activity a = Robolectric.buildActivity(AccountActivity.class, fromIntegral()).setup().get();
        click(a, R.id.image_account);
        waitForToast("请输入点通宝手机号");
        type(a, R.id.account_edit, "13911119999");
        click(a, R.id.image_account);
        waitForToast("该手机号尚未注册点通宝");
        addAccount(a, "13900000002", "艾小红");
        click(a, R.id.account_add);
        waitForToast("该账户已添加");
    }
}
