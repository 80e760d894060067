package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.waitForStarted;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.ScanRechargeActivty;
import com.eltara.testing.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The terms pages: AgreementActivity from the login page's 《云帆注册协议》 (the register terms) and from
 * the recharge page's agreement (the recharge terms under the title it sends); ServeActivity from the
 * real-name approval's 服务协议.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void theAgreementShowsTheTermsOfThePageThatOpensIt() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spanned tip = (Spanned) ((TextView) login.findViewById(R.id.tv_company_show_case)).getText();
        tip.getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(login.findViewById(R.id.tv_company_show_case));
        Activity register = AppTest.open(AgreementActivity.class, waitForStarted(login));
        assertEquals("云帆注册协议", text(register, R.id.title_text));
        assertEquals(register.getString(R.string.agreement_register), text(register, R.id.agreement_content));

        Activity recharge = AppTest.open(ScanRechargeActivty.class,
                new Intent().putExtra("resultCode", "mobile=89860000000000000001&deviceid=862100000000001"));
        click(recharge, R.id.agreement);
        Activity terms = AppTest.open(AgreementActivity.class, waitForStarted(recharge));
        assertEquals("星河会员充值协议", text(terms, R.id.title_text));
        assertEquals(register.getString(R.string.agreement_recharge), text(terms, R.id.agreement_content));
    }

    @Test
    public void theApprovalsServiceTermsOpenFromItsLink() throws Exception {
        Activity approve = AppTest.open(ApproveActivity.class, new Intent());
        click(approve, R.id.agreement);
        Activity serve = AppTest.open(ServeActivity.class, waitForStarted(approve));
        assertEquals("服务协议", text(serve, R.id.title_text));
        assertEquals(serve.getString(R.string.serve_content), text(serve, R.id.page_content));
    }
}
