package com.cybenor.adas.dao;

/**
 * 检测库返回的一帧结果（JSON 由 Gson 解析）：车辆数据与车道数据
 */
public class DetectDataInfo {
    private CybeNorDetectData carData;
    private CybeNorLdwData laneData;

    public CybeNorDetectData getCarData() {
        return carData;
    }

    public CybeNorLdwData getLaneData() {
        return laneData;
    }
}
