package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;
import java.util.List;

public class ProDertailDto implements Serializable {

    public static class DataBean implements Serializable {
            private String create_time;

        public String getCreate_time() {
            return create_time;
        }
        private String grant_source;

        public String getGrant_source() {
            return grant_source;
        }
        private String month_time;

        public String getMonth_time() {
            return month_time;
        }
        private String score_count;

        public String getScore_count() {
            return score_count;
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
