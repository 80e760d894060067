package com.eltara.mvp.contract.intelligentContract.model;

import java.io.Serializable;
import java.util.List;

public class DevicesEntity implements Serializable {
    private String server_code;

    public String getServer_code() {
        return server_code;
    }
    private String server_icon;

    public String getServer_icon() {
        return server_icon;
    }
    private String server_name;

    public String getServer_name() {
        return server_name;
    }
    private String server_url;

    public String getServer_url() {
        return server_url;
    }
}
