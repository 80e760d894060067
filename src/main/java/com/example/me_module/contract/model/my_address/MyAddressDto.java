package com.example.me_module.contract.model.my_address;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表（/api/javamalls/app/address/list.htm）
 */
public class MyAddressDto extends ModelDto {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public ModelDto toJsonDto(String json) {
        return null;
    }

    /**
     * 一条地址；经 Bundle 传给编辑页，所以可序列化
     */
    public static class DataBean implements Serializable {
        private long id;
        private String name;
        private String mobile;
        private String address;
        private String detail;
        private int areaId;
        private boolean isDefault;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public boolean isIsDefault() {
            return isDefault;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }
    }
}
