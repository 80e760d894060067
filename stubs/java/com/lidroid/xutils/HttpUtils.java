// Stand-in for xUtils 2 (com.lidroid.xutils), written from the app's calls: HttpUtils.send makes the HTTP
// request on a worker thread through okhttp3 and calls the RequestCallBack on the main thread (onStart,
// onLoading, onSuccess with the body text, onFailure with the error or the HTTP status >= 300). A GET answer is
// kept in memory for the cache expiry set by configCurrentHttpCacheExpiry / configDefaultHttpCacheExpiry
// (xUtils 2's HttpCache), and served from there while fresh.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {

    public static final int DEFAULT_CONN_TIMEOUT = 15 * 1000;
    private static final long DEFAULT_CACHE_EXPIRY = 60 * 1000;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static long defaultExpiry = DEFAULT_CACHE_EXPIRY;
    private static final Map<String, Object[]> CACHE = new LinkedHashMap<String, Object[]>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Object[]> eldest) {
            return size() > 100;
        }
    };

    private final OkHttpClient client;
    private long currentExpiry = defaultExpiry;

    public HttpUtils() {
        this(DEFAULT_CONN_TIMEOUT);
    }

    public HttpUtils(int connTimeout) {
        client = new OkHttpClient.Builder()
                .connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
        this.currentExpiry = currRequestExpiry;
        return this;
    }

    public HttpUtils configDefaultHttpCacheExpiry(long defaultExpiry) {
        HttpUtils.defaultExpiry = defaultExpiry;
        this.currentExpiry = defaultExpiry;
        return this;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        final long expiry = currentExpiry;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onStart();
                }
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Request request;
                final String cacheKey;
                try {
                    request = build(method, url, params);
                    cacheKey = method == HttpRequest.HttpMethod.GET ? request.url().toString() : null;
                } catch (RuntimeException e) {
                    fail(callBack, new HttpException(e), e.getMessage());
                    return;
                }
                if (cacheKey != null && expiry > 0) {
                    String cached = null;
                    synchronized (CACHE) {
                        Object[] hit = CACHE.get(cacheKey);
                        if (hit != null && (Long) hit[1] > System.currentTimeMillis()) {
                            cached = (String) hit[0];
                        }
                    }
                    if (cached != null) {
                        succeed(callBack, cached, 200, true);
                        return;
                    }
                }
                try (Response response = client.newCall(request).execute()) {
                    String body = response.body() == null ? "" : response.body().string();
                    final long length = body.length();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onLoading(length, length, false);
                            }
                        }
                    });
                    if (response.code() >= 300) {
                        fail(callBack, new HttpException(response.code(), response.message()), response.message());
                        return;
                    }
                    if (cacheKey != null && expiry > 0) {
                        synchronized (CACHE) {
                            CACHE.put(cacheKey, new Object[]{body, System.currentTimeMillis() + expiry});
                        }
                    }
                    succeed(callBack, body, response.code(), false);
                } catch (IOException e) {
                    fail(callBack, new HttpException(e), e.getMessage());
                }
            }
        });
    }

    private static Request build(HttpRequest.HttpMethod method, String url, RequestParams params) {
        Request.Builder builder = new Request.Builder();
        if (method == HttpRequest.HttpMethod.GET || method == HttpRequest.HttpMethod.DELETE) {
            // as in xUtils 2, body parameters go only with a request that carries a body
            builder.url(url);
            if (method == HttpRequest.HttpMethod.DELETE) {
                builder.delete();
            } else {
                builder.get();
            }
            return builder.build();
        }
        RequestBody body;
        if (params != null && params.hasFile()) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < params.size(); i++) {
                Object v = params.getValue(i);
                if (v instanceof File) {
                    File f = (File) v;
                    mb.addFormDataPart(params.getName(i), f.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), f));
                } else {
                    mb.addFormDataPart(params.getName(i), v == null ? "" : v.toString());
                }
            }
            body = mb.build();
        } else {
            FormBody.Builder fb = new FormBody.Builder();
            if (params != null) {
                for (int i = 0; i < params.size(); i++) {
                    Object v = params.getValue(i);
                    fb.add(params.getName(i), v == null ? "" : v.toString());
                }
            }
            body = fb.build();
        }
        builder.url(url).method(method.toString(), body);
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    private static <T> void succeed(final RequestCallBack<T> callBack, final String body, final int code,
                                    final boolean fromCache) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess(new ResponseInfo<T>((T) body, code, fromCache));
                }
            }
        });
    }

    private static void fail(final RequestCallBack<?> callBack, final HttpException e, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onFailure(e, msg);
                }
            }
        });
    }
}
