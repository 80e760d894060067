/*
 * Title-bar center with two tabs, shop and data. A tap first passes through a guard based on the
 * event set with setmEventPostDto, then highlights the tapped tab and dims the other, then
 * forwards the tap to the listener given to the constructor. With no event set, every tap is
 * handled.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.drivesafe.EventPostDto;
import com.eltara.customtitleview.ITitleView;

public class DriveSafeTitleCenter extends ITitleView implements View.OnClickListener {

    private TextView tv_shop_text, tv_data_text;
    private LinearLayout ll_shop, ll_data;
    private View view_back_shop, view_back_data;
    private View.OnClickListener onClickListener;

    private EventPostDto mEventPostDto;

    public DriveSafeTitleCenter(Context context, View.OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    protected void initListener(View view) {
        ll_shop.setOnClickListener(this);
        ll_data.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        ll_shop = view.findViewById(R.id.ll_shop);
        ll_data = view.findViewById(R.id.ll_data);

        tv_shop_text = view.findViewById(R.id.tv_shop_text);
        view_back_shop = view.findViewById(R.id.view_back_shop);

        tv_data_text = view.findViewById(R.id.tv_data_text);
        view_back_data = view.findViewById(R.id.view_back_data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.drive_title_center;
    }

    /**
     * The tab colour and underline change before the outer listener runs, so that listener sees
     * the new selection already drawn.
     */
    @Override
    public void onClick(View v) {
//        已选中或正在加载的选项不响应点击
        if (mEventPostDto != null) {
            // A shop tap is ignored when shop is already selected or isLoading is true. Because &&
            // binds tighter than ||, each side needs the tapped view to be ll_shop.
            if (v.getId() == R.id.ll_shop && mEventPostDto.isShop() || v.getId() == R.id.ll_shop && mEventPostDto.isLoading()) {
                return;
            }
            if (mEventPostDto != null) {
                // A data tap is ignored when data is already selected, meaning isShop is false, or
                // while isShopLoading is true.
                if (v.getId() == R.id.ll_data && !mEventPostDto.isShop() || v.getId() == R.id.ll_data && mEventPostDto.isShopLoading()) {
                    return;
                }
            }
        }

        if (v.getId() == R.id.ll_shop) {//点击的是 ll_shop

            // The selected tab gets the health colour and a visible underline. The other tab gets
            // the normal title colour and an invisible underline, which keeps its space in the
            // layout.
            tv_shop_text.setTextColor(v.getContext().getResources().getColor(R.color.health));
            tv_data_text.setTextColor(v.getContext().getResources().getColor(R.color.market_title_text_color));
            view_back_shop.setVisibility(View.VISIBLE);
            view_back_data.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.ll_data) {
//点击的是 ll_data
            tv_data_text.setTextColor(v.getContext().getResources().getColor(R.color.health));
            tv_shop_text.setTextColor(v.getContext().getResources().getColor(R.color.market_title_text_color));
            view_back_shop.setVisibility(View.INVISIBLE);
            view_back_data.setVisibility(View.VISIBLE);
        }

        if (onClickListener != null) {
            onClickListener.onClick(v);
        }

    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public DriveSafeTitleCenter setmEventPostDto(EventPostDto mEventPostDto) {
        this.mEventPostDto = mEventPostDto;
        return this;

    }

}
