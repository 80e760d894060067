/*
 * Draws a movable crosshair, one horizontal and one vertical line, on a transparent SurfaceView
 * placed above other views. setViewCenterXY must run once the size is known: it sets the centre,
 * the line lengths and the band, given by limitX and limitY, within which lines may be dragged. A
 * touch-down decides whether the crossing, the horizontal line or the vertical line is grabbed.
 * Each move then clamps the point to the band and redraws through setCoordinate or one of its
 * one-line variants. getCoorX and getCoorY expose the current crossing.
 */
package com.alrovik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alrovik.line.util.DisplayUtil;

public class DrawCoordinateView extends SurfaceView implements SurfaceHolder.Callback {
    private Context context;
    /**
     * 当前使用的SurfaceHolder
     */
    protected SurfaceHolder mSurfaceHolder;
    /**
     * 用来绘制的Canvas
     */
    private Canvas mCanvas;
    private Paint paint;
    private double startX, startY, endX, endY, startX2, startY2, endX2, endY2;
    /**
     * Position of the crossing, taken from the arguments before multiple is applied.
     */
    private double coorX, coorY;

    /**
     * The three flags are set on ACTION_DOWN and read on each ACTION_MOVE to choose which line
     * follows the finger.
     */
    private boolean isCoorCenter = false;
    private boolean isMoveHorLine = false;
    private boolean isMoveVerLine = false;

    //视图中心坐标
    private int viewCenterX, viewCenterY;

    private int paintWidth = 4, limitX, limitY;     //坐标线移动范围
    private int line_hor_width, line_ver_height;    //水平线长度、垂直线高度
    /**
     * Scale applied to every line endpoint. At 1, the stored points equal the view coordinates.
     */
    private double multiple = 1;                    //放大坐标
    private final int defaultCooX = 300, defaultCooY = 400;
    private int defaultLinePadding = 30;

