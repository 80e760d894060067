/*
 * Moves camera frames onto one background HandlerThread and delivers them to the listener there.
 * start() creates the thread and a Handler bound to its Looper. dispatchFrame posts each frame as
 * a MSG_CAPTURE_FRAME message, and the handler unpacks msg.obj and calls onFrame on the worker
 * thread. At most one undelivered frame waits in the queue, and stop() needs start() to have run
 * first.
 */
package com.cybenor.adas.camera;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.cybenor.adas.apiserver.out.CvCameraViewFrame;

/**
 * 负责帧数据的收集
 */
public final class FrameDispatcher {
    public static final int MSG_CAPTURE_FRAME = 1;
    /**
     * 用于接受收集到的帧数据
     */
    public FrameListener listener;

    /**
     * 后台收集线程
     */
    public HandlerThread workerThread;
    /**
     * 后台Handler
     */
    public Handler handler = null;

    private FrameListener getListener() {
        return listener;
    }

    private void setListener(FrameListener listener) {
        this.listener = listener;
    }

    /**
     * 通知帧数据的接收者，帧数据已准备完成
     */
    public interface FrameListener {
        void onFrame(CvCameraViewFrame frame);
    }

    /**
     * 异步开始收集帧数据
     */
    public final void start() {
        // While the thread exists, calling start again does nothing, so one worker and one handler
        // serve each start/stop cycle.
        if (workerThread == null) {
            workerThread = new HandlerThread("read_lan_thread");
            workerThread.start();

            handler = new Handler(workerThread.getLooper()) {
                @Override
                public final void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // onFrame runs on the worker thread, not on the thread that called
                    // dispatchFrame.
                    getListener().onFrame((CvCameraViewFrame) msg.obj);
                }
            };
        }
    }

    /**
     * 负责将图像数据，加入到处理管道中，未处理的旧帧会被丢弃
     */
    private void dispatchFrame(CvCameraViewFrame rgb) {
        if (workerThread != null && rgb != null) {
            // Pending frames are cleared before the new one is posted, so a frame still waiting is
            // replaced instead of piling up behind a slow listener.
            handler.removeMessages(MSG_CAPTURE_FRAME);
            Message message = Message.obtain(handler, MSG_CAPTURE_FRAME, rgb);
            handler.sendMessage(message);
        }
    }

    /**
     * 停止接收帧数据
     */
    private void stop() {
        // handler and workerThread are null until start() runs, so this needs start() to have been
        // called first.
        handler.removeMessages(MSG_CAPTURE_FRAME);
        workerThread.quit();
        workerThread = null;
    }
}
