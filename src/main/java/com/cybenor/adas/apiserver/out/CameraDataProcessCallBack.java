/*
 * Callback that receives a frame's lane and car detection results together in one call.
 */
package com.cybenor.adas.apiserver.out;

import com.cybenor.adas.apiserver.model.CdwDetectInfo;
import com.cybenor.adas.apiserver.model.LdwDetectInfo;

public interface CameraDataProcessCallBack {

    void onProcessBack(LdwDetectInfo ldwDetectInfo, CdwDetectInfo cdwDetectInfo);

}
