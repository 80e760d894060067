/*
 * Shows vehicle details for the relatedId passed in the intent. Views are bound by xUtils
 * annotations. Each time the screen resumes, CaeNumberThread is started with the handler. The
 * handler parses the JSON reply on the UI thread and fills the text views from a CarNumberEntity
 * built with fastjson.
 */
package com.eltara.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.entity.CarNumberEntity;
import com.eltara.thread.CaeNumberThread;
import com.eltara.utils.NetWorkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Car_Number_Activity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.title_text)
    private TextView title_text;
    @ViewInject(R.id.tv_car_type)
    private TextView tv_car_type;
    @ViewInject(R.id.tv_car_hao)
    private TextView tv_car_hao;
    @ViewInject(R.id.tv_car_chexi)
    private TextView tv_car_chexi;

    @ViewInject(R.id.tv_car_chejiahao)
    private TextView tv_car_chejiahao;
    @ViewInject(R.id.tv_car_dongli)
    private TextView tv_car_dongli;
    @ViewInject(R.id.tv_car_haop)
    private TextView tv_car_haop;
    @ViewInject(R.id.tv_pinpai)
    private TextView tv_pinpai;
    /**
     * Holds the most recent request thread. Each onResume replaces it with a new one.
     */
    CaeNumberThread Thread;
    String relatedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_number);
        // Fills every @ViewInject field. It must run after setContentView and before inint, which
        // uses back_lin and title_text.
        ViewUtils.inject(this);
        // May be null if the caller did not put "relatedId"; it is passed to the thread unchanged.
        relatedId = getIntent().getStringExtra("relatedId");
        inint();
    }

    private void inint() {
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(this);
        title_text.setText("车辆信息");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin:
                finish();
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10120:
                    Common.dismissLoadding();
                    try {
                        // The loading dialog is dismissed before parsing, so it closes even when
                        // the reply is not valid JSON.
                        String respone2 = msg.obj.toString();
                        JSONObject json = new JSONObject(respone2);
                        String success = Common.getJsonValue(json, "success");
                        // The "success" value is compared as the string "true". Any other value,
                        // or a missing key, leaves the views as they were, with no message.
                        if ("true".equals(success)) {
                            JSONObject jsar = json.optJSONObject("data");
                            // fastjson maps the "data" object onto CarNumberEntity. Each getter's
                            // result is then placed in one text view.
                            CarNumberEntity carNumberEntity = JSON.parseObject(jsar.toString(),CarNumberEntity.class);
                            tv_pinpai.setText(carNumberEntity.getCar_name());
                            tv_car_chexi.setText(carNumberEntity.getCar_type());
                            tv_car_dongli.setText(carNumberEntity.getPower_type());
                            tv_car_hao.setText(carNumberEntity.getCar_no());
                            tv_car_chejiahao.setText(carNumberEntity.getFrame_no());
                            tv_car_type.setText(carNumberEntity.getEngine_no());
                            tv_car_haop.setText(carNumberEntity.getDrive_recorder());
                        }
                    } catch (JSONException e) {
                        // A parse failure is only logged; the screen keeps its previous contents.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    public void initData() {
        // The network check comes first; without a connection, a toast is shown and no thread is
        // created.
        if (NetWorkUtils.isNetworkConnected(Car_Number_Activity.this)) {
            Thread = new CaeNumberThread(handler, relatedId);
            Common.showLoadding(Car_Number_Activity.this, Thread);
            Thread.start();
        } else {
            Common.toast(Car_Number_Activity.this, "未检测到可用网络");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refetches the data each time the user returns
        // to this screen.
        initData();
    }
}
