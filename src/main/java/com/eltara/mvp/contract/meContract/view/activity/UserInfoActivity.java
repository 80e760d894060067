/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, email, phone,
 * group QR entry and WeChat binding state. Network work runs on worker threads that are given
 * UserInfoHandler, and their messages are dispatched by code in userinfoMessageDispose on the main
 * thread. The profile lives in the shared Common.user, which this screen both reads and replaces.
 * onResume reloads the profile and starts the presenter's binding query, and drawchange, the View
 * callback that receives a QueryIsBindingDto, stores that result for the WeChat row. Changing the
 * avatar runs a chain of permission request, camera or gallery, crop and upload, tracked by
 * request codes in onRequestPermissionsResult and onActivityResult.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.MyZxingActivity;
import com.eltara.mvp.contract.meContract.iContract.IQueryIsBindingContract;
import com.eltara.mvp.contract.meContract.model.QueryIsBindingDto;
import com.eltara.mvp.contract.meContract.presenter.QueryIsBindingPresenterImpl;
import com.eltara.mvp.muhedakit.util.AnimateFirstDisplayListener;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.DateUtils;
import com.eltara.mvp.muhedakit.util.FileUtils;
import com.eltara.mvp.muhedakit.util.IntentToActivity;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.PhotoUtils;
import com.eltara.mvp.muhedakit.util.PrefsConfig;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.thread.GetUserInfoThread;
import com.eltara.thread.LogoutThread;
import com.eltara.thread.UpdateUserInfoThread;
import com.eltara.view.ProcessImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 个人信息
 */
public class UserInfoActivity extends FragmentActivity implements IQueryIsBindingContract.View {

    /**
     * Avatar view that also shows upload progress: message 1114 sets its progress and message
     * 10095 marks it finished.
     */
    @ViewInject(R.id.head_portrait)
    private ProcessImageView head_portrait;// 头像
    /**
     * Endpoint passed with the user's uuid to the presenter's binding query in onResume.
     */
    private static final String RELATION_SHIP = Common.url + "/user/binding/relationship.html";

    @ViewInject(R.id.nick_name)
    private TextView nick_name;// 昵称

    @ViewInject(R.id.user_name)
    private TextView user_name;// 用户名

    @ViewInject(R.id.sex)
    private TextView sex;// 性别

    @ViewInject(R.id.email_no)
    private TextView email_no;// 邮箱

    @ViewInject(R.id.sex_rel)
    private RelativeLayout sex_rel;

    @ViewInject(R.id.title_text)
    private TextView title_text;

    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;

    private SharedPreferences shared;

    @ViewInject(R.id.nickname_rel)
    private RelativeLayout nickname_rel;

    @ViewInject(R.id.birthday)
    private TextView birthday;// 生日

    @ViewInject(R.id.loginout_rel)
    private Button loginout_rel;

    @ViewInject(R.id.setting_rel)
    private RelativeLayout setting_rel;

    @ViewInject(R.id.birthday_rel)
    private RelativeLayout birthday_rel;

    @ViewInject(R.id.tel_no)
    private TextView tel_no;// 手机号

    @ViewInject(R.id.binding_email_rel)
    private RelativeLayout binding_email_rel;

    @ViewInject(R.id.update_tel)
    private RelativeLayout update_tel;
    /**
     * Shown only when the loaded profile marks the user as a group manager; tapping it opens
     * MyZxingActivity with the extras built by setPutExtraValue.
     */
    @ViewInject(R.id.rl_zxing_image)
    private RelativeLayout zXing;//二维码

    @ViewInject(R.id.login_rt)
    private RelativeLayout login_rt;

    /**
     * Icon switched by drawchange to reflect whether WeChat is bound.
     */
    @ViewInject(R.id.login_wex)
    private ImageView login_wex;// 微信

    /**
     * Filled with the user name only when a 10069 message reports a group manager.
     */
    private String captionName;

    /**
     * Upload endpoint for the cropped avatar; uploadMethod posts the file here.
     */
    private String url = Common.url + "/userAccount/upLoadHeadPic.html";

