// Stand-in for the Baidu location SDK (com.baidu.location), written from the app's calls. Baidu location
// cannot be had in this build; the request settings.
package com.baidu.location;

public class LocationClientOption {

    String coorType = "gcj02";
    int scanSpan;
    boolean openGps;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
