/*
 * Shows the carrier and tracking number from the order's transport info, and switches to a
 * no-logistics message when the transport flag is "0".
 */
package com.example.me_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.contract.model.order_detail.OrderDetailDto;
import com.example.me_module.databinding.OrderDetailLogisticsBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

/***********
 * 描述：订单详情的物流信息
 ***********/
public class OrderDetailLogistics extends BaseView<OrderDetailDto.OrderDetailBean, OrderDetailLogisticsBinding> {
    public OrderDetailLogistics(Context context, Object data, ViewGroup viewGroup) {
        super(context, data, viewGroup);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_detail_logistics;
    }

    @Override
    protected void initView(View itemView, boolean isinit) {
        // Both fields are filled first, even when the flag check below then hides the number.
        mBinding.tvCompany.setText(data.getTransinfo().getLogisticsCP());
        mBinding.tvCode.setText(data.getTransinfo().getLogisticsCode());
        //无物流信息时隐藏单号
        if ("0".equals(data.getTransinfo().getFlag())){
            // For flag "0" the text label gets a no-information message, and tvCode and textView
            // are hidden. Any other flag, including null, keeps the layout's default text.
            mBinding.text.setText("暂无物流信息");
            mBinding.tvCode.setVisibility(View.GONE);
            mBinding.textView.setVisibility(View.GONE);
        }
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
