/*
 * Shows the user's daily step log as a histogram. onCreate opens a loading dialog, records today's
 * month and day, and starts a background request. On success the log becomes histogram entries;
 * when the bars finish animating, the last bar is checked, the detail panels appear and the dialog
 * closes. Selecting a bar shows its date and step count and, for today under 5000 steps, how many
 * steps remain to the reward. On failure the dialog closes and a toast reports it.
 */
package com.eltara.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.dialog.WaitLoadingDialog;
import com.eltara.entity.RunListDataEntities;
import com.eltara.utils.HttpUtils;
import com.eltara.view.HistogramView;
import com.eltara.view.HistogramView.HistogramEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RunHistoryActivity extends BaseActivity implements HistogramView.onMiddleItemChangedListener {
    private static final String TAG = "SalmonZhg";
    /**
     * Built from the fetched log and indexed by the histogram's selection callback; it stays null
     * until a load succeeds.
     */
    private HistogramEntity[] mData;
    private HistogramView mHistogram;
    @ViewInject(R.id.iv_run_history_finish)
    private ImageView finish;
    @ViewInject(R.id.tv_data_select)
    private TextView dateSelected;
    @ViewInject(R.id.tv_run_dayily_steps)
    private TextView steps;
    @ViewInject(R.id.ll_steps_show)
    private LinearLayout showSteps;
    @ViewInject(R.id.tv_last_steps)
    private TextView mLastSteps;
    @ViewInject(R.id.ll_show_run_history)
    private RelativeLayout showRunHistory;
    private WaitLoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_history);
        ViewUtils.inject(this);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHistogram = (HistogramView) findViewById(R.id.histogram);
        initDialog();
        getToday();
        loadData();
        mHistogram.setMiddleItemChangedListener(this);
        mHistogram.setSelectListener(new HistogramView.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                showDetail(mData[index]);
            }
        });
        mHistogram.setAnimationListener(new HistogramView.AnimationListener() {
            @Override
            public void onAnimationDone() {
                // The last entry, which is the first one in the server's list, is checked once the
                // animation ends. The step panels stay hidden until this point, and on success the
                // loading dialog closes only here.
                mHistogram.setCheck(mData.length - 1);
                showSteps.setVisibility(View.VISIBLE);
                showRunHistory.setVisibility(View.VISIBLE);
                mDialog.dismiss();
            }
        });
    }

    //    获取当前日期
    private String mDay;

    private void getToday() {
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = new Date(time);
        // Characters 5 to 9 of the "yyyy-MM-dd HH:mm:ss" output are the month and day in MM-dd
        // form, which is what showDetail compares bar times against.
        mDay = format.format(d1).substring(5, 10);
    }

    private void initDialog() {
        mDialog = new WaitLoadingDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    private void loadData() {
        RunDataAsyncTask runDataAsyncTask = new RunDataAsyncTask();
        runDataAsyncTask.execute();
    }

    private class RunDataAsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            // Needs a logged-in Common.user for its uuid.
            String url = Common.url + "/app/health/walkingLog.html?uuid=" + Common.user.getUuid();

            Map<Object, Object> params2 = new HashMap<>();
            try {
                // After a one-second wait the log is fetched. Only an HTTP 200 body is parsed; any
                // other status or an exception returns null.
                Thread.sleep(1000);
                HttpUtils.getHttpClient();
                String[] respone = HttpUtils.doGet(url, params2);
                if ("200".equals(respone[0])) {
                    Log.e("iii", respone[1]);
                    Gson gson = new Gson();
                    return gson.fromJson(respone[1], RunListDataEntities.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            RunListDataEntities runListDataEntities = (RunListDataEntities) o;
            // Both the HTTP status and the body's own code must be "200". Otherwise the dialog is
            // closed here, because onAnimationDone will not run without data.
            if (runListDataEntities != null && "200".equals(runListDataEntities.getCode())) {
                mList = runListDataEntities.getData().getSteps_log();
                // The data is handed to the histogram through post(), which queues it on the
                // view's message queue instead of setting it directly.
                mHistogram.post(new Runnable() {
                    @Override
                    public void run() {
                        mData = genRandomMonthData(mList);
                        mHistogram.setData(mData);
                    }
                });
            } else {
                mDialog.dismiss();
                showToast("数据加载失败");
            }
        }
    }

    private List<RunListDataEntities.DataBean.StepsLogBean> mList;

    /**
     * Reverses the list order: with log entries A, B, C, data[0] is C and data[2] is A. daysToDate
     * reverses in the same way, so each bar keeps its own date and step count.
     */
    private HistogramEntity[] genRandomMonthData(List<RunListDataEntities.DataBean.StepsLogBean> list) {
        String[] days = daysToDate(list);
        int listSize = list.size();
        HistogramEntity[] data = new HistogramEntity[listSize];
        for (int i = 0; i < data.length; i++) {
            int num = list.get(listSize - i - 1).getHealth_step_num();
            HistogramEntity e = new HistogramEntity(String.valueOf(days[i]), num);
            data[i] = e;
        }
        return data;
    }

    private String[] daysToDate(List<RunListDataEntities.DataBean.StepsLogBean> list) {
        int days = list.size();
        String[] date;
        if (days < 0) {
            date = new String[0];
        } else {
            date = new String[days];
            for (int d = 0; d < days; d++) {
                date[d] = list.get(days - d - 1).getHealth_step_time();
            }
        }
        return date;
    }

    private void showDetail(HistogramEntity data) {
        // A time in MM-dd form becomes MM月dd日 followed by the step-count heading; a time in any
        // other format only has its dashes replaced.
        dateSelected.setText(data.time.replace("-", "月") + "日，步数统计");
        steps.setText(String.valueOf(data.count));
        // The hint shows only for today's bar when it is under 5000 steps: a count of 3200 shows
        // 还差1800步领取奖励. A count of 5000 or more, or any other day, hides it.
        if (data.count < 5000 && data.time.equals(mDay)) {
            mLastSteps.setVisibility(View.VISIBLE);
            mLastSteps.setText("还差" + String.valueOf(5000 - data.count) + "步领取奖励");
        } else {
            mLastSteps.setVisibility(View.GONE);
        }
    }

    private Toast mToast;

    private void showToast(String s) {
        // One Toast is created lazily and reused, so a new message replaces the text of the one
        // already showing instead of queueing behind it.
        if (mToast == null) {
            mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        }
        mToast.setText(s);
        mToast.show();
    }

    private RadioGroup mRadioGroup;
    private RadioButton mRadioButtonWeek;
    private RadioButton mRadioButtonMonth;

    @Override
    public void middleItemChanged(int position) {
        Log.e("position", "" + position);
    }
}
