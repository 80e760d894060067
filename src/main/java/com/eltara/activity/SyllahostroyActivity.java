/*
 * Shows a month calendar of task history with a list of records for one selected day, and offers a
 * bottom-sheet reward dialog. When a user is logged in, onCreate starts two network threads: one
 * for the current month and one for the current day. Both report back through the shared handler.
 * The month reply marks days on the calendar adapter and sets the streak text; the day reply
 * rebuilds the RecyclerView adapter. Swiping to another month re-fetches month data, and tapping a
 * day re-fetches that day's data. The chosen date is kept in currentDate, dateyear ("yyyy-MM") and
 * dateyear_data, which all three paths overwrite.
 */
package com.eltara.activity;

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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.ExampleAdapter;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.entity.SyENity;
import com.eltara.thread.BikeHostrotyThread;
import com.eltara.thread.BikeHostrotyhoThread;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.UILApplication;
import com.eltara.view.CustomDayView;
import com.eltara.view.ThemeDayView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 历史记录Activity
 */
public class SyllahostroyActivity extends BaseActivity{

    //跑步详情
    Button btn_run_detail;

    //全部兑换
    private Button bt_quanbuduihuan;

    //当天兑奖
    private TextView tv_daintongb;

    /**
     * Window attributes of the reward dialog, reread from its window each time showDialogs builds
     * a new dialog.
     */
    private WindowManager.LayoutParams wl;

    /**
     * Reward dialog that showDialogs currently has open; its close and detail buttons dismiss
     * whichever instance this field holds.
     */
    private Dialog dialogs;

    @ViewInject(R.id.back_lin)
    private LinearLayout finish;

    @ViewInject(R.id.right_imge)
    private ImageView right_imge;

    @ViewInject(R.id.right_line)
    private LinearLayout right_line;

    //标题
    @ViewInject(R.id.title_text)
    private TextView titleContent;

    //连续完成任务的天数
    @ViewInject(R.id.rest_day_text)
    private TextView rest_day_text;

    /**
     * Day renderer handed to the calendar adapter; it is created in initCalendarView.
     */
    CustomDayView customDayView;

    private Context context;
    CoordinatorLayout content;
    MonthPager monthPager;
    /**
     * Month pages taken from the adapter on each page change and indexed by position modulo their
     * count.
     */
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;
    TextView textViewYearDisplay;
    TextView textViewMonthDisplay;
    TextView nextMonthBtn;
    TextView lastMonthBtn;
    private CalendarDate currentDate;
    private MyDialog dialog;
    /**
     * Starts as an empty entity, so the list adapter built for a logged-out user has no records to
     * show.
     */
    private SyENity syENity = new SyENity();
    RecyclerView rvToDoList;
    //当月yyyy-MM
    String dateyear;
    //当天日期yyyy-MM-dd
    String dateyear_data;
    String mode_v;

    /**
     * Records parsed from the month reply's "rp_list" array and passed to initMarkData.
     */
    private List<SyllahostoryEntity> syllahostoryEntities = new ArrayList<>();

    /**
     * Last page index reported by onPageSelected, starting at the pager's today page.
     */
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    /**
     * Set after the first window focus so that refreshMonthPager runs only once.
     */
    private boolean initiated = false;

