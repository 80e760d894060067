/*
 * Holds a response whose data is a list of card summaries rather than a single card. Each summary
 * has the card name, number, serviceCardORCode, validity start and end strings, an int serviceType
 * and a nested list of service types. It carries no store, price, order or consumption fields.
 * Like the other card beans it only stores and returns values, with no checks.
 */
package com.eltara.entity.serviceCardEntity;

import java.util.List;

public class CardSortEntity {

    private String code;
    private String message;
    /**
     * Here data is a List, where the detail and pull beans hold a single object. Callers must
     * handle both a null list and an empty one.
     */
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * serviceType defaults to 0 and every String starts as null, so a summary that lacks these
     * values cannot be told apart from one that carries 0 or null.
     */
    public static class DataBean {

        private String effectiveEndTime;
        private String effectiveStartTime;
        private String serviceCardName;
        private String serviceCardNumber;
        private String serviceCardORCode;
        /**
         * This nested row class is separate from the one in CardDetailEntity even though the
         * fields match, so rows must be copied to move between the two beans.
         */
        private List<ServeCardServiceTypeListBean> serveCardServiceTypeList;
        private int serviceType;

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
         * Has the same four fields as the detail bean's service-type row: name, free flag, picture
         * string and remaining count, each defaulting to null, false or 0.
         */
        public static class ServeCardServiceTypeListBean {

            private String serviceTypeName;
            private boolean serviceTypeIsFree;
            private String serviceTypePic;
            private int serviceTypeSurplusNumber;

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
