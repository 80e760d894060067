/*
 * Wraps the native lane and vehicle detector behind a Java API, and every method forwards to a
 * single AdasCarLaneWarper instance. activateLicense copies a path from the library and the model
 * files through CarWarningTracker. initLaneDetector sizes the lane detector to the configured
 * frame and starts car detection. detectFrame passes each RGBA frame's native Mat to the library
 * and parses the JSON reply into a DetectDataInfo. setAlarmConfig sends warning thresholds to the
 * library and mirrors them into AdasConf, so other code reads the values in force.
 */
package com.cybenor.adas.detector;

import android.content.Context;

import com.cybenor.adas.apiserver.AdasConf;
import com.cybenor.adas.apiserver.model.JavaCameraFrame;
import com.cybenor.adas.apiserver.out.CvCameraViewFrame;
import com.cybenor.adas.dao.DetectDataInfo;
import com.cybenor.adas.detectcache.CarWarningTracker;
import com.google.gson.Gson;

import org.opencv.core.Mat;

import tianjin.cybenor.cybenor_adas.AdasCarLaneWarper;

/**
 * 车道与车辆检测的封装，调用本地检测库并解析检测结果。
 */
public final class LaneDetector {

    private Context context;
    private AdasCarLaneWarper carWarper;
    /**
     * Reused for every frame to turn the library's JSON string into a DetectDataInfo.
     */
    private Gson gson;

    public LaneDetector(Context context) {
        this.context = context;
        carWarper = new AdasCarLaneWarper();
        gson = new Gson();
    }

    public final void activateLicense() {
        // The path string comes from the native library and is handed, with the context, to
        // CarWarningTracker for copying; the next call copies the model files.
        String databasePath = carWarper.getKimiStrNew();
        CarWarningTracker.copyFileToSdcard(context, databasePath);
        CarWarningTracker.copyFileToSdcardModel(context);
    }

    public final void initLaneDetector() {
        // AdasConf's frame height is passed first and its width second, so AdasConf must already
        // hold the input frame size.
        carWarper.laneInitNew(AdasConf.IN_FRAME_HEIGHT, AdasConf.IN_FRAME_WIDTH);
        // The first argument is 1000 divided by DETECT_SEQUENCE and narrowed to short, so 40 gives
        // 1000 / 40 = 25; 0.75 is passed unchanged.
        carWarper.setLDWParameterNew(((short) (1000 / AdasConf.DETECT_SEQUENCE)), 0.75F);
        // Car detection is initialised first and started second.
        carWarper.carInitNew();
        carWarper.carStartNew();
    }

    /**
     * Only the lane release call is made here; the car detection set up in initLaneDetector is not
     * touched by this method.
     */
    public final void releaseLaneDetector() {
        carWarper.laneReleaseNew();
    }

    /**
     * The library's result code is returned unchanged.
     */
    public final int runPassCheck(String str1, String str2, String str3) {
        return carWarper.passNew(str1, str2, str3);
    }

    public final void setVanishingPointParams(int sensitivity, int threshold, int mode) {
        // Mode 0 applies sensitivity and threshold to both the general and the lane-specific
        // vanishing-point setting; any other mode sets only the general one.
        if (mode == 0) {
            carWarper.setVPParaNew(sensitivity, threshold);
            carWarper.setVPParaLaneNew(sensitivity, threshold);
        } else {
            carWarper.setVPParaNew(sensitivity, threshold);
        }
    }

    public final DetectDataInfo detectFrame(CvCameraViewFrame frame) {
        Mat rgbFrame;
        try {
            // The cast accepts only a JavaCameraFrame. A different frame type, a null frame or a
            // failure inside rgba() is caught, and the method returns null.
            rgbFrame = ((JavaCameraFrame) frame).rgba();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        long startTime = System.currentTimeMillis();
        // The Mat goes in by its native address, with its own height and width, so no pixels are
        // copied on the Java side; GPS_SPEED_RATE is narrowed to float.
        String detectResult = carWarper.laneCarDetectNew2(rgbFrame.nativeObj, rgbFrame.height(), rgbFrame.width(), (float) AdasConf.GPS_SPEED_RATE);
        long endTime = System.currentTimeMillis();

        // A null reply makes Gson return null; malformed JSON throws JsonSyntaxException, which is
        // not caught here.
        return gson.fromJson(detectResult, DetectDataInfo.class);
    }

    public final void setDetectState(int detectState, int frameCount, int stateValue) {
        carWarper.setDetectStateNew(detectState, frameCount, stateValue);
    }

    /**
     * 设置报警参数，并同步保存到AdasConf。
     *
     * @param category 0:车道切换 1:车道偏离 2:车距 3:前车碰撞 4:行人
     */
    public final void setAlarmConfig(int category, int speedThreshold, int distanceThreshold, int timeInterval, int alarmThreshold) {
        // The category selects both the native setter and the AdasConf group to mirror; a value
        // outside 0 to 4 matches no case, so neither the library nor AdasConf changes.
        switch (category) {
            case 0:
                // The native setter runs before the fields are written, so if it throws, AdasConf
                // keeps the previous values.
                carWarper.setLaneSwitchConf(speedThreshold, distanceThreshold, timeInterval, alarmThreshold);
                AdasConf.LaneConf.SWITCH_PRESPEED = speedThreshold;
                AdasConf.LaneConf.SWITCH_SENVAL = distanceThreshold;
                AdasConf.LaneConf.SWITCH_FREQVAL = timeInterval;
                AdasConf.LaneConf.SWITCH_PRETIME = alarmThreshold;
                break;
            case 1:
                carWarper.setLaneOutConf(speedThreshold, distanceThreshold, timeInterval, alarmThreshold);
                AdasConf.LaneConf.OUT_PRESPEED = speedThreshold;
                AdasConf.LaneConf.OUT_SENVAL = distanceThreshold;
                AdasConf.LaneConf.OUT_FREQVAL = timeInterval;
                AdasConf.LaneConf.OUT_PRETIME = alarmThreshold;
                break;
            case 2:
                carWarper.setCarDisConf(speedThreshold, distanceThreshold, timeInterval, alarmThreshold);
                AdasConf.CarConf.DIS_PRESPEED = speedThreshold;
                AdasConf.CarConf.DIS_SENVAL = distanceThreshold;
                AdasConf.CarConf.DIS_FREQVAL = timeInterval;
                AdasConf.CarConf.DIS_PRETIME = alarmThreshold;
                break;
            case 3:
                carWarper.setCarCrashConf(speedThreshold, distanceThreshold, timeInterval, alarmThreshold);
                AdasConf.CarConf.WARN_PRESPEED = speedThreshold;
                AdasConf.CarConf.CRASH_SENVAL = distanceThreshold;
                AdasConf.CarConf.CRASH_FREQVAL = timeInterval;
                AdasConf.CarConf.CRASH_PRETIME = alarmThreshold;
                break;
            case 4:
                carWarper.setPeoDisConf(speedThreshold, distanceThreshold, timeInterval, alarmThreshold);
                AdasConf.PeoConf.CRASH_PRESPEED = speedThreshold;
                AdasConf.PeoConf.CRASH_SENVAL = distanceThreshold;
                AdasConf.PeoConf.CRASH_FREQVAL = timeInterval;
                AdasConf.PeoConf.CRASH_PRETIME = alarmThreshold;
                break;
        }
    }

    public LaneDetector() {
    }
}
