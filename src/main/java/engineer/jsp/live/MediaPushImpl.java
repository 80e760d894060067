/*
 * Contract for a media push client: raw data with width, height and length, picture and video URLs
 * with a file type, status notices, listener setters, and init, start, stop, reset and release.
 */
package engineer.jsp.live;

import android.content.Context;

import engineer.jsp.live.listener.ControlCameraListener;
import engineer.jsp.live.listener.PushStatusListener;

/**
 * 推流接口
 *
 */
public interface MediaPushImpl {

    void push(byte[] data, int width, int height, int len);

    void pushPicUrl(String picUrl, int fileType);

    void pushVeoUrl(String videoUrl, int fileType);

    void adasCalibrationStatus(boolean isSuccess);// 校准结果

    void SimStatusChange();// Sim卡状态发生变化通知

    void setOnPushStatusListener(PushStatusListener listener);

    void setOnControlCameraListener(ControlCameraListener listener);

    boolean start();

    void stop();

    void release();

    void reset();

    void init(Context context);

}
