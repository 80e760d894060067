/*
 * Makes blocking HTTP calls through HttpURLConnection and returns each result, or any Exception,
 * inside an HttpResponse. doGet, doPost and postMultipart each open a connection with fixed
 * timeouts, apply any caller headers, connect, write any body, and pass the connection to
 * readResponse. An Exception goes to handleError, which disconnects and returns a response that
 * carries only the exception. Multipart bodies use one boundary, created when the class loads, and
 * consist of text parts, file parts and a closing marker. Helpers rethrow checked exceptions
 * unwrapped through sneakyThrow, so they reach the callers' catch blocks.
 */
package com.cybenor.adas.http;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * HTTP请求工具类
 */
final class HttpRequest {
    /**
     * 边界标识 随机生成
     */
    private static final String boundary = UUID.randomUUID().toString();
    /**
     * 间隔符
     */
    private static final String twoDashes = "--";
    /**
     * 换行符
     */
    private static final String lineEnd = "\r\n";

    /**
     * get方法
     *
     * @param url
     * @param headers
     * @return
     */
    static HttpResponse doGet(String url, Map<String, String> headers) {
        // On success the result holds the status code and streams; on any Exception only its
        // exception field is set and responseCode stays 0.
        HttpResponse result = null;
        HttpURLConnection conn = null;
        try {
            conn = openConnection(url, "GET");
            conn.setDoInput(true);
            if (headers != null) {
                applyHeaders(conn, headers);
            }
            conn.connect();
            result = readResponse(conn);
        } catch (Exception e) {
            result = handleError(conn, e);
        }
        return result;
    }