    /**
     * dialog holds the logout confirmation so its own listener can dismiss it; dialogs holds the
     * sex picker so the 10051 case can close it.
     */
    private Dialog dialog;
    private Dialog dialogs;
    private Bitmap mBmpUpload;

    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * Codes that route results: permission results arrive in onRequestPermissionsResult under 55
     * or 4, and activity results arrive in onActivityResult under 0 for the gallery, 56 for the
     * camera and 2 for the crop.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int CAMEAR_REQUEST_CODE_PERMISSION = 55;
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int RESULT_REQUEST_CODE = 2;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;
    /**
     * Window attributes of the sex picker, edited in allocationDialog before it is shown.
     */
    private WindowManager.LayoutParams wl;

    private ImageView nan_img;
    private ImageView nv_img;

    /**
     * File URI of fileCropUri, handed to the crop step as its output target.
     */
    private Uri cropImageUri;
    /**
     * Starts as a fresh DTO and is replaced in drawchange; the login_rt click passes its WeChat
     * flag to AccountAssociationActivity.
     */
    QueryIsBindingDto queryIsBindingDto = new QueryIsBindingDto();

    //照相获取图片

    public final int TAKE_PHOTO = 56;

    public static final int PICK_PHOTO = 1;

    /**
     * Name that saveBitmapToFile passes to FileUtils.getPicPath to find a file to delete.
     */
    private String tempName = null;


    /**
     * Picture URL taken from the data field of a successful upload reply.
     */
    private String picUrl;

    /**
     * True for the male choice, sent as "0", and false for female, sent as "1". submitData sends
     * it and the 10051 case reads it again to update Common.user, so it must not change between
     * the request and the reply.
     */
    boolean isNan = true;

    private Dialog dlog_choosephoto;
    /**
     * Camera output URI built in go2takePhoto and read again when the TAKE_PHOTO result arrives,
     * because that result's intent is not consulted.
     */
    private Uri imageUriNew;
    /**
     * Fixed paths at the external storage root, so each capture and each crop overwrite the
     * previous file; the crop file is the one uploadMethod sends.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/userphoto.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    private File file;

    private RelativeLayout tv_sex_max;
    private RelativeLayout tv_sex_nan;

 /**
  * Created during construction on the main thread, so messages posted from the worker threads are
  * handled on the UI thread.
  */
 private UserInfoHandler handler = new UserInfoHandler(this);
    /**
     * Holds the activity weakly so that queued messages do not keep a finished activity alive;
     * once the activity is collected, messages are dropped.
     */
    private static class UserInfoHandler extends Handler{
        WeakReference<UserInfoActivity> userInfoActivityWeakReference;

