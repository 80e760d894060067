/*
 * Runs the car insurance screen: the user attaches a photo of an insurance document plus a plate
 * number and submits it, or sees the audit status of an earlier submission. Each network step goes
 * through the UploadCarInsuranceImpl presenter, which reports back through the contract's View
 * callbacks below. resetView, haveNoItems and the upload and delete results switch between the
 * upload panel and the status panel. A photo comes either from a gallery pick or from a camera
 * capture into a fixed external-storage file, and ends up in `file` for submit. Before the status
 * image loads, the presenter checks the saved token. That check either loads the image directly or
 * first fetches and stores a new token.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.imageloader.ImageLoader;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.iContract.IUploadCarInsurancePresenterContract;
import com.eltara.mvp.contract.intelligentContract.model.CarInsuranceResultDto;
import com.eltara.mvp.contract.intelligentContract.presenter.UploadCarInsuranceImpl;
import com.eltara.mvp.muhedakit.util.BitmapUtils;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.MD5Util;
import com.eltara.mvp.muhedakit.util.PictureUtil;
import com.eltara.mvp.muhedakit.util.RegixUtils;
import com.eltara.mvp.muhedakit.util.ShowDialog;
import com.eltara.mvp.muhedakit.util.ShowToast;

import java.io.File;
import java.util.Locale;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CarInsuranceActivity extends BaseActivity implements View.OnClickListener, IUploadCarInsurancePresenterContract.View {
    /**
     * PATH and fileUri name the same file in the external storage root. The camera writes into
     * fileUri and the TAKE_PHOTO result decodes from PATH, so the two must stay in step.
     */
    private String PATH = Environment.getExternalStorageDirectory().getPath() + "/insurance_photo.jpg";
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/insurance_photo.jpg");
    /**
     * Uri given to the camera as EXTRA_OUTPUT. It is a plain file Uri below API 24 and a
     * FileProvider content Uri from API 24 on.
     */
    private Uri imageUriNew;
    /**
     * Photo to upload, set by either the gallery or the camera result. It is passed to the
     * presenter on submit as it stands, null included.
     */
    private File file;
    /**
     * Set true when a photo is loaded and false when reading a gallery pick fails.
     */
    private boolean isSelectedPic;
    /**
     * Request code that onRequestPermissionsResult matches before it starts the camera.
     */
    private static final int CAMEAR_REQUEST_CODE_PERMISSION = 0X135;
    /**
     * Built on the first showDialog call and reused after that.
     */
    private Dialog mDlogChoosephoto;
    /**
     * These final fields are set from constants, so they count as constant expressions and can
     * serve as case labels in onActivityResult.
     */
    public final int PICK_PHOTO = 1;
    public final int TAKE_PHOTO = 2;
    /**
     * Last camera preview decoded by getBitmapFromUrl.
     */
    private Bitmap image;
    /*show submit image*/
    @ViewInject(R.id.rl_upload_insurance_image)
    private RelativeLayout mUploadImage;
    /**
     * Panel with the submitted image, its time and its audit status; setVisiablity shows it in
     * place of mUploadImage.
     */
    @ViewInject(R.id.rl_insurance_status)
    private RelativeLayout mUploadStatus;
    @ViewInject(R.id.rl_upload_click)
    private RelativeLayout mUploadClick;
    @ViewInject(R.id.tv_submit_click)
    private TextView mSubmit;
    @ViewInject(R.id.tv_delete_upload_insurance)
    private TextView mDelete;
    /* sumbit state @ show time and result*/
    @ViewInject(R.id.tv_insurance_status)
    private TextView mShowText;
    /**
     * Shows the already submitted image, loaded by URL with the saved token.
     */
    @ViewInject(R.id.iv_submit_status_image)
    private ImageView mUploadImageShow;
    @ViewInject(R.id.tv_submit_data_insurance)
    private TextView mSubmitTime;
    @ViewInject(R.id.tv_show_submit_btn)
    private TextView mTvSubmitText;
    /**
     * Preview of the newly chosen photo; while it shows, mTvSubmitText is hidden.
     */
    @ViewInject(R.id.iv_show_insurace_image)
    private ImageView mShowImage;
    @ViewInject(R.id.et_input_car_num)
    private EditText mCarNum;
    private UploadCarInsuranceImpl mUploadCarInsurance;
    /**
     * Set by resetView and read by setImageContent, so the image can only load after a non-null
     * result has arrived.
     */
    private CarInsuranceResultDto mCarInsuranceResultDto;

    /**
     * Views are injected before anything touches them, and init creates the presenter before the
     * fetch. The fetch answers through resetView or haveNoItems.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_insurance);
        x.view().inject(this);
        init();
        initClick(mUploadClick, mSubmit, mDelete);
        mUploadCarInsurance.getUploadInsuranceItems(Common.user.getUuid());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        setCenterTitle("车险认证");
        setLeftBlack();
        mUploadCarInsurance = new UploadCarInsuranceImpl(this);
    }

    private void initClick(View... mViews) {
        for (View mView : mViews) {
            mView.setOnClickListener(this);
        }
    }

    /**
     * Submit checks the plate in order: empty gives one toast, a failed RegixUtils check gives
     * another, and only a valid plate reaches uploadInsurance. Delete first asks for confirmation;
     * its result returns in showDeleteResult.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //上传车险点击
            case R.id.rl_upload_click:
                showDialog();
                break;
            case R.id.tv_submit_click:
                String carNumber = mCarNum.getText().toString().trim();
                if (TextUtils.isEmpty(carNumber)) {
                    toastMessage("请输入车牌号");
                    return;
                }
                if (!RegixUtils.isCarNumber(carNumber)) {
                    toastMessage("请输入正确车牌号");
                    return;
                }
                mUploadCarInsurance.uploadInsurance(Common.user.getUuid(), carNumber, file);
                break;
            case R.id.tv_delete_upload_insurance:
                ShowDialog.deleteAddressDialog(CarInsuranceActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mUploadCarInsurance.deletInsuranceItem(Common.user.getUuid());
                    }
                });
            default:
                break;
        }
    }

    /**
     * 显示取照片选择框
     */
    private void showDialog() {
        // The first call inflates and wires the three-button layout; later calls just show the
        // same dialog again.
        if (mDlogChoosephoto == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.view_chooce_photo_dialog, null);
            Button take_bt = (Button) v.findViewById(R.id.chooce_photo_take);
            Button pick_bt = (Button) v.findViewById(R.id.chooce_photo_pick);
            Button cancel = (Button) v.findViewById(R.id.chooce_photo_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mDlogChoosephoto.cancel();
                }
            });

            take_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDlogChoosephoto.dismiss();
                    initPermissionForCamera();

                }
            });
            // Gallery pick; its result arrives in onActivityResult under PICK_PHOTO.
            pick_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDlogChoosephoto.dismiss();
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PICK_PHOTO);
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            mDlogChoosephoto = builder.create();
            Window window = mDlogChoosephoto.getWindow();

            // The dialog is shown before the custom view is set on its window, so that view takes
            // the place of the builder's default content; the window is then pinned to the bottom.
            mDlogChoosephoto.show();
            window.setContentView(v);
            mDlogChoosephoto.setCanceledOnTouchOutside(false);
            window.setGravity(Gravity.BOTTOM);
        } else {
            mDlogChoosephoto.show();
        }
    }

    /**
     * 检查相机权限后启动相机
     */
    private void initPermissionForCamera() {
        // If either the camera or the read-storage permission is missing, all three permissions
        // are requested together and the flow goes on in onRequestPermissionsResult.
        int flag = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        if (flag != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 申请相机和存储权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMEAR_REQUEST_CODE_PERMISSION);
        } else {
            go2takePhoto();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes and an empty result, as with an interrupted request, are ignored. A
        // single denied permission stops the flow; the camera starts only when all of them were
        // granted.
        if (requestCode != CAMEAR_REQUEST_CODE_PERMISSION || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        go2takePhoto();
    }

    /**
     * 跳转照相
     */
    private void go2takePhoto() {

        // The capture target lives on external storage, so the camera opens only when that storage
        // is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imageUriNew = Uri.fromFile(fileUri);
            //通过FileProvider创建一个content类型的Uri
            if (Build.VERSION.SDK_INT >= 24) {
                // From API 24 on, a file Uri passed to another app throws FileUriExposedException.
                // Hence the content Uri, whose authority must match a provider declared in the
                // manifest, plus the read-grant flag.
                imageUriNew = FileProvider.getUriForFile(this, "com.eltara.fileprovider", fileUri);
            }
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= 24)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("camerasensortype", 2);
            intent.putExtra("autofocus", true);
            intent.putExtra("orientation", 0);
            intent.putExtra("fullScreen", false);
            intent.putExtra("showActionIcons", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriNew);
            startActivityForResult(intent, TAKE_PHOTO);
        } else if (this != null) {
            CommonUtil.toast(this, "没有SD卡");
        }
    }

    /**
     * 图片返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery pick ignores resultCode and returns on null data, as when the picker is
        // cancelled. A camera result is used only on RESULT_OK.
        switch (requestCode) {
            case PICK_PHOTO:
                if (data == null) {
                    return;
                }
                try {
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // The picked Uri is resolved to a file path through its DATA column; a null
                    // cursor ends the handling with the preview left unchanged.
                    Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
                    final String picturePath;
                    if (actualimagecursor != null) {
                        actualimagecursor.moveToFirst();
                        int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
                        picturePath = actualimagecursor.getString(actual_image_column_index);
                    } else {
                        return;
                    }
                    if (picturePath != null) {
                        mTvSubmitText.setVisibility(View.GONE);
                        mShowImage.setVisibility(View.VISIBLE);
                    }
                    int api = Integer.parseInt(Build.VERSION.SDK);
                    if (api < 14) {
                        // The cursor is closed here only below API 14; otherwise managedQuery
                        // leaves it to the activity.
                        actualimagecursor.close();
                    }
                    if (file != null) {
                        file = null;
                    }
                    isSelectedPic = true;
                    file = new File(picturePath);
                    // Decodes a scaled preview. A null result is turned into an exception so that
                    // the catch below resets the state.
                    Bitmap bitmapWithGallery = BitmapUtils.getScaleBitmap(this, picturePath);
                    if (bitmapWithGallery == null) {
                        throw new IllegalStateException("image decode failed");
                    }
                    mShowImage.setImageBitmap(bitmapWithGallery);
                } catch (Exception e) {
                    e.printStackTrace();
                    file = null;
                    isSelectedPic = false;
                    mShowImage.setVisibility(View.GONE);
                    mTvSubmitText.setVisibility(View.VISIBLE);
                    toastMessage("图片读取失败，请重新选择");
                }
                break;
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    isSelectedPic = true;
                    // The camera has written to fileUri; the preview is decoded from the same path
                    // and sized to mShowImage, and that file becomes the upload.
                    image = getBitmapFromUrl(PATH, mShowImage);
                    mShowImage.setImageBitmap(image);
                    file = fileUri;
                    mTvSubmitText.setVisibility(View.GONE);
                    mShowImage.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showProgressDialog() {
        CommonUtil.showLoaddingWithoutThread(this);
    }

    @Override
    public void hideProgressDialog(int type) {
        CommonUtil.dismissLoadding();
    }

    @Override
    public void error() {
        ShowToast.shortTime("网络错误");
    }

    @Override
    public void toastMessage(String message) {
        ShowToast.shortTime(message);
    }

    @Override
    public void resetView(CarInsuranceResultDto carInsuranceResultDto) {
        if (carInsuranceResultDto != null) {
            this.mCarInsuranceResultDto = carInsuranceResultDto;
            setVisiablity(false);
            mUploadCarInsurance.checkTokenVisiable(Common.url + "/" + carInsuranceResultDto.getImgUrl()
                    + "?token=" + SPUtil.getString("token"));
            mShowText.setText(String.valueOf(carInsuranceResultDto.getAudit_status()));
        } else setVisiablity(true);
    }

    @Override
    public void haveNoItems() {
        setVisiablity(true);
    }

    @Override
    public void showDeleteResult(boolean isSuccess, String msg) {
        setVisiablity(isSuccess);
        toastMessage(msg);
    }

    @Override
    public void showUploadResult(boolean isSuccess, String msg) {
        hideProgressDialog(1);
        if (isSuccess) {
            mUploadCarInsurance.getUploadInsuranceItems(Common.user.getUuid());
        } else {
            setVisiablity(true);
        }
        toastMessage(msg);
    }

    @Override
    public void showTokenVisiable(boolean isOutDate) {
        if (isOutDate)
            setImageContent();
        else
            mUploadCarInsurance.createNewToken(SPUtil.getString("userName", ""),
                    MD5Util.MD5Encode(SPUtil.getString("password", ""), null));
    }

    @Override
    public void getNewToken(String newToken) {
        // The token is saved before the image loads, because setImageContent reads it back from
        // SPUtil.
        SPUtil.setString("token", newToken);
        setImageContent();
    }


    /**
     * Maps audit status 0 and 1 to their labels and hides delete; 2 shows delete so that a
     * rejected item can be removed. Any other value leaves the label empty and delete unchanged.
     * The image loads with rounding 5.
     */
    private void setImageContent() {
        String status = "";
        mSubmitTime.setText(String.format(Locale.CHINA, "提交时间: %1$s", mCarInsuranceResultDto.getCreatetime()));
        switch (mCarInsuranceResultDto.getAudit_status()) {
            case 0:
                status = "审核中";
                mDelete.setVisibility(View.GONE);
                break;
            case 1:
                status = "审核通过";
                mDelete.setVisibility(View.GONE);
                break;
            case 2:
                status = "审核失败";
                mDelete.setVisibility(View.VISIBLE);
                break;
        }
        mShowText.setText(status);
        ImageLoader.loadFitRoundImage(this,
                Common.mallurl + "/" + mCarInsuranceResultDto.getImgUrl() + "?token=" + SPUtil.getString("token"),
                mUploadImageShow, 5);
    }

    /**
     * True shows the upload panel and hides the status panel; false does the opposite.
     */
    private void setVisiablity(boolean isSuccess) {
        if (isSuccess) {
            mUploadImage.setVisibility(View.VISIBLE);
            mUploadStatus.setVisibility(View.GONE);
        } else {
            mUploadImage.setVisibility(View.GONE);
            mUploadStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The target is the view's size divided by 1.5, or 300 by 100 with no view. For example, a
     * 600x300 view gives width 400 and height 200, and so a sample target of 400.
     */
    private Bitmap getBitmapFromUrl(String url, ImageView imageView) {
        Bitmap bitmap;
        double width = 300;
        double height = 100;
        if (imageView != null) {
            width = imageView.getWidth() / 1.5;
            height = imageView.getHeight() / 1.5;
            Log.d("--width--", width + "");
            Log.d("--height--", height + "");
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;//只解析图片尺寸和类型
        // With inJustDecodeBounds set, this pass only fills the image's dimensions in opts; it
        // returns no pixels.
        BitmapFactory.decodeFile(url, opts);
        int target = (int) Math.ceil(Math.max(width, height));
        // A view that is not laid out yet measures 0, which gives target 0, so the sample size
        // falls back to 1.
        opts.inSampleSize = target > 0 ? PictureUtil.calculateInSampleSize(opts, target, target) : 1;
        opts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(url, opts);
        if (bitmap == null) {
            return null;
        }

        int mWidth = bitmap.getWidth();//这里就是原图的宽度
        int mHeight = bitmap.getHeight();//这里就是原图的高度
        Matrix matrix = new Matrix();
        float scaleWidth = 0;
        float scaleHeight = 0;
        // The output size follows the view, not the photo's proportions. With width 400 and height
        // 200, a decoded 800x1000 picture becomes 400x200. A 1000x800 one takes the swapped
        // factors, 200/1000 and 400/800, and becomes 200x400.
        if (mWidth <= mHeight) {
            scaleWidth = (float) (width / mWidth);
            scaleHeight = (float) (height / mHeight);
        } else {
            scaleWidth = (float) (height / mWidth);
            scaleHeight = (float) (width / mHeight);
        }
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, mWidth, mHeight,
                matrix, true);
        bitmap.recycle();
        return newBitmap;
    }
}
