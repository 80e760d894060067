package com.eltara.mvp.contract.intelligentContract.model;

import java.io.Serializable;
import java.util.List;

public class DevicesEntity implements Serializable {
    private String server_code;

    public String getServer_code() {
        return server_code;
    }

    public void setServer_code(String server_code) {
        this.server_code = server_code;
    }
    private String server_icon;

    public String getServer_icon() {
        return server_icon;
    }

    public void setServer_icon(String server_icon) {
        this.server_icon = server_icon;
    }
    private String server_name;

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }
    private String server_url;

    public String getServer_url() {
        return server_url;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }
}
