package com.cybenor.adas.dao;

import java.util.List;

/**
 * 车辆检测数据：运行模式与车辆框列表
 */
public class CybeNorDetectData {
    private int runMode;
    private List<CarPointBean> carPoint;

    public int getRunMode() {
        return runMode;
    }

    public List<CarPointBean> getCarPoint() {
        return carPoint;
    }

    public static class CarPointBean {
        private int x0;
        private int y0;
        private int x1;
        private int y1;
        private double score;
        private int state;

        public int getX0() {
            return x0;
        }

        public int getY0() {
            return y0;
        }

        public int getX1() {
            return x1;
        }

        public int getY1() {
            return y1;
        }

        public double getScore() {
            return score;
        }

        public int getState() {
            return state;
        }
    }
}
