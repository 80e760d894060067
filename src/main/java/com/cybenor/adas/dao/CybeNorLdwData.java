package com.cybenor.adas.dao;

import java.util.List;

/**
 * 车道偏离检测数据：偏离状态、车道线点、虚拟车道线、消影线
 */
public class CybeNorLdwData {
    private int departure_value;
    private int line_count;
    private double vpy0;
    private double vpy1;
    private List<CybeNorPoint> left_line;
    private List<CybeNorPoint> right_line;
    private List<CybeNorPoint> virtaul_line;

    public int getDeparture_value() {
        return departure_value;
    }

    public void setDeparture_value(int departure_value) {
        this.departure_value = departure_value;
    }

    public int getLine_count() {
        return line_count;
    }

    public double getVpy0() {
        return vpy0;
    }

    public double getVpy1() {
        return vpy1;
    }

    public List<CybeNorPoint> getLeft_line() {
        return left_line;
    }

    public List<CybeNorPoint> getRight_line() {
        return right_line;
    }

    public List<CybeNorPoint> getVirtaul_line() {
        return virtaul_line;
    }

    public static class CybeNorPoint {
        private int x;
        private int y;

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
