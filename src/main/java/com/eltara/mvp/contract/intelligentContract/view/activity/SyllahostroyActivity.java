/*
 * Shows a month calendar of the logged-in user's history records, with a list of details for one
 * day below it. The strings dateyear (year-month) and dateyear_data (year-month-day) track the
 * calendar. A page change starts BikeHostrotyThread with the month, a day tap starts
 * BikeHostrotyhoThread with the day, and onCreate starts both, but only while Common.user is set.
 * Replies come back through SyllahostroyHandler to syllahostroyMessageDispose. One message code
 * rebuilds the RecyclerView through ExampleAdapter; the other turns an "rp_list" array into
 * calendar marks and a streak text. Without a user, the list shows an empty SyENity and the
 * title-bar icon opens login instead of the bottom dialog.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.SyllahostoryEntity;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.SyENity;
import com.eltara.mvp.contract.meContract.view.activity.LoginActivity;
import com.eltara.mvp.muhedakit.adapter.ExampleAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.thread.BikeHostrotyThread;
import com.eltara.thread.BikeHostrotyhoThread;
import com.eltara.view.CustomDayView;
import com.eltara.view.ThemeDayView;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SyllahostroyActivity extends BaseActivity {

    CoordinatorLayout content;
    MonthPager monthPager;
    RecyclerView rvToDoList;
    private WindowManager.LayoutParams wl;


    TextView textViewYearDisplay;
    TextView textViewMonthDisplay;

    /**
     * Refilled from the adapter's pagers on every page selection and indexed by pager position
     * modulo its size.
     */
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    TextView nextMonthBtn;
    TextView lastMonthBtn;

    private Context context;

    /**
     * Date last tapped, or the seed date of the page last selected; the reply handler compares it
     * with today to set the isToday flag.
     */
    private CalendarDate currentDate;

    private OnSelectDateListener onSelectDateListener;
    CustomDayView customDayView;
    private CalendarViewAdapter calendarAdapter;

    private SyENity syENity = new SyENity();
    private List<SyllahostoryEntity> syllahostoryEntities = new ArrayList<SyllahostoryEntity>();
    @ViewInject(R.id.back_lin)
    private LinearLayout finish;
    @ViewInject(R.id.title_text)
    private TextView titleContent;
    @ViewInject(R.id.right_imge)
    private ImageView right_imge;
    @ViewInject(R.id.right_line)
    private LinearLayout right_line;
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    /**
     * Set on the first window focus so refreshMonthPager runs once and later focus changes do not
     * snap the pager back to today.
     */
    private boolean initiated = false;
    @ViewInject(R.id.rest_day_text)
    private TextView rest_day_text;
    String mode_v;
    private MyDialog dialog;
    private TextView tv_daintongb;
    /**
     * Zero-padded "yyyy-MM" month sent to BikeHostrotyThread; dateyear_data below is the
     * year-month-day string sent to BikeHostrotyhoThread.
     */
    String dateyear;
    String dateyear_data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus);
        // Injection must come before initTitle, which writes to the injected title and back views.
        x.view().inject(this);
        initTitle();
        currentDate = new CalendarDate();
        // Each pattern parses currentDate.toString() from its start and the result is formatted
        // again, so the month comes out zero-padded whatever padding the string had.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat sdf_day = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date birthday = sdf.parse(currentDate.toString());
            Date birthday_dat=sdf_day.parse(currentDate.toString());
            dateyear = sdf.format(birthday);
            dateyear_data=sdf_day.format(birthday_dat);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        context = this;
        content = (CoordinatorLayout) findViewById(R.id.content);
        monthPager = (MonthPager) findViewById(R.id.calendar_view);
        // Fixes the calendar pager at 250 dp, converted to pixels for this screen's density.
        monthPager.setViewheight(Utils.dpi2px(context, 250));

        textViewYearDisplay = (TextView) findViewById(R.id.show_year_view);
        textViewMonthDisplay = (TextView) findViewById(R.id.show_month_view);
        nextMonthBtn = (TextView) findViewById(R.id.next_month);
        lastMonthBtn = (TextView) findViewById(R.id.last_month);
        rvToDoList = (RecyclerView) findViewById(R.id.list);
        rvToDoList.setHasFixedSize(true);
        // "1" tells ExampleAdapter that the shown day is today, "0" that it is not.
        String isToday = "0";

        // A logged-in user gets both the month marks and the day details fetched; a guest gets an
        // adapter over the empty SyENity built at field setup.
        if (Common.user != null) {
            inint(dateyear);
            inintdata(dateyear_data);
        } else {
            if(dateyear_data.equals(sdf_day.format(new Date()))){
                isToday = "1";
            }
            rvToDoList.setAdapter(new ExampleAdapter(this, syENity, isToday));
        }
        rvToDoList.setLayoutManager(new LinearLayoutManager(this));
        initCurrentDate();
        initCalendarView();
        initToolbarClickListener();
        right_line.setVisibility(View.VISIBLE);
        right_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Common.user== null) {
                    // Guests are sent to LoginActivity with extra "code" set to "3" instead of
                    // seeing the dialog.
                    Intent intent  = new Intent(SyllahostroyActivity.this, LoginActivity.class);
                    intent.putExtra("code","3");
                    startActivity(intent);

                }else{
                    showDialogs();
                }
            }
        });
        right_imge.setImageResource(R.mipmap.icon_show_case);


    }
    private Dialog dialogs;
    Button btn_run_detail;
    private Button bt_quanbuduihuan;

    /**
     * Inflates a new bottom sheet on every call and stores the Dialog in dialogs. The close and
     * detail buttons read that field when clicked, so it is already assigned by the time they can
     * fire.
     */
    public void showDialogs() {
        View views = getLayoutInflater().inflate(R.layout.activity_jiangliaspee, null);
        bt_quanbuduihuan = (Button) views.findViewById(R.id.bt_quanbuduihuan);
        btn_run_detail = (Button) views.findViewById(R.id.btn_run_detail);
        bt_quanbuduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_daintongb = (TextView) views.findViewById(R.id.tv_daintongb);
        tv_daintongb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });



        btn_run_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs.dismiss();
                // Dismisses before opening HoistreDetailActivity so the sheet is not still shown
                // on return.
                Intent intent = new Intent(SyllahostroyActivity.this, HoistreDetailActivity.class);
                startActivity(intent);


            }
        });

        ImageView btn_guanbi = (ImageView) views.findViewById(R.id.btn_guanbi);
        btn_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();


            }
        });


        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));

        Window window = dialogs.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // Sets the window's attributes to bottom gravity at full width and content height;
        // onWindowAttributesChanged applies the edited attributes.
        wl = window.getAttributes();
        // 设置显示位置
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogs.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();

    }



    private void initTitle() {
        titleContent.setText("历史记录");
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !initiated) {
            refreshMonthPager();
            initiated = true;
        }
    }

    /**
     * Requests the month's records on a background thread. The loading indicator is tied to that
     * thread, and the result arrives as a message on handler. With no network it only shows a
     * toast.
     */
    private void inint(String dateyear) {
        //判断网络连接
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new BikeHostrotyThread(handler, dateyear);
            CommonUtil.showLoadding(this, thread);
            thread.start();
        } else {
            CommonUtil.toast(UILApplication.getInstance().getContext(), "未检测到可用网络");
        }
    }

    /**
     * Requests the details for one day; unlike inint it shows no loading indicator.
     */
    private void inintdata(String dateyear_data) {
        //判断网络连接
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new BikeHostrotyhoThread(handler, dateyear_data);
            thread.start();
        } else {
            CommonUtil.toast(UILApplication.getInstance().getContext(), "未检测到可用网络");
        }
    }

    /**
     * Moving the pager position fires onPageSelected, which updates the header and reloads that
     * month's marks.
     */
    private void initToolbarClickListener() {
        nextMonthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monthPager.setCurrentItem(monthPager.getCurrentPosition() + 1);
            }
        });
        lastMonthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monthPager.setCurrentItem(monthPager.getCurrentPosition() - 1);
            }
        });
    }

    private void initCurrentDate() {
        textViewYearDisplay.setText(currentDate.getYear() + "");
        textViewMonthDisplay.setText(currentDate.getMonth() + "");
    }

    /**
     * initListener must run first because CalendarViewAdapter receives onSelectDateListener when
     * it is built; in the other order it would get null.
     */
    private void initCalendarView() {
        initListener();
        customDayView = new CustomDayView(context, R.layout.custom_day);
        calendarAdapter = new CalendarViewAdapter(context, onSelectDateListener,
                CalendarAttr.CalendayType.MONTH, customDayView);
        initMonthPager();
    }

    HashMap<String, String> markData = new HashMap<String, String>();

    /**
     * Keeps only entries whose get_gold, read as a string, equals "1". For each kept entry the
     * first map gets insert_time → "1" and the second gets insert_time → gold_type. A repeated
     * insert_time keeps the later entry's values, and each call hands the adapter two new maps.
     * For example, entries with get_gold 1 and 0 mark only the first day.
     */
    private void initMarkData(List<SyllahostoryEntity> syllahostoryEntities) {
        HashMap<String, String> markData = new HashMap<String, String>();
        HashMap<String, String> markData1 = new HashMap<String, String>();
        for (int i = 0; i < syllahostoryEntities.size(); i++) {
            String time_speed = syllahostoryEntities.get(i).getInsert_time();
            String glod_model = syllahostoryEntities.get(i).getGet_gold() + "";
            if (glod_model.equals("1")) {
                markData.put(time_speed, glod_model);
                String type_gole = syllahostoryEntities.get(i).getGold_type();
                markData1.put(syllahostoryEntities.get(i).getInsert_time(), type_gole);
                Log.e("tag", "key1:" + time_speed + "value1:" + glod_model);
                Log.e("tag", "key2:" + time_speed + "value2:" + type_gole);
            }
        }
        calendarAdapter.setMarkData(markData, markData1);
    }

    private void initListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                refreshClickDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                //偏移量 -1表示刷新成上一个月数据 ， 1表示刷新成下一个月数据
                monthPager.selectOtherMonth(offset);
            }
        };
    }


    /**
     * Builds the two request strings from the tapped date. Month 3, day 7 of year Y gives "Y-03"
     * and "Y-03-7"; month 11 gives "Y-11". Only the month is padded.
     */
    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
        textViewYearDisplay.setText(date.getYear() + "");
        textViewMonthDisplay.setText(date.getMonth() + "");
        if (date.getMonth() < 10) {
            dateyear = date.getYear() + "-0" + date.getMonth();
            dateyear_data = date.getYear() + "-0" + date.getMonth() + "-" + date.getDay();
        } else {
            dateyear = date.getYear() + "-" + date.getMonth();
            dateyear_data = date.getYear() + "-" + date.getMonth() + "-" + date.getDay();
        }
        // The streak text is visible only when the tapped date lies in the current month, judged
        // by comparing "yyyy-MM" strings.
        SimpleDateFormat sdf_day = new SimpleDateFormat("yyyy-MM");
        String todayMonth = sdf_day.format(new Date());
        if (dateyear.equals(todayMonth)) {
            rest_day_text.setVisibility(View.VISIBLE);
        } else {
            rest_day_text.setVisibility(View.GONE);
        }
        // A tap reloads only the day's details, not the month marks.
        if (Common.user != null) {
            inintdata(dateyear_data);
        }
    }

    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages as they move off-centre: offset 0 gives alpha 1, offset 0.5 about
                // 0.71, and offset 1 gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });

        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                currentCalendars = calendarAdapter.getPagers();
                // The modulo maps the pager's position onto the adapter's reused calendars; with
                // three pagers, position 1000 would use index 1.
                if (currentCalendars.get(position % currentCalendars.size()) instanceof Calendar) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    currentDate = date;
                    textViewYearDisplay.setText(date.getYear() + "");
                    textViewMonthDisplay.setText(date.getMonth() + "");
                    // Builds the same padded strings as refreshClickDate, here from the page's
                    // seed date.
                    if (date.getMonth() < 10) {
                        dateyear = date.getYear() + "-0" + date.getMonth();
                        dateyear_data = date.getYear() + "-0" + date.getMonth() + "-" + date.getDay();
                    } else {
                        dateyear = date.getYear() + "-" + date.getMonth();
                        dateyear_data = date.getYear() + "-" + date.getMonth() + "-" + date.getDay();
                    }
                    SimpleDateFormat sdf_day = new SimpleDateFormat("yyyy-MM");
                    String todayMonth = sdf_day.format(new Date());
                    if (dateyear.equals(todayMonth)) {
                        rest_day_text.setVisibility(View.VISIBLE);
                    } else {
                        rest_day_text.setVisibility(View.GONE);
                    }
                    // A month change reloads only the month marks; the day list keeps its previous
                    // content.
                    if (Common.user != null) {
                        inint(dateyear);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void onClickBackToDayBtn() {
        refreshMonthPager();
    }


    /**
     * Resets the adapter to today and rewrites the header; only this path adds the "年" suffix to
     * the year text.
     */
    private void refreshMonthPager() {
        CalendarDate today = new CalendarDate();
        calendarAdapter.notifyDataChanged(today);
        textViewYearDisplay.setText(today.getYear() + "年");
        textViewMonthDisplay.setText(today.getMonth() + "");
    }

    /**
     * Swaps in ThemeDayView as the day renderer and redraws all pages around today.
     */
    private void refreshSelectBackground() {
        ThemeDayView themeDayView = new ThemeDayView(context, R.layout.custom_day_focus);
        calendarAdapter.setCustomDayRenderer(themeDayView);
        calendarAdapter.notifyDataSetChanged();
        calendarAdapter.notifyDataChanged(new CalendarDate());
    }


    /**
     * Holds the activity only weakly, so a reply that arrives after the activity is collected is
     * dropped instead of keeping it alive.
     */
    private SyllahostroyHandler handler = new SyllahostroyHandler(this);

    private void syllahostroyMessageDispose(Message msg) {
        switch (msg.what) {
            // Converts the reply's object to a JSON string and maps it into SyENity, then rebuilds
            // the list adapter, marking it today when currentDate matches the device date. Any
            // exception is only logged, and the old list stays.
            case 1000346:
                CommonUtil.dismissLoadding();
                JSONObject json;
                try {
                    String date = msg.obj.toString();
                    json = new JSONObject(date);
                    syENity = JSON.parseObject(json.toString(), SyENity.class);
                    SimpleDateFormat sdf_day = new SimpleDateFormat("yyyy-MM-dd");
                    Date birthday_dat = sdf_day.parse(currentDate.toString());
                    String isToday = "0";
                    if (sdf_day.format(birthday_dat).equals(sdf_day.format(new Date()))) {
                        isToday = "1";
                    }
                    rvToDoList.setAdapter(new ExampleAdapter(this, syENity, isToday));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Reads the "rp_list" array into entities to mark the calendar, then writes
            // "task_combo" into the streak text. A missing key throws before any later step, so
            // the earlier marks or text remain.
            case 1100346:
                CommonUtil.dismissLoadding();
                JSONObject jsonarray;
                try {
                    String date = msg.obj.toString();
                    jsonarray = new JSONObject(date);
                    JSONArray jsonArray = jsonarray.getJSONArray("rp_list");
                    syllahostoryEntities = JSON.parseArray(jsonArray.toString(), SyllahostoryEntity.class);
                    initMarkData(syllahostoryEntities);
                    String task_cmbo=jsonarray.getString("task_combo");
                    rest_day_text.setText("已连续完成任务"+task_cmbo+"天");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;
            default://不匹配此ident
                break;
        }
    }


    /**
     * Runs on the thread whose Looper it was created on, which for this field is the activity's
     * main thread.
     */
    private static class SyllahostroyHandler extends Handler {
        WeakReference<SyllahostroyActivity> syllahostroyActivityWeakReference;

        public SyllahostroyHandler(SyllahostroyActivity syllahostroyActivity) {
            syllahostroyActivityWeakReference = new WeakReference<>(syllahostroyActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SyllahostroyActivity syllahostroyActivity = syllahostroyActivityWeakReference.get();
            if (syllahostroyActivity != null) {
                syllahostroyActivity.syllahostroyMessageDispose(msg);
            }
        }
    }
}
