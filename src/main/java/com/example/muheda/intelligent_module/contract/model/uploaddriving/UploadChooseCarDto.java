/*
 * Models a paged list of cars three levels deep. DataBean holds the paging counts and the
 * frame_nos list, each FrameNosBean describes one car and its orders, and each OrdersBean
 * describes one order with device and service status fields. Status and flag values arrive as
 * Strings rather than numbers, so callers compare text. toJsonDto returns null without reading its
 * input.
 */
package com.example.muheda.intelligent_module.contract.model.uploaddriving;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.util.List;

public class UploadChooseCarDto extends ModelDto {

    /**
     * Null until setData is called, so a chain like getData().getFrame_nos() needs a non-null data
     * first.
     */
    private DataBean data;

    @Override
    public ModelDto toJsonDto(String jsonString) {
        return null;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, like the two classes inside it, so each level can be built without an outer
     * instance.
     */
    public static class DataBean {
        /**
         * total, pageNo and pageSize are plain ints that default to 0. No relation between them,
         * such as a page count, is computed or checked here.
         */
        private int total;
        private int pageNo;
        private int pageSize;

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

        /**
         * Null until set, and an absent list differs from an empty one. The getter returns the
         * stored reference, so changes made through it change this bean.
         */
        private List<FrameNosBean> frame_nos;

        public List<FrameNosBean> getFrame_nos() {
            return frame_nos;
        }

        public void setFrame_nos(List<FrameNosBean> frame_nos) {
            this.frame_nos = frame_nos;
        }

        /**
         * Car-level fields. is_bind_device, have_obd_order and order_id also appear on each
         * OrdersBean as separate fields, so a car's value and an order's value can differ, and
         * nothing here keeps them in step.
         */
        public static class FrameNosBean {
            private String order_id;

            /**
             * 是否绑定IDAS设备 0-无IDAS设备，检索不到EFID要
             */
            private String is_bind_device;
            /**
             * have_idas_order exists at car level only; OrdersBean has no matching field.
             */
            private String have_idas_order;
            private String have_obd_order;
            private String frame_no;
            private String car_name;
            private String create_time;
            /**
             * The only boolean in this class. It defaults to false when unset, while the String
             * flags default to null.
             */
            private boolean data_tips;
            private String car_type;
            private String car_card_no;
            /**
             * Orders of this car. The field is null until set, and the getter hands out the stored
             * list itself.
             */
            private List<OrdersBean> orders;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            /**
             * Returns the car-level bind flag as text. Compare it with equals, because == on
             * Strings checks references.
             */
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

            /**
             * create_time is kept as raw text, and no parsing or time zone handling happens here.
             */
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
             * One order of a car. orderCategory is its only int and defaults to 0; every other
             * field is a String that stays null until set.
             */
            public static class OrdersBean {

                private String order_id;
                private int orderCategory;

                public int getOrderCategory() {
                    return orderCategory;
                }

                public void setOrderCategory(int orderCategory) {
                    this.orderCategory = orderCategory;
                }

                /**
                 * 主设备：1 副设备 0。
                 * non无此字段返回
                 */
                private String is_main_device;
                /**
                 * The phone is kept as text, so leading zeros and symbols are preserved.
                 */
                private String serviceStorePhone;

                public String getServiceStorePhone() {
                    return serviceStorePhone;
                }

                public void setServiceStorePhone(String serviceStorePhone) {
                    this.serviceStorePhone = serviceStorePhone;
                }

                /**
                 * Its comment says this field can be absent from a response, in which case it
                 * stays null. A test like "1".equals(getIs_main_device()) avoids a
                 * NullPointerException in that case.
                 */
                public String getIs_main_device() {
                    return is_main_device;
                }

                public void setIs_main_device(String is_main_device) {
                    this.is_main_device = is_main_device;
                }

                /**
                 * The same null-safe form applies here: "1".equals(getIs_can_bind_device()) is
                 * false both for "0" and for a missing value.
                 */
                public String getIs_can_bind_device() {
                    return is_can_bind_device;
                }

                public void setIs_can_bind_device(String is_can_bind_device) {
                    this.is_can_bind_device = is_can_bind_device;
                }

                /**
                 * 是否可以绑定奖惩设备 1-可绑定  0-不可绑定
                 */
                private String is_can_bind_device;

                public String getHave_obd_order() {
                    return have_obd_order;
                }

                public void setHave_obd_order(String have_obd_order) {
                    this.have_obd_order = have_obd_order;
                }

                private String have_obd_order;

                public String getIs_bind_device() {
                    return is_bind_device;
                }

                public void setIs_bind_device(String is_bind_device) {
                    this.is_bind_device = is_bind_device;
                }

                /**
                 * 是否绑定奖惩设备 0-无设备
                 */
                private String is_bind_device;
                /**
                 * These status fields are opaque Strings in this class. Nothing here reads or
                 * validates them beyond the plain getters and setters.
                 */
                private String from4s;
                private String point_maintain_value_status;
                private String foundation_anarchy;
                private String insurance_mode;
                private String shop_pay_order;
                /**
                 * id is separate from order_id; both are stored, and neither is derived from the
                 * other.
                 */
                private String id;
                private String subsidy_transfer_status;

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                private String drive_recorder;
                private String old_order;
                private String hardware;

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
