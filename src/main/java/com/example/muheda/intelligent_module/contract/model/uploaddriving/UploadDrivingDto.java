/*
 * Wraps one UploadDrivingDetail under data, holding a vehicle's plate, frame number, device, power
 * type, licence fields and enlarge_rate. A separate ChooseBean value pairs a plate and frame
 * number with a picture path. toJsonDto returns null without reading its input.
 */
package com.example.muheda.intelligent_module.contract.model.uploaddriving;

import com.example.muheda.functionkit.netkit.model.ModelDto;

public class UploadDrivingDto extends ModelDto {

    /**
     * order_id : 2
     * car_card_no : ww
     * licence_status : 0
     * drive_recorder : RFGFGF
     * power_type : 电动
     * car_type : ggg
     * enlarge_rate : 2
     */

    private UploadDrivingDetail data;

    @Override
    public ModelDto toJsonDto(String jsonString) {
        return null;
    }

    /**
     * Returns null until setData is called.
     */
    public UploadDrivingDetail getData() {
        return data;
    }

    public void setData(UploadDrivingDetail data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing UploadDrivingDto. Unlike
     * DriveDetailDto.DetailBean, id here is a String.
     */
    public class UploadDrivingDetail {
        private String order_id;
        private String car_card_no;
        private String id;

        public String getFrame_no() {
            return frame_no;
        }

        public void setFrame_no(String frame_no) {
            this.frame_no = frame_no;
        }

        private String frame_no;
        private String licence_status;
        private String car_name;
        private String drive_licence_audit;
        private String drive_recorder;
        private String power_type;

        public String getCar_card_no() {
            return car_card_no;
        }

        public void setCar_card_no(String car_card_no) {
            this.car_card_no = car_card_no;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLicence_status() {
            return licence_status;
        }

        public void setLicence_status(String licence_status) {
            this.licence_status = licence_status;
        }

        public String getCar_name() {
            return car_name;
        }

        public void setCar_name(String car_name) {
            this.car_name = car_name;
        }


        public String getDrive_licence_audit() {
            return drive_licence_audit;
        }

        public void setDrive_licence_audit(String drive_licence_audit) {
            this.drive_licence_audit = drive_licence_audit;
        }

        public String getCar_type() {
            return car_type;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        private String car_type;

        public int getEnlarge_rate() {
            return enlarge_rate;
        }

        public void setEnlarge_rate(int enlarge_rate) {
            this.enlarge_rate = enlarge_rate;
        }

        /**
         * enlarge_rate is the only int field here and defaults to 0 when unset. A missing rate
         * therefore reads as 0 rather than null, and any product with it is 0.
         */
        private int enlarge_rate;

        public String getDrive_recorder() {
            return drive_recorder;
        }

        public void setDrive_recorder(String drive_recorder) {
            this.drive_recorder = drive_recorder;
        }

        public String getPower_type() {
            return power_type;
        }

        public void setPower_type(String power_type) {
            this.power_type = power_type;
        }
    }

    /**
     * Static nested and set only through its constructor, with getters but no setters, so its
     * three values are fixed once built. Any of them may be null if null was passed in.
     */
    public static class ChooseBean {
        public String getCar_card_no() {
            return car_card_no;
        }

        public String getFrame_no() {
            return frame_no;
        }

        private String car_card_no;
        private String frame_no;
        private String picPath;

        public String getPicPath() {
            return picPath;
        }

        public ChooseBean(String car_card_no, String frame_no, String picPath) {
            this.car_card_no = car_card_no;
            this.frame_no = frame_no;
            this.picPath = picPath;
        }
    }
}
