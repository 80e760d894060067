/*
 * Maps between camera frames and the smaller images fed to the detector. cropAndScale picks a crop
 * rectangle, scale and ratio from AdasConf.WIDTH_HEIGHT and resizes the crop. toOriginalPoint
 * reads the same table to undo that mapping for output coordinates. cropCenter crops a fixed
 * central region, stores it in AdasConf through setRoi and shrinks it by MAT_SCALE, and
 * toFramePoint reverses that step. Each pair shares its numbers, so changing one side without the
 * other shifts mapped points.
 */
package com.cybenor.adas.camera;

import com.cybenor.adas.apiserver.AdasConf;
import com.cybenor.adas.apiserver.model.AdasPoint;

import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 *  ROI坐标转换工具
 *
 * 一张图片，可能经历多重坐标的转换，这时需要良好的坐标映射来保证准确性
 */
public final class RoiMapper {

    /**
     * 摄像头的输入图像，很多时候需要经过预处理(缩放和裁切)，才是最终作为算法输入的图像数据
     * 本方法按当前分辨率裁切并缩放原始图像，得到算法输入的图像
     */
    private static Mat cropAndScale(final Mat src){

        double scale = 1.0;
        double ratio = 1.0;

        int xOffset = 0;
        int yOffset = 0;
        int width = 0;
        int height = 0;

        // Every case except 800*600 ends at about 800 by 600. For example, 1440*960 crops 1280x960
        // at (80, 0) and multiplies by 0.5*1.25. 800*600 returns its 640 by 480 crop at size 1. An
        // unlisted resolution keeps width and height at 0, giving an empty rectangle.
        switch (AdasConf.WIDTH_HEIGHT) {
            case "1920*1088":
                xOffset = 120;
                yOffset = 2;
                width = 720;
                height = 540;
                scale = 0.5;
                ratio = 1.1111111111111112;
                break;
            case "1280*720":
                xOffset = 160;
                yOffset = 0;
                width = 960;
                height = 720;
                scale = 1.0;
                ratio = 0.8333333333333334;
                break;
            case "1280*480":
                xOffset = 320;
                yOffset = 0;
                width = 640;
                height = 480;
                scale = 1.0;
                ratio = 1.25;
                break;
            case "1440*1080":
                xOffset = 0;
                yOffset = 0;
                width = 720;
                height = 540;
                scale = 0.5;
                ratio = 1.1111111111111112;
                break;
            case "1440*960":
                xOffset = 40;
                yOffset = 0;
                width = 640;
                height = 480;
                scale = 0.5;
                ratio = 1.25;
                break;
            case "1600*1200":
                xOffset = 0;
                yOffset = 0;
                width = 800;
                height = 600;
                scale = 0.5;
                ratio = 1.0;
                break;
            case "1600*960":
                xOffset = 80;
                yOffset = 0;
                width = 640;
                height = 480;
                scale = 0.5;
                ratio = 1.25;
                break;
            case "1280*600":
                xOffset = 240;
                yOffset = 0;
                width = 800;
                height = 600;
                scale = 1.0;
                ratio = 1.0;
                break;
            case "960*640":
                xOffset = 80;
                yOffset = 20;
                width = 800;
                height = 600;
                scale = 1.0;
                ratio = 1.0;
                break;
            case "960*540":
                xOffset = 120;
                yOffset = 0;
                width = 720;
                height = 540;
                scale = 1.0;
                ratio = 1.1111111111111112;
                break;
            case "864*480":
                xOffset = 112;
                yOffset = 0;
                width = 640;
                height = 480;
                scale = 1.0;
                ratio = 1.25;
                break;
            case "800*600":
                xOffset = 0;
                yOffset = 0;
                width = 640;
                height = 480;
                scale = 1.0;
                ratio = 1.0;
                break;
            case "800*480":
                xOffset = 80;
                yOffset = 0;
                width = 640;
                height = 480;
                scale = 1.0;
                ratio = 1.25;
                break;
            default:
                break;
        }
        // The offsets are in scaled coordinates, so dividing by scale gives source pixels. Width
        // and height are divided the same way. For 1920*1088 the rectangle is 1440x1080 at (240, 4).
        Rect roi = new Rect((int) (xOffset / scale), (int) (yOffset / scale), (int) (width / scale), (int) (height / scale));

        // new Mat(src, roi) is a view that shares src's pixels and needs roi to lie inside src.
        // copyTo gives frame its own buffer, so the view can be released and src stays untouched.
        Mat frame_raw = new Mat(src, roi);
        Mat frame = new Mat();
        frame_raw.copyTo(frame);
        frame_raw.release();

        Mat frame_1 = new Mat();
        // The output size is frame width*scale*ratio by frame height*scale*ratio. For 1920*1088 that is
        // 1440*0.5*1.111 = 800 by 600. For 1280*720 it is 960*0.833 = 800 by 600.
        Imgproc.resize(frame, frame_1, new Size(frame.width() * scale * ratio, ratio * (scale * frame.height())));
        frame.release();
        // The caller owns the returned Mat and has to release it.
        return frame_1;

    }