    /**
     * setZOrderOnTop, together with the translucent format, lets the lines show above the window
     * while the rest of the surface stays see-through.
     */
    public DrawCoordinateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);//成为半透的状态
        setZOrderOnTop(true);
        initData();
        defaultLinePadding = DisplayUtil.dip2px(context, defaultLinePadding);
    }

    /**
     * Runs from the constructor, before setViewCenterXY, while the centre is still 0. Both line
     * lengths therefore come out 0, and the lines start as single points at the defaults (300 and
     * 400) until setViewCenterXY replaces them.
     */
    private void initData() {
        if (line_hor_width == 0 || line_ver_height == 0) {
            line_hor_width = viewCenterX * 2;
            line_ver_height = viewCenterY * 2;
        }
        startX = 0;
        startY = defaultCooY;
        endX = line_hor_width;
        endY = defaultCooY;
        startX2 = defaultCooX;
        startY2 = 0;
        endX2 = defaultCooX;
        endY2 = line_ver_height;
        coorX = startX2;
        coorY = startY;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    /**
     * Each size or format change repaints the current lines; nothing is drawn on creation.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        doDraw();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    /**
     * Created lazily, only once. doDraw changes its colour on every frame.
     */
    private void initPaint() {
        if (paint == null) {
            paint = new Paint();
            paint.setColor(Color.parseColor("#ff0000"));
            paint.setStyle(Style.FILL);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(paintWidth);
        }
    }

    /**
     * Clears the whole surface with a CLEAR transfer mode so that earlier lines do not remain. It
     * then draws each line red when it sits exactly on an edge of its band and green otherwise.
     * With centre y 240 and limitY 48, the horizontal line is red at y 192 or 288. Any exception,
     * such as a null canvas before the surface exists, ends the frame quietly.
     */
    public void doDraw() {
        initPaint();
        try {
            mCanvas = mSurfaceHolder.lockCanvas();
            Paint paintClear = new Paint();
            paintClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mCanvas.drawPaint(paintClear);
            if (startY == viewCenterY - limitY || startY == viewCenterY + limitY) {
                paint.setColor(Color.parseColor("#ff0000"));
            } else {
                paint.setColor(Color.parseColor("#00ff00"));
            }

            mCanvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paint);      //hor_line
            if (startX2 == viewCenterX - limitX || startX2 == viewCenterX + limitX) {
                paint.setColor(Color.parseColor("#ff0000"));
            } else {
                paint.setColor(Color.parseColor("#00ff00"));
            }

            mCanvas.drawLine((float) startX2, (float) startY2, (float) endX2, (float) endY2, paint);    //ver_line
        } catch (Exception e) {
            return;
        } finally {
            if (mCanvas != null) {
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
            }
        }
    }

    /**
     * 设置初始坐标系坐标
     */
    public void setViewCenterXY(int x, int y) {
        viewCenterX = x;
        viewCenterY = y;
        // Integer arithmetic scales the band from a 720 by 480 reference. A centre of (360, 240)
        // gives limitX 90 and limitY 48, and (720, 480) gives 180 and 96. Because the division
        // runs first, the ratio is truncated to a whole number.
        limitX = viewCenterX * 2 / 720 * 90;
        limitY = viewCenterY * 2 / 480 * 48;
        line_hor_width = viewCenterX * 2;
        line_ver_height = viewCenterY * 2;

        // Starts with the crossing at the centre and the lines spanning the full width and height.
        setCoordinate(0, viewCenterY, line_hor_width, viewCenterY, viewCenterX, 0, viewCenterX, line_ver_height);
    }

    /**
     * 绘制坐标系
     */
    public synchronized void setCoordinate(float startX, float startY, float endX, float endY,
                                           float startX2, float startY2, float endX2, float endY2) {
        // The parameters shadow the fields, so the scaled values go to this.* while coorX and
        // coorY below take the raw arguments. The three setters are synchronized with each other.
        this.startX = startX * multiple;
        this.startY = startY * multiple;
        this.endX = endX * multiple;
        this.endY = endY * multiple;

        this.startX2 = startX2 * multiple;
        this.startY2 = startY2 * multiple;
        this.endX2 = endX2 * multiple;
        this.endY2 = endY2 * multiple;
        coorX = startX2;
        coorY = startY;
        doDraw();
    }

    /**
     * 移动水平线
     */
    public synchronized void setHorLineCoordinate(float startX, float startY, float endX, float endY) {
        // Leaves the vertical line and coorX as they are.
        this.startX = startX * multiple;
        this.startY = startY * multiple;
        this.endX = endX * multiple;
        this.endY = endY * multiple;
        coorY = startY;
        doDraw();
    }

    /**
     * 移动垂直线
     */
    public synchronized void setVerLineCoordinate(float startX2, float startY2, float endX2, float endY2) {
        // Leaves the horizontal line and coorY as they are.
        this.startX2 = startX2 * multiple;
        this.startY2 = startY2 * multiple;
        this.endX2 = endX2 * multiple;
        this.endY2 = endY2 * multiple;
        coorX = startX2;
        doDraw();
    }

    /**
     * The bounds are strict, so a point exactly on a band edge does not count. Besides returning
     * the result, it stores it in the isCoorCenter field, which onTouchEvent relies on.
     */
    public boolean isCoorCenter(double x, double y) {
        isCoorCenter = false;
        if (x > viewCenterX - limitX && x < viewCenterX + limitX && y > viewCenterY - limitY && y < viewCenterY + limitY) {
            isCoorCenter = true;
        }
        return isCoorCenter;
    }

    /**
     * Tests y against the band around the centre, not against the line's current position; x is
     * ignored, so the line can be grabbed anywhere along its length.
     */
    public boolean isMoveHorLine(double x, double y) {
        isMoveHorLine = false;
        if (y > viewCenterY - limitY && y < viewCenterY + limitY) {
            isMoveHorLine = true;
        }

        return isMoveHorLine;
    }

    /**
     * Mirror of isMoveHorLine on x; y is ignored.
     */
    public boolean isMoveVerLine(double x, double y) {
        isMoveVerLine = false;
        if (x > viewCenterX - limitX && x < viewCenterX + limitX) {
            isMoveVerLine = true;
        }

        return isMoveVerLine;
    }

    public double getCoorX() {
        return coorX;
    }

    public double getCoorY() {
        return coorY;
    }

    /**
     * Calls super for the default handling but always returns true, so ACTION_MOVE events keep
     * arriving after the down.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        float moveX, moveY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                double x = event.getX();
                double y = event.getY();
                // The line lengths are refreshed from the centre on each touch, so later moves
                // span the full view.
                line_hor_width = viewCenterX * 2;
                line_ver_height = viewCenterY * 2;

                // Called for their side effect of setting the three flags. A touch inside the
                // central box sets all three.
                isCoorCenter(x, y);
                isMoveHorLine(x, y);
                isMoveVerLine(x, y);
                break;

            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                // Clamps the point to the band. With centre (360, 240) and limits 90 and 48, a
                // finger at (500, 100) becomes (450, 192).
                if (moveX < viewCenterX - limitX) {
                    moveX = viewCenterX - limitX;
                } else if (moveX > viewCenterX + limitX) {
                    moveX = viewCenterX + limitX;
                }

                if (moveY < viewCenterY - limitY) {
                    moveY = viewCenterY - limitY;
                } else if (moveY > viewCenterY + limitY) {
                    moveY = viewCenterY + limitY;
                }

                // The order sets priority: grabbing the crossing moves both lines, otherwise only
                // the grabbed line follows. A down outside every band leaves all flags false and
                // moves nothing.
                if (isCoorCenter) {
                    setCoordinate(0, moveY, line_hor_width, moveY, moveX, 0, moveX, line_ver_height);
                } else if (isMoveHorLine) {
                    setHorLineCoordinate(0, moveY, line_hor_width, moveY);
                } else if (isMoveVerLine) {
                    setVerLineCoordinate(moveX, 0, moveX, line_ver_height);
                }
                break;

            default:
                break;
        }
        return true;
    }
}
