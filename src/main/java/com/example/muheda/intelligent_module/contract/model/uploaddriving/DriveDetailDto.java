/*
 * Holds a vehicle detail record and turns it into label-and-value rows for a detail view. getList
 * rebuilds the shared mList from a DetailBean as six rows in a fixed order, each bound to
 * UploadDetailConItem. toJsonDto returns null without reading its input, so the record is reached
 * through getData.
 */
package com.example.muheda.intelligent_module.contract.model.uploaddriving;

import android.text.TextUtils;

import com.example.muheda.functionkit.netkit.model.ModelDto;
import com.example.muheda.intelligent_module.contract.view.assembly.UploadDetailConItem;
import com.example.muheda.mhdsystemkit.systemUI.conView.TagDto;

import java.util.ArrayList;
import java.util.List;

public class DriveDetailDto extends ModelDto {
    /**
     * One list instance is reused across getList calls. Because it is public and returned
     * directly, every earlier holder of it sees the rows of the latest call.
     */
    public List<TagDto> mList = new ArrayList<>();

    @Override
    public ModelDto toJsonDto(String jsonString) {
        return null;
    }

    private DetailBean data;

    public DetailBean getData() {
        return data;
    }

    public void setData(DetailBean data) {
        this.data = data;
    }

    /**
     * bean must be non-null, because its getters are called without a check. The list is cleared
     * first, so repeated calls never pile up rows and the result always has six entries in the
     * order added. Row values may be null when the bean's fields are unset.
     */
    public List<TagDto> getList(DetailBean bean) {
        mList.clear();
        // The first row uses the three-argument TagDto constructor, while the other rows also pass
        // 1 and 0.
        mList.add(new TagDto("品牌:", bean.getCar_name(), UploadDetailConItem.class));
        mList.add(new TagDto("车型:", bean.getCar_type(), UploadDetailConItem.class, 1, 0));
        mList.add(new TagDto("动力类型:", bean.getPower_type(), UploadDetailConItem.class, 1, 0));
        // Falls back to the frame number when the plate is null or empty, since TextUtils.isEmpty
        // covers both cases. Example: car_card_no "" with frame_no "ABC" shows "ABC" here, and the
        // next row repeats "ABC".
        mList.add(new TagDto("车牌号:", TextUtils.isEmpty(bean.getCar_card_no()) ? bean.getFrame_no() : bean.getCar_card_no(), UploadDetailConItem.class, 1, 0));
        mList.add(new TagDto("车架号",  bean.getFrame_no(), UploadDetailConItem.class, 1, 0));
        mList.add(new TagDto("设备号", bean.getDrive_recorder(), UploadDetailConItem.class, 1, 0));
        return mList;
    }

    /**
     * order_id : 1
     * licence_status : 0
     * frame_no : 内容名称3
     * power_type : 音乐
     * car_name :
     * car_type : title
     * car_card_no : 2255
     * drive_recorder : 1245
     * drive_licence_msg : jkljhlhl
     * drive_licence_audit : tel://11
     */

    public class DetailBean {
        /**
         * DetailBean is an inner, non-static class, so creating one needs an enclosing
         * DriveDetailDto instance. id is its only int field and defaults to 0, while the String
         * fields stay null until set.
         */
        private String order_id;
        private int id;
        private String licence_status;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLicence_status() {
            return licence_status;
        }

        public void setLicence_status(String licence_status) {
            this.licence_status = licence_status;
        }

        public String getFrame_no() {
            return frame_no;
        }

        public void setFrame_no(String frame_no) {
            this.frame_no = frame_no;
        }

        public String getPower_type() {
            return power_type;
        }

        public void setPower_type(String power_type) {
            this.power_type = power_type;
        }

        public String getCar_name() {
            return car_name;
        }

        public void setCar_name(String car_name) {
            this.car_name = car_name;
        }

        public String getDrive_recorder() {
            return drive_recorder;
        }

        public void setDrive_recorder(String drive_recorder) {
            this.drive_recorder = drive_recorder;
        }

        public String getCar_card_no() {
            return car_card_no;
        }

        public void setCar_card_no(String car_card_no) {
            this.car_card_no = car_card_no;
        }

        public String getDrive_licence_msg() {
            return drive_licence_msg;
        }

        public void setDrive_licence_msg(String drive_licence_msg) {
            this.drive_licence_msg = drive_licence_msg;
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

        private String frame_no;
        private String power_type;
        private String car_name;
        private String drive_recorder;
        private String car_card_no;
        private String drive_licence_msg;
        private String drive_licence_audit;
        private String car_type;
    }
}
