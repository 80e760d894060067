/*
 * Runs a barcode scanner screen and routes each decoded text by the "fuwuka" and "chazuo" intent
 * extras. Depending on those extras it starts a background lookup thread, parses a bracketed PN/SN
 * string for a binding presenter, or hands the text back to the caller. Worker threads post
 * results to the weak-referenced MipcaHandler, and mipcaMessageDispose then hides the loading
 * indicator and either chains a follow-up thread, shows a dialog or opens another screen. Intent
 * extras are read in initializeContent before the views are set up, because initView depends on
 * chazuo. The camera permission is checked again on every resume.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity2;
import com.eltara.mvp.contract.homepageContract.view.activity.ScanRechargeActivty;
import com.eltara.mvp.contract.homepageContract.view.activity.ScanResultActivity;
import com.eltara.mvp.contract.intelligentContract.iContract.IObdBindBackContract;
import com.eltara.mvp.contract.intelligentContract.iContract.IOrderBindDeviceBackContract;
import com.eltara.mvp.contract.intelligentContract.presenter.ObdBindePresenterImpl;
import com.eltara.mvp.contract.intelligentContract.presenter.OrderBindeDevicePresenterImpl;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.widget.dialog.VersionUpdate_Dialog;
import com.eltara.thread.MonitoerThread;
import com.eltara.thread.Monitoer_QRThread;
import com.eltara.thread.Monitoer_QbThread;
import com.eltara.thread.Monitoer_QcThread;
import com.eltara.thread.ScanRechareThread;

import engineer.jsp.log.ToastUtil;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/main/MipcaCaptureActivity")
public class MipcaCaptureActivity extends CaptureActivity implements IObdBindBackContract.View, IOrderBindDeviceBackContract.View {
    /** 拍照 REQUEST CODE */
    private static final int REQUEST_CODE_TAKE_PICETURE = 11;

    /**
     * Declared next to the other request codes; nothing in this class passes it to a request.
     */
    private static final int REQUEST_CODE_PICK_PHOTO = 12;

    /**
     * Request code for the camera-only permission prompt, and the only code that
     * onRequestPermissionsResult acts on.
     */
    private static final int REQUEST_CODE_PERMISSION = 13;
    /**
     * Latest decoded text from onResult; handler cases reuse it for follow-up threads and for the
     * deviceId or resultCode extras.
     */
    private String resultString;
    /**
     * Routing extra read in init; it may be null, which is why every comparison puts the literal
     * first so that null simply fails to match.
     */
    private String fuwuka;
    /**
     * Never changed in this class, so every "pageNo == 1" check passes and the loading indicator
     * is always shown with the thread it belongs to.
     */
    private int pageNo = 1;
    /**
     * Holds the most recently started worker of each kind; every new scan replaces it.
     */
    private ScanRechareThread threads;
    private MonitoerThread thread;
    private Monitoer_QcThread threadQ;
    private VersionUpdate_Dialog dialog;
    /**
     * Created while the fields are initialised, so the no-argument Handler is tied to the looper
     * of the thread that builds the activity, and messages from the worker threads are handled
     * there.
     */
    private MipcaHandler handlers = new MipcaHandler(this);
    private String chazuo;
    private String orderId;

    /**
     * Progress and error callbacks from the presenters are left empty, so those notifications have
     * no visible effect on this screen.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int code) {

    }

    @Override
    public void error() {

    }

    @Override
    public void toastMessage(String errorDte) {
        ToastUtil.show(this, errorDte);
    }

    @Override
    public void resetView(Boolean isOk) {
        if (isOk) {
            Intent intent = new Intent(this, JIaShiDriveingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("flag", "obdsuccess");
            startActivity(intent);
        }
    }

    @Override
    public void orderBindDevice(Boolean isOk) {
        if (isOk) {
            Intent intent = new Intent(this, JIaShiDriveingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("flag", "obdsuccess");
            startActivity(intent);
        }
    }

    /**
     * Static, so queued messages do not hold a strong reference to the activity; once the activity
     * has been collected, late results from worker threads are dropped.
     */
    private static class MipcaHandler extends Handler {


        WeakReference<MipcaCaptureActivity> mipcaActivityCaptureWeakReference;

        public MipcaHandler(MipcaCaptureActivity mipcaActivityCapture) {
            mipcaActivityCaptureWeakReference = new WeakReference<>(mipcaActivityCapture);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MipcaCaptureActivity mipcaActivityCapture = mipcaActivityCaptureWeakReference.get();
            if (mipcaActivityCapture != null)
                mipcaActivityCapture.mipcaMessageDispose(msg);
        }
    }

    /**
     * Dispatches worker results by msg.what; every listed case first dismisses the loading
     * indicator, while a code that is not listed is ignored and leaves the indicator as it was.
     */
    private void mipcaMessageDispose(Message msg) {
        switch (msg.what) {
            // Codes 1000433 and 100043 do the same thing: start a QR lookup for the current
            // resultString, or show a no-network toast instead.
            case 1000433:// 二维码
                CommonUtil.dismissLoadding();
                if (NetWorkUtils.isNetworkConnected(this)) {
                    Monitoer_QRThread threadO = new Monitoer_QRThread(handlers, resultString);
                    if (pageNo == 1)
                        CommonUtil.showLoadding(this,threadO );
                    threadO.start();
                } else {
                    CommonUtil.toast(this,"未检测到可用网络");
                }

                break;
            // The payload is JSON text; the screen closes only when its resultCode is "200", and a
            // parse failure just logs the stack trace and stays.
            case 10003:
                CommonUtil.dismissLoadding();
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String resultCode = Common.getJsonValue(jsonObject, "resultCode");
                    if ("200".equals(resultCode)) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 100043:
                CommonUtil.dismissLoadding();
                if (NetWorkUtils.isNetworkConnected(this)) {
                    Monitoer_QRThread threadO = new Monitoer_QRThread(handlers, resultString);
                    if (pageNo == 1)
                        CommonUtil.showLoadding(this,threadO );
                    threadO.start();
                } else {
                    CommonUtil.toast(this,"未检测到可用网络");
                }

                break;
            // Chains a second lookup type, Monitoer_QbThread, on the same scanned text.
            case 100404:
                CommonUtil.dismissLoadding();
                if (NetWorkUtils.isNetworkConnected(this)) {
                    Monitoer_QbThread threadO = new Monitoer_QbThread(handlers, resultString);
                    if (pageNo == 1)
                        CommonUtil.showLoadding(this,threadO );
                    threadO.start();
                } else {
                    CommonUtil.toast(this,"未检测到可用网络");
                }

                break;
            // The payload is shown as the body of a modal notice; see showDialog_shop for how that
            // dialog closes the screen.
            case 10004:
                CommonUtil.dismissLoadding();

                String message = msg.obj.toString();
                showDialog_shop(message);
                break;
            // Here the payload is the bare result code; only "200" opens the recharge screen with
            // the scanned text and closes this one.
            case 1000789:

                CommonUtil.dismissLoadding();

                String re_resultCode1 = msg.obj.toString();
                if ("200".equals(re_resultCode1)) {
                    Intent intent2 = new Intent(MipcaCaptureActivity.this, ScanRechargeActivty.class);
                    intent2.putExtra("resultCode", resultString + "");
                    startActivity(intent2);
                    finish();
                }
                break;
            // Codes 1000437 and 14004 both open the web view for the scanned device with shebei
            // "10" and keep the scanner open underneath.
            case 1000437:
                CommonUtil.dismissLoadding();
                Intent intent4 = new Intent(this, Market_WebView_Activity2.class);
                intent4.putExtra("deviceId", resultString);
                intent4.putExtra("shebei", "10");
                startActivity(intent4);
                break;
            case 14004:
                CommonUtil.dismissLoadding();
                Intent intent3 = new Intent(this, Market_WebView_Activity2.class);
                intent3.putExtra("deviceId", resultString);
                intent3.putExtra("shebei", "10");
                startActivity(intent3);
                break;


        }
    }

    /**
     * 初始化XML View
     */
    @Override
    protected DecoratedBarcodeView initializeContent() {
        // The order matters: the layout must exist before initView finds views, and init must run
        // first because initView reads chazuo.
        setContentView(R.layout.activity_capture);
           init();
        initView();

        // The base scanner activity drives this preview view, so the layout must contain a
        // DecoratedBarcodeView with this id.
        return (DecoratedBarcodeView) findViewById(R.id.preview_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a permission granted in system settings is picked up when the
        // user returns.
        initPermissionForCamera();
    }

    private void init() {
        fuwuka = getIntent().getStringExtra("fuwuka");
        chazuo = getIntent().getStringExtra("chazuo");
        orderId = getIntent().getStringExtra("orderId");
    }

    private void initView() {
        Button mButtonBack;
        LinearLayout device_surn_btn;
        LinearLayout rvfg;
        mButtonBack = (Button) findViewById(R.id.button_back);
        device_surn_btn = (LinearLayout) findViewById(R.id.device_surn_btn);
        rvfg = (LinearLayout) findViewById(R.id.rvfg);
        // Only chazuo "2" shows the extra device button and its container; the button opens the
        // web view with shebei "11" and no deviceId.
        if ("2".equals(chazuo)) {
            device_surn_btn.setVisibility(View.VISIBLE);
            rvfg.setVisibility(View.VISIBLE);
        } else {
            device_surn_btn.setVisibility(View.GONE);
            rvfg.setVisibility(View.GONE);
        }

        device_surn_btn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MipcaCaptureActivity.this, Market_WebView_Activity2.class);
                intent.putExtra("shebei", "11");
                startActivity(intent);

            }

        });
        mButtonBack.setOnClickListener(new View.OnClickListener() {

                                           @Override
                                           public void onClick(View v) {
                                               finish();
                                           }

                                       }
        );

    }


    /**
     * Branches are tested in order and the first match wins: fuwuka "1", then chazuo "0" and "2",
     * then fuwuka "odb", chazuo "66", and fuwuka "device". For example, chazuo "0" with fuwuka
     * "odb" starts MonitoerThread. If nothing matches, the text is stored and nothing else
     * happens.
     */
    public void onResult(int state, String text) {
        resultString = text;
        // An empty decode only shows a toast and keeps the scanner open.
        if (resultString.equals("")) {
            Toast.makeText(MipcaCaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        }else if ("1".equals(fuwuka)) {

            // Service-card mode: text containing "mobile" or "gtCharge" goes to the recharge
            // lookup thread, and any other text opens ScanResultActivity directly and closes the
            // scanner.
            if (resultString.indexOf("mobile") != -1 || resultString.indexOf("gtCharge") != -1) {
                if (NetWorkUtils.isNetworkConnected(this)) {
                    threads = new ScanRechareThread(handlers, resultString);
                    if (pageNo == 1)
                        CommonUtil.showLoadding(this,threads );
                    threads.start();
                } else {
                    CommonUtil.toast(this,"未检测到可用网络");
                }
            } else {
                System.out.println("不包含");
                Intent intent = new Intent(this, ScanResultActivity.class);
                intent.putExtra("resultCode", "" + resultString);
                startActivity(intent);
                finish();
            }

        } else if ("0".equals(chazuo)) {
            if (NetWorkUtils.isNetworkConnected(this)) {
                thread = new MonitoerThread(handlers, resultString);
                if (pageNo == 1)
                    CommonUtil.showLoadding(this, thread);
                thread.start();
            } else {
                CommonUtil.toast(this,"未检测到可用网络");
            }


        } else if ("2".equals(chazuo)) {
            if (NetWorkUtils.isNetworkConnected(this)) {
                threadQ = new Monitoer_QcThread(handlers, resultString);
                if (pageNo == 1)
                    CommonUtil.showLoadding(this,threadQ );
                threadQ.start();
            } else {
                CommonUtil.toast(this,"未检测到可用网络");
            }

        } else if ("odb".equals(fuwuka)) {
            Log.d("Mip", "----------------" + resultString);
            try {
                // Expects text such as "[PN:ABC][SN:123]": splitting on "][SN:" gives "[PN:ABC"
                // and "123]", so PN becomes "ABC", and trimming the last character gives SN "123".
                // Text without that separator throws on split[1] and ends in the failure toast.
                String[] split = resultString.split("]\\[SN:");
                String PN = split[0].split(":")[1];
                String SN = split[1];
                SN = SN.substring(0, SN.length() - 1);

                ObdBindePresenterImpl mObdBinderPresenter = new ObdBindePresenterImpl(this);
                mObdBinderPresenter.getObdBindData(PN);

            } catch (Exception e) {
                Toast.makeText(MipcaCaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
            }
            // Runs whether or not parsing succeeded, right after the presenter call.
            finish();
        } else if ("66".equals(chazuo)) {
            // Picker mode: the decoded text goes back to the starting activity as the "result"
            // extra with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("result", resultString);
            setResult(RESULT_OK, intent);
            finish();

        } else if ("device".equals(fuwuka)) {
            Log.d("Mip", "----------------" + resultString);
            try {
                // Same PN/SN parsing as the odb branch, but the PN is bound to the order from the
                // orderId extra.
                String[] split = resultString.split("]\\[SN:");
                String PN = split[0].split(":")[1];
                String SN = split[1];
                SN = SN.substring(0, SN.length() - 1);

                OrderBindeDevicePresenterImpl mObdBinderPresenter = new OrderBindeDevicePresenterImpl(this);
                mObdBinderPresenter.getOrderBindData(orderId,PN);

            } catch (Exception e) {
                Toast.makeText(MipcaCaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
            }
            finish();
        }
    }

    private void showDialog_shop(String message) {

        // Only a click on dialog_version_cancel closes the scanner; any other button id falls to
        // default and does nothing.
        dialog = new VersionUpdate_Dialog(this, R.style.MyDialog, message, "确定","温馨提示", new VersionUpdate_Dialog.LeaveVsDialogListener() {

            @Override
            public void onClick(View view) {

                switch (view.getId()) {
                    case R.id.dialog_version_cancel:
                        MipcaCaptureActivity.this.finish();

                        break;


                    default:
                        break;
                }

            }

        });
        // Together with the key listener below, this keeps the notice open until a button is
        // pressed: outside touches are ignored, and a first back press (repeat count 0) is
        // consumed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                    return true;
                } else {
                    return false; //默认返回 false
                }

            }
        });
        dialog.show();
    }


    private void initPermissionForCamera() {
        // A result of 0 means granted, so a missing camera permission is requested alone under
        // REQUEST_CODE_PERMISSION.
        int flag = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (flag != 0) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Reached only when the camera is granted but a storage permission is not; it asks for
            // all three under request code 1, which onRequestPermissionsResult does not handle.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as happens when the request is interrupted, is ignored.
        if (grantResults.length == 0) {

        } else {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION:
                    switch (grantResults[0]) {
                        case PackageManager.PERMISSION_DENIED:
                            // If the system still allows a rationale, the camera prompt is shown
                            // again right away; otherwise the user has blocked further prompts and
                            // only a toast pointing to the permission settings is shown.
                            boolean isSecondRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                            if (isSecondRequest) {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION);
                            } else {
                                Toast.makeText(this, "拍照权限被禁用，请在权限管理修改", Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                    break;
            }
        }
    }

}
