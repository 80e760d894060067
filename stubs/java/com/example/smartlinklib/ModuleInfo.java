// Stand-in for the Wi-Fi SmartLink provisioning library (com.example.smartlinklib), written from the app's
// calls. Provisioning needs the device's Wi-Fi module, which this build has not got; this is the module a
// provisioning finds.
package com.example.smartlinklib;

public class ModuleInfo {

    private String mac;
    private String moduleIP;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModuleIP() {
        return moduleIP;
    }

    public void setModuleIP(String moduleIP) {
        this.moduleIP = moduleIP;
    }
}
