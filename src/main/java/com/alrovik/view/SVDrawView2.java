/*
 * Renders two lane lines, a boxed vehicle with a one-decimal distance, and a gradient lane fill on
 * a transparent surface above other views, driven by integer frames passed to setCoordinate.
 * setMultiple should run first to set the preview-to-view scale, which stays 1 until then. Each
 * setCoordinate call scales a frame into fields, plays at most one throttled warning sound, stores
 * the vehicle alarm code and then calls doDraw under the same lock. doDraw clears the surface,
 * draws from those fields as given, reports vanishing-point status through the callback and posts
 * the frame.
 */
package com.alrovik.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.norvatra.AdasSetting;
import com.alrovik.util.CustomCallBack;
import com.alrovik.util.SoundPoolUtil;

import java.text.DecimalFormat;

public class SVDrawView2 extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Surface
     */
    protected SurfaceHolder mSurfaceHolder;
    /**
     * 画布
     */
    private Canvas mCanvas;
    /**
     * 线坐标
     */
    private double endX;
    /**
     * Points are in view pixels after scaling, and the fields ending in 2 belong to the second
     * lane line. They are drawn as given, without clipping to the view.
     */
    private double endX2;
    private double endY;
    private double endY2;
    private double startX;
    private double startX2;
    private double startY;
    private double startY2;

    private Rect rectCar;
    /**
     * 画笔
     */
    private Paint paintLine, paintCar;

    /**
     * Warning switches read when a sound is chosen; while this is null no sound is played.
     */
    private AdasSetting setting;


    private String colorRed = "#ff0000";//偏离车道
    private String colorYellow = "#FFCC00";//交通车辆
    private String colorGreen = "#00ff00";//正常车辆
    private String colorCarDetect = "#50DCFF";
    private String colorBlue = "#00a3ff";
    /**
     * Preview-to-view scale factors; they stay 1 until setMultiple runs.
     */
    private double multipleW = 1, multipleH = 1;
    /**
     * Lane alarm code from index 12: 0 draws both lines green, 1 both red, 2 the first red, 3 the
     * second red; any other value draws no lines.
     */
    private int carLaneAlarm;
    private boolean isCarRun = false;//是否在移动中

    /**
     * Vehicle alarm code from index 13 of the last accepted frame. doDraw maps 0, 1 and 2 to
     * green, yellow and red and keeps the previous colour for any other code.
     */
    private int carAlarmValue = 0;
    private Bitmap carLineBitmap;
    /**
     * Horizontal offset in pixels for the fill corners: first-line points move right by it,
     * second-line points move left.
     */
    private int carLineSpace = 5;
    private final int soundMaxCount = 20;//声音间隔
    private int soundCount = 0;
    private int soundStreamId = -1;
    private boolean soundIsAdd = false;//是否处于声音间隔中
    private int carDistance = 0;
    private CustomCallBack callBack;
    /**
     * Status from index 37, reported through the callback by doDraw.
     */
    private int vanishingPoint;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {


    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Makes the surface transparent and places it above the window, so only what doDraw paints
     * covers the views beneath.
     */
    public SVDrawView2(Context context, AttributeSet attrs) {
        super(context, attrs);


        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);


    }

    /**
     * Creates both paints on the first draw and keeps them, so doDraw has to restore the line
     * paint's style and shader after filling.
     */
    private void initPaint() {
        if (paintCar == null) {
            paintCar = new Paint();
            paintCar.setColor(Color.parseColor(colorGreen));
            paintCar.setStyle(Paint.Style.STROKE);
            paintCar.setAntiAlias(true);
            paintCar.setStrokeWidth(5);
            paintCar.setTextSize(60);
        }
        if (paintLine == null) {
            paintLine = new Paint();
            paintLine.setColor(Color.parseColor(colorGreen));
            paintLine.setStyle(Paint.Style.STROKE);
            paintLine.setAntiAlias(true);
            paintLine.setStrokeWidth(5);
        }
    }


    /**
     * 执行视图绘制
     */
    public void doDraw() {
        initPaint();
        try {

            // lockCanvas returns null while no surface exists. The next call then throws, the
            // catch absorbs it and finally skips the unlock, so the frame is dropped.
            mCanvas = mSurfaceHolder.lockCanvas();
            Paint paint = new Paint();
            // The surface buffer keeps earlier pixels, so it is wiped to transparent first.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mCanvas.drawPaint(paint);
            switch (carLaneAlarm) {
                case 0:
                    paintLine.setColor(Color.parseColor(colorGreen));

                    mCanvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paintLine);
                    mCanvas.drawLine((float) startX2, (float) startY2, (float) endX2, (float) endY2, paintLine);
                    break;
                case 1:
                    paintLine.setColor(Color.parseColor(colorRed));
                    mCanvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paintLine);
                    mCanvas.drawLine((float) startX2, (float) startY2, (float) endX2, (float) endY2, paintLine);
                    break;
                case 2:
                    paintLine.setColor(Color.parseColor(colorRed));
                    mCanvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paintLine);
                    paintLine.setColor(Color.parseColor(colorGreen));
                    mCanvas.drawLine((float) startX2, (float) startY2, (float) endX2, (float) endY2, paintLine);
                    break;
                case 3:
                    paintLine.setColor(Color.parseColor(colorGreen));
                    mCanvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paintLine);
                    paintLine.setColor(Color.parseColor(colorRed));
                    mCanvas.drawLine((float) startX2, (float) startY2, (float) endX2, (float) endY2, paintLine);
                    break;
            }
            if (carLaneAlarm == 0) {
            }
            if (carAlarmValue == 0)
                paintCar.setColor(Color.parseColor(colorGreen));
            else if (carAlarmValue == 1)
                paintCar.setColor(Color.parseColor(colorYellow));
            else if (carAlarmValue == 2)
                paintCar.setColor(Color.parseColor(colorRed));
            if (rectCar != null) {
                mCanvas.drawRect(rectCar, paintCar);
                // Floating division keeps one decimal: a raw 12500 gives 12.5 and the label 12.5m,
                // placed 60 px above the box top, at the box centre x minus 20.
                double temp = (carDistance / 1000.0);
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                mCanvas.drawText(decimalFormat.format(temp) + "m", (rectCar.left + rectCar.right) / 2 - 20, rectCar.top - 60, paintCar);
            }

            // The fill is drawn on every frame, as the quadrilateral start1, start2, end2, end1,
            // closed back to start1, with x shifted by carLineSpace.
            Path path = new Path();
            path.moveTo((float) startX + carLineSpace, (float) startY);
            path.lineTo((float) startX2 - carLineSpace, (float) startY2);
            path.lineTo((float) endX2 - carLineSpace, (float) endY2);
            path.lineTo((float) endX + carLineSpace, (float) endY);
            path.lineTo((float) startX + carLineSpace, (float) startY);
            // The gradient fades from blue at the midpoint of the start points to transparent at
            // the midpoint of the end points, clamped beyond both.
            paintLine.setShader(new LinearGradient((float) (startX + startX2) / 2, (float) (startY + startY2) / 2, (float) (endX2 + endX) / 2, (float) (endY + endY2) / 2, Color.parseColor(colorBlue), Color.TRANSPARENT, Shader.TileMode.CLAMP));
            paintLine.setStyle(Paint.Style.FILL);
            mCanvas.drawPath(path, paintLine);
            // Restoring the style and shader keeps the next frame's lines plain strokes.
            paintLine.setStyle(Paint.Style.STROKE);
            paintLine.setShader(null);
            // Status 0 needs vanishing-point code 0 and all four x values at zero; the y values
            // are not checked.
            if (vanishingPoint == 0 && (startX == 0) && (startX2 == 0) && (endX == 0) && (endX2 == 0)) {
                callBack.callBack(0, null, null);
            }
            if (vanishingPoint == 1) {
                callBack.callBack(1, null, null);
            }

        } catch (Exception ex) {

        } finally {
            // Posts only a canvas that was actually obtained.
            if (mCanvas != null) {
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
            }
        }
    }


    /**
     * 初始化比例
     */
    public void setMultiple(int viewWidth, int viewHeight, int previewWidth, int previewHeight) {
        // The scale is view size over preview size per axis: a 1280x720 view over a 640x360
        // preview gives 2.0 for each, so (100, 50) maps to (200, 100). Only the factors are kept.
        double widthMultiple = (double) viewWidth / (double) previewWidth;
        double heightMultiple = (double) viewHeight / (double) previewHeight;

        System.out.println("getMultiple========widthMultiple   " + widthMultiple);
        System.out.println("getMultiple========heightMultiple   " + heightMultiple);
        multipleW = widthMultiple;
        multipleH = heightMultiple;
    }

    public double getMultipleW() {
        return multipleW;
    }

    public double getMultipleH() {
        return multipleH;
    }


    /**
     * 根据返回参数设置绘图参数
     *
     * @param coordinateByte
     */
    public synchronized void setCoordinate(int[] coordinateByte) {
        // This runs under the object lock, including the final doDraw, so concurrent frames are
        // drawn one at a time. A null array or one shorter than 42 only clears rectCar and
        // triggers no redraw.
        rectCar = null;
        if (coordinateByte != null && coordinateByte.length >= 42) {
            // Indices 0-3 and 4-7 hold each line as start x, start y, end x, end y in preview
            // pixels.
            startX = coordinateByte[0] * multipleW;
            startY = coordinateByte[1] * multipleH;
            endX = coordinateByte[2] * multipleW;
            endY = coordinateByte[3] * multipleH;
            startX2 = coordinateByte[4] * multipleW;
            startY2 = coordinateByte[5] * multipleH;
            endX2 = coordinateByte[6] * multipleW;
            endY2 = coordinateByte[7] * multipleH;
            if (coordinateByte.length >= 12) {
                // The box uses left = index 10, top = index 8, right = index 11 and bottom = index
                // 9, scaled and truncated to int.
                rectCar = new Rect((int) (coordinateByte[10] * multipleW), (int) (coordinateByte[8] * multipleH), (int) (coordinateByte[11] * multipleW), (int) (coordinateByte[9] * multipleH));

            }

            carLaneAlarm = coordinateByte[12];
            // Only the value 1 at index 41 counts as moving.
            isCarRun = coordinateByte[41] == 1 ? true : false;
            carDistance = coordinateByte[16];
            vanishingPoint = coordinateByte[37];

            // After a sound, the next 21 accepted frames only advance soundCount, and the 21st
            // resets it, so the next sound can come on the 22nd frame at the earliest. Otherwise
            // the first match wins: lane alarm, then code 2 after any code but 2, then code 1
            // after 0, then the moving flag.
            if (soundIsAdd) {
                soundCount++;
                if (soundCount > soundMaxCount) {
                    soundCount = 0;
                    soundIsAdd = false;
                }
            } else if (setting != null && setting.deviateWarningSwitch == 1 && carLaneAlarm != 0) {
                SoundPoolUtil.getInstance().stopAll();
                SoundPoolUtil.getInstance().play("warning_lane", 0);
                soundIsAdd = true;
            } else if (setting != null && setting.collisionWarningSwitch == 1 && coordinateByte[13] == 2
                    && carAlarmValue != 2) {
                SoundPoolUtil.getInstance().stopAll();
                SoundPoolUtil.getInstance().play("warning_car", 0);
                soundIsAdd = true;
            } else if (setting != null && setting.collisionWarningSwitch == 1 && coordinateByte[13] == 1
                    && carAlarmValue == 0) {
                SoundPoolUtil.getInstance().stopAll();
                SoundPoolUtil.getInstance().play("dong", 0);
                soundIsAdd = true;
            } else if (setting != null && setting.carRunWarningSwitch == 1 && isCarRun) {
                SoundPoolUtil.getInstance().stopAll();
                SoundPoolUtil.getInstance().play("warning_stopgo", 0);
                soundIsAdd = true;
            }
            // Stored only after the sound rules, so they compared the new code with the previous
            // frame's.
            carAlarmValue = coordinateByte[13];
            doDraw();
        }
    }

    public void setWarningType(AdasSetting setting) {
        this.setting = setting;
    }

    /**
     * Receives status 0 or 1 from doDraw on the drawing thread.
     */
    public void setCustomCallBack(CustomCallBack callBack) {
        this.callBack = callBack;
    }
}
