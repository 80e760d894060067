package com.example.me_module;

import static com.eltara.testing.AppTest.startedActivity;
import static com.eltara.testing.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.eltara.testing.AppTest;
import com.example.me_module.contract.view.activity.MyAddressListActivity;
import com.example.me_module.contract.view.activity.UpdateAddressActivity;
import com.example.me_module.zone.dialog.NameAuthentocationDialog;
import com.mhd.basekit.viewkit.util.route.RouteUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The checks the address form and the real-name dialog make on what the person typed, before any
 * request is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    @Rule
    public final TestRule signedIn = AppTest.signedIn();

    @Test
    public void newAddressWithoutAreaOrDetailIsRefused() throws Exception {
        RouteUtil.routeSkip("/me/addressActivity");
        MyAddressListActivity book = startedActivity(MyAddressListActivity.class);
        waitFor(() -> AppTest.find(book.getWindow().getDecorView(), "新建地址") != null);
        AppTest.tap(book.getWindow().getDecorView(), "新建地址");
        UpdateAddressActivity form = startedActivity(UpdateAddressActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("艾小红");
        ((EditText) form.findViewById(R.id.et_tel)).setText("13900000000");
        form.commitClick(null);

        assertEquals("请完善收货信息", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void realNameDialogNeedsBothFields() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NameAuthentocationDialog dialog = new NameAuthentocationDialog();
        dialog.showDialog(host);
        waitFor(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        ((EditText) dialog.getDialog().findViewById(R.id.et_name)).setText("艾小明");
        dialog.nextClick(null);

        assertEquals("请补全信息", ShadowToast.getTextOfLatestToast());
    }
}
