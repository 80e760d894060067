/*
 * Models a response envelope: a success flag, a code and a message, plus a data object with paging
 * numbers and a list of vehicle entries, each holding its own list of order entries. A reader
 * usually checks isSuccess or getCode, then walks getData().getFrame_nos() and each entry's
 * getOrders(). Every class is a plain holder with no validation. The nested classes are static, so
 * each can be built on its own. Snake_case fields keep that spelling in their accessors, such as
 * getFrame_no, so binding by field or property name uses those exact names.
 */
package com.eltara.mvp.contract.intelligentContract.model;

import java.util.List;

public class NewUserCarInfo {

    /**
     * success is a primitive boolean, so an unset value reads as false, while code and message
     * stay null.
     */
    private boolean success;
    private String code;
    private String message;
    /**
     * data stays null until set. Nothing here ties it to success, so a caller should null-check it
     * before reading paging values or frame_nos, even on a successful response.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class holding one page of vehicle entries together with the paging numbers
     * that describe it.
     */
    public static class DataBean {

        /**
         * total, pageNo and pageSize are ints that default to 0. Nothing checks that
         * frame_nos.size() fits within pageSize or total. Example: with total 25 and pageSize 10,
         * a caller needs (25 + 10 - 1) / 10 = 3 pages; with pageSize left at 0, that division
         * throws ArithmeticException, so guard before computing.
         */
        private int total;
        private int pageNo;
        private int pageSize;
        /**
         * May be null or empty. The getter returns the stored list itself, so changes made through
         * it alter this object.
         */
        private List<FrameNosBean> frame_nos;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<FrameNosBean> getFrame_nos() {
            return frame_nos;
        }

        public void setFrame_nos(List<FrameNosBean> frame_nos) {
            this.frame_nos = frame_nos;
        }

        /**
         * One vehicle entry with its identifying strings, a few status strings, a boolean and its
         * orders.
         */
        public static class FrameNosBean {

            private String car_card_no;
            private String car_name;
            private String car_type;
            private String create_time;
            /**
             * data_tips is the only boolean in this class, so its getter follows the isX form for
             * primitive booleans. An unset value reads as false.
             */
            private boolean data_tips;
            private String frame_no;
            /**
             * have_idas_order, have_obd_order and is_bind_device are Strings, not booleans, so
             * callers compare text. null must be handled apart from any false-like text, or a
             * missing value may be taken as a real answer.
             */
            private String have_idas_order;
            private String have_obd_order;
            private String is_bind_device;
            /**
             * This order_id is a separate field from the order_id on each OrdersBean. Nothing
             * keeps them consistent, so code that matches a vehicle to an order must choose which
             * one to trust.
             */
            private String order_id;
            /**
             * May be null or empty, and it is returned by reference like frame_nos.
             */
            private List<OrdersBean> orders;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getIs_bind_device() {
                return is_bind_device;
            }

            public void setIs_bind_device(String is_bind_device) {
                this.is_bind_device = is_bind_device;
            }

            public String getHave_idas_order() {
                return have_idas_order;
            }

            public void setHave_idas_order(String have_idas_order) {
                this.have_idas_order = have_idas_order;
            }

            public String getHave_obd_order() {
                return have_obd_order;
            }

            public void setHave_obd_order(String have_obd_order) {
                this.have_obd_order = have_obd_order;
            }

            public String getFrame_no() {
                return frame_no;
            }

            public void setFrame_no(String frame_no) {
                this.frame_no = frame_no;
            }

            public String getCar_name() {
                return car_name;
            }

