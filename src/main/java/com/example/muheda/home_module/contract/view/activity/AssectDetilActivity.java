/*
 * Screen with one button: a tap asks the presenter for its popup, and the presenter's resetView
 * call closes the screen whatever data string it carries.
 */
package com.example.muheda.home_module.contract.view.activity;

import android.view.View;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.icontract.IAssectDetilContract;
import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailConfig;
import com.example.muheda.home_module.contract.presenter.AssectDetilImpl;
import com.example.muheda.home_module.databinding.AssectDetilBinding;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;

public class AssectDetilActivity extends BaseMvpActivity<AssectDetilImpl,ShopDetailConfig,AssectDetilBinding> implements IAssectDetilContract.View,View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.assect_detil;
    }

    @Override
    protected AssectDetilImpl creatPresenter() {
        return new AssectDetilImpl();
    }

    @Override
    protected ShopDetailConfig creatConfig() {
        return new ShopDetailConfig();
    }

    @Override
    protected void initView() {
        // The login button is the only view bound to this listener, so onClick does not check
        // which view was tapped.
        mBinding.btnLoginOk.setOnClickListener(this);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void replaceLoad() {

    }

    @Override
    public void onClick(View v) {
        presenter.popUp();
    }

    @Override
    public void resetView(String data) {
        // Any result closes the screen; the data argument is not read.
        finish();
    }
}
