/*
 * Title-bar view with a cart icon and a count badge; the constructor wires the click listener to
 * the cart icon, and setNum shows or hides the badge from the count string.
 */
package com.example.muheda.home_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.muheda.home_module.R;
import com.eltara.customtitleview.ITitleView;

/**
 * Describe:
 * 商品标题右侧购物车数量显示
 */

public class TitleShopRight extends ITitleView {
    private TextView nuber_cout;
    private ImageView right_number;
    private ImageView iv_shop_num;

    private View.OnClickListener onClickListener;

    public TitleShopRight(Context context, View.OnClickListener onClickListener) {
        super(context);
        // The listener goes on the cart icon, which must already have been found by initView
        // during super(context) for the next call to work.
        this.onClickListener = onClickListener;
        //右侧购物车设置
        iv_shop_num.setOnClickListener(onClickListener);
    }

    @Override
    protected void initListener(View view) {
    }

    @Override
    protected void initView(View view) {
        nuber_cout = (TextView) view.findViewById(R.id.nuber_cout);
        iv_shop_num = (ImageView) view.findViewById(R.id.iv_shop_num);
        right_number = (ImageView) view.findViewById(R.id.right_number);
    }

    @Override
    public int getLayoutId() {
        return R.layout.title_shop_right;
    }
    public void setNum(String num){
        // Only the exact string "0" hides the badge; null, an empty string or "00" still show it.
        // The text is set in every case, even when hidden.
        if("0".equals(num)) {
            nuber_cout.setVisibility(View.GONE);
            right_number.setVisibility(View.GONE);
        }else{
            nuber_cout.setVisibility(View.VISIBLE);
            right_number.setVisibility(View.VISIBLE);

        }
        nuber_cout.setText(num);
    }


}
