package com.eltara.mvp.contract.homepageContract.model;

import java.io.Serializable;
import java.util.List;

/**
 * 车联网服务包及其服务菜单。
 */
public class ServerPackageEntity implements Serializable {
    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }
    public String getMessage() {
        return message;
    }
    public List<DataBean> getData() {
        return data;
    }
    public static class DataBean implements Serializable {
        private String server_package_name;
        private List<ServerListBean> server_list;

        public String getServer_package_name() {
            return server_package_name;
        }
        public List<ServerListBean> getServer_list() {
            return server_list;
        }
        public static class ServerListBean implements Serializable {
            private String server_code;
            private String server_name;
            private String server_icon;
            private String server_url;
            private int homepage_server;

            public String getServer_code() {
                return server_code;
            }
            public String getServer_name() {
                return server_name;
            }
            public String getServer_icon() {
                return server_icon;
            }
            public String getServer_url() {
                return server_url;
            }
            public int getHomepage_server() {
                return homepage_server;
            }
        }
    }
}
