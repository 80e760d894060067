/*
 * Fills a product's cashback label. There is one overload per product model, so the home, search,
 * floor-detail and see-more lists share the same choice.
 */
package com.example.muheda.home_module.zone.recommend;

import android.widget.TextView;

import com.example.muheda.home_module.contract.model.floor_detail.FloorDetailDto;
import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.example.muheda.home_module.contract.model.search_good.SearchGoodDto;
import com.example.muheda.home_module.contract.model.see_more.SeeMoreDto;

/**
 * 是否存在返现
 */
public interface Integral {
    /**
     * Implementations either fill and show the label or hide it.
     */
    void dispose(TextView moreDetails, HomeDto.OptimizeGoodsBean homeDto);

    void dispose(TextView moreDetails, SearchGoodDto.SearchGoodDetailBean searchGoodDto);

    void dispose(TextView moreDetails, FloorDetailDto.DataBean.GoodsListBean.SubsidyDataBean subsidyDataBean);

    void dispose(TextView moreDetails, SeeMoreDto.SeeMoreDetailBean seeMoreDetailBean);
}