        public UserInfoHandler(UserInfoActivity userInfoActivity){
            userInfoActivityWeakReference = new WeakReference<>(userInfoActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UserInfoActivity userInfoActivity = userInfoActivityWeakReference.get();
            if(userInfoActivity == null){
                return;
            }
            userInfoActivity.userinfoMessageDispose(msg);
        }
    }
    /**
     * Dispatches worker results by msg.what; most cases first dismiss the loading indicator that
     * CommonUtil.showLoadding opened before the thread started.
     */
    private void userinfoMessageDispose(Message msg) {
        switch (msg.what) {
            case 1114:
                CommonUtil.dismissLoadding();
                // msg.obj carries the progress as text, for example "45" sets progress 45; text
                // that is not an integer throws NumberFormatException here.
                head_portrait.setProgress(Integer.parseInt(msg.obj.toString()));
                break;

            case 10095:
                CommonUtil.dismissLoadding();
                // Once the upload is finished the profile is fetched again so that a 10069 message
                // redraws the picture; with no network only the toast appears.
                head_portrait.setFinish();
                if(NetWorkUtils.isNetworkConnected(this)){
                    Thread thread = new GetUserInfoThread(handler);
                    thread.start();;
                }
                CommonUtil.toast(this, "头像上传成功");
                break;
            case 10096:
                toastStateMessage(msg);
                break;
            // 用户信息接口
            case 10067:
            // Both codes end the session: auto-login is turned off, the login screen opens with
            // action "welcome", this screen closes and the shared user is cleared.
            case 10068:
                CommonUtil.dismissLoadding();
                setSPmuhedaValue(false);
                Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                intent.setAction("welcome");
                startActivity(intent);
                finish();
                Common.user = null;
                break;
            case 10069:// 获取用户信息成功

                CommonUtil.dismissLoadding();
                // Replaces the shared user with the fetched one; every later read on this screen,
                // including onResume and the click handlers, uses this object.
                Common.user = (UserInfoEntity) msg.obj;
                // A group manager value of 1 shows both QR rows and records the group name, user
                // name and group image URL for setPutExtraValue; any other value hides both rows
                // and leaves those fields at their earlier values.
                if(Common.user.getIsGroupManager() == 1){
                    zXing.setVisibility(View.VISIBLE);
                    rl_zxing_images.setVisibility(View.VISIBLE);
                    gRoupName=  Common.user.getGroupName();
                    captionName =  Common.user.getUserName();
                    imageURL  =  Common.user.getGroupURL();
                }else {
                    zXing.setVisibility(View.GONE);
                    rl_zxing_images.setVisibility(View.GONE);
                }
                // 显示用户信息
                if (Common.isEmpty(Common.user.getNickName())) {
                    nick_name.setText("请填写昵称");
                } else {
                    nick_name.setText(Common.user.getNickName());
                }

                // The user-name row shows the mobile number, and only when the user name is
                // non-empty; otherwise the row keeps its previous text.
                if (!Common.isEmpty(Common.user.getUserName())) {
                    user_name.setText(Common.user.getMobile());
                }

                if (Common.isEmpty(Common.user.getSex())) {
                    sex.setText("请填写性别");
                } else {
                    // Sex code "1" shows female; any other non-empty code, including "0" and "2",
                    // shows male.
                    if (Common.user.getSex().equals("1")) {
                        sex.setText("女");
                    } else {
                        sex.setText("男");
                    }

                }

                if (Common.isEmpty(Common.user.getBirthday())) {
                    birthday.setText("请填写生日");
                } else {
                    // The birthday is held as epoch milliseconds in text: "86400000" formats as
                    // 1970-01-02 in a UTC-based zone, since SimpleDateFormat uses the device's
                    // default time zone. Non-numeric text throws NumberFormatException.
                    Date day = new Date(Long.parseLong(Common.user.getBirthday()));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    birthday.setText(sdf.format(day));
                }
                // An empty picture URL leaves the current image in place.
                if (!Common.isEmpty(Common.user.getUserPic())) {
                    ImageLoader.getInstance().displayImage(Common.user.getUserPic(), head_portrait, CommonUtil.options,
                            new AnimateFirstDisplayListener(head_portrait,null));
                }
                break;
            case 10070:// 获取用户信息失败
                toastStateMessage(msg);
                break;
            case 10051:// 更新用户信息成功
                CommonUtil.dismissLoadding();
                // The reply carries no sex value, so it is taken from isNan as it stood when
                // submitData ran: true stores "0" and false stores "1".
                if (isNan) {
                    Common.user.setSex("0");
                } else {
                    Common.user.setSex("1");
                }
                if (Common.isEmpty(Common.user.getSex())) {
                    sex.setText("请填写性别");
                } else {
                    if (Common.user.getSex().equals("1")) {
                        sex.setText("女");
                    } else {
                        sex.setText("男");
                    }

                }
                // msg.obj is shown as the reply text; dialogs is the sex picker opened by
                // allocationDialog and has to exist by the time this line runs.
                CommonUtil.toast(this, msg.obj.toString());
                dialogs.dismiss();
                break;
            case 10052:// 更新用户信息失败
                toastStateMessage(msg);
                break;
            case 100514:
                toastStateMessage(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Shared failure path: dismisses the loading indicator and shows msg.obj as text, so these
     * messages must carry a non-null obj.
     */
    private void toastStateMessage(Message msg) {
        CommonUtil.dismissLoadding();
        CommonUtil.toast(UserInfoActivity.this, msg.obj.toString());
    }
    /**
     * Writes isAutoLogin as false through SPUtil whatever value is passed, and points shared at
     * the "eltara" preferences in mode 0, which is MODE_PRIVATE.
     */
    private void setSPmuhedaValue(Boolean value) {
        shared = UserInfoActivity.this.getSharedPreferences("eltara", 0);
        SPUtil.setBoolean("isAutoLogin", false);
    }
    /**
     * Created in onCreate with this activity as its View and used in onResume for the binding
     * query.
     */
    IQueryIsBindingContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Fills the @ViewInject fields from the layout set just above; initView dereferences those
        // fields, so it must run after this call.
        x.view().inject(this);
        initView();
        presenter = new QueryIsBindingPresenterImpl( this);
    }

    /**
     * Sends every tappable row to the single onclick listener, which dispatches by view id.
     */
    private void initView() {
        binding_email_rel.setOnClickListener(onclick);
        setting_rel.setOnClickListener(onclick);
        birthday_rel.setOnClickListener(onclick);
        zXing.setOnClickListener(onclick);
        update_tel.setOnClickListener(onclick);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("个人信息");
        back_lin.setOnClickListener(onclick);
        nickname_rel.setOnClickListener(onclick);
        sex_rel.setOnClickListener(onclick);
        head_portrait.setOnClickListener(onclick);
        loginout_rel.setOnClickListener(onclick);
        user_name.setOnClickListener(onclick);
        login_rt.setOnClickListener(onclick);
    }
    /**
     * Second QR row, shown and hidden together with zXing in the 10069 case.
     */
    @ViewInject(R.id.rl_zxing_images)
    private View rl_zxing_images;

    /**
     * Null until a 10069 message reports a group manager; setPutExtraValue passes them on as
     * groupName and groupURL.
     */
    private String gRoupName;

    private String imageURL;
    private OnClickListener onclick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.user_name:
                    CommonUtil.toast(UserInfoActivity.this, "不可修改");
                    break;
                case R.id.back_lin:
                    finish();
                    break;
                // A non-empty email goes to BindingEmailActivity00 and an empty one to
                // BindingEmailActivity02; Common.user must be set for this check.
                case R.id.binding_email_rel:
                    if (!Common.isEmpty(Common.user.getEmail())) {
                        IntentToActivity.skipActivity(UserInfoActivity.this,
                                BindingEmailActivity00.class);
                    } else {
                        IntentToActivity.skipActivity(UserInfoActivity.this,
                                BindingEmailActivity02.class);
                    }
                    break;
                case R.id.update_tel:
                    IntentToActivity.skipActivity(UserInfoActivity.this,
                            UpdateTelActivity01.class);
                    break;
                case R.id.head_portrait:
                    dialogChoocePhoto();
                    break;
                case R.id.nickname_rel:
                    IntentToActivity.skipActivity(UserInfoActivity.this,
                            UpdateNickNameActivity.class);
                    break;
                case R.id.sex_rel:
                    showDialog();
                    break;
                case R.id.birthday_rel:
                    // The date picker writes into the birthday view and is given the handler, so
                    // any message it posts is handled in userinfoMessageDispose.
                    DateUtils.showDatePickerDialog(UserInfoActivity.this,
                            getSupportFragmentManager(), R.id.birthday, birthday,
                            handler);
                    break;
                case R.id.rl_zxing_image:
                    IntentToActivity.skipActivityAndValue(UserInfoActivity.this, MyZxingActivity.class, setPutExtraValue());
                    break;

                case R.id.login_rt:

                        // Passes the WeChat flag from the last drawchange result, or the fresh
                        // DTO's default if no result has arrived yet.
                        Intent intent_re = new Intent(UserInfoActivity.this, AccountAssociationActivity.class);
                        intent_re.putExtra("status", queryIsBindingDto.isWechatBinding());
                        Log.e("status:", ""+queryIsBindingDto.isWechatBinding());
                        startActivity(intent_re);


                    break;
                case R.id.setting_rel:
                    IntentToActivity.skipActivity(UserInfoActivity.this,
                            UpdatePwdActivity.class);
                    break;
                case R.id.loginout_rel:

                    outLoginDialog().show();

                    break;
            }
        }
    };

