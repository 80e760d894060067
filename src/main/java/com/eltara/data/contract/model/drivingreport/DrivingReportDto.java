/*
 * Holds a driving report payload and turns it into tagged DrivingReportItem entries. Data groups a
 * report summary, four distance figures by road type and time of day, a list of per-day entries,
 * and a score appraisal with comparison fields; a DataAssetsDto can also be kept alongside it.
 * getDatas and getViews both refill one shared list, the first with three items tagged GRADE,
 * ANALYZE and EVALUATE and the second with GRADE alone. Every item holds this object, so items
 * always read the current payload.
 */
package com.eltara.data.contract.model.drivingreport;

import com.example.muheda.functionkit.netkit.model.ModelDto;
import com.eltara.data.contract.model.datamain.DataAssetsDto;

import java.util.ArrayList;
import java.util.List;

public class DrivingReportDto extends ModelDto {

    /**
     * Shared by getDatas and getViews; each call clears it first, so any list returned earlier
     * reflects whichever builder ran last.
     */
    private List<DrivingReportItem> datas = new ArrayList<>();
    
    /**
     * Tag values for items. GRADE and DATA are both "0", so items tagged with either carry the
     * same tag and cannot be told apart by it; CAR and ANALYSIS_OF_DRIVING use "3" and "4",
     * SERVICES and DATA_PORTRAIT "6" and "7". Only GRADE, ANALYZE and EVALUATE are used in this
     * class.
     */
    public static final String GRADE = "0";
    public static final String ANALYZE = "1";
    public static final String EVALUATE = "2";
    public static final String CAR = "3";
    public static final String ANALYSIS_OF_DRIVING = "4";
    public static final String DATA = "0";
    public static final String SERVICES = "6";
    public static final String DATA_PORTRAIT = "7";

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Second model kept beside data; nothing in this class reads it, and it stays null until
     * setmDataAssetsDto is called.
     */
    private DataAssetsDto mDataAssetsDto;

    public DataAssetsDto getmDataAssetsDto() {
        return mDataAssetsDto;
    }

    public void setmDataAssetsDto(DataAssetsDto mDataAssetsDto) {
        this.mDataAssetsDto = mDataAssetsDto;
    }

    /**
     * Returns null and leaves data and mDataAssetsDto untouched.
     */
    @Override
    public ModelDto toJsonDto(String string) {
        return null;
    }

    /**
     * Static nested, as are all its member classes, so each can be built without an outer
     * instance; every reference field here is null until set.
     */
    public static class Data {
        private DriveReport driveReport;

        private TravelAnalysis travelAnalysis;

        private List<WeekData> weekData;

        private DriveAppraise driveAppraise;

        public void setDriveReport(DriveReport driveReport) {
            this.driveReport = driveReport;
        }

        public DriveReport getDriveReport() {
            return driveReport;
        }

        public void setTravelAnalysis(TravelAnalysis travelAnalysis) {
            this.travelAnalysis = travelAnalysis;
        }

        public TravelAnalysis getTravelAnalysis() {
            return travelAnalysis;
        }

        public void setWeekData(List<WeekData> weekData) {
            this.weekData = weekData;
        }

        public List<WeekData> getWeekData() {
            return weekData;
        }

        public void setDriveAppraise(DriveAppraise driveAppraise) {
            this.driveAppraise = driveAppraise;
        }

        public DriveAppraise getDriveAppraise() {
            return driveAppraise;
        }


        public static class DriveReport {
            private String startTime;

            private String endTime;

            /**
             * driveLength is a double while driveTime and driveScore are text; DriveAppraise keeps
             * its own driveScore as an int, so the two scores need different handling.
             */
            private double driveLength;

            private String driveTime;

            private String driveScore;

            private String driveAdvise;

            public void setDriveLength(double driveLength) {
                this.driveLength = driveLength;
            }

            public double getDriveLength() {
                return driveLength;
            }

            public String getDriveScore() {
                return driveScore;
            }

            public void setDriveScore(String driveScore) {
                this.driveScore = driveScore;
            }

            public String getDriveTime() {
                return driveTime;
            }

            public void setDriveTime(String driveTime) {
                this.driveTime = driveTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setDriveAdvise(String driveAdvise) {
                this.driveAdvise = driveAdvise;
            }

            public String getDriveAdvise() {
                return driveAdvise;
            }
        }


        /**
         * Four distances held as doubles, each 0.0 unless set; nothing here sums them or checks
         * them against DriveReport.driveLength.
         */
        public static class TravelAnalysis {

            private double urbanDriveLength;//城市

            private double nationalroadDriveLength;

            private double nightDriveLength;//夜间

            private double highspeedDriveLength;

            public double getUrbanDriveLength() {
                return urbanDriveLength;
            }

