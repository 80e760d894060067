/*
 * Holds a list of service entries, each DataBean having name, code, URL, icon and an int
 * homepage_server. toJsonDto returns null, so the list is filled only by setData.
 */
package com.example.muheda.intelligent_module.contract.model.drivesafe;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.util.List;

public class DriveForsFunctionDto extends ModelDto{
    /**
     * server_name : asd
     * server_code : 0
     * server_url : asd
     * homepage_server : 1
     * server_icon : asd
     */

    private List<DataBean> data;

    /**
     * Ignores jsonString and returns null.
     */
    @Override
    public ModelDto toJsonDto(String jsonString) {
        return null;
    }

    /**
     * Returns the stored list itself; null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Not Serializable, unlike ViewMyServicesDto.MyService with the same fields, so Java
     * serialization cannot write it.
     */
    public static class DataBean {
        /**
         * server_name : asd
         * server_code : 0
         * server_url : asd
         * homepage_server : 1
         * server_icon : asd
         */

        private String server_name;
        /**
         * A String even though the sample shows 0, so compare it as text.
         */
        private String server_code;
        private String server_url;
        private int homepage_server;
        private String server_icon;

        public String getServer_name() {
            return server_name;
        }

        public void setServer_name(String server_name) {
            this.server_name = server_name;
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
    }
}
