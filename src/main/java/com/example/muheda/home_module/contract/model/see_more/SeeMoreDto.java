package com.example.muheda.home_module.contract.model.see_more;

import com.example.muheda.functionkit.netkit.model.ModelDto;
import com.example.muheda.home_module.contract.model.home.HomeDto;

import java.util.List;

/**
 *  description:查看更多：补贴商品 / 关爱卡列表
 **/
public class SeeMoreDto extends ModelDto {

    private List<SeeMoreDetailBean> data;

    public List<SeeMoreDetailBean> getData() {
        return data;
    }

    public void setData(List<SeeMoreDetailBean> data) {
        this.data = data;
    }

    @Override
    public ModelDto toJsonDto(String strDto) {
        return null;
    }

    /**
     * The goods fields of the home page's lists (imgUrl, id, price, name, integral).
     */
    public static class SeeMoreDetailBean extends HomeDto.OptimizeGoodsBean {
    }
}
