/*
 * Renders a key/value row whose value string can carry a colour flag after a comma.
 */
package com.example.me_module.contract.view.assembly;

import android.content.Context;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.databinding.ConItemBotBinding;
import com.example.muheda.mhdsystemkit.systemUI.conView.BaseModelView;

import org.apache.commons.lang3.StringUtils;

/******
 * 描述：订单详情的竖行（特殊颜色）
 ******/
public class OrderDetailConItemBot extends BaseModelView<ConItemBotBinding> {

    public OrderDetailConItemBot(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int creatLayout() {
        return R.layout.con_item_bot;
    }

    @Override
    public void initView() {



    }

    @Override
    public void init() {
        mBinding.title.setText(data.getKey());
        // Only the text before the first comma is shown, and a value with no comma is shown whole.
        // Example: "120.00,special" shows "120.00" in color_f76d31, while "120.00" or "120.00,x"
        // uses color_22262E.
        mBinding.value.setText(StringUtils.substringBefore(data.getValue(), ","));
        mBinding.value.setTextColor(getView().getResources().getColor("special".equals(StringUtils.substringAfter(data.getValue(), ","))?R.color.color_f76d31:R.color.color_22262E));
    }
}
