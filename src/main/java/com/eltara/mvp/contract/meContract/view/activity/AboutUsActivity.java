/*
 * Shows the about screen with a title and the app version, and lets the user call a service line
 * by tapping a row. A tap first requires a ready SIM card; on API 23 and above it then goes
 * through a CALL_PHONE runtime permission check, and makeCall shows a confirmation dialog only
 * once that is granted. The dialog's ok button starts an ACTION_CALL intent for the number, while
 * cancel just closes it. A denied permission request ends without any message.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.PhoneUtils;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that links the CALL_PHONE request to its result in onRequestPermissionsResult.
     */
    private static final int REQUEST_READ_PHONE_STATE = 69;

    @ViewInject(R.id.title_text)
    private TextView title_text;
    @ViewInject(R.id.tel_phone)
    private LinearLayout tel_phones;

    private MyDialog dialog;
    private TextView version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Injection must run after setContentView so the @ViewInject fields are found in the
        // layout, and before initView, which uses them.
        x.view().inject(this);
        initView();
    }

    private void initView() {
        title_text.setText("公司简介");
        setLeftBlack();
        tel_phones.setOnClickListener(this);
        version = (TextView)findViewById(R.id.version);
        // Prefixes "V" to whatever Common.getCurrentVersion returns for this context.
        version.setText("V"+ Common.getCurrentVersion(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tel_phone:
                if(PhoneUtils.isSimCardReady()){
                    // From API 23 the permission is checked first. Below that, the dialog opens
                    // directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        initPerssion();
                    }else{
                        makeCall();
                    }
                }else{
                    Toast.makeText(this,"未检测到Sim卡",Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    private void initPerssion() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives asynchronously in onRequestPermissionsResult, which calls
            // makeCall only if the permission was granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_READ_PHONE_STATE);
        } else {
            makeCall();
        }
    }


    // 拨打电话
    private void makeCall() {
        //给拨打电话设置弹出窗
        dialog = new MyDialog(AboutUsActivity.this, R.style.MyDialog, "提示","4000-000-000", "拨打", "取消", versionListener);
        // The dialog is kept in a field because versionListener dismisses it from its click
        // handler.
        dialog.show();
    }

    /**
     * Initialized when the activity is constructed, so it already exists when makeCall passes it
     * to MyDialog.
     */
    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    String number = "4000-000-000";
                    // ACTION_CALL dials straight away without opening the dialer, which is why
                    // CALL_PHONE is requested first on API 23 and above.
                    Intent intent = new Intent("android.intent.action.CALL",
                            Uri.parse("tel:" + number));
                    startActivity(intent);
                    break;
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        };
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                // An empty grantResults array, which Android returns when the request is
                // interrupted, is treated like a denial, and a denial shows nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makeCall();
                }
                break;
            default:
                break;
        }
    }
}
