/*
 * Writes NV21 frames as timestamped JPEG files into a MyYuvImageTest folder under the public
 * Pictures directory, and can delete that folder with everything in it. saveYuvAsJpegToPictures
 * delegates to saveYuvAsJpeg. createImageFile builds the same path without writing to it, and
 * deleteTestDirectory removes the folder depth-first through deleteRecursively. Names have
 * one-second resolution, so a second save within the same second writes to the same file name.
 */
package com.cybenor.adas.util;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileUtil {
    private static final String TAG="FileUtil";
    /**
     * Writes a width x height NV21 buffer as a JPEG at quality 50 into a new timestamped file. An
     * IOException is printed, not rethrown.
     */
    private static void saveYuvAsJpeg(byte[] data, int width, int height) {
        File file = null;
        File testDirectory = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "MyYuvImageTest");
        try {
            // If the folder neither exists nor can be created, file stays null and nothing is
            // written.
            if (testDirectory.exists() || testDirectory.mkdirs()) {
                // This gives names like IMG_yyyyMMdd_HHmmss.jpg, formatted in the device's default
                // time zone.
                SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String timeStamp = timeStampFormat.format(new Date());
                file = new File(testDirectory.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            } else {
                file = null;
            }
            if (file != null) {
                FileOutputStream filecon = new FileOutputStream(file);
                // The finally block closes the stream even when compression throws.
                try {
                    YuvImage image = new YuvImage(data, ImageFormat.NV21,
                            width, height,null);
                    // The rectangle covers the whole frame.
                    image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 50, filecon);
                } finally {
                    filecon.close();
                }
                Log.d(TAG," Yuv file saved to path: "+file.getPath());
            }

        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
    /**
     * Only builds the path; no file is created. Returns null when the folder cannot be made.
     */
    private static File createImageFile() {
        File file = null;
        File testDirectory = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "MyYuvImageTest");
        if (testDirectory.exists() || testDirectory.mkdirs()) {
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String timeStamp = timeStampFormat.format(new Date());
            file = new File(testDirectory.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else {
            file = null;
        }
        return file;
    }

    private static boolean deleteTestDirectory() {
        File testDirectory = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "MyYuvImageTest");
        return deleteRecursively(testDirectory);
    }

    /**
     * Children are deleted before their parent. The first failure returns false and leaves the
     * remaining entries in place.
     */
    private static boolean deleteRecursively(File dir) {
        boolean success;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // At this point dir is a plain file or a directory that has just been emptied.
        return dir.delete();
    }
    private static void saveYuvAsJpegToPictures(byte[] data, int width, int height) {
        saveYuvAsJpeg(data, width, height);
    }
}
