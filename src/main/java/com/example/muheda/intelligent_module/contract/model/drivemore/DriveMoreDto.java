/*
 * Holds the drive-more service list as nested beans: a list of server packages, each with an id, a
 * name and its own list of services. Field names keep the snake_case keys of the sample data in
 * the Javadoc, so a JSON binder that matches by field name can fill them directly. toJsonDto
 * returns null, so this class does not parse itself.
 */
package com.example.muheda.intelligent_module.contract.model.drivemore;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.io.Serializable;
import java.util.List;

public class DriveMoreDto extends ModelDto implements Serializable {

    /**
     * data : [{"server_package_name":"asd","id":0,"server_list":[{"server_name":"项目1","homepage_server":1,"server_icon":"asd","server_code":"asd","server_url":"asd"}]}]
     */

    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy; it is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Ignores jsonString and returns null, so it cannot be used to build an instance.
     */
    @Override
    public ModelDto toJsonDto(String jsonString) {
        return null;
    }

    /**
     * One server package; id is an int and reads 0 when absent, as in the sample.
     */
    public static class DataBean implements Serializable {
        /**
         * A fixed serialVersionUID keeps Java serialization of DataBean compatible across edits to
         * the class, as long as this number stays the same.
         */
        private static final long serialVersionUID = 1047665159054789416L;

        /**
         * server_package_name : asd
         * id : 0
         * server_list : [{"server_name":"项目1","homepage_server":1,"server_icon":"asd","server_code":"asd","server_url":"asd"}]
         */

        private String server_package_name;
        private int id;
        /**
         * Null until setServer_list; there is no empty-list default.
         */
        private List<ServerListBean> server_list;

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

        public List<ServerListBean> getServer_list() {
            return server_list;
        }

        public void setServer_list(List<ServerListBean> server_list) {
            this.server_list = server_list;
        }

        /**
         * A single service entry. It declares no serialVersionUID, so Java derives one from the
         * class shape, and editing the class can break reading of older serialized data.
         */
        public static class ServerListBean implements Serializable {
            /**
             * server_name : 项目1
             * homepage_server : 1
             * server_icon : asd
             * server_code : asd
             * server_url : asd
             */

            private String server_name;
            /**
             * Held as an int, not a boolean; the sample shows 1.
             */
            private int homepage_server;
            private String server_icon;
            private String server_code;
            private String server_url;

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