            public void setUrbanDriveLength(double urbanDriveLength) {
                this.urbanDriveLength = urbanDriveLength;
            }

            public double getNationalroadDriveLength() {
                return nationalroadDriveLength;
            }

            public void setNationalroadDriveLength(double nationalroadDriveLength) {
                this.nationalroadDriveLength = nationalroadDriveLength;
            }

            public double getNightDriveLength() {
                return nightDriveLength;
            }

            public void setNightDriveLength(double nightDriveLength) {
                this.nightDriveLength = nightDriveLength;
            }

            public double getHighspeedDriveLength() {
                return highspeedDriveLength;
            }

            public void setHighspeedDriveLength(double highspeedDriveLength) {
                this.highspeedDriveLength = highspeedDriveLength;
            }
        }

        /**
         * One entry of the weekData list; dayOfWeek and time are free text, and the list keeps
         * whatever order the setter was given, with no sorting here.
         */
        public static class WeekData {
            private double driveLength;

            private String driveTime;

            private String dayOfWeek;

            private String time;

            public void setDriveLength(double driveLength) {
                this.driveLength = driveLength;
            }

            public double getDriveLength() {
                return driveLength;
            }

            public void setDriveTime(String driveTime) {
                this.driveTime = driveTime;
            }

            public String getDriveTime() {
                return driveTime;
            }

            public void setDayOfWeek(String dayOfWeek) {
                this.dayOfWeek = dayOfWeek;
            }

            public String getDayOfWeek() {
                return dayOfWeek;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTime() {
                return time;
            }
        }


        /**
         * int fields default to 0 when never set, so a missing value and a real zero look the
         * same. compareScore and compareDangerTimes are stored as given; nothing here derives them
         * from driveScore and lastWeekScore or from dangerDriveTimes and lastDangerDriveTimes, and
         * the two Type strings are likewise set from outside.
         */
        public static class DriveAppraise {
            private int driveScore;

            private int compareScore;

            private int lastWeekScore;

            private int dangerDriveTimes;

            private String compareScoreType;

            private String compareDangerType;

            private int compareDangerTimes;


            private int lastDangerDriveTimes;

            private String driveAdvise;


            public int getDriveScore() {
                return driveScore;
            }

            public void setDriveScore(int driveScore) {
                this.driveScore = driveScore;
            }

            public int getCompareScore() {
                return compareScore;
            }

            public void setCompareScore(int compareScore) {
                this.compareScore = compareScore;
            }

            public int getLastWeekScore() {
                return lastWeekScore;
            }

            public void setLastWeekScore(int lastWeekScore) {
                this.lastWeekScore = lastWeekScore;
            }

            public int getDangerDriveTimes() {
                return dangerDriveTimes;
            }

            public void setDangerDriveTimes(int dangerDriveTimes) {
                this.dangerDriveTimes = dangerDriveTimes;
            }

            public String getCompareScoreType() {
                return compareScoreType;
            }

            public void setCompareScoreType(String compareScoreType) {
                this.compareScoreType = compareScoreType;
            }

            public String getCompareDangerType() {
                return compareDangerType;
            }

            public void setCompareDangerType(String compareDangerType) {
                this.compareDangerType = compareDangerType;
            }

            public int getCompareDangerTimes() {
                return compareDangerTimes;
            }

            public void setCompareDangerTimes(int compareDangerTimes) {
                this.compareDangerTimes = compareDangerTimes;
            }

            public int getLastDangerDriveTimes() {
                return lastDangerDriveTimes;
            }

            public void setLastDangerDriveTimes(int lastDangerDriveTimes) {
                this.lastDangerDriveTimes = lastDangerDriveTimes;
            }

            public String getDriveAdvise() {
                return driveAdvise;
            }

            public void setDriveAdvise(String driveAdvise) {
                this.driveAdvise = driveAdvise;
            }
        }

    }

    /**
     * Clears the shared list and adds three items tagged "0", "1", "2" (GRADE, ANALYZE, EVALUATE)
     * in that order, each holding this object.
     */
    public List<DrivingReportItem> getDatas() {
        datas.clear();
        datas.add(new DrivingReportItem(DrivingReportDto.GRADE, this));
        datas.add(new DrivingReportItem(DrivingReportDto.ANALYZE, this));
        datas.add(new DrivingReportItem(DrivingReportDto.EVALUATE, this));

        return datas;
    }

    /**
     * Leaves a single GRADE item in the shared list, so a list obtained earlier from getDatas
     * shrinks from three items to one.
     */
    public List<DrivingReportItem> getViews() {
        datas.clear();
        datas.add(new DrivingReportItem(DrivingReportDto.GRADE, this));
        return datas;
    }

}
