/*
 * Converts raw camera YUV buffers into OpenCV colour Mats, and copies Mats out to byte arrays or
 * Android Bitmaps. The YUV paths wrap the byte array in a single-channel Mat with height*1.5 rows,
 * run cvtColor, then release that temporary Mat. The BGRA-to-RGB, byte-copy and Bitmap-copy
 * helpers each take a Mat that is already built.
 */
package com.cybenor.adas.camera;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.util.Log;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 *  负责摄像头数据转换
 */
public final class MatConverter {

    /**
     * 对预览数据进行转换，CV_8UC1为未解码的YUV，需要进行色彩空间转换才能得到RGB
     * @param frame  原始图片的二进制数据
     */
    private static Mat convertPreviewToMat(byte[] frame, int height, int width, int previewFormat) {
        // 4:2:0 YUV holds a full-size Y plane plus chroma worth half as many rows. A 1280x720
        // frame therefore needs 1080 rows of 1280 bytes, which is 1,382,400 bytes.
        Mat cmplImg = new Mat(height + height / 2, width, CvType.CV_8UC1);
        cmplImg.put(0, 0, frame);

        Mat rgbdImg = new Mat();
        if (previewFormat == ImageFormat.NV21) {
            Imgproc.cvtColor(cmplImg, rgbdImg, Imgproc.COLOR_YUV2RGBA_NV21, 4);
        } else if (previewFormat == ImageFormat.YV12) {
            Imgproc.cvtColor(cmplImg, rgbdImg, Imgproc.COLOR_YUV2RGB_YV12, 4);
        } else if (previewFormat != ImageFormat.YUV_420_888) {
            throw new IllegalArgumentException("Preview Format can be NV21 or YV12");
        }

        cmplImg.release();
        return rgbdImg;
    }

    private static Mat convertNv21ToMat(byte[] yuvDataBuffer, int width, int height) {
        Mat rgbaMat = null;
        try {
            Mat yuvMat = new Mat(height + height / 2, width, CvType.CV_8UC1);
            yuvMat.put(0, 0, yuvDataBuffer);
            rgbaMat = new Mat();
            Imgproc.cvtColor(yuvMat, rgbaMat, Imgproc.COLOR_YUV2RGBA_NV21, 4);
            yuvMat.release();
        } catch (Exception ex) {
            ex.printStackTrace();
            // On failure null is returned instead of a partial Mat, so callers must check for
            // null.
            rgbaMat = null;
        }
        return rgbaMat;
    }

    /**
     * 将BGRA图像数据，转为RGB图像数据
     * @param bgra  opencv的图像数据
     * @return 转换后的图像，输入为null时返回null
     */
    private static Mat convertToRgb(Mat bgra){
        Mat mat = new Mat();

        if (bgra != null) {
            Imgproc.cvtColor(bgra, mat, Imgproc.COLOR_BGRA2RGB);
        } else {
            mat = null;
        }
        return mat;
    }

    private static byte[] matToBytes(Mat mat) {
        // The buffer holds one byte per element per channel, which fits 8-bit Mats. An 800x600
        // RGBA Mat gives 1,920,000 bytes, copied row by row from the top-left.
        byte[] buf = new byte[(int)(mat.total() * mat.channels())];
        mat.get(0,0, buf);
        return buf;
    }

    private static boolean copyToBitmap(Mat src,Bitmap dst){
        boolean success = false;
        try {
            // If matToBitmap rejects the pair, for example when sizes differ, control goes to the
            // catch, which logs both sides and returns false.
            Utils.matToBitmap(src, dst);
            success = true;
        } catch (Exception ex){
            Log.e("matprocess", "Mat type: " + src);
            Log.e("matprocess", "Bitmap type: " + dst.getWidth() + "*" + dst.getHeight());
            Log.e("matprocess", "Utils.matToBitmap() throws an exception: " + ex.getMessage());
            return success;
        }
        return success;
    }
}
