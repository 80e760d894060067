package com.cybenor.adas.dao;

/**
 * 车道检测结果类型
 */
public enum LaneResultType {
    nothing, calibration, normal, left, right, line
}
