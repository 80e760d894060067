/*
 * Shows a view whose image, when clicked, opens a confirmation dialog and, on confirm, places a
 * phone call to a fixed number. A click on detail_iv calls makeCall, which builds a new MyDialog
 * wired to versionListener and stores it in dialog. The listener dismisses that stored dialog on
 * either button, so makeCall must set dialog before any button press arrives. Placing the call
 * needs an Activity context and the CALL_PHONE permission, both checked in the listener.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity.driveView;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.stateView.BaseView;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;

import java.util.HashMap;

import org.xutils.view.annotation.ViewInject;

public class PurchasingEquipment extends BaseView implements View.OnClickListener {

    /**
     * Replaced on every makeCall; versionListener always dismisses the dialog that was shown last.
     */
    private MyDialog dialog;

    @ViewInject(R.id.detail_iv)
    private ImageView detail_iv;

    public PurchasingEquipment(Context mContext, Object data, ViewGroup parentView) {
        super(mContext, data, parentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jia_shi_driveing1;
    }

    @Override
    protected void initView(View view, boolean filter) {
        // When filter is true the image is neither looked up here nor given a click listener, so
        // clicks on it do not open the dialog.
        if (!filter) {
            detail_iv = view.findViewById(R.id.detail_iv);
            detail_iv.setOnClickListener(this);
        }
    }

    @Override
    protected void initListener(View view, boolean filter) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    @Override
    public void onClick(View v) {
      // Does not check v, because in this class the listener is only set on detail_iv.
      makeCall();
    }

    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    // The same number is shown as the dialog text in makeCall, so the two strings
                    // must be changed together.
                    String number = "4000-000-000";
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    // ACTION_CALL is only started from an Activity context; any other context
                    // closes the dialog without calling. The call also needs the CALL_PHONE
                    // permission, which is asked for first when missing.
                    if (getView().getContext() instanceof Activity) {
                        Activity activity = (Activity) getView().getContext();
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 0);
                            // When the permission is missing, the request is sent and no call is
                            // placed on this press; the dialog is already dismissed at this point.
                            break;
                        }
                        activity.startActivity(intent);
                    }
                    break;
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    private void makeCall() {
        // A new dialog is built on every click and assigned before show, so a button press in
        // versionListener dismisses this instance.
        dialog = new MyDialog(getView().getContext(), R.style.MyDialog, "提示", "4000-000-000", "拨打", "取消", versionListener);
        dialog.show();

    }
}
