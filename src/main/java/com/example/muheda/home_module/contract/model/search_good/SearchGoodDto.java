package com.example.muheda.home_module.contract.model.search_good;

import com.example.muheda.functionkit.netkit.model.ModelDto;
import com.example.muheda.home_module.contract.model.home.HomeDto;

import java.util.List;

/**
 *  description:搜索商品结果（/app/searchCommonGoods.htm）
 **/
public class SearchGoodDto extends ModelDto {

    private List<SearchGoodDetailBean> data;

    public List<SearchGoodDetailBean> getData() {
        return data;
    }

    public void setData(List<SearchGoodDetailBean> data) {
        this.data = data;
    }

    @Override
    public ModelDto toJsonDto(String strDto) {
        return null;
    }

    /**
     * The goods fields of the home page's lists (imgUrl, id, price, name, integral).
     */
    public static class SearchGoodDetailBean extends HomeDto.OptimizeGoodsBean {
    }
}
