/*
 * Renders one key/value row of order details: init puts the bound entry's key into title and its
 * value into value, with no formatting or click handling.
 */
package com.example.me_module.contract.view.assembly;

import android.content.Context;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.databinding.ConItemNomalBinding;
import com.example.muheda.mhdsystemkit.systemUI.conView.BaseModelView;

/*************
 * 描述：订单列表的订单行
 *************/
public class OrderDetailConItem extends BaseModelView<ConItemNomalBinding> {

    public OrderDetailConItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int creatLayout() {
        return R.layout.con_item_nomal;
    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {
        mBinding.title.setText(data.getKey());
        mBinding.value.setText(data.getValue());
    }
}
