/*
 * Post-processes per-frame detection results. ProcessLaneValue throttles states 2 and 3 through a
 * shared timestamp and recodes results inside the window to 20 or 30. ProcessCarValue passes the
 * speed to the shared CarWarningTracker, then picks a front car with ForwardCarDetector. It sets
 * that car's warning state through the tracker and attaches it to the CdwDetectInfo.
 */
package com.cybenor.adas.apiserver.out;

import com.cybenor.adas.apiserver.AdasConf;
import com.cybenor.adas.apiserver.model.AdasRect;
import com.cybenor.adas.apiserver.model.CdwDetectInfo;
import com.cybenor.adas.apiserver.model.FrontCarInfo;
import com.cybenor.adas.apiserver.model.LdwDetectInfo;
import com.cybenor.adas.detectcache.CarWarningTracker;
import com.cybenor.adas.frontcar.ForwardCarDetector;

public class MatDrawProcessMan {

    private LdwDetectInfo lastLdwDetectInfo;

    /**
     * Shared by states 2 and 3, so a state 3 result soon after a passing state 2 result is recoded
     * to 30.
     */
    private long DrawLockTime;

    private CarWarningTracker cdwServerManager;


    public MatDrawProcessMan(CarWarningTracker cdwServerManager) {
        this.cdwServerManager = cdwServerManager;

    }

    public void ProcessLaneValue(LdwDetectInfo ldwDetectInfo) {


        if (ldwDetectInfo == null) return;
        try {
            switch (ldwDetectInfo.getDetectState()) {
                case 1:

                    lastLdwDetectInfo = ldwDetectInfo;
                    break;
                case 2:

                    // Example: with OUT_FREQVAL 2, a result 1500 ms after the last pass becomes
                    // state 20, while one 2500 ms after passes and restarts the window; both set
                    // show type 1.
                    if ((System.currentTimeMillis() - DrawLockTime) > AdasConf.LaneConf.OUT_FREQVAL * 1000) {
                        DrawLockTime = System.currentTimeMillis();
                        ldwDetectInfo.setShowType(1);
                    } else {
                        ldwDetectInfo.setShowType(1);
                        ldwDetectInfo.setDetectState(20);
                    }
                    break;
                case 3:
                    if ((System.currentTimeMillis() - DrawLockTime) > AdasConf.LaneConf.OUT_FREQVAL * 1000) {
                        DrawLockTime = System.currentTimeMillis();
                        ldwDetectInfo.setShowType(1);
                    } else {

                        ldwDetectInfo.setShowType(1);
                        ldwDetectInfo.setDetectState(30);


                    }
                    break;
            }


        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public void ProcessCarValue(CdwDetectInfo cdwDetectInfo, LdwDetectInfo ldwDetectInfo, double speed) {

        // Runs before any null check, so the tracker gets the speed even for a null or empty car
        // list.
        this.cdwServerManager.resetIfMoving(speed);

        FrontCarInfo frontCarInfo = null;

        if (cdwDetectInfo != null && cdwDetectInfo.carRects.size() > 0) {

            // Show type 1 picks the in-lane car and takes a speed-dependent level from the
            // tracker; any other value picks the center car and uses a yes-or-no warning check.
            if (cdwDetectInfo.getShowType() == 1) {
                AdasRect frontCarRect = ForwardCarDetector.selectInLaneCar(cdwDetectInfo);
                if (frontCarRect != null) {
                    frontCarInfo = new FrontCarInfo();
                    frontCarInfo.setCarRect(frontCarRect);
                    frontCarInfo.setCarDis(frontCarRect.getBr().getY());
                    frontCarInfo.setAbsDis(frontCarRect.getAbsDis());
                }


                if (frontCarInfo != null) {
                    frontCarInfo.setFrontCarStateType(this.cdwServerManager.getWarnLevelAtSpeed(frontCarInfo, speed));

                }


            } else {

                AdasRect frontCarRect = ForwardCarDetector.selectCenterCar(cdwDetectInfo);
                if (frontCarRect != null) {
                    frontCarInfo = new FrontCarInfo();
                    frontCarInfo.setCarRect(frontCarRect);
                    frontCarInfo.setCarDis(frontCarRect.getBr().getY());
                }

                if (this.cdwServerManager.checkWarning(frontCarInfo, speed)) {
                    frontCarInfo.setFrontCarStateType(3);
                }
            }
            // Attached only when a car was chosen; otherwise any earlier frontCarInfo, null by
            // default, stays.
            if (frontCarInfo != null) {
                cdwDetectInfo.setFrontCarInfo(frontCarInfo);
            }

        }

    }


}
