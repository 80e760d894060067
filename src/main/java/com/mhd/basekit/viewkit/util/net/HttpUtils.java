package com.mhd.basekit.viewkit.util.net;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * 同步 HTTP 请求（在子线程里调用）。
 * <p>
 * Each call returns {status code, body} as strings: index 0 is the HTTP status ("200" on
 * success), index 1 the response body (or the error body the server sent with another status).
 * A request that cannot reach the server throws to the caller: a refused connection as
 * HttpHostConnectException (as the Apache client did), an unknown host or a timeout as the
 * IOException it is. Cookies the server sets are kept for the later requests of the
 * process (a session, like the mall's login).
 */
public class HttpUtils {

    private static final int TIMEOUT = 15000;
    /** 代码里写死的外部主机（天气、鹰眼轨迹距离），由 eltara.backend 指到本机 */
    private static final String[] FIXED_HOSTS = {"http://apicloud.mob.com", "http://yingyan.baidu.com"};
    private static final String CHARSET = "UTF-8";

    static {
        getHttpClient();
    }

    /**
     * 准备连接：装上进程内的 Cookie 存储（只装一次）。
     */
    public static synchronized void getHttpClient() {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }
    }

    public static String[] doGet(String url, List<NameValuePair> params) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (NameValuePair pair : params) {
                appendPair(query, pair.getName(), pair.getValue());
            }
        }
        return get(url, query.toString());
    }

    public static String[] doGet(String url, Map<?, ?> params) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                appendPair(query, entry.getKey() == null ? "" : String.valueOf(entry.getKey()),
                        entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        return get(url, query.toString());
    }

    public static String[] doPost(String url, List<NameValuePair> params) throws IOException {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (NameValuePair pair : params) {
                appendPair(body, pair.getName(), pair.getValue());
            }
        }
        byte[] bytes = body.toString().getBytes(CHARSET);
        HttpURLConnection conn = open(url);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        conn.setFixedLengthStreamingMode(bytes.length);
        connect(conn);
        OutputStream out = conn.getOutputStream();
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
        return read(conn);
    }

    /**
     * 以给定的实体（如 multipart 表单）为请求体 POST。
     */
    public static String[] doPost(String url, HttpEntity entity) throws IOException {
        HttpURLConnection conn = open(url);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        Header contentType = entity.getContentType();
        if (contentType != null) {
            conn.setRequestProperty("Content-Type", contentType.getValue());
        }
        long length = entity.getContentLength();
        if (length >= 0) {
            conn.setFixedLengthStreamingMode((int) length);
        } else {
            conn.setChunkedStreamingMode(0);
        }
        connect(conn);
        OutputStream out = conn.getOutputStream();
        try {
            entity.writeTo(out);
        } finally {
            out.close();
        }
        return read(conn);
    }

    private static String[] get(String url, String query) throws IOException {
        String full = url;
        if (query.length() > 0) {
            full = url + (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = open(full);
        conn.setRequestMethod("GET");
        connect(conn);
        return read(conn);
    }

    private static HttpURLConnection open(String url) throws IOException {
        for (String host : FIXED_HOSTS) {
            if (url.startsWith(host)) {
                url = System.getProperty("eltara.backend", "http://127.0.0.1:8090") + url.substring(host.length());
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(ascii(url)).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setUseCaches(false);
        conn.setRequestProperty("Accept-Charset", CHARSET);
        return conn;
    }

    /**
     * 地址里的中文等非 ASCII 字符按 UTF-8 百分号编码（Android 的 HttpURLConnection 也这样发送，如 areaName=北京）。
     */
    private static String ascii(String url) {
        StringBuilder sb = new StringBuilder(url.length());
        for (int i = 0; i < url.length(); ) {
            int cp = url.codePointAt(i);
            if (cp < 0x80 && cp != ' ') {
                sb.append((char) cp);
            } else {
                for (byte b : new String(Character.toChars(cp)).getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
                    sb.append('%').append(String.format("%02X", b & 0xFF));
                }
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    private static void connect(HttpURLConnection conn) throws IOException {
        try {
            conn.connect();
        } catch (ConnectException e) {
            URL url = conn.getURL();
            throw new HttpHostConnectException(e, new HttpHost(url.getHost(), url.getPort(), url.getProtocol()));
        }
    }

    private static String[] read(HttpURLConnection conn) throws IOException {
        try {
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String body = "";
            if (in != null) {
                try {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    int n;
                    while ((n = in.read(chunk)) != -1) {
                        buffer.write(chunk, 0, n);
                    }
                    body = new String(buffer.toByteArray(), CHARSET);
                } finally {
                    in.close();
                }
            }
            return new String[]{String.valueOf(code), body};
        } finally {
            conn.disconnect();
        }
    }

    private static void appendPair(StringBuilder sb, String name, String value) throws UnsupportedEncodingException {
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(URLEncoder.encode(name, CHARSET)).append('=');
        if (value != null) {
            sb.append(URLEncoder.encode(value, CHARSET));
        }
    }
}
