/*
 * Mutable holder for two prompt texts and a list of nested entries, each entry carrying five
 * String values. The static nested class is the list's element type and has no link back to an
 * outer instance. Setters store and getters return values as given, with no checks or derived
 * values.
 */
package com.eltara.mvp.contract.intelligentContract.model;

import java.util.List;

public class Wpackages {

    /**
     * welfarePackagePromptInfo
     * promptInfo
     * userWelfarePackageList : [{"endTime","insertTime","usedFragment","validityDays","status"}]
     */

    private String welfarePackagePromptInfo;
    private String promptInfo;
    /**
     * The setter keeps the caller's list reference, so the caller's later changes to that list
     * show up through the getter.
     */
    private List<UserWelfarePackageListEntity> userWelfarePackageList;

    public String getWelfarePackagePromptInfo() {
        return welfarePackagePromptInfo;
    }

    public void setWelfarePackagePromptInfo(String welfarePackagePromptInfo) {
        this.welfarePackagePromptInfo = welfarePackagePromptInfo;
    }

    public String getPromptInfo() {
        return promptInfo;
    }

    public void setPromptInfo(String promptInfo) {
        this.promptInfo = promptInfo;
    }

    /**
     * Returns null until setUserWelfarePackageList is called, so callers that iterate it must
     * check for null first.
     */
    public List<UserWelfarePackageListEntity> getUserWelfarePackageList() {
        return userWelfarePackageList;
    }

    public void setUserWelfarePackageList(List<UserWelfarePackageListEntity> userWelfarePackageList) {
        this.userWelfarePackageList = userWelfarePackageList;
    }

    /**
     * Because the class is static, entries can be created on their own and added to any list.
     */
    public static class UserWelfarePackageListEntity {
        /**
         * endTime
         * insertTime
         * usedFragment
         * validityDays
         * status
         */

        private String endTime;
        private String insertTime;
        private String usedFragment;
        /**
         * validityDays is a String, so any date or day arithmetic needs the caller to parse it and
         * handle a null or non-numeric value.
         */
        private String validityDays;
        /**
         * status is kept as raw text, and no set of allowed values is enforced here.
         */
        private String status;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getUsedFragment() {
            return usedFragment;
        }

        public void setUsedFragment(String usedFragment) {
            this.usedFragment = usedFragment;
        }

        public String getValidityDays() {
            return validityDays;
        }

        public void setValidityDays(String validityDays) {
            this.validityDays = validityDays;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
