/*
 * Turns raw car detection boxes into a CdwDetectInfo that carries an estimated distance for each
 * box. It picks a front car from that info and grades forward-collision warning levels from the
 * car's distance and the vehicle speed. updateDetectData is the entry point that replaces the held
 * detection info; the FrontCarInfo builders, the warning-level methods and the launch check all
 * work from such info. Launch history lives in a DistanceHistory and speed-based levels come from
 * an ObstacleSpeedEstimator, both created once per tracker. Static helpers also copy bundled
 * assets into a directory on external storage.
 */
package com.cybenor.adas.detectcache;

import android.content.Context;

import com.cybenor.adas.apiserver.AdasConf;
import com.cybenor.adas.apiserver.model.AdasPoint;
import com.cybenor.adas.apiserver.model.AdasRect;
import com.cybenor.adas.apiserver.model.CdwDetectInfo;
import com.cybenor.adas.apiserver.model.FrontCarInfo;
import com.cybenor.adas.dao.CybeNorDetectData;
import com.cybenor.adas.frontcar.DistanceHistory;
import com.cybenor.adas.frontcar.ForwardCarDetector;
import com.cybenor.adas.frontcar.ObstacleSpeedEstimator;
import com.cybenor.adas.gpsstatus.AdasSettings;
import com.filecopy.io.util.StreamFileWriter;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public final class CarWarningTracker {

    private Context context;
    /**
     * Latest detection result; it is replaced on each non-null build and cleared by
     * updateDetectData after a gap, so readers of getDetectInfo may see null.
     */
    private CdwDetectInfo detectInfo;
    private long frontCarTime;

    private boolean checkFlag;
    private double speedThreshold;
    private double speedValue;

    private long warnStartTime;
    private long warnEndTime;
    private long alarmTime;
    private long lastFrameTime;
    private long lastSpeedTime;
    private long lastWarnTime;

    /**
     * Keeps the front-car distance history used by checkWarning; resetIfMoving clears it.
     */
    private DistanceHistory speedChecker;
    /**
     * Gives the warning levels when RUN_MODE is not 0, and for getWarnLevelAtSpeed.
     */
    private ObstacleSpeedEstimator levelCalculator;

    public final CdwDetectInfo getDetectInfo() {
        return this.detectInfo;
    }

    private void setDetectInfo(CdwDetectInfo detectInfo2) {
        this.detectInfo = detectInfo2;
    }

    public CarWarningTracker() {
        this.lastWarnTime = 0;
        this.speedChecker = new DistanceHistory();
        this.levelCalculator = new ObstacleSpeedEstimator();
    }

    /**
     * A non-null build stamps lastWarnTime and takes warnStateSaved as its show type. A null build
     * (data or its car point list null) clears the held info only when more than 10 ms have passed
     * since the last success. Because lastWarnTime starts at 0, the first null input clears at
     * once. An empty car list still gives non-null info with no boxes.
     */
    public final void updateDetectData(CybeNorDetectData data, int warnStateSaved) {
        CdwDetectInfo detectInfo2 = buildDetectInfo(data);
        if (detectInfo2 != null) {
            this.lastWarnTime = System.currentTimeMillis();
            this.detectInfo = detectInfo2;
            this.detectInfo.setShowType(warnStateSaved);
        } else if (System.currentTimeMillis() - this.lastWarnTime > 10L) {
            this.detectInfo = null;
        }
    }

    /**
     * Picks the in-lane car and copies its box, its bottom-right y as the pixel distance and its
     * width-based absolute distance; returns null when no car is selected.
     */
    private static FrontCarInfo buildFrontCarWithAbsDis(CdwDetectInfo detectInfo2) {
        FrontCarInfo result;
        AdasRect newCar = ForwardCarDetector.selectInLaneCar(detectInfo2);
        if (newCar == null) {
            result = null;
        } else {
            FrontCarInfo currentFrontCar2 = new FrontCarInfo();
            currentFrontCar2.setCarRect(newCar);
            currentFrontCar2.setCarDis(newCar.getBr().getY());
            currentFrontCar2.setAbsDis(newCar.getAbsDis());
            result = currentFrontCar2;
        }
        return result;
    }

    /**
     * Same as the in-lane builder but uses the center car and leaves absDis unset on the
     * FrontCarInfo.
     */
    private static FrontCarInfo buildFrontCarInfo(CdwDetectInfo info) {
        FrontCarInfo result;
        AdasRect center = ForwardCarDetector.selectCenterCar(info);
        if (center == null) {
            result = null;
        } else {
            FrontCarInfo car = new FrontCarInfo();
            car.setCarRect(center);
            car.setCarDis(center.getBr().getY());
            result = car;
        }
        return result;
    }

    /**
     * Takes the first box in list order, which is the order of the car point beans, and also
     * copies its car state; a null or empty list gives null.
     */
    private static FrontCarInfo buildFirstCarInfo(CdwDetectInfo detectInfo2) {
        FrontCarInfo result;
        List<AdasRect> carList = detectInfo2.carRects;
        if (carList == null || carList.size() == 0) {
            result = null;
        } else {
            AdasRect newCar = carList.get(0);
            FrontCarInfo currentFrontCar2 = new FrontCarInfo();
            currentFrontCar2.setCarRect(newCar);
            currentFrontCar2.setCarDis(newCar.getBr().getY());
            currentFrontCar2.setFrontCarStateType(newCar.getCarState());
            result = currentFrontCar2;
        }
        return result;
    }

    /**
     * The result comes from DistanceHistory.detectFrontCarLaunch over the tracker's accumulated
     * history.
     */
    public final Boolean checkWarning(FrontCarInfo info, double speedKph) {
        return this.speedChecker.detectFrontCarLaunch(info, speedKph);
    }

    /**
     * 3.6 km/h is 1 m/s; above it the launch history is dropped so detection starts over.
     */
    public final void resetIfMoving(double speedKph) {
        if (speedKph > 3.6d) {
            this.speedChecker.reset();
        }
    }

    /**
     * Returns 0 for a null car. In RUN_MODE 0, with absDis 20 at 72 km/h the speed is 20 m/s and t
     * is 1.0 s. Level 1 is tested first, then level 2, and the result is 0 when neither threshold
     * holds.
     */
    private int getWarnLevel(FrontCarInfo frontCarInfo, double d) {
        int i = 0;
        if (frontCarInfo != null) {
            // No level is given unless CHECK_OK is set and the speed is above
            // AdasSettings.sampleCount.
            if ((!AdasConf.CHECK_OK) || d <= AdasSettings.sampleCount) {
                return 0;
            }
            if (AdasConf.RUN_MODE == 0) {
                // time to reach the car ahead, speed converted from km/h to m/s
                double t = frontCarInfo.getCarRect().getAbsDis() / (d / 3.6d);
                if (t < 0.2d * AdasConf.FCW_WARN_LEVEL + AdasConf.CAR_WARN_ABS_LEVEL_ONE_TIME) {
                    return 1;
                }
                if (t < AdasConf.CAR_WARN_ABS_LEVEL_TWO_TIME + 0.1d * AdasConf.FCW_WARN_LEVEL) {
                    return 2;
                }
            } else {
                i = this.levelCalculator.absoluteWarningLevel(frontCarInfo.getCarRect().getAbsDis(), d);
            }
        }
        return i;
    }

    private static CdwDetectInfo buildDetectInfo(CybeNorDetectData data) {
        AdasRect adasBox;
        CdwDetectInfo cdwInfo = new CdwDetectInfo();
        if (data == null) {
            return null;
        }
        List<CybeNorDetectData.CarPointBean> carPointBeans = data.getCarPoint();
        if (carPointBeans == null) {
            return null;
        }
        for (int i = 0; i < carPointBeans.size(); i++) {
            CybeNorDetectData.CarPointBean carPointItem = carPointBeans.get(i);
            AdasPoint topLeft = new AdasPoint(carPointItem.getX0(), carPointItem.getY0());
            AdasPoint bottomRight = new AdasPoint(carPointItem.getX1(), carPointItem.getY1());
            AdasRect adasBox2 = new AdasRect(topLeft, bottomRight);
            // distance estimated from the width of the detected box
            int boxWidth = carPointItem.getX1() - carPointItem.getX0();
            // Distance falls as box width grows. A zero width makes the quotient infinite, and a
            // box with x1 below x0 gives a negative width.
            double dis = (1.8d / ((double) boxWidth)) * AdasConf.CONVERT_PARA - AdasConf.CAR_HEAD;

            // Distance display follows CHECK_OK, while absDis is set either way.
            if (!AdasConf.CHECK_OK) {
                adasBox = adasBox2;
                adasBox.setShowDis(false);
            } else {
                adasBox = adasBox2;
                adasBox.setShowDis(true);
            }
            adasBox.setScore(carPointItem.getScore());
            adasBox.setCarState(carPointItem.getState());
            adasBox.setAbsDis(dis);
            cdwInfo.carRects.add(adasBox);
        }
        return cdwInfo;
    }

    /**
     * Same width-to-distance formula as in buildDetectInfo, for a width already given as a double.
     */
    private static double calcAbsDis(double d) {
        return (1.8d / d) * AdasConf.CONVERT_PARA - AdasConf.CAR_HEAD;
    }

    /**
     * car is dereferenced only above WARN_PRESPEED, so a null car is tolerated at or below that
     * speed and the result there is 0.
     */
    public final int getWarnLevelAtSpeed(FrontCarInfo car, double speedKph) {
        if (speedKph > AdasConf.CarConf.WARN_PRESPEED) {
            return this.levelCalculator.frontObstacleLevel(car.getCarRect().getAbsDis(), speedKph);
        }
        return 0;
    }

    private CarWarningTracker(byte unused) {
    }

    /**
     * Copies the config asset and passes checksum on to the writer.
     */
    public static void copyFileToSdcard(final Context context, String checksum) {
        copyAssetToDir("config.txt", "/mnt/sdcard/test", context, checksum);
    }

    /**
     * Copies two assets with no checksum.
     */
    public static void copyFileToSdcardModel(final Context context) {
        copyAssetToDir("shufflenet.bin", "/mnt/sdcard/test", context, null);
        copyAssetToDir("shufflenet.param.bin", "/mnt/sdcard/test", context, null);
    }

    private static void noOp() {
    }

    /**
     * Opens the asset, creates the target directory if it is missing and writes the file under the
     * same name. The stream is closed in finally even when the write throws. Any exception,
     * including a missing asset, is printed and swallowed, so callers get no sign of failure.
     */
    private static void copyAssetToDir(String fileName, String dirName, Context context, String checksum) {
        try {
            final InputStream is = context.getAssets().open(fileName);
            try {
                final File dir = new File(dirName);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                StreamFileWriter.write(new File(dir, fileName), is, checksum);
            } finally {
                is.close();
            }
        } catch (Exception e345) {
            e345.printStackTrace();
        }
    }
}
