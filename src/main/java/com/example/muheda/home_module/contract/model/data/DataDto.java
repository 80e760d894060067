package com.example.muheda.home_module.contract.model.data;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.util.List;

/**
 *  description:数据商品列表（/app/dataGoods/type/list.htm）
 **/
public class DataDto extends ModelDto {

    private List<DataDetailBean> data;

    public List<DataDetailBean> getData() {
        return data;
    }

    public void setData(List<DataDetailBean> data) {
        this.data = data;
    }

    @Override
    public ModelDto toJsonDto(String strDto) {
        return null;
    }

    public static class DataDetailBean {
        private String id;
        private String name;
        private String price;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
