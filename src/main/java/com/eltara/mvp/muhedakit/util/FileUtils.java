package com.eltara.mvp.muhedakit.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像等图片文件：存在外部存储的 eltara/pic 目录下。
 */
public class FileUtils {

    public static String getPicPath(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "eltara/pic");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name).getAbsolutePath();
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * 把 bitmap 按 JPEG（质量 100）写到 path。
     */
    public static boolean saveBitmapToFile(String path, Bitmap bmp) {
        if (path == null || bmp == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
