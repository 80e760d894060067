/*
 * Fills the product name block of a detail page: name, selling price, struck-through original
 * price, an optional price-after-points line and a note, all read straight from the product data
 * on each initView.
 */
package com.example.muheda.home_module.contract.view.assembly;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.example.muheda.home_module.databinding.ShopProductDetilBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

/**
 * Describe: 商品详情名字组件
 */

public class ShopDetilProduct extends BaseView<ShopDetailDto.DataBean.ShopProduct, ShopProductDetilBinding> {

    public ShopDetilProduct(Context context, Object data, ViewGroup parent) {
        // No handlers are bound here, since this view defines no click methods.
        super(context, data, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_product_detil;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        mBinding.tvShopName.setText(data.getName());
        mBinding.tvShopSelling.setText(data.getStore_price());
        mBinding.tvShopGoods.setText(data.getGoods_price());
        // setFlags replaces the paint's flags with the strike-through flag alone, drawing the
        // original price crossed out.
        mBinding.tvShopGoods.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Hidden only when discount_price is null; the text is set regardless, so visibility alone
        // decides whether it shows.
        mBinding.tvShopDistant.setVisibility(data.getDiscount_price() == null ? View.GONE : View.VISIBLE);
        mBinding.tvShopDistant.setText("积分减价后价格约为 ¥" + data.getDiscount_price() + "元");
        mBinding.tvShopNote.setText(data.getNote());

    }

    @Override
    protected void initListener(View view, boolean isUpdate) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }
}
