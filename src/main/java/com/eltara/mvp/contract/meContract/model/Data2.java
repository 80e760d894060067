/*
 * Carries a dimension code and a list of category entries, each pairing a category code with an
 * int finished value, as the sample in the nested class shows. The list is stored as given, so it
 * stays null until set.
 */
package com.eltara.mvp.contract.meContract.model;

import java.util.List;

public class Data2 {
    private String dimensionCode;
    private List<CategoryMapListBean> categoryMapList;

    public String getDimensionCode() {
        return dimensionCode;
    }

    public void setDimensionCode(String dimensionCode) {
        this.dimensionCode = dimensionCode;
    }

    public List<CategoryMapListBean> getCategoryMapList() {
        return categoryMapList;
    }

    public void setCategoryMapList(List<CategoryMapListBean> categoryMapList) {
        this.categoryMapList = categoryMapList;
    }

    public static class CategoryMapListBean {
        /**
         * categoryCode : CN003
         * finished : 1
         */

        private String categoryCode;
        /**
         * As a primitive int, finished reads 0 when it was never set, never null.
         */
        private int finished;

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }
    }
}
