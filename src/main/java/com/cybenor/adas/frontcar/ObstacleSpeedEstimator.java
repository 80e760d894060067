/*
 * Estimates how fast the distance to the obstacle ahead changes and turns that, or a plain
 * distance-over-speed time, into warning levels 0, 1 or 2. frontObstacleLevel and updateFrontSpeed
 * push each distance into a window of at most 16 readings and derive a per-second rate from its
 * two ends. They also keep the steepest step-to-step drop. frontObstacleLevel then converts
 * distance divided by that rate into a crash time. absLevelOf and timeWarningLevel depend only on
 * their arguments. absoluteWarningLevel and checkWarnLevel also compare each call against a value
 * kept from earlier calls.
 */
package com.cybenor.adas.frontcar;

import android.util.Log;

import com.cybenor.adas.apiserver.AdasConf;

import java.util.LinkedList;

/**
 *  速度估算算法的实现
 *  	车前方障碍物相对车体的相对速度估计，用以作为非绝对值预警的依据
 */
public final class ObstacleSpeedEstimator {

    /**
     * The previous y seen by checkWarnLevel; a warning requires y to exceed it.
     */
    private double lastPosition = 500;
    private double coordinate = 360;
    /**
     * The bar absoluteWarningLevel compares distance against. It never drops below 150, because it
     * is only reset to 150 or raised to an in-band distance at least as large.
     */
    private double speedThreshold = 150;
    /**
     * Recent distances, oldest first; the list grows to 16 entries and then slides.
     */
    private LinkedList<Double> dataPool = new LinkedList<Double>();
    private long startTime = 0;
    /**
     * Window span in milliseconds, used as the divisor once the window is full; it starts at 1.
     */
    private long updateTime = 1;
    /**
     * Counts slide steps from 0 to 16, and markCnt holds the time at step 0 so updateTime can be
     * re-measured at the end of each cycle.
     */
    private int slideCount = 0;
    private long markCnt = 0;
    private long markCnt_1 = 0;
    /**
     * The current rate, where negative means closing. Until the first estimate it stays -20, so
     * frontObstacleLevel treats a distance of 40 as 2000 ms from impact.
     */
    private double speedTimeRate = -20;
    private long lastUpdateSpeedTime = 0;
    private int unusedCounter;
    /**
     * The most negative step-to-step rate seen so far, zeroed when data go stale or the window is
     * too small.
     */
    private double speedWarn = 0;
    private long lastWarnTime;
    private long lastSampleTime;

