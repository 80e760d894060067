/*
 * Models a response whose DataBean pairs an int consume id with a list of detail entries. Each
 * entry holds a service-type name, an int number, a free flag and a picture string, and message
 * and code strings wrap the data. All classes only store and return values, so unset lists are
 * null, ints zero and flags false.
 */
package com.eltara.mvp.contract.homepageContract.model;

import java.util.List;

public class CardPullDataEntity {

    private DataBean data;
    private String message;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class DataBean {

        /**
         * An unset id reads as 0, so 0 cannot mark a missing id.
         */
        private int serveCardConsumeId;
        private List<ServeCardConsumeDetailsListBean> serveCardConsumeDetailsList;

        public int getServeCardConsumeId() {
            return serveCardConsumeId;
        }

        public void setServeCardConsumeId(int serveCardConsumeId) {
            this.serveCardConsumeId = serveCardConsumeId;
        }

        /**
         * Returns the stored list, not a copy, or null when unset, so check for null before
         * iterating.
         */
        public List<ServeCardConsumeDetailsListBean> getServeCardConsumeDetailsList() {
            return serveCardConsumeDetailsList;
        }

        public void setServeCardConsumeDetailsList(List<ServeCardConsumeDetailsListBean> serveCardConsumeDetailsList) {
            this.serveCardConsumeDetailsList = serveCardConsumeDetailsList;
        }

        /**
         * A separate class from the card service-type entries, with a plain number field in place
         * of a remaining count.
         */
        public static class ServeCardConsumeDetailsListBean {

            private String serviceTypeName;
            /**
             * Named serviceTypeNumber here, while the card classes use serviceTypeSurplusNumber,
             * so values can't be copied between them by matching names.
             */
            private int serviceTypeNumber;
            private boolean serviceTypeIsFree;
            private String serviceTypePic;

            public String getServiceTypeName() {
                return serviceTypeName;
            }

            public void setServiceTypeName(String serviceTypeName) {
                this.serviceTypeName = serviceTypeName;
            }

            public int getServiceTypeNumber() {
                return serviceTypeNumber;
            }

            public void setServiceTypeNumber(int serviceTypeNumber) {
                this.serviceTypeNumber = serviceTypeNumber;
            }

            public boolean isServiceTypeIsFree() {
                return serviceTypeIsFree;
            }

            public void setServiceTypeIsFree(boolean serviceTypeIsFree) {
                this.serviceTypeIsFree = serviceTypeIsFree;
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
