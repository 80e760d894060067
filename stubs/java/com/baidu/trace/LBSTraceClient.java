// Stand-in for the Baidu trace SDK (com.baidu.trace), written from the app's calls. Baidu's trace service
// cannot be reached from this build: starting the trace or
// the gathering answers, on the main thread, with a failure code (10000, 轨迹服务不可用), so no track is
// recorded; stopping answers as the SDK does for a trace that was not started.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {

    static final int UNAVAILABLE = 10000;
    static final String MESSAGE = "轨迹服务不可用";

    private final Handler main = new Handler(Looper.getMainLooper());
    private int gatherInterval = 5;
    private int packInterval = 30;

    public LBSTraceClient(Context context) {
    }

    public boolean setInterval(int gatherInterval, int packInterval) {
        if (gatherInterval < 2 || packInterval < gatherInterval) {
            return false;
        }
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
        return true;
    }

    public void startTrace(Trace trace, final OnTraceListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStartTraceCallback(UNAVAILABLE, MESSAGE);
            }
        }, listener);
    }

    public void startGather(final OnTraceListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStartGatherCallback(UNAVAILABLE, MESSAGE);
            }
        }, listener);
    }

    public void stopGather(final OnTraceListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStopGatherCallback(UNAVAILABLE, MESSAGE);
            }
        }, listener);
    }

    public void stopTrace(Trace trace, final OnTraceListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStopTraceCallback(UNAVAILABLE, MESSAGE);
            }
        }, listener);
    }

    private void post(Runnable r, OnTraceListener listener) {
        if (listener != null) {
            main.post(r);
        }
    }
}
