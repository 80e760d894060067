/*
 * Holds a paged list of vehicle entries with their orders, and builds lists of TagDto subclasses
 * whose createTag sets one of six string view tags. getShop refills the shared mShopList with four
 * tags in a fixed order, and getDefault() appends two more to that same list, so the order of
 * calls decides what the list holds. initTitle titles the first vehicle entry, and only after data
 * has been set. OrdersBean turns its hardware code into a device type number, and
 * DriveSafeDtoAssist reads the same code to pick an order.
 */
package com.eltara.data.contract.model.garage;

import com.example.muheda.functionkit.netkit.model.ModelDto;
import com.example.muheda.mhdsystemkit.sytemUtil.CollectionUtil;
import com.mhd.basekit.config.TagDto;

import java.util.ArrayList;
import java.util.List;

public class DriveSafeDto extends ModelDto {
    /**
     * View tag strings "0" to "5". Each one is set by exactly one nested TagDto subclass's
     * createTag, and no two subclasses share a value, so a tag maps back to a single entry kind.
     */
    public static final String DETIL = "0";
    public static final String FUNCTION = "1";
    public static final String DEVICE = "2";
    public static final String DEFAULT = "3";
    public static final String DEFAULTFUNCTION = "4";
    public static final String SELECT_CAR="5";
    /**
     * Shared by getShop and getDefault(). Both hand back this same list object, so a reference a
     * caller kept from an earlier call changes whenever either method runs again. It starts empty.
     */
    public List<TagDto> mShopList=new ArrayList<>();
    /**
     * Null until setData is called, and initTitle checks for that before reaching into it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Rebuilds the list in display order: SelectCar (value left at 0), then DriveDetil 1,
     * DriveFunction 2 and DriveDevice 3. Any entries that getDefault() appended earlier are
     * dropped.
     */
    public List<TagDto> getShop(){
        // Clearing first keeps repeated calls from stacking entries; without it, two calls would
        // leave eight entries.
        mShopList.clear();
        SelectCar selectCar=new SelectCar();
        mShopList.add(selectCar);
        DriveDetil test=new DriveDetil();
        test.setValue(1);
        mShopList.add(test);
        DriveFunction driveFunction=new DriveFunction();
        driveFunction.setValue(2);
        mShopList.add(driveFunction);
        DriveDevice driveDevice=new DriveDevice();
        driveDevice.setValue(3);
        mShopList.add(driveDevice);
        return  mShopList;
    }
    /**
     * Appends the two default entries to mShopList without clearing it, so the result depends on
     * earlier calls. After getShop the list holds six entries, and a second getDefault() call
     * makes eight.
     */
    public List<TagDto> getDefault(){
        getDefault(mShopList);
        return  mShopList;
    }
    /**
     * Appends one DriveFunction, with its value left at 0, to the caller's list. The caller owns
     * that list and must pass a modifiable one; a null list throws NullPointerException.
     */
    public void getFunction(List<TagDto> tagDtos){
        tagDtos.add(new DriveFunction());
    }
    /**
     * Adds DriveDefaultFunction before DriveDefault, so the DEFAULTFUNCTION entry comes first.
     * Nothing is cleared or deduplicated.
     */
    public void getDefault(List<TagDto> tagDtos){

        tagDtos.add(new DriveDefaultFunction());
        tagDtos.add(new DriveDefault());
    }
    // Titles the first vehicle entry by source: mall or 4S store
    public void initTitle(boolean isShop){
        // The title is written only when data is set, there is at least one frame entry and that
        // first entry has at least one order; otherwise nothing changes. This method never titles
        // later entries.
        if(getData()!=null&&!CollectionUtil.isEmpty(getData().getFrame_nos())
                &&!CollectionUtil.isEmpty(getData().getFrame_nos().get(0).getOrders())){
            if(isShop){
                getData().getFrame_nos().get(0).setTitle("\u5546\u57ce");
            }else{
                getData().getFrame_nos().get(0).setTitle("4s\u5e97");
            }
        }
    }
    /**
     * Tag kind whose createTag sets DETIL; getShop gives it value 1.
     */
    public static class DriveDetil extends TagDto{
        /**
         * Plain int carried with the tag. It stays 0 unless setValue is called.
         */
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public void createTag() {
            setmViewTag(DriveSafeDto.DETIL);
        }
    }
    /**
     * Tag kind for SELECT_CAR. getShop puts it first and never sets its value, so the value stays
     * 0.
     */
    public static class SelectCar extends TagDto{
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public void createTag() {
            setmViewTag(DriveSafeDto.SELECT_CAR);
        }
    }
    /**
     * Tag kind for FUNCTION. getShop sets value 2, while getFunction adds one whose value stays 0.
     */
    public static class DriveFunction extends TagDto{
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public void createTag() {
            setmViewTag(DriveSafeDto.FUNCTION);
        }
    }
    /**
     * Tag kind for DEVICE; getShop adds it last, with value 3.
     */
    public static class DriveDevice extends TagDto{
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public void createTag() {
            setmViewTag(DriveSafeDto.DEVICE);
        }
    }
    /**
     * Tag kind for DEFAULT. getDefault(List) adds it second, after DriveDefaultFunction, with
     * value 0.
     */
    public static class DriveDefault extends TagDto{
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public void createTag() {
            setmViewTag(DriveSafeDto.DEFAULT);
        }
    }
    /**
     * Tag kind for DEFAULTFUNCTION; getDefault(List) adds it first, with value 0.
     */
    public static class DriveDefaultFunction extends TagDto{
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public void createTag() {
            setmViewTag(DriveSafeDto.DEFAULTFUNCTION);
        }
    }
    @Override
    public ModelDto toJsonDto(String result) {
        return null;
    }

