package com.example.muheda.intelligent_module;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eltara.testing.AppTest;
import com.example.muheda.intelligent_module.contract.view.assembly.ServicesWebViewControl;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A service's H5 page in the web screen with the module's control, as MoreWeb opens it. */
@RunWith(RobolectricTestRunner.class)
public class ServicesWebViewControlTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void loadsTheServicePage() throws Exception {
        String url = Common.MHD_DEVICES + "secure_drive/secure_drive.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MHDWebViewActivity.class)
                .putExtra("isTitleFromNet", true)
                .putExtra("MWEBVIWCONTROL", ServicesWebViewControl.class.getName())
                .putExtra("url", url);
        MHDWebViewActivity web = Robolectric.buildActivity(MHDWebViewActivity.class, intent).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) web.findViewById(com.eltara.R.id.webcommon_webview);
        AppTest.waitFor(() -> url.equals(shadowOf(page).getLastLoadedUrl()));
    }
}
