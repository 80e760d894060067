/*
 * Shows the cashback label for a product that has one. Each overload writes text built from the
 * prefix 返, the score number and the score, then makes the label visible. There is one overload
 * per product model type.
 */
package com.example.muheda.home_module.zone.recommend;

import android.view.View;
import android.widget.TextView;

import com.example.muheda.home_module.contract.model.floor_detail.FloorDetailDto;
import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.example.muheda.home_module.contract.model.search_good.SearchGoodDto;
import com.example.muheda.home_module.contract.model.see_more.SeeMoreDto;

/**
 * 有返现的情况
 */

public class HaveIntegral implements Integral {

    @Override
    public void dispose(TextView moreDetails, HomeDto.OptimizeGoodsBean homeDto) {
        // Only the first entry of the integral list is read, so the list must not be empty. For
        // example, scoreNum 5 with score X gives the text 返5X.
        moreDetails.setText("返" + homeDto.getIntegral().get(0).getScoreNum() + homeDto.getIntegral().get(0).getScore());
        moreDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public void dispose(TextView moreDetails, SearchGoodDto.SearchGoodDetailBean searchGoodDto) {
        moreDetails.setText("返" + searchGoodDto.getIntegral().get(0).getScoreNum() + searchGoodDto.getIntegral().get(0).getScore());
        moreDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public void dispose(TextView moreDetails, FloorDetailDto.DataBean.GoodsListBean.SubsidyDataBean subsidyDataBean) {
        // The subsidy bean holds the score fields itself, so no list lookup is needed.
        moreDetails.setText("返" + subsidyDataBean.getScoreNum() + subsidyDataBean.getScore());
        moreDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public void dispose(TextView moreDetails, SeeMoreDto.SeeMoreDetailBean seeMoreDetailBean) {
        moreDetails.setText("返" + seeMoreDetailBean.getIntegral().get(0).getScoreNum() + seeMoreDetailBean.getIntegral().get(0).getScore());
        moreDetails.setVisibility(View.VISIBLE);
    }
}
