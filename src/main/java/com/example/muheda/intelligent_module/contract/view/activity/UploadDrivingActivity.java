/*
 * Shows the driving-licence upload state for one vehicle and switches between a choose/upload
 * panel and an uploaded-status panel. The two panels are keys in stateMapConfig, and
 * svUpload.setData picks one of them. Car data is requested from presenter.getCarNoInfo by frame
 * number, and the reply comes back through resetView or otherCode. A later reload can come from
 * three sources: returning from the car chooser or the detail screen, an UploadingPostDto event on
 * the EventBus, or replaceLoad. carno and carnosFrame are the shared state that these paths read
 * and overwrite.
 */
package com.example.muheda.intelligent_module.contract.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.icontract.IUploadDrivingContract;
import com.example.muheda.intelligent_module.contract.model.uploaddriving.UploadDrivingConfig;
import com.example.muheda.intelligent_module.contract.model.uploaddriving.UploadDrivingDto;
import com.example.muheda.intelligent_module.contract.model.uploaddriving.UploadingPostDto;
import com.example.muheda.intelligent_module.contract.presenter.UploadDrivingImpl;
import com.example.muheda.intelligent_module.contract.view.assembly.UploadDrivingChoose;
import com.example.muheda.intelligent_module.contract.view.assembly.UploadDrivingFinish;
import com.example.muheda.intelligent_module.databinding.ActivityUploadDrivingBinding;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;
import com.mhd.basekit.viewkit.util.Common;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上传行驶证
 */
public class UploadDrivingActivity extends BaseMvpActivity<UploadDrivingImpl, UploadDrivingConfig, ActivityUploadDrivingBinding>
        implements IUploadDrivingContract.View {

    /**
     * These keys of stateMapConfig select the view class that svUpload shows: the choose/upload
     * panel or the finished panel.
     */
    private final static String UPLOAD_CHOOSE = "11";
    private final static String UPLOAD_FINISH = "12";

    /**
     * These are the audit status codes from Drive_licence_audit, compared in resetView.
     */
    private static final String NO_UPLOAD = "0";
    private static final String IN_REVIEW = "1";
    private static final String REJECT = "2";
    private static final String SUCCESS = "3";

    private int type = 0;
    private String carno;//车牌号
    private String carnosFrame;//车架号
    private String car_order_id;
    private String id;

    /**
     * These request codes tell the photo picker result apart from the chooser or detail-screen
     * result in onActivityResult.
     */
    private static final int GET_PHOTO = 0x0001;
    private static final int GET_RESULT = 0x0003;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_driving;
    }

    @Override
    protected UploadDrivingImpl creatPresenter() {
        return new UploadDrivingImpl();
    }

    @Override
    protected UploadDrivingConfig creatConfig() {
        return new UploadDrivingConfig();
    }

    @Override
    protected void initView() {
        // Registration here is matched by the unregister in onDestroy, so the activity stops
        // getting events once it is destroyed.
        EventBus.getDefault().register(this);
        mBinding.setHandlers(this);
        setTitle("上传行驶证");
        stateMapConfig.put(UPLOAD_CHOOSE, UploadDrivingChoose.class);
        stateMapConfig.put(UPLOAD_FINISH, UploadDrivingFinish.class);
    }

    @Override
    protected void init() {
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
        carno = getIntent().getStringExtra("carno");
        car_order_id = getIntent().getStringExtra("car_order_id");
        carnosFrame = getIntent().getStringExtra("carnosFrame");
        // With no logged-in user, no request is made. The empty upload panel is shown and the car
        // chooser row is disabled.
        if (Common.user == null) {
            mBinding.svUpload.setData(UPLOAD_CHOOSE, stateMapConfig, null);
            mBinding.udiCarNumberNameTv.setText("无车辆信息");
            mBinding.llChooseCar.setEnabled(false);
        } else {
            getData();
        }
    }

    @Override
    protected void replaceLoad() {
        getData();
    }

    @Override
    public void otherCode(String msg) {
        // On this response the upload panel is shown empty, but the chooser stays enabled so
        // another car can be picked.
        mBinding.svUpload.setData(UPLOAD_CHOOSE, stateMapConfig, null);
        mBinding.udiCarNumberNameTv.setText("无车辆信息");
        mBinding.llChooseCar.setEnabled(true);
    }

    @Override
    public void uploadSuccess(boolean success) {
        return;
    }

    //更新页面
    @Override
    public void resetView(UploadDrivingDto.UploadDrivingDetail dto) {
        // The server's plate and frame numbers replace the local ones only when they are not
        // empty, so a blank field keeps the value from the intent or chooser.
        carno = TextUtils.isEmpty(dto.getCar_card_no()) ? carno : dto.getCar_card_no();
        carnosFrame = TextUtils.isEmpty(dto.getFrame_no()) ? carnosFrame : dto.getFrame_no();
        // The label shows the plate number and falls back to the frame number when the plate is
        // empty.
        mBinding.udiCarNumberNameTv.setText(TextUtils.isEmpty(dto.getCar_card_no()) ? dto.getFrame_no() : dto.getCar_card_no());
        mBinding.llChooseCar.setEnabled(true);
        // Status "0" shows the upload panel with no data. Statuses "1", "2" and "3" show the
        // finished panel fed with the dto. Any other value leaves the current panel unchanged.
        switch (dto.getDrive_licence_audit()) {
            case NO_UPLOAD:
                mBinding.svUpload.setData(UPLOAD_CHOOSE, stateMapConfig, null);
                break;
            case IN_REVIEW:
            case REJECT:
            case SUCCESS:
                mBinding.svUpload.setData(UPLOAD_FINISH, stateMapConfig, dto);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GET_PHOTO:
                    // Only the first selected picture is used. Its path goes into a ChooseBean
                    // together with the current plate and frame numbers.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() != 0) {
                        String path = selectList.get(0).getPath();
                        mBinding.svUpload.setData(UPLOAD_CHOOSE, stateMapConfig, new UploadDrivingDto.ChooseBean(carno, carnosFrame, path));
                    }
                    break;
                case GET_RESULT:
                    // Missing or empty extras become "" rather than keeping the previous car.
                    carno = TextUtils.isEmpty(data.getStringExtra("carno")) ? "" : data.getStringExtra("carno");
                    carnosFrame = TextUtils.isEmpty(data.getStringExtra("carnosFrame")) ? "" : data.getStringExtra("carnosFrame");
                    // A result with "failure" true, as the detail screen's resubmit button sends,
                    // goes straight back to the upload panel for a new upload. Any other result
                    // reloads the car data.
                    if (data.getBooleanExtra("failure", false)) {
                        mBinding.svUpload.setData(UPLOAD_CHOOSE, stateMapConfig, null);
                    } else {
                        getData();
                    }
                    break;
            }
        }
    }

    private void getData() {
        // The lookup is keyed only by frame number, so carnosFrame must be current before each
        // call.
        presenter.getCarNoInfo(carnosFrame);
    }

    /**
     * The current plate and frame numbers are sent to the chooser, which passes them to its
     * adapter through setParams.
     */
    public void chooseCarClick(View view) {
        Intent intent = new Intent(this, UploadChooseCarActivity.class);
        intent.putExtra("carno", carno);
        intent.putExtra("carnosFrame", carnosFrame);
        startActivityForResult(intent, GET_RESULT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UploadingPostDto message) {
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