    /**
     * 根据前车的speedTimeRate，估算碰撞时间
     *
     * @param distance  相对前车距离
     * @return 预警等级
     */
    public final int frontObstacleLevel(double distance, double speed) {
        long nowT = System.currentTimeMillis();
        double speed_ms = speed / 3.6;

        // 车速较高时把相对速度放大，倍数最小为1
        double multiplier = 1;
        // At 108 km/h, speed_ms is 30, so the multiplier is 2. Below 54 km/h it stays 1.
        multiplier = speed_ms / 15;
        multiplier = multiplier <= 1 ? 1 : multiplier;

        // 5秒内没有更新的数据都认为已经过期
        if (lastUpdateSpeedTime != 0 && (nowT - lastUpdateSpeedTime) > 5000) {
            // Clearing the window here means the next reading restarts collection with a fresh
            // startTime.
            speedTimeRate = 0;
            speedWarn = 0;
            dataPool.clear();
            slideCount = 0;
        }

        // 记录相邻两次距离变化率的最小值
        if (dataPool.size() > 0) {
            // This reads lastUpdateSpeedTime before it is overwritten below, so the divisor is the
            // seconds since the previous call. For example, 30 to 29 in 0.1 s at multiplier 1
            // gives -10.
            double rate = (distance - dataPool.get(dataPool.size() - 1)) / ((System.currentTimeMillis() - lastUpdateSpeedTime) / 1000.0f);
            rate *= multiplier;
            if (rate < speedWarn) {
                speedWarn = rate;
            }
        }

        // 数据未满，继续累积
        if (dataPool.size() <= 15)
        {
            if (dataPool.size() == 0){
                startTime = System.currentTimeMillis();
            }
            lastUpdateSpeedTime = System.currentTimeMillis();
            dataPool.add(distance);
            // The 16th reading fixes updateTime as the time taken to fill the window.
            if (dataPool.size() == 16)
                updateTime = System.currentTimeMillis() - startTime;

        }
        // 数据已满，按滑动窗口更新
        else
        {
            // In each slide cycle the first full call marks the time and the next fifteen calls
            // count up to 16. The call after that sets updateTime to the time spanned by those 16
            // intervals and starts a new cycle.
            if (slideCount == 0){
                slideCount++;
                markCnt = System.currentTimeMillis();
            }
            else if (slideCount >= 16)
            {
                slideCount = 0;
                markCnt_1 = System.currentTimeMillis();
                updateTime = markCnt_1 - markCnt;
            }
            else
            {
                slideCount++;
            }
            lastUpdateSpeedTime = System.currentTimeMillis();
            // 移除最早的一条，添加最新数据至处理链最尾端
            dataPool.remove(0);
            dataPool.add(distance);
        }

        //达到估算条件
        if (System.currentTimeMillis() - startTime >= 1000 || dataPool.size() >= 15) {
            Log.e("adas_j_speed", "updateFrontObSpeeed cost time : " + updateTime + "ms");
            Log.e("adas_j_speed", "updateFrontObSpeeed data size: " + dataPool.size());

            // Three or fewer readings are too few for the two-ended average, so the rate is
            // zeroed, which yields level 0.
            if (dataPool.size() <= 3) {
                speedTimeRate = 0;
                speedWarn = 0;
            } else {
                // 以末尾两个数的均值与开头数据之差计算距离变化率
                double rate;
                if (dataPool.size() >= 16) {
                    // Example: first two readings 30 and 29.8, last two 26 and 25.8, and
                    // updateTime 1600 ms give (25.9 - 29.9) / 1.6 = -2.5 per second before the
                    // multiplier.
                    rate = ((dataPool.get(dataPool.size() - 2) + dataPool.get(dataPool.size() - 1)) / 2 - (dataPool.get(0) + dataPool.get(1)) / 2) / ((updateTime) / 1000.0f);
                    rate *= multiplier;
                } else {
                    // Before the window is full, the first reading alone serves as the start, and
                    // the time since startTime is the divisor.
                    rate = ((dataPool.get(dataPool.size() - 2) + dataPool.get(dataPool.size() - 1)) / 2 - dataPool.get(0)) / ((System.currentTimeMillis() - startTime) / 1000.0f);
                    rate *= multiplier;
                }
                // 快速接近时，取记录到的最小变化率
                speedTimeRate = rate;
                // speedWarn replaces the window rate only when the window rate shows closing
                // faster than 1 per second and a single step was steeper. A rate of -2.5 with
                // speedWarn -10 gives -10.
                if (rate < -1 && rate > speedWarn) {
                    speedTimeRate = speedWarn;
                }
            }
            Log.e("adas_j_speed", "updateFrontObSpeeed speed rate : " + speedTimeRate + "m/s");
        }

        double crashTime = 0;
        int level = 0;

        if (speedTimeRate != 0) {
            // distance / rate * 1000 is in milliseconds, and a level is assigned only when the
            // result is negative (closing). The thresholds are CRASH_PRETIME and DIS_PRETIME times
            // 100. A distance of 20 at rate -5 gives 4000 ms.
            crashTime = distance / speedTimeRate * 1000;
            if (crashTime < 0){
                crashTime = Math.abs(crashTime);
                level = crashTime < AdasConf.CarConf.CRASH_PRETIME * 100 ? 2 : (crashTime < AdasConf.CarConf.DIS_PRETIME * 100 ? 1 : 0);
            }
        }

        return level;

    }

