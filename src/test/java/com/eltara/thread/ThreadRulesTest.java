package com.eltara.thread;

import static com.eltara.testing.AppTest.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Message;

import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The rules the request threads share, on the failure paths no screen test takes:
 * a refused connection, the server's refusals (HTTP status, success false, code 401, status F), a
 * body that is no JSON. Each thread runs to its end against the backend stand-in (or a closed port,
 * or the stand-in's H5 pages); the test reads the message it posts to its Handler.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadRulesTest {

    private static final String NOT_REACHED = "系统繁忙，请稍后再试";
    private String url;
    private String carUrl;
    private String carUrl5;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void unknownUser() {
        url = Common.url;
        carUrl = Common.carUrl;
        carUrl5 = Common.carUrl5;
        Common.user = new Gson().fromJson("{\"uuid\":\"u-not-registered\"}", UserInfoEntity.class);
    }

    @After
    public void bases() {
        Common.url = url;
        Common.carUrl = carUrl;
        Common.carUrl5 = carUrl5;
    }

    private static void assertAnswer(int what, Object obj, Message m) {
        assertNotNull(m);
        assertEquals(what, m.what);
        assertEquals(obj, m.obj);
    }

    private static void assertFailureText(int what, Message m) {
        assertNotNull(m);
        assertEquals(what, m.what);
        assertTrue(m.obj instanceof String && !((String) m.obj).isEmpty());
    }

    /** No server at the address: the threads post their failure code, with 系统繁忙 or the error's text. */
    @Test
    public void refusedConnection() throws Exception {
        int port = AppTest.closedPort();
        Common.url = "http://127.0.0.1:" + port + "/uc";
        Common.carUrl = "http://127.0.0.1:" + port + "/car/";
        assertAnswer(10010, NOT_REACHED, answer(h -> new SelBindingScoreUserThread(h, "1")));
        assertAnswer(10106, NOT_REACHED, answer(AdvertisementThread::new));
        assertAnswer(10060, NOT_REACHED, answer(IDSWGetCarInfoThread::new));
        assertFailureText(10070, answer(GetUserInfoThread::new));
    }

    /**
     * No server at the address: each of these threads posts the failure code its screen
     * handles (it closes the loading dialog), where it posted nothing before.
     */
    @Test
    public void refusedConnectionReachesTheScreensFailureCode() throws Exception {
        try (AutoCloseable down = AppTest.serverDown()) {
            assertWhat(10056, answer(h -> new UpdatePwdThread(h, "123456", "654321", "654321")));
            assertWhat(10052, answer(h -> new UpdateUserDataInfoThread(h, new ArrayList<NameValuePair>())));
            assertWhat(10052, answer(h -> new UpdateUserInfoThread(h, new ArrayList<NameValuePair>())));
            assertWhat(10122, answer(h -> new TuiJianThread(h, "1", "10", "0.0", "0.0", "北京")));
            assertWhat(10004, answer(h -> new ShenPtuiThread(h, "88")));
            assertWhat(10004, answer(h -> new ShenPay_MoneyThread(h, "88")));
            assertWhat(10044, answer(h -> new SendFindPwdThread(h, AppTest.MOBILE, "1234")));
            assertWhat(14404, answer(ZhinengJIajuhread::new));
            assertWhat(10102, answer(h -> new Sesamehread(h, "京A12345", 7)));
            assertWhat(10072, answer(h -> new ServiceShowMoreThread(h, "1")));
            assertAnswer(10118, NOT_REACHED, answer(h -> new SelectSubBankByHeadBankThread(h, "ICBC")));
            assertAnswer(1000306, NOT_REACHED, answer(h -> new ShopBuy_CardThread(false, h, AppTest.MOBILE, "", "201", "1", "399", "", "0")));
            // AccountActivity reads the message of 10090 from a JSON body
            Message unwrap = answer(h -> new UnwrapThread(h, "s1"));
            assertWhat(10090, unwrap);
            assertEquals(NOT_REACHED, new JSONObject(String.valueOf(unwrap.obj)).getString("message"));
        }
    }

    /** InteilThread2Get, refused: the failure code 10094 of InteilThread2, where it posted nothing before. */
    @Test
    public void subsidyListRefusedConnection() throws Exception {
        try (AutoCloseable down = AppTest.serverDown()) {
            assertWhat(10094, answer(h -> new InteilThread2Get(h, "1", 1)));
        }
    }

    /** JIPinThead, a mall reply with another resultCode: 10121 with the reply's text, where it posted nothing before. */
    @Test
    public void trendyListOtherResultCode() throws Exception {
        assertAnswer(10121, "系统繁忙", answer(h -> new Thread(() -> new JIPinThead(h, "", "")
                .jsonParsing("{\"resultCode\":\"500\",\"resultMessage\":\"系统繁忙\"}"))));
    }

    private static void assertWhat(int what, Message m) {
        assertNotNull(m);
        assertEquals(what, m.what);
    }

    /** The server refuses: success false gives its message, code 401 the login branch, status F an empty text, another HTTP status the body as it came. */
    @Test
    public void serverRefusals() throws Exception {
        assertAnswer(10070, "请先登录", answer(GetUserInfoThread::new));
        assertAnswer(10010, "请先登录", answer(h -> new SelBindingScoreUserThread(h, "1")));
        Message login = answer(h -> new BrainpDeviceThread(h, "LFV2A21K0000001"));
        assertNotNull(login);
        assertEquals(2345623, login.what);
        assertAnswer(10060, "", answer(IDSWGetCarInfoThread::new));

        Common.url = url + "/gone";
        Message status = answer(h -> new SelBindingScoreUserThread(h, "1"));
        assertNotNull(status);
        assertEquals(10010, status.what);
        assertTrue(String.valueOf(status.obj).contains("接口不存在"));
    }

    /** A page that is no JSON (the stand-in's H5 pages): the thread's failure code with a text. */
    @Test
    public void bodyThatIsNoJson() throws Exception {
        Common.url = url.replace("/uc", "/h5");
        Common.carUrl5 = carUrl5.replace("/car5/", "/h5/");
        assertAnswer(10010, "json解析异常", answer(h -> new SelBindingScoreUserThread(h, "1")));
        assertAnswer(10121, "解析异常", answer(h -> new BrainpDeviceThread(h, "LFV2A21K0000001")));
        assertFailureText(10070, answer(GetUserInfoThread::new));
    }
}
