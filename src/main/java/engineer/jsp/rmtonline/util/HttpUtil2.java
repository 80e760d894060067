package engineer.jsp.rmtonline.util;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * OkHttp 请求：GET 与表单 POST，结果在 OkHttp 的工作线程回调（见 HttpCallback）
 */
public class HttpUtil2 {

    static final String TAG = "HttpUtil2";
    private static boolean debugEnabled = false;
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    public interface ResultCallback {
        void onSuccess(String result);

        void onFailed(IOException e);
    }

    static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void get(String url, ResultCallback callback) {
        CLIENT.newCall(new Request.Builder().url(url).get().build()).enqueue(new HttpCallback(callback));
    }

    public static void post(String url, Map<String, String> params, ResultCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        CLIENT.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new HttpCallback(callback));
    }
}
