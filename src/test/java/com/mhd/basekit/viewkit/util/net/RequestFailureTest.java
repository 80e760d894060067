package com.mhd.basekit.viewkit.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eltara.mvp.contract.homepageContract.iContract.IWebCommonContract;
import com.eltara.mvp.contract.homepageContract.presenter.WebCommonPresenterImpl;
import com.eltara.testing.AppTest;
import com.eltara.thread.RegisterThread;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A request that cannot reach the server ends on the caller's error path: a request thread
 * (HttpUtils) sends its failure message, an xUtils presenter (HttpUtil) gets onError.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestFailureTest {

    private String savedUrl;
    private String closedBase;

    @Before
    public void pointAtClosedPort() throws Exception {
        closedBase = "http://127.0.0.1:" + AppTest.closedPort();
        savedUrl = Common.url;
        Common.url = closedBase + "/uc";
    }

    @After
    public void restore() {
        Common.url = savedUrl;
        Common.user = null;
    }

    @Test
    public void refusedConnectionReachesTheThreadsFailureMessage() {
        final List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(Message.obtain(msg));
            }
        };
        new RegisterThread(handler, "13800000000", "123456", "123456").run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertEquals(10050, got.get(0).what);
        assertEquals("系统繁忙，请稍后再试", got.get(0).obj);
    }

    @Test
    public void refusedConnectionReachesThePresentersOnError() throws Exception {
        Common.user = new UserInfoEntity();
        final List<String> calls = new ArrayList<>();
        IWebCommonContract.View view = new IWebCommonContract.View() {
            @Override
            public void showProgressDialog() {
                calls.add("show");
            }

            @Override
            public void hideProgressDialog(int tag) {
                calls.add("hide" + tag);
            }

            @Override
            public void toastMessage(String msg) {
                calls.add("toast");
            }

            @Override
            public void error() {
                calls.add("error");
            }

            @Override
            public void resetView(Integer integer) {
                calls.add("reset");
            }
        };
        new WebCommonPresenterImpl(view).getData("1");
        AppTest.waitFor(() -> calls.contains("hide2"));
        assertTrue(calls.toString(), calls.contains("error"));
        assertEquals("[show, error, hide2]", calls.toString());
    }
}