    HashMap<String, String> markData = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus);
        ViewUtils.inject(this);
        initTitle();
        //当前日期
        currentDate = new CalendarDate();
        // Two patterns read the same CalendarDate string: parse consumes only the leading text
        // each pattern matches, so one string yields both the month key and the day key.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat sdf_day = new SimpleDateFormat("yyyy-MM-dd");
        try {
            //Date
            Date birthday = sdf.parse(currentDate.toString());
            Date birthday_dat = sdf_day.parse(currentDate.toString());
            //字符
            dateyear = sdf.format(birthday);
            dateyear_data = sdf_day.format(birthday_dat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        context = this;
        content = (CoordinatorLayout) findViewById(R.id.content);
        monthPager = (MonthPager) findViewById(R.id.calendar_view);
        // Fixes the calendar pager at 250 dp, converted to pixels for this screen's density.
        monthPager.setViewheight(Utils.dpi2px(context, 250.0F));
        textViewYearDisplay = (TextView) findViewById(R.id.show_year_view);
        textViewMonthDisplay = (TextView) findViewById(R.id.show_month_view);
        nextMonthBtn = (TextView) findViewById(R.id.next_month);
        lastMonthBtn = (TextView) findViewById(R.id.last_month);
        rvToDoList = (RecyclerView) findViewById(R.id.list);
        rvToDoList.setHasFixedSize(true);
        //是否登录
        if (Common.user != null) {
            // Month and day requests run in parallel; their replies can arrive in either order,
            // and each one updates a different view.
            inint(dateyear);
            inintdata(dateyear_data);
        } else {
            // Without a login no request is made, so the list gets an empty entity; isToday is "1"
            // only when the computed day string equals today's date in the same format.
            String isToday = "0";
            if (dateyear_data.equals(sdf_day.format(new Date()))) {
                isToday = "1";
            }
            rvToDoList.setAdapter(new ExampleAdapter(this, syENity, isToday));
        }

        rvToDoList.setLayoutManager(new LinearLayoutManager(this));
        // initCalendarView builds calendarAdapter, which the month reply later needs in
        // initMarkData.
        initCurrentDate();
        initCalendarView();
        initToolbarClickListener();
        //提示
        right_line.setVisibility(View.VISIBLE);
        // Logged-out users are sent to LoginActivity with extra "code" = "3"; logged-in users get
        // the reward dialog.
        right_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //未登录先去登录，否则弹出奖励框
                if (Common.user == null) {
                    Intent intent = new Intent(SyllahostroyActivity.this, LoginActivity.class);
                    intent.putExtra("code", "3");
                    startActivity(intent);
                } else {
                    showDialogs();
                }
            }
        });
        //奖励框
        right_imge.setImageResource(R.mipmap.icon_show_case);
    }

    //奖励框
    public void showDialogs() {
        // Inflates a new reward view and Dialog on every call and stores it in dialogs. The close
        // and "run detail" buttons dismiss that dialog, and the detail button then opens
        // HoistreDetailActivity. The window is anchored at the bottom, uses full width and
        // wrap-content height, and closes on an outside touch.
        View views = this.getLayoutInflater().inflate(R.layout.activity_jiangliaspee, null);
        bt_quanbuduihuan = (Button) views.findViewById(R.id.bt_quanbuduihuan);
        btn_run_detail = (Button) views.findViewById(R.id.btn_run_detail);
        //全部兑换
        bt_quanbuduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        });
        tv_daintongb = (TextView) views.findViewById(R.id.tv_daintongb);
        //有几个金币提示
        tv_daintongb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btn_run_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs.dismiss();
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
        // The dialog must be assigned before it is shown, because the button listeners above read
        // the dialogs field when clicked.
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the bottom gravity and full width to the dialog window before show().
        dialogs.onWindowAttributesChanged(wl);
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }

    /**
     * Sets the title and makes the back area finish the activity.
     */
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

    /**
     * On the first gain of focus the calendar is reset to today; later focus changes, such as
     * returning from the dialog or from login, leave the selected month alone.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !initiated) {
            refreshMonthPager();
            initiated = true;
        }
    }

    //获取当个月的数据
    private void inint(String dateyear) {
        // Fetches month data for a "yyyy-MM" key, with a loading indicator tied to the thread;
        // with no network it only shows a toast.
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new BikeHostrotyThread(handler, dateyear);
            Common.showLoadding(this, thread);
            thread.start();
        } else {
            Common.toast(UILApplication.getInstance(), "未检测到可用网络");
        }
    }

    //获取某天的数据
    private void inintdata(String dateyear_data) {
        // Fetches one day's records for dateyear_data; unlike inint it shows no loading indicator.
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new BikeHostrotyhoThread(handler, dateyear_data);
            thread.start();
        } else {
            Common.toast(UILApplication.getInstance(), "未检测到可用网络");
        }
    }

    /**
     * Created in a field initializer, so it binds to the thread that constructs the activity, and
     * handleMessage runs there. That is why these cases can touch views directly. The request
     * threads are given this handler.
     */
    private Handler handler = new Handler() {

        private String mode_v;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Day reply: the JSON text becomes a SyENity, and the list adapter is rebuilt with
                // isToday = "1" only if currentDate, formatted "yyyy-MM-dd", equals today. Any
                // failure is printed, and the previous list stays.
                case 1000346:
                    Common.dismissLoadding();
                    try {
                        String date = msg.obj.toString();
                        JSONObject json = new JSONObject(date);
                        syENity = com.alibaba.fastjson.JSON.parseObject(json.toString(), SyENity.class);
                        SimpleDateFormat sdf_day = new SimpleDateFormat("yyyy-MM-dd");
                        Date birthday_dat = sdf_day.parse(currentDate.toString());
                        String isToday = "0";
                        if (sdf_day.format(birthday_dat).equals(sdf_day.format(new Date()))) {
                            isToday = "1";
                        }
                        rvToDoList.setAdapter(new ExampleAdapter(SyllahostroyActivity.this, syENity, isToday));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Month reply: it needs "rp_list" and "task_combo". If either is missing, a
                // JSONException leaves the marks and the streak text unchanged.
                case 1100346:
                    Common.dismissLoadding();
                    try {
                        String date = msg.obj.toString();
                        JSONObject json = new JSONObject(date);
                        // The array is re-serialized so that fastjson can map each element onto
                        // SyllahostoryEntity.
                        JSONArray jsonArray = json.getJSONArray("rp_list");
                        syllahostoryEntities = com.alibaba.fastjson.JSON.parseArray(jsonArray.toString(), SyllahostoryEntity.class);
                        initMarkData(syllahostoryEntities);
                        String task_cmbo = json.getString("task_combo");
                        rest_day_text.setText("已连续完成任务" + task_cmbo + "天");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Shows currentDate's year and month as bare numbers.
     */
    private void initCurrentDate() {
        textViewYearDisplay.setText(currentDate.getYear() + "");
        textViewMonthDisplay.setText(currentDate.getMonth() + "");
    }

    private void initCalendarView() {
        // Must run first: the adapter constructor below receives onSelectDateListener, which would
        // still be null otherwise.
        initListener();

        customDayView = new CustomDayView(context, R.layout.custom_day);
        calendarAdapter = new CalendarViewAdapter(
                context,
                onSelectDateListener,
                CalendarAttr.CalendayType.MONTH,
                customDayView);
        initMonthPager();
    }

    /**
     * Builds two maps keyed by insert_time, and only records whose get_gold is "1" are kept. The
     * first map stores that "1"; the second stores the record's gold_type. Both go to the adapter
     * together, replacing earlier marks. Two records with the same insert_time leave the later
     * one's values. An empty list clears all marks.
     */
    private void initMarkData(List<SyllahostoryEntity> syllahostoryEntities) {
        HashMap<String, String> markData = new HashMap<>();
        HashMap<String, String> markData1 = new HashMap<>();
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
        // Uses calendarAdapter, so it can only be called once initCalendarView has run.
        calendarAdapter.setMarkData(markData, markData1);
    }

    /**
     * A tapped day refreshes the day view, and a tap on a day of another month moves the pager by
     * that offset.
     */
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
     * Makes the tapped day current and rebuilds both keys. Only the month is zero-padded: month 3
     * and day 7 give "<year>-03" and "<year>-03-7". The streak text shows only when the month key
     * equals today's "yyyy-MM". A day fetch follows only when a user is logged in.
     */
    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
        textViewYearDisplay.setText(date.getYear() + "");
        textViewMonthDisplay.setText(date.getMonth() + "");
        // Months 1–9 get a leading "0" so that the key matches the "yyyy-MM" string built below.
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
        //日期选择
        if (Common.user != null) {
            //获取选中那一天的数据
            inintdata(dateyear_data);
        }
    }

    /**
     * Starts the pager on the adapter's today page and fades neighbouring pages while swiping.
     */
    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Position is 0 for the centred page and ±1 one page away. The square root keeps
                // pages brighter mid-swipe: at position 0.75, alpha is 0.25 and the page is drawn
                // at 0.5.
                float alpha = 0 + (1 - Math.abs(position));
                page.setAlpha((float) Math.sqrt(alpha));
            }
        });
        // Only onPageSelected acts; it turns the newly settled month into the current date and
        // fetches that month.
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                // The adapter reuses a small set of month views, so the absolute pager position is
                // reduced modulo their count.
                currentCalendars = calendarAdapter.getPagers();
                if (currentCalendars.get(position % currentCalendars.size()) instanceof Calendar) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    currentDate = date;
                    textViewYearDisplay.setText(date.getYear() + "");
                    textViewMonthDisplay.setText(date.getMonth() + "");
                    // Same key building as refreshClickDate, but from the page's seed date.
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
                    //日期选择
                    if (Common.user != null) {
                        // Only the month data is re-fetched on a swipe; the day list keeps its
                        // last contents until a day is tapped.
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
     * Moves the calendar back to today. Unlike initCurrentDate, it shows the year with a "年"
     * suffix.
     */
    private void refreshMonthPager() {
        CalendarDate today = new CalendarDate();
        calendarAdapter.notifyDataChanged(today);
        textViewYearDisplay.setText(today.getYear() + "年");
        textViewMonthDisplay.setText("" + today.getMonth());

    }

    private void refreshSelectBackground() {
        ThemeDayView themeDayView = new ThemeDayView(context, R.layout.custom_day_focus);
        calendarAdapter.setCustomDayRenderer(themeDayView);
        calendarAdapter.notifyDataSetChanged();
        calendarAdapter.notifyDataChanged(new CalendarDate());
    }
}
