/*
 * A summary card for an uploaded driving licence. It shows the plate, brand and model with Chinese
 * labels and turns the audit status code into a text label. The code-to-label map is built inside
 * getLayoutId, so it exists only after that method has run. Tapping the root opens
 * UploadDrivingDetailActivity for this record with request code 3.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.uploaddriving.UploadDrivingDto;
import com.example.muheda.intelligent_module.contract.view.activity.UploadDrivingDetailActivity;
import com.example.muheda.intelligent_module.databinding.UploadDriveFinishBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("SetTextI18n")
public class UploadDrivingFinish extends BaseView<UploadDrivingDto.UploadDrivingDetail, UploadDriveFinishBinding>
        implements View.OnClickListener {

    /**
     * Audit status codes, compared as strings with data.getDrive_licence_audit().
     */
    private static final String IN_REVIEW = "1";
    private static final String REJECT = "2";
    private static final String SUCCESS = "3";
    private Map<String,String> map;

    public UploadDrivingFinish(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
    }

    @Override
    public int getLayoutId() {
        // map is filled here rather than in the constructor, so initView depends on getLayoutId
        // having run first; otherwise map is null and the status line throws.
        initConfig();
        return R.layout.upload_drive_finish;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {

        mBinding.tvCarNumber.setText("车牌号："+data.getCar_card_no());
        mBinding.tvBrandCar.setText("品牌："+data.getCar_name());
        mBinding.tvCarType.setText("车型："+data.getCar_type());
        // A null code, or one outside "1" to "3", gets null from the map, which leaves the status
        // text empty.
        mBinding.tvStatusTest.setText(map.get(data.getDrive_licence_audit()));
    }

    @Override
    protected void initListener(View view, boolean isUpdate) {
        mBinding.llRoot.setOnClickListener(this);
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
        Intent intent=new Intent((Activity)v.getContext(), UploadDrivingDetailActivity.class);
        // Passes the record id as the extra "id". The context must be an Activity, and the result
        // comes back to that activity's onActivityResult with request code 3.
        intent.putExtra("id",data.getId());
        ((Activity) v.getContext()).startActivityForResult(intent,3);
    }

    private void initConfig(){
        // Builds a fresh map on each call; the labels read "in review", "review failed" and
        // "review passed".
        map=new HashMap<>();
        map.put(IN_REVIEW,"审核中");
        map.put(REJECT,"审核失败");
        map.put(SUCCESS,"审核成功");
    }
}
