/*
 * Models a list response: code and message strings around a List of DataBean cards. Each card has
 * an int service type, start and end time strings, a name, a number, a code string, and its own
 * list of service-type entries with remaining count, free flag and picture. Unlike
 * CardDetailEntity, data is a list here and cards carry no store, price or consume fields. Every
 * class only stores and returns values.
 */
package com.eltara.mvp.contract.homepageContract.model;

import java.util.List;

public class CardSortEntity {

    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself or null when unset; null and an empty list are distinct
     * results, so a size check alone throws on null.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A separate class from CardDetailEntity.DataBean even where fields match, so moving data
     * between them means copying field by field.
     */
    public static class DataBean {

        /**
         * serviceType is an int here but a String in ServiceShowHistoryEntitiy; copying 3 across
         * needs String.valueOf(3), giving "3", and Integer.parseInt to come back.
         */
        private int serviceType;
        /**
         * Start and end times are raw strings; nothing here parses or orders them.
         */
        private String effectiveStartTime;
        private String serviceCardName;
        private String effectiveEndTime;
        private String serviceCardNumber;
        private String serviceCardORCode;
        private List<ServeCardServiceTypeListBean> serveCardServiceTypeList;

        public String getServiceCardNumber() {
            return serviceCardNumber;
        }

        public void setServiceCardNumber(String serviceCardNumber) {
            this.serviceCardNumber = serviceCardNumber;
        }

        public String getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public void setEffectiveEndTime(String effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        public String getServiceCardORCode() {
            return serviceCardORCode;
        }

        public void setServiceCardORCode(String serviceCardORCode) {
            this.serviceCardORCode = serviceCardORCode;
        }

        public String getServiceCardName() {
            return serviceCardName;
        }

        public void setServiceCardName(String serviceCardName) {
            this.serviceCardName = serviceCardName;
        }

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public String getEffectiveStartTime() {
            return effectiveStartTime;
        }

        public void setEffectiveStartTime(String effectiveStartTime) {
            this.effectiveStartTime = effectiveStartTime;
        }

        public List<ServeCardServiceTypeListBean> getServeCardServiceTypeList() {
            return serveCardServiceTypeList;
        }

        public void setServeCardServiceTypeList(List<ServeCardServiceTypeListBean> serveCardServiceTypeList) {
            this.serveCardServiceTypeList = serveCardServiceTypeList;
        }

        /**
         * Same name and fields as the nested class in CardDetailEntity but a different type, so
         * import or qualify the one intended.
         */
        public static class ServeCardServiceTypeListBean {

            /**
             * An unset count reads as 0, the same as a real zero.
             */
            private int serviceTypeSurplusNumber;
            private String serviceTypeName;
            private boolean serviceTypeIsFree;
            private String serviceTypePic;

            public String getServiceTypeName() {
                return serviceTypeName;
            }

            public void setServiceTypeName(String serviceTypeName) {
                this.serviceTypeName = serviceTypeName;
            }

            public boolean isServiceTypeIsFree() {
                return serviceTypeIsFree;
            }

            public void setServiceTypeIsFree(boolean serviceTypeIsFree) {
                this.serviceTypeIsFree = serviceTypeIsFree;
            }

            public int getServiceTypeSurplusNumber() {
                return serviceTypeSurplusNumber;
            }

            public void setServiceTypeSurplusNumber(int serviceTypeSurplusNumber) {
                this.serviceTypeSurplusNumber = serviceTypeSurplusNumber;
            }

            public String getServiceTypePic() {
                return serviceTypePic;
            }

            public void setServiceTypePic(String serviceTypePic) {
                this.serviceTypePic = serviceTypePic;
            }
        }
    }
}
