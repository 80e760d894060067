/*
 * Shows the audit state of a vehicle's driving licence and lets a signed-in user upload a photo of
 * it along with a plate number. onCreate reads the vehicle id, plate, frame number and order id
 * from the launch intent, wires the listeners, and, when Common.user is set, starts a
 * UploacrImgThead1. The handles handler parses that JSON reply into an UploadImgEntity, and
 * inintLogon maps it onto two panels: car_xianshi for uploading and shenhetongguo for the status.
 * A gallery or camera photo sets file and isSelectedPic, and the submit button validates the plate
 * before posting it through xUtils. Activity results for request 3 reload the page, and results
 * for request 10 load the user's first car.
 */
package com.eltara.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.HomepageChooseCarAdapter;
import com.eltara.common.Common;
import com.eltara.entity.UploadImgEntity;
import com.eltara.entity.UserCarInfo;
import com.eltara.thread.UploacrImgThead1;
import com.eltara.utils.NetWorkUtils;
import com.eltara.view.LoadMoreListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadDriverImgActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.title_text)
	private TextView title_text;
	@ViewInject(R.id.back_lin)
	private LinearLayout back_lin;
	@ViewInject(R.id.car_xianshi)
	private LinearLayout car_xianshi;// 购买车险显示界面
	@ViewInject(R.id.shenhetongguo)
	private LinearLayout shenhetongguo;// 购买车险成功后显示是否上传行驶证界面
	@ViewInject(R.id.xuanzhecheliang)
	private LinearLayout xuanzhecheliang;// 选择车辆
	@ViewInject(R.id.tv_car_number)
	private TextView tv_car_number;
	@ViewInject(R.id.tv_pinpai_car)
	private TextView tv_pinpai_car;
	@ViewInject(R.id.tv_car_chexing)
	private TextView tv_car_chexing;
	@ViewInject(R.id.tv_stautas)
	private TextView tv_stautas;
	@ViewInject(R.id.udi_choose_car_tv)
	private TextView udi_choose_car_tv;
	@ViewInject(R.id.udi_upload_card_tv)
	private TextView udi_upload_card_tv;
	@ViewInject(R.id.udi_upload_img)
	private ImageView udi_upload_img;
	@ViewInject(R.id.udi_submit_drivelicence_bt)
	private Button udi_submit_drivelicence_bt;
	@ViewInject(R.id.udi_car_number_name_tv)
	private TextView udi_car_number_name_tv;
	@ViewInject(R.id.udi_car_number_et)
	private EditText udi_car_number_et;
	@ViewInject(R.id.xianshi_cemcer)
	private ImageView xianshi_cemcer;
	@ViewInject(R.id.udi_lookstate_tv_ly)
	private LinearLayout udi_lookstate_tv_ly;
	@ViewInject(R.id.udi_lookstate_tv)
	private TextView udi_lookstate_tv;
	@ViewInject(R.id.tv_stauts_shenhe)
	private TextView tv_stauts_shenhe; // 审核状态
	/**
	 * Filled from the request 3 result extras "car_type" and "pinpa_name".
	 */
	private String car_name,car_type;
	/**
	 * Trimmed plate text captured at submit time and sent as carCardNo.
	 */
	String ocarCarNo;
	/**
	 * Output URI handed to the camera in go2takePhoto and read back in the TAKE_PHOTO result. On
	 * API 24 and above it is a FileProvider content URI; below that it is a file URI.
	 */
	private Uri imageUriNew;
	private UploacrImgThead1 uploadimg;
	private Dialog dlog_choosephoto;
	private Bitmap image;
	/**
	 * Shared client for the licence upload, with a 5000 ms timeout and a cache expiry of 0 for the
	 * current request.
	 */
	HttpUtils httpUtils = new HttpUtils(5000).configCurrentHttpCacheExpiry(0);
	/**
	 * Endpoint that receives the multipart licence upload in postUserDriveLicence.
	 */
	String Url2 = Common.carUrl5 + "upLoadDriveLicence.html";
	private int index = 0;
	private int type = 0;
	private int code = 1;
    /**
     * 车辆订单id
     */
	private String car_order_id;
	String carcardno;// 车牌号
	private String carno,carnosFrame;
	public final int PICK_PHOTO = 1;
	public final int TAKE_PHOTO = 2;
	private Uri imageUri;
	private File file;
	private static final String TAG = "UploadDriverImgActivity";
	private String path;
	/**
	 * Set by both photo paths and cleared when a request 3 result arrives. Submit refuses to post
	 * while it is false.
	 */
	private Boolean isSelectedPic = false;
	/**
	 * Fixed camera output path in the external storage root, so each capture overwrites the
	 * previous photo.
	 */
	private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
	private String bankcode;
	/**
	 * Last "code" read by handles. A value of "201" makes the submit button refuse the upload.
	 */
	private String mCodee;
	/**
	 * Receives the reply for the current vehicle's licence record. The loading overlay is
	 * dismissed first, so it closes even if parsing fails.
	 */
	private Handler handles = new Handler() {
		public void handleMessage(final android.os.Message msg) {
			switch (msg.what) {
			case 10126:

				Common.dismissLoadding();
				try {
					JSONObject data = new JSONObject(msg.obj.toString());
		              mCodee = Common.getJsonValue(new JSONObject(
							msg.obj.toString()), "code");
		              // Code "201" resets the screen to the not-uploaded upload panel, labels it
		              // with carno and re-enables the vehicle picker. The break skips parsing
		              // "data", so gridTagsl keeps its previous value.
		              if("201".equals(mCodee)){
		            	  tv_stauts_shenhe.setText("未上传");
		            	car_xianshi.setVisibility(View.VISIBLE);
		              	shenhetongguo.setVisibility(View.GONE);
		              	udi_car_number_name_tv.setText(carno);
		              	xuanzhecheliang.setEnabled(true);

		            	  break;
		              }else{
		             // The "data" field is itself a JSON object string. It is parsed again before
		             // Gson maps it to UploadImgEntity, and inintLogon then renders it.
		             JSONObject resultData = new JSONObject(Common.getJsonValue(
						data, "data"));
		             
				Gson gosn = new Gson();
				gridTagsl = gosn.fromJson(resultData.toString(),
						UploadImgEntity.class);

			
					inintLogon();
					
				
		

			} 
					  
					} catch (JSONException e) {
					e.printStackTrace();
			}

			}

		};
	};
	/**
	 * Main-thread handler created in the instance initializer below. It receives the bitmap
	 * downloaded by runnable.
	 */
	public Handler handler;
	/**
	 * Downloads the image at path off the UI thread and posts it as message 1. An IOException is
	 * only printed, so nothing is posted.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			try {
				Bitmap bitmap = getImageBitmap();
				android.os.Message msg = new android.os.Message();
				msg.obj = bitmap;
				msg.what = 1;
				handler.sendMessage(msg);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		// Opens a GET with a 4000 ms connect timeout and decodes the body only on HTTP 200. Any
		// other status returns null.
		public Bitmap getImageBitmap() throws IOException {
			URL url = new URL(path);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(4000);
			con.setRequestMethod("GET");
			Bitmap bitmap = null;
			if (con.getResponseCode() == 200) {

				InputStream stream = con.getInputStream();
				bitmap = BitmapFactory.decodeStream(stream);

			}
			return bitmap;
		}

	};
	{  
        // Handler() with no looper binds to the thread running this initializer, which is the
        // thread constructing the activity. This lets message 1 touch udi_upload_img safely.
        handler = new Handler() {  
            @Override  
            public void handleMessage( android.os.Message msg) {  
                super.handleMessage(msg);  
                // 用Handler来更新UI  
                if (msg != null) {  
  
                    switch (msg.what) {  
                    case 1:  
                        Bitmap bitmap = (Bitmap) msg.obj;  
                        // The bitmap is set as the view's background, not its image source, so it
                        // sits behind any image Glide or setImageBitmap loads.
                        Drawable drawable = new BitmapDrawable(bitmap);
                        udi_upload_img.setBackgroundDrawable(drawable);  
  
                        break;  
  
                    default:  
                        break;  
                    }  
                }  
            }  
        };  
    }  
	
	
	private String fileName = "";
	private String status;
	/**
	 * Latest parsed licence record. It stays null until the first non-"201" reply, which is why
	 * the vehicle click guards it before reading the plate.
	 */
	private UploadImgEntity gridTagsl;
	private String id;
	private LoadMoreListView lv;
	private UserCarInfo User = new UserCarInfo();
	/**
	 * Cars from getUserCarInfo1. On page 1 the list is cleared and refilled; later pages append.
	 */
	private List<UserCarInfo.UserCarInfoEntity> listData = new ArrayList<UserCarInfo.UserCarInfoEntity>();
	/**
	 * Default empty entity until a car list loads. Submit reads its getFrom4s value, and "0" means
	 * the device cannot upload.
	 */
	private UserCarInfo.UserCarInfoEntity data = new UserCarInfo.UserCarInfoEntity();
	private HomepageChooseCarAdapter adapter;
	/**
	 * Opaque value received in the request 3 result and passed back to the vehicle chooser
	 * unchanged.
	 */
	private String postion;

	/**
	 * Switches the panels on getDrive_licence_audit: "0" not uploaded, "1" under review, "2"
	 * failed, "3" approved. Any other value changes nothing. car_order_id is replaced by the
	 * record's order id, so later uploads use the server's value rather than the intent's.
	 */
	private void inintLogon() {
		car_order_id = gridTagsl.getOrder_id();
	
		if ("0".equals(gridTagsl.getDrive_licence_audit())) {
			tv_stauts_shenhe.setText("未上传");
			car_xianshi.setVisibility(View.VISIBLE);// 上传显示行驶证
			shenhetongguo.setVisibility(View.GONE);
			udi_upload_img.setImageResource(R.mipmap.xuxiankuang);
			xianshi_cemcer.setImageResource(R.mipmap.xiangjia);
			tv_stautas.setText("点击上传行驶证主页保证图片清晰、完整");
			// The plate label prefers carno, falls back to carnosFrame when carno is empty, and is
			// then overridden by the record's frame number when the record has no plate.
			if("".equals(carno)){
				 udi_car_number_name_tv.setText(""+carnosFrame);
			}else{
				udi_car_number_name_tv.setText(""+carno);
			}
			if("".equals(gridTagsl.getCar_card_no())){ //没有车牌号 上传车架号
				udi_car_number_name_tv.setText(""+gridTagsl.getFrame_no());
			}
			xuanzhecheliang.setEnabled(true);

		} else if ("1".equals(gridTagsl.getDrive_licence_audit())) {
			car_xianshi.setVisibility(View.GONE);
			tv_stauts_shenhe.setText("审核中");
			shenhetongguo.setVisibility(View.VISIBLE);
			udi_car_number_name_tv.setText(""+gridTagsl.getCar_card_no());
			if("".equals(gridTagsl.getCar_card_no())){ //没有车牌号 上传车架号
				udi_car_number_name_tv.setText(""+gridTagsl.getFrame_no());
			}
			tv_car_number.setText("车牌号：" + gridTagsl.getCar_card_no());
			tv_pinpai_car.setText("品牌：" + gridTagsl.getCar_name());
			tv_car_chexing.setText("车型：" + gridTagsl.getCar_type());
			

		} else if ("2".equals(gridTagsl.getDrive_licence_audit())) {
			// status is only assigned from a request 3 result, so null means the page came
			// straight from the launch intent.
			if(status==null){  //第一次
			udi_car_number_name_tv.setText(""+gridTagsl.getCar_card_no());
			}
			// A status of "1" from the vehicle screen reopens the upload panel, so a failed
			// licence can be resubmitted.
			if("1".equals(status)){
				car_xianshi.setVisibility(View.VISIBLE);
				shenhetongguo.setVisibility(View.GONE);
				xuanzhecheliang.setEnabled(true);
			}else{
			tv_stauts_shenhe.setText("审核失败");
			car_xianshi.setVisibility(View.GONE);
			shenhetongguo.setVisibility(View.VISIBLE);
			tv_car_number.setText("车牌号：" + gridTagsl.getCar_card_no());
			tv_pinpai_car.setText("品牌：" + gridTagsl.getCar_name());
			tv_car_chexing.setText("车型：" + gridTagsl.getCar_type());
			// After a vehicle was chosen, the label follows the chosen plate or frame number,
			// again giving way to the record's frame number when the record has no plate.
			if(status!=null){
				if("".equals(carno)){
					 udi_car_number_name_tv.setText(""+carnosFrame);
				}else{
					udi_car_number_name_tv.setText(""+carno);
				}
				if("".equals(gridTagsl.getCar_card_no())){ //没有车牌号 上传车架号
					udi_car_number_name_tv.setText(""+gridTagsl.getFrame_no());
				}
			}
			}

		} else if ("3".equals(gridTagsl.getDrive_licence_audit())) {
			tv_stauts_shenhe.setText("审核成功");
			car_xianshi.setVisibility(View.GONE);// 上传显示行驶证
			shenhetongguo.setVisibility(View.VISIBLE);
			tv_car_number.setText("车牌号：" + gridTagsl.getCar_card_no());
			udi_car_number_name_tv.setText(""+gridTagsl.getCar_card_no());
			tv_pinpai_car.setText("品牌：" + gridTagsl.getCar_name());
			tv_car_chexing.setText("车型：" + gridTagsl.getCar_type());

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_driverimg);
		ViewUtils.inject(this);

		// Missing extras leave type at 0 and the string fields null. A null id later stops the
		// vehicle picker and submit.
		if (getIntent() != null) {
			try {
				type = getIntent().getIntExtra("type", 0);
				id = getIntent().getStringExtra("id");
				carno = getIntent().getStringExtra("carno");
				car_order_id =getIntent().getStringExtra("car_order_id"); // 订单id
				carnosFrame = getIntent().getStringExtra("carnosFrame");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		init();
		// Without a signed-in user no request is made. The upload panel shows "无车辆信息" and taps on
		// upload lead to LoginActivity.
		if (Common.user == null) {
			shenhetongguo.setVisibility(View.GONE);
			car_xianshi.setVisibility(View.VISIBLE);
			udi_car_number_name_tv.setVisibility(View.VISIBLE);
			udi_car_number_name_tv.setText("无车辆信息");
	
		} else {
			inintdata(id);
		}

	}

	/**
	 * Starts a fresh UploacrImgThead1 per call, with handles as its handler. When offline it only
	 * shows a toast and leaves the screen as it is.
	 */
	private void inintdata(String id) {
		if (NetWorkUtils.isNetworkConnected(this)) {

			uploadimg = new UploacrImgThead1(handles, id);	
			// The loading overlay is shown only while code is 1, its initial value.
			if (code == 1) {
				Common.showLoadding(this, uploadimg);
			}
			uploadimg.start();

		} else {
			Common.toast(this, "未检测到可用网络");
		}

	}

	/**
	 * Runs from onCreate and again from bindUIdata. Setting the listeners a second time replaces
	 * the earlier ones, and the call re-enables upload and submit.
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
		xuanzhecheliang.setOnClickListener(this);// 点击改变车辆监听
		udi_submit_drivelicence_bt.setEnabled(true);
		shenhetongguo.setOnClickListener(this);// 点击车险

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	// 严格验证车牌号码
	public boolean isCarNumber(String carnumber) {
		// [\u4e00-\u9fa5] 中文
		// 车牌正则表达式
		String carnumRegex = "[\u4e00-\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}";
		// Requires exactly seven characters: one CJK ideograph, one uppercase Latin letter, then
		// five uppercase letters, digits or underscores. For example, 京A12345 passes, while
		// 京a12345 and 京A1234 fail.
		if (TextUtils.isEmpty(carnumber)) {
			return false;
		} else {
			return carnumber.matches(carnumRegex);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_lin:
			// The title-bar back arrow returns RESULT_OK, while the hardware back key in onKeyDown
			// returns 22.
			setResult(RESULT_OK);
			finish();
			break;

		case R.id.xuanzhecheliang:
			// With no user or no vehicle id the row is disabled and the tap is dropped. It becomes
			// enabled again only through the "0", "201" or re-upload paths.
			if (Common.user == null) {
				xuanzhecheliang.setEnabled(false);
				return;
			}
			if (id == null) {
				xuanzhecheliang.setEnabled(false);
				return;
			}
			Intent intent = new Intent(UploadDriverImgActivity.this,
					UploadDriverImgBaseActivity.class);
			String carno_f = gridTagsl != null ? gridTagsl.getCar_card_no() : null;
			intent.putExtra("type", type);
			intent.putExtra("id", id);
			intent.putExtra("postion", postion);
			// A non-empty carno from the intent or the last result wins. Otherwise the current
			// record's plate is sent, which is null before any record has loaded.
			if(!"".equals(carno)&& carno!=null){
				intent.putExtra("carno", carno);
			}else{
				intent.putExtra("carno", carno_f);
			}
			intent.putExtra("carnosFrame", carnosFrame);
			startActivityForResult(intent, 3);

			break;
		case R.id.udi_upload_card_tv:
			if (Common.user == null) {
				Intent intents = new Intent(this, LoginActivity.class);
				intents.putExtra("carid", "10");
				startActivityForResult(intents, 10);
			} else {
				dialogChoocePhoto();

			}

			break;

		case R.id.udi_upload_img:
			if (Common.user == null) {
				Intent intents = new Intent(this, LoginActivity.class);
				intents.putExtra("carid", "10");
				startActivityForResult(intents, 10);
			} else {
				dialogChoocePhoto();
			}

			break;
		case R.id.udi_submit_drivelicence_bt:
			if (Common.user == null) {
				Intent intents = new Intent(this, LoginActivity.class);
				intents.putExtra("carid", "10");
				startActivityForResult(intents, 10);
			} else {
				// Checks run in order: unsupported device or code "201", photo chosen, vehicle id
				// present, plate valid, and file non-null. Only when all pass does
				// postUserDriveLicence run.
				if("0".equals(data.getFrom4s())||"201".equals(mCodee)){
					Common.toast(UploadDriverImgActivity.this,
							"服务套餐设备不支持上传行驶证");
				}else{
				if(isSelectedPic){
				if (id == null) {
					Common.toast(UploadDriverImgActivity.this, "未检测到您的车辆信息");
				} else {
					if (!isCarNumber(udi_car_number_et.getText().toString()))

					{
						Common.toast(UploadDriverImgActivity.this, "请输入正确车牌号");
					} else  {
						if (file == null) {
							Common.toast(UploadDriverImgActivity.this,
									"请先上传行驶证照片");
						}else{
						postUserDriveLicence();
						}
					}

				}
				}else{
					Common.toast(UploadDriverImgActivity.this, "请先上传行驶证照片");
				}
				}
			}
			break;
		// 购买车险显示
		case R.id.shenhetongguo:
			if (Common.user == null) {
				startActivity(new Intent(this, LoginActivity.class));
	
			} else {
	
				// The status panel opens XingShiZhengActivity with request code 3, so its result
				// is handled like the vehicle chooser's.
				Intent inten = new Intent(this, XingShiZhengActivity.class);
				inten.putExtra("id", id);// 车辆id
				startActivityForResult(inten, 3);
	
			}

			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		// A cancelled pick returns null data, which skips the case. The gallery URI is resolved to
		// a file path through the DATA column, because the upload needs a File.
		case PICK_PHOTO: // 从相册选取图片
			if (data != null) {
				Uri uri = data.getData();

				try {
					String[] proj = { MediaStore.Images.Media.DATA };

					// 查询多媒体数据库
					Cursor actualimagecursor = managedQuery(uri, proj, null,
							null, null);

					// 获得用户选择的图片的索引值
					int actual_image_column_index = actualimagecursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					// 将光标移至开头
					if (!actualimagecursor.moveToFirst()) {
						Common.toast(UploadDriverImgActivity.this,
								"您选择的不是有效的图片");
						// break here leaves the switch, so an empty cursor or a null path leaves
						// file and isSelectedPic unchanged.
						break;
					}
					// 最后根据索引值获取图片路径
					String img_path = actualimagecursor
							.getString(actual_image_column_index);
					if (img_path == null) {
						Common.toast(UploadDriverImgActivity.this,
								"您选择的不是有效的图片");
						break;
					}
					file = new File(img_path);
					// file and isSelectedPic are set before the bitmap check, so an undecodable
					// image still counts as selected. Only the toast reports it.
					image = MediaStore.Images.Media.getBitmap(
							this.getContentResolver(), uri);
					isSelectedPic = true;
					if (image != null) {
						Glide.with(getApplicationContext()).load(uri)
								.into(udi_upload_img);
						xianshi_cemcer.setVisibility(View.GONE);
						tv_stautas.setVisibility(View.GONE);
					} else {
						Common.toast(UploadDriverImgActivity.this,
								"您选择的不是有效的图片");
					}

				} catch (IOException e) {
					e.printStackTrace();
				}

			}
			break;
		case TAKE_PHOTO: // 拍照
			// A cancelled capture is ignored, so an earlier photo at the fixed path is not
			// loaded. The break sits inside the try, so this case never falls into case 3.
			if (resultCode != RESULT_OK) {
				break;
			}
			try {
				try {
					// The flag is set before the bitmap is read, so a failed capture
					// leaves isSelectedPic true while file stays as it was (possibly null). This
					// is why the submit handler checks file again.
					isSelectedPic = true;
					image = MediaStore.Images.Media.getBitmap(
							this.getContentResolver(), imageUriNew);
					udi_upload_img.setImageBitmap(image);
					file = fileUri;
					xianshi_cemcer.setVisibility(View.GONE);
					tv_stautas.setVisibility(View.GONE);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				break;
			} finally {

			}
		// A null result intent throws on the first getStringExtra. The catch then swallows it, so
		// nothing is reset or reloaded.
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
				// With no plate, the stale photo from file is reloaded into the view. When file is
				// non-null, the clear further down empties the view again, so the net effect is
				// the placeholder icon and hint shown with no image.
				if("".equals(carno)){ //无车牌号
					udi_car_number_et.setText("");
					Glide.clear(udi_upload_img); //清空图片
					Glide.with(getApplicationContext()).load(file)
					.into(udi_upload_img);//把上一次保存在内存的图片显示出来
				}
				udi_car_number_et.getText().clear();
				// Forces a new photo to be picked for the newly chosen vehicle, even though file
				// still holds the old one.
				isSelectedPic = false;
				if(file!=null){
				  Glide.clear(udi_upload_img);//清空
				  xianshi_cemcer.setVisibility(View.VISIBLE);
				  tv_stautas.setVisibility(View.VISIBLE);
				  Log.e("tag", "====================="+file);
				}
				// An audit value of "2" opens the upload panel at once. inintdata then reloads the
				// record for the new id.
				if ("2".equals(audit)) { // 审核失败
					car_xianshi.setVisibility(View.VISIBLE);
					shenhetongguo.setVisibility(View.GONE);
				}
				inintdata(id); // 请求新数据	
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		// After login, page 1 of the user's cars is fetched, and the first car drives the reload
		// through bindUIdata.
		case 10:
			if (Common.user != null) {
				getUserCarInfo1(1);
			}

		}

	}

	/**
	 * Overrides Context.deleteFile but takes a full path. It returns false when the path is not an
	 * existing regular file.
	 */
	public boolean deleteFile(String filePath) {
		File file = new File(filePath);
		if (file.isFile() && file.exists()) {
			return file.delete();

		}
		return false;
	}

	/**
	 * Consumes the back key itself and finishes with result code 22, so the default back handling
	 * never runs.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mIntent = new Intent();
			setResult(22, mIntent);
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Requires file to be non-null. It inserts the image into MediaStore under fileName and then
	 * broadcasts a media scan for the same path.
	 */
	private void scanPhotos() {
		try {
			MediaStore.Images.Media.insertImage(
					getContentResolver(), file.getAbsolutePath(), fileName, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		Intent intent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(new File(file.getAbsolutePath()));
		intent.setData(uri);
		sendBroadcast(intent);
	}

	/**
	 * Builds the bottom-sheet chooser once and reuses it. show() comes before
	 * window.setContentView because AlertDialog installs its own layout during the first show,
	 * which would replace a view set earlier.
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
					dlog_choosephoto.cancel();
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
					Intent intent = new Intent(Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(intent, PICK_PHOTO);

				}
			});
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					this);
			dlog_choosephoto = builder.create();
			Window window = dlog_choosephoto.getWindow();
			dlog_choosephoto.show();
			window.setContentView(v);
			dlog_choosephoto.setCanceledOnTouchOutside(false);
			window.setGravity(Gravity.BOTTOM);
		} else {
			dlog_choosephoto.show();
		}
	}

	private static final int CAMEAR_REQUEST_CODE_PERMISSION = 53;

	private void initPermissionForCamera() {
		// Goes straight to the camera only when both CAMERA and READ_EXTERNAL_STORAGE are granted.
		// Otherwise it requests them.
		int flag = ActivityCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA);
		if (flag == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this,
						Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			go2takePhoto();
		} else {
			ActivityCompat.requestPermissions(this, new String[] {
					Manifest.permission.CAMERA,
					Manifest.permission.READ_EXTERNAL_STORAGE },
					CAMEAR_REQUEST_CODE_PERMISSION);
			// This second request uses code 1, which onRequestPermissionsResult does not handle.
			// Only the code 53 result can start the camera.
			ActivityCompat.requestPermissions(this, new String[] {
					Manifest.permission.CAMERA,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
		}
	}

	/**
	 * Requires mounted external storage because the camera writes to fileUri there. On API 24 and
	 * above, the app's FileProvider authority wraps the path and the read grant flag is added.
	 */
	private void go2takePhoto() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			imageUriNew = Uri.fromFile(fileUri);
			if (Build.VERSION.SDK_INT >= 24) {
				imageUriNew = FileProvider.getUriForFile(this,
						"com.eltara.fileprovider", fileUri);
			}
			Intent intent = new Intent();
			if (Build.VERSION.SDK_INT >= 24) {
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			intent.setAction("android.media.action.IMAGE_CAPTURE");
			intent.putExtra("camerasensortype", 2); // 调用前置摄像头
			intent.putExtra("autofocus", true); // 自动对焦
			intent.putExtra("orientation", 0); // 拍照的扭转值
			intent.putExtra("fullScreen", false); // 不全屏（全屏相机启动快，但是预览界面模糊）
			intent.putExtra("showActionIcons", false); // 不显示底部的工具栏
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriNew);
			startActivityForResult(intent, TAKE_PHOTO);
		} else {
			if (this != null)
				Common.toast(this, "没有SD卡");
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only grantResults[0], the CAMERA result, is checked. When denied, the request is
		// repeated if a rationale should be shown; otherwise a toast points to the permission
		// settings.
		if (CAMEAR_REQUEST_CODE_PERMISSION == requestCode && grantResults.length > 0) {
			switch (grantResults[0]) {
			case PackageManager.PERMISSION_GRANTED:
				go2takePhoto();
				break;
			case PackageManager.PERMISSION_DENIED:
				boolean isSecondRequest = ActivityCompat
						.shouldShowRequestPermissionRationale(this,
								Manifest.permission.CAMERA);
				if (isSecondRequest) {
					ActivityCompat
							.requestPermissions(
									this,
									new String[] { Manifest.permission.CAMERA },
									CAMEAR_REQUEST_CODE_PERMISSION);
				} else {
					Toast.makeText(this, "拍照权限被禁用，请在权限管理修改", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			}
		}
	}

	/**
	 * The button is disabled and relabelled "上传中" before sending, and both callbacks restore it.
	 * This blocks double submits while a request is in flight.
	 */
	private void postUserDriveLicence() {
		udi_submit_drivelicence_bt.setEnabled(false);
		udi_submit_drivelicence_bt.setText("上传中");
		ocarCarNo = udi_car_number_et.getText().toString().trim();
		String uuid = Common.user.getUuid();
		RequestParams params = new RequestParams();
		params.addBodyParameter("uuid", uuid);
		params.addBodyParameter("orderNo", car_order_id);
		params.addBodyParameter("carCardNo", ocarCarNo);
		// Sent as a multipart file part next to uuid, orderNo (car_order_id) and carCardNo (the
		// trimmed plate).
		params.addBodyParameter("file", file);

		if (file != null) {

			httpUtils.send(HttpRequest.HttpMethod.POST, Url2, params,
					new RequestCallBack<String>() {
						@Override
						public void onFailure(HttpException arg0, String arg1) {
							Common.toast(UploadDriverImgActivity.this, "连接超时");
							udi_submit_drivelicence_bt.setEnabled(true);
							udi_submit_drivelicence_bt.setText("上传行驶证");

						}

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							udi_submit_drivelicence_bt.setEnabled(true);
							udi_submit_drivelicence_bt.setText("上传行驶证");
							JSONObject json;
							try {
								json = new JSONObject(arg0.result);
								String success = Common.getJsonValue(json, "success");
								String message = Common.getJsonValue(json, "message");
								String code = Common.getJsonValue(json, "code");
								// Only code "200" with success "true" opens the confirmation
								// dialog, whose button reloads the record. Every other reply shows
								// the server's message as a toast.
								if ("200".equals(code)) {
									if ("true".equals(success)) {
										AlertDialog.Builder builder = new AlertDialog.Builder(
												UploadDriverImgActivity.this);
										builder.setMessage(message);
										builder.setNegativeButton("确定",
												new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface arg0,
													int arg1) {
												inintdata(id); // 请求
											}

										
										});
								      Dialog dialog = builder.create();
								  	dialog.show();
									} else {
										Common.toast(UploadDriverImgActivity.this, message);
									}

								} else {
									Common.toast(UploadDriverImgActivity.this, message);
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					});
		}

	}
	/**
	 * 请求用户车辆信息
	 * @param pageNo
	 */
	private void getUserCarInfo1(final int pageNo) {
		// Uses its own client and a GET with uuid, pageNo and pageSize=10. onSuccess always
		// dismisses the overlay, while onFailure does so only when Common.isShow() reports it
		// showing.
		Common.ShowLoadding(this);
		HttpUtils httpUtils = new HttpUtils(5000).configCurrentHttpCacheExpiry(0);
		String Url1 = new String(Common.carUrl5
				+ "/app/getCarOrderInfo.html?uuid=" + Common.user.getUuid());
		httpUtils.configDefaultHttpCacheExpiry(5 * 1000);
		httpUtils.send(HttpRequest.HttpMethod.GET, Url1 + "&pageNo=" + pageNo
				+ "&pageSize=10", new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (Common.isShow()) {
					Common.dismissLoadding();
				}
				if (lv != null) {
					lv.onLoadMoreComplete();
				}

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Common.dismissLoadding();
				Gson gson = new Gson();
				User = new UserCarInfo(); // 用户车辆信息
				User = gson.fromJson(arg0.result.toString(), UserCarInfo.class);
				if ("200".equals(User.getCode())) {
					// An empty list returns without binding anything, so the screen keeps its
					// signed-out look.
					if (User.data.size() == 0) {
						return;
					} else {
						if ("true".equals(User.getSuccess())) {
							if (User.data.size() > 0) {
							
								if (pageNo == 1) {
									listData.clear();
									// On page 1 only the first car is bound to the screen. The
									// whole page is still kept in listData.
									data = User.data.get(0); //客户有车辆就只用第0个显示
									bindUIdata(data);
									listData.addAll(User.data);
								} else {
									listData.addAll(User.data);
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
			}

		});

	}
	/**
	 * Skips cars without a plate. Otherwise it re-runs init, adopts the car's id and loads that
	 * car's licence record.
	 */
	private void bindUIdata(UserCarInfo.UserCarInfoEntity date){
		if(date.getCar_card_no()!=null){
			init();
			id = date.getId(); // 车辆id
			inintdata(id); // 获取车辆订单信息
		}
	}
}
