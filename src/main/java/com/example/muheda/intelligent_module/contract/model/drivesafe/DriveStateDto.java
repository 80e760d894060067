/*
 * Holds a lock-state response as a list of Data entries, one per device. Each entry carries the
 * device identity, its bind state, and the latest and cumulative lock or unfreeze figures. Every
 * Data value is kept as a String, so counts, scores and the level code must be parsed before any
 * arithmetic or comparison. toJsonDto returns null without reading its input.
 */
package com.example.muheda.intelligent_module.contract.model.drivesafe;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.util.List;

public class DriveStateDto extends ModelDto {


    /**
     * getLastUnfreezeNum//锁车原因
     * lastUnfreezeScoreType//锁车扣分
     * lastUnfreezeScore//锁车积分
     * lastUnfreezeDate//锁车时间
     * unfreezeTotalCount//累计锁车次数
     * is_main_device//是否绑定设备  0-未绑定   1-解绑   2-绑定
     * device_name//设备名称
     * code//设备编号
     */
    private List<Data> data;

    /**
     * Returns the list as stored. It is null until setData is called, and a caller must treat a
     * null list and an empty list as different cases.
     */
    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Static nested class, so an entry can be created without a DriveStateDto instance.
     */
    public static class Data {
        private String device_name;

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        private String code;

        /**
         * Returns the raw bind-state code as text. Compare it with equals, such as
         * "1".equals(getIs_main_device()), because == on Strings compares references, and the
         * equals form is also false rather than throwing when the value is null.
         */
        public String getIs_main_device() {
            return is_main_device;
        }

        public void setIs_main_device(String is_main_device) {
            this.is_main_device = is_main_device;
        }

        private String is_main_device;

        public String getLastUnfreezeScore() {
            return lastUnfreezeScore;
        }

        public void setLastUnfreezeScore(String lastUnfreezeScore) {
            this.lastUnfreezeScore = lastUnfreezeScore;
        }

        public String getLastUnfreezeScoreType() {
            return lastUnfreezeScoreType;
        }

        public void setLastUnfreezeScoreType(String lastUnfreezeScoreType) {
            this.lastUnfreezeScoreType = lastUnfreezeScoreType;
        }

        public String getLastUnfreezeNum() {
            return lastUnfreezeNum;
        }

        public void setLastUnfreezeNum(String lastUnfreezeNum) {
            this.lastUnfreezeNum = lastUnfreezeNum;
        }

        public String getUnfreezeTotalCount() {
            return unfreezeTotalCount;
        }

        public void setUnfreezeTotalCount(String unfreezeTotalCount) {
            this.unfreezeTotalCount = unfreezeTotalCount;
        }

        /**
         * unfreezeTotalNum and unfreezeTotalCount are separate fields with separate accessors, and
         * setting one leaves the other unchanged; the same holds for unfreezeCount below.
         */
        public String getUnfreezeTotalNum() {
            return unfreezeTotalNum;
        }

        public void setUnfreezeTotalNum(String unfreezeTotalNum) {
            this.unfreezeTotalNum = unfreezeTotalNum;
        }

        public String getUnfreezeCount() {
            return unfreezeCount;
        }

        public void setUnfreezeCount(String unfreezeCount) {
            this.unfreezeCount = unfreezeCount;
        }

        /**
         * The level comes back as text, so a numeric test such as level >= 2 needs
         * Integer.parseInt first. parseInt throws NumberFormatException on null or non-numeric
         * text.
         */
        public String getLastUnfreezeScoreLevel() {
            return lastUnfreezeScoreLevel;
        }

        public void setLastUnfreezeScoreLevel(String lastUnfreezeScoreLevel) {
            this.lastUnfreezeScoreLevel = lastUnfreezeScoreLevel;
        }

        public String getLastUnfreezeDate() {
            return lastUnfreezeDate;
        }

        public void setLastUnfreezeDate(String lastUnfreezeDate) {
            this.lastUnfreezeDate = lastUnfreezeDate;
        }

        private String lastUnfreezeScore;
        private String lastUnfreezeScoreType;
        private String lastUnfreezeNum;
        private String unfreezeTotalCount;
        private String unfreezeTotalNum;
        private String unfreezeCount;
        private String lastUnfreezeScoreLevel;//锁车级别   上一次的锁车级别   0轻微    1轻度    2中度   3重度
        private String lastUnfreezeDate;
    }


    /**
     * Ignores jsonString and returns null, so any caller using the result must handle null.
     */
    @Override
    public ModelDto toJsonDto(String jsonString) {
        return null;
    }

}