    /**
     * Payload held in data: paging counters plus the list of frame entries that initTitle and
     * DriveSafeDtoAssist read.
     */
    public static class DataBean {
        private int total;
        private int pageNo;
        private int pageSize;
        /**
         * Null until set. initTitle passes it to CollectionUtil.isEmpty before taking element 0.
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
         * One vehicle entry with its orders. DriveSafeDtoAssist chooses among the orders by each
         * order's hardware code.
         */
        public static class FrameNosBean {
            private String create_time;
            private String car_card_no;
            private String car_name;
            private String frame_no;
            private String have_idas_order;
            private String have_obd_order;
            private String car_type;
            private String is_bind_device;
            private String order_id;
            /**
             * Written by initTitle for the first entry only. Other entries keep whatever setTitle
             * last stored, which is null by default.
             */
            private String title;
            private boolean data_tips;
            /**
             * initTitle requires this list to be non-empty on the first entry, and the
             * DriveSafeDtoAssist pickers scan it from index 0 upward.
             */
            private List<OrdersBean> orders;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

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

            /**
             * Keeps the caller's list itself, not a copy, so later changes to that list show up in
             * the pickers and in initTitle.
             */
            public void setOrders(List<OrdersBean> orders) {
                this.orders = orders;
            }

            /**
             * One order. Its int hardware code drives both getDeviceType and the
             * DriveSafeDtoAssist pickers.
             */
            public static class OrdersBean {
                private String serviceStorePhone;
                private String point_maintain_value_status;
                private String id;
                private String shop_pay_order;
                private String is_bind_device;
                private String have_obd_order;
                private String insurance_mode;
                private String from4s;
                private String is_can_bind_device;

                private String is_main_device;

                private int orderCategory;


                private String subsidy_transfer_status;
                private String order_id;
                /**
                 * An int field defaults to 0, which neither the switch cases nor the
                 * DriveSafeDtoAssist lists contain. A bean with no hardware set therefore maps to
                 * device type 16 and matches no list.
                 */
                private int hardware;

                private String foundation_anarchy;



                // Derived from hardware; the stored deviceType is not read
                public int getDeviceType(){
                    int deviceType;
                    // The three mapped codes, 3, 11 and 15, are exactly the ones
                    // DriveSafeDtoAssist keeps in diviceTypes.
                    switch (hardware) {
                        case 3:
                            deviceType = 1;
                            break;

                        case 15:
                            deviceType = 2;
                            break;
                        case 11:
                            deviceType = 3;
                            break;
                        // Every other code, including 0 from an unset field, falls through to 16.
                        // For example, hardware 7 returns 16 even though DriveSafeDtoAssist counts
                        // 7 among its main-order codes.
                        default:
                            deviceType = 16;
                            break;
                    }
                    return deviceType;
                }
                public void setDeviceType(int deviceType){
                    this.deviceType=deviceType;
                }
                private int deviceType;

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



                private String drive_recorder;
                private String old_order;

                public int getHardware() {
                    return hardware;
                }

                /**
                 * Nothing is cached, so changing this immediately changes what getDeviceType
                 * returns and which order the pickers select.
                 */
                public void setHardware(int hardware) {
                    this.hardware = hardware;
                }
            }
        }
    }
}
