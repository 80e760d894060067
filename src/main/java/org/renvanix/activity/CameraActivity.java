package org.renvanix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cybenor.adas.AdasDrawView4;
import com.cybenor.adas.apiserver.AdasServer;
import com.cybenor.adas.apiserver.model.CdwDetectInfo;
import com.cybenor.adas.apiserver.model.LdwDetectInfo;
import com.cybenor.adas.apiserver.out.ActiveSuccessListener;
import com.cybenor.adas.apiserver.out.CameraDataProcessCallBack;
import com.eltara.R;

/**
 * ADAS 驾驶模式：摄像头画面交给 ADAS 引擎检测，叠加车道线、车辆框与预警；
 * 引擎首次使用需联网激活，激活结果显示在状态栏。
 * extras: isBind（0:未绑定，1:已绑定）、orderId。
 */
@Route(path = "/main/CameraActivity")
public class CameraActivity extends BaseActivity implements ActiveSuccessListener, CameraDataProcessCallBack {

    private AdasServer adasServer;
    private AdasDrawView4 drawView;
    private TextView tvState;
    private String orderId;
    private String isBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_camera);
        orderId = getIntent().getStringExtra("orderId");
        isBind = getIntent().getStringExtra("isBind");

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
                startActivity(new Intent(CameraActivity.this, AdasSettingActivity.class));
            }
        });

        adasServer = new AdasServer(this);
        adasServer.setActiveSuccessListener(this);
        adasServer.setCameraDataProcessCallBack(this);
        tvState.setText(R.string.adas_activating);
        adasServer.startServer();
    }

    /**
     * 激活结果（可能在后台线程回调）："1"/"10" 激活成功，其余为失败码
     */
    @Override
    public void onActiveCallBack(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("1".equals(msg) || "10".equals(msg)) {
                    tvState.setText("ADAS已激活");
                } else {
                    // 激活失败：显示失败原因，引擎保持未激活
                    tvState.setText("ADAS未激活：" + activeFailMessage(msg));
                    Toast.makeText(CameraActivity.this, activeFailMessage(msg), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 激活失败码对应的提示（与 LicenseActivator 的失败码一致）
     */
    private static String activeFailMessage(String code) {
        if ("-1".equals(code)) {
            return "imei获取错误";
        } else if ("01".equals(code)) {
            return "参数imei为空，激活失败";
        } else if ("05".equals(code)) {
            return "网络不可用";
        } else if ("06".equals(code)) {
            return "激活失败,超过激活次数限制";
        } else if ("07".equals(code)) {
            return "激活失败,已达到设定的授权总数量";
        } else if ("08".equals(code)) {
            return "激活失败,系统中无此产商信息";
        } else if ("09".equals(code)) {
            return "激活失败,系统异常";
        } else if ("11".equals(code)) {
            return "客户端异常错误";
        }
        return "激活码有误";
    }

    /**
     * 检测结果：画到叠加层
     */
    @Override
    public void onProcessBack(LdwDetectInfo ldwDetectInfo, CdwDetectInfo cdwDetectInfo) {
        drawView.drawBitmap(ldwDetectInfo, cdwDetectInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adasServer != null) {
            adasServer.serverStop();
        }
    }
}
