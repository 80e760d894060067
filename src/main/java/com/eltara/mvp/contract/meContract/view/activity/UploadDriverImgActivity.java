/*
 * Lets a logged-in user pick a vehicle, photograph or choose a driving licence image, enter a
 * plate number and upload them, and shows the licence audit state the server reports. onCreate
 * reads vehicle identifiers from the intent, wires the click listeners and, for a logged-in user,
 * fetches the user's car orders with getUserCarInfo1. The first vehicle on page 1 goes to
 * bindUIdata, which starts a UploacrImgThead1 through inintdata. Its replies reach the
 * weak-reference handler, where message 10126 is parsed into gridTagsl, and inintLogon then
 * switches the panels by audit code "0" to "3". Photo results arrive in onActivityResult, which
 * sets file and isSelectedPic; postUserDriveLicence posts uuid, frameNo, plate and file, and
 * refreshes the audit state on success.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.NewUserCarInfo;
import com.eltara.mvp.contract.intelligentContract.view.activity.XingShiZhengActivity;
import com.eltara.mvp.contract.meContract.model.UploadImgEntity;
import com.eltara.mvp.contract.meContract.model.UserCarInfo;
import com.eltara.mvp.muhedakit.adapter.HomepageChooseCarAdapter;
import com.eltara.mvp.muhedakit.util.BitmapUtils;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.PictureUtil;
import com.eltara.thread.UploacrImgThead1;
import com.eltara.view.LoadMoreListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UploadDriverImgActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "UploadDriverImgActivity";
    /**
     * Request code for the camera permission request; onRequestPermissionsResult acts only on
     * results carrying this code.
     */
    private static final int CAMEAR_REQUEST_CODE_PERMISSION = 0x35;
    /**
     * Image to upload: set from the gallery path or to fileUri after a camera capture. Submitting
     * requires it to be non-null.
     */
    private File file;
    /**
     * Thread created anew by every inintdata call; it is also handed to CommonUtil.showLoadding
     * together with the loading indicator.
     */
    private UploacrImgThead1 uploadimg;
    String carcardno;
    private String id;
    /**
     * URL that runnable's getImageBitmap opens with a GET request.
     */
    private String path;
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.title_text)
    private TextView title_text;
    @ViewInject(R.id.udi_choose_car_tv)
    private TextView udi_choose_car_tv;
    @ViewInject(R.id.udi_upload_card_tv)
    private TextView udi_upload_card_tv;
    @ViewInject(R.id.udi_upload_img)
    private ImageView udi_upload_img;
    @ViewInject(R.id.udi_submit_drivelicence_bt)
    private Button udi_submit_drivelicence_bt;
    @ViewInject(R.id.udi_car_number_et)
    private EditText udi_car_number_et;
    /**
     * Endpoint that postUserDriveLicence posts the licence image and plate number to.
     */
    String Url2 = Common.carUrl5 + "/app/driveLicenceUpload.html";
    String ocarCarNo;
    private Dialog dlog_choosephoto;
    private Bitmap image;
    /**
     * Value of the "code" field from the last 10126 reply; "201" is handled as "no licence record"
     * and skips parsing of "data".
     */
    private String mCodee;
    @ViewInject(R.id.udi_car_number_name_tv)
    private TextView udi_car_number_name_tv;
    @ViewInject(R.id.udi_lookstate_tv_ly)
    private LinearLayout udi_lookstate_tv_ly;
    @ViewInject(R.id.udi_lookstate_tv)
    private TextView udi_lookstate_tv;
    private int index = 0;
    /**
     * Taken from the "type" intent extra (default 0) and forwarded unchanged to
     * UploadDriverImgBaseActivity.
     */
    private int type = 0;
    @ViewInject(R.id.car_xianshi)
    private LinearLayout car_xianshi;
    @ViewInject(R.id.shenhetongguo)
    private LinearLayout shenhetongguo;
    @ViewInject(R.id.xianshi_cemcer)
    private ImageView xianshi_cemcer;
    @ViewInject(R.id.tv_stauts_shenhe)
    private TextView tv_stauts_shenhe;
    @ViewInject(R.id.tv_pinpai_car)
    private TextView tv_pinpai_car;
    @ViewInject(R.id.tv_car_number)
    private TextView tv_car_number;
    @ViewInject(R.id.tv_car_chexing)
    private TextView tv_car_chexing;
    @ViewInject(R.id.tv_stautas)
    private TextView tv_stautas;
    /**
     * inintdata shows the loading indicator only while this is 1; in this class it is set only at
     * its declaration.
     */
    private int code = 1;
    private String carno;
    private String postion;
    /**
     * "status_audit" value returned under request code 3. inintLogon reads it in the audit "2"
     * case, where null means no vehicle has come back yet.
     */
    private String status;
    private String car_type;
    private String car_name;
    @ViewInject(R.id.xuanzhecheliang)
    private LinearLayout xuanzhecheliang;
    private UserCarInfo mInfo = new UserCarInfo();
    private String carnosFrame;
    private String car_order_id;
    private String frameNo;
    private String bankcode;

    /**
     * Latest audit record parsed from a 10126 reply. inintLogon renders it, and the vehicle
     * selector uses its car_card_no when carno is empty.
     */
    private UploadImgEntity gridTagsl = new UploadImgEntity();
    /**
     * Request codes 1 and 2 are kept apart from 3 (vehicle chooser or licence view) and 10
     * (login), which onActivityResult also switches on.
     */
    public final int PICK_PHOTO = 1;
    public final int TAKE_PHOTO = 2;
    /**
     * Becomes true once a photo is picked or captured. It is reset to false when a vehicle result
     * comes back, so a new vehicle needs a new photo before submit.
     */
    private Boolean isSelectedPic = false;
    /**
     * PATH and fileUri name the same file: the camera writes to it through EXTRA_OUTPUT and
     * getBitmapFromUrl reads it back from PATH.
     */
    private String PATH = Environment.getExternalStorageDirectory().getPath() + "/photo.jpg";
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    /**
     * Weak-reference handler given to the upload thread, so replies queued after the activity is
     * gone do not keep it alive.
     */
    private UploadDriverHandler handles = new UploadDriverHandler(this);

    // Loads the image at path and hands it to handler
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // An IOException only prints its stack trace, so no message is sent and the image
                // view keeps its current background.
                Bitmap bitmap = getImageBitmap();
                Message msg = new Message();
                msg.obj = bitmap;
                msg.what = 1;
                handler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Opens the URL with a 4-second connect timeout. It decodes the body only when the HTTP
        // status is 200 and returns null for any other status.
        public Bitmap getImageBitmap() throws IOException {
            URL url = new URL(path);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(4000);
            con.setRequestMethod("GET");
            Bitmap bitmap;
            if (con.getResponseCode() == 200) {
                InputStream stream = con.getInputStream();
                bitmap = BitmapFactory.decodeStream(stream);
            } else {
                bitmap = null;
            }
            return bitmap;
        }
    };

    /**
     * Created as a field initialiser with no Looper argument, so it binds to the looper of the
     * thread that builds the activity. Only what 1 has an effect: its Bitmap becomes the image
     * view's background.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 1:
                        Bitmap bitmap = (Bitmap) msg.obj;
                        Drawable drawable = new BitmapDrawable(bitmap);
                        udi_upload_img.setBackgroundDrawable(drawable);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Forwards each message to uploadDriverMessageDispose only while the activity is still
     * reachable; once it has been collected, messages are dropped.
     */
    private static class UploadDriverHandler extends Handler {

        WeakReference<UploadDriverImgActivity> uploadDriverImgActivityWeakReference;

        public UploadDriverHandler(UploadDriverImgActivity uploadDriverImgActivity) {
            this.uploadDriverImgActivityWeakReference = new WeakReference<>(uploadDriverImgActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UploadDriverImgActivity uploadDriverImgActivity = uploadDriverImgActivityWeakReference.get();
            if (uploadDriverImgActivity != null) {
                uploadDriverImgActivity.uploadDriverMessageDispose(msg);
            }
        }
    }

    /**
     * Handles only what 10126, whose obj is read as JSON text, and hides the loading indicator
     * first in every case. Code "201" resets the screen to the upload panel with a "no vehicle"
     * label and enables the vehicle picker. Any other code reads the "data" field as an object,
     * maps it with Gson into gridTagsl and redraws via inintLogon. A JSONException leaves the
     * screen unchanged apart from the dismissed indicator.
     */
    private void uploadDriverMessageDispose(Message msg) {
        switch (msg.what) {
            case 10126:
                CommonUtil.dismissLoadding();
                JSONObject data;
                try {
                    data = new JSONObject(msg.obj.toString());

                    // msg.obj is parsed a second time here; both parses read the same text.
                    mCodee = Common.getJsonValue(new JSONObject(msg.obj.toString()), "code");
                    if ("201".equals(mCodee)) {

                        tv_stauts_shenhe.setText("未上传");
                        car_xianshi.setVisibility(View.VISIBLE);
                        shenhetongguo.setVisibility(View.GONE);
                        udi_car_number_name_tv.setText("无车辆信息");
                        xuanzhecheliang.setEnabled(true);
                    } else {

                        JSONObject resultData = new JSONObject(Common.getJsonValue(data, "data"));

                        Gson gosn = new Gson();
                        gridTagsl = gosn.fromJson(resultData.toString(), UploadImgEntity.class);


                        inintLogon();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Switches on drive_licence_audit. The texts it sets show "0" as not uploaded, "1" as under
     * review, "2" as failed and "3" as approved. Any other value, including null, only updates
     * car_order_id and frameNo.
     */
    private void inintLogon() {


        // The server's order id and frame number replace the intent values, so a later inintdata
        // or upload uses the record's frame number.
        car_order_id = (gridTagsl.getOrder_id());
        frameNo = (gridTagsl.getFrame_no());
        if ("0".equals(gridTagsl.getDrive_licence_audit())) {
            tv_stauts_shenhe.setText("未上传");
            car_xianshi.setVisibility(View.VISIBLE);
            shenhetongguo.setVisibility(View.GONE);
            udi_upload_img.setImageResource(R.mipmap.xuxiankuang);
            xianshi_cemcer.setImageResource(R.mipmap.xiangjia);
            tv_stautas.setText("点击上传行驶证主页保证图片清晰、完整");
            // Label fallback order: chooser plate, else carnosFrame; a record without a plate then
            // overrides both with its own frame number. Example: carno "", carnosFrame "F1" and an
            // empty record plate with frame "F2" show "F2".
            if (TextUtils.isEmpty(carno)) {
                udi_car_number_name_tv.setText("" + carnosFrame);
            } else {
                udi_car_number_name_tv.setText("" + carno);
            }
            if (TextUtils.isEmpty(gridTagsl.getCar_card_no())) {
                udi_car_number_name_tv.setText("" + gridTagsl.getFrame_no());

            }
            xuanzhecheliang.setEnabled(true);

        } else if ("1".equals(gridTagsl.getDrive_licence_audit())) {
            car_xianshi.setVisibility(View.GONE);
            tv_stauts_shenhe.setText("审核中");
            shenhetongguo.setVisibility(View.VISIBLE);
            udi_car_number_name_tv.setText("" + gridTagsl.getCar_card_no());
            if (TextUtils.isEmpty(gridTagsl.getCar_card_no())) {
                udi_car_number_name_tv.setText("" + gridTagsl.getFrame_no());
            }
            tv_car_number.setText("车牌号：" + gridTagsl.getCar_card_no());
            tv_pinpai_car.setText("品牌：" + gridTagsl.getCar_name());
            tv_car_chexing.setText("车型：" + gridTagsl.getCar_type());

        } else if ("2".equals(gridTagsl.getDrive_licence_audit())) {
            // Case "2": with status null the label shows the record's plate. A chooser status of
            // "1" reopens the upload panel; any other status shows the failed panel with the
            // record's details. A non-null status also relabels with the same fallback as case
            // "0".
            if(status == null){
                udi_car_number_name_tv.setText("" + gridTagsl.getCar_card_no());
            }
            if ("1".equals(status)) {
                car_xianshi.setVisibility(View.VISIBLE);
                shenhetongguo.setVisibility(View.GONE);
                xuanzhecheliang.setEnabled(true);

            } else {
                tv_stauts_shenhe.setText("审核失败");
                car_xianshi.setVisibility(View.GONE);
                shenhetongguo.setVisibility(View.VISIBLE);


                tv_car_number.setText("车牌号：" + gridTagsl.getCar_card_no());
                tv_pinpai_car.setText("品牌：" + gridTagsl.getCar_name());
                tv_car_chexing.setText("车型：" + gridTagsl.getCar_type());
                if (status != null) {
                    if (TextUtils.isEmpty(carno)) {
                        udi_car_number_name_tv.setText("" + carnosFrame);
                    } else {
                        udi_car_number_name_tv.setText("" + carno);
                    }
                    if (TextUtils.isEmpty(gridTagsl.getCar_card_no())) {
                        udi_car_number_name_tv.setText("" + gridTagsl.getFrame_no());

                    }
                }

            }
        } else if ("3".equals(gridTagsl.getDrive_licence_audit())) {
            tv_stauts_shenhe.setText("审核成功");
            car_xianshi.setVisibility(View.GONE);
            shenhetongguo.setVisibility(View.VISIBLE);
            tv_car_number.setText("车牌号：" + gridTagsl.getCar_card_no());
            udi_car_number_name_tv.setText("" + gridTagsl.getCar_card_no());
            tv_pinpai_car.setText("品牌：" + gridTagsl.getCar_name());
            tv_car_chexing.setText("车型：" + gridTagsl.getCar_type());

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_driverimg);
        x.view().inject(this);
        if (getIntent() != null) {
            try {
                type = getIntent().getIntExtra("type", 0);
                id = getIntent().getStringExtra("id");
                carno = getIntent().getStringExtra("carno");
                car_order_id = getIntent().getStringExtra("car_order_id");
                // frameNo and carnosFrame both start from the same "carnosFrame" extra; later
                // steps may change either one independently.
                frameNo = getIntent().getStringExtra("carnosFrame");
                carnosFrame = getIntent().getStringExtra("carnosFrame");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        init();
        // Without a logged-in user, no request is made and the upload panel shows a "no vehicle
        // information" label.
        if (Common.user == null) {
            shenhetongguo.setVisibility(View.GONE);
            car_xianshi.setVisibility(View.VISIBLE);
            udi_car_number_name_tv.setVisibility(View.VISIBLE);
            udi_car_number_name_tv.setText("无车辆信息");


        } else {
            getUserCarInfo1(1);
        }


    }

    /**
     * Does nothing but show a toast when offline. An empty frameNo falls back to carnosFrame
     * before the thread is built, and each call starts a separate thread that reports back through
     * handles.
     */
    private void inintdata(String id) {
        if (NetWorkUtils.isNetworkConnected(this)) {
            if (TextUtils.isEmpty(frameNo)) {
                frameNo = carnosFrame;
            }
            uploadimg = new UploacrImgThead1(handles, id, frameNo);
            if (code == 1) {
                CommonUtil.showLoadding(this, uploadimg);
            }
            uploadimg.start();
        } else {
            CommonUtil.toast(this, "未检测到可用网络");
        }


    }

    /**
     * Sets the title, shows the back control and registers this activity as click listener.
     * bindUIdata calls it again, which re-registers the same listeners. The udi_choose_car_tv
     * control is disabled here.
     */
    public void init() {
        title_text.setText("上传行驶证");
        back_lin.setVisibility(View.VISIBLE);

        back_lin.setOnClickListener(this);
        udi_choose_car_tv.setOnClickListener(this);
        udi_choose_car_tv.setEnabled(false);
        udi_upload_card_tv.setOnClickListener(this);
        udi_upload_img.setOnClickListener(this);
        udi_upload_img.setEnabled(true);
        udi_submit_drivelicence_bt.setOnClickListener(this);
        xuanzhecheliang.setOnClickListener(this);

        udi_submit_drivelicence_bt.setEnabled(true);
        shenhetongguo.setOnClickListener(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requires the whole string to be one character in U+4E00–U+9FA5, then one uppercase A–Z, then
     * 5 or 6 characters from A–Z, 0–9 or underscore. Example: a CJK character followed by "A12345"
     * has 7 characters and passes; with a lowercase "a" it fails; an empty or null input returns
     * false without matching.
     */
    public boolean isCarNumber(String cardNumber) {
        String carnumRegex = "[\u4E00-\u9FA5]{1}[A-Z]{1}[A-Z_0-9]{5,6}";
        if (TextUtils.isEmpty(cardNumber)) {
            return false;
        } else {
            return cardNumber.matches(carnumRegex);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin:

                // The on-screen back control returns RESULT_OK, whereas the hardware back key in
                // onKeyDown returns 22.
                setResult(RESULT_OK);
                finish();
                break;


            // Opens the vehicle chooser under request code 3 only when logged in and an id is
            // known; otherwise it disables itself. The plate passed along is carno if non-empty,
            // else the server record's plate.
            case R.id.xuanzhecheliang:
                if (Common.user == null) {
                    xuanzhecheliang.setEnabled(false);
                } else {
                    if (id == null) {
                        xuanzhecheliang.setEnabled(false);
                    } else {
                        Intent intent = new Intent(this, UploadDriverImgBaseActivity.class);
                        String carno_f = gridTagsl.getCar_card_no();
                        intent.putExtra("type", type);
                        intent.putExtra("id", id);
                        intent.putExtra("postion", postion);
                        if (!"".equals(carno) && carno != null) {
                            intent.putExtra("carno", carno);
                        } else {
                            intent.putExtra("carno", carno_f);
                        }

                        intent.putExtra("carnosFrame", carnosFrame);
                        startActivityForResult(intent, 3);
                    }

                }
                break;

            // Both upload controls send a logged-out user to login under request code 10, whose
            // result triggers a fresh car-info fetch; a logged-in user gets the photo source
            // dialog.
            case R.id.udi_upload_card_tv:
                if (Common.user == null) {
                    Intent intent = new Intent(UploadDriverImgActivity.this, LoginActivity.class);
                    intent.putExtra("carid", "10");
                    startActivityForResult(intent, 10);
                } else {
                    dialogChoocePhoto();
                }
                break;
            case R.id.udi_upload_img:
                if (Common.user == null) {
                    Intent intent = new Intent(UploadDriverImgActivity.this, LoginActivity.class);
                    intent.putExtra("carid", "10");
                    startActivityForResult(intent, 10);
                } else {
                    dialogChoocePhoto();
                }
                break;
            // Checks run in a fixed order and the first failure shows its toast and stops: login,
            // then the main order's from4s, then a selected photo, a vehicle id, the plate format
            // and finally a non-null file. When offline, nothing happens.
            case R.id.udi_submit_drivelicence_bt:
                if (NetWorkUtils.isNetworkConnected(this)) {
                    if (Common.user == null) {
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("carid", "10");
                        startActivityForResult(intent, 10);
                    } else {
                        // isMainOrder reads the data field, the first vehicle bound from page 1,
                        // not the intent; with no main-device order it inspects a freshly built
                        // OrdersBean.
                        if("0".equals(isMainOrder(data).getFrom4s())){
                            CommonUtil.toast(this,"服务套餐设备不支持上传行驶证");
                        }else{
                            if (isSelectedPic) {
                                if (id == null) {
                                    CommonUtil.toast(this, "未检测到您的车辆信息");
                                } else {
                                    if (!isCarNumber(udi_car_number_et.getText().toString())) {
                                        CommonUtil.toast(this, "请输入正确车牌号");
                                    } else {
                                        if (file == null) {
                                            CommonUtil.toast(this, "请先上传行驶证照片");
                                        } else
                                            postUserDriveLicence();
                                    }

                                }

                            } else {
                                CommonUtil.toast(this, "请先上传行驶证照片");
                            }
                        }

                    }
                }

                break;
            // The licence detail screen also uses request code 3, so its result goes through the
            // same vehicle-result branch.
            case R.id.shenhetongguo:
                if (Common.user == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, XingShiZhengActivity.class);
                    intent.putExtra("id", id);
                    startActivityForResult(intent, 3);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PICK_PHOTO:
                if (data != null) {

                    try {

                        Uri uri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // The gallery Uri is resolved to a filesystem path through the MediaStore
                        // DATA column; only the first row is read.
                        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
                        if (actualimagecursor != null) {
                            actualimagecursor.moveToFirst();
                            int columnIndex = actualimagecursor.getColumnIndex(proj[0]);
                            String picturePath = actualimagecursor.getString(columnIndex);
                            if (picturePath != null) {
                                xianshi_cemcer.setVisibility(View.GONE);
                                tv_stautas.setVisibility(View.GONE);
                            }
                            // A cursor from managedQuery is managed by the activity, so it is
                            // closed by hand only below SDK 14.
                            if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                                actualimagecursor.close();
                            }
                            if (file != null)
                                file = null;

                            isSelectedPic = true;
                            file = new File(picturePath);
                            Bitmap bitmapWithGallery = BitmapUtils.getScaleBitmap(this, picturePath);
                            udi_upload_img.setImageBitmap(bitmapWithGallery);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                break;
            case TAKE_PHOTO:
                // A cancelled capture leaves file and isSelectedPic untouched. On success the
                // preview is decoded at reduced size from PATH, and file points at the same file.
                if (resultCode == RESULT_OK) {
                    isSelectedPic = true;
                    image = getBitmapFromUrl(PATH, udi_upload_img);  //PATH  保存照片的路径
                    if (image != null) {
                        Log.d("--image-", image.getByteCount() + "");
                    }
                    udi_upload_img.setImageBitmap(image);
                    file = fileUri;
                    xianshi_cemcer.setVisibility(View.GONE);
                    tv_stautas.setVisibility(View.GONE);
                }
                break;
            // Result from the vehicle chooser or the licence screen. A null data throws inside the
            // try and is only printed, so nothing changes. Otherwise the vehicle fields are
            // copied, the plate field is cleared, the photo selection is dropped and inintdata(id)
            // re-queries the audit state.
            case 3:

                try {
                    id = data.getStringExtra("id");
                    String audit = data.getStringExtra("audit");
                    carnosFrame = data.getStringExtra("framee");
                    carno = data.getStringExtra("car_no");
                    car_type = data.getStringExtra("car_type");
                    car_name = data.getStringExtra("pinpa_name");
                    status = data.getStringExtra("status_audit");
                    postion = data.getStringExtra("postion");
                    car_order_id = data.getStringExtra("order_id");
                    frameNo = data.getStringExtra("frameNo");
                    if (TextUtils.isEmpty(carno)) {
                        udi_car_number_et.setText("");
                        // With no plate returned, Glide reloads the previously selected file into
                        // the preview.
                        Glide.with(getApplicationContext()).load(file).into(udi_upload_img);
                    }
                    udi_car_number_et.getText().clear();
                    isSelectedPic = false;
                    if (file != null) {
                        xianshi_cemcer.setVisibility(View.VISIBLE);
                        tv_stautas.setVisibility(View.VISIBLE);
                    }
                    // Audit "2" from the result shows the upload panel right away, before the
                    // re-query answers.
                    if ("2".equals(audit)) {
                        car_xianshi.setVisibility(View.VISIBLE);
                        shenhetongguo.setVisibility(View.GONE);
                    }
                    inintdata(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // After login returns, page 1 of the car info is fetched only if a user is now set.
            case 10:
                if (Common.user != null) {
                    getUserCarInfo1(1);
                }
                break;

        }

    }

    @Override
    public boolean deleteFile(String file) {

        File fl = new File(file);
        /* 存在，并且是文件，才删除 */
        if (fl.isFile() && fl.exists()) {
            return fl.delete();
        } else
            return false;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent mIntent = new Intent();
            setResult(22, mIntent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private String fileName = "";

    /**
     * Inserts file into the MediaStore with fileName as title and broadcasts a media scan for its
     * Uri. file must be set beforehand, since getAbsolutePath is called on it.
     */
    private void scanPhotos() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = null;
        try {
            uri = Uri.fromFile(new File(file.getAbsolutePath()));
            MediaStore.Images.Media.insertImage(getContentResolver(), file
                    .getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        intent.setData(uri);
        sendBroadcast(intent);
    }

    private Uri imageUriNew;

    /**
     * The dialog is built once and reused on later calls. setContentView runs after show so the
     * custom view replaces the content the alert dialog installs when first shown; it is then
     * pinned to the bottom of the window.
     */
    private void dialogChoocePhoto() {

        if (dlog_choosephoto == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.view_chooce_photo_dialog, null);

            Button take_bt = (Button) v.findViewById(R.id.chooce_photo_take);
            Button pick_bt = (Button) v.findViewById(R.id.chooce_photo_pick);
            Button cancel = (Button) v.findViewById(R.id.chooce_photo_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlog_choosephoto.cancel();
                }
            });
            // "Take photo" goes through the permission check before the camera starts; "pick"
            // opens the gallery under PICK_PHOTO.
            take_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlog_choosephoto.dismiss();
                    initPermissionForCamera();
                }
            });
            pick_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlog_choosephoto.dismiss();
                    Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PICK_PHOTO);
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            dlog_choosephoto = builder.create();
            Window window = dlog_choosephoto.getWindow();
            dlog_choosephoto.show();
            window.setContentView(v);
            dlog_choosephoto.setCanceledOnTouchOutside(false);//点击Dialog外部区域不关闭Dialog
            window.setGravity(Gravity.BOTTOM);

        } else {

            dlog_choosephoto.show();
        }

    }

    /**
     * If either CAMERA or READ_EXTERNAL_STORAGE is missing, permissions are requested under two
     * request codes. Only the result for CAMEAR_REQUEST_CODE_PERMISSION is acted on; the camera
     * starts directly when both are granted.
     */
    private void initPermissionForCamera() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //权限还没有授予，需要在这里写申请权限的代码
            //之后会调用OnRequestPermissionsResultCallBack 的方法，
            //再方法里面进行在防止申请授权一次不给，后不再提醒，无法打开的问题
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    CAMEAR_REQUEST_CODE_PERMISSION);
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    },
                    1);
        } else {
            go2takePhoto();
        }
    }

    private void go2takePhoto() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imageUriNew = Uri.fromFile(fileUri);
            if (Build.VERSION.SDK_INT >= 24) {
                imageUriNew = FileProvider.getUriForFile(this, "com.eltara.fileprovider", fileUri);
            }

            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("camerasensortype", 2);
            intent.putExtra("autofocus", true); // 自动对焦
            intent.putExtra("orientation", 0);
            intent.putExtra("fullScreen", false);
            intent.putExtra("showActionIcons", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriNew);
            startActivityForResult(intent, TAKE_PHOTO);

        } else {
            if (this != null)
                CommonUtil.toast(this, "没有SD卡");
        }
    }

    /**
     * An empty result array, as on a cancelled request, is ignored, and only the first entry
     * (CAMERA) decides the outcome. On denial, camera alone is requested again while the system
     * still allows a rationale; otherwise a toast asks the user to change the setting.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            return;
        }

        if (CAMEAR_REQUEST_CODE_PERMISSION == requestCode) {
            switch (grantResults[0]) {
                case PackageManager.PERMISSION_GRANTED:
                    go2takePhoto();
                    break;
                case PackageManager.PERMISSION_DENIED:
                    boolean isSecondRequest = ActivityCompat.
                            shouldShowRequestPermissionRationale(
                                    this,
                                    Manifest.permission.CAMERA);
                    if (isSecondRequest) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA},
                                CAMEAR_REQUEST_CODE_PERMISSION);
                    } else {
                        Toast.makeText(this, "拍照权限被禁用，请在权限管理修改", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Latest car-info response; listData keeps the vehicles received so far and data holds the
     * first vehicle of page 1.
     */
    private NewUserCarInfo User = new NewUserCarInfo();
    private List<NewUserCarInfo.DataBean.FrameNosBean> listData = new ArrayList<>();
    private NewUserCarInfo.DataBean.FrameNosBean data = new NewUserCarInfo.DataBean.FrameNosBean();
    private HomepageChooseCarAdapter adapter;
    private LoadMoreListView lv;

    /**
     * The button stays disabled with an "uploading" label until onSuccess or onError restores it.
     * Common.user must be set because its uuid is read here. frameNo, the trimmed plate and file
     * go as body parameters.
     */
    private void postUserDriveLicence() {
        udi_submit_drivelicence_bt.setEnabled(false);
        udi_submit_drivelicence_bt.setText("上传中");

        ocarCarNo = udi_car_number_et.getText().toString().trim();

        String uuid = Common.user.getUuid();

        RequestParams params = new RequestParams(
                Url2);
        params.addBodyParameter("uuid", uuid);
        params.addBodyParameter("frameNo", frameNo);    //车架号
        params.addBodyParameter("carCardNo", ocarCarNo);//车牌号
        params.addBodyParameter("file", file);

        if (file != null) {
            HttpUtil.send(this, params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    udi_submit_drivelicence_bt.setEnabled(true);
                    udi_submit_drivelicence_bt.setText("上传行驶证");
                    JSONObject json;
                    try {
                        json = new JSONObject(s);

                        final String success = Common.getJsonValue(json, "success");
                        String message = Common.getJsonValue(json, "message");
                        String code = Common.getJsonValue(json, "code");
                        // Only code "200" together with success "true" counts as accepted. The
                        // dialog's button then reruns inintdata(id) to fetch the new audit state;
                        // every other reply shows the server's message.
                        if ("200".equals(code)) {

                            if ("true".equals(success)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(UploadDriverImgActivity.this);
                                builder.setMessage(message);
                                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        inintdata(id);
                                    }
                                });
                                Dialog dialog = builder.create();
                                dialog.show();
                            } else {
                                CommonUtil.toast(UploadDriverImgActivity.this, message);
                            }
                        } else {
                            CommonUtil.toast(UploadDriverImgActivity.this, message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    CommonUtil.toast(UploadDriverImgActivity.this, "连接超时");
                    udi_submit_drivelicence_bt.setEnabled(true);
                    udi_submit_drivelicence_bt.setText("上传行驶证");
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Requests one page of 10 orders for the user's uuid. Code "200" with an empty vehicle list
     * falls back to inintdata with the intent id. On page 1 the list is reset and the first
     * vehicle is bound; later pages are appended and the adapter is refreshed. Any exception while
     * parsing or binding is swallowed, leaving the indicator already dismissed.
     */
    private void getUserCarInfo1(int pageNo) {
        CommonUtil.showLoaddingWithoutThread(this);
        String Url1 = new String(Common.carUrl5 + "/app/getCarOrderInfoByUuid.html?uuid=" + Common.user.getUuid());
        Url1 += "&pageNo=" + pageNo + "&pageSize=" + 10;

        RequestParams mRequestParams = new RequestParams(Url1);
        HttpUtil.sendGet(this, mRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                CommonUtil.dismissLoadding();
                Gson gson = new Gson();
                User = new NewUserCarInfo();
                try {
                    User = gson.fromJson(s.toString(), NewUserCarInfo.class);
                    if ("200".equals(User.getCode())) {
                        if (User.getData().getFrame_nos().size() == 0) {

                            inintdata(id);
                        } else {
                            if (User.isSuccess()) {

                                if (User.getData().getFrame_nos().size() > 0) {
                                    if (pageNo == 1) {
                                        UploadDriverImgActivity.this.listData.clear();
                                        UploadDriverImgActivity.this.data = User.getData().getFrame_nos().get(0);
                                        bindUIdata(data);
                                        listData.addAll(User.getData().getFrame_nos());
                                    } else {
                                        listData.addAll(User.getData().getFrame_nos());

                                        adapter.notifyDataSetChanged();
                                        lv.onLoadMoreComplete();
                                    }
                                } else {
                                    if (listData.size() > 0) {
                                        lv.onLoadMoreComplete();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (CommonUtil.isShow())
                    CommonUtil.dismissLoadding();
                if (lv != null)
                    lv.onLoadMoreComplete();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * An id from the intent or a chooser result wins; otherwise the main-device order's id is
     * taken from data, the field just set to this same vehicle on page 1. frameNo comes from the
     * vehicle only when both frameNo and carnosFrame are empty.
     */
    private void bindUIdata(NewUserCarInfo.DataBean.FrameNosBean date) {

        if (date != null) {
            init();
            if (TextUtils.isEmpty(id)) {
                id = isMainOrder(data).getId();
            }
            if (TextUtils.isEmpty(frameNo) && TextUtils.isEmpty(carnosFrame)) {
                frameNo = date.getFrame_no();
            }

            inintdata(id);
        }

    }

    /**
     * Target size is the view's size divided by 1.5, or 300 by 100 when no view is given. A
     * bounds-only pass feeds PictureUtil.calculateInSampleSize with a square of the larger side,
     * and the real decode uses that sample size.
     */
    private Bitmap getBitmapFromUrl(String pathi, ImageView imageView) {
        Bitmap mbitmap = null;
        double width = 300;
        double heigth = 100;
        if (imageView != null) {
            width = imageView.getWidth() / 1.5;
            heigth = imageView.getHeight() / 1.5;
            Log.d("--width--", width + "");
            Log.d("--height--", heigth + "");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(pathi, options);
        int target = (int) Math.ceil(Math.max(width, heigth));
        // A target of 0 or less skips the calculation and decodes at full size.
        options.inSampleSize = target > 0 ? PictureUtil.calculateInSampleSize(options, target, target) : 1;
        options.inJustDecodeBounds = false;
        mbitmap = BitmapFactory.decodeFile(pathi, options);
        if (mbitmap == null) {
            return null;
        }

        int mWidth = mbitmap.getWidth();

        int mHeight = mbitmap.getHeight();

        Matrix matrix = new Matrix();

        float scaleWidth = 1;
        float scaleHeight = 1;
        // Portrait or square bitmaps map width to the target width and height to the target
        // height; landscape ones swap the targets. Example: targets 300 by 100 and a 600 by 400
        // bitmap give scales 100/600 and 300/400, so the result is 100 by 300.
        if (mWidth <= mHeight) {

            scaleWidth = (float) (width / mWidth);    //按照固定宽度显示

            scaleHeight = (float) (heigth / mHeight);//按照固定高度显示

        } else {
            scaleWidth = (float) (heigth / mWidth);//按照固定宽度显示

            scaleHeight = (float) (width / mHeight);//按照固定高度显示
        }

        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newmbitmap = Bitmap.createBitmap(mbitmap, 0, 0, mWidth, mHeight, matrix, true);
        // The sampled bitmap is recycled after copying, so only the scaled copy is returned.
        mbitmap.recycle();

        return newmbitmap;
    }

    /**
     * Returns the last order whose is_main_device is "1", since later matches overwrite earlier
     * ones; for orders marked "1", "0", "1" the third is chosen. When none match it returns a new
     * empty OrdersBean, so the result is never null.
     */
    public NewUserCarInfo.DataBean.FrameNosBean.OrdersBean isMainOrder(NewUserCarInfo.DataBean.FrameNosBean data) {
        NewUserCarInfo.DataBean.FrameNosBean.OrdersBean it = null;
        for (NewUserCarInfo.DataBean.FrameNosBean.OrdersBean orderBean : data.getOrders()) {
            if ("1".equals(orderBean.getIs_main_device())) {
                it = orderBean;
            }
        }
        if (it == null) {
            it = new NewUserCarInfo.DataBean.FrameNosBean.OrdersBean();
        }
        return it;
    }

}
