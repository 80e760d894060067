/*
 * Shows the car's driving statistics in two tabs, totals and averages, and opens a map screen from
 * three buttons. onCreate binds the views, highlights the totals tab and then calls Data. If the
 * launching intent's "data" extra is the text "null", Data fills every figure with "0". Otherwise
 * it starts a HomepageThread request at once, and each tab click starts a HomepageThread or
 * AvgThread request. Those threads post to the handler, which runs on the main thread and either
 * copies a Home into the TextViews or shows an error toast, while the code field and changeColor
 * keep the tab highlight in step with the visible container.
 */
package com.eltara.idsw;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.activity.CarMapActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.entity.Home;
import com.eltara.thread.AvgThread;
import com.eltara.thread.HomepageThread;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class Homepage extends Activity {

    private TextView title_text;

    private LinearLayout back_lin;

    private LinearLayout tingche_lin,jiayou_lin;

    private LinearLayout xiche_lin;

    private TextView days,FCW,LDW,DriveLength,DriveTime,DriveTimes,AverageLength,
            AverageTime,DriveNightTimes,DriveNightLength,DriveRainLength,ChangeRoad,
            AnomalousChangeRoad,SpeedupTimes,SpeeddownTimes;


    private TextView total_tv,average_tv;

    private View total_vi,average_vi;

    private LinearLayout total_li,average_li;

    private LinearLayout total_ll,average_ll;

    /**
     * Index of the selected tab, 0 for totals and 1 for averages; the tab listeners set it before
     * passing it to changeColor.
     */
    private int code = 0;

    private SharedPreferences sp;

    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

    private String[] result,result1,result2;

    /**
     * Created while the activity is constructed on the main thread, so it binds to the main looper
     * and the worker threads' messages run here, where views may be touched. Code 10103 carries a
     * Home and fills every statistic view; 10104 carries error text for a toast. Both close the
     * loading dialog, so each started request is expected to end in one of these two codes.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10103:// 查询成功
                    CommonUtil.dismissLoadding();
                    Home home = (Home) msg.obj;
                    // When the reply has no days value, the days view shows the drive count
                    // instead; e.g. days null and driveTimes "5" displays "5".
                    if(home.getDays() == null){
                        days.setText(home.getDriveTimes());
                    }else {
                        days.setText(home.getDays());
                    }

                    FCW.setText(home.getFCW());
                    LDW.setText(home.getLDW());
                    DriveLength.setText(home.getDriveLength());
                    DriveTime.setText(home.getDriveTime());
                    DriveTimes.setText(home.getDriveTimes());
                    AverageLength.setText(home.getDriveLength());
                    AverageTime.setText(home.getDriveTime());
                    DriveNightTimes.setText(home.getDriveNightTimes());
                    DriveNightLength.setText(home.getDriveNightLength());
                    DriveRainLength.setText(home.getDriveRainLength());
                    ChangeRoad.setText(home.getChangeRoad());
                    AnomalousChangeRoad.setText(home.getAnomalousChangeRoad());
                    SpeedupTimes.setText(home.getSpeedupTimes());
                    SpeeddownTimes.setText(home.getSpeeddownTimes());
                    break;
                case 10104:// 查询失败
                    CommonUtil.dismissLoadding();
                    CommonUtil.toast(Homepage.this, msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.homepage);
        sp = getSharedPreferences("data", 0);
        sp.getString("UUID", "");

        title_text = (TextView) findViewById(R.id.title_text);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        back_lin.setVisibility(View.VISIBLE);

        tingche_lin = (LinearLayout) findViewById(R.id.tingche_lin);
        jiayou_lin = (LinearLayout) findViewById(R.id.jiayou_lin);
        xiche_lin = (LinearLayout) findViewById(R.id.xiche_lin);
        total_li = (LinearLayout) findViewById(R.id.total_li);
        average_li = (LinearLayout) findViewById(R.id.average_li);
        total_ll = (LinearLayout) findViewById(R.id.total_ll);
        average_ll = (LinearLayout) findViewById(R.id.average_ll);
        total_tv = (TextView) findViewById(R.id.total_tv);
        average_tv = (TextView) findViewById(R.id.average_tv);

        total_vi = (View) findViewById(R.id.total_vi);
        average_vi = (View) findViewById(R.id.average_vi);

        title_text.setText("车");
        init();
        // Called with the initial code 0, so the totals tab starts highlighted; it must follow the
        // findViewById calls above because changeColor uses total_li, average_li, total_vi and
        // average_vi.
        changeColor(code);

        tingche_lin.setOnClickListener(onclick);
        jiayou_lin.setOnClickListener(onclick);
        xiche_lin.setOnClickListener(onclick);

        back_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs last because Data writes to the TextViews bound by init and attaches listeners to
        // the tab layouts bound above.
        Data();

    }

    /**
     * Chooses between offline and network display from the launching intent's "data" extra. Only
     * the literal text "null" selects zeros; an absent extra returns null, fails the equals check
     * and takes the network path.
     */
    private void Data()
    {
        if("null".equals(getIntent().getStringExtra("data")) ){
            days.setText("0");
            FCW.setText("0");
            LDW.setText("0");
            DriveLength.setText("0");
            DriveTime.setText("0");
            DriveTimes.setText("0");
            AverageLength.setText("0");
            AverageTime.setText("0");
            DriveNightTimes.setText("0");
            DriveNightLength.setText("0");
            DriveRainLength.setText("0");
            ChangeRoad.setText("0");
            AnomalousChangeRoad.setText("0");
            SpeedupTimes.setText("0");
            SpeeddownTimes.setText("0");

            // In this branch the tab listeners only switch highlight and visibility; no request is
            // made, so both tabs keep showing zeros.
            total_li.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    code = 0;
                    changeColor(code);
                    total_tv.setVisibility(View.VISIBLE);
                    average_tv.setVisibility(View.GONE);
                    total_ll.setVisibility(View.VISIBLE);
                    average_ll.setVisibility(View.GONE);
                }
            });

            average_li.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    code = 1;
                    changeColor(code);
                    total_tv.setVisibility(View.GONE);
                    average_tv.setVisibility(View.VISIBLE);
                    total_ll.setVisibility(View.GONE);
                    average_ll.setVisibility(View.VISIBLE);
                }
            });
        }else{
            thread();
        }
    }
    /**
     * Both tabs fill the same TextViews through the shared handler, so whichever request answers
     * last decides the numbers on screen; the tab choice itself only changes which container and
     * caption are visible.
     */
    private void thread(){
        total_li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = 0;
                changeColor(code);
                total_tv.setVisibility(View.VISIBLE);
                average_tv.setVisibility(View.GONE);
                total_ll.setVisibility(View.VISIBLE);
                average_ll.setVisibility(View.GONE);
                // Connectivity is checked before the thread is built; with no network only a toast
                // appears and no loading dialog opens, so nothing waits for a 10103 or 10104.
                if (NetWorkUtils.isNetworkConnected(Homepage.this)) {
                    Thread thread = new HomepageThread(handler);
                    // The dialog is given the thread before it starts; the handler's
                    // dismissLoadding closes the dialog once the thread reports.
                    CommonUtil.showLoadding(Homepage.this, thread);
                    thread.start();
                } else {
                    CommonUtil.toast(Homepage.this, "未检测到可用网络");
                }
            }
        });

        average_li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = 1;
                changeColor(code);
                total_tv.setVisibility(View.GONE);
                average_tv.setVisibility(View.VISIBLE);
                total_ll.setVisibility(View.GONE);
                average_ll.setVisibility(View.VISIBLE);
                if (NetWorkUtils.isNetworkConnected(Homepage.this)) {
                    Thread thread = new AvgThread(handler);
                    CommonUtil.showLoadding(Homepage.this, thread);
                    thread.start();
                } else {
                    CommonUtil.toast(Homepage.this, "未检测到可用网络");
                }
            }
        });

        // Initial load when the screen opens: the weekly totals, matching the totals tab that
        // changeColor(0) highlighted.
        if (NetWorkUtils.isNetworkConnected(Homepage.this)) {
            Thread thread = new HomepageThread(handler);
            CommonUtil.showLoadding(Homepage.this, thread);
            thread.start();
        } else {
            CommonUtil.toast(Homepage.this, "未检测到可用网络");
        }

    }

    /**
     * Shared by the three service buttons: each sends CarMapActivity a "distinct" code of "0", "1"
     * or "2" according to the button, and forwards this activity's own "lat" and "lon" extras
     * unchanged. A view with any other id would start the map with no "distinct" extra.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Homepage.this, CarMapActivity.class);
            switch (v.getId()) {
                case R.id.tingche_lin:
                    intent.putExtra("distinct", "0");
                    break;
                case R.id.jiayou_lin:
                    intent.putExtra("distinct", "1");
                    break;
                case R.id.xiche_lin:
                    intent.putExtra("distinct", "2");
                    break;
                default:
                    break;
            }
            getIntent().getStringExtra("lat");
            intent.putExtra("lat", getIntent().getStringExtra("lat"));
            intent.putExtra("lon", getIntent().getStringExtra("lon"));
            startActivity(intent);
        }

    };

    /**
     * Binds the fifteen statistic TextViews; it must run before Data or the handler touches them,
     * otherwise those fields are still null.
     */
    public void init() {

        days = (TextView) findViewById(R.id.days);

        FCW = (TextView) findViewById(R.id.FCW);

        LDW = (TextView) findViewById(R.id.LDW);

        DriveLength = (TextView) findViewById(R.id.DriveLength);

        DriveTime = (TextView) findViewById(R.id.DriveTime);

        DriveTimes = (TextView) findViewById(R.id.DriveTimes);

        AverageLength = (TextView) findViewById(R.id.AverageLength);

        AverageTime = (TextView) findViewById(R.id.AverageTime);

        DriveNightTimes = (TextView) findViewById(R.id.DriveNightTimes);

        DriveNightLength = (TextView) findViewById(R.id.DriveNightLength);

        DriveRainLength = (TextView) findViewById(R.id.DriveRainLength);

        ChangeRoad = (TextView) findViewById(R.id.ChangeRoad);

        AnomalousChangeRoad = (TextView) findViewById(R.id.AnomalousChangeRoad);

        SpeedupTimes = (TextView) findViewById(R.id.SpeedupTimes);

        SpeeddownTimes = (TextView) findViewById(R.id.SpeeddownTimes);
    }

    /**
     * Resets both tabs and their underline views to the unselected colours, then paints the chosen
     * pair white; e.g. code 1 leaves total_li on the background colour and turns average_li and
     * average_vi white. Any value other than 0 or 1 leaves both tabs unselected.
     */
    public void changeColor(int code) {
        total_li.setBackground(getResources().getDrawable(R.color.background));
        average_li.setBackground(getResources().getDrawable(R.color.background));
        total_vi.setBackground(getResources().getDrawable(R.color.line_bac));
        average_vi.setBackground(getResources().getDrawable(R.color.line_bac));

        switch (code) {
            case 0:
                total_li.setBackground(getResources().getDrawable(R.color.white));
                total_vi.setBackground(getResources().getDrawable(R.color.white));
                break;
            case 1:
                average_li.setBackground(getResources().getDrawable(R.color.white));
                average_vi.setBackground(getResources().getDrawable(R.color.white));
                break;
            default:
                break;
        }
    }
}
