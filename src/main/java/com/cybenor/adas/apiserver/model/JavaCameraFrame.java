/*
 * Wraps a YUV camera frame Mat for OpenCV consumers. gray() returns a view of its top mHeight rows
 * and mWidth columns, while rgba() converts the whole frame into an RGBA Mat that this object owns
 * and reuses on every call. The conversion code depends on the color type passed to the
 * four-argument constructor, and release() frees only the RGBA Mat.
 */
package com.cybenor.adas.apiserver.model;

import android.graphics.ImageFormat;

import com.cybenor.adas.apiserver.out.CvCameraViewFrame;

import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class JavaCameraFrame implements CvCameraViewFrame {
    @Override
    public Mat gray() {
        return mYuvFrameData.submat(0, mHeight, 0, mWidth);
    }

    @Override
    public Mat rgba() {
        Imgproc.cvtColor(mYuvFrameData, mRgba,
                getConvertCode(mType), 4);
        return mRgba;
    }

    public JavaCameraFrame(Mat Yuvmat, int mWidth, int mHeight) {
        this.mWidth = mWidth;
        this.mHeight = mHeight;
        mYuvFrameData = Yuvmat;
        mRgba = new Mat();
    }

    private int mType = -1;
    private Mat mYuvFrameData;
    private Mat mRgba;


    private int mWidth;
    private int mHeight;

    public JavaCameraFrame(Mat Yuvmat, int mWidth, int mHeight,int color) {
        this.mWidth = mWidth;
        this.mHeight = mHeight;
        mYuvFrameData = Yuvmat;
        mRgba = new Mat();
        mType=color;
    }

    private  int getConvertCode(int previewFormat)
    {
        // Any type other than YV12, including the default -1, yields 96; YV12 yields 102.
        int mCaptureFormat=96;

        switch (previewFormat)
        {
            case ImageFormat.YV12:
                mCaptureFormat = 102;
                break;
            default:
                break;
        }
        return mCaptureFormat;
    }

    public void release() {
        mRgba.release();
    }

    public Mat getmRgba() {
        return mRgba;
    }

    public void setmRgba(Mat mRgba) {
        this.mRgba = mRgba;
    }
}
