/*
 * Sends HTTP requests over one HttpURLConnection and reports each outcome to an
 * HttpCallBackListener. The constructor opens the connection, and no method replaces it, so each
 * instance serves one request. The public entry points postToStream and postWithTag store the tag
 * as requestId and write a UTF-8 POST body. postToStream then hands off to downloadTo, which
 * copies the response into a caller's stream with progress reports. postWithTag instead reads the
 * response as text for onOk. Callbacks read the shared fields listener, requestId, status, stopped
 * and the byte counters, so setListener must run before a request for any callback to arrive.
 */
package engineer.jsp.accesspoint;

import android.text.TextUtils;
import android.util.Log;

import engineer.jsp.live.listener.HttpCallBackListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A controller to handle http connections between client and server. This is a
 * local use only helper class.
 * 
 */
final class HttpController {

    private static final String TAG = "HttpController";

    /**
     * Both stay null when the URL is malformed or openConnection throws; every request method
     * checks connection first and reports onError with code 1.
     */
    private URL url = null;
    private HttpURLConnection connection = null;


    /**
     * Set in downloadTo as downloadedBytes plus Content-Length after a 2xx response that is not
     * text/html, and used only as the divisor for the progress percent.
     */
    private long totalLength = 0L;
    /**
     * Running count of bytes written to the output stream in downloadTo, reported in every
     * onProgress call.
     */
    private long downloadedBytes = 0L;

    /**
     * Optional; every callback is guarded by a null check, so without a listener requests still
     * run but report nothing.
     */
    private HttpCallBackListener listener = null;

    private int retryLimit;
    private int connectAttempts;
    /**
     * Set by stop(); downloadTo checks it before opening the response stream and around each
     * chunk, then reports onStop and returns without onOk.
     */
    private boolean stopped = false;
    /**
     * Set from the tag in the public entry points, passed to every callback and placed as the url
     * value in the download success message.
     */
    private String requestId = null;
    /**
     * Passed through unchanged as the first argument of onError and onOk.
     */
    private Request.Status status;

    /**
     * Only opens the connection object; nothing is sent until connect or getOutputStream. Connect
     * and read each time out after 5000 ms, and a read timeout later surfaces as
     * SocketTimeoutException, reported as code 2.
     */
    public HttpController(String urlString, Request.Status st) {
        status = st;
        try {
            url = new URL(urlString);

            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
        } catch (MalformedURLException e) {
            Log.e(TAG, "", e);
        } catch (IOException e) {
            Log.e(TAG, "", e);
        }
    }

    /**
     * Reports onStop at once; if downloadTo is mid-transfer, it also reports onStop when it next
     * sees the flag, so the listener can get two calls.
     */
    private void stop() {
        stopped = true;
        if (listener != null) {
            listener.onStop(requestId);
        }
    }


    /**
     * Sets GET and hands the connection to downloadTo; a ProtocolException from setRequestMethod
     * is only logged, and the download still runs.
     */
    private void get(final OutputStream fos) {

        if (connection == null) {
            if (listener != null) {
                listener.onError(status, 1, requestId);
            }
            return;
        }
        try {
            connection.setRequestMethod("GET");

            // requests always start at offset 0, so no range header is sent
            long rangeStart = 0L;
            if (rangeStart > 0) {
                connection.setRequestProperty("RANGE", "bytes=" + rangeStart + "-");
                downloadedBytes = 0;
            }

        } catch (ProtocolException e) {
            Log.e(TAG, "", e);
        }
        downloadTo(fos);
    }

    /**
     * Follows the same steps as get: GET method, then downloadTo with the same stream.
     */
    private void getFromOffset(final OutputStream fos, long offset) {
        if (connection == null) {
            if (listener != null) {
                listener.onError(status, 1, requestId);
            }
            return;
        }
        try {
            connection.setRequestMethod("GET");

            long rangeStart = 0L;
            if (rangeStart > 0) {
                connection.setRequestProperty("RANGE", "bytes=" + rangeStart + "-");
                downloadedBytes = 0;
            }

        } catch (ProtocolException e) {
            Log.e(TAG, "", e);
        }
        downloadTo(fos);
    }

