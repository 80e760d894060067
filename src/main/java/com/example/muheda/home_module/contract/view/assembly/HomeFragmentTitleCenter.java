/*
 * Builds the centre of a title bar with two tabs, shop and data, and highlights the tab that is
 * tapped. Only initView assigns the tab views, and initListener wires both tabs to this object, so
 * those lookups must already have run when the listeners are set. onClick recolours the two texts
 * and swaps the underline views, then forwards the click to the listener given at construction.
 */
package com.example.muheda.home_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.home_module.R;
import com.eltara.customtitleview.ITitleView;

/**
 * 标题栏中间部分
 */
public class HomeFragmentTitleCenter extends ITitleView implements View.OnClickListener {
    /**
     * Optional outside listener; when it is null, forwarding is skipped.
     */
    private View.OnClickListener onClickListener;

    public HomeFragmentTitleCenter(Context ctx, View.OnClickListener  oc) {
        super(ctx);
        this.onClickListener = oc;
    }

    @Override
    protected void initListener(View view) {
        // ll_shop and ll_data are assigned only in initView, so they are null here unless initView
        // has already run.
        ll_shop.setOnClickListener(this);
        ll_data.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        ll_shop = (LinearLayout) view.findViewById(R.id.ll_shop);
        ll_data = (LinearLayout) view.findViewById(R.id.ll_data);
        tv_shop_text = (TextView) view.findViewById(R.id.tv_shop_text);
        view_back_shop = (View) view.findViewById(R.id.view_back_shop);
        tv_data_text = (TextView) view.findViewById(R.id.tv_data_text);
        view_back_data = (View) view.findViewById(R.id.view_back_data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.homefragment_title_center;
    }

    private LinearLayout ll_shop;
    private LinearLayout ll_data;
    private TextView tv_shop_text;
    private View view_back_shop;
    private TextView tv_data_text;
    private View view_back_data;


    @Override
    public void onClick(View v) {
        // Only the two tab ids change state; any other id falls through to forwarding.
        int id = v.getId();
        if (id == R.id.ll_shop) {
            // The tapped tab gets the health colour and a visible underline; the other tab returns
            // to market_title_text_color, and its underline is set INVISIBLE, which keeps its
            // space in the layout.
            tv_shop_text.setTextColor(v.getContext().getResources().getColor(R.color.health));
            tv_data_text.setTextColor(v.getContext().getResources().getColor(R.color.market_title_text_color));
            view_back_shop.setVisibility(View.VISIBLE);
            view_back_data.setVisibility(View.INVISIBLE);
        } else if (id == R.id.ll_data) {
            tv_data_text.setTextColor(v.getContext().getResources().getColor(R.color.health));
            tv_shop_text.setTextColor(v.getContext().getResources().getColor(R.color.market_title_text_color));
            view_back_shop.setVisibility(View.INVISIBLE);
            view_back_data.setVisibility(View.VISIBLE);
        }
        // Forwarded after the tab state has changed, so the outside listener sees the new
        // selection already applied.
        if (onClickListener != null){
            onClickListener.onClick(v);
        }

    }
}
