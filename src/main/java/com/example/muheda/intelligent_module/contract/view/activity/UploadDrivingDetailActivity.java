/*
 * Shows the audit result of an uploaded driving licence, looked up by the "id" intent extra, and
 * lets a rejected licence be resubmitted. The presenter answers getUploadDetail through resetView,
 * which fills the status text and the detail rows and keeps the bean. The resubmit button returns
 * that bean's plate and frame numbers with a failure flag to the calling screen.
 */
package com.example.muheda.intelligent_module.contract.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.icontract.IUploadDetailContract;
import com.example.muheda.intelligent_module.contract.model.uploaddriving.DriveDetailDto;
import com.example.muheda.intelligent_module.contract.model.uploaddriving.DrivingDetailConfig;
import com.example.muheda.intelligent_module.contract.presenter.UploadDetailImpl;
import com.example.muheda.intelligent_module.databinding.ActivityUploadDetailBinding;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传行驶证详情
 */
public class UploadDrivingDetailActivity extends BaseMvpActivity<UploadDetailImpl, DrivingDetailConfig, ActivityUploadDetailBinding>
        implements IUploadDetailContract.View, View.OnClickListener {


    /**
     * This maps audit status codes to display text. Code "2" has an empty label because rejection
     * is shown through the icon, the reason and the resubmit button.
     */
    private Map<String, String> map = new HashMap<>();
    private DriveDetailDto.DetailBean mDetailBean;

    {
        map.put("0", "未上传");
        map.put("1", "审核中");
        map.put("2", "");
        map.put("3", "审核成功");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_detail;
    }

    @Override
    protected UploadDetailImpl creatPresenter() {
        return new UploadDetailImpl();
    }

    @Override
    protected DrivingDetailConfig creatConfig() {
        return new DrivingDetailConfig();
    }

    @Override
    protected void initView() {
        setTitle("行驶证详情");
        // The detail request is made here, and replaceLoad repeats it with the same id.
        presenter.getUploadDetail(getIntent().getStringExtra("id"));
    }

    @Override
    protected void init() {
        mBinding.btnResubmit.setOnClickListener(this);
    }

    @Override
    protected void replaceLoad() {
        presenter.getUploadDetail(getIntent().getStringExtra("id"));
    }

    @Override
    public void resetView(DriveDetailDto.DetailBean bean) {
        mDetailBean = bean;
        // A status code missing from the map yields null from map.get.
        mBinding.tvAuditStatus.setText(map.get(bean.getDrive_licence_audit()));
        // Only rejection ("2") changes the icon and reveals the reason and resubmit views.
        if ("2".equals(bean.getDrive_licence_audit())) {
            mBinding.ivAuditStatus.setBackgroundResource(R.mipmap.weitongguoshenhe);
            mBinding.llReason.setVisibility(View.VISIBLE);
            mBinding.btnResubmit.setVisibility(View.VISIBLE);
            mBinding.tvReason.setText(bean.getDrive_licence_msg());
        }
        // A new DriveDetailDto is created only to turn the bean into the row list for
        // cvDriveDetail.
        DriveDetailDto driveDetailDto = new DriveDetailDto();
        mBinding.cvDriveDetail.setData(this, driveDetailDto.getList(bean));
    }

    @Override
    public void onClick(View v) {
        // The click relies on resetView having already stored mDetailBean. It returns RESULT_OK
        // with "failure" true, which makes the caller reopen its upload panel for this car.
        Intent intent = new Intent();
        intent.putExtra("carno", mDetailBean.getCar_card_no());
        intent.putExtra("carnosFrame", mDetailBean.getFrame_no());
        intent.putExtra("failure",true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
