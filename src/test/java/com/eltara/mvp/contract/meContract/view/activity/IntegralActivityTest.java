package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.mvp.contract.meContract.view.activity.LoginActivityTest.screen;
import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.type;
import static com.eltara.testing.AppTest.waitFor;
import static com.eltara.testing.AppTest.waitForStarted;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.Common;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Entrust points to 点通宝 with the SMS code (from 积分详情's 委托), the accounts it offers, real-name approval on the way, the
 * record it leaves. IntegralActivity and ApproveActivity lead to LoginActivity (and the smart
 * tab's EmJIfenMesgeActivity); the test is skipped while those are not in the build yet.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    private static String code() {
        return Backend.smsCode("transfer:" + Common.user.getUuid());
    }

    /** 积分详情's 委托, as the asset message's points page opens it. */
    private static Intent entrust() {
        JifenDetailActivity detail = AppTest.open(JifenDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JifenDetailActivity.class));
        click(detail, R.id.btn_weituo_integral);
        return shadowOf(detail).getNextStartedActivityForResult().intent;
    }

    @Test
    public void transferNeedsTheIssuedCodeAndMovesThePoints() throws Exception {
        Class<? extends Activity> integral = screen("IntegralActivity");
        final Activity a = Robolectric.buildActivity(integral, entrust()).setup().get();
        assertEquals("积分委托点通宝", text(a, R.id.title_text));
        waitFor(() -> "1500".equals(text(a, R.id.roll_out)));
        // the user's own 点通宝 account comes first and receives the points
        assertEquals(AppTest.MOBILE, text(a, R.id.item_account));
        assertEquals("艾小明", text(a, R.id.item_name));
        click(a, R.id.entrust_approve);
        waitForToast("请先填写验证码");
        click(a, R.id.entrust_code);
        waitForToast("短信已发送到您的手机");
        type(a, R.id.edit_code, "000000");
        click(a, R.id.entrust_approve);
        waitForToast("验证码错误");

        // not approved yet: the answer 405 offers the real-name form
        type(a, R.id.edit_code, code());
        click(a, R.id.entrust_approve);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        Intent toApprove = waitForStarted(a);

        Activity approve = Robolectric.buildActivity(screen("ApproveActivity"), toApprove).setup().get();
        type(approve, R.id.realname, "艾小明");
        type(approve, R.id.card_no, "110101199005200011");
        type(approve, R.id.bank_card_no, "6222020000000001");
        click(approve, R.id.bank_card_rel);
        Intent toBanks = shadowOf(approve).getNextStartedActivity();
        Activity banks = Robolectric.buildActivity(BankListActivity.class, toBanks).setup().get();
        final ListView bankList = (ListView) banks.findViewById(R.id.listview);
        waitFor(() -> bankList.getAdapter() != null && bankList.getAdapter().getCount() > 0);
        shadowOf(bankList).performItemClick(0);
        shadowOf(approve).receiveResult(toBanks, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国工商银行", text(approve, R.id.bank_name));
        click(approve, R.id.submit);
        waitForToast("认证成功");

        click(a, R.id.entrust_code);
        waitForToast("短信已发送到您的手机");
        type(a, R.id.edit_code, code());
        click(a, R.id.entrust_approve);
        waitForToast("委托成功");

        // the next reads: no points left, and the transfer record
        final Activity again = Robolectric.buildActivity(integral).setup().get();
        waitFor(() -> "0".equals(text(again, R.id.roll_out)));
        ScoreTransferRecordActivity records = Robolectric.buildActivity(ScoreTransferRecordActivity.class).setup().get();
        final ListView list = (ListView) records.findViewById(R.id.records_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("1500", text(row, R.id.tv_score));
    }

    /** Backing out of the branch list keeps the branch; a branch picked for one bank is dropped when another bank is picked. */
    @Test
    public void anotherBankClearsTheBranchOfTheFirst() throws Exception {
        Activity approve = AppTest.open(ApproveActivity.class, new Intent());
        pick(approve, R.id.bank_card_rel, BankListActivity.class, 0);
        pick(approve, R.id.small_bank_card_rel, SmallBankListActivity.class, 0);
        assertEquals("工商银行北京分行", text(approve, R.id.small_bank_name));
        // backing out of the branch list keeps the branch
        click(approve, R.id.small_bank_card_rel);
        Intent toBranches = shadowOf(approve).getNextStartedActivity();
        Activity branches = Robolectric.buildActivity(SmallBankListActivity.class, toBranches).setup().get();
        branches.onBackPressed();
        shadowOf(approve).receiveResult(toBranches, shadowOf(branches).getResultCode(), shadowOf(branches).getResultIntent());
        assertEquals("工商银行北京分行", text(approve, R.id.small_bank_name));
        pick(approve, R.id.bank_card_rel, BankListActivity.class, 1);
        assertEquals("中国建设银行", text(approve, R.id.bank_name));
        assertEquals("", text(approve, R.id.small_bank_name));
    }

    private static void pick(Activity approve, int row, Class<? extends Activity> list, int position) throws Exception {
        click(approve, row);
        Intent toList = shadowOf(approve).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(list, toList).setup().get();
        final ListView rows = (ListView) picker.findViewById(R.id.listview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > position);
        shadowOf(rows).performItemClick(position);
        shadowOf(approve).receiveResult(toList, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** From the entrust page: a user without an account of their own gets a 点通宝会员 one, and adds another. */
    @Test
    public void ownAccountFirstThenAnotherIsAdded() throws Exception {
        AppTest.signIn("13800006601");
        final Activity a = Robolectric.buildActivity(screen("IntegralActivity"), entrust()).setup().get();
        waitFor(() -> "13800006601".equals(text(a, R.id.item_account)));
        assertEquals(android.view.View.GONE, a.findViewById(R.id.item_name).getVisibility());

        click(a, R.id.tv_genghuansd);
        Intent toAccounts = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity accounts = Robolectric.buildActivity(AccountActivity.class, toAccounts).setup().get();
        AccountActivityTest.addAccount(accounts, "13900000002", "艾小红");
        final ListView list = (ListView) accounts.findViewById(R.id.account_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }
}
