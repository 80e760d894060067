package com.eltara.mvp.contract.homepageContract.model;

import java.io.Serializable;
import java.util.List;

/**
 * 活动专区列表（/uc/getActivityZone.htm）。
 */
public class TimeEntity implements Serializable {
    private String resultCode;
    private String resultMessage;
    private List<DataBean> data;

    public String getResultCode() {
        return resultCode;
    }
    public String getResultMessage() {
        return resultMessage;
    }
    public List<DataBean> getData() {
        return data;
    }
    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String contents;
        private String img_url;
        private String app_url;
        private int jump_type;
        private String createtime;
        private String end_time;

        public int getId() {
            return id;
        }
        public String getTitle() {
            return title;
        }
        public String getContents() {
            return contents;
        }
        public String getImg_url() {
            return img_url;
        }
        public String getApp_url() {
            return app_url;
        }
        public int getJump_type() {
            return jump_type;
        }
        public String getCreatetime() {
            return createtime;
        }
        public String getEnd_time() {
            return end_time;
        }
    }
}
