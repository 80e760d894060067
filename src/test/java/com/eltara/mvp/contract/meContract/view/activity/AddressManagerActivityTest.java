package com.eltara.mvp.contract.meContract.view.activity;

import static android.os.Looper.getMainLooper;
import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.row;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.type;
import static com.eltara.testing.AppTest.waitFor;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.testing.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older address book (地址管理, no screen opens it): list, new address, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressManagerActivityTest {

    @After
    public void signOut() {
        AppTest.signOut();
    }

    private static ActivityController<AddressManagerActivity> book() {
        return Robolectric.buildActivity(AddressManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class)).setup();
    }

    /** Waits until the list shows this many addresses and returns the list. */
    private static ListView rows(AddressManagerActivity a, final int n) throws Exception {
        final ListView list = (ListView) a.findViewById(R.id.lv_address_items);
        AppTest.waitForRows(list, n);
        return list;
    }

    /** Back on the book after the form closed: it reloads on resume. */
    private static ListView back(ActivityController<AddressManagerActivity> book, int n) throws Exception {
        book.pause().resume();
        return rows(book.get(), n);
    }

    @Test
    public void aNewAddressJoinsTheBookAsItsDefault() throws Exception {
        AppTest.signIn();
        ActivityController<AddressManagerActivity> book = book();
        assertEquals("地址管理", text(book.get(), R.id.title_text));
        ListView list = rows(book.get(), 1);
        assertEquals("艾小明", text(row(list, 0), R.id.tv_receiver_name));
        assertEquals("北京市朝阳区建国路 88 号", text(row(list, 0), R.id.tv_item_address));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_is_default_address).getVisibility());

        click(book.get(), R.id.tv_add_address);
        Intent create = shadowOf(book.get()).getNextStartedActivity();
        CreateAddressActivity form = AppTest.open(CreateAddressActivity.class, create);
        assertEquals("新建地址", text(form, R.id.title_text));
        assertFalse(((CheckBox) form.findViewById(R.id.cb_default_adrress)).isChecked());
        type(form, R.id.et_receiver, "艾小青");
        type(form, R.id.et_phone_number, "13900000007");
        click(form, R.id.tv_address_get_from_wheel);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("北京市北京市东城区", text(form, R.id.tv_address_get_from_wheel));
        type(form, R.id.et_address_detail, "东四十条 1 号");
        click(form, R.id.right_text);
        waitFor(form::isFinishing);

        list = back(book, 2);
        View added = row(list, 1);
        assertEquals("艾小青", text(added, R.id.tv_receiver_name));
        assertEquals("13900000007", text(added, R.id.tv_address_phone));
        assertEquals("北京市东城区东四十条 1 号", text(added, R.id.tv_item_address));
        assertEquals(View.VISIBLE, added.findViewById(R.id.tv_is_default_address).getVisibility());

        // on the next visit, editing the default address keeps it the default
        book = book();
        list = rows(book.get(), 2);
        row(list, 1).findViewById(R.id.iv_change_address).performClick();
        form = AppTest.open(CreateAddressActivity.class, shadowOf(book.get()).getNextStartedActivity());
        assertEquals("更新地址", text(form, R.id.title_text));
        type(form, R.id.et_address_detail, "东四十条 2 号");
        click(form, R.id.right_text);
        waitFor(form::isFinishing);
        book.pause().resume();
        final ListView shown = list;
        waitFor(() -> "北京市东城区东四十条 2 号".equals(text(row(shown, 1), R.id.tv_item_address)));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_is_default_address).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_is_default_address).getVisibility());
    }

    @Test
    public void anAddressIsEditedAndDeleted() throws Exception {
        AppTest.signIn();
        ActivityController<AddressManagerActivity> book = book();
        ListView list = rows(book.get(), 1);
        row(list, 0).findViewById(R.id.iv_change_address).performClick();
        CreateAddressActivity form = AppTest.open(CreateAddressActivity.class, shadowOf(book.get()).getNextStartedActivity());
        assertEquals("更新地址", text(form, R.id.title_text));
        assertEquals("13800000000", text(form, R.id.et_phone_number));
        assertEquals("建国路 88 号", text(form, R.id.et_address_detail));
        type(form, R.id.et_receiver, "艾大明");
        click(form, R.id.right_text);
        waitFor(form::isFinishing);
        book.pause().resume();
        final ListView shown = list;
        waitFor(() -> "艾大明".equals(text(row(shown, 0), R.id.tv_receiver_name)));
        assertEquals("北京市朝阳区建国路 88 号", text(row(list, 0), R.id.tv_item_address));

        // a long press asks before it deletes
        row(list, 0).findViewById(R.id.rl_item_address).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_address).performClick();
        waitForToast("删除成功");
        rows(book.get(), 0);
        // the next visit finds the book empty
        book.pause().resume();
        waitForToast("收货地址为空");
        assertEquals(View.VISIBLE, book.get().findViewById(R.id.tv_hava_no_address).getVisibility());
        assertEquals(View.GONE, book.get().findViewById(R.id.ptr_address_view).getVisibility());
    }

    @Test
    public void theFormAsksForEachFieldInTurn() throws Exception {
        AppTest.signIn();
        Intent create = new Intent(RuntimeEnvironment.getApplication(), CreateAddressActivity.class)
                .putExtra("haveNoDefault", false).putExtra("start", "create");
        CreateAddressActivity form = AppTest.open(CreateAddressActivity.class, create);
        // with a default in the book the box starts ticked
        assertTrue(((CheckBox) form.findViewById(R.id.cb_default_adrress)).isChecked());
        assertFormSays(form, "请输入收件人");
        type(form, R.id.et_receiver, "艾小青");
        assertFormSays(form, "请输入手机号码");
        type(form, R.id.et_phone_number, "1390000");
        assertFormSays(form, "请输入正确手机号码");
        type(form, R.id.et_phone_number, "13900000007");
        assertFormSays(form, "请输入省、市、区");
        type(form, R.id.tv_address_get_from_wheel, "北京市北京市东城区");
        assertFormSays(form, "请输入地址详情");
        assertFalse(form.isFinishing());
    }

    private static void assertFormSays(CreateAddressActivity form, String message) {
        ShadowToast.reset();
        click(form, R.id.right_text);
        assertTrue("no toast " + message, ShadowToast.showedCustomToast(message, R.id.tv_toast));
    }
}
