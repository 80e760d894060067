/*
 * Holds a daily reward response and turns it into an ordered list of tagged entries. The payload
 * sits in DataBean as two lists, mainValue and noMainValue, whose items extend CountDto with
 * device details and a log list of their own. getDataList builds the entry list. Every entry is a
 * DataTagDto subclass given the same DataBean, date and flags, and entries differ only in the tag
 * string that createTag passes to setmViewTag. The rewardScoreFlag argument picks which entries
 * appear and in what order.
 */
package com.example.muheda.intelligent_module.contract.model.dailyreward;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.util.ArrayList;
import java.util.List;

public class DailyRewardDto extends ModelDto {

    /**
     * There is one tag string for each DataTagDto subclass below. All five differ, so an entry's
     * kind can be told from its tag alone, compared with equals because they are Strings.
     */
    public static final String DATA_UPLOAD = "0";
    public static final String DATA_LIST = "1";
    public static final String NO_DATA = "2";
    public static final String AGGREGATE_SCORE = "3";
    public static final String PAYROLL_DATA_LIST="4";
    /**
     * getDataList hands this reference to each entry it builds. It is null until setData is
     * called.
     */
    private DataBean data;
    private String deviceName;
    private int isMainDevice;
    /**
     * getDataList reuses this one list: each call clears and refills it and returns the same
     * instance, so a list obtained earlier changes after the next call. It is set here, so it is
     * never null.
     */
    private List<DataTagDto> dataList=new ArrayList<>();

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Example: rewardScoreFlag 0 gives DataUpload, DataList, NoData with tags "0", "1", "2". A
     * rewardScoreFlag of 1, or any other nonzero value, gives AggregateScore, DataUpload,
     * PayrollDataList, NoData with tags "3", "0", "4", "2". Every entry receives the current data,
     * which is null if setData was never called, along with the same date, flag, ifOldOrder and
     * oldHourFlag.
     */
    public List<DataTagDto> getDataList(String date, int rewardScoreFlag,boolean ifOldOrder,String oldHourFlag){
        // Clearing first stops repeated calls from stacking entries: two calls with flag 0 still
        // return three entries, not six.
        dataList.clear();
        // Only exactly 0 takes this branch; negative values go to the else branch.
        if(rewardScoreFlag==0){
        dataList.add(new DailyRewardDto.DataUpload(getData(),date,rewardScoreFlag,ifOldOrder,oldHourFlag));
        dataList.add(new DailyRewardDto.DataList(getData(),date,rewardScoreFlag,ifOldOrder,oldHourFlag));
        dataList.add(new DailyRewardDto.NoData(getData(),date,rewardScoreFlag,ifOldOrder,oldHourFlag));
        }else {
            dataList.add(new DailyRewardDto.AggregateScore  (getData(),date,rewardScoreFlag,ifOldOrder,oldHourFlag));
            dataList.add(new DailyRewardDto.DataUpload(getData(),date,rewardScoreFlag,ifOldOrder,oldHourFlag));
            dataList.add(new DailyRewardDto.PayrollDataList(getData(),date,rewardScoreFlag,ifOldOrder,oldHourFlag));
            dataList.add(new DailyRewardDto.NoData(getData(),date,rewardScoreFlag,ifOldOrder,oldHourFlag));
        }
        return dataList;

    }

    /**
     * Entry tagged DATA_UPLOAD. It appears in both branches of getDataList: first when
     * rewardScoreFlag is 0, second otherwise.
     */
    public  static class  DataUpload extends DataTagDto{

        public DataUpload(DataBean data, String date, int rewardScoreFlag, boolean ifOldOrder, String oldHourFlag) {
            super(data, date, rewardScoreFlag, ifOldOrder, oldHourFlag);
        }

        @Override
        public void createTag() {
            setmViewTag(DATA_UPLOAD);
        }

    }
    /**
     * Entry tagged DATA_LIST, added only when rewardScoreFlag is 0. PayrollDataList takes its slot
     * otherwise.
     */
    public static class DataList extends DataTagDto {

        public DataList(DataBean data, String date, int rewardScoreFlag, boolean ifOldOrder, String oldHourFlag) {
            super(data, date, rewardScoreFlag, ifOldOrder, oldHourFlag);
        }

        @Override
        public void createTag() {
            setmViewTag(DATA_LIST);
        }
    }

    /**
     * Entry tagged PAYROLL_DATA_LIST, added in third place and only when rewardScoreFlag is
     * nonzero.
     */
    public static class PayrollDataList extends DataTagDto {

        public PayrollDataList(DataBean data, String date, int rewardScoreFlag, boolean ifOldOrder, String oldHourFlag) {
            super(data, date, rewardScoreFlag, ifOldOrder, oldHourFlag);
        }

