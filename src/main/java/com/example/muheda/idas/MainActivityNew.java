package com.example.muheda.idas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cybenor.adas.AdasDrawView4;
import com.cybenor.adas.apiserver.AdasServer;
import com.cybenor.adas.apiserver.model.CdwDetectInfo;
import com.cybenor.adas.apiserver.model.LdwDetectInfo;
import com.cybenor.adas.apiserver.out.ActiveSuccessListener;
import com.cybenor.adas.apiserver.out.CameraDataProcessCallBack;
import com.cybenor.adas.apiserver.out.CvCameraViewFrame;
import com.example.muheda.idas.dialog.IdasNotesDialog;
import com.example.muheda.idas.model.SeetingDto;
import com.example.muheda.idas.utils.IdasUtil;
import com.example.muheda.mhdsystemkit.sytemUtil.PhoneUtils;

/**
 * MIDAS 驾驶辅助：共享摄像头（com.zqc.camera）的画面交给 ADAS 引擎，叠加车道线与车辆框。
 * extras: isBind（0:未绑定，1:已绑定）、orderId。未绑定时先查询订单与设备的绑定。
 */
public class MainActivityNew extends FragmentActivity implements ActiveSuccessListener,
        CameraDataProcessCallBack, CameraDataProcess.CameraDataArriveListener {

    private static final int REQUEST_SEETING = 1;

    private AdasServer adasServer;
    private AdasDrawView4 drawView;
    private TextView tvState;
    private CameraDataProcess cameraDataProcess;
    private CameraPresenter cameraPresenter;
    private SeetingDto seetingDto = new SeetingDto();
    private String isBind;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main_new);
        IdasUtil.init(getApplication());
        isBind = getIntent().getStringExtra("isBind");
        orderId = getIntent().getStringExtra("orderId");

        drawView = (AdasDrawView4) findViewById(R.id.adas_draw_view);
        tvState = (TextView) findViewById(R.id.tv_adas_state);
        findViewById(R.id.btn_adas_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_adas_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityNew.this, MainSeetingActivity.class);
                intent.putExtra("seeting", seetingDto);
                startActivityForResult(intent, REQUEST_SEETING);
            }
        });

        cameraPresenter = new CameraPresenter(this);
        if (!"1".equals(isBind) && orderId != null) {
            cameraPresenter.getOrderBindData(orderId, PhoneUtils.getIMEI());
        }

        adasServer = new AdasServer(this);
        adasServer.setActiveSuccessListener(this);
        adasServer.setCameraDataProcessCallBack(this);
        tvState.setText(R.string.adas_activating);
        adasServer.startServer();

        cameraDataProcess = new CameraDataProcess(this, 1280, 720, this);
        cameraDataProcess.initializeCameraForShare();

        new IdasNotesDialog().show(getSupportFragmentManager(), "IdasNotesDialog");
    }

    /**
     * 订单与设备绑定查询的结果（CameraPresenter 回调）
     */
    public void orderBindDevice(Boolean bindSuccess) {
        if (bindSuccess) {
            isBind = "1";
            setResult(RESULT_OK, new Intent().putExtra("isBind", isBind));
        }
    }

    @Override
    public void onCameraFrame(CvCameraViewFrame frame) {
        adasServer.processDataAsyn(frame);
    }

    @Override
    public void onActiveCallBack(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("1".equals(msg) || "10".equals(msg)) {
                    tvState.setText("ADAS已激活");
                } else {
                    tvState.setText("ADAS未激活");
                    IdasDialog.getInstance(msg).show(getSupportFragmentManager(), "IdasDialog");
                }
            }
        });
    }

    @Override
    public void onProcessBack(LdwDetectInfo ldwDetectInfo, CdwDetectInfo cdwDetectInfo) {
        drawView.drawBitmap(ldwDetectInfo, cdwDetectInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEETING && resultCode == 200 && data != null) {
            seetingDto = (SeetingDto) data.getSerializableExtra("seeting");
            adasServer.setAdasServerRunMode(seetingDto.getRunMode());
            adasServer.setFrontCarWarnSencitivity(seetingDto.getWarnSencitivity());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraDataProcess != null) {
            cameraDataProcess.releaseCameraForShare();
        }
        if (adasServer != null) {
            adasServer.serverStop();
        }
    }
}
