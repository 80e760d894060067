package com.example.me_module.contract.model.web;

import com.mhd.basekit.viewkit.view.webview.util.JsDto;

import java.util.List;

/**
 * 网页（购物车/收银台）经 JsBridge 传给 app 的参数：弹框类型 dlgType（0 通用 1 奖励 2 取消 3 快递 4 实名 5 合同
 * 6 行驶证 7 选城市 8 阅读合同）、标题和按钮文字、列表项，以及支付用的 url 和参数
 */
public class WebDataDto extends JsDto {

    private int dlgType;
    private String id;
    private String title;
    private String subTile;
    private String cancelText;
    private String confirmText;
    private String userType;
    private String url;
    private List<DetailBean> list;

    public int getDlgType() {
        return dlgType;
    }

    public void setDlgType(int dlgType) {
        this.dlgType = dlgType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTile() {
        return subTile;
    }

    public void setSubTile(String subTile) {
        this.subTile = subTile;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<DetailBean> getList() {
        return list;
    }

    public void setList(List<DetailBean> list) {
        this.list = list;
    }

    /**
     * 列表中的一项：合同（name/url/status）、快递公司或取消原因（id/name，choose 为当前选中）、支付参数（key/value）
     */
    public static class DetailBean {
        private String id;
        private String name;
        private String status;
        private String url;
        private String key;
        private String value;
        private Boolean choose = false;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Boolean getChoose() {
            return choose;
        }

        public void setChoose(Boolean choose) {
            this.choose = choose;
        }
    }
}
