/*
 * Holds one pending purchase choice: the chosen spec options in selectedResult, a count and price
 * kept as strings, optional hardware and service package ids, an int type and the dialog flag. It
 * has no logic of its own. ShopDetailDto.DataBean owns one instance, and its initSelectedGoodInfo
 * resets count to "1" and price to the store price.
 */
package com.example.muheda.home_module.contract.model.shopDetil;

import java.util.ArrayList;
import java.util.List;

public class SelectedGoodInfo {
    /**
     * Distinct int codes 1, 2 and 3; setType itself accepts any int.
     */
    public static final int BUY = 1;
    public static final int ADDCART = 2;
    public static final int BUYNOW = 3;
    /**是否需要弹出规格选择框**/
    private boolean isShowDlg = true;
    private String hardwareTypeId;
    private String servicePackageId;
    private String mPrice;
    /**
     * Defaults avoid nulls for three fields: selectedType starts empty, count starts at "1" and
     * selectedResult starts as an empty list. The ids and mPrice stay null until set.
     */
    private String selectedType = "";
    private String count = "1";
    private List<ShopDetailDto.DataBean.Properties.Data> selectedResult = new ArrayList<>();
    private int type;

    public String getHardwareTypeId() {
        return hardwareTypeId;
    }

    public void setHardwareTypeId(String hardwareTypeId) {
        this.hardwareTypeId = hardwareTypeId;
    }

    public String getServicePackageId() {
        return servicePackageId;
    }

    public void setServicePackageId(String servicePackageId) {
        this.servicePackageId = servicePackageId;
    }

    public String getmPrice() {
        return mPrice;
    }

    public void setmPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it change this object's
     * selection.
     */
    public List<ShopDetailDto.DataBean.Properties.Data> getSelectedResult() {
        return selectedResult;
    }

    public void setSelectedResult(List<ShopDetailDto.DataBean.Properties.Data> selectedResult) {
        this.selectedResult = selectedResult;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShowDlg() {
        return isShowDlg;
    }

    public void setShowDlg(boolean showDlg) {
        isShowDlg = showDlg;
    }
}