    private int checkWarnLevel(double y, double speed) {

        int level = 0;

        // With a vanishing point below row 20 of the image, the reference row is 360 shifted by
        // VP_Y's offset from the frame's middle row. Otherwise 360 is used as is.
        if (AdasConf.VP_Y > 20) {
            coordinate = AdasConf.VP_Y - AdasConf.IN_FRAME_HEIGHT / 2 + 360;
        } else {
            coordinate = 360;
        }

        double TTC_Time;
        double speed_ms = speed / 3.6;

        // Rows left to the reference row divided by own speed in m/s. A y past the reference row
        // gives a negative time, which is below both thresholds.
        TTC_Time = (coordinate - y) / speed_ms;

        if (TTC_Time < AdasConf.CAR_WARN_LEVEL_ONE_TIME) {
            // A level is given only when y grew since the last call. lastPosition is updated in
            // both branches, but it is left unchanged when the time is outside both bands.
            if (y > lastPosition) {
                level = 1;
                lastPosition = y;

            } else {
                lastPosition = y;

            }
        } else if (TTC_Time < AdasConf.CAR_WARN_LEVEL_TWO_TIME) {
            if (y > lastPosition) {
                level = 2;
                lastPosition = y;

            } else {
                lastPosition = y;

            }
        }

        return level;
    }

    /**
     * 生成绝对置信度预警
     *
     * @param distance 原始输入的距离或宽度信息
     * @return 预警等级
     */
    public final int absoluteWarningLevel(double distance, double speed) {
        int level = 0;

        double TTC_Time;
        double speed_ms = speed / 3.6;

        TTC_Time = distance / (speed_ms);
        // Both bands widen with FCW_WARN_LEVEL, by 0.2 per step for the first band and 0.1 for the
        // second. At speed 0 a positive distance gives an infinite time, so no level is returned.
        if (TTC_Time < AdasConf.CAR_WARN_ABS_LEVEL_ONE_TIME + 0.2 * AdasConf.FCW_WARN_LEVEL) {
            // In-band readings under 150 always warn. A reading of 200 stores 200, and a later
            // in-band 180 warns and resets the bar to 150.
            if (distance < speedThreshold)
            {
                speedThreshold = 150;
                level = 1;
            } else {
                speedThreshold = distance;
            }
        } else if (TTC_Time < AdasConf.CAR_WARN_ABS_LEVEL_TWO_TIME + 0.1 * AdasConf.FCW_WARN_LEVEL) {
            if (distance < speedThreshold)
            {
                speedThreshold = 150;
                level = 2;
            } else {
                speedThreshold = distance;
            }
        }

        return level;
    }


    /**
     * 生成绝对置信度预警
     * 独立于speedThreshold的计算
     *
     * @param distance 原始输入的距离或宽度信息
     * @return 预警等级
     */
    private static int absLevelOf(double distance, double speed) {
        int level = 0;

        double TTC_Time;
        double speed_ms = speed / 3.6;

        TTC_Time = distance / (speed_ms);
        // Uses the same bands as absoluteWarningLevel but keeps no distance history, so every
        // in-band call warns.
        if (TTC_Time < AdasConf.CAR_WARN_ABS_LEVEL_ONE_TIME + 0.2 * AdasConf.FCW_WARN_LEVEL) {
            level = 1;
        } else if (TTC_Time < AdasConf.CAR_WARN_ABS_LEVEL_TWO_TIME + 0.1 * AdasConf.FCW_WARN_LEVEL) {
            level = 2;
        }

        return level;
    }



    /**
     * 判断警告等级
     *
     * @param distance
     * @return level
     *     1 - 距离或时间小于安全预留
     *     2 - 距离或时间小于最小安全距离
     */
    private static int timeWarningLevel(double distance, double speed){

        int level = 0;
        double Crash_Time = 0;
        double speed_ms = speed / 3.6;
        // Milliseconds to impact at own speed. For example, 20 at 72 km/h (20 m/s) gives 1000 ms,
        // which is then compared with the thresholds scaled by 100.
        Crash_Time = distance / speed_ms * 1000;
        if (Crash_Time < AdasConf.CarConf.CRASH_PRETIME * 100) {
            level = 2;
        } else if (Crash_Time < AdasConf.CarConf.DIS_PRETIME * 100) {
            level = 1;
        } else {
            level = 0;
        }

        return level;
    }

