/*
 * Holds a response made of a string code, a message and one DataBean describing a single service
 * card. The card carries its store, validity window, price and counters, plus a list of
 * consumption entries and a list of service types. Nested static classes mirror that nesting.
 * Every member is a plain field with a getter and setter, so values are stored and read back
 * unchanged, with no checks, defaults or conversions.
 */
package com.eltara.entity.serviceCardEntity;

import java.util.List;

public class CardDetailEntity {

    /**
     * The code is a String, so callers compare it as text, and an unset code is null rather than
     * zero.
     */
    private String code;
    /**
     * The payload stays null until it is set, so a caller reading getData() must check it before
     * reaching any card field.
     */
    private DataBean data;
    private String message;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Any primitive field that is never set reads as 0: oldOrder, serviceCardPrice, serviceType,
     * unfreezeCount and unfreezePointNum. A stored zero therefore cannot be told apart from a
     * missing value, while unset String and List fields read as null.
     */
    public static class DataBean {

        /**
         * This field is spelled with a capital S, unlike its accessors. A mapper that reads fields
         * directly matches a key with that exact case, while one working through the accessors
         * sees serviceStoreAddress.
         */
        private String ServiceStoreAddress;
        /**
         * The validity times are raw strings; nothing here parses them or checks that the start
         * comes before the end.
         */
        private String effectiveEndTime;
        private String effectiveStartTime;
        private int oldOrder;
        private String serviceCardName;
        private String serviceCardNumber;
        private String serviceCardORCode;
        private String serviceCardOrderId;
        /**
         * The price is a double, so amounts such as 0.1 are held as binary approximations; round
         * or format the value before display or comparison.
         */
        private double serviceCardPrice;
        private String serviceStoreName;
        /**
         * ServiceStorePhone has the same capital-letter spelling as ServiceStoreAddress, with the
         * same effect on field-based versus accessor-based mapping.
         */
        private String ServiceStorePhone;
        private int serviceType;
        private int unfreezeCount;
        private int unfreezePointNum;
        /**
         * Both lists are stored and returned by reference, so changing a list obtained from a
         * getter changes this bean's content.
         */
        private List<ServeCardConsumeListBean> serveCardConsumeList;
        private List<ServeCardServiceTypeListBean> serveCardServiceTypeList;

        public String getServiceStoreAddress() {
            return ServiceStoreAddress;
        }

        public void setServiceStoreAddress(String serviceStoreAddress) {
            // The assignment needs no "this." because the parameter name differs from the field
            // only in the case of its first letter.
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
            ServiceStorePhone = serviceStorePhone;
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

        /**
         * One consumption entry: a date string and a name, both kept unparsed.
         */
        public static class ServeCardConsumeListBean {

            private String consumeDate;
            private String consumeName;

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
        }

        /**
         * One service type on the card. serviceTypeIsFree defaults to false and
         * serviceTypeSurplusNumber defaults to 0 when they are not set.
         */
        public static class ServeCardServiceTypeListBean {

            private String serviceTypeName;
            private boolean serviceTypeIsFree;
            private int serviceTypeSurplusNumber;
            private String serviceTypePic;

            public String getServiceTypeName() {
                return serviceTypeName;
            }

            public void setServiceTypeName(String serviceTypeName) {
                this.serviceTypeName = serviceTypeName;
            }

            /**
             * The doubled "is" in the accessor name comes from the boolean field name
             * serviceTypeIsFree.
             */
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
