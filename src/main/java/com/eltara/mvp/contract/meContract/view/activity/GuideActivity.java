package com.eltara.mvp.contract.meContract.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：首次打开app时由WelcomeActivity进入，引导用户获取权限，之后进入主页。
 */
public class GuideActivity extends Activity implements View.OnClickListener {

    private static final int GUIDE_REQUEST_CODE_PERMISSION = 37;
    private Button btn_guide_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        btn_guide_start = (Button) findViewById(R.id.btn_guide_start);
        btn_guide_start.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_guide_start:
                List<String> permissions = new ArrayList<String>();
                addPermission(permissions, Manifest.permission.READ_PHONE_STATE);
                addPermission(permissions, Manifest.permission.ACCESS_FINE_LOCATION);
                addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissions.size() > 0) {
                    ActivityCompat.requestPermissions(this,
                            permissions.toArray(new String[permissions.size()]),
                            GUIDE_REQUEST_CODE_PERMISSION);
                } else {
                    toMain();
                }
                break;
        }
    }

    private void addPermission(List<String> permissionsList, String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
        }
    }

    /**
     * 无论用户是否授权，都进入主页；未授权的功能在使用时再次申请。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == GUIDE_REQUEST_CODE_PERMISSION) {
            toMain();
        }
    }

    private void toMain() {
        Intent intent = new Intent(GuideActivity.this, Main_Activity.class);
        intent.setAction("welcome");
        startActivity(intent);
        finish();
    }
}
