/*
 * Wraps a single riding record under one data property, in the shape of the nested sample in the
 * field comment. DataBean stores times as longs, mileage, calorie and the ids as ints, and
 * duration and speed as doubles. No code here derives or validates any value. Fields arrive only
 * through setters, so any numeric field never set reads as 0 and data reads as null.
 */
package com.eltara.mvp.contract.intelligentContract.model;

public class BikespEnity {

    /**
     * data : {"id":null,"createtime":1532484883000,"userId":14,"ridingStartTime":1532484586000,"ridingEndTime":1532484640000,"mileage":1914,"ridingHour":0.3,"averageVelocity":6.38,"calorie":252,"serviceId":0}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created without an outer BikespEnity. id is typed Object
     * and is null in the sample, so readers must check for null and the runtime type before
     * casting.
     */
    public static class DataBean {
        /**
         * id : null
         * createtime : 1532484883000
         * userId : 14
         * ridingStartTime : 1532484586000
         * ridingEndTime : 1532484640000
         * mileage : 1914
         * ridingHour : 0.3
         * averageVelocity : 6.38
         * calorie : 252
         * serviceId : 0
         */

        private Object id;
        /**
         * Sample values such as 1532484883000 exceed the int range (about 2.1 billion), which is
         * why this field and the two riding times are long.
         */
        private long createtime;
        private int userId;
        private long ridingStartTime;
        private long ridingEndTime;
        private int mileage;
        /**
         * Holds fractions such as the sample 0.3, which an int would truncate to 0.
         */
        private double ridingHour;
        private double averageVelocity;
        private int calorie;
        private int serviceId;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public long getRidingStartTime() {
            return ridingStartTime;
        }

        public void setRidingStartTime(long ridingStartTime) {
            this.ridingStartTime = ridingStartTime;
        }

        public long getRidingEndTime() {
            return ridingEndTime;
        }

        public void setRidingEndTime(long ridingEndTime) {
            this.ridingEndTime = ridingEndTime;
        }

        public int getMileage() {
            return mileage;
        }

        public void setMileage(int mileage) {
            this.mileage = mileage;
        }

        public double getRidingHour() {
            return ridingHour;
        }

        public void setRidingHour(double ridingHour) {
            this.ridingHour = ridingHour;
        }

        /**
         * In the sample, averageVelocity 6.38 equals 1914 / 0.3 / 1000, but no code here computes
         * it or keeps it consistent with mileage and ridingHour.
         */
        public double getAverageVelocity() {
            return averageVelocity;
        }

        public void setAverageVelocity(double averageVelocity) {
            this.averageVelocity = averageVelocity;
        }

        public int getCalorie() {
            return calorie;
        }

        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }

        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }
    }
}
