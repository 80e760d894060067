/*
 * Shows a services panel bound to a driving report, with three click handlers: insurance,
 * maintenance and loans. Each handler only shows its own short fixed toast text. The handlers are
 * reached through the binding, which gets this object as its handler target in the constructor.
 */
package com.eltara.data.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.eltara.data.R;
import com.eltara.data.contract.model.drivingreport.DrivingReportDto;
import com.eltara.data.databinding.CarDataSetvicesBinding;

import java.util.HashMap;

public class CarDataServices extends BaseView<DrivingReportDto, CarDataSetvicesBinding> {

    public CarDataServices(Context context, Object object, ViewGroup view) {
        super(context, object, view);
        mBinding.setHandlers(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.car_data_setvices;
    }

    @Override
    protected void initView(View view, boolean isFristLoad) {
        // Reading the report's data has no effect on the panel, which always shows the same
        // layout.
        if (data != null){
            this.data.getData();
        }
    }

    @Override
    protected void initListener(View view, boolean isFristLoad) {
    }


    @Override
    protected void initViewConfigure(HashMap<String, Class> map) {
    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    public void insuranceClick(View view){
        ToastUtils.showShort("保险服务敬请期待");
    }

    public void maintainClick(View view){
        ToastUtils.showShort("维修保险敬请期待");
    }

    public void loansClick(View view){
        ToastUtils.showShort("汽车贷款敬请期待");
    }

}
