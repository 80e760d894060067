/*
 * Bundles one vehicle's state and keeps two parallel slots of drive-safe data, a frame bean and a
 * loading flag, chosen by the isShop flag. setmDriveSafeDto, setLoading, setmFrameNosBean,
 * getmDriveSafeDto, getmFrameNosBean and isEnpty each read isShop at call time. setShop must
 * therefore be called before them, or they address the other slot. Storing data into a slot clears
 * that slot's loading flag, while the other slot keeps its own data and flag.
 */
package com.example.muheda.intelligent_module.contract.model.drivesafe;

public class EventPostDto {
    private DriveSafeDto.DataBean.FrameNosBean.OrdersBean ordersBean;//订单
    private String have_obd_order;//0.无订单   1.有订单
    private String have_idas_order;//0.无订单   1.有订单
    private String is_bind_device;//0.未绑定   1.绑定
    private String id;//车辆状态framenosBean的id
    private String carno;
    private String frameNo;

    public String getCarnosFrame() {
        return carnosFrame;
    }

    public void setCarnosFrame(String carnosFrame) {
        this.carnosFrame = carnosFrame;
    }

    private String carnosFrame;

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getIs_bind_device() {
        return is_bind_device;
    }

    public void setIs_bind_device(String is_bind_device) {
        this.is_bind_device = is_bind_device;
    }

    public String getHave_obd_order() {
        return have_obd_order;
    }

    public void setHave_obd_order(String have_obd_order) {
        this.have_obd_order = have_obd_order;
    }

    public String getHave_idas_order() {
        return have_idas_order;
    }

    public void setHave_idas_order(String have_idas_order) {
        this.have_idas_order = have_idas_order;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public boolean isShop() {
        return isShop;
    }

    public void setShop(boolean shop) {
        isShop = shop;
    }

    /**
     * Selects the slot for the paired accessors. It defaults to false, so the non-shop slot is
     * used until setShop(true) is called.
     */
    private boolean isShop;//true    车辆
    /**
     * Both loading flags start true. They become false only through setmDriveSafeDto or setLoading
     * acting on their own slot.
     */
    private boolean isShopLoading = true;
    private boolean isLoading = true;

    /**
     * These two getters return the raw flags whatever isShop is, unlike the slot accessors.
     */
    public boolean isShopLoading() {
        return isShopLoading;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String createTime;

    /**
     * Example: with isShop false, setmDriveSafeDto(d) stores d and sets isLoading false. After
     * setShop(true), this getter returns mDriveSafeShopDto, which is still null, and isShopLoading
     * is still true.
     */
    public DriveSafeDto getmDriveSafeDto() {
        return isShop ? mDriveSafeShopDto : mDriveSafeDto;
    }

    /**
     * 商业险
     */
    private DriveSafeDto mDriveSafeDto;

    /**
     * Despite the parameter's name, the value goes to mDriveSafeShopDto when isShop is true.
     * Passing null still clears the loading flag, so a slot can read as not loading and still be
     * empty.
     */
    public void setmDriveSafeDto(DriveSafeDto mDriveSafeDto) {
        if (isShop) {
            isShopLoading = false;
            this.mDriveSafeShopDto = mDriveSafeDto;
        } else {
            isLoading = false;
            this.mDriveSafeDto = mDriveSafeDto;
        }
    }

    public void setLoading(boolean loading) {
        if (isShop) {
            isShopLoading = loading;
        } else {
            isLoading = loading;
        }
    }

    public DriveSafeDto.DataBean.FrameNosBean getmFrameNosBean() {
        return isShop ? mShopFrameNosBean : mFrameNosBean;
    }

    /**
     * 车辆
     */
    private DriveSafeDto mDriveSafeShopDto;
    private DriveSafeDto.DataBean.FrameNosBean mFrameNosBean;
    private DriveSafeDto.DataBean.FrameNosBean mShopFrameNosBean;

    /**
     * Chooses the slot the same way as setmDriveSafeDto but leaves both loading flags untouched.
     */
    public void setmFrameNosBean(DriveSafeDto.DataBean.FrameNosBean mFrameNosBean) {
        if (isShop) {
            mShopFrameNosBean = mFrameNosBean;
        } else {
            this.mFrameNosBean = mFrameNosBean;
        }
    }

    public DriveSafeDto.DataBean.FrameNosBean.OrdersBean getOrdersBean() {
        return ordersBean;
    }

    public void setOrdersBean(DriveSafeDto.DataBean.FrameNosBean.OrdersBean ordersBean) {
        this.ordersBean = ordersBean;
    }

    /**
     * frameNosBean is a single field that isShop does not switch, separate from the mFrameNosBean
     * pair.
     */
    public DriveSafeDto.DataBean.FrameNosBean getFrameNosBean() {
        return frameNosBean;
    }

    public void setFrameNosBean(DriveSafeDto.DataBean.FrameNosBean frameNosBean) {
        this.frameNosBean = frameNosBean;
    }

    private DriveSafeDto.DataBean.FrameNosBean frameNosBean;//车辆状态frameNos

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * True when the slot chosen by isShop holds no DriveSafeDto. The frame bean slots are not
     * checked.
     */
    public boolean isEnpty() {
        return (isShop && mDriveSafeShopDto == null) || (!isShop && mDriveSafeDto == null);
    }
}