            public void setCar_name(String car_name) {
                this.car_name = car_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public boolean isData_tips() {
                return data_tips;
            }

            public void setData_tips(boolean data_tips) {
                this.data_tips = data_tips;
            }

            public String getCar_type() {
                return car_type;
            }

            public void setCar_type(String car_type) {
                this.car_type = car_type;
            }

            public String getCar_card_no() {
                return car_card_no;
            }

            public void setCar_card_no(String car_card_no) {
                this.car_card_no = car_card_no;
            }

            public List<OrdersBean> getOrders() {
                return orders;
            }

            public void setOrders(List<OrdersBean> orders) {
                this.orders = orders;
            }

            /**
             * One order under a vehicle. Apart from orderCategory, every field is a String, so
             * each flag or status is compared as text and defaults to null.
             */
            public static class OrdersBean {

                private String order_id;
                private String shop_pay_order;
                private String old_order;
                private String from4s;
                private String insurance_mode;
                private String point_maintain_value_status;
                private String foundation_anarchy;
                private String hardware;
                private String drive_recorder;
                /**
                 * is_bind_device and have_obd_order repeat names found on FrameNosBean. The two
                 * levels are stored independently, so a vehicle's flag and its orders' flags can
                 * disagree, and code must read the level it means.
                 */
                private String is_bind_device;
                private String is_main_device;
                private String is_can_bind_device;
                private String have_obd_order;
                private String subsidy_transfer_status;
                /**
                 * id and order_id are two distinct strings. This class does not tie either to the
                 * other, so a lookup must use the same field the data source uses as the key.
                 */
                private String id;
                /**
                 * orderCategory is the only int here. It defaults to 0 when absent, unlike the
                 * String fields, which default to null, so 0 cannot be told apart from a missing
                 * value.
                 */
                private int orderCategory;
                /**
                 * serviceStorePhone is camelCase among snake_case fields, so a mapper binding by
                 * name expects exactly this spelling for its key.
                 */
                private String serviceStorePhone;

                public int getOrderCategory() {
                    return orderCategory;
                }

                public void setOrderCategory(int orderCategory) {
                    this.orderCategory = orderCategory;
                }

                public String getServiceStorePhone() {
                    return serviceStorePhone;
                }

                public void setServiceStorePhone(String serviceStorePhone) {
                    this.serviceStorePhone = serviceStorePhone;
                }

                public String getIs_main_device() {
                    return is_main_device;
                }

                public void setIs_main_device(String is_main_device) {
                    this.is_main_device = is_main_device;
                }

                public String getIs_can_bind_device() {
                    return is_can_bind_device;
                }

                public void setIs_can_bind_device(String is_can_bind_device) {
                    this.is_can_bind_device = is_can_bind_device;
                }

                public String getHave_obd_order() {
                    return have_obd_order;
                }

                public void setHave_obd_order(String have_obd_order) {
                    this.have_obd_order = have_obd_order;
                }

                public String getIs_bind_device() {
                    return is_bind_device;
                }

                public void setIs_bind_device(String is_bind_device) {
                    this.is_bind_device = is_bind_device;
                }

                public String getFrom4s() {
                    return from4s;
                }

                public void setFrom4s(String from4s) {
                    this.from4s = from4s;
                }

                public String getPoint_maintain_value_status() {
                    return point_maintain_value_status;
                }

                public void setPoint_maintain_value_status(String point_maintain_value_status) {
                    this.point_maintain_value_status = point_maintain_value_status;
                }

                public String getFoundation_anarchy() {
                    return foundation_anarchy;
                }

                public void setFoundation_anarchy(String foundation_anarchy) {
                    this.foundation_anarchy = foundation_anarchy;
                }

                public String getInsurance_mode() {
                    return insurance_mode;
                }

                public void setInsurance_mode(String insurance_mode) {
                    this.insurance_mode = insurance_mode;
                }

                public String getShop_pay_order() {
                    return shop_pay_order;
                }

                public void setShop_pay_order(String shop_pay_order) {
                    this.shop_pay_order = shop_pay_order;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getSubsidy_transfer_status() {
                    return subsidy_transfer_status;
                }

                public void setSubsidy_transfer_status(String subsidy_transfer_status) {
                    this.subsidy_transfer_status = subsidy_transfer_status;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public String getDrive_recorder() {
                    return drive_recorder;
                }

                public void setDrive_recorder(String drive_recorder) {
                    this.drive_recorder = drive_recorder;
                }

                public String getOld_order() {
                    return old_order;
                }

                public void setOld_order(String old_order) {
                    this.old_order = old_order;
                }

                public String getHardware() {
                    return hardware;
                }

                public void setHardware(String hardware) {
                    this.hardware = hardware;
                }
            }
        }
    }
}
