/*
 * Holds a response with a string code, a message and one DataBean. The DataBean carries a
 * consumption id and a list of per-service-type detail rows, each with a name, a number, a free
 * flag and a picture string. Like the other card beans it has only fields, getters and setters, so
 * unset values stay null, 0 or false.
 */
package com.eltara.entity.serviceCardEntity;

import java.util.List;

public class CardPullDataEntity {

    private String code;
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

    public static class DataBean {

        /**
         * The id is an int, so a missing id reads as 0 rather than null.
         */
        private int serveCardConsumeId;
        /**
         * The list is held and returned by reference and is null until set, so callers that
         * iterate over it must guard against null.
         */
        private List<ServeCardConsumeDetailsListBean> serveCardConsumeDetailsList;

        public int getServeCardConsumeId() {
            return serveCardConsumeId;
        }

        public void setServeCardConsumeId(int serveCardConsumeId) {
            this.serveCardConsumeId = serveCardConsumeId;
        }

        public List<ServeCardConsumeDetailsListBean> getServeCardConsumeDetailsList() {
            return serveCardConsumeDetailsList;
        }

        public void setServeCardConsumeDetailsList(List<ServeCardConsumeDetailsListBean> serveCardConsumeDetailsList) {
            this.serveCardConsumeDetailsList = serveCardConsumeDetailsList;
        }

        public static class ServeCardConsumeDetailsListBean {

            private String serviceTypeName;
            /**
             * Unlike the service-type rows in the card detail and card list beans, this row
             * carries serviceTypeNumber instead of a surplus count; it defaults to 0 when not set.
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
