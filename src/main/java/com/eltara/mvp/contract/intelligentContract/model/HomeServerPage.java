package com.eltara.mvp.contract.intelligentContract.model;

import java.io.Serializable;
import java.util.List;

public class HomeServerPage implements Serializable {

    public static class DataBean implements Serializable {
            private String server_icon;

        public String getServer_icon() {
            return server_icon;
        }
        private String server_name;

        public String getServer_name() {
            return server_name;
        }
}
    private String code;

    public String getCode() {
        return code;
    }
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }
}
