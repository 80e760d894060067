/*
 * A JsDto with title-bar settings: the left back is shown by default, the right title starts empty
 * and webType stays 0 until set.
 */
package com.example.me_module.contract.model.web;

import com.mhd.basekit.viewkit.view.webview.util.JsDto;

public class WebTitleDto extends JsDto {

    /**
     * Boxed Boolean, so setShowLeftBack(null) replaces the true default and getShowLeftBack then
     * returns null.
     */
    private Boolean isShowLeftBack=true;
    private String rightTitleText="";
    private int webType;

    public Boolean getShowLeftBack() {
        return isShowLeftBack;
    }

    public void setShowLeftBack(Boolean showLeftBack) {
        isShowLeftBack = showLeftBack;
    }

    public String getRightTitleText() {
        return rightTitleText;
    }

    public void setRightTitleText(String rightTitleText) {
        this.rightTitleText = rightTitleText;
    }

    public int getWebType() {
        return webType;
    }

    public void setWebType(int webType) {
        this.webType = webType;
    }
}
