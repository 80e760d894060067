/*
 * Shows the recipient block of the order detail screen. It is a BaseView bound to an
 * OrderDetailBean, and initView copies the recipient's name, mobile number and address from the
 * bean's transport info into three text views. The other overrides are empty or return null, so
 * the component adds no listeners and no combined child views.
 */
package com.example.me_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.contract.model.order_detail.OrderDetailDto;
import com.example.me_module.databinding.OrderDetailAddressBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

/*************
 * 描述： 订单详情页地址视图组件
 *************/
public class OrderDetailAddress extends BaseView<OrderDetailDto.OrderDetailBean, OrderDetailAddressBinding> {
    public OrderDetailAddress(Context context, Object data, ViewGroup viewGroup) {
        super(context, data, viewGroup);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_detail_address;
    }

    @Override
    protected void initView(View itemView, boolean isinit) {
        // The name gets a fixed label prefix, and the phone and address are shown as given. All
        // three lines call getTransinfo(), so it must be non-null when initView runs.
        mBinding.tvOrderPerson.setText("收件人 ："+data.getTransinfo().getReciveName());
        mBinding.tvOrderTel.setText(data.getTransinfo().getReciveMobile());
        mBinding.tvOrderAddress.setText(data.getTransinfo().getReciveAdress());
    }

    @Override
    protected void initListener(View view, boolean isinit) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }
}
