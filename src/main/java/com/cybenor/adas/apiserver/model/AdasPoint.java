package com.cybenor.adas.apiserver.model;

import org.opencv.core.Point;

/**
 * 坐标点（检测结果与绘制共用）
 */
public class AdasPoint {
    private double x;
    private double y;

    public AdasPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public Point convertPoint() {
        return new Point(x, y);
    }
}
