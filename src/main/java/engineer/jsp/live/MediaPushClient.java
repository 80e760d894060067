package engineer.jsp.live;

import android.content.Context;

import engineer.jsp.live.listener.ControlCameraListener;
import engineer.jsp.live.listener.PushStatusListener;
import engineer.jsp.log.LogUtils;

import org.json.JSONObject;

/**
 * 推流客户端（设备端）：在 8081 端口开 WebSocket 服务，把预览帧以二进制推给已连接的手机，
 * 把图片/视频地址、校准结果等以文本（JSON）推送；手机发来的文本交给 PushStatusListener.onUserMsg，
 * 其中的控制命令（intent）交给 ControlCameraListener。
 */
public class MediaPushClient implements MediaPushImpl, WebSocketServerUtil.ServerListener {

    private static final String TAG = "MediaPushClient";

    private WebSocketServerUtil server;
    private PushStatusListener pushStatusListener;
    private ControlCameraListener controlCameraListener;
    private boolean pushing;

    @Override
    public void init(Context context) {
        if (server == null) {
            server = new WebSocketServerUtil(8081, this);
            // the port of the last live view may still wait in TIME_WAIT; bind it anyway
            server.setReuseAddr(true);
        }
    }

    @Override
    public boolean start() {
        if (server == null) {
            LogUtils.e(TAG, "start() >>> init() not called");
            return false;
        }
        server.start();
        pushing = true;
        if (pushStatusListener != null) {
            pushStatusListener.onPushStart();
        }
        return true;
    }

    @Override
    public void push(byte[] data, int width, int height, int len) {
        if (!pushing || server == null || data == null) {
            return;
        }
        byte[] frame = data;
        if (len > 0 && len < data.length) {
            frame = new byte[len];
            System.arraycopy(data, 0, frame, 0, len);
        }
        try {
            server.broadcastBytes(frame);
        } catch (Exception e) {
            LogUtils.e(TAG, "push() >>> " + e.toString());
        }
    }

    @Override
    public void pushPicUrl(String picUrl, int fileType) {
        sendText("picture", "url", picUrl, fileType);
    }

    @Override
    public void pushVeoUrl(String videoUrl, int fileType) {
        sendText("video", "url", videoUrl, fileType);
    }

    @Override
    public void adasCalibrationStatus(boolean isSuccess) {
        sendText("adascalibration", "success", isSuccess, 0);
    }

    @Override
    public void SimStatusChange() {
        sendText("simstatus", "changed", true, 0);
    }

    private void sendText(String intent, String key, Object value, int fileType) {
        if (server == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("intent", intent);
            json.put(key, value);
            json.put("filetype", fileType);
            server.broadcastText(json.toString());
        } catch (Exception e) {
            LogUtils.e(TAG, "sendText() >>> " + e.toString());
        }
    }

    @Override
    public void setOnPushStatusListener(PushStatusListener listener) {
        this.pushStatusListener = listener;
    }

    @Override
    public void setOnControlCameraListener(ControlCameraListener listener) {
        this.controlCameraListener = listener;
    }

    @Override
    public void stop() {
        pushing = false;
        if (pushStatusListener != null) {
            pushStatusListener.onPushStop();
        }
    }

    @Override
    public void release() {
        pushing = false;
        if (server != null) {
            try {
                server.stop();
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "release() >>> " + e.toString());
                Thread.currentThread().interrupt();
            }
            server = null;
        }
        if (pushStatusListener != null) {
            pushStatusListener.onPushDestroy();
        }
    }

    @Override
    public void reset() {
        stop();
        start();
    }

    // ---------------------------------------------------------------- ServerListener

    @Override
    public void onStart() {
        if (pushStatusListener != null) {
            pushStatusListener.onConnected();
        }
    }

    @Override
    public void onError(Exception e) {
        if (pushStatusListener != null) {
            pushStatusListener.onError(e);
        }
    }

    @Override
    public void onMessage(String message) {
        if (pushStatusListener != null) {
            pushStatusListener.onUserMsg(message);
        }
        if (controlCameraListener == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(message);
            String intent = json.optString("intent");
            if ("take_picture".equals(intent)) {
                controlCameraListener.onTakePicture(json.optInt("opttype"), json.optString("filename"));
            } else if ("video".equals(intent)) {
                controlCameraListener.onRecVideo(json.optInt("opttype"), json.optString("filename"));
            } else if ("pause".equals(intent)) {
                controlCameraListener.onRmtPause();
            } else if ("resume".equals(intent)) {
                controlCameraListener.onRmtResume();
            } else if ("adascalibration".equals(intent)) {
                controlCameraListener.onAdasCalibration((float) json.optDouble("width"), (float) json.optDouble("height"));
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "onMessage() >>> " + e.toString());
        }
    }

    @Override
    public void onClose() {
        if (pushStatusListener != null) {
            pushStatusListener.onDisConnected();
        }
    }
}
