// Stand-in for the Baidu location SDK (com.baidu.location), written from the app's calls. Baidu location
// cannot be had in this build.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
