/*
 * Models a paged response of vehicles and their orders, and also builds an ordered list of TagDto
 * items, each tagged in createTag with one of the string codes "0" to "5". getShop and getDefault
 * both fill and return the one public mShopList, so callers receive a live shared list rather than
 * a fresh one. toJsonDto returns null, so the DataBean contents come only from setters.
 */
package com.example.muheda.intelligent_module.contract.model.drivesafe;

import com.example.muheda.functionkit.netkit.model.ModelDto;
import com.mhd.basekit.config.TagDto;

import java.util.ArrayList;
import java.util.List;

public class DriveSafeDto extends ModelDto {

    /**
     * View tag codes written by createTag: DETIL "0" for DriveDetil, FUNCTION "1" for
     * DriveFunction and DEVICE "2" for DriveDevice. The codes must stay distinct, or two item
     * kinds would carry the same tag.
     */
    public static final String DETIL="0";
    public static final String FUNCTION="1";
    public static final String DEVICE="2";

    /**
     * DEFAULT "3" tags DriveDefault and DEFAULTFUNCTION "4" tags DriveDefaultFunction; getDefault
     * adds both of them.
     */
    public static final String DEFAULT="3";
    public static final String DEFAULTFUNCTION="4";

    /**
     * SELECT_CAR "5" tags SelectCar, which getShop places first.
     */
    public static final String SELECT_CAR="5";

    /**
     * Null until setData, since toJsonDto never fills it.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Rebuilds mShopList from scratch. It clears the list first, so repeated calls don't pile up
     * entries, then appends SelectCar, DriveDetil, DriveFunction and DriveDevice in that order.
     * Their values come out as 0, 1, 2 and 3, because SelectCar's value is never set and keeps the
     * int default. The returned list is the field itself, so a list obtained from an earlier call
     * changes too.
     */
    public List<TagDto> getShop() {
        mShopList.clear();
        mShopList.add(new SelectCar());
        DriveDetil test = new DriveDetil();
        test.setValue(1);
        mShopList.add(test);

        // Values rise by one per item, matching each item's index in the list after SelectCar at
        // index 0.
        DriveFunction driveFunction = new DriveFunction();
        driveFunction.setValue(2);
        mShopList.add(driveFunction);
        DriveDevice driveDevice = new DriveDevice();
        driveDevice.setValue(3);
        mShopList.add(driveDevice);
        return mShopList;
    }

    /**
     * Appends the two default items to mShopList without clearing it, and returns the field. After
     * getShop the list holds six items, ending with DriveDefaultFunction and DriveDefault. A
     * second call adds two more, so a caller that needs a single pair must rebuild the list first.
     */
    public List<TagDto> getDefault() {
       // Passes the field into the overload below, whose parameter shares the field's name.
       getDefault(mShopList);
        return mShopList;
    }

    /**
     * Adds one DriveFunction with value 0 to the list passed in. The parameter mShopList shadows
     * the field, so the field is untouched unless the caller passes it.
     */
    public  void getFunction(List<TagDto> mShopList){
        DriveFunction driveFunction = new DriveFunction();
        mShopList.add(driveFunction);
    }

    /**
     * Appends DriveDefaultFunction before DriveDefault to the given list, again through a
     * parameter that shadows the field. Neither item's value is set, so both stay 0.
     */
    public void getDefault(List<TagDto> mShopList) {
        DriveDefaultFunction default1 = new DriveDefaultFunction();
        mShopList.add(default1);
        DriveDefault default2 = new DriveDefault();
        mShopList.add(default2);
    }

    /**
     * List item for car selection, stamped SELECT_CAR by createTag. Its value field is only read
     * back through getValue and has no effect on the tag.
     */
    public  static  class SelectCar extends TagDto{
        private int value;


        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public void createTag() {
            setmViewTag(SELECT_CAR);
        }
    }

    /**
     * Default-function item, tagged DEFAULTFUNCTION. Its value stays 0 when getDefault builds it.
     */
    public  static  class DriveDefaultFunction extends TagDto{
        private int value;


        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public void createTag() {
            setmViewTag(DEFAULTFUNCTION);
        }
    }

    /**
     * Default item, tagged DEFAULT. getDefault always adds it right after DriveDefaultFunction.
     */
    public  static  class DriveDefault extends TagDto{
        private int value;


        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public void createTag() {
            setmViewTag(DEFAULT);
        }
    }

    /**
     * Device item, tagged DEVICE; getShop gives it value 3 and places it last.
     */
    public  static  class DriveDevice extends TagDto{
        private int value;


        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public void createTag() {
            setmViewTag(DEVICE);
        }
    }

    /**
     * 功能列表
     */
    public  static  class DriveFunction extends TagDto{
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        /**
         * Tags the item FUNCTION. getShop gives it value 2, while getFunction leaves it at 0.
         */
        @Override
        public void createTag() {
            setmViewTag(FUNCTION);
        }
    }


    /**
     * Detail item, tagged DETIL; getShop gives it value 1 and places it second.
     */
    public  static  class DriveDetil extends TagDto{
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public void createTag() {
            setmViewTag(DETIL);
        }
    }

    /**
     * Ignores jsonString and returns null, so it cannot build a DriveSafeDto.
     */
    @Override
    public ModelDto toJsonDto(String jsonString) {
        return null;
    }

    /**
     * Public and mutable, created once per DriveSafeDto. getShop and getDefault write into this
     * same instance, and outside code can change it directly.
     */
    public List<TagDto> mShopList = new ArrayList<>();
    private DataBean data;


    /**
     * One page of vehicle records. total, pageNo and pageSize are stored as given with no checks,
     * and frame_nos is null until set.
     */
    public static class DataBean {

        private int total;
        private int pageNo;
        private int pageSize;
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
         * One vehicle, keyed by frame number, with its own list of orders. Flags such as
         * is_bind_device, have_idas_order and have_obd_order are held as strings rather than
         * booleans, so comparisons must match the exact text the data carries.
         */
        public static class FrameNosBean {

            private String frame_no;
            private String car_name;
            private String create_time;
            private String car_type;
            /**
             * The only boolean in this bean; its getter is isData_tips, not getData_tips.
             */
            private boolean data_tips;
            private String car_card_no;
            private String order_id;
            private String is_bind_device;
            private String have_idas_order;
            private String have_obd_order;
            /**
             * Null until setOrders; there is no empty-list default.
             */
            private List<OrdersBean> orders;

            /**
             * Each OrdersBean also has an order_id. The two fields are separate, and nothing here
             * keeps them in step.
             */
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
             * One order under a vehicle. Every field is a String except orderCategory, so unset
             * text fields read null while orderCategory reads 0 when absent.
             */
            public static class OrdersBean {

                private String order_id;
                private String drive_recorder;
                private String hardware;
                private String old_order;
                private String from4s;
                private String foundation_anarchy;
                private String point_maintain_value_status;
                private String insurance_mode;
                private String shop_pay_order;
                private String subsidy_transfer_status;
                private String id;
                /**
                 * is_bind_device and have_obd_order repeat same-named fields of FrameNosBean, and
                 * each bean keeps its own value.
                 */
                private String is_bind_device;
                private String have_obd_order;
                private String is_can_bind_device;
                private String is_main_device;
                private String serviceStorePhone;
                private int orderCategory;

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

                /**
                 * Same-named oldOrder fields exist in MoreFunctionDto and DataTagDto; nothing here
                 * copies this value into them.
                 */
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
