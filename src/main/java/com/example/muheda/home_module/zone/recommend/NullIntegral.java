/*
 * Hides the cashback label for products without one. None of the overloads read the product model
 * they are given.
 */
package com.example.muheda.home_module.zone.recommend;

import android.view.View;
import android.widget.TextView;

import com.example.muheda.home_module.contract.model.floor_detail.FloorDetailDto;
import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.example.muheda.home_module.contract.model.search_good.SearchGoodDto;
import com.example.muheda.home_module.contract.model.see_more.SeeMoreDto;

/**
 * 无返现的情况
 */
public class NullIntegral implements Integral {

    @Override
    public void dispose(TextView moreDetails, HomeDto.OptimizeGoodsBean homeDto) {
        // INVISIBLE keeps the space of the label, so home and search rows keep their layout.
        moreDetails.setVisibility(View.INVISIBLE);
    }

    @Override
    public void dispose(TextView moreDetails, SearchGoodDto.SearchGoodDetailBean searchGoodDto) {
        moreDetails.setVisibility(View.INVISIBLE);
    }

    @Override
    public void dispose(TextView moreDetails, FloorDetailDto.DataBean.GoodsListBean.SubsidyDataBean subsidyDataBean) {
        // GONE removes the label from the layout, so floor-detail and see-more rows close up that
        // space.
        moreDetails.setVisibility(View.GONE);
    }

    @Override
    public void dispose(TextView moreDetails, SeeMoreDto.SeeMoreDetailBean seeMoreDetailBean) {
        moreDetails.setVisibility(View.GONE);
    }

}
