package com.eltara.mvp.contract.intelligentContract.model;

import java.io.Serializable;
import java.util.List;

public class DailyRewardInfo implements Serializable {

    public static class DataBean implements Serializable {

        public static class DrivingScoreLogsListBean implements Serializable {
                    private String drivingScore;

            public String getDrivingScore() {
                return drivingScore;
            }

            public void setDrivingScore(String drivingScore) {
                this.drivingScore = drivingScore;
            }
            private String unfreezeRatio;

            public String getUnfreezeRatio() {
                return unfreezeRatio;
            }

            public void setUnfreezeRatio(String unfreezeRatio) {
                this.unfreezeRatio = unfreezeRatio;
            }
            private String unfreezeTime;

            public String getUnfreezeTime() {
                return unfreezeTime;
            }

            public void setUnfreezeTime(String unfreezeTime) {
                this.unfreezeTime = unfreezeTime;
            }
}
            private String driveRecorder;

        public String getDriveRecorder() {
            return driveRecorder;
        }
        private int hardware;

        public int getHardware() {
            return hardware;
        }
        private String preEndTime;

        public String getPreEndTime() {
            return preEndTime;
        }
        private String preStartTime;

        public String getPreStartTime() {
            return preStartTime;
        }
        private String count;

        public void setCount(String count) {
            this.count = count;
        }

        public void setDriveRecorder(String driveRecorder) {
            this.driveRecorder = driveRecorder;
        }
        private List<DrivingScoreLogsListBean> drivingScoreLogsList;

        public void setDrivingScoreLogsList(List<DrivingScoreLogsListBean> drivingScoreLogsList) {
            this.drivingScoreLogsList = drivingScoreLogsList;
        }

        public void setHardware(int hardware) {
            this.hardware = hardware;
        }
        private int isUnfreezeComplete;

        public void setIsUnfreezeComplete(int isUnfreezeComplete) {
            this.isUnfreezeComplete = isUnfreezeComplete;
        }

        public void setPreEndTime(String preEndTime) {
            this.preEndTime = preEndTime;
        }

        public void setPreStartTime(String preStartTime) {
            this.preStartTime = preStartTime;
        }
        private String remindNotice;

        public void setRemindNotice(String remindNotice) {
            this.remindNotice = remindNotice;
        }

        public String getCount() {
            return count;
        }

        public List<DrivingScoreLogsListBean> getDrivingScoreLogsList() {
            return drivingScoreLogsList;
        }

        public int getIsUnfreezeComplete() {
            return isUnfreezeComplete;
        }

        public String getRemindNotice() {
            return remindNotice;
        }
}
    private String code;

    public String getCode() {
        return code;
    }
    private DataBean data;

    public DataBean getData() {
        return data;
    }
    private String deviceName;

    public String getDeviceName() {
        return deviceName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    private int isMainDevice;

    public void setIsMainDevice(int isMainDevice) {
        this.isMainDevice = isMainDevice;
    }
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }
    private boolean success;

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
