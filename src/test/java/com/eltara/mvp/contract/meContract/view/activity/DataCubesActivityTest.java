package com.eltara.mvp.contract.meContract.view.activity;

import static com.eltara.testing.AppTest.click;
import static com.eltara.testing.AppTest.rowView;
import static com.eltara.testing.AppTest.text;
import static com.eltara.testing.AppTest.waitForRows;
import static com.eltara.testing.AppTest.waitForStarted;
import static com.eltara.testing.AppTest.waitForText;
import static com.eltara.testing.AppTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.ShoppingDetailActivity;
import com.eltara.mvp.contract.meContract.MeTab;
import com.eltara.testing.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The data cubes (数据维度) of the data value page, the education form they lead to and
 * its record, the value-sharing goods of the car cube.
 */
@RunWith(RobolectricTestRunner.class)
public class DataCubesActivityTest {

    private ActivityController<DataCubesActivity> cubes;
    private RecyclerView items;

    @Before
    public void open() throws Exception {
        AppTest.signIn();
        openCubes();
    }

    /** The signed-in user's data value page, and from it the data cubes. */
    private void openCubes() throws Exception {
        IntegrationActivity value = AppTest.open(IntegrationActivity.class, MeTab.row(R.id.my_info_rels));
        click(value, R.id.tv_data_cubes);
        cubes = Robolectric.buildActivity(DataCubesActivity.class, shadowOf(value).getNextStartedActivity()).setup();
        items = (RecyclerView) cubes.get().findViewById(R.id.rv_data_cubes_items);
        waitForRows(items, 2);
    }

    @After
    public void signOut() {
        AppTest.signOut();
    }

    @Test
    public void theEducationCubeLeadsToTheFormAndThenToTheRecord() throws Exception {
        assertEquals("实名认证", text(rowView(items, 0), R.id.tv_item_cubes_title));
        View education = rowView(items, 1);
        assertEquals("学信认证", text(education, R.id.tv_item_cubes_title));
        assertEquals("  去完成  ", text(education, R.id.tv_data_cubes_click));
        education.findViewById(R.id.tv_data_cubes_click).performClick();
        Intent toForm = shadowOf(cubes.get()).getNextStartedActivity();
        EducationActivity form = AppTest.open(EducationActivity.class, toForm);
        assertEquals("学籍学历", text(form, R.id.title_text));

        // the school needs the area first; a form with nothing picked is refused
        click(form, R.id.tv_school_name);
        waitForToast("请选择地区");
        click(form, R.id.btn_commit);
        waitForToast("请完善学籍信息");

        pick(form, R.id.tv_area, 0);
        assertEquals("北京", text(form, R.id.et_area));
        pick(form, R.id.tv_school_name, 1);
        assertEquals("清华大学", text(form, R.id.et_school_name));
        pick(form, R.id.tv_now_state, 1);
        pick(form, R.id.tv_top_education, 2);
        click(form, R.id.tv_grucation_time);
        AlertDialog time = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(time).getView()).updateDate(2020, 6, 1);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2020-07", text(form, R.id.et_grucation_time));
        click(form, R.id.btn_commit);
        EducationQueryActivity record = AppTest.open(EducationQueryActivity.class, waitForStarted(form));
        assertTrue(form.isFinishing());
        waitForText(record, R.id.tv_school_data, "清华大学");
        assertEquals("北京", text(record, R.id.tv_station_data));
        assertEquals("毕业", text(record, R.id.tv_state_data));
        assertEquals("硕士", text(record, R.id.tv_topeducation_data));
        assertEquals("2020-07", text(record, R.id.tv_time_data));
        assertTrue(text(record, R.id.tv_commit_date).startsWith("提交时间：20"));

        // back on the cubes the category is done and opens the record
        cubes.pause().resume();
        AppTest.waitFor(() -> "    查看    ".equals(text(rowView(items, 1), R.id.tv_data_cubes_click)));
        rowView(items, 1).findViewById(R.id.tv_data_cubes_click).performClick();
        assertEquals(EducationQueryActivity.class.getName(),
                shadowOf(cubes.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCarCubeListsItsCategoriesAndTheValueSharingGoods() throws Exception {
        click(cubes.get(), R.id.rb_item_1);
        waitForRows(items, 4);
        assertEquals("行车数据提升", text(cubes.get(), R.id.tv_data_showcase_title));
        assertEquals("行驶证", text(rowView(items, 0), R.id.tv_item_cubes_title));
        // the user has a device and a service card: those two are done
        assertEquals("    查看    ", text(rowView(items, 2), R.id.tv_data_cubes_click));
        assertEquals("  去完成  ", text(rowView(items, 1), R.id.tv_data_cubes_click));
        rowView(items, 3).findViewById(R.id.tv_data_cubes_click).performClick();
        assertEquals(CardsCenterActivity.class.getName(),
                shadowOf(cubes.get()).getNextStartedActivity().getComponent().getClassName());

        assertEquals(View.VISIBLE, cubes.get().findViewById(R.id.tv_data_show).getVisibility());
        click(cubes.get(), R.id.tv_data_show);
        ValueReflectActivity goods = AppTest.open(ValueReflectActivity.class, shadowOf(cubes.get()).getNextStartedActivity());
        assertEquals("价值分享", text(goods, R.id.title_text));
        RecyclerView grid = (RecyclerView) goods.findViewById(R.id.rv_value_reflect);
        waitForRows(grid, 1);
        View first = AppTest.shownRow(grid, 0);
        assertEquals("流量包 10G", text(first, R.id.tv_date_style));
        assertEquals("¥30", text(first, R.id.tv_date_style_value));
        first.performClick();
        Intent detail = shadowOf(goods).getNextStartedActivity();
        assertEquals(ShoppingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("206", detail.getStringExtra("id"));
    }

    @Test
    public void theRecorderCubeOfAUserWithoutADeviceOpensTheDialerWithTheHotLine() throws Exception {
        AppTest.signIn("13800006601");
        openCubes();
        click(cubes.get(), R.id.rb_item_1);
        waitForRows(items, 4);
        assertEquals("ADAS行车记录仪", text(rowView(items, 2), R.id.tv_item_cubes_title));
        rowView(items, 2).findViewById(R.id.tv_data_cubes_click).performClick();
        Dialog ask = AppTest.waitForDialog(R.id.dialog_button_ok);
        ask.findViewById(R.id.dialog_button_ok).performClick();
        Intent dial = shadowOf(cubes.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000-123-456", dial.getDataString());
    }

    /**
     * Opens one of the form's pickers and picks the item at this position. Until the schools have
     * come the area picker opens nothing (获取数据失败), so it is tapped again, as a person would.
     */
    private static void pick(EducationActivity form, int field, int position) throws Exception {
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        AppTest.waitFor(() -> {
            click(form, field);
            return ShadowAlertDialog.getLatestAlertDialog() != before;
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
    }
}