    /**
     * post方法，以UTF-8写出字符串请求体
     *
     * @param url
     * @param jsonBody
     * @param contentType
     * @param headers
     * @return
     */
    static HttpResponse doPost(String url, String jsonBody, String contentType, Map<String, String> headers) {
        HttpResponse result = null;
        HttpURLConnection conn = null;
        try {
            conn = openConnection(url, "POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            // Content-Type is set only when given; a null or empty value leaves it to the
            // connection.
            if (!TextUtils.isEmpty(contentType)) {
                conn.setRequestProperty("Content-Type", contentType);
            }
            if (headers != null) {
                applyHeaders(conn, headers);
            }
            conn.connect();
            // The body is written after connect(); a null or empty jsonBody sends no body bytes,
            // but the request is still a POST.
            if (!TextUtils.isEmpty(jsonBody)) {
                // Naming UTF-8 keeps non-ASCII text independent of the platform charset; closing
                // the writer also closes the connection's output stream before the response is
                // read.
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
                writer.write(jsonBody);
                writer.close();
            }
            result = readResponse(conn);
        } catch (Exception e) {
            result = handleError(conn, e);
        }
        return result;
    }

    /**
     * multipart/form-data 方式上传文本参数和文件
     *
     * @param url               请求地址
     * @param uploadFile        上传的文件
     * @param uploadFiles       上传的多文件，如多张图片
     * @param uploadFileMap 上传的多文件。将请求参数名称作为map键名，值为对应上传文件
     * @param textKey           文件参数名称
     * @param params            要提交的文本参数
     * @param headers           头部参数
     * @param httpListener      如果不需要监听则设为null
     * @return
     */
    static HttpResponse postMultipart(String url, File uploadFile, List<File> uploadFiles, Map<String, File> uploadFileMap,
                                      String textKey, Map<String, String> params,
                                      Map<String, String> headers, HttpListener httpListener) {
        HttpResponse result = null;
        HttpURLConnection conn = null;
        try {
            conn = openConnection(url, "POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "multipart/form-data; BOUNDARY=" + boundary);

            if (headers != null) {
                applyHeaders(conn, headers);
            }
            conn.connect();

            // 文本数据写出去
            DataOutputStream outputStream = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                // Text fields go first as one block, encoded by getBytes() with the platform
                // default charset.
                outputStream.write(buildFormFields(params).getBytes());
                outputStream.flush();
            }

            // 然后写文件数据
            if (uploadFile != null) {
                writeFilePart(uploadFile, textKey, outputStream, httpListener);
            } else if (uploadFiles != null) {
                for (File file : uploadFiles) {
                    writeFilePart(file, textKey, outputStream, null);
                }
            } else if (uploadFileMap != null) {
                for (String apiParaKey : uploadFileMap.keySet()) {
                    writeFilePart(uploadFileMap.get(apiParaKey), apiParaKey, outputStream, null);
                }
            }
            // 多部分请求结束标记
            String end = twoDashes + boundary + twoDashes + lineEnd;
            outputStream.write(end.getBytes());
            outputStream.flush();
            result = readResponse(conn);
        } catch (Exception e) {
            result = handleError(conn, e);
        }
        return result;
    }

    private static HttpURLConnection openConnection(String url, String method) {
        HttpURLConnection conn = null;

        try {
            // Connect timeout is 10000 ms and read timeout 15000 ms. A malformed URL or a rejected
            // method is rethrown unwrapped, so the caller's catch passes it to handleError while
            // conn is still null, and nothing is disconnected.
            conn = (HttpURLConnection) (new URL(url)).openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(15 * 1000);
            conn.setRequestMethod(method);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

        return conn;
    }

    /**
     * setRequestProperty replaces earlier values for the same key, so in doPost a caller's
     * Content-Type header overrides the contentType argument, and in postMultipart it replaces the
     * multipart type.
     */
    private static void applyHeaders(HttpURLConnection conn, Map<String, String> headers) {
        if (headers != null) {
            Iterator<String> keyIterator = headers.keySet().iterator();

            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                conn.setRequestProperty(key, headers.get(key));
            }

        }
    }

    private static void setMultipartHeaders(HttpURLConnection conn) {
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Content-Type", "multipart/form-data; BOUNDARY=" + boundary);
    }

    /**
     * 生成文本参数部分
     *
     * @param formFields
     * @return
     */
    private static String buildFormFields(Map<String, String> formFields) {
        // Each field becomes one part. For user=abc it reads --boundary,
        // Content-Disposition:form-data;name="user", Content-Type:text/plain, Content-Length:3, a
        // blank line, then abc. A null value throws NullPointerException at length().
        StringBuffer localStringBuffer = new StringBuffer();
        Iterator<String> keyIterator = formFields.keySet().iterator();

        while (keyIterator.hasNext()) {
            String name = keyIterator.next();
            localStringBuffer.append(twoDashes);
            localStringBuffer.append(boundary);
            localStringBuffer.append(lineEnd);
            localStringBuffer.append("Content-Disposition:form-data;name=\"" + name + "\"");
            localStringBuffer.append(lineEnd);
            localStringBuffer.append("Content-Type:text/plain");
            localStringBuffer.append(lineEnd);
            localStringBuffer.append("Content-Length:" + formFields.get(name).length());
            localStringBuffer.append(lineEnd);
            localStringBuffer.append(lineEnd);
            localStringBuffer.append(formFields.get(name));
            localStringBuffer.append(lineEnd);
        }

        return localStringBuffer.toString();
    }

    /**
     * 把文件数据写进输出流
     *
     * @param file
     * @param paraName
     * @return
     */
    private static void writeFilePart(File file, String paraName, DataOutputStream outputStream, HttpListener httpListener) {
        // The part header is the text-part layout with a filename and application/octet-stream
        // added. The file then follows in 2048-byte chunks and a line end; a 5000-byte file takes
        // reads of 2048, 2048 and 904 bytes.
        try {
            StringBuffer str = new StringBuffer();
            str.append(twoDashes);
            str.append(boundary);
            str.append(lineEnd);
            str.append("Content-Disposition:form-data; name=\"" + paraName + "\"; filename=" + "\"" + file.getName() + "\"");
            str.append(lineEnd);
            str.append("Content-Type:application/octet-stream");
            str.append(lineEnd);
            str.append("Content-Length:" + file.length());
            str.append(lineEnd);
            str.append(lineEnd);
            outputStream.write(str.toString().getBytes());
            outputStream.flush();

            // The finally block closes the file stream on success or failure; any Throwable, such
            // as FileNotFoundException for a missing file, is rethrown unwrapped to
            // postMultipart's catch.
            FileInputStream fileIn = new FileInputStream(file);
            try {

            file.length();

            int byteRead = 0;
            byte[] buf = new byte[2048];
            while ((byteRead = fileIn.read(buf)) != -1) {
                outputStream.write(buf, 0, byteRead);

                // With a listener set, one task calling HttpListener.notifyProgress is posted to
                // HttpListener.handler for each chunk written.
                if (httpListener != null) {//如果设置了进度监听器，则通知进度
                    HttpListener.handler.post(new Runnable() {
                        private HttpListener httpListener;
                        private long sentData;
                        private long totalData;
                        private HttpRequest httpRequest;

                        @Override
                        public void run() {
                            HttpListener.notifyProgress();
                        }
                    });
                }
            }

            outputStream.write(lineEnd.getBytes());
            outputStream.flush();
            } finally {
                fileIn.close();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 生成文件部分的头部
     *
     * @param file
     * @param paraName
     * @return
     */
    private static String buildFilePartHeader(File file, String paraName) {
        // Builds the same file-part header text that writeFilePart writes, but returns it instead
        // of writing it.
        StringBuffer str = new StringBuffer();
        str.append(twoDashes);
        str.append(boundary);
        str.append(lineEnd);
        str.append("Content-Disposition:form-data; name=\"" + paraName + "\"; filename=" + "\"" + file.getName() + "\"");
        str.append(lineEnd);
        str.append("Content-Type:application/octet-stream");
        str.append(lineEnd);
        str.append("Content-Length:" + file.length());
        str.append(lineEnd);
        str.append(lineEnd);
        return str.toString();
    }

    /**
     * 读取返回数据
     *
     * @param conn
     * @return
     */
    private static HttpResponse readResponse(HttpURLConnection conn) {
        // For status 400 and above, only the error stream is returned. The connection stays open,
        // and the caller reads and closes the streams.
        HttpResponse result = null;
        try {
            result = new HttpResponse();
            result.responseCode = conn.getResponseCode();
            conn.getContentLength();
            if (result.responseCode < 400) {
                // getInputStream throws for error statuses, so it is read only below 400; the
                // error stream is fetched for every code and is normally null on success.
                result.inputStream = conn.getInputStream();
            }
            result.errorStream = conn.getErrorStream();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

        return result;
    }

    /**
     * 处理请求异常
     *
     * @param conn 链接对象
     * @param ex
     * @return
     */
    private static HttpResponse handleError(HttpURLConnection conn, Exception ex) {
        // conn is null when openConnection itself failed, so disconnect is skipped only in that
        // case.
        if (conn != null) {
            conn.disconnect();
        }

        ex.printStackTrace();
        // Only exception is set: responseCode stays 0 and both streams stay null, so callers
        // should check exception before the code.
        HttpResponse result = new HttpResponse();
        result.exception = ex;
        return result;
    }

    /**
     * 原样重新抛出异常（包括受检异常），不做包装
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)" so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
