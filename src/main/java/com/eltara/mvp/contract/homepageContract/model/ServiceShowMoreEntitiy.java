package com.eltara.mvp.contract.homepageContract.model;

import java.io.Serializable;
import java.util.List;

/**
 * 服务卡某项服务的可用时间段。
 */
public class ServiceShowMoreEntitiy implements Serializable {
    private String serviceTypeName;
    private String consumeType;
    private List<ConsumeTimeListBean> consumeTimeList;

    public String getServiceTypeName() {
        return serviceTypeName;
    }
    public String getConsumeType() {
        return consumeType;
    }
    public List<ConsumeTimeListBean> getConsumeTimeList() {
        return consumeTimeList;
    }
    public static class ConsumeTimeListBean implements Serializable {
        private String startTime;
        private String endTime;

        public String getStartTime() {
            return startTime;
        }
        public String getEndTime() {
            return endTime;
        }
    }
}