    /**
     * Builds a new confirmation on each call and stores it in dialog, which the listener uses to
     * dismiss it. Confirming starts LogoutThread behind a loading indicator, and whatever it posts
     * is handled through the handler.
     */
    private Dialog outLoginDialog() {
        dialog = new MyDialog(
                this,
                R.style.MyDialog,
                "退出",
                "确定退出登录吗?",
                "确定",
                "取消",
                new MyDialog.LeaveMyDialogListener() {

                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.dialog_button_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.dialog_button_ok:
                                dialog.dismiss();
                                Thread thread = new LogoutThread(handler);
                                CommonUtil.showLoadding(UserInfoActivity.this, thread);
                                thread.start();
                                break;
                            default:
                                break;
                        }
                    }
                });
        return dialog;
    }

    /**
     * Bundles the extras for MyZxingActivity; groupName and groupURL are null unless a group
     * manager profile has been loaded.
     */
    private HashMap<String, Object> setPutExtraValue() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("sex", Common.user.getSex());
        hashMap.put("groupName",gRoupName);
        hashMap.put("groupURL",imageURL);
        hashMap.put("userUrl",  Common.user.getUserPic());
        hashMap.put("userNameWithGroup",  Common.user.getNickName());
        return hashMap;
    }

    private void showDialog() {
        allocationDialog(getDialogShowView());
    }

    @NonNull
    private View getDialogShowView() {
        LayoutInflater lay = getLayoutInflater();
        View views = lay.inflate(R.layout.max_sec, null);
        tv_sex_nan = (RelativeLayout) views.findViewById(R.id.tv_sex_nan);
        tv_sex_max = (RelativeLayout) views.findViewById(R.id.tv_sex_max);
        // 男
        nan_img = (ImageView) views.findViewById(R.id.nan_img);
        //女
        nv_img = (ImageView) views.findViewById(R.id.nv_img);

        tv_sex_nan.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isNan = true;
                setSexChoiseImage(R.mipmap.yixuan, R.mipmap.weixuan);
                submitData();
            }
        });
        tv_sex_max.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isNan = false;
                setSexChoiseImage(R.mipmap.weixuan, R.mipmap.yixuan);
                submitData();
            }
        });

        // Initial marks follow the stored code: "0" marks male, "1" marks female and "2" marks
        // neither; a null or any other code leaves the layout's own images.
        if (Common.user.getSex() != null) {
            if (Common.user.getSex().equals("0")) {
                setSexChoiseImage(R.mipmap.yixuan, R.mipmap.tuoyuan_ban);
            } else if (Common.user.getSex().equals("1")) {
                setSexChoiseImage(R.mipmap.tuoyuan_ban, R.mipmap.yixuan);
            } else if (Common.user.getSex().equals("2")) {
                setSexChoiseImage(R.mipmap.tuoyuan_ban, R.mipmap.tuoyuan_ban);
            }
        }

        return views;
    }

    /**
     * Shows the picker as a bottom sheet that fills the width, wraps its content, slides in with
     * an animation style and closes on an outside tap. The dialog is kept in dialogs so the 10051
     * case can dismiss it.
     */
    private void allocationDialog(View views) {
        dialogs = new Dialog(UserInfoActivity.this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // The attributes are edited in place and only take effect once onWindowAttributesChanged
        // applies them below.
        wl = window.getAttributes();
        //设置显示位置
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        //设置窗口宽度为充满全屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogs.onWindowAttributesChanged(wl);
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }


    /**
     * The first argument sets the male image and the second the female one.
     */
    public void setSexChoiseImage(int manState, int womenState) {
        nan_img.setBackgroundResource(manState);
        nv_img.setBackgroundResource(womenState);
    }

    /**
     * Sends the uuid and the sex code on UpdateUserInfoThread behind a loading indicator; the
     * outcome is handled in userinfoMessageDispose, where 10051 counts as success. Offline, only a
     * toast appears and the picker stays open.
     */
    public void submitData() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            if (isNan) {
                params.add(new BasicNameValuePair("sex", "0"));
            } else {
                params.add(new BasicNameValuePair("sex", "1"));
            }
            Thread thread = new UpdateUserInfoThread(handler, params);
            CommonUtil.showLoadding(UserInfoActivity.this,thread);
            thread.start();
        } else {
            CommonUtil.toast(this, "未检测到可用网络");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread  = new GetUserInfoThread(handler);
            thread.start();
        }
        // Email and phone come from the cached user at once, before the refreshed profile arrives.
        email_no.setText(Common.isEmpty(Common.user.getEmail()) ? "请填写邮箱" : Common.user.getEmail());
        if (!Common.user.getMobile().equals("")) {
            tel_no.setText(Common.user.getMobile());
        }
        presenter.queryUserIsBinding(RELATION_SHIP, Common.user.getUuid());
    }

    /**
     * Builds the photo-source dialog on the first tap and reuses it afterwards with show().
     */
    private void dialogChoocePhoto() {
        if (dlog_choosephoto == null) {
            //创建对象
            View v = LayoutInflater.from(this).inflate(R.layout.view_chooce_photo_dialog, null);
            Button take_bt = v.findViewById(R.id.chooce_photo_take);
            Button pick_bt = v.findViewById(R.id.chooce_photo_pick);
            Button cancel = v.findViewById(R.id.chooce_photo_cancel);
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlog_choosephoto.cancel();
                }
            });
            take_bt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlog_choosephoto.dismiss();
                    initPermissionForCamera();
                }
            });
            pick_bt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlog_choosephoto.dismiss();
                    autoObtainStoragePermission();
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            dlog_choosephoto = builder.create();

            Window window = dlog_choosephoto.getWindow();

            // show() runs first so that AlertDialog has built its own layout; the custom view set
            // next then replaces that layout instead of being overwritten.
            dlog_choosephoto.show();
            window.setContentView(v);
            dlog_choosephoto.setCanceledOnTouchOutside(false);
            //设置显示位置
            window.setGravity(Gravity.BOTTOM);
        } else {
            dlog_choosephoto.show();
        }

    }

    //动态申请SD权限
    private void autoObtainStoragePermission() {
        // Without read access the picker opens only after a grant arrives under code 4; with
        // access it opens at once under IMAGE_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(this, IMAGE_REQUEST_CODE);
        }
    }

    /**
     * 相机
     */
    private void initPermissionForCamera() {
        // Goes straight to the camera only when both CAMERA and READ_EXTERNAL_STORAGE are granted;
        // if either is missing, two requests are issued, under codes 55 and 1.
        boolean hasPermissionCarema = true;

        int CameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (CameraPermission != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            hasPermissionCarema = false;
        }

        if (!hasPermissionCarema) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    CAMEAR_REQUEST_CODE_PERMISSION);
            ActivityCompat.requestPermissions(this, new
                            String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    CAMERA_REQUEST_CODE);
        } else {
            go2takePhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // An empty result array means the request was interrupted, so nothing is done.
        if (grantResults.length == 0) {
            return;
        }
        // Any other request code, including CAMERA_REQUEST_CODE, matches no case and has no
        // effect.
        switch (requestCode) {
            case CAMEAR_REQUEST_CODE_PERMISSION:
                // Only the first entry decides the outcome, and that entry is CAMERA in each
                // request made under this code.
                switch (grantResults[0]) {
                    case PackageManager.PERMISSION_GRANTED:
                        go2takePhoto();
                        break;
                    case PackageManager.PERMISSION_DENIED:
                        // This returns true after a plain denial, so the camera is asked for
                        // again; it returns false once the user has blocked the prompt, so only
                        // the settings hint is shown.
                        boolean isSecondRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                        if (isSecondRequest) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                                    CAMEAR_REQUEST_CODE_PERMISSION);
                        } else {
                            Toast.makeText(this, "拍照权限被禁用，请在权限管理修改", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                // Opens the gallery only when the read permission was granted; a denial does
                // nothing.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    //读取SD卡权限成功

                    PhotoUtils.openPic(this, IMAGE_REQUEST_CODE);
                }
                break;
        }
    }

    /**
     * Launches the system camera to write the full image into fileUri; the result comes back under
     * TAKE_PHOTO, and with no mounted storage a toast is shown instead.
     */
    private void go2takePhoto() {
        // 跳转系统拍照
        // 确定照片保存路径
        // 打开系统相机
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            // 加载路径
            imageUriNew = Uri.fromFile(fileUri);
            if (Build.VERSION.SDK_INT >= 24) { // 在Android 7.0以上，使用FileProvider
                imageUriNew = FileProvider.getUriForFile(this, "com.eltara.fileprovider", fileUri);
            }
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= 24) { // 在Android 7.0以上，使用FileProvider
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            //调用系统相机
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

            intent.putExtra("camerasensortype", 2);// 调用前置摄像头
            intent.putExtra("autofocus", true);// 自动对焦
            intent.putExtra("orientation", 0);// 水平
            intent.putExtra("fullScreen", false);//不全屏
            intent.putExtra("showActionIcons", false);
            // Makes the camera save to imageUriNew instead of returning a thumbnail, which is why
            // the TAKE_PHOTO case ignores the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriNew);
            startActivityForResult(intent, TAKE_PHOTO);
        } else {
            if (this != null) {
                CommonUtil.toast(this, "没有SD卡");
            }

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 如果未选择图片,直接返回
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, capture or crop stops the chain here.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // The flow runs pick or capture, then crop, then upload. The crop is started with request
        // code RESULT_REQUEST_CODE, so its result lands in that case and triggers uploadMethod.
        switch (requestCode) {
            // The picked content URI is turned into a file path and, on API 24 and above, wrapped
            // again in a FileProvider URI so the crop app can read it. The crop writes to
            // fileCropUri and returns under RESULT_REQUEST_CODE; a failed lookup falls into the
            // catch and shows the retry toast.
            case IMAGE_REQUEST_CODE:
                try {
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        Uri newUri = Uri.parse(PhotoUtils.getPathNew(this, data.getData()));
                        if (Build.VERSION.SDK_INT >= 24) { // 在Android 7.0以上，使用FileProvider
                            newUri = FileProvider.getUriForFile(this, "com.eltara.fileprovider", new File(newUri.getPath()));
                        }
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, 100, 100, RESULT_REQUEST_CODE);
                    } else {
                        Toast.makeText(this, "设备没有SD卡", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "图片读取失败，请重新选择", Toast.LENGTH_SHORT).show();
                }
                break;
            // Crops the file the camera wrote, using imageUriNew from go2takePhoto.
            case TAKE_PHOTO:
                try {
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(this, imageUriNew, cropImageUri, 1, 1, 100, 100, RESULT_REQUEST_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "图片读取失败，请重新选择", Toast.LENGTH_SHORT).show();
                }
                break;
            case RESULT_REQUEST_CODE:
                try {
                    // Exceptions raised while building the request are only logged; network
                    // failures are reported by the callback's onError.
                    uploadMethod();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    /*
     * 判断sdcard是否被挂载
     */
    private boolean hasSdcard() {
        // True only when external storage is mounted with read and write access.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Deletes the target path and the file that FileUtils.getPicPath derives from tempName before
     * writing bmp to path.
     */
    private void saveBitmapToFile(String path, Bitmap bmp) {
        FileUtils.deleteFile(path);
        FileUtils.deleteFile(FileUtils.getPicPath(tempName));
        FileUtils.saveBitmapToFile(path, bmp);
    }

    /**
     * Posts the cropped file together with the user's uuid to the avatar endpoint through
     * HttpUtil, with the file sent as a body parameter.
     */
    public void uploadMethod() {
        RequestParams params2 = new RequestParams(url);
        params2.addBodyParameter("uuid", Common.user.getUuid());
        params2.addBodyParameter("file", fileCropUri);
        HttpUtil.send(UserInfoActivity.this, params2, new CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtil.toast(UserInfoActivity.this, "网络异常");
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject != null) {
                    String message = jsonObject.getString("message");
                    int code = jsonObject.getInteger("code");
                    // Only a 200 reply stores the returned picture URL, persists it to preferences
                    // and says the upload succeeded; any other code shows the server's message.
                    if (code == 200) {
                        picUrl = jsonObject.getString("data");
                        CommonUtil.u_avatar1_tmp = picUrl;
                        PrefsConfig.saveToPref(UserInfoActivity.this);
                        Toast.makeText(getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }

                }

                // Whatever the reply code, the profile is reloaded behind a loading indicator, so
                // a 10069 message redraws the avatar from the server's copy.
                Thread thread = new GetUserInfoThread(handler);
                CommonUtil.showLoadding(UserInfoActivity.this, thread);
                thread.start();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void error() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void resetView(QueryIsBindingDto queryIsBindingDto) {

    }

    @Override
    public void drawchange(QueryIsBindingDto propertyDrawlDto) {

        queryIsBindingDto = propertyDrawlDto;
        if(propertyDrawlDto.isWechatBinding()){

            login_wex.setBackgroundResource(R.mipmap.login_xt);
        }else{
            login_wex.setBackgroundResource(R.mipmap.login_vh);
        }
    }
}
