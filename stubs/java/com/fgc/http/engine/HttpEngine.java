// Stand-in for the vendor HTTP file engine (com.fgc.http), written from the app's calls: requestFile downloads
// the file through okhttp3 on a worker thread and calls the observer's done(request, response) on that thread
// as the download goes on (about every 1 %) and at its end: state OK with total size and percent, or FAILED
// (total size 0) when it cannot be fetched, or CANCELED after Controller.stop().
package com.fgc.http.engine;

import android.util.Log;

import com.fgc.http.protocal.Controller;
import com.fgc.http.protocal.FileRequest;
import com.fgc.http.protocal.FileResponse;
import com.fgc.http.protocal.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpEngine {

    private static final String TAG = "HttpEngine";
    private static HttpEngine instance;

    private ExecutorService executor;
    private OkHttpClient client;
    private boolean debug;

    public interface FileObserver {
        void done(FileRequest req, FileResponse resp);
    }

    private HttpEngine() {
    }

    public static synchronized HttpEngine instance() {
        if (instance == null) {
            instance = new HttpEngine();
        }
        return instance;
    }

    public synchronized void init() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(2);
            client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).build();
        }
    }

    public void needDebug(boolean debug) {
        this.debug = debug;
    }

    public synchronized void uninit() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public synchronized Controller requestFile(final FileRequest req, final FileObserver observer) {
        init();
        final Controller controller = new Controller();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(req, observer, controller);
            }
        });
        return controller;
    }

    private void download(FileRequest req, FileObserver observer, Controller controller) {
        FileResponse resp = new FileResponse();
        File file = new File(req.getSavePath());
        long have = req.isSupportBreakpointResume() && file.exists() ? file.length() : 0;
        Request.Builder builder = new Request.Builder();
        try {
            builder.url(req.getUrl().trim());
        } catch (IllegalArgumentException e) {
            fail(req, observer, resp, e);
            return;
        }
        if (have > 0) {
            builder.header("Range", "bytes=" + have + "-");
        }
        try (okhttp3.Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            boolean resumed = response.code() == 206;
            if (!resumed) {
                have = 0;
            }
            long length = response.body().contentLength();
            long total = length < 0 ? -1 : have + length;
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long done = have;
            int lastPercent = -1;
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file, resumed)) {
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (controller.isStopped()) {
                        resp.update(Response.State.CANCELED, done, total);
                        observer.done(req, resp);
                        return;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent && percent < 100) {
                            lastPercent = percent;
                            resp.update(Response.State.OK, done, total);
                            observer.done(req, resp);
                        }
                    }
                }
            }
            resp.update(Response.State.OK, done, total > 0 ? total : done);
            if (debug) {
                Log.d(TAG, "req " + req.getId() + " done, " + done + " bytes");
            }
            observer.done(req, resp);
        } catch (IOException e) {
            fail(req, observer, resp, e);
        }
    }

    private void fail(FileRequest req, FileObserver observer, FileResponse resp, Exception e) {
        if (debug) {
            Log.w(TAG, "req " + req.getId() + " failed", e);
        }
        resp.update(Response.State.FAILED, 0, 0);
        observer.done(req, resp);
    }
}