        @Override
        public void createTag() {
            setmViewTag(PAYROLL_DATA_LIST);
        }
    }
    /**
     * Entry tagged AGGREGATE_SCORE, added only for a nonzero rewardScoreFlag and always at the
     * head of the list.
     */
    public static class  AggregateScore extends DataTagDto{

        public AggregateScore(DataBean data, String date, int rewardScoreFlag, boolean ifOldOrder, String oldHourFlag) {
            super(data, date, rewardScoreFlag, ifOldOrder, oldHourFlag);
        }

        @Override
        public void createTag() {
            setmViewTag(AGGREGATE_SCORE);

        }
    }
    /**
     * Entry tagged NO_DATA. getDataList adds it last in both branches, so the list it returns
     * always ends with tag "2".
     */
    public static class NoData extends DataTagDto{

        public NoData(DataBean data, String date, int rewardScoreFlag, boolean ifOldOrder, String oldHourFlag) {
            super(data, date, rewardScoreFlag, ifOldOrder, oldHourFlag);
        }

        @Override
        public void createTag() {
            setmViewTag(NO_DATA);
        }
    }

    @Override
    public ModelDto toJsonDto(String mDto) {
        return null;
    }

    /**
     * Payload of the response, split into mainValue and noMainValue lists. Both lists stay null
     * until they are set.
     */
    public static class DataBean {
        /**
         * Defaults to 0 when nothing sets it.
         */
        private int position=0;

        private List<MainValue> mainValue;
        private List<NoMainValue> noMainValue;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public List<MainValue> getMainValue() {
            return mainValue;
        }

        public void setMainValue(List<MainValue> mainValue) {
            this.mainValue = mainValue;
        }

        public List<NoMainValue> getNoMainValue() {
            return noMainValue;
        }

        public void setNoMainValue(List<NoMainValue> noMainValue) {
            this.noMainValue = noMainValue;
        }

        /**
         * Item of mainValue: a CountDto plus device name, main-device flag, recorder, hardware and
         * a list of score logs. isMainDevice and hardware are ints whose values this class doesn't
         * interpret.
         */
        public static class MainValue extends CountDto {
            private String deviceName;
            private int isMainDevice;
            private String driveRecorder;
            private int hardware;
            /**
             * Null until set, so code that iterates it needs a null check.
             */
            private List<DrivingScoreLogsListBean> drivingScoreLogsList;

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public int getIsMainDevice() {
                return isMainDevice;
            }

            public void setIsMainDevice(int isMainDevice) {
                this.isMainDevice = isMainDevice;
            }

            public String getDriveRecorder() {
                return driveRecorder;
            }

            public void setDriveRecorder(String driveRecorder) {
                this.driveRecorder = driveRecorder;
            }

            public int getHardware() {
                return hardware;
            }

            public void setHardware(int hardware) {
                this.hardware = hardware;
            }

            public List<DrivingScoreLogsListBean> getDrivingScoreLogsList() {
                return drivingScoreLogsList;
            }

            public void setDrivingScoreLogsList(List<DrivingScoreLogsListBean> drivingScoreLogsList) {
                this.drivingScoreLogsList = drivingScoreLogsList;
            }

            /**
             * One score log of a main item, holding the unfreeze time as text, the score as a
             * double and the ratio as an int. ScoreSendLogsBean, by contrast, keeps its driving
             * score as a String.
             */
            public static class DrivingScoreLogsListBean {
                private String unfreezeTime;
                private double drivingScore;
                private int unfreezeRatio;

                public String getUnfreezeTime() {
                    return unfreezeTime;
                }

                public void setUnfreezeTime(String unfreezeTime) {
                    this.unfreezeTime = unfreezeTime;
                }

                public double getDrivingScore() {
                    return drivingScore;
                }

                public void setDrivingScore(double drivingScore) {
                    this.drivingScore = drivingScore;
                }

                public int getUnfreezeRatio() {
                    return unfreezeRatio;
                }

                public void setUnfreezeRatio(int unfreezeRatio) {
                    this.unfreezeRatio = unfreezeRatio;
                }
            }
        }

        /**
         * Item of noMainValue. Besides the device fields it shares with MainValue, it carries
         * start and end times, counts and a quota, a newOrderFlag, and the last unfreeze time in
         * full and abbreviated form, plus a list of ScoreSendLogsBean.
         */
        public static class NoMainValue extends CountDto {
            private String driveRecorder;
            private String endTime;
            private String startTime;
            /**
             * These counts and the quota are Strings, not numbers. Any arithmetic or comparison
             * must parse them first, and a null or non-numeric value fails at that parse.
             */
            private String totalUnfreezeNum;
            private String unfreezeNum;
            private String unfrozenNum;
            private String unfreezeCount;
            private String deviceName;
            private int isMainDevice;
            private String subsidyTotalQuota;
            private String totalUnfreezeCount;
            private int hardware;
            /**
             * An int flag that this class stores as set without giving its values any meaning.
             */
            private int newOrderFlag;
            private String lastUnfreezeTimeAbbreviation;
            private String lastUnfreezeTime;
            /**
             * Null until set. Apart from DailyRewardDto.dataList, no list in this model starts
             * with a default.
             */
            private List<ScoreSendLogsBean> scoreSendLogs;

