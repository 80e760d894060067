/*
 * Waits for the phone to join a device's Wi-Fi before continuing. Each onResume restarts both
 * diffuse animations, recolours the title bar and reads the current SSID into str; onPause stops
 * the animations. Tapping device_start compares str with "AndroidAP" plus the wife_e extra. A
 * match opens DeviceIDASActivity with the drive_recorder extra and closes this screen; otherwise a
 * toast asks the user to join the device network.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.view.DiffuseView;
import com.eltara.view.DiffuseViews;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Route(path = "/main/VideoRecodingActivity")
public class VideoRecodingActivity extends BaseActivity implements View.OnClickListener {


    private String wifiId;
    private String reg;
    WifiInfo info;
    @ViewInject(R.id.back_color)
    private RelativeLayout back_color;
    @ViewInject(R.id.back_image)
    private ImageView back_image;
    @ViewInject(R.id.title_text)
    private TextView title_text;
    @ViewInject(R.id.diffuseView)
    private DiffuseView diffuseView;
    @ViewInject(R.id.diffuseViewd)
    private DiffuseViews diffuseViewd;
    @ViewInject(R.id.device_start)
    private TextView device_start;
    private String str;
    String wife_e;
    private String drive_recorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videorecoding);
        setLeftBlack();
        setCenterTitle("链接记录仪");
        x.view().inject(this);
        // Both extras come from the launching intent, and each may be null if it was not set.
        wife_e =getIntent().getStringExtra("wife_e");
        drive_recorder =getIntent().getStringExtra("drive_recorder");
    }
    /**
     * Called from onResume, so the animations restart and the listener is set again each time the
     * screen returns.
     */
    private void inint(){
        diffuseViewd.start();
        diffuseView.start();
        device_start.setOnClickListener(this);
        back_color.setBackgroundColor(getResources().getColor(R.color.black));
        title_text.setTextColor(getResources().getColor(R.color.white));
        back_image.setImageDrawable(getResources().getDrawable(R.mipmap.back_white));
    }
    /**
     * Passes the view to onClick, which acts only when its id is device_start.
     */
    public void start(View view){
       onClick(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.device_start:
                //判断wife   str
                if(str.equals("AndroidAP"+wife_e)){
                    Intent intent = new Intent(this, DeviceIDASActivity.class);
                    intent.putExtra("drive_recorder",drive_recorder);
                    startActivity(intent);
                    finish();

                }else{
                    CommonUtil.toast(this,"请在手机设置里连接设备wifi");
                }
                break;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        inint();
        wifi();
    }

    WifiManager wifiMgr ;
    /**
     * getSSID returns the name wrapped in double quotes when it is a UTF-8 name. The regex
     * replaces a quoted run with its contents, so "\"AndroidAPx\"" becomes AndroidAPx. With no
     * connection info, str becomes "".
     */
    private String wifi(){
        wifiMgr = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        info = wifiMgr.getConnectionInfo();
        wifiId = info != null ? info.getSSID() : null;
        str = wifiId != null ? wifiId : "";
        reg = "\"([^\"]*)\"";
        str = str.replaceAll(reg, "$1");
        return wifiId;
    }

    @Override
    protected void onPause() {
        super.onPause();
        diffuseView.stop();
        diffuseViewd.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