    /**
     * Writes the body, then streams the response through downloadTo only if writing and closing
     * the request stream both succeeded.
     */
    private void postDownload(final OutputStream fos, long offset, String data) {

        if (connection == null) {
            if (listener != null) {
                listener.onError(status, 1, requestId);
            }
            return;
        }

        boolean success = true;
        OutputStream out = null;
        try {
            connection.setRequestMethod("POST");
            long rangeStart = 0L;
            if (rangeStart > 0) {
                connection.setRequestProperty("RANGE", "bytes=" + rangeStart + "-");
                downloadedBytes = 0;
            }
            connection.setDoInput(true);
            connection.setDoOutput(true);
            out = connection.getOutputStream();
            // With null data, no bytes are written, but the stream is still opened and flushed, so
            // an empty POST body is sent.
            if (data != null) out.write(data.getBytes("UTF-8"));
            out.flush();

        } catch (ProtocolException e) {
            Log.e(TAG, e.toString());
            if (listener != null) {
                listener.onError(status, 3, requestId);
            }
            success = false;
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            if (listener != null) {
                if (e instanceof SocketTimeoutException) {
                    listener.onError(status, 2, requestId);
                } else {
                    listener.onError(status, 3, requestId);
                }
            }
            success = false;
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
                success = false;
                Log.e(TAG, e.toString());
            }
        }

