/*
 * Displays and edits the signed-in user's profile held in Common.user: nickname, sex, birthday,
 * email, phone and avatar, plus logout. Background threads report back through one Handler keyed
 * on msg.what, and code 10069 replaces Common.user and repaints every label; onResume, the 10095
 * branch and each HTTP-successful upload trigger that refetch. Sex and birthday edits go to update
 * threads with the user's uuid. An avatar change runs permission check, then camera or gallery,
 * then a crop into a fixed external file, then a multipart POST, then a refetch.
 */
package com.eltara.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.date.DatePickerDialog;
import com.eltara.dialog.MyDialog;
import com.eltara.entity.UserInfoEntity;
import com.eltara.thread.GetUserInfoThread;
import com.eltara.thread.LogoutThread;
import com.eltara.thread.UpdateUserDataInfoThread;
import com.eltara.thread.UpdateUserInfoThread;
import com.eltara.utils.AnimateFirstDisplayListener;
import com.eltara.utils.FileUtils;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.PhotoUtils;
import com.eltara.utils.PrefsConfig;
import com.eltara.view.ProcessImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserInfoActivity extends FragmentActivity {
	/**
	 * Activity request codes: 0 tags the gallery pick and 2 the crop step, both matched as
	 * literals in onActivityResult; 1 is also passed to requestPermissions, but
	 * onRequestPermissionsResult only has branches for 55 and 4.
	 */
	private static final int IMAGE_REQUEST_CODE = 0;
	private static final int CAMERA_REQUEST_CODE = 1;
	private static final int RESULT_REQUEST_CODE = 2;
	/**
	 * Permission request codes routed by onRequestPermissionsResult: 55 leads to the camera, 4 to
	 * the gallery.
	 */
	private static final int CAMEAR_REQUEST_CODE_PERMISSION = 55;
	private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;
	private ProcessImageView head_portrait;
	private TextView nick_name;
	private TextView user_name;
	private TextView title_text;
	private TextView sex;
	private Dialog dialog;
	private Dialog dlog_choosephoto;
	private LinearLayout back_lin;
	private RelativeLayout nickname_rel;
	private RelativeLayout binding_email_rel;
	private RelativeLayout sex_rel;
	private RelativeLayout birthday_rel;
	private RelativeLayout setting_rel;
	private TextView birthday;
	private Bitmap mBmpUpload;
	private RelativeLayout tv_sex_nan;
	private RelativeLayout tv_sex_max;
	private ImageView nan_img;
	private ImageView nv_img;
	private Dialog dialogs;
	private WindowManager.LayoutParams wl;
	/**
	 * Endpoint for the multipart avatar upload sent by uploadMethod.
	 */
	private String url = Common.url + "/userAccount/upLoadHeadPic.html";
	public static final int PICK_PHOTO = 1;
	public final int TAKE_PHOTO = 56;
	private String tempName = null;
	private SharedPreferences shared;
	/**
	 * Sex picked in the bottom sheet: true sends "0", false sends "1". submitData reads it to
	 * build the request and the 10051 branch reads it again to update Common.user, so it must not
	 * change between the two.
	 */
	boolean isNan = true;
	private Uri cropImageUri, imageUriNew;
	/**
	 * Fixed files in the external storage root: the camera writes the full photo to userphoto.jpg,
	 * and the crop step writes crop_photo.jpg, which uploadFiles posts. Every new photo reuses the
	 * same two paths.
	 */
	private File file, fileUri = new File(Environment
			.getExternalStorageDirectory().getPath() + "/userphoto.jpg"), fileCropUri = new File(
			Environment.getExternalStorageDirectory().getPath()
					+ "/crop_photo.jpg");
	private TextView email_no;
	private String picUrl;
	private static final int CODE_RESULT_REQUEST = 0xa2;
	/** 二维码相关参数 */
	private String gRoupName;
	/**
	 * Filled only when the fetched user is a group manager, then forwarded to MyZxingActivity when
	 * the QR row is tapped.
	 */
	private String imageURL;

	private String captionName;
	/**
	 * These four fields are filled by ViewUtils.inject in onCreate, not by findViewById, so they
	 * stay null until that call.
	 */
	@ViewInject(R.id.rl_zxing_image)
	private RelativeLayout zXing;
	@ViewInject(R.id.loginout_rel)
	private Button loginout_rel;
	@ViewInject(R.id.update_tel)
	private RelativeLayout update_tel;
	@ViewInject(R.id.tel_no)
	private TextView tel_no;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		// Injection must run before initView, which attaches listeners to the injected zXing,
		// update_tel and loginout_rel views.
		ViewUtils.inject(this);
		initView();
	}

	/**
	 * Looks up the remaining views and routes every clickable row through the shared onclick
	 * listener; no profile data is shown here, the labels are painted later by the 10069 handler
	 * branch.
	 */
	private void initView() {
		email_no = (TextView) findViewById(R.id.email_no);
		binding_email_rel = (RelativeLayout) findViewById(R.id.binding_email_rel);
		binding_email_rel.setOnClickListener(onclick);

		title_text = (TextView) findViewById(R.id.title_text);
		back_lin = (LinearLayout) findViewById(R.id.back_lin);
		head_portrait = (ProcessImageView) findViewById(R.id.head_portrait);
		nick_name = (TextView) findViewById(R.id.nick_name);
		user_name = (TextView) findViewById(R.id.user_name);
		sex = (TextView) findViewById(R.id.sex);
		birthday = (TextView) findViewById(R.id.birthday);
		nickname_rel = (RelativeLayout) findViewById(R.id.nickname_rel);

		sex_rel = (RelativeLayout) findViewById(R.id.sex_rel);
		birthday_rel = (RelativeLayout) findViewById(R.id.birthday_rel);
		birthday = (TextView) findViewById(R.id.birthday);
		setting_rel = (RelativeLayout) findViewById(R.id.setting_rel);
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
	}

	/**
	 * Builds a new bottom sheet on each call. Tapping either row swaps the two indicator icons,
	 * sets isNan and submits at once; the sheet closes only through the 10051 branch or a touch
	 * outside.
	 */
	private void showDialog() {
		View views = getLayoutInflater()
				.inflate(R.layout.max_sec, null);
		tv_sex_nan = (RelativeLayout) views.findViewById(R.id.tv_sex_nan);
		tv_sex_max = (RelativeLayout) views.findViewById(R.id.tv_sex_max);
		nan_img = (ImageView) views.findViewById(R.id.nan_img);
		nv_img = (ImageView) views.findViewById(R.id.nv_img);
		tv_sex_nan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nan_img.setBackgroundResource(R.mipmap.yixuan);
				nv_img.setBackgroundResource(R.mipmap.weixuan);
				isNan = true;
				submitData();
			}
		});
		tv_sex_max.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				isNan = false;
				nan_img.setBackgroundResource(R.mipmap.weixuan);
				nv_img.setBackgroundResource(R.mipmap.yixuan);
				submitData();
			}
		});
		// Pre-marks the stored choice: "0" marks the first row, "1" the second, "2" neither, and
		// any other value keeps the layout's default icons.
		if (Common.user.getSex() != null) {
			if (Common.user.getSex().equals("0")) {// 男
				nan_img.setBackgroundResource(R.mipmap.yixuan);
				nv_img.setBackgroundResource(R.mipmap.tuoyuan_ban);
			} else if (Common.user.getSex().equals("1")) {// 女
				nan_img.setBackgroundResource(R.mipmap.tuoyuan_ban);
				nv_img.setBackgroundResource(R.mipmap.yixuan);
			} else if (Common.user.getSex().equals("2")) {
				nv_img.setBackgroundResource(R.mipmap.tuoyuan_ban);
				nan_img.setBackgroundResource(R.mipmap.tuoyuan_ban);
			}
		}
		dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialogs.setContentView(views, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialogs.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		// Pins the sheet's window to the bottom edge at full width and content height;
		// onWindowAttributesChanged applies the edited attributes.
		wl = window.getAttributes();
		wl.x = 0;
		// 设置显示位置
		wl.gravity = Gravity.BOTTOM;
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialogs.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialogs.setCanceledOnTouchOutside(true);
		dialogs.show();
	}

	/**
	 * Sends uuid plus sex on a background thread. The thread is handed to the loading overlay
	 * before start, and a successful reply is applied by the 10051 handler branch.
	 */
	public void submitData() {
		if (NetWorkUtils.isNetworkConnected(this)) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
			if (isNan) {/* 男 */
				params.add(new BasicNameValuePair("sex", "0"));
			} else {
				params.add(new BasicNameValuePair("sex", "1"));
			}
			Thread thread = new UpdateUserInfoThread(handler, params);
			Common.showLoadding(this, thread);
			thread.start();
		} else {
			Common.toast(this, "未检测到可用网络");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetches the profile each time the screen comes to the front, so the 10069 branch
		// repaints the labels from server data; with no network only the email and phone below are
		// refreshed, from the cached Common.user.
		if (NetWorkUtils.isNetworkConnected(this)) {
			Thread thread = new GetUserInfoThread(handler);
			thread.start();
		}
		email_no.setText(Common.isEmpty(Common.user.getEmail()) ? "请填写邮箱" : Common.user.getEmail());
		// This second assignment is the one that stays, so an empty email leaves the label blank.
		email_no.setText(Common.isEmpty(Common.user.getEmail()) ? "" : Common.user.getEmail());
		// The phone label is only overwritten when a mobile number exists; otherwise it keeps its
		// layout text.
		if(!Common.user.getMobile().equals("")){
			tel_no.setText(Common.user.getMobile());
		}
	}

	/**
	 * One click dispatcher for every row registered in initView, switching on the view id.
	 */
	private View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent;
			Intent intents;
			switch (v.getId()) {
			case R.id.user_name:
				Common.toast(UserInfoActivity.this, "不可修改");
				break;
			case R.id.back_lin:
				UserInfoActivity.this.finish();
				break;
			case R.id.binding_email_rel:
				//已有邮箱进入 BindingEmailActivity00，否则进入 BindingEmailActivity02
				if (!Common.isEmpty(Common.user.getEmail())) {
					 intents = new Intent(UserInfoActivity.this,BindingEmailActivity00.class);
					startActivity(intents);
				}else{
					 intents = new Intent(UserInfoActivity.this,BindingEmailActivity02.class);
					startActivity(intents);
				}
				

				break;
			case R.id.update_tel:
				Intent intent3 = new Intent(UserInfoActivity.this, UpdateTelActivity01.class);
				startActivity(intent3);
				break;
				
			case R.id.head_portrait:
				dialogChoocePhoto();
				break;
			case R.id.nickname_rel:
				intent = new Intent(UserInfoActivity.this, UpdateNickNameActivity.class);
				startActivity(intent);
				break;
			case R.id.sex_rel:
				showDialog();
				break;
			case R.id.birthday_rel:
				// Opens the date picker; the chosen date is checked, written into the birthday
				// label and sent to the server, with the reply arriving on this handler.
				PopDatePickerDialog(UserInfoActivity.this,
						getSupportFragmentManager(), R.id.birthday, birthday,
						handler);
				break;
			case R.id.rl_zxing_image:
				// Passes the user's sex, picture and nickname plus the group name and URL cached
				// by the 10069 branch; for non-managers the group extras are null.
				startActivity(new Intent(UserInfoActivity.this, MyZxingActivity.class)
						.putExtra("sex", Common.user.getSex()).putExtra("groupName", gRoupName)
						.putExtra("groupURL", imageURL).putExtra("userUrl", Common.user.getUserPic())
						.putExtra("userNameWithGroup", Common.user.getNickName()));
				break;
			case R.id.setting_rel:
				Intent intent7 = new Intent(UserInfoActivity.this, UpdatePwdActivity.class);
				startActivity(intent7);
				break;
			case R.id.loginout_rel:
				// Asks for confirmation first. OK dismisses the dialog and starts LogoutThread
				// behind the loading overlay, and the 10067/10068 branch completes the logout.
				dialog = new MyDialog(
						UserInfoActivity.this,
						R.style.MyDialog,"退出","确定退出登录吗?","确定","取消",
						new MyDialog.LeaveMyDialogListener() {
							public void onClick(View view) {
								switch (view.getId()) {
								case R.id.dialog_button_cancel:
									dialog.dismiss();
									break;
								case R.id.dialog_button_ok:
									dialog.dismiss();
									Thread thread = new LogoutThread(handler);
									Common.showLoadding(UserInfoActivity.this, thread);
									thread.start();
									break;

								}
							}
						});
				dialog.show();
				break;
			}
		}
	};
	/**
	 * Receives results from the background threads on the thread that created it, keyed by
	 * msg.what. Most branches first dismiss the loading overlay started with the request, and
	 * error branches toast msg.obj as text.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// msg.obj must be a UserInfoEntity; it replaces Common.user wholesale and every label
			// is repainted from it.
			case 10069: // 获取用户信息成功,用户信息更新后入口
				Common.dismissLoadding();
				Common.user = (UserInfoEntity) msg.obj;
				// Only managers get the QR row made visible and the group data cached; this branch
				// never hides the row for other users.
				if(Common.user.getIsGroupManager() == 1){
					zXing.setVisibility(View.VISIBLE);
					gRoupName = Common.user.getGroupName();
					captionName = Common.user.getUserName();
					imageURL = Common.user.getGroupURL();
				};
				
				if (Common.isEmpty(Common.user.getNickName())) {
					nick_name.setText("请填写昵称");
				} else {
					nick_name.setText(Common.user.getNickName());
				}

				// The account line shows the mobile number, and only when a user name exists.
				if (!Common.isEmpty(Common.user.getUserName())) {
					user_name.setText(Common.user.getMobile());
				}
				if (Common.isEmpty(Common.user.getSex())) {
					sex.setText("请填写性别");
				} else {
					// Only "1" reads as female; any other non-empty value, "2" included, shows
					// male.
					if (Common.user.getSex().equals("1")) {
						sex.setText("女");
					} else {
						sex.setText("男");
					}
				}
				if (Common.isEmpty(Common.user.getBirthday())) {
					birthday.setText("请填写生日");
				} else {
					// The birthday arrives as epoch milliseconds in a string, which Long.parseLong
					// rejects with an exception if it is not numeric; it is shown as yyyy-MM-dd in
					// the device's time zone.
					Date day = new Date(Long.parseLong(Common.user.getBirthday()));
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					birthday.setText(sdf.format(day));
				}
				if (!Common.isEmpty(Common.user.getUserPic())) {
					ImageLoader imageLoader = ImageLoader.getInstance();
					imageLoader.displayImage(Common.user.getUserPic(), head_portrait, Common.options, new AnimateFirstDisplayListener(
							head_portrait, null));
				}

				break;
			case 10070:
				Common.dismissLoadding();
				Common.toast(UserInfoActivity.this, msg.obj.toString());
				break;
			// dialogs is non-null once the sex sheet has been opened in this activity; while it is
			// null only the server message is toasted and Common.user is left unchanged.
			case 10051:
				Common.dismissLoadding();
				
				// Writes the new sex into Common.user, refreshes the label and dismisses the sheet.
				if (dialogs != null) {
					if (isNan) {/* 男 */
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
					Common.toast(UserInfoActivity.this, msg.obj.toString());
					dialogs.dismiss();
				} else {
					Common.toast(UserInfoActivity.this, msg.obj.toString());
				}
				
				
				break;
			case 10052:
				Common.dismissLoadding();
				
				Common.toast(UserInfoActivity.this, msg.obj.toString());
				break;
			case 10096:
				Common.dismissLoadding();
				Common.toast(UserInfoActivity.this, msg.obj.toString());
				break;
			// Marks the avatar's progress view finished and refetches the profile so that the
			// 10069 branch loads the new picture URL.
			case 10095: // 头像图片上传成功信息
				Common.dismissLoadding();
				head_portrait.setFinish();
				if (NetWorkUtils.isNetworkConnected(UserInfoActivity.this)) {
					Thread thread = new GetUserInfoThread(handler);
					thread.start();
				}
				Common.toast(UserInfoActivity.this, "头像上传成功");
				break;
			case 100514:
				Common.dismissLoadding();
				Common.toast(UserInfoActivity.this, msg.obj.toString());
				break;
			// 退出登录
			case 10067:
			// Both codes end the session the same way: auto-login is switched off in the "eltara"
			// preferences, the login screen opens with action "welcome", and this screen finishes.
			case 10068:
				Common.dismissLoadding();
				// commit writes the flag synchronously, so it is stored before the login screen
				// starts.
				shared = getSharedPreferences("eltara", 0);
				SharedPreferences.Editor edi = shared.edit();
				edi.putBoolean("isAutoLogin", false);// 设置自动登录标志
				edi.commit();
				Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
				intent.setAction("welcome");
				startActivity(intent);
				finish();
				// Common.user is cleared only after the login screen is started and finish() is
				// called, so nothing left in this branch reads it.
				Common.user = null;// 清空用户信息
				break;
			// Upload progress: msg.obj must be an integer in text form, which becomes the avatar
			// view's progress value.
			case 1114:
				Common.dismissLoadding();
				head_portrait.setProgress(Integer.parseInt(msg.obj.toString()));
				break;
			default:
				break;
			}
		}

		;
	};

	/**
	 * Builds the photo-source dialog once and reuses it afterwards. Both source buttons dismiss it
	 * before asking for the permissions they need.
	 */
	private void dialogChoocePhoto() {
		if (dlog_choosephoto == null) {
			View v = LayoutInflater.from(this).inflate(
					R.layout.view_chooce_photo_dialog, null);
			Button take_bt = (Button) v.findViewById(R.id.chooce_photo_take);
			Button pick_bt = (Button) v.findViewById(R.id.chooce_photo_pick);
			Button cancel = (Button) v.findViewById(R.id.chooce_photo_cancel);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dlog_choosephoto.cancel();// 取消
				}
			});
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
					autoObtainStoragePermission();
				}
			});
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			dlog_choosephoto = builder.create();
			Window window = dlog_choosephoto.getWindow();
			// show() comes before setContentView on the window because AlertDialog installs its
			// own layout when first shown, which would replace a view set earlier.
			dlog_choosephoto.show();
			window.setContentView(v);
			dlog_choosephoto.setCanceledOnTouchOutside(false);
			window.setGravity(Gravity.BOTTOM);
		} else {
			dlog_choosephoto.show();
		}
	}

	/**
	 * 获取存储权限后打开相册
	 */
	private void autoObtainStoragePermission() {
		// Without read-storage permission the gallery opens later, from onRequestPermissionsResult
		// under code 4; with it, the picker starts now under request code 0.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
					STORAGE_PERMISSIONS_REQUEST_CODE);
		} else {
			PhotoUtils.openPic(this, IMAGE_REQUEST_CODE);
		}
	}

	/**
	 * 动态权限申请
	 */
	// 激活相机操作
	private void initPermissionForCamera() {
		// 先判断有没有权限
		int flag = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
		// Camera and read-storage must both be granted to shoot right away; otherwise permissions
		// are requested and the photo is taken from onRequestPermissionsResult.
		if (flag == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			go2takePhoto();
		} else {
			// Two requests go out: code 55 asks for camera and read access, code 1 adds write
			// access. Only the code-55 result has a branch, and only its first entry, the camera
			// grant, decides there.
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA,
					Manifest.permission.READ_EXTERNAL_STORAGE }, CAMEAR_REQUEST_CODE_PERMISSION);
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA,
					Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE },
					CAMERA_REQUEST_CODE);
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case CAMEAR_REQUEST_CODE_PERMISSION: //申请相机权限
			// 请求被中断时结果为空
			if (grantResults.length == 0) {
				break;
			}
			switch (grantResults[0]) {
			case PackageManager.PERMISSION_DENIED:
				// The rationale check is true after a plain denial, so the camera is requested
				// once more; false follows a permanent denial, and the user is told to change it
				// in permission settings.
				boolean isSecondRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
				if (isSecondRequest) {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMEAR_REQUEST_CODE_PERMISSION);
				} else {
					Toast.makeText(this, "拍照权限被禁用，请在权限管理修改", Toast.LENGTH_SHORT).show();
				}
				break;
			case PackageManager.PERMISSION_GRANTED:
				go2takePhoto();
				break;
			default:
				break;
			}
			break;
		case STORAGE_PERMISSIONS_REQUEST_CODE:
			// An empty result array fails the length check and is treated like a refusal, so the
			// gallery stays closed.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				//用户同意后打开相册
				PhotoUtils.openPic(this, IMAGE_REQUEST_CODE);
			}
			break;

		}
	}

	/**
	 * 拍照
	 */
	private void go2takePhoto() {
		// The camera writes into fileUri on external storage, so nothing is launched while that
		// storage is not mounted.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			imageUriNew = Uri.fromFile(fileUri);
			if (Build.VERSION.SDK_INT >= 24) {//支持SDK 24
				// 需要通过FileProvider创建一个content类型的Uri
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
			// EXTRA_OUTPUT makes the camera save the full-size photo at imageUriNew; the field
			// keeps that URI for the crop step in onActivityResult.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriNew);
			startActivityForResult(intent, TAKE_PHOTO);
		} else {
			if (UserInfoActivity.this != null) {
				Common.toast(UserInfoActivity.this, "没有SD卡");
			}
		}
	}

	/**
	 * Static, so it uses no activity state: the context, target label and handler come in as
	 * arguments, and editId serves only as the fragment tag.
	 */
	public static void PopDatePickerDialog(final Context context,
			FragmentManager supportFragmentManager, int editId,
			final TextView edit, final Handler handler) {
		DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePickerDialog datePickerDialog, int year,
					int month, int day) {
				// The picker is seeded with Calendar's zero-based month, so month + 1 gives the
				// calendar month; the same date string is checked by Common.checkDate, shown in
				// the label, and then read back from the label as the birth parameter.
				if (Common.checkDate(context,

						year + "-" + Common.monthChange(month + 1) + "-"
								+ Common.monthChange(day))) {
					edit.setText(year + "-" + Common.monthChange(month + 1)
							+ "-" + Common.monthChange(day));
					if (NetWorkUtils.isNetworkConnected(context)) {
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("uuid",
								Common.user.getUuid()));
						params.add(new BasicNameValuePair("birth", edit
								.getText().toString()));
						Thread thread = new UpdateUserDataInfoThread(handler,
								params);
						Common.showLoadding(context, thread);
						thread.start();
					} else {
						Common.toast(context, "未检测到可用网络");
					}
				} else {
					Common.toast(context, "您选择的日期不能大于当前日期");
				}

			}
		};

		// The picker opens on today's date.
		Calendar cld = Calendar.getInstance();
		DatePickerDialog dialog = DatePickerDialog.newInstance(
				myDateSetListener, cld.get(Calendar.YEAR),
				cld.get(Calendar.MONTH), cld.get(Calendar.DAY_OF_MONTH));

		dialog.show(supportFragmentManager, String.valueOf(editId));
	}

	/**
	 * 调用此方法来保存图片
	 * 
	 * @param path
	 * @param bm
	 */
	private void saveBitmapToFile(String path, Bitmap bm) {
		// Deletes the file at path and the temp picture named by tempName before writing the
		// bitmap to path.
		FileUtils.deleteFile(path);
		FileUtils.deleteFile(FileUtils.getPicPath(tempName));
		FileUtils.saveBitmapToFile(path, bm);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera, gallery or crop ends here, with no crop and no upload.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		// 0 is the gallery pick: the chosen URI is turned into a file path, rewrapped as a
		// FileProvider URI on API 24 and later, and cropped into fileCropUri.
		case 0:
			if (hasSdcard()) {
				cropImageUri = Uri.fromFile(fileCropUri);
				Uri newUri = Uri.parse(PhotoUtils.getPathNew(this, data.getData()));
				if (Build.VERSION.SDK_INT >= 24) {//支持SDK 24
					// 需要通过FileProvider创建一个content类型的Uri
					newUri = FileProvider.getUriForFile(this, "com.eltara.fileprovider", new File(newUri.getPath()));
				}

				// The trailing 2 matches the case 2 branch below, where the cropped file is
				// uploaded.
				PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, 100, 100, 2);
			} else {
				Toast.makeText(UserInfoActivity.this, "设备没有SD卡", Toast.LENGTH_SHORT).show();
			}
			break;
		// The camera already wrote to imageUriNew, set in go2takePhoto, so the result intent's
		// data is not read here.
		case TAKE_PHOTO://拍照
			cropImageUri = Uri.fromFile(fileCropUri);
			PhotoUtils.cropImageUri(this, imageUriNew, cropImageUri, 1, 1, 100, 100, 2);//上传图像尺寸设置
			break;
		// After the crop, crop_photo.jpg holds the image to send.
		case 2:
			uploadFiles();//裁剪后上传数据
			break;
		}

	}

	private boolean hasSdcard() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Posts uuid and the cropped file as multipart body parts; the file is always fileCropUri, so
	 * the crop step must have written it first.
	 */
	private void uploadFiles() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("uuid", Common.user.getUuid());
		params.addBodyParameter("file", fileCropUri);
		uploadMethod(params);
	}

	/**
	 * Uses a fresh HttpUtils per upload; no loading overlay is shown while it runs, and the
	 * callbacks run the refetch or show a toast.
	 */
	public void uploadMethod(RequestParams params) {
		HttpUtils http = new HttpUtils();

		http.configCurrentHttpCacheExpiry(1000);
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				JSONObject jsonObject = JSON.parseObject(result);
				// When parseObject yields null, the code and message are skipped but the profile
				// refetch below still runs.
				if (jsonObject != null) {
					String message = jsonObject.getString("message");
					Integer code = jsonObject.getInteger("code");
					// On code 200 the data field holds the new picture URL, kept in
					// Common.u_avatar1_tmp and persisted through PrefsConfig; any other code
					// toasts the server's message.
					if (code == 200) {
						picUrl = jsonObject.getString("data");
						Common.u_avatar1_tmp = picUrl;
						PrefsConfig.saveToPref(UserInfoActivity.this);
						Toast.makeText(getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
					}

				}
				// The profile refetch runs on any HTTP success, whatever code the body carries.
				Thread thread = new GetUserInfoThread(handler);
				Common.showLoadding(UserInfoActivity.this, thread);
				thread.start();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// A transport failure only toasts; no overlay was shown for the upload, and no
				// refetch is started.
				Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//获取返回键被按下了
		switch (keyCode) {
		// Back finishes the activity directly and consumes the key, so the default back handling
		// never runs.
		case KeyEvent.KEYCODE_BACK:
			
			UserInfoActivity.this.finish();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
