/*
 * A card for choosing a driving-licence photo and submitting it with a plate number. initView
 * shows the xuxiankuang placeholder with a camera icon and status text when there is no data, or
 * the stored picture otherwise. The binding receives this view as its handlers. selectPicClick
 * opens SelectDialog, whose item click starts the camera or the image gallery with request code 1.
 * submitClick checks login, picture and plate in turn, then hands the upload to the
 * UploadDrivingImpl presenter attached at construction. uploadSuccess then posts an
 * UploadingPostDto on EventBus.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.icontract.IUploadDrivingContract;
import com.example.muheda.intelligent_module.contract.model.uploaddriving.UploadDrivingDto;
import com.example.muheda.intelligent_module.contract.model.uploaddriving.UploadingPostDto;
import com.example.muheda.intelligent_module.contract.presenter.UploadDrivingImpl;
import com.example.muheda.intelligent_module.databinding.UploadDriveChooseBinding;
import com.example.muheda.intelligent_module.zone.dialog.SelectDialog;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.StringUtils;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.example.pictureselect.PictureUtil;
import com.luck.picture.lib.config.PictureMimeType;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.imageloader.ImageLoader;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UploadDrivingChoose extends BaseView<UploadDrivingDto.ChooseBean, UploadDriveChooseBinding>
        implements SelectDialog.SelectDialogListener, IUploadDrivingContract.View{

    /**
     * The presenter is owned by this view and attached in the constructor with this as its view,
     * so its results arrive through the IUploadDrivingContract.View methods below.
     */
    private final UploadDrivingImpl mUploadDrivingImpl=new UploadDrivingImpl();

    public UploadDrivingChoose(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
        mUploadDrivingImpl.onMvpAttachView(this,null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.upload_drive_choose;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        // These three lines share the data-null test. No data means the placeholder image, with
        // the icon and status shown; any data, even with an empty picPath, hides the icon and
        // status.
        ImageLoader.loadImageView(view.getContext(), data == null ? R.mipmap.xuxiankuang : data.getPicPath(), mBinding.udiUploadImg);
        mBinding.ivCame.setVisibility(data==null?View.VISIBLE:View.GONE);
        mBinding.tvStatus.setVisibility(data==null?View.VISIBLE:View.GONE);
    }

    @Override
    protected void initListener(View view, boolean isUpdate) {
        mBinding.setHandlers(this);
    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void otherCode(String code) {

    }

    @Override
    public void resetView(UploadDrivingDto.UploadDrivingDetail uploadDrivingDetail) {

    }

    @Override
    public void uploadSuccess(boolean success) {
        // The success flag is not read, so any call posts a fresh UploadingPostDto to subscribers.
        EventBus.getDefault().post(new UploadingPostDto());
    }

    @Override
    public void toastMessage(String toastMessage) {

    }

    public void selectPicClick(View view){
        // Only the item listener is given and the cancel listener is null. The clicked view's
        // context must be an Activity, or the cast throws.
        SelectDialog.showDialog((Activity) view.getContext(), this,null);
    }

    public void submitClick(View view){
        // The checks run in order and stop at the first failure, with a toast for each: no
        // logged-in user ("please log in first"), then no data or an empty picture path ("please
        // upload the driving licence photo first"), then a trimmed plate that fails
        // StringUtils.isCarNumber ("please enter a correct plate number").
        if (Common.user==null){
            ToastUtils.showShort("请先登录");
            return;
        }

        if (data == null||TextUtils.isEmpty(data.getPicPath())){
            ToastUtils.showShort("请先上传行驶证照片");
            return;
        }
        if (!StringUtils.isCarNumber(mBinding.udiCarNumberEt.getText().toString().trim())){
            ToastUtils.showShort("请输入正确的车牌号");
            return;
        }

        // Sends the typed plate and the frame number from data together with the picture file at its
        // stored path.
        mUploadDrivingImpl.uploadPic(mBinding.udiCarNumberEt.getText().toString().trim(),data.getFrame_no(),new File(data.getPicPath()),view.getContext());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Camera (0) saves a PNG and gallery (1) offers images only; both need the dialog item's
        // context to be an Activity and return with request code 1. Other positions do nothing.
        switch (position) {
            case 0:
                // 拍照
                PictureUtil.creatOpenGallery((Activity) view.getContext(), PictureMimeType.ofImage(), PictureUtil.Type.CAMER)
                        .imageFormat(".png")
                        .forResult(1);
                break;
            case 1:
                PictureUtil.creatOpenGallery((Activity) view.getContext(), PictureMimeType.ofImage(), PictureUtil.Type.GALLERY)
                        .setSelectNum(1,1, 5)
                        .setSelectMode(1)
                        .previewSet(true, true, true,false)
                        .forResult(1);
                break;
            default:
                break;
        }
    }
}