        if (success) {
            downloadTo(fos);

        }

    }

    /**
     * Posts data and collects a 2xx response as text; onOk fires only for a non-empty body, and a
     * non-2xx code gives onError code 3.
     */
    private void postForResult(String data) {

        InputStream is = null;
        String resultData = "";
        if (connection == null) {
            if (listener != null) {
                listener.onError(status, 1, requestId);
            }
            return;
        }
        boolean success = true;
        OutputStream out = null;
        try {
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);

            // With null data the method returns here; the finally block runs with out still null,
            // no request is sent and no callback fires.
            if (data == null) return;
            out = connection.getOutputStream();
            out.write(data.getBytes("UTF-8"));
            out.flush();
        } catch (ConnectException e) {
            Log.v(TAG, "HttpController ConnectException >>> " + e.toString());
            if (listener != null) {
                listener.onError(status, 4, requestId);
            }
            success = false;
        } catch (ProtocolException e) {
            Log.e(TAG, "ProtocolException >>> " + e.toString());
            if (listener != null) {
                listener.onError(status, 3, requestId);
            }
            success = false;
        } catch (IOException e) {
            Log.v(TAG, "435 >>> " + e.toString());
            if (listener != null) {
                if (e instanceof SocketTimeoutException) {
                    listener.onError(status, 2, requestId);
                } else {
                    listener.onError(status, 3, requestId);
                }
            }
            success = false;
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
                Log.v(TAG, "451 >>> " + e.toString());
                success = false;
            }
        }

        //connect
        if (success) {

            try {
                connection.connect();

                int responseCode = connection.getResponseCode();
                Log.e(TAG, "connect failed responseCode:" + responseCode);
                if (responseCode >= 200 && responseCode < 300) {
                    is = connection.getInputStream();
                    // readLine drops line terminators, so a body of two lines "a" and "b" arrives
                    // in onOk as "ab".
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    resultData = sb.toString();
                    Log.v(TAG, "mResponse >>> " + sb.toString());
                    success = true;
                } else {
                    if (listener != null) {
                        listener.onError(status, 3, requestId);
                    }
                }
            } catch (ConnectException e) {
                Log.e(TAG, "ConnectException >>> " + e.toString());
                if (listener != null) {
                    listener.onError(status, 4, requestId);
                }
                success = false;

            } catch (IOException e) {
                Log.d(TAG, "497 >>> " + e.toString());
                if (listener != null) {
                    if (e instanceof SocketTimeoutException) {
                        listener.onError(status, 2, requestId);
                    } else {
                        listener.onError(status, 3, requestId);
                    }
                }

                success = false;

            } finally {
                // A non-2xx response leaves success true and resultData empty, so the connection
                // is closed but onOk is skipped after the onError above.
                if (success) {
                    connection.disconnect();
                    if (listener != null && !TextUtils.isEmpty(resultData)) {
                        listener.onOk(resultData, status, requestId);
                    }
                }
            }
        }

    }

    /**
     * Connects and checks for a 2xx code. A text/html response goes to onOk as text; anything else
     * is copied into out in 4 KB chunks with throttled onProgress calls. A successful copy ends
     * with a 100 percent report, a JSON onOk message, and the stream being flushed and closed.
     * onStart always comes first, even when the connect then fails.
     */
    private void downloadTo(final OutputStream out) {
        boolean success = true;
        if (listener != null) {
            listener.onStart(requestId);
        }

        try {
            connection.connect();
            int responseCode = connection.getResponseCode();
            if (responseCode >= 200 && responseCode < 300) {
                Map<String, List<String>> headers = connection.getHeaderFields();

                List<String> values = headers.get("Content-Type");

                Set<Map.Entry<String, List<String>>> entrySet = headers.entrySet();

                Iterator<Map.Entry<String, List<String>>> iterator = entrySet.iterator();

                System.out.println("\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

                while (iterator.hasNext()) {
                    Map.Entry<String, List<String>> mapEntry = iterator.next();
                    String key = mapEntry.getKey();
                    List<String> value = mapEntry.getValue();
                    // In the HttpURLConnection header map the status line is stored under a null
                    // key, so only its value list is printed.
                    if (key == null) {
                        System.out.println(value.toString());
                    } else {
                        System.out.println(key + ":" + value.toString());
                    }
                }

                System.out.println("\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

                // an html response is read as text instead of being written to the stream
                if (values != null) {
                    Iterator<String> fIterator = values.iterator();
                    while (fIterator.hasNext()) {
                        String type = fIterator.next();

                        // The value must equal text/html exactly; a value with parameters, such as
                        // "text/html; charset=UTF-8", falls through to the byte copy path.
                        if (type.equals("text/html")) {
                            InputStream is = connection.getInputStream();
                            // ====================== 将输入流转成数据缓冲区进行读取 ===========================
                            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                            StringBuilder sb = new StringBuilder();
                            String line = null;
                            while ((line = reader.readLine()) != null) {
                                sb.append(line);
                            }
                            String resultData = sb.toString();
                            Log.v(TAG, "mResponse >>> " + sb.toString());
                            reader.close();
                            connection.disconnect();
                            if (listener != null) {
                                listener.onOk(resultData, status, requestId);
                            }
                            return;
                        }
                    }
                }
                // getContentLength returns -1 when the header is absent, so with nothing
                // downloaded yet totalLength becomes -1 and the percent below stays 0; with
                // Content-Length 8192 it becomes 8192.
                totalLength = downloadedBytes + connection.getContentLength();
            } else {
                if (listener != null) {
                    listener.onError(status, 3, requestId);
                }
                connection.disconnect();
                return;
            }

        } catch (IOException e) {
            Log.e(TAG, e.toString());
            if (listener != null) {
                if (e instanceof SocketTimeoutException) {
                    listener.onError(status, 2, requestId);
                    success = false;
                } else {
                    listener.onError(status, 3, requestId);
                    success = false;
                }
            } else {
                success = false;
            }
        }

        if (success) {

            // A stop requested while the connection was being set up ends here; no bytes are read
            // and no onOk is sent.
            if (stopped) {
                if (listener != null) {
                    listener.onStop(requestId);
                }
                return;
            }

            //写文件
            try {
                InputStream is = connection.getInputStream();

                if (stopped) {
                    if (listener != null) {
                        listener.onStop(requestId);
                    }
                    return;
                }

                byte bytes[] = new byte[1024 * 4];
                int c;

                long lastChecked = System.currentTimeMillis();
                // Counts bytes since the last progress report, so each reported speed is the byte
                // total of a window of at least one second.
                long speedBytes = 0;

                while ((c = is.read(bytes)) != -1) {

                    if (stopped) {
                        if (listener != null) {
                            listener.onStop(requestId);
                        }
                        return;
                    }
                    // A null output stream ends the transfer silently after the first read: no
                    // progress, no onOk, and only the finally block's disconnect runs.
                    if (out != null) {
                        out.write(bytes, 0, c);
                    } else {
                        return;
                    }
                    downloadedBytes = downloadedBytes + c;

                    // progress and speed
                    long now = System.currentTimeMillis();
                    speedBytes = speedBytes + c;

                    if (listener != null) {
                        // Reports come at most once per 1000 ms, so a transfer that finishes
                        // within a second gets only the final 100 percent report.
                        if (now - lastChecked >= 1000) {
                            // The float cast keeps downloadedBytes * 100 from overflowing a long
                            // product. For example, 2048 of 8192 bytes gives 25. Without a
                            // positive totalLength, such as when no Content-Length is sent, the
                            // percent is reported as 0.
                            int percent = totalLength > 0
                                    ? (int) (((float) downloadedBytes) * 100 / totalLength) : 0;
                            listener.onProgress(requestId, percent, downloadedBytes, speedBytes);
                            lastChecked = now;
                            speedBytes = 0;
                        }
                    }

                    if (stopped) {
                        if (listener != null) {
                            listener.onStop(requestId);
                        }
                        return;
                    }
                }

                if (listener != null) {
                    // The final report always claims 100 percent and the counted bytes with zero
                    // speed.
                    listener.onProgress(requestId, 100, downloadedBytes, 0L);
                }
            } catch (IOException e) {
                Log.e(TAG, "", e);
                if (listener != null) {
                    if (e instanceof SocketTimeoutException) {
                        listener.onError(status, 2, requestId);
                    } else {
                        listener.onError(status, 3, requestId);
                    }
                }
                success = false;
            } finally {
                // Runs on every exit from the copy, including the early returns for a stop or a
                // null stream, so the connection is always released here.
                connection.disconnect();
            }

            // The message has the form {"error":
            // 0,"errormsg":"OK","intent":"download","data":{"url":"tag"}} with requestId inserted
            // without escaping, so a null tag appears as null inside quotes.
            if (success && listener != null) {
                listener.onOk(
                        new StringBuilder()
                                .append("{")
                                .append("\"error\"")
                                .append(": ")
                                .append(0)
                                .append(",")
                                .append("\"errormsg\"")
                                .append(":")
                                .append("\"OK\"")
                                .append(",")
                                .append("\"intent\"")
                                .append(":")
                                .append("\"download\"")
                                .append(",")
                                .append("\"data\"")
                                .append(":")
                                .append("{")
                                .append("\"url\"").append(":").append("\"")
                                .append(requestId)
                                .append("\"")
                                .append("}")
                                .append("}")
                                .toString()
                        ,
                        status,
                        requestId);
                // The caller's stream is flushed and closed only after onOk, and only on success;
                // on error or stop it is left open for the caller.
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }





    /**
     * Must be called before postToStream or postWithTag; callbacks issued earlier are dropped by
     * the null checks.
     */
    public final void setListener(HttpCallBackListener l) {
        listener = l;
    }


    /**
     * Sends data as a UTF-8 POST body and streams the response into fos through downloadTo,
     * tagging every callback with tag.
     */
    public final void postToStream(OutputStream fos, String data, String tag) {

        // Assigned before the null check, so even the code 1 error for a missing connection
        // carries the caller's tag.
        requestId = tag;
        if (connection == null) {
            if (listener != null) {
                listener.onError(status, 1, requestId);
            }
            return;
        }

        boolean success = true;
        OutputStream out = null;
        try {
            connection.setRequestMethod("POST");
            long rangeStart = 0L;
            if (rangeStart > 0) {
                connection.setRequestProperty("RANGE", "bytes=" + rangeStart + "-");
                downloadedBytes = 0;
            }
            connection.setDoInput(true);
            connection.setDoOutput(true);
            out = connection.getOutputStream();
            if (data != null) out.write(data.getBytes("UTF-8"));
            out.flush();
        } catch (ProtocolException e) {
            Log.e(TAG, e.toString());
            if (listener != null) {
                listener.onError(status, 3, requestId);
            }
            success = false;
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            if (listener != null) {
                if (e instanceof SocketTimeoutException) {
                    listener.onError(status, 2, requestId);
                } else {
                    listener.onError(status, 3, requestId);
                }
            }
            success = false;
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
                Log.e(TAG, e.toString());
                success = false;
            }
        }

        // Skipped when writing or closing the request body failed; onError has then already been
        // reported, except for a close failure, which is only logged.
        if (success) {
            downloadTo(fos);

        }
    }

    /**
     * Posts data and delivers a non-empty 2xx text body to onOk with the given tag; timeouts
     * report code 2, refused connections code 4 and other failures code 3.
     */
    public final void postWithTag(String data, String tag) {

        InputStream is = null;
        String resultData = "";
        requestId = tag;
        if (connection == null) {
            if (listener != null) {
                listener.onError(status, 1, requestId);
            }
            return;
        }

        boolean success = true;
        OutputStream out = null;
        try {
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // Null data returns here with no request sent and no callback, after the finally block
            // runs with out still null.
            if (data == null) return;
            out = connection.getOutputStream();
            out.write(data.getBytes("UTF-8"));
            out.flush();
        } catch (ConnectException e) {
            Log.v(TAG, "HttpController ConnectException >>> " + e.toString());
            if (listener != null) {
                listener.onError(status, 4, requestId);
            }
            success = false;
        } catch (ProtocolException e) {
            Log.e(TAG, "ProtocolException >>> " + e.toString());
            if (listener != null) {
                listener.onError(status, 3, requestId);
            }
            success = false;
        } catch (IOException e) {
            Log.v(TAG, "435 >>> " + e.toString());
            if (listener != null) {
                if (e instanceof SocketTimeoutException) {
                    listener.onError(status, 2, requestId);
                } else {
                    listener.onError(status, 3, requestId);
                }
            }
            success = false;
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
                Log.v(TAG, "451 >>> " + e.toString());
                success = false;
            }
        }

        //connect
        if (success) {

            try {
                connection.connect();

                int responseCode = connection.getResponseCode();
                Log.e(TAG, "connect failed responseCode:" + responseCode);

                if (responseCode >= 200 && responseCode < 300) {
                    is = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    resultData = sb.toString();
                    Log.v(TAG, "mResponse >>> " + sb.toString());
                    success = true;
                } else {
                    if (listener != null) {
                        listener.onError(status, 3, requestId);
                    }
                }
            } catch (ConnectException e) {
                Log.e(TAG, "ConnectException >>> " + e.toString());
                if (listener != null) {
                    listener.onError(status, 4, requestId);
                }
                success = false;

            } catch (IOException e) {
                Log.d(TAG, "497 >>> " + e.toString());
                if (listener != null) {
                    if (e instanceof SocketTimeoutException) {
                        listener.onError(status, 2, requestId);
                    } else {
                        listener.onError(status, 3, requestId);
                    }
                }

                success = false;

            } finally {
                // The disconnect here runs for every outcome of the connect step, before onOk is
                // considered; success can only be true at this point after a 2xx or non-2xx
                // response code.
                connection.disconnect();
                if (success) {
                    if (listener != null && !TextUtils.isEmpty(resultData)) {
                        listener.onOk(resultData, status, requestId);
                    }
                }
            }
        }

    }
}
