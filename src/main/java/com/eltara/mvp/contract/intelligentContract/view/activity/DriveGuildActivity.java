/*
 * Guide screen reached through an ARouter path. It shows a title taken from the "title" intent
 * extra and a button that offers a support call. The call flow is a SIM check, then a CALL_PHONE
 * check and request on M and above, then a MyDialog whose OK button dials with ACTION_CALL.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.PhoneUtils;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Route(path = "/main/DriveGuildActivity")
public class DriveGuildActivity extends BaseActivity {


    /**
     * These fields are filled by x.view().inject in onCreate. They are null until that call, so
     * nothing may use them before it.
     */
    @ViewInject(R.id.back_lin)
    private LinearLayout backLL;
    @ViewInject(R.id.tv_jump_to_drive)
    private TextView mCall;
    @ViewInject(R.id.title_text)
    private TextView title_text;
    @ViewInject(R.id.back_image)
    private ImageView finish;
    private final int REQUEST_READ_PHONE_STATE_ALLDATE_DRIVE = 36965;
    private MyDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_guild);
        x.view().inject(this);
        // getStringExtra returns null when the extra is absent, and that null is passed on to
        // setCenterTitle unchanged.
        String title = getIntent().getStringExtra("title");
        setCenterTitle(title);
        backLL.setVisibility(View.VISIBLE);
        // Closing is bound to back_image, while backLL is only made visible.
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhoneUtils.isSimCardReady()) {
                    // On Android M and above, CALL_PHONE is checked before the call dialog.
                    // Older versions open the dialog directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        initPerssion();
                    } else {
                        makeCall();
                    }
                } else {
                    Toast.makeText(DriveGuildActivity.this, "未检测到Sim卡", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Stores the dialog in the field so that versionListener can dismiss this same instance.
     */
    private void makeCall() {
        dialog = new MyDialog(this, R.style.MyDialog, "提示", "4000-000-000", "拨打", "取消", versionListener);
        dialog.show();
    }

    /**
     * The cancel-id button only dismisses. The ok-id button dismisses and then places the call
     * directly with ACTION_CALL.
     */
    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    String number = "4000-000-000";
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * If CALL_PHONE is already granted the dialog opens at once. Otherwise the result arrives in
     * onRequestPermissionsResult.
     */
    private void initPerssion() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},REQUEST_READ_PHONE_STATE_ALLDATE_DRIVE);
        } else {
            makeCall();
        }

    }

    /**
     * Only this screen's request code is handled. The dialog opens on a grant, while a denial or
     * an empty result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE_ALLDATE_DRIVE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makeCall();
                }
                break;
            default:
                break;
        }
    }
}
