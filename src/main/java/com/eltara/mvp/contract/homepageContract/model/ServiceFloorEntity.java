/*
 * Models a response with code, message and a success flag around a list typed as
 * ServerPackageEntity.DataBean, not this file's nested DataBean. The nested Serializable DataBean
 * holds an id, a package name and a list typed as ServerPackageEntity.DataBean.ServerListBean. The
 * nested ServerListBean holds server code, name, icon, URL and an int homepage_server. Every class
 * only stores and returns values.
 */
package com.eltara.mvp.contract.homepageContract.model;

import java.io.Serializable;
import java.util.List;

public class ServiceFloorEntity {
    private static final long serialVersionUID = 2296982124824736454L;

    private String code;
    private String message;
    private boolean success;
    private List<ServerPackageEntity.DataBean> data;

    /**
     * A primitive boolean, so an unset success reads as false.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Items come back as ServerPackageEntity.DataBean, so this file's DataBean is not what getData
     * yields; the list is the stored reference, null when unset.
     */
    public List<ServerPackageEntity.DataBean> getData() {
        return data;
    }

    public void setData(List<ServerPackageEntity.DataBean> data) {
        this.data = data;
    }

    /**
     * Keep serialVersionUID unchanged, or instances serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1047665159054789416L;

        private int id;
        private String server_package_name;
        /**
         * Elements are ServerPackageEntity's ServerListBean, so a list of the nested
         * ServerListBean below cannot be passed to setServer_list.
         */
        private List<ServerPackageEntity.DataBean.ServerListBean> server_list;

        public String getServer_package_name() {
            return server_package_name;
        }

        public void setServer_package_name(String server_package_name) {
            this.server_package_name = server_package_name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<ServerPackageEntity.DataBean.ServerListBean> getServer_list() {
            return server_list;
        }

        public void setServer_list(List<ServerPackageEntity.DataBean.ServerListBean> server_list) {
            this.server_list = server_list;
        }

        /**
         * Snake_case field names carry into the accessors, for example server_url is read by
         * getServer_url, so property names keep the underscore.
         */
        public static class ServerListBean implements Serializable {
            private static final long serialVersionUID = -6386418910897798836L;

            private String server_code;
            private String server_name;
            private String server_icon;
            private String server_url;
            /**
             * An unset homepage_server reads as 0.
             */
            private int homepage_server;

            public String getServer_name() {
                return server_name;
            }

            public void setServer_name(String server_name) {
                this.server_name = server_name;
            }

            public int getHomepage_server() {
                return homepage_server;
            }

            public void setHomepage_server(int homepage_server) {
                this.homepage_server = homepage_server;
            }

            public String getServer_icon() {
                return server_icon;
            }

            public void setServer_icon(String server_icon) {
                this.server_icon = server_icon;
            }

            public String getServer_code() {
                return server_code;
            }

            public void setServer_code(String server_code) {
                this.server_code = server_code;
            }

            public String getServer_url() {
                return server_url;
            }

            public void setServer_url(String server_url) {
                this.server_url = server_url;
            }

        }
    }
}