    /**
     * 将算法输出的像素坐标，映射回到原始的图像坐标
     */
    private static AdasPoint toOriginalPoint(double x, double y){

        double scale = 1, ratio = 1;
        int xOffset = 0, yOffset = 0;

        // These offsets, scales and ratios must match the same key in cropAndScale. Width and
        // height are not needed here, because mapping a point uses only the offset and the
        // combined factor.
        switch (AdasConf.WIDTH_HEIGHT) {
            case "1280*720":
                xOffset = 160;
                yOffset = 0;
                scale = 1.0;
                ratio = 0.8333333333333334;
                break;
            case "1280*480":
                xOffset = 320;
                yOffset = 0;
                scale = 1.0;
                ratio = 1.25;
                break;
            case "1280*600":
                xOffset = 240;
                yOffset = 0;
                scale = 1.0;
                ratio = 1.0;
                break;
            case "960*540":
                xOffset = 120;
                yOffset = 0;
                scale = 1.0;
                ratio = 1.1111111111111112;
                break;
            case "960*640":
                xOffset = 80;
                yOffset = 20;
                scale = 1.0;
                ratio = 1.0;
                break;
            case "1440*960":
                xOffset = 40;
                yOffset = 0;
                scale = 0.5;
                ratio = 1.25;
                break;
            case "1440*1080":
                xOffset = 0;
                yOffset = 0;
                scale = 0.5;
                ratio = 1.1111111111111112;
                break;
            case "1600*960":
                xOffset = 80;
                yOffset = 0;
                scale = 0.5;
                ratio = 1.25;
                break;
            case "1600*1200":
                xOffset = 0;
                yOffset = 0;
                scale = 0.5;
                ratio = 1.0;
                break;
            case "1920*1088":
                xOffset = 120;
                yOffset = 2;
                scale = 0.5;
                ratio = 1.1111111111111112;
                break;
            case "800*600":
                xOffset = 0;
                yOffset = 0;
                scale = 1.0;
                ratio = 1.0;
                break;
            case "800*480":
                xOffset = 80;
                yOffset = 0;
                scale = 1.0;
                ratio = 1.25;
                break;
            case "864*480":
                xOffset = 112;
                yOffset = 0;
                scale = 1.0;
                ratio = 1.25;
                break;
            default:
                break;
        }
        // Dividing by scale*ratio undoes the resize, and adding offset/scale restores the crop
        // origin in source pixels. For 1920*1088, point (400, 300) becomes 400/0.5556 + 240 = 960
        // and 300/0.5556 + 4 = 544, the source centre. An unlisted resolution leaves scale and
        // ratio at 1 and offsets at 0, so points pass through unchanged.
        return new AdasPoint(x / (scale * ratio) + xOffset / scale, y / (ratio * scale) + yOffset / scale);
    }

    private static void setRoi(double leftX, double leftY, double width, double height){
        // Stores the crop rectangle in AdasConf fields, so any reader of ROI_* sees the region
        // from the latest cropCenter call.
        AdasConf.ROI_LEFT_X = leftX;
        AdasConf.ROI_LEFT_Y = leftY;
        AdasConf.ROI_WIDTH = width;
        AdasConf.ROI_HEIGHT = height;
    }

    private static Mat cropCenter(Mat input){

        // The crop starts one third in from the left and top, spans one third of the width and
        // five eighths of the height, and ends at 23/24 of the height, so it stays inside the
        // frame. For 1280x720 it is 426x450 at (426, 240).
        Rect roi = new Rect(input.width() / 3, input.height() / 3, input.width() / 3, input.height() * 5 / 8);
        // Uses the same integer expressions as roi, so the stored ROI equals the crop.
        setRoi(input.width() / 3, input.height() / 3, input.width() / 3, input.height() * 5 / 8);
        Mat frame_bgr = new Mat(input, roi);
        Mat frame = new Mat();
        frame_bgr.copyTo(frame);
        frame_bgr.release();
        Mat frame_2 = new Mat();
        // Dividing by MAT_SCALE shrinks the crop, and toFramePoint multiplies by the same factor
        // to undo it.
        Imgproc.resize(frame, frame_2, new Size(frame.width() / AdasConf.MAT_SCALE, frame.height() / AdasConf.MAT_SCALE));
        frame.release();
        return frame_2;

    }

    private static AdasPoint toFramePoint(double x, double y){
        // The offsets come from IN_FRAME_WIDTH and IN_FRAME_HEIGHT, not from any Mat. The mapping
        // therefore inverts cropCenter only when cropCenter's input had those dimensions.
        x = x * AdasConf.MAT_SCALE + AdasConf.IN_FRAME_WIDTH / 3;
        y = y * AdasConf.MAT_SCALE + AdasConf.IN_FRAME_HEIGHT / 3;
        return new AdasPoint(x, y);
    }
}
