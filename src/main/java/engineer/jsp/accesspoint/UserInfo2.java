package engineer.jsp.accesspoint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import engineer.jsp.live.MediaRecvClient;
import engineer.jsp.live.MediaRecvFactory;
import engineer.jsp.live.listener.ControlFileListener;
import engineer.jsp.live.listener.DownLoadingCallBack;
import engineer.jsp.live.listener.HttpCallBackListener;
import engineer.jsp.live.listener.RecvStatusListener;
import engineer.jsp.live.listener.WiFiLiveRecvListener;
import engineer.jsp.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 设备（行车记录仪）文件与控制的管理者：当前用户的令牌、用户 id、设备 IMEI，
 * 以及经设备 Wi-Fi 发出的各项请求（http://ip:8080/类型），结果在主线程交给监听者。
 */
public final class UserInfo2 implements HttpCallBackListener {

    private static final String TAG = "UserInfo2";

    @SuppressLint("StaticFieldLeak")
    static Context context;
    private static UserInfo2 instance;
    private static String debugKey;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService requestExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService downloadExecutor = Executors.newSingleThreadExecutor();
    private final List<ControlFileListener> controlFileListeners = new ArrayList<>();
    private final List<DownLoadFile> downloadQueue = new ArrayList<>();
    private DownLoadingCallBack downLoadingCallBack;
    private WiFiLiveRecvListener liveRecvListener;
    private MediaRecvClient mediaRecv;
    private WiFiApFileManagerImpl wifiManager;

    private UserInfo2(Context context) {
        UserInfo2.context = context.getApplicationContext();
        ParamPreference.getParamPreference(UserInfo2.context);
        wifiManager = new WiFiApFileManagerImpl(this, UserInfo2.context);
    }

