package com.eltara.thread;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载广告图片并保存到本地
 * <p>
 * Saves the picture at url as eltara/advertise.jpg in external storage. When it is saved the
 * handler gets 10107 with the file's path; a failed download is only printed.
 */
public class SaveFileThread extends Thread {
    private Handler handler;
    private String url;

    public SaveFileThread(Handler handler, String url) {
        super("SaveFileThread");
        this.handler = handler;
        this.url = url;
    }

    @Override
    public void run() {
        InputStream in = null;
        OutputStream out = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != 200) {
                conn.disconnect();
                return;
            }
            File dir = new File(Environment.getExternalStorageDirectory(), "eltara");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, "advertise.jpg");
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            conn.disconnect();
            sendMsg(10107, file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}