    /**
     * 更新前车相对速度的估算值，不计算预警等级
     */
    private void updateFrontSpeed(double distance, double speed) {
        // Runs the same window update and rate estimate as frontObstacleLevel on the same fields,
        // so calling both methods for one reading adds that reading to the window twice.
        long nowT = System.currentTimeMillis();
        double multiplier = 1;
        // Here speed is divided by 15 as passed, so an argument of 30 gives a multiplier of 2.
        multiplier = speed / 15;
        multiplier = multiplier <= 1 ? 1 : multiplier;

        // 5秒内没有更新的数据都认为已经过期
        if (lastUpdateSpeedTime != 0 && (nowT - lastUpdateSpeedTime) > 5000) {
            speedTimeRate = 0;
            speedWarn = 0;
            dataPool.clear();
            slideCount = 0;
        }

        // 记录相邻两次距离变化率的最小值
        if (dataPool.size() > 0) {
            double rate = (distance - dataPool.get(dataPool.size() - 1)) / ((System.currentTimeMillis() - lastUpdateSpeedTime) / 1000.0f);
            rate *= multiplier;
            if (rate < speedWarn) {
                speedWarn = rate;
            }
        }

        // 数据未满，继续累积
        if (dataPool.size() <= 15)
        {
            if (dataPool.size() == 0){
                startTime = System.currentTimeMillis();
            }
            lastUpdateSpeedTime = System.currentTimeMillis();
            dataPool.add(distance);
            if (dataPool.size() == 16)
                updateTime = System.currentTimeMillis() - startTime;

        }
        // 数据已满，按滑动窗口更新
        else
        {
            if (slideCount == 0){
                slideCount++;
                markCnt = System.currentTimeMillis();
            }
            else if (slideCount >= 16)
            {
                slideCount = 0;
                markCnt_1 = System.currentTimeMillis();
                updateTime = markCnt_1 - markCnt;
            }
            else
            {
                slideCount++;
            }
            lastUpdateSpeedTime = System.currentTimeMillis();
            // 移除最早的一条，添加最新数据至处理链最尾端
            dataPool.remove(0);
            dataPool.add(distance);
        }

        //达到估算条件
        if (System.currentTimeMillis() - startTime >= 1000 || dataPool.size() >= 15) {
            Log.e("adas_j_speed", "updateFrontObSpeeed cost time : " + updateTime + "ms");
            Log.e("adas_j_speed", "updateFrontObSpeeed data size: " + dataPool.size());

            // The rate is left in speedTimeRate, and frontObstacleLevel reads it on calls where it
            // does not re-estimate.
            if (dataPool.size() <= 3) {
                speedTimeRate = 0;
                speedWarn = 0;
            } else {
                // 以末尾两个数的均值与开头数据之差计算距离变化率
                double rate;
                if (dataPool.size() >= 16) {
                    rate = ((dataPool.get(dataPool.size() - 2) + dataPool.get(dataPool.size() - 1)) / 2 - (dataPool.get(0) + dataPool.get(1)) / 2) / ((updateTime) / 1000.0f);
                    rate *= multiplier;
                } else {
                    rate = ((dataPool.get(dataPool.size() - 2) + dataPool.get(dataPool.size() - 1)) / 2 - dataPool.get(0)) / ((System.currentTimeMillis() - startTime) / 1000.0f);
                    rate *= multiplier;
                }
                // 快速接近时，取记录到的最小变化率
                speedTimeRate = rate;
                if (rate < -1 && rate > speedWarn) {
                    speedTimeRate = speedWarn;
                }
            }
            Log.e("adas_j_speed", "updateFrontObSpeeed speed rate : " + speedTimeRate + "m/s");
        }
    }


}
