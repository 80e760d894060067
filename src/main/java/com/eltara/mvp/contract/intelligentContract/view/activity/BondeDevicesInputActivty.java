/*
 * Lets the user type a device's identifiers by hand and binds the device through one of two
 * presenters. The type and orderId extras read at start-up choose the path. A type of mall sends
 * orderId with the PN value to the order presenter. Any other or missing type sends the PN value
 * alone to the OBD presenter. Results come back through the contract callbacks, and a success
 * opens JIaShiDriveingActivity.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.content.Intent;
import android.view.View;

import com.eltara.R;
import com.eltara.databinding.ActivityBondeDevices2Binding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.intelligentContract.iContract.IObdBindBackContract;
import com.eltara.mvp.contract.intelligentContract.iContract.IOrderBindDeviceBackContract;
import com.eltara.mvp.contract.intelligentContract.presenter.ObdBindePresenterImpl;
import com.eltara.mvp.contract.intelligentContract.presenter.OrderBindeDevicePresenterImpl;

import engineer.jsp.log.ToastUtil;

public class BondeDevicesInputActivty extends BaseDBActivity<ActivityBondeDevices2Binding> implements View.OnClickListener,
        IObdBindBackContract.View, IOrderBindDeviceBackContract.View {
    private String type;
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bonde_devices2;
    }
    @Override
    protected void onCreatInit() {
        initView();
    }
    private void initView() {
        setCenterTitle("绑定设备");
        setLeftBlack();
        type = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("orderId");
        mBinding.btnBind.setOnClickListener(this);
    }

    @Override
    public void onClick(View V) {
        switch (V.getId()){
            case R.id.btn_bind:
                // Both fields must be non-blank after trimming, though only the PN value is sent
                // on.
                if (mBinding.etBondeddeviceSn.getEditableText().toString().trim().equals("")||mBinding.etBondeddevicePn.getEditableText().toString().trim().equals("")){
                    ToastUtil.show(this,"请输入完整信息");
                    return;
                }
                String pnStr = mBinding.etBondeddevicePn.getEditableText().toString().trim();
                // Checks for null first, so a missing type extra takes the OBD path. A new
                // presenter is created on each press.
                if (type!=null&&type.equals("mall")){
                    OrderBindeDevicePresenterImpl mDeviceinderPresenter = new OrderBindeDevicePresenterImpl(this);
                    mDeviceinderPresenter.getOrderBindData(orderId,pnStr);
                }else {
                    ObdBindePresenterImpl mObdBinderPresenter= new ObdBindePresenterImpl(this);
                    mObdBinderPresenter.getObdBindData(pnStr);
                }

        }
    }

    /**
     * The progress and error callbacks are left empty; on this screen, toastMessage is the only
     * callback that shows the user anything.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void error() {

    }

    @Override
    public void toastMessage(String message) {
        ToastUtil.show(this,message);
    }

    @Override
    public void resetView(Boolean success) {
        // A false result does nothing and leaves the user on this screen to try again.
        if(success){
            Intent intent = new Intent(this, JIaShiDriveingActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, if JIaShiDriveingActivity is already in the task, the
            // activities above it are finished, this one included. That instance then receives the
            // intent through onNewIntent instead of being recreated.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("flag","obdsuccess");
            startActivity(intent);
        }
    }

    @Override
    public void orderBindDevice(Boolean success) {
        // Handles the result the same way as resetView, so both bind paths end on the same screen
        // with flag set to obdsuccess.
        if(success){
            Intent intent = new Intent(this, JIaShiDriveingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("flag","obdsuccess");
            startActivity(intent);
        }
    }
}
