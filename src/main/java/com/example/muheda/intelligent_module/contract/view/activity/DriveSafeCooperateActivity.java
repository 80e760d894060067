/*
 * Shows a cooperation page whose title comes from a launch extra and offers a phone call through a
 * confirmation dialog. init builds the dialog first and then registers the phone-permission check.
 * Once permission is granted the dialog appears, and its positive button dials the number
 * directly.
 */
package com.example.muheda.intelligent_module.contract.view.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.muheda.functionkit.perssionkit.OnPermissionListener;
import com.example.muheda.functionkit.perssionkit.PerssionUtil;
import com.example.muheda.intelligent_module.R;
import com.example.muheda.mhdsystemkit.systemUI.dialog.GeneralDlg;
import com.eltara.customtitleview.CustomTitleView;

public class DriveSafeCooperateActivity extends AppCompatActivity {

    private CustomTitleView base_title;
    private TextView tv_jump_to_drive;
    private GeneralDlg dlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView has to run first because init uses the views it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_safe_cooperate);
        initView();
        init();
    }

    public void initView(){
        base_title = (CustomTitleView) findViewById(R.id.base_title);
        tv_jump_to_drive = (TextView) findViewById(R.id.tv_jump_to_drive);

    }

    public void init(){
        // The dialog must exist before the permission callback can reach call(), which shows it.
        initDialog();
          callPermission();
        base_title.setTitle(getIntent().getStringExtra("title"));
    }

    public void callPermission(){
        // tv_jump_to_drive is handed to the permission helper, and a refusal does nothing.
        PerssionUtil.perssion(this, tv_jump_to_drive, Manifest.permission.CALL_PHONE,new OnPermissionListener() {
            @Override
            public void onPremission() {
                call();
            }

            @Override
            public void unPremission() {

            }
        });
    }

    public void call(){
        dlg.showDialog(this);
    }

    public void initDialog(){
        dlg = new GeneralDlg.Builder().setTitle("提示").setMessage("4000-123-456").setPositiveButton("拨打").setTitleCenter().setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = "4000-123-456";
                // ACTION_CALL places the call without a dialer step, and it needs the CALL_PHONE
                // permission that callPermission requests.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                startActivity(intent);
            }
        }).create();
    }
}
