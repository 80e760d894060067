/*
 * Copies files bundled in the app's assets into the fixed directory /mnt/sdcard/test through
 * FileSaver.save. copyConfig passes an MD5 string along for config.txt, while copyModels passes
 * null for both model files. copyAsset creates the directory when it is missing. Any failure is
 * printed and dropped, so callers get no result to check.
 */
package com.cybenor.adas.camera;

import android.content.Context;

import com.common.util.io.FileSaver;

import java.io.File;
import java.io.InputStream;

/**
 *  将程序执行需要的资源文件拷贝到指定路径下
 */
public final class AssetCopier {

    private static void copyConfig(Context context,String md5) {


        copyAsset("config.txt", "/mnt/sdcard/test", context,md5);
    }

    private static void copyModels(Context context) {


        copyAsset("shufflenet.bin", "/mnt/sdcard/test", context,null);
        copyAsset("shufflenet.param.bin", "/mnt/sdcard/test", context,null);
    }

    private static void doNothing() {}

    private static void copyAsset(String file, String to, Context context,String md5) {

        InputStream is = null;
        try {
            is = context.getAssets().open(file);
            File dir = new File(to);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File out = new File(dir,file);
            FileSaver.save(out, is,md5);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so it is released even when open or save throws. If
            // open itself throws, `is` stays null, hence the check.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
