package com.example.me_module.contract.view.activity;

import android.os.Bundle;

import com.example.me_module.R;
import com.example.me_module.databinding.ActivityContractInvalidBinding;
import com.mhd.basekit.viewkit.view.BaseDBActivity;

/*************
 * 描述： 合同已失效页面（合同状态为 3 时打开）
 *************/
public class ContractInvalidActivity extends BaseDBActivity<ActivityContractInvalidBinding> {

    @Override
    protected int getLayoutDBId() {
        return R.layout.activity_contract_invalid;
    }

    @Override
    protected void initDBView() {
        setTitle("合同详情");
        mBinding.text.setText(getString(R.string.contract_invalid));
    }

    @Override
    protected void initDB() {

    }

    @Override
    protected void initMvp(Bundle savedInstanceState) {

    }

    @Override
    protected void initConfig() {

    }

    @Override
    protected void replaceDBLoad() {

    }
}
