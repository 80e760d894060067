/*
 * Wraps a list of the user's services, each a MyService with name, code, URL, icon and an int
 * homepage_server. toJsonDto returns null, so the list is only set through setData.
 */
package com.example.muheda.intelligent_module.contract.model.drivemore;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 查看我的服务
 **/
public class ViewMyServicesDto extends ModelDto implements Serializable {
    @Override
    public ModelDto toJsonDto(String jsonString) {
        return null;
    }


    /**
     * server_name : 此字段为需要的服务
     * server_code : taggjag
     * server_url : url
     * homepage_server : 1
     * server_icon : gagagagagagaga
     */

    private List<MyService> data;

    /**
     * Returns the stored list itself; null until setData is called.
     */
    public List<MyService> getData() {
        return data;
    }

    public void setData(List<MyService> data) {
        this.data = data;
    }

    /**
     * Has the same five fields as DriveForsFunctionDto.DataBean and DriveMoreDto's ServerListBean,
     * but it is a separate type with no conversion between them here. No serialVersionUID is
     * declared, so Java computes one from the class shape.
     */
    public static class MyService implements Serializable {

        private String server_name;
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
