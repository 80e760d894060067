/*
 * Shows a user's daily step history as a bar chart, with details of the chosen day. onCreate opens
 * a waiting dialog, saves today's month and day, and starts RunDataAsyncTask. The task fetches the
 * walking log for Common.user's uuid with a GET request and parses it with Gson. On success the
 * step list is turned into chart entries in reverse order and set on the HistogramView. When the
 * bar animation ends, the last bar is selected, the panels are shown and the dialog is closed.
 * Choosing a bar shows its date and count, plus the steps still needed when the day is today and
 * under 5000.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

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
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.RunListDataEntities;
import com.eltara.mvp.muhedakit.widget.dialog.WaitLoadingDialog;
import com.eltara.view.HistogramView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RunHistoryActivity extends BaseActivity implements HistogramView.onMiddleItemChangedListener {

    @ViewInject(R.id.ll_show_run_history)
    private RelativeLayout showRunHistory;
    @ViewInject(R.id.ll_steps_show)
    private LinearLayout showSteps;
    @ViewInject(R.id.iv_run_history_finish)
    private ImageView finish;
    @ViewInject(R.id.tv_last_steps)
    private TextView mLastSteps;
    @ViewInject(R.id.tv_data_select)
    private TextView dateSelected;
    @ViewInject(R.id.tv_run_dayily_steps)
    private TextView steps;

    private static final String TAG = "SalmonZhg";
    private HistogramView mHistogram;

    private RadioGroup mRadioGroup;
    private RadioButton mRadioButtonWeek;
    private RadioButton mRadioButtonMonth;
    /**
     * Chart entries in bar order, so index i is bar i; the select and animation listeners read it,
     * so they depend on the data having been set.
     */
    private HistogramView.HistogramEntity mData[];
    private List<RunListDataEntities.DataBean.StepsLogBean> mList;
    private Toast mToast;
    private WaitLoadingDialog mDialog;
    /**
     * Today as "MM-dd", the same form as an entry's time, so showDetail can tell whether a bar is
     * today.
     */
    private String mDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_history);
        x.view().inject(this);

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mHistogram = (HistogramView) findViewById(R.id.histogram);

        // The waiting dialog opens before loading and is dismissed in onAnimationDone, after the
        // bars have drawn, or in onPostExecute when loading fails.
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
                // Selects the last bar, which was built from the first item of the server list,
                // and so fills in the details panel.
                mHistogram.setCheck(mData.length - 1);
                showSteps.setVisibility(View.VISIBLE);
                showRunHistory.setVisibility(View.VISIBLE);
                mDialog.dismiss();
            }
        });
    }



    private void getToday() {
        //获取当前时间,进一步转化为字符串
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = new Date(time);
        // Characters 5 to 9 of the "yyyy-MM-dd HH:mm:ss" pattern are the month, dash and day,
        // giving "MM-dd".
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

    private class RunDataAsyncTask extends AsyncTask<Void,Void,Object>{
        @Override
        protected Object doInBackground(Void... voids) {
            // Builds the URL before the try block, so Common.user must be set when the task runs.
            String url = Common.url + "/app/health/walkingLog.html?uuid=" + Common.user.getUuid();
            Map<Object, Object> params = new HashMap<>();
            try {
                // Waits one second before the request; any exception, including a failed request
                // or failed parsing, ends in a null result.
                Thread.sleep(1000);
                String[] respone = HttpUtils.doGet(url, params);
                // The response array holds the HTTP status as a string at index 0 and the body at
                // index 1.
                if ("200".equals(respone[0])){
                    Log.e("iii",respone[1]);
                    return new Gson().fromJson(respone[1], RunListDataEntities.class);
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
            // A null result or a code other than "200" skips drawing, dismisses the dialog and says
            // so.
            if (runListDataEntities != null && "200".equals(runListDataEntities.getCode())){
                mList = runListDataEntities.getData().getSteps_log();
                // Posts the chart setup to the view's message queue, so setData runs later on the
                // main thread.
                mHistogram.post(new Runnable() {
                    @Override
                    public void run() {
                        // The assignment inside the argument stores mData before setData, so the
                        // listeners can read it once bars exist.
                        mHistogram.setData(mData = RunHistoryActivity.this.genRandomMonthData(mList));
                    }
                });
            } else {
                mDialog.dismiss();
                showToast("数据加载失败");
            }
        }
    }

    /**
     * @param list 数据
     * @return 返回柱状图数据
     */
    private HistogramView.HistogramEntity[] genRandomMonthData(List<RunListDataEntities.DataBean.StepsLogBean> list) {
        // daysToDate and the loop both read the list from the end, so days[i] and the count come
        // from the same item. For items A, B, C the bars are C, B, A.
        String [] days = daysToDate(list);
        int listSize = list.size();
        HistogramView.HistogramEntity [] result = new HistogramView.HistogramEntity[listSize];
        for (int i = 0; i < listSize; i++) {
            int num = list.get(listSize - i - 1).getHealth_step_num();
            HistogramView.HistogramEntity e = new HistogramView.HistogramEntity(String.valueOf(days[i]),num);
            result[i] = e;
        }
        return result;
    }

    /**
     * 获取日期
     * @return 返回时间集合
     * @param list 数据
     */
    private String[] daysToDate(List<RunListDataEntities.DataBean.StepsLogBean> list){
        // An empty list gives a zero-length array, and so an empty chart.
        int days = list.size();
        String dates[];
        if (days < 0){
            dates = new String[0];
        }else {
            dates = new String[days];
            for (int i = 0 ; i < days ; i++){
                dates[i] = list.get(days - i -1).getHealth_step_time();
            }
        }
        return dates;
    }

    private void showDetail(HistogramView.HistogramEntity data) {
        // Assumes time is "MM-dd"; replacing the dash and adding a suffix turns it into "MM月dd日",
        // followed by the step-count label.
        dateSelected.setText(data.time.replace("-","月")+"日，步数统计");
        steps.setText(String.valueOf(data.count));
        // The reward hint only appears for today's bar below 5000 steps; for 3200 steps it reports
        // 1800 still needed.
        if (data.count < 5000  && data.time.equals(mDay)){
            mLastSteps.setVisibility(View.VISIBLE);
            mLastSteps.setText("还差" + String.valueOf(5000 - data.count) + "步领取奖励");
        }else {
            mLastSteps.setVisibility(View.GONE);
        }
    }

    private void showToast(String s) {
        if (mToast == null) {
            // One toast is created and reused, so repeated calls replace its text instead of
            // queueing.
            mToast = Toast.makeText(RunHistoryActivity.this, "", Toast.LENGTH_SHORT);
        }
        mToast.setText(s);
        mToast.show();
    }

    @Override
    public void middleItemChanged(int position) {
        // Middle-item changes are only logged; nothing on screen changes.
        Log.e("position", "" + position);
    }

}
