/*
 * Receives binary frames over a WebSocket and passes them to a RecvStatusListener. start builds a
 * WebSocketClientUtil for the URL and connects, and that client's open, error, frame and close
 * callbacks come back here and are forwarded to the listener. After connecting, a tracker thread
 * logs every ten seconds whether frames are arriving, read from the frameActive flag that onFrame
 * sets and that errors and closes clear.
 */
package engineer.jsp.live;

import android.content.Context;
import android.text.TextUtils;

import engineer.jsp.live.file.FileStore;
import engineer.jsp.live.listener.RecvStatusListener;
import engineer.jsp.log.LogUtils;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * 客户端接收
 *
 */
public class MediaRecvClient implements MediaRecvImpl,
        WebSocketClientUtil.WebSocketListener {

    private String tag = "MediaRecv";
    private LogThread logThread = null;
    private boolean logRunning = false;
    private boolean frameActive = false;
    private WebSocketClientUtil webSocketClient;// websocket
    private RecvStatusListener statusListener;// 回调接口
    private FileStore fileStore;

    /**
     * Connects when no client exists. Otherwise it closes the current one, which nulls the client,
     * and calls reset, so the start reached through reset builds a fresh client for the same URL.
     */
    private void connectWebSocket(String url) {
        try {
            LogUtils.v(tag, "initWebSocket() mWebSocketUtils == null >>> "
                    + (webSocketClient == null));

            if (webSocketClient == null) {
                webSocketClient = new WebSocketClientUtil(new URI(url), this);
                webSocketClient.connect();
            } else {
                close();
                reset(url);
            }
        } catch (URISyntaxException e) {
            LogUtils.v(tag, "initWebSocket() URISyntaxException >>> "
                    + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void VerificationSuccessed() {
        LogUtils.v(tag, "VerificationSuccessed() >>> ");
        // Without init, fileStore is null and the verification result is not passed on.
        if (fileStore != null) {
            fileStore.onVerificationSuccess(statusListener);
        }
    }

	private void startLogThread() {
        // Starts the tracker only when none is running; LogThread clears logThread on exit, so a
        // later connect can start a new one.
        if (!logRunning && logThread == null) {
            synchronized (MediaRecvClient.class) {
                // 表示跟踪线程已开启
                logRunning = true;
                logThread = new LogThread();
                logThread.start();
            }
        }
    }

    @Override
    public final void onConnected2() {
        // onConnected () 调之前,先调用 startLogThread() 统计 onFrame() 是否在进行
        startLogThread();
        LogUtils.v(
                tag,
                "onConnected() 服务端连接成功 >>> mRevrStatusListener != null:"
                        + (statusListener != null));
        if (statusListener != null) {
            statusListener.onConnected();
        }
    }

    @Override
    public final void onError2(Exception e) {
        LogUtils.v(
                tag,
                "onError() 收帧异常 >>> " + e.toString()
                        + " >>> mRevrStatusListener != null:"
                        + (statusListener != null));
        // Dropping the client makes the next start build a new connection instead of closing an
        // old one first.
        webSocketClient = null;
        if (statusListener != null) {
            statusListener.onError(e);
        }
        frameActive = false;
    }

    @Override
    public final void onFrame(byte[] frameData) {
        // Frames count as active only when a listener receives them; with no listener they are
        // dropped.
        if (statusListener != null) {
            frameActive = true;
            statusListener.onPreviewFrame(frameData);
        } else {
            frameActive = false;
        }
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onClose2() {
        LogUtils.v(tag, "onClose() 收帧中断 >>> mRevrStatusListener != null:"
                + (statusListener != null));
        if (statusListener != null) {
            statusListener.onDisConnected();
        }
        frameActive = false;
    }

    @Override
    public void close() {
        LogUtils.v(tag, "close() 客户端 close websocket >>>  ");
        if (webSocketClient != null) {
            webSocketClient.close();
        }
        // Cleared even when already null, so a following start always creates a new client.
        webSocketClient = null;
        if (statusListener != null) {
            statusListener.onRecvClose();
        }
    }

    @Override
    public void release() {
        LogUtils.v(tag, "release() 客户端 release ws >>>  ");
        close();
        // Interrupting wakes the tracker from its ten-second sleep, so it exits now rather than
        // after the sleep.
        logRunning = false;
        if (logThread != null) {
            logThread.interrupt();
        }
        if (statusListener != null) {
            statusListener.onRecvDestroy();
        }
        statusListener = null;
    }

    @Override
    public void reset(String url) {
        LogUtils.v(tag, "reset() 重置客户端 ws >>>  ");
        if (!TextUtils.isEmpty(url)) {
            start(url);
        }
    }

    @Override
    public void setOnRevrStatusListener(RecvStatusListener listener) {
        LogUtils.v(tag, "setOnRevrStatusListener() 设置客户端ws回调 >>>  "
                + listener.toString());
        this.statusListener = listener;
    }

    @Override
    public void start(String url) {
        try {
            LogUtils.v(tag, "initWebSocket() mWebSocketUtils == null >>> "
                    + (webSocketClient == null));

            // A first start connects directly; a repeat start closes the old client, which
            // notifies onRecvClose, and then connects through connectWebSocket.
            if (webSocketClient == null) {
                webSocketClient = new WebSocketClientUtil(new URI(url), this);
                webSocketClient.connect();
            } else {
                close();
                if (!TextUtils.isEmpty(url)) {
                    connectWebSocket(url);
                }
            }
        } catch (URISyntaxException e) {
            LogUtils.v(tag, "initWebSocket() URISyntaxException >>> "
                    + e.toString());
            e.printStackTrace();
        }
        // onRecvStart fires even when the URL was malformed and nothing connected.
        if (statusListener != null) {
            statusListener.onRecvStart();
        }
    }

    @Override
    public void init(Context context) {
        fileStore = FileStore.getInstance();
    }

    /**
     * Tracker thread that reads the outer client's flags through s; it exits when logRunning is
     * false or its sleep is interrupted.
     */
    final class LogThread extends Thread {

        private MediaRecvClient s = MediaRecvClient.this;

        @Override
        public final void run() {

            while (s.logRunning) {
                try {
                    LogUtils.e(
                            s.tag,
                            "LogUtilThread run() >>> 检测收帧是否在继续进行："
                                    + (s.frameActive ? "客户端正在进行收帧"
                                            : "客户端已经停止收帧了"));
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // 异常强制标记线程未运行
                    s.logRunning = false;
                }
            }
            // Resetting both fields lets startLogThread create a new tracker on the next connect.
            s.logRunning = false;
            s.logThread = null;

        }
    }

}
