package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;

/**
 * /app/getCarLicenseByFrameNo.html 的 data：一辆车的行驶证上传与审核状态。
 */
public class UploadImgEntity implements Serializable {
    private String order_id;
    private String frame_no;
    private String car_card_no;
    private String car_name;
    private String car_type;
    /** 0 未上传，1 审核中，2 审核失败，3 审核通过 */
    private String drive_licence_audit;

    public String getOrder_id() {
        return order_id;
    }

    public String getFrame_no() {
        return frame_no;
    }

    public String getCar_card_no() {
        return car_card_no;
    }

    public String getCar_name() {
        return car_name;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getDrive_licence_audit() {
        return drive_licence_audit;
    }
}
