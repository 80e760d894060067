/*
 * Performs one blocking HTTP GET on the thread that calls run, gathers the response body as text
 * and passes it to the ResultListener's onSuccess; any exception along the way goes to onFailed
 * instead.
 */
package engineer.jsp.rmtonline.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import engineer.jsp.rmtonline.listener.ResultListener;

/**
 * HTTP请求实现类<br>
 *
 */
final class HttpFetcher implements Runnable {

    private final String url;
    private final ResultListener listener;

    /**
     * 类的构造方法,run时执行Get请求<br>
     *
     * @param url 请求的url地址
     * @param listener 结果回调
     */
    HttpFetcher(String url, ResultListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            URL httpUrl = new URL(url);
            connection = (HttpURLConnection) httpUrl.openConnection();
            connection.setRequestMethod("GET");
            // Connecting and reading each give up after 8000 ms, so a stalled server ends in
            // onFailed instead of holding the thread indefinitely.
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            // For an error status such as 404, HttpURLConnection throws here, so an error body
            // never reaches onSuccess.
            InputStream is = connection.getInputStream();
            // 读取返回结果
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators and none are added back, so a body "a\nb" is
                // delivered as "ab".
                builder.append(line);
            }
            if (listener != null) {
                listener.onSuccess(builder.toString());
            }

        } catch (Exception ex) {
            if (listener != null) {
                listener.onFailed(ex);
            }
        } finally {
            // Skipped when the URL is malformed or openConnection throws, because connection is
            // still null then.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
