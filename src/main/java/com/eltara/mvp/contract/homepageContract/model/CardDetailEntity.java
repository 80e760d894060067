/*
 * Models a card-detail response as a plain object tree. The outer class wraps message and code
 * strings around one DataBean. That DataBean holds card, store, validity and price fields plus two
 * lists: one of service-type entries with a remaining count, free flag and picture string, and one
 * of consume entries with a date and a name. Every class only stores and returns values and
 * nothing validates or derives data, so unset references stay null, numbers zero and booleans
 * false.
 */
package com.eltara.mvp.contract.homepageContract.model;

import java.util.List;

/**
 * getData returns null until setData runs, so read card fields only after a null check on it.
 */
public class CardDetailEntity {


    private String message;
    private DataBean data;
    private String code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * code is a String, so compare it with equals; == compares references and can fail for equal
     * text.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Most fields are declared at the top, but serviceCardORCode, serviceCardOrderId and the two
     * lists are declared among the accessors below; placement does not change behaviour.
     */
    public static class DataBean {
        /**
         * ServiceStoreAddress and ServiceStorePhone start with an upper-case letter while their
         * accessors use the usual getServiceStoreAddress form, so anything that matches field
         * names must use the capitalised spelling.
         */
        private String ServiceStoreAddress;
        private String serviceCardNumber;
        private int oldOrder;
        private String ServiceStorePhone;
        private String effectiveEndTime;
        private int unfreezePointNum;
        private String serviceCardName;
        private int serviceType;
        private String serviceStoreName;
        private String effectiveStartTime;
        /**
         * Price is a binary double, so a value such as 19.9 is kept as its nearest double; round
         * when formatting or summing.
         */
        private double serviceCardPrice;
        private int unfreezeCount;

        public String getServiceStoreAddress() {
            return ServiceStoreAddress;
        }

        /**
         * No this. is needed: the parameter's lower-case s makes it a different name from the
         * field ServiceStoreAddress, so the assignment reaches the field.
         */
        public void setServiceStoreAddress(String serviceStoreAddress) {
            ServiceStoreAddress = serviceStoreAddress;
        }

        public String getServiceCardNumber() {
            return serviceCardNumber;
        }

        public void setServiceCardNumber(String serviceCardNumber) {
            this.serviceCardNumber = serviceCardNumber;
        }

        public int getOldOrder() {
            return oldOrder;
        }

        public void setOldOrder(int oldOrder) {
            this.oldOrder = oldOrder;
        }

        public String getServiceStorePhone() {
            return ServiceStorePhone;
        }

        public void setServiceStorePhone(String serviceStorePhone) {
            this.ServiceStorePhone = serviceStorePhone;
        }

        public String getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public void setEffectiveEndTime(String effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        public int getUnfreezePointNum() {
            return unfreezePointNum;
        }

        public void setUnfreezePointNum(int unfreezePointNum) {
            this.unfreezePointNum = unfreezePointNum;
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

        public String getServiceStoreName() {
            return serviceStoreName;
        }

        public void setServiceStoreName(String serviceStoreName) {
            this.serviceStoreName = serviceStoreName;
        }

        public String getEffectiveStartTime() {
            return effectiveStartTime;
        }

        public void setEffectiveStartTime(String effectiveStartTime) {
            this.effectiveStartTime = effectiveStartTime;
        }

        public double getServiceCardPrice() {
            return serviceCardPrice;
        }

        public void setServiceCardPrice(double serviceCardPrice) {
            this.serviceCardPrice = serviceCardPrice;
        }

        public int getUnfreezeCount() {
            return unfreezeCount;
        }

        public void setUnfreezeCount(int unfreezeCount) {
            this.unfreezeCount = unfreezeCount;
        }

        private String serviceCardORCode;

        public String getServiceCardORCode() {
            return serviceCardORCode;
        }

        public void setServiceCardORCode(String serviceCardORCode) {
            this.serviceCardORCode = serviceCardORCode;
        }

        public String getServiceCardOrderId() {
            return serviceCardOrderId;
        }

        public void setServiceCardOrderId(String serviceCardOrderId) {
            this.serviceCardOrderId = serviceCardOrderId;
        }

        private String serviceCardOrderId;

        /**
         * Returns the stored list itself, not a copy, and null when unset; changes made through it
         * alter this object.
         */
        public List<ServeCardServiceTypeListBean> getServeCardServiceTypeList() {
            return serveCardServiceTypeList;
        }

        public void setServeCardServiceTypeList(List<ServeCardServiceTypeListBean> serveCardServiceTypeList) {
            this.serveCardServiceTypeList = serveCardServiceTypeList;
        }

        public List<ServeCardConsumeListBean> getServeCardConsumeList() {
            return serveCardConsumeList;
        }

        public void setServeCardConsumeList(List<ServeCardConsumeListBean> serveCardConsumeList) {
            this.serveCardConsumeList = serveCardConsumeList;
        }

        private List<ServeCardServiceTypeListBean> serveCardServiceTypeList;
        private List<ServeCardConsumeListBean> serveCardConsumeList;

        /**
         * One service-type entry with a name, a serviceTypeIsFree flag, an int remaining count and
         * a picture string; its fields are declared after their accessors.
         */
        public static class ServeCardServiceTypeListBean {
            private String serviceTypeName;//主服务名

            public String getServiceTypeName() {
                return serviceTypeName;
            }

            public void setServiceTypeName(String serviceTypeName) {
                this.serviceTypeName = serviceTypeName;
            }

            /**
             * The boolean accessor is isServiceTypeIsFree and the setter is setServiceTypeIsFree,
             * so the bean property name is serviceTypeIsFree.
             */
            public boolean isServiceTypeIsFree() {
                return serviceTypeIsFree;
            }

            public void setServiceTypeIsFree(boolean serviceTypeIsFree) {
                this.serviceTypeIsFree = serviceTypeIsFree;
            }

            /**
             * An unset count reads as 0, which can't be told apart from a count that is truly
             * zero.
             */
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

            private boolean serviceTypeIsFree;
            private int serviceTypeSurplusNumber;
            private String serviceTypePic;
        }

        /**
         * One consume entry; consumeDate is a raw string with no parsing, so any date format
         * passes through unchanged.
         */
        public static class ServeCardConsumeListBean {



            public String getConsumeDate() {
                return consumeDate;
            }

            public void setConsumeDate(String consumeDate) {
                this.consumeDate = consumeDate;
            }

            public String getConsumeName() {
                return consumeName;
            }

            public void setConsumeName(String consumeName) {
                this.consumeName = consumeName;
            }

            private String consumeDate;
            private String consumeName;
        }
    }
}
