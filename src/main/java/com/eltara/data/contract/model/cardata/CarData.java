/*
 * Holds a car-data payload and turns it into a list of tagged view items that all point back to
 * it. The nested Data tree carries a drive-statistics block with speed-up and speed-down parts,
 * paired lists of drive lengths and times, a user graph list and a reward block, all reached
 * through plain getters and setters. getDatas and getDatass each rebuild one shared list with five
 * CarDataItem entries, one per tag constant. Every item holds this same CarData, so items always
 * read the current payload rather than a copy.
 */
package com.eltara.data.contract.model.cardata;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.util.ArrayList;
import java.util.List;

public class CarData extends ModelDto {
    /**
     * One list instance reused by both item builders; each call clears it first, so a list
     * returned earlier changes whenever either builder runs again.
     */
    private List<CarDataItem> datas = new ArrayList<>();

    /**
     * Tag values given to the items built below; "0" to "4" each become one item's mViewTag.
     */
    public static final String DATA = "0";
    public static final String SERVICES = "1";
    public static final String DATA_PORTRAIT = "2";
    public static final String CAR = "3";
    public static final String ANALYSIS_OF_DRIVING = "4";

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Root of the payload; stays null until setData is called, since toJsonDto builds nothing.
     */
    private Data data;

    @Override
    public ModelDto toJsonDto(String json) {
        // Ignores the JSON string and returns null; it neither parses nor changes this object.
        return null;
    }

    /**
     * Static, so it can be created without a CarData; each of its four parts may be null until
     * set.
     */
    public static class Data {
        private DriveStatic driveStatic;
        private DriveTable driveTable;
        private List<String> userGraph;
        private Reward reward;

        public void setUserGraph(List<String> userGraph) {
            this.userGraph = userGraph;
        }

        public List<String> getUserGraph() {
            return userGraph;
        }

        public void setDriveTable(DriveTable driveTable) {
            this.driveTable = driveTable;
        }

        public DriveTable getDriveTable() {
            return driveTable;
        }

        public void setDriveStatic(DriveStatic driveStatic) {
            this.driveStatic = driveStatic;
        }

        public DriveStatic getDriveStatic() {
            return driveStatic;
        }

        public void setReward(Reward reward) {
            this.reward = reward;
        }

        public Reward getReward() {
            return reward;
        }

        /**
         * Declared without static, so a DriveTable, like Reward and DriveStatic, can only be
         * created through an existing Data instance, e.g. data.new DriveTable(). Its two lists are
         * held as given, with no check that they have the same length.
         */
        public class DriveTable {
            private List<String> driveLength;

            public void setDriveLength(List<String> driveLength) {
                this.driveLength = driveLength;
            }

            public List<String> getDriveLength() {
                return driveLength;
            }

            private List<String> driveTime;

            public void setDriveTime(List<String> driveTime) {
                this.driveTime = driveTime;
            }

            public List<String> getDriveTime() {
                return driveTime;
            }

        }

        public class Reward {
            /**
             * All six reward values are Strings kept exactly as set; e.g. a score of "85" stays
             * text and nothing here converts it.
             */
            private String endTime;
            private String startTime;
            private String point;
            private String score;
            private String greenTravel;
            private String transend;

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getGreenTravel() {
                return greenTravel;
            }

            public void setGreenTravel(String greenTravel) {
                this.greenTravel = greenTravel;
            }

            public String getTransend() {
                return transend;
            }

            public void setTransend(String transend) {
                this.transend = transend;
            }
        }

        /**
         * Also an inner class, and SpeedUp and SpeedDown are inner to it in turn, so building a
         * SpeedUp needs a DriveStatic, which needs a Data.
         */
        public class DriveStatic {
            private SpeedUp speedUp;

            public void setSpeedUp(SpeedUp speedUp) {
                this.speedUp = speedUp;
            }

            public SpeedUp getSpeedUp() {
                return speedUp;
            }

            private SpeedDown speedDown;

            public void setSpeedDown(SpeedDown speedDown) {
                this.speedDown = speedDown;
            }

            public SpeedDown getSpeedDown() {
                return speedDown;
            }

            public class SpeedDown {
                /**
                 * last, curr and percent are ints that read 0 when never set, so an absent value
                 * and a real zero look the same.
                 */
                private int last;

                public void setLast(int last) {
                    this.last = last;
                }

                public int getLast() {
                    return last;
                }

                private int curr;

                public void setCurr(int curr) {
                    this.curr = curr;
                }

                public int getCurr() {
                    return curr;
                }

                private int percent;

                public void setPercent(int percent) {
                    this.percent = percent;
                }

                public int getPercent() {
                    return percent;
                }
            }

            public class SpeedUp {
                private int last;

                public void setLast(int last) {
                    this.last = last;
                }

                public int getLast() {
                    return last;
                }

                private int curr;

                public void setCurr(int curr) {
                    this.curr = curr;
                }

                public int getCurr() {
                    return curr;
                }

                /**
                 * Unlike SpeedDown, whose percent is an int, this percent is a String, so code
                 * reading both blocks must handle two types.
                 */
                private String percent;

                public String getPercent() {
                    return percent;
                }

                public void setPercent(String percent) {
                    this.percent = percent;
                }
            }

        }

    }

    /**
     * Clears the shared list and adds five items in the order DATA, CAR, SERVICES, DATA_PORTRAIT,
     * ANALYSIS_OF_DRIVING, giving tags "0", "3", "1", "2", "4"; since each item holds this
     * CarData, a later setData shows through all of them.
     */
    public List<CarDataItem> getDatas() {
        datas.clear();
        datas.add(new CarDataItem(CarData.DATA, this));
        datas.add(new CarDataItem(CarData.CAR, this));
        datas.add(new CarDataItem(CarData.SERVICES, this));
        datas.add(new CarDataItem(CarData.DATA_PORTRAIT, this));
        datas.add(new CarDataItem(CarData.ANALYSIS_OF_DRIVING, this));

        return datas;
    }
    /**
     * Builds the same five items in the same order into the same list as getDatas, so calling one
     * after the other leaves five entries, not ten.
     */
    public List<CarDataItem> getDatass() {
        datas.clear();
        datas.add(new CarDataItem(CarData.DATA, this));
        datas.add(new CarDataItem(CarData.CAR, this));
        datas.add(new CarDataItem(CarData.SERVICES, this));
        datas.add(new CarDataItem(CarData.DATA_PORTRAIT, this));
        datas.add(new CarDataItem(CarData.ANALYSIS_OF_DRIVING, this));

        return datas;
    }
}
