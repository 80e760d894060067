/*
 * Holds six string fields for one service card (end and start times, name, number, a code string
 * and service type), each with a plain getter and setter, so unset fields read as null.
 */
package com.eltara.mvp.contract.homepageContract.model;

public class ServiceShowHistoryEntitiy {
    //服务卡添加历史

    private String effectiveEndTime;

    private String effectiveStartTime;

    private String serviceCardName;

    private String serviceCardNumber;

    private String serviceCardORCode;

    /**
     * serviceType is a String here but an int in the card DataBeans; Integer.parseInt("2") gives 2
     * and throws NumberFormatException on null or non-digit text.
     */
    private String serviceType;


    public String getServiceCardNumber() {
        return serviceCardNumber;
    }

    public void setServiceCardNumber(String serviceCardNumber) {
        this.serviceCardNumber = serviceCardNumber;
    }

    public String getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public void setEffectiveEndTime(String effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    public String getServiceCardORCode() {
        return serviceCardORCode;
    }

    public void setServiceCardORCode(String serviceCardORCode) {
        this.serviceCardORCode = serviceCardORCode;
    }

    public String getServiceCardName() {
        return serviceCardName;
    }

    public void setServiceCardName(String serviceCardName) {
        this.serviceCardName = serviceCardName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getEffectiveStartTime() {
        return effectiveStartTime;
    }

    public void setEffectiveStartTime(String effectiveStartTime) {
        this.effectiveStartTime = effectiveStartTime;
    }


}
