package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;
import java.util.List;

public class AddressShowListEntity implements Serializable {

    public static class DataBean implements Serializable {
            private String address;

        public String getAddress() {
            return address;
        }
        private int areaId;

        public int getAreaId() {
            return areaId;
        }
        private String detail;

        public String getDetail() {
            return detail;
        }
        private int id;

        public int getId() {
            return id;
        }
        private String mobile;

        public String getMobile() {
            return mobile;
        }
        private String name;

        public String getName() {
            return name;
        }
        private boolean isDefault;

        public boolean isIsDefault() {
            return isDefault;
        }
}
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }
    private String message;

    public String getMessage() {
        return message;
    }
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
