package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 一次骑行的详情（骑行历史列表点进来）：extra ridingLogsId 为记录 id，
 * 用 U /riding/getRidingLogDetail.html?uuid=&id= 读出这次骑行的开始/结束时间、里程、时长、卡路里。
 */
public class BikeHistoryItemDetailActivity extends BaseActivity {

    private TextView tv_bike_detail_start, tv_bike_detail_end, tv_bike_detail_mileage, tv_bike_detail_hour, tv_bike_detail_calorie;
    private String ridingLogsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_history_item_detail);
        setLeftBlack();
        setCenterTitle("骑行详情");
        tv_bike_detail_start = (TextView) findViewById(R.id.tv_bike_detail_start);
        tv_bike_detail_end = (TextView) findViewById(R.id.tv_bike_detail_end);
        tv_bike_detail_mileage = (TextView) findViewById(R.id.tv_bike_detail_mileage);
        tv_bike_detail_hour = (TextView) findViewById(R.id.tv_bike_detail_hour);
        tv_bike_detail_calorie = (TextView) findViewById(R.id.tv_bike_detail_calorie);
        ridingLogsId = getIntent().getStringExtra("ridingLogsId");
        if (Common.user == null || ridingLogsId == null) {
            Toast.makeText(this, "未找到骑行记录", Toast.LENGTH_SHORT).show();
            return;
        }
        new DetailAsyncTask().execute(ridingLogsId);
    }

    private class DetailAsyncTask extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... strings) {
            String url = Common.url + "/riding/getRidingLogDetail.html?uuid=" + Common.user.getUuid() + "&id=" + strings[0];
            Map<Object, Object> params = new HashMap<Object, Object>();
            try {
                String[] respone = HttpUtils.doGet(url, params);
                if ("200".equals(respone[0])) {
                    JSONObject json = new JSONObject(respone[1]);
                    if ("200".equals(json.optString("code"))) {
                        return json.optJSONObject("data");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject data) {
            if (data == null) {
                Toast.makeText(BikeHistoryItemDetailActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                return;
            }
            tv_bike_detail_start.setText("开始时间：" + data.optString("ridingStartTime"));
            tv_bike_detail_end.setText("结束时间：" + data.optString("ridingEndTime"));
            tv_bike_detail_mileage.setText("骑行里程：" + data.optString("mileage") + "公里");
            tv_bike_detail_hour.setText("骑行时长：" + data.optString("ridingHour") + "小时");
            tv_bike_detail_calorie.setText("消耗热量：" + data.optString("calorie") + "千卡");
        }
    }
}
