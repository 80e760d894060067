package com.eltara.mvp.contract.intelligentContract.model;

import java.io.Serializable;
import java.util.List;

public class MedalListEntity implements Serializable {

    public static class DataBean implements Serializable {
            private int id;

        public int getId() {
            return id;
        }
        private String insertM;

        public String getInsertM() {
            return insertM;
        }
        private String insertT;

        public String getInsertT() {
            return insertT;
        }
        private String markValue;

        public String getMarkValue() {
            return markValue;
        }
        private String number;

        public String getNumber() {
            return number;
        }
        private int status;

        public int getStatus() {
            return status;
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
    private String message;

    public String getMessage() {
        return message;
    }
}
