/*
 * Opens the recharge-record screen and asks the presenter for page 1 with 10 records. The request
 * uses the "deviceid" and "code" Intent extras and the shared Common.uuid.
 */
package com.example.muheda.intelligent_module.contract.view.activity;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.icontract.IRechargeRecordContract;
import com.example.muheda.intelligent_module.contract.model.recharge.RechargeRecordConfig;
import com.example.muheda.intelligent_module.contract.model.recharge.RechargeRecordDto;
import com.example.muheda.intelligent_module.contract.presenter.RechargeRecordImpl;
import com.example.muheda.intelligent_module.databinding.ActivityRechargeRecordBinding;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;
import com.mhd.basekit.viewkit.util.Common;

public class RechargeRecordActivity extends BaseMvpActivity<RechargeRecordImpl, RechargeRecordConfig, ActivityRechargeRecordBinding> implements IRechargeRecordContract.View {
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected RechargeRecordImpl creatPresenter() {
        return new RechargeRecordImpl();
    }

    @Override
    protected RechargeRecordConfig creatConfig() {
        return new RechargeRecordConfig();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        mBinding.baseTitle.setTitle("充值记录");
        // The request is made once from init. The screen has no paging or refresh path that calls
        // getRecharge again.
        presenter.getRecharge(getIntent().getStringExtra("deviceid"), 1, 10, Common.uuid, getIntent().getStringExtra("code"));
    }

    @Override
    protected void replaceLoad() {

    }

    @Override
    public void resetView(RechargeRecordDto rechargeRecordDto) {
        // RechargeRecordDto carries no record fields, so an answer only closes the loading layer.
        hideProgressDialog(1);
    }
}
