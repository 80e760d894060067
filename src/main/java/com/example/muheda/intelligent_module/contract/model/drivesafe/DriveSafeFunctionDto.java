package com.example.muheda.intelligent_module.contract.model.drivesafe;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.util.List;

/**
 * 商城订单的服务包：data 里每一项带一串服务（server_list）。
 */
public class DriveSafeFunctionDto extends ModelDto {

    private List<DataBean> data;

    @Override
    public ModelDto toJsonDto(String jsonString) {
        return null;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<ServerListBean> server_list;

        public List<ServerListBean> getServer_list() {
            return server_list;
        }

        public static class ServerListBean {
            /**
             * server_name : 每月奖励
             * server_code : upload_native_monthly_reward
             * server_url : 网址
             * server_icon : 图标地址
             */
            private String server_name;
            private String server_code;
            private String server_url;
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

            public String getServer_icon() {
                return server_icon;
            }

            public void setServer_icon(String server_icon) {
                this.server_icon = server_icon;
            }
        }
    }
}
