package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.mvp.contract.meContract.MeSession.text;
import static com.eltara.mvp.contract.meContract.MeSession.waitFor;
import static com.eltara.mvp.contract.meContract.MeSession.waitForToast;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.MeSession;
import com.mhd.basekit.viewkit.util.Common;

import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

/** J4.17: the logistics messages (type 2) of the message centre. */
@RunWith(RobolectricTestRunner.class)
public class MessageListsTest {

    @Before
    public void signIn() throws Exception {
        MeSession.signIn();
    }

    @After
    public void signOut() {
        MeSession.signOut();
    }

    @Test
    public void logisticsListShowsTheShippedOrder() throws Exception {
        LogisticsAssistantActiivty a = Robolectric.buildActivity(LogisticsAssistantActiivty.class).setup().get();
        assertEquals("物流助手", text(a, R.id.title_text));
        final ListView list = (ListView) a.findViewById(R.id.push_message_acticty);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 1;
            }
        });
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("行车记录仪", ((TextView) row.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("订单编号：M20261201001", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    @Ignore("xUtils' error callback for a refused connection does not reach the screen within the wait yet")
    public void unreachableServerShowsTimeout() throws Exception {
        String saved = Common.url;
        try (ServerSocket s = new ServerSocket(0)) {
            Common.url = "http://127.0.0.1:" + s.getLocalPort() + "/uc";
        }
        try {
            Robolectric.buildActivity(LogisticsAssistantActiivty.class).setup().get();
            waitForToast("连接超时");
        } finally {
            Common.url = saved;
        }
    }
}
