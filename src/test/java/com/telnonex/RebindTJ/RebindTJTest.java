package com.telnonex.RebindTJ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eltara.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The usage tracker posts each event to the statistics service; the user id goes with the
 * events between log-in and close.
 */
@RunWith(RobolectricTestRunner.class)
public class RebindTJTest {

    private final List<String> posts = UsageTracker.posts;
    private RebindTJ tj;

    @Before
    public void appWithKey() throws Exception {
        UsageTracker.start();
        posts.clear();
        tj = RebindTJ.getRebindTJ();
        tj.appKeySet(RuntimeEnvironment.getApplication(), "KEY1");
    }

    @Test
    public void eventsCarryTheUserUntilClose() throws Exception {
        tj.userLogIn("u1001");
        waitFor(posts, 1);
        tj.appClose();
        waitFor(posts, 2);
        tj.userLogOut();
        waitFor(posts, 3);

        String login = find(posts, "channel=logIn");
        assertTrue(login, login.startsWith("/tj/event?"));
        assertTrue(login, login.contains("userID=u1001") && login.contains("appkey=KEY1"));
        assertTrue(find(posts, "channel=appClose").contains("userID=u1001"));
        assertFalse(find(posts, "channel=logOut").contains("userID="));
    }

    @Test
    public void eventContentArrivesAsGiven() throws Exception {
        tj.userEventOn("search", "C++ 入门");
        waitFor(posts, 1);

        String event = find(posts, "channel=search");
        assertTrue(event, event.contains("content=C++ 入门"));
    }

    private static void waitFor(List<String> posts, int n) throws Exception {
        AppTest.waitFor(() -> posts.size() >= n);
        assertEquals(n, posts.size());
    }

    private static String find(List<String> posts, String part) {
        for (String p : posts) {
            if (p.contains(part)) {
                return p;
            }
        }
        throw new AssertionError(part + " not posted: " + posts);
    }
}