            public String getSubsidyTotalQuota() {
                return subsidyTotalQuota;
            }

            public void setSubsidyTotalQuota(String subsidyTotalQuota) {
                this.subsidyTotalQuota = subsidyTotalQuota;
            }

            public String getTotalUnfreezeCount() {
                return totalUnfreezeCount;
            }

            public void setTotalUnfreezeCount(String totalUnfreezeCount) {
                this.totalUnfreezeCount = totalUnfreezeCount;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getLastUnfreezeTimeAbbreviation() {
                return lastUnfreezeTimeAbbreviation;
            }

            public void setLastUnfreezeTimeAbbreviation(String lastUnfreezeTimeAbbreviation) {
                this.lastUnfreezeTimeAbbreviation = lastUnfreezeTimeAbbreviation;
            }

            public String getLastUnfreezeTime() {
                return lastUnfreezeTime;
            }

            public void setLastUnfreezeTime(String lastUnfreezeTime) {
                this.lastUnfreezeTime = lastUnfreezeTime;
            }

            public int getNewOrderFlag() {
                return newOrderFlag;
            }

            public void setNewOrderFlag(int newOrderFlag) {
                this.newOrderFlag = newOrderFlag;
            }

            public String getUnfrozenNum() {
                return unfrozenNum;
            }

            public void setUnfrozenNum(String unfrozenNum) {
                this.unfrozenNum = unfrozenNum;
            }

            public String getUnfreezeCount() {
                return unfreezeCount;
            }

            public void setUnfreezeCount(String unfreezeCount) {
                this.unfreezeCount = unfreezeCount;
            }

            public String getTotalUnfreezeNum() {
                return totalUnfreezeNum;
            }

            public void setTotalUnfreezeNum(String totalUnfreezeNum) {
                this.totalUnfreezeNum = totalUnfreezeNum;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getUnfreezeNum() {
                return unfreezeNum;
            }

            public void setUnfreezeNum(String unfreezeNum) {
                this.unfreezeNum = unfreezeNum;
            }

            public List<ScoreSendLogsBean> getScoreSendLogs() {
                return scoreSendLogs;
            }

            public void setScoreSendLogs(List<ScoreSendLogsBean> scoreSendLogs) {
                this.scoreSendLogs = scoreSendLogs;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public int getIsMainDevice() {
                return isMainDevice;
            }

            public void setIsMainDevice(int isMainDevice) {
                this.isMainDevice = isMainDevice;
            }

            public String getDriveRecorder() {
                return driveRecorder;
            }

            public void setDriveRecorder(String driveRecorder) {
                this.driveRecorder = driveRecorder;
            }

            public int getHardware() {
                return hardware;
            }

            public void setHardware(int hardware) {
                this.hardware = hardware;
            }

            /**
             * One sent score log of a NoMainValue item, with its send time, score text, unfreezeId
             * and a find flag.
             */
            public static class ScoreSendLogsBean {

                private String scoreNum;

                /**
                 * backPointCount is an int while deductionCount is a String, so the two need
                 * different handling when shown or summed.
                 */
                private int backPointCount;
                private String deductionCount;

                private String sendTime;
                private String drivingScore;
                /**
                 * Stored as a String, the same type that IRewardBackContract's presenter methods
                 * take as unfreezeId.
                 */
                private String unfreezeId;
                /**
                 * An int kept as set; this class doesn't interpret its values.
                 */
                private int findFlag;

                public String getDeductionCount() {
                    return deductionCount;
                }

                public void setDeductionCount(String deductionCount) {
                    this.deductionCount = deductionCount;
                }

                public String getScoreNum() {
                    return scoreNum;
                }

                public void setScoreNum(String scoreNum) {
                    this.scoreNum = scoreNum;
                }

                public String getDrivingScore() {
                    return drivingScore;
                }

                public void setDrivingScore(String drivingScore) {
                    this.drivingScore = drivingScore;
                }

                public String getSendTime() {
                    return sendTime;
                }

                public void setSendTime(String sendTime) {
                    this.sendTime = sendTime;
                }

                public int getFindFlag() {
                    return findFlag;
                }

                public void setFindFlag(int findFlag) {
                    this.findFlag = findFlag;
                }

                public String getUnfreezeId() {
                    return unfreezeId;
                }

                public void setUnfreezeId(String unfreezeId) {
                    this.unfreezeId = unfreezeId;
                }

                public int getBackPointCount() {
                    return backPointCount;
                }

                public void setBackPointCount(int backPointCount) {
                    this.backPointCount = backPointCount;
                }
            }
        }
    }
}
