package com.eltara.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.eltara.R;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.route.service.ShareRouterService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Share service: a screen asks ShareRouterService (route /share/task = ShareUtils) to share
 * what a URL describes; ShareUtils fetches it from the backend and opens the share panel
 * (WeChat friend, moments, Weibo, cancel).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareServiceTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void sharingByUrlOpensThePanelAndCancelClosesIt() throws Exception {
        Activity screen = Robolectric.setupActivity(Activity.class);
        ShareRouterService.toShare(screen, Common.mallurl + "/app/queryGoodsInfo4Share.htm?goodsId=201");
        Dialog panel = AppTest.waitForDialog(R.id.share_popwindowCancel);
        assertNotNull("share panel shown", panel);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.share_wechat).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.share_friends).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.share_webo).getVisibility());

        panel.findViewById(R.id.share_popwindowCancel).performClick();
        assertTrue(!panel.isShowing());
    }

    @Test
    public void sharingWithoutWeiboHidesTheWeiboEntry() throws Exception {
        Activity screen = Robolectric.setupActivity(Activity.class);
        ShareRouterService.toShare(screen, false, "http://127.0.0.1/x", "标题", "内容");
        Dialog panel = AppTest.waitForDialog(R.id.share_popwindowCancel);
        assertNotNull(panel);
        assertEquals(View.GONE, panel.findViewById(R.id.share_webo).getVisibility());
        ShareRouterService.dismiss();
        assertTrue(!panel.isShowing());
    }
}