    public static synchronized UserInfo2 getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfo2(context);
        }
        return instance;
    }

    /** 调试用设备号（15 位 IMEI），设置后代替已绑定设备的 IMEI */
    static void setDebugKey(String key) {
        debugKey = key;
    }

    static String getImei() {
        if (!TextUtils.isEmpty(debugKey)) {
            return debugKey;
        }
        return context == null ? null : ParamPreference.getParamPreference(context).getCurrentBindImei();
    }

    static String getAccessToken() {
        return context == null ? null : ParamPreference.getParamPreference(context).getAccessToken();
    }

    static String getUserId() {
        return context == null ? null : ParamPreference.getParamPreference(context).getUserId();
    }

    // ---------------------------------------------------------------- listeners

    void registerControlFileListener(ControlFileListener listener) {
        synchronized (controlFileListeners) {
            if (listener != null && !controlFileListeners.contains(listener)) {
                controlFileListeners.add(listener);
            }
        }
    }

    void unregisterControlFileListener(ControlFileListener listener) {
        synchronized (controlFileListeners) {
            controlFileListeners.remove(listener);
        }
    }

    void registerDownLoadingCallBack(DownLoadingCallBack callBack) {
        this.downLoadingCallBack = callBack;
    }

    void removeDownLoadingCallBack() {
        this.downLoadingCallBack = null;
    }

    void setWiFiLiveRecvListener(WiFiLiveRecvListener listener) {
        this.liveRecvListener = listener;
    }

    // ---------------------------------------------------------------- device requests

    private void send(String ip, String type, String path, Request.Status status) {
        if (TextUtils.isEmpty(ip)) {
            onError(status, ParamPreference.RMT_CONNECT_FAILED, null);
            return;
        }
        requestExecutor.execute(new RequestTask(Request.buildUrl(ip, type), path, status, this));
    }

    void verify(String ip, String type) {
        send(ip, type, null, Request.Status.VERIFICATION);
    }

    void requestRootFs(String ip, String type) {
        send(ip, type, null, Request.Status.ROOTFILELIST);
    }

    void requestMediaFs(String ip, String type, boolean picture) {
        send(ip, type, null, picture ? Request.Status.GET_PICTURE : Request.Status.GET_VIDEO);
    }

    void requestFs(String ip, String type, String path) {
        send(ip, type, path, Request.Status.FILELIST);
    }

    void deleteFile(String ip, String type, String path) {
        send(ip, type, path, Request.Status.DELETE);
    }

    void pauseFrame(String ip, String type) {
        send(ip, type, null, Request.Status.PAUSE);
    }

    void resumeFrame(String ip, String type) {
        send(ip, type, null, Request.Status.RESUME);
    }

    void controlCamera(String ip, String type, boolean takePicture) {
        send(ip, type, null, takePicture ? Request.Status.PICTURE : Request.Status.VIDEO);
    }

    void requestCarLiveUrl(String ip, String type) {
        send(ip, type, null, Request.Status.CARLIVE);
    }

    void adasCalibration(String ip, String type, float horizontal, float vertical) {
        if (TextUtils.isEmpty(ip)) {
            onError(Request.Status.ADASCALIBRATION, ParamPreference.RMT_CONNECT_FAILED, null);
            return;
        }
        requestExecutor.execute(new RequestTask(Request.buildUrl(ip, type), Request.Status.ADASCALIBRATION, this, horizontal, vertical));
    }

    /** 下载设备上的文件到 RmtOnline/Download（图片、视频分目录），排队逐个下载 */
    void downloadFile(String ip, String type, Response.ProtocolFile file) {
        if (file == null) {
            return;
        }
        if (TextUtils.isEmpty(ip)) {
            onError(Request.Status.DOWNLOAD, ParamPreference.RMT_CONNECT_FAILED, file.abpath);
            return;
        }
        final DownLoadFile item = new DownLoadFile(0, file.name, String.valueOf(file.length), "0", "0", file.abpath, false);
        synchronized (downloadQueue) {
            downloadQueue.add(item);
        }
        notifyQueue();
        downloadExecutor.execute(new RequestTask(Request.buildUrl(ip, type), file.abpath, Request.Status.DOWNLOAD, this));
    }

    /** 打开已下载到本地的文件 */
    void openFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        String mime = filePath.endsWith(".mp4") ? "video/*" : "image/*";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, "com.eltara.fileprovider", file), mime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "openFile() >>> " + e.toString());
        }
    }

    void connectWifi(String ssid, String pwd) {
        wifiManager.setWifiParams(ssid, pwd);
    }

    // ---------------------------------------------------------------- live view

    void startPlay(String url) {
        if (mediaRecv == null) {
            mediaRecv = MediaRecvFactory.createMediaRecv();
            mediaRecv.init(context);
            mediaRecv.setOnRevrStatusListener(new RecvStatusListener() {
                @Override
                public void onConnected() {
                    if (liveRecvListener != null) liveRecvListener.onConnected();
                }

                @Override
                public void onDisConnected() {
                    if (liveRecvListener != null) liveRecvListener.onDisConnected();
                }

                @Override
                public void onError(Exception e) {
                    if (liveRecvListener != null) liveRecvListener.onError(e);
                }

                @Override
                public void onRecvStart() {
                }

                @Override
                public void onPreviewFrame(byte[] data) {
                    if (liveRecvListener != null) liveRecvListener.onPreviewFrame(data);
                }

                @Override
                public void onRecvClose() {
                }

                @Override
                public void onRecvDestroy() {
                }

                @Override
                public void onRecvMsg(String msg) {
                }
            });
        }
        mediaRecv.start(url);
    }

    void stopPlay() {
        if (mediaRecv != null) {
            mediaRecv.close();
        }
    }

    void release() {
        stopPlay();
        if (mediaRecv != null) {
            mediaRecv.release();
            mediaRecv = null;
        }
        synchronized (controlFileListeners) {
            controlFileListeners.clear();
        }
        downLoadingCallBack = null;
    }

    // ---------------------------------------------------------------- HttpCallBackListener

    @Override
    public void onStart(String name) {
    }

    @Override
    public void onStop(String name) {
    }

    /** name carries the device's JSON reply */
    @Override
    public void onOk(final String name, final Request.Status status, final String fileTotalBytes) {
        if (status == Request.Status.DOWNLOAD) {
            finishDownload(fileTotalBytes);
            return;
        }
        final Response response = new Response(name, status);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ControlFileListener l : listeners()) {
                    l.onOk(status, response);
                }
            }
        });
    }

    @Override
    public void onError(final Request.Status status, final int state, final String msg) {
        if (status == Request.Status.DOWNLOAD) {
            finishDownload(msg);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ControlFileListener l : listeners()) {
                    l.onError(status, state);
                }
            }
        });
    }

    @Override
    public void onProgress(String name, int type, long downloadBytes, long fileTotalBytes) {
        synchronized (downloadQueue) {
            for (DownLoadFile file : downloadQueue) {
                if (file.filePath != null && file.filePath.equals(name)) {
                    file.isDownLoading = true;
                    file.downloadSize = String.valueOf(downloadBytes);
                    file.progress = fileTotalBytes > 0 ? (int) (downloadBytes * 100 / fileTotalBytes) : 0;
                }
            }
        }
        notifyQueue();
    }

    private void finishDownload(String path) {
        synchronized (downloadQueue) {
            for (int i = downloadQueue.size() - 1; i >= 0; i--) {
                if (downloadQueue.get(i).filePath == null || downloadQueue.get(i).filePath.equals(path)) {
                    downloadQueue.remove(i);
                }
            }
        }
        notifyQueue();
    }

    private void notifyQueue() {
        final List<DownLoadFile> copy;
        synchronized (downloadQueue) {
            copy = new ArrayList<>(downloadQueue);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (downLoadingCallBack != null) {
                    downLoadingCallBack.onWaitingQuenen(copy);
                }
            }
        });
    }

    private List<ControlFileListener> listeners() {
        synchronized (controlFileListeners) {
            return new ArrayList<>(controlFileListeners);
        }
    }
}
