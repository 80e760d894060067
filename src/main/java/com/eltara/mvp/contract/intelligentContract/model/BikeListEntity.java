package com.eltara.mvp.contract.intelligentContract.model;

import java.io.Serializable;
import java.util.List;

public class BikeListEntity implements Serializable {

    public static class DataBean implements Serializable {
            private String average_velocity;

        public String getAverage_velocity() {
            return average_velocity;
        }
        private String calorie;

        public String getCalorie() {
            return calorie;
        }
        private int id;

        public int getId() {
            return id;
        }
        private String mileage;

        public String getMileage() {
            return mileage;
        }
        private String riding_hour;

        public String getRiding_hour() {
            return riding_hour;
        }
        private String riding_start_time;

        public String getRiding_start_time() {
            return riding_start_time;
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
