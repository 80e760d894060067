/*
 * Shows the details of one vehicle, identified by the "relatedId" extra, in seven text views. On
 * each resume with a network, initData starts a CaeNumberThread behind a loading dialog. The
 * thread's reply comes back through CarHandler, which holds the activity only weakly and forwards
 * to carMessageDispose. Message 10120 is expected to carry the response text, which is parsed and,
 * when successful and holding a data object, copied into the views.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.CarNumberEntity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.CaeNumberThread;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class Car_Number_Activity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.title_text)
    private TextView  title_text;



    @ViewInject(R.id.tv_pinpai)
    private TextView  tv_pinpai;
    @ViewInject(R.id.tv_car_chexi)
    private TextView  tv_car_chexi;
    @ViewInject(R.id.tv_car_dongli)
    private TextView  tv_car_dongli;
    @ViewInject(R.id.tv_car_hao)
    private TextView  tv_car_hao;
    @ViewInject(R.id.tv_car_chejiahao)
    private TextView  tv_car_chejiahao;
    @ViewInject(R.id.tv_car_type)
    private TextView  tv_car_type;
    @ViewInject(R.id.tv_car_haop)
    private TextView  tv_car_haop;

    /**
     * Replaced by a new CaeNumberThread on every resume that has a network.
     */
    CaeNumberThread Thread;
    String relatedId;
    private CarHandler handler =new CarHandler(this);
    /**
     * Static, with a WeakReference, so queued messages do not keep a finished activity alive;
     * messages that arrive after the activity is collected are dropped.
     */
    private static class CarHandler extends Handler {
        WeakReference<Car_Number_Activity>car_number_activityWeakReference;

        public CarHandler(Car_Number_Activity car_number_activity) {
            car_number_activityWeakReference = new WeakReference<Car_Number_Activity>(car_number_activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Car_Number_Activity car_number_activity=car_number_activityWeakReference.get();
            if (car_number_activity!=null){
                car_number_activity.carMessageDispose(msg);
            }
        }
    }

    private void carMessageDispose(Message msg) {
        switch (msg.what){
            case 10120:
                // The loading dialog is dismissed before parsing, so it closes even when the JSON
                // fails to parse.
                CommonUtil.dismissLoadding();
                try {
                    String respone2 = msg.obj.toString();
                    JSONObject json = new JSONObject(respone2);
                    String success = Common.getJsonValue(json, "success");
                    if ("true".equals(success)) {

                        JSONObject jsar = json.optJSONObject("data");
                        // A successful reply without a data object leaves the views as they were.
                        if (jsar == null) {
                            break;
                        }
                        CarNumberEntity carNumberEntity = JSON.parseObject(jsar.toString(), CarNumberEntity.class);
                        tv_pinpai.setText(carNumberEntity.getCar_name());
                        tv_car_chexi.setText(carNumberEntity.getCar_type());
                        tv_car_dongli.setText(carNumberEntity.getPower_type());
                        tv_car_hao.setText(carNumberEntity.getCar_no());
                        tv_car_chejiahao.setText(carNumberEntity.getFrame_no());
                        // Whatever their ids suggest, tv_car_type shows the engine number and
                        // tv_car_haop shows the drive-recorder value.
                        tv_car_type.setText(carNumberEntity.getEngine_no());
                        tv_car_haop.setText(carNumberEntity.getDrive_recorder());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_number);
        x.view().inject(this);
        relatedId=getIntent().getStringExtra("relatedId");
        inint();

    }


    private void inint() {
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(this);
        title_text.setText("车辆信息");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
            case R.id.back_lin:
                finish();
                break;
        }
    }

    /**
     * Called from onResume, so every return to this screen fetches again and reopens the loading
     * dialog; without a network only a toast appears.
     */
    public void initData(){
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread=new CaeNumberThread(handler,relatedId);
            CommonUtil.showLoadding(this,Thread);
            Thread.start();
        } else {
            CommonUtil.toast(this, "未检测到可用网络");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        initData();

    }
}
