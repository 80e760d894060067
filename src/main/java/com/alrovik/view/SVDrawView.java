/*
 * Renders two lane lines, a boxed vehicle with its distance, and a gradient lane fill on a
 * transparent surface stacked above other views, driven by integer frames passed to setCoordinate.
 * setMultiple should run first: it sets the preview-to-view scale (1 until then) and the view
 * width and height that analyticalCoordinates clips against. Each setCoordinate call scales a
 * frame into fields, may post the collision dialog, plays at most one throttled warning sound,
 * stores the vehicle alarm code and then calls doDraw under the same lock. doDraw clears the
 * surface, draws from those fields, reports vanishing-point status through the callback and posts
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
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.norvatra.AdasSetting;
import com.alrovik.util.CustomCallBack;
import com.alrovik.util.SoundPoolUtil;
import com.eltara.R;

public class SVDrawView extends SurfaceView implements SurfaceHolder.Callback {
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
     * Points are in view pixels after scaling by multipleW and multipleH, and the fields ending in
     * 2 belong to the second lane line. A line with all four values zero counts as absent, and
     * analyticalCoordinates may rewrite these fields in place during a draw.
     */
    private double endX2;
    private double endY;
    private double endY2;
    private double startX;
    private double startX2;
    private double startY;
    private double startY2;

    /**
     * Vehicle box in view pixels, or null when no box should be drawn.
     */
    private Rect rectCar;
    /**
     * 画笔
     */
    private Paint paintLine, paintCar;
    /**
     * 视图宽高
     */
    private int viewWidth, viewHeight;
    /**
     * 预览界面宽高
     */
    private int previewWidth, previewHeight;

    /**
     * Warning switches read when a sound is chosen; while this is null no sound is played.
     */
    private AdasSetting setting;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the view; the collision dialog is shown through it on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    private String colorRed = "#ff0000";//偏离车道
    private String colorYellow = "#FFCC00";//交通车辆
    private String colorGreen = "#00ff00";//正常车辆
    private String colorCarDetect = "#50DCFF";
    private String colorBlue = "#00a3ff";
    /**
     * Preview-to-view scale factors; they stay 1 until setMultiple runs, so raw preview
     * coordinates are drawn unchanged until then.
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
     * green, yellow and red and keeps the previous box colour for any other code.
     */
    private int carAlarmValue = 0;
    private Bitmap carLineBitmap;
    /**
     * Horizontal offset in pixels for the fill corners: points on the first line move right by it,
     * points on the second line move left.
     */
    private int carLineSpace = 5;
    private final int soundMaxCount = 20;//声音间隔
    private int soundCount = 0;
    private int soundStreamId = -1;
    private boolean soundIsAdd = false;//是否处于声音间隔中
    /**
     * Raw distance from index 16; it is divided by 1000 before being labelled in metres.
     */
    private int carDistance = 0;
    private CustomDialog dialog;
    private CustomCallBack callBack;
    /**
     * Status from index 37; doDraw reports 1 on every draw, and 0 only when every lane coordinate
     * is also zero.
     */
    private int vanishingPoint;


    /**
     * The surface callbacks do nothing, so drawing happens only through setCoordinate or doDraw.
     */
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
     * Registers for surface callbacks, makes the surface transparent and puts it above the window,
     * so only what doDraw paints covers the views beneath. The collision dialog is built once
     * here, and its callback shows a toast when it reports status 0.
     */
    public SVDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);


        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);
        dialog = new CustomDialog(getContext(), R.style.NoTitleDialog, false, "您的车发生碰撞,\r\n请联系救援");
        dialog.setCustomCallback(new CustomCallBack() {
            @Override
            public void callBack(int status, View v, Object o) {
                if (status == 0) {
                    Toast.makeText(getContext(), "正在拨打救援电话...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Creates both paints on the first draw and keeps them. Later frames change only their colour,
     * shader and style, so doDraw has to restore the line paint after the fill.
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
            // catch absorbs it and finally skips the unlock, so that frame is dropped.
            mCanvas = mSurfaceHolder.lockCanvas();
            Paint paint = new Paint();
            // The surface buffer keeps earlier pixels, so it is wiped to transparent before each
            // frame's drawing.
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

            if (carAlarmValue == 0) {
                paintCar.setColor(Color.parseColor(colorGreen));
            } else if (carAlarmValue == 1) {
                paintCar.setColor(Color.parseColor(colorYellow));
            } else if (carAlarmValue == 2) {
                paintCar.setColor(Color.parseColor(colorRed));
            }
            if (rectCar != null) {
                mCanvas.drawRect(rectCar, paintCar);
                // Integer division truncates: a raw 12345 gives the label 12m. The label sits 60
                // px above the box top, at the box centre x minus 20.
                int temp = carDistance / 1000;
                mCanvas.drawText(temp + "m", (rectCar.left + rectCar.right) / 2 - 20, rectCar.top - 60, paintCar);
            }



            // The fill is drawn only when each line has at least one non-zero coordinate.
            if (startX != 0 || startY != 0 || endX != 0 || endY != 0) {
                if (startX2 != 0 || startY2 != 0 || endX2 != 0 || endY2 != 0) {

                    Path path = new Path();
                    // Clipping runs after the lines are stroked, so the lines use the raw points
                    // while the fill and the vanishing-point tests use the clipped ones. The
                    // clipped values stay in the fields until the next frame replaces them.
                    analyticalCoordinates();
                    // Quadrilateral start1, start2, end2, end1, closed back to start1, with x
                    // shifted by carLineSpace.
                    path.moveTo((float) startX + carLineSpace, (float) startY);
                    path.lineTo((float) startX2 - carLineSpace, (float) startY2);
                    path.lineTo((float) endX2 - carLineSpace, (float) endY2);
                    path.lineTo((float) endX + carLineSpace, (float) endY);
                    path.lineTo((float) startX + carLineSpace, (float) startY);
                    // The gradient runs from the midpoint of the two start points to the midpoint
                    // of the two end points, fading from blue to transparent. CLAMP keeps solid
                    // blue before the first midpoint and full transparency past the second.
                    paintLine.setShader(new LinearGradient((float) (startX + startX2) / 2, (float) (startY + startY2) / 2, (float) (endX + endX2) / 2, (float) (endY + endY2) / 2, Color.parseColor(colorBlue), Color.TRANSPARENT, Shader.TileMode.CLAMP));
                    paintLine.setStyle(Paint.Style.FILL);
                    mCanvas.drawPath(path, paintLine);
                    // Resetting the shader and style keeps later strokes plain.
                    paintLine.setShader(null);
                    paintLine.setStyle(Paint.Style.STROKE);
                }
            }
            // All-zero points are never changed by clipping, so this test sees the frame's own
            // values.
            if (vanishingPoint == 0 && (startX == 0) && (startX2 == 0) && (endX == 0) && (endX2 == 0) && (startY == 0) && (startY2 == 0) && (endY == 0) && (endY2 == 0)) {
                if (callBack != null)
                    callBack.callBack(0, null, null);
            }
            if (vanishingPoint == 1) {
                if (callBack != null) {
                    callBack.callBack(1, null, null);
                }
            }

        } catch (Exception ex) {

        } finally {
            // Posts only a canvas that was actually obtained.
            if (mCanvas != null) {
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
            }
        }
    }

    //沿车线方向将左右车线端点限制在视图范围内
    private void analyticalCoordinates() {
        try {
            if (startX != 0 || startY != 0 || endX != 0 || endY != 0) {
                if (startX2 != 0 || startY2 != 0 || endX2 != 0 || endY2 != 0) {
                    // Each line is treated as y = k*x + b through its end points. Every point is
                    // first clamped in x to [0, viewWidth], with y recomputed on the line, and
                    // then clamped in y to [0, viewHeight], with x recomputed. Example: start
                    // (-100, 500) and end (300, 100) give k1 = -400/400 = -1 and b1 = 100 + 300 =
                    // 400, so the start moves to (0, 400).
                    double k1, b1;
                    double k2, b2;
                    k1 = (endY - startY) / (endX - startX);
                    b1 = endY - endX * k1;
                    k2 = (endY2 - startY2) / (endX2 - startX2);
                    b2 = endY2 - endX2 * k2;
                    if (startX > viewWidth) {
                        startX = viewWidth;
                        startY = k1 * startX + b1;
                    } else if (startX < 0) {
                        startX = 0;
                        startY = k1 * startX + b1;
                    }
                    if (startY > viewHeight) {
                        startY = viewHeight;
                        // When k is infinite because both x values are equal, x is kept as is when
                        // y is clamped.
                        if (!Double.isInfinite(k1)) startX = (startY - b1) / k1;
                    } else if (startY < 0) {
                        startY = 0;
                        if (!Double.isInfinite(k1)) startX = (startY - b1) / k1;
                    }
                    if (endX > viewWidth) {
                        endX = viewWidth;
                        endY = k1 * endX + b1;
                    } else if (endX < 0) {
                        endX = 0;
                        endY = k1 * endX + b1;
                    }
                    if (endY > viewHeight) {
                        endY = viewHeight;
                        if (!Double.isInfinite(k1)) endX = (endY - b1) / k1;
                    } else if (endY < 0) {
                        endY = 0;
                        if (!Double.isInfinite(k1)) endX = (endY - b1) / k1;
                    }
                    // The second line is clamped the same way, using its own k2 and b2.
                    if (startX2 > viewWidth) {
                        startX2 = viewWidth;
                        startY2 = k2 * startX2 + b2;
                    } else if (startX2 < 0) {
                        startX2 = 0;
                        startY2 = k2 * startX2 + b2;
                    }
                    if (startY2 > viewHeight) {
                        startY2 = viewHeight;
                        if (!Double.isInfinite(k2)) startX2 = (startY2 - b2) / k2;
                    } else if (startY2 < 0) {
                        startY2 = 0;
                        if (!Double.isInfinite(k2)) startX2 = (startY2 - b2) / k2;
                    }
                    if (endX2 > viewWidth) {
                        endX2 = viewWidth;
                        endY2 = k2 * endX2 + b2;
                    } else if (endX2 < 0) {
                        endX2 = 0;
                        endY2 = k2 * endX2 + b2;
                    }
                    if (endY2 > viewHeight) {
                        endY2 = viewHeight;
                        if (!Double.isInfinite(k2)) endX2 = (endY2 - b2) / k2;
                    } else if (endY2 < 0) {
                        endY2 = 0;
                        if (!Double.isInfinite(k2)) endX2 = (endY2 - b2) / k2;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化比例
     */
    public void setMultiple(int viewWidth, int viewHeight, int previewWidth, int previewHeight) {
        // The scale is view size over preview size per axis: a 1280x720 view over a 640x360
        // preview gives 2.0 and 2.0, so preview point (100, 50) lands at (200, 100).
        double widthMultiple = (double) viewWidth / (double) previewWidth;
        double heightMultiple = (double) viewHeight / (double) previewHeight;


        // The view size is kept as the clipping bounds for analyticalCoordinates, which are zero
        // until this runs.
        this.viewHeight = viewHeight;
        this.viewWidth = viewWidth;
        this.previewHeight = previewHeight;
        this.previewWidth = previewWidth;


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
        // applied and drawn one at a time. A null array or one shorter than 42 changes nothing but
        // rectCar and triggers no redraw.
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
                // 9, each scaled per axis and truncated to int.
                rectCar = new Rect((int) (coordinateByte[10] * multipleW), (int) (coordinateByte[8] * multipleH), (int) (coordinateByte[11] * multipleW), (int) (coordinateByte[9] * multipleH));

            }

            carLaneAlarm = coordinateByte[12];
            // Only the value 1 at index 41 counts as moving.
            isCarRun = coordinateByte[41] == 1 ? true : false;
            carDistance = coordinateByte[16];
            vanishingPoint = coordinateByte[37];

            // Code 3 at index 13 opens the collision dialog if it is not already showing.
            if (coordinateByte[13] == 3 && dialog != null) {
                if (!dialog.isShowing()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.show();
                        }
                    });
                }
            }


            // After a sound plays, the next 21 accepted frames only advance soundCount, and the
            // 21st resets it, so the earliest next sound comes on the 22nd frame. Otherwise the
            // first matching rule wins: lane alarm, then code 2 after a previous 1, then code 1
            // after a previous 0, then the moving flag. Each rule stops all sounds before playing
            // its own.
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
            } else if (setting != null && setting.collisionWarningSwitch == 1 && coordinateByte[13] == 2 && carAlarmValue == 1) {
                SoundPoolUtil.getInstance().stopAll();
                SoundPoolUtil.getInstance().play("warning_car", 0);
                soundIsAdd = true;
            } else if (setting != null && setting.collisionWarningSwitch == 1 && coordinateByte[13] == 1 && carAlarmValue == 0) {
                SoundPoolUtil.getInstance().stopAll();
                SoundPoolUtil.getInstance().play("dong", 0);
                soundIsAdd = true;
            } else if (setting != null && setting.carRunWarningSwitch == 1 && isCarRun) {
                SoundPoolUtil.getInstance().stopAll();
                SoundPoolUtil.getInstance().play("warning_stopgo", 0);
                soundIsAdd = true;
            }
            // Stored only after the sound rules, so those rules compared the new code with the
            // previous frame's.
            carAlarmValue = coordinateByte[13];
            doDraw();
        }
    }

    public void setWarningType(AdasSetting setting) {
        this.setting = setting;
    }

    /**
     * Receives status 0 or 1 from doDraw, on whichever thread is drawing.
     */
    public void setCustomCallBack(CustomCallBack callBack) {
        this.callBack = callBack;
    }
}
