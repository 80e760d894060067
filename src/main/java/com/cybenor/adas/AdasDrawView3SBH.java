/*
 * Draws a transparent overlay of lane and vehicle markings onto a view whose canvas it locks,
 * clears and posts once per drawBitmap call. Detector data arrive in input-frame pixels, and every
 * shape is multiplied by scaleX and scaleY. initScale derives those two factors from the surface
 * size when the surface becomes available or is resized. Within a frame, two reference crosses
 * come first, then a lane polygon whose stroke and fill colors follow the detect state and show
 * type, then vehicle boxes. All helpers share one Paint, Path and Shader, so each resets the paint
 * before styling it, and concurrent calls would interfere.
 */
package com.cybenor.adas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;

import com.cybenor.adas.apiserver.AdasConf;
import com.cybenor.adas.apiserver.model.AdasPoint;
import com.cybenor.adas.apiserver.model.AdasRect;
import com.cybenor.adas.apiserver.model.CdwDetectInfo;
import com.cybenor.adas.apiserver.model.FrontCarInfo;
import com.cybenor.adas.apiserver.model.LdwDetectInfo;
import com.cybenor.adas.apiserver.out.MatDrawProcessMan;
import com.cybenor.adas.apiserver.view.AdasDrawView;

import org.opencv.core.Point;

/**
 * Registers itself as its own surface texture listener, so the surface lifecycle callbacks below
 * arrive on this object. It keeps no frame history and redraws everything on each drawBitmap call.
 */
public class AdasDrawView3SBH extends AdasDrawView {

    /**
     * Single Paint reused by every drawing step. Each step calls reset() first so that color,
     * stroke width, style, text size and any shader left by the previous step do not carry over.
     */
    private Paint paint = new Paint();
    private MatDrawProcessMan drawProcessMan;
    /**
     * Rebuilt with new Path() before each lane polygon or warning symbol, so no contour from an
     * earlier draw is appended to.
     */
    private Path path;
    /**
     * Replaced on every lane draw, because a LinearGradient fixes its endpoints when it is
     * constructed and must be recreated whenever the lane points move.
     */
    private Shader gradientShader;
    /**
     * View pixels per input-frame pixel along x. It stays 0 until initScale runs, and at 0 every
     * scaled shape collapses onto x = 0.
     */
    private float scaleX; // X轴缩放比例
    /**
     * View pixels per input-frame pixel along y, set together with scaleX and equally 0 before the
     * first initScale.
     */
    private float scaleY; // Y轴缩放比例
    private float frameScale;
    private double anchorX;
    private double anchorY;

    public AdasDrawView3SBH(Context context) {
        // Delegates so that every construction path reaches setupSurface in the three-argument
        // constructor.
        this(context, null);
    }

    public AdasDrawView3SBH(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdasDrawView3SBH(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so the listener is registered on a fully constructed base view.
        setupSurface();
    }

    @Override
    public void initScale(int surface_width, int surface_height) {
         // 根据SurfaceTexture尺寸动态计算缩放比例
        if (AdasConf.IN_FRAME_HEIGHT > 0) {
            float heightScale = (float)surface_height / AdasConf.IN_FRAME_HEIGHT;
            float widthScale = (float)surface_width / AdasConf.IN_FRAME_WIDTH;
            Math.min(heightScale, widthScale);
        }        
        
        // 宽高分别按输入帧尺寸缩放
        scaleX = (float)surface_width / AdasConf.IN_FRAME_WIDTH;
        // Width and height are scaled independently, so a surface whose aspect differs from the
        // frame stretches the overlay. For example, a 1280×720 surface over a 640×480 frame gives
        // scaleX 2.0 and scaleY 1.5. These two assignments run whatever the check above decides,
        // and a zero frame dimension makes the float division yield Infinity, or NaN for 0/0.
        scaleY = (float)surface_height / AdasConf.IN_FRAME_HEIGHT;
    }

    /**
     * Sets the scales from the surface size at the moment the surface becomes usable.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int surface_width, int surface_height) {
        // 根据SurfaceTexture尺寸动态计算缩放比例
        initScale(surface_width, surface_height);
    }

    /**
     * Recomputes both scales on every resize so that frame coordinates keep mapping onto the full
     * surface.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int surface_width, int surface_height) {
        // 根据SurfaceTexture尺寸动态计算缩放比例
        initScale(surface_width, surface_height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true tells the framework to release the SurfaceTexture itself after this
        // callback, so no canvas should be locked on it afterwards.
        return true;
    }

    /**
     * Frame-update notifications need no work here, because drawing is driven by drawBitmap calls
     * rather than by this callback.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    private void setupSurface() {
        // A non-opaque view lets content behind it show through wherever the canvas is left
        // transparent, which the clear in drawBitmap relies on.
        setOpaque(false);
        // Routes the surface lifecycle callbacks to this object so that initScale runs on
        // availability and on resize.
        setSurfaceTextureListener(this);
    }

    /**
     * Renders one overlay frame in a fixed order: crosses, then lanes, then vehicle rectangles, so
     * later layers paint over earlier ones. Either argument may be null to skip its layer, while
     * the crosses are always drawn.
     */
    @Override
    public void drawBitmap(LdwDetectInfo ldwInfo, CdwDetectInfo cwdInfo) {
        // 绘制车道线与车辆框
        Canvas canvas;
        // When no canvas can be locked, the whole frame is skipped and nothing is posted. Each
        // successful lock is matched by the unlockCanvasAndPost at the end of this block, with
        // every drawing step in between.
        if ((canvas = lockCanvas()) != null) {
            // 清空画布，重新绘制
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);  // 清除画布为透明色

            // 绘制VP标记
            paint.reset();
            // The marker position is kept in frame pixels and scaled here, but the 80 and 6 pixel
            // arms below are added after scaling. The cross therefore stays 160 by 12 pixels on
            // screen whatever the surface size; with VP_X 320 and scaleX 2.0, the bar runs from x
            // 560 to 720.
            double centX = AdasConf.VP_X * scaleX;
            double centY = AdasConf.VP_Y * scaleY;
            paint.setStrokeWidth(2);
            paint.setColor(Color.GREEN);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawLine((float) (centX - 80), (float) centY, (float) (centX + 80), (float) centY, paint);
            // The vertical tick, 12 pixels tall, crosses the bar at its center.
            canvas.drawLine((float) centX, (float) (centY - 6), (float) centX, (float) (centY + 6), paint);
            // 绘制临时VP标记
            double centX_temp = AdasConf.VP_X_TEMP * scaleX;
            // A second cross is drawn in red at the temporary position with the same arm lengths.
            // When both positions coincide, the red cross covers the green one.
            double centY_temp = AdasConf.VP_Y_TEMP * scaleY;
            paint.setStrokeWidth(2);
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawLine((float) (centX_temp - 80), (float) centY_temp, (float) (centX_temp + 80), (float) centY_temp, paint);
            canvas.drawLine((float) centX_temp, (float) (centY_temp - 6), (float) centX_temp, (float) (centY_temp + 6), paint);

            // Lane drawing needs lineRect to hold at least six points, indices 0 to 5, read as two
            // three-point sides (0,1,2 and 3,4,5) that together outline one polygon.
            if(ldwInfo != null){
                AdasPoint[] adasPoints = ldwInfo.lineRect;
                // States -1 and 1 draw the neutral lane styles, 2 and 20 share one routine, and 3
                // and 30 share another, each colored by the show type. Any other state draws no
                // lane at all.
                switch (ldwInfo.getDetectState()) {
                    case -1:
                        // White lines with the cyan gradient fill: the same steps as
                        // drawGradientLane apart from the line color.
                        paint.reset();
                        paint.setColor(Color.WHITE);
                        // Stroke width 5 is in view pixels and applies only to the lines; the
                        // filled polygon below ignores it.
                        paint.setStrokeWidth(5);
                        //绘制一次车道线 a1-b1
                        AdasPoint points_l1 = new AdasPoint(
                                adasPoints[1].getX() + (adasPoints[2].getX() - adasPoints[1].getX()) * 3 / 5.0,
                                adasPoints[1].getY() + (adasPoints[2].getY() - adasPoints[1].getY()) * 3 / 5.0);
                        //绘制一次车道线 a2-b2
                        AdasPoint points_l2 = new AdasPoint(
                                adasPoints[4].getX() + (adasPoints[3].getX() - adasPoints[4].getX()) * 3 / 5.0,
                                adasPoints[4].getY() + (adasPoints[3].getY() - adasPoints[4].getY()) * 3 / 5.0);

                        // Each side is drawn as two strokes that meet at its 3/5 point: point 0 to
                        // l1 then l1 to point 2, and point 3 to l2 then l2 to point 5. With point
                        // 1 at (100, 400) and point 2 at (200, 200), l1 is (100 + 100·0.6, 400 −
                        // 200·0.6) = (160, 280).
                        drawScaledLine(canvas, (float)adasPoints[0].getX(), (float)adasPoints[0].getY(),
                                (float)points_l1.getX(), (float)points_l1.getY(), paint);

                        drawScaledLine(canvas, (float)points_l1.getX(), (float)points_l1.getY(),
                                (float)adasPoints[2].getX(), (float)adasPoints[2].getY(), paint);

                        drawScaledLine(canvas, (float)adasPoints[3].getX(), (float)adasPoints[3].getY(),
                                (float)points_l2.getX(), (float)points_l2.getY(), paint);

                        drawScaledLine(canvas, (float)points_l2.getX(), (float)points_l2.getY(),
                                (float)adasPoints[5].getX(), (float)adasPoints[5].getY(), paint);

                        Point mLeftCenterPoint = new Point((adasPoints[0].convertPoint().x + adasPoints[5].convertPoint().x) / 2,
                                adasPoints[0].convertPoint().y);
                        // Tick length is a tenth of the horizontal span from point 0 to point 5.
                        // With x0 = 100 and x5 = 600 it is 50, giving ticks from x 100 to 150 at
                        // point 0's height and from 550 to 600 at point 5's height. If point 5
                        // lies left of point 0, the length is negative and both ticks reverse
                        // direction.
                        double mShowLineLength = (adasPoints[5].convertPoint().x - adasPoints[0].convertPoint().x) / 10;

                        //绘制左侧短线段
                        drawScaledLine(canvas, (float)adasPoints[0].getX(), (float)adasPoints[0].getY(),
                                (float)(adasPoints[0].getX() + mShowLineLength), (float)adasPoints[0].getY(), paint);
                        //绘制右侧短线段
                        drawScaledLine(canvas, (float)(adasPoints[5].getX() - mShowLineLength), (float)adasPoints[5].getY(),
                                (float)adasPoints[5].getX(), (float)adasPoints[5].getY(), paint);

                        // The gradient runs from the scaled midpoint of points 2 and 3 to the
                        // scaled midpoint of points 0 and 5, fading from alpha 200 to alpha 50 in
                        // one color. CLAMP keeps the end colors beyond those two points, so the
                        // whole polygon is covered.
                        gradientShader = new LinearGradient(
                                (scaleXCoord(adasPoints[2].getX()) + scaleXCoord(adasPoints[3].getX())) / 2,
                                scaleYCoord(adasPoints[2].getY()),
                                (scaleXCoord(adasPoints[0].getX()) + scaleXCoord(adasPoints[5].getX())) / 2,
                                scaleYCoord(adasPoints[0].getY()),
                                new int[]{Color.argb(200, 0x00, 0xdf, 0xfc), Color.argb(50, 0x00, 0xdf, 0xfc)},
                                null, Shader.TileMode.CLAMP );
                        // The shader set on the paint overrides its color for the fill, and after
                        // reset() the paint style is FILL. drawPath therefore fills the closed
                        // outline 0→1→2→3→4→5 with the gradient, on top of the strokes drawn
                        // above.
                        path = new Path();
                        paint.setShader(gradientShader);
                        path.moveTo(scaleXCoord(adasPoints[0].getX()), scaleYCoord(adasPoints[0].getY()));
                        path.lineTo(scaleXCoord(adasPoints[1].getX()), scaleYCoord(adasPoints[1].getY()));
                        path.lineTo(scaleXCoord(adasPoints[2].getX()), scaleYCoord(adasPoints[2].getY()));
                        path.lineTo(scaleXCoord(adasPoints[3].getX()), scaleYCoord(adasPoints[3].getY()));
                        path.lineTo(scaleXCoord(adasPoints[4].getX()), scaleYCoord(adasPoints[4].getY()));
                        path.lineTo(scaleXCoord(adasPoints[5].getX()), scaleYCoord(adasPoints[5].getY()));
                        path.close();
                        canvas.drawPath(path, paint);
                        break;
                    case 1:
                        drawGradientLane(canvas, adasPoints);
                        break;
                    // States 2 and 20 both map to the inverted coloring, and 3 and 30 to the
                    // normal one. A new state needs adding both here and in the identical switch
                    // in drawLdwDetect.
                    case 2:
                        drawLaneByTypeInverted(canvas,adasPoints,ldwInfo.getShowType());
                        break;
                    case 3:
                        drawLaneByType(canvas,adasPoints,ldwInfo.getShowType());
                        break;
                    case 20:
                        drawLaneByTypeInverted(canvas,adasPoints,ldwInfo.getShowType());
                        break;
                    case 30:
                        drawLaneByType(canvas,adasPoints,ldwInfo.getShowType());
                        break;
                }
            }

            // Vehicle boxes are drawn last so they appear above the lane fill.
            if (cwdInfo != null){
                //Cwd框静态绘制
                drawCdwDetect(canvas,cwdInfo);
            }

            // Posting hands the finished frame to the display; the canvas must not be used after
            // this call.
            unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Draws every listed vehicle box when the show type is 1, then the front vehicle box in a
     * color chosen by its state type.
     */
    private void drawCdwDetect(Canvas canvas, CdwDetectInfo detectInfo){
        int showType = detectInfo.getShowType();
        // With any other show type the list is skipped, although front-car states 1, 10, 2 and 20
        // are still drawn below. carRects must be non-null whenever this branch runs.
        if (showType == 1) {
            for (int i = 0; i < detectInfo.carRects.size(); i++) {
                AdasRect cdwAdasRect = detectInfo.carRects.get(i);
                // Reset for each rectangle because the distance branch leaves the paint styled for
                // text, which would otherwise carry into the next box.
                paint.reset();
                paint.setStrokeWidth(5);
                paint.setColor(Color.GREEN);
                paint.setStyle(Paint.Style.STROKE);
                //带距离值的车辆框
                if (cdwAdasRect.isShowDis()) {
                    // Corners t1 and br are read in frame pixels and scaled below by hand rather
                    // than through drawScaledRect, because the scaled top-left corner is also the
                    // text anchor.
                    float startX = (float)cdwAdasRect.getT1().getX();
                    float startY = (float)cdwAdasRect.getT1().getY();
                    float endX = (float)cdwAdasRect.getBr().getX();
                    float endY = (float)cdwAdasRect.getBr().getY();
                    // rectPaint refers to the same object as the paint field, not a copy, so the
                    // reset and text styling below change what rectPaint draws with.
                    Paint rectPaint = paint;
                    // The cast truncates toward zero, so a distance of 12.7 shows as "12 m" and
                    // −0.4 as "0 m".
                    int distance = (int)cdwAdasRect.getAbsDis();
                    String displayText = distance + " m";

                    float startX_sd = startX * scaleX;
                    float startY_sd = startY * scaleY;
                    float endX_sd = endX * scaleX;
                    float endY_sd = endY * scaleY;

                    // The box is drawn in green with a 5 pixel stroke before the paint is restyled
                    // for the label.
                    canvas.drawRect(startX_sd, startY_sd, endX_sd, endY_sd, rectPaint);
                    paint.reset();
                    paint.setStrokeWidth(2);
                    // The color is set after the rectangle is drawn, so it affects only the label.
                    paint.setColor(Color.rgb(204,63,63));
                    paint.setStyle(Paint.Style.STROKE);
                    // Text size 24 is in canvas pixels and does not scale with the surface. With
                    // STROKE style the glyphs are drawn as 2 pixel outlines.
                    paint.setTextSize(24);
                    // drawText treats y as the baseline, so the label sits just above the box's
                    // top edge, starting at its left edge.
                    canvas.drawText(displayText, startX_sd, startY_sd, rectPaint);
                } else {
                    //普通框不显示距离值
                    drawScaledRect(canvas, (float)cdwAdasRect.getT1().getX(), (float)cdwAdasRect.getT1().getY(),
                            (float)cdwAdasRect.getBr().getX(), (float)cdwAdasRect.getBr().getY(), paint);
                }
            }
        }

        // Front-vehicle handling runs whatever the show type. For states 1, 10, 2 and 20 it needs
        // getCarRect to return a non-null rectangle.
        FrontCarInfo frontCarInfo = detectInfo.getFrontCarInfo();
        if (frontCarInfo != null){
            AdasRect frontRect = frontCarInfo.getCarRect();
            int frontCarType = frontCarInfo.getFrontCarStateType();
            // States 1 and 10 give a yellow box and 2 and 20 a red one. State 3 gives a white box
            // only when the show type is 1, and any other state draws nothing.
            if (frontCarType == 1 || frontCarType == 10) {
                paint.reset();
                paint.setStrokeWidth(5);
                paint.setColor(Color.YELLOW);
                paint.setStyle(Paint.Style.STROKE);
                drawScaledRect(canvas, (float)frontRect.getT1().getX(), (float)frontRect.getT1().getY(),
                        (float)frontRect.getBr().getX(), (float)frontRect.getBr().getY(),paint);
            } else if (frontCarType == 2 || frontCarType == 20) {
                paint.reset();
                paint.setStrokeWidth(5);
                paint.setColor(Color.RED);
                paint.setStyle(Paint.Style.STROKE);
                drawScaledRect(canvas, (float)frontRect.getT1().getX(), (float)frontRect.getT1().getY(),
                        (float)frontRect.getBr().getX(), (float)frontRect.getBr().getY(), paint);
            } else if (frontCarType == 3 && showType == 1) {
                paint.reset();
                paint.setStrokeWidth(5);
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.STROKE);
                drawScaledRect(canvas, (float)frontRect.getT1().getX(), (float)frontRect.getT1().getY(),
                        (float)frontRect.getBr().getX(), (float)frontRect.getBr().getY(), paint);
            }
        }
    }

    /**
     * Lane drawing with the same state switch as drawBitmap. It draws on the canvas it is given
     * and neither locks, clears nor posts it.
     */
    private void drawLdwDetect(Canvas canvas, LdwDetectInfo ldwInfo){
        // lineRect must be non-null with at least six points for every handled state; unhandled
        // states return without indexing it.
        AdasPoint[] adasPoints = ldwInfo.lineRect;
        switch (ldwInfo.getDetectState()) {
            // Same white-line, cyan-fill drawing as state -1 in drawBitmap.
            case -1:
                paint.reset();
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(5);
                //绘制一次车道线 a1-b1
                AdasPoint points_l1 = new AdasPoint(
                        adasPoints[1].getX() + (adasPoints[2].getX() - adasPoints[1].getX()) * 3 / 5.0,
                        adasPoints[1].getY() + (adasPoints[2].getY() - adasPoints[1].getY()) * 3 / 5.0);
                //绘制一次车道线 a2-b2
                AdasPoint points_l2 = new AdasPoint(
                        adasPoints[4].getX() + (adasPoints[3].getX() - adasPoints[4].getX()) * 3 / 5.0,
                        adasPoints[4].getY() + (adasPoints[3].getY() - adasPoints[4].getY()) * 3 / 5.0);

                drawScaledLine(canvas, (float)adasPoints[0].getX(), (float)adasPoints[0].getY(),
                        (float)points_l1.getX(), (float)points_l1.getY(), paint);

                drawScaledLine(canvas, (float)points_l1.getX(), (float)points_l1.getY(),
                        (float)adasPoints[2].getX(), (float)adasPoints[2].getY(), paint);

                drawScaledLine(canvas, (float)adasPoints[3].getX(), (float)adasPoints[3].getY(),
                        (float)points_l2.getX(), (float)points_l2.getY(), paint);

                drawScaledLine(canvas, (float)points_l2.getX(), (float)points_l2.getY(),
                        (float)adasPoints[5].getX(), (float)adasPoints[5].getY(), paint);

                Point mLeftCenterPoint = new Point((adasPoints[0].convertPoint().x + adasPoints[5].convertPoint().x) / 2,
                        adasPoints[0].convertPoint().y);
                double mShowLineLength = (adasPoints[5].convertPoint().x - adasPoints[0].convertPoint().x) / 10;

                //绘制左侧短线段
                drawScaledLine(canvas, (float)adasPoints[0].getX(), (float)adasPoints[0].getY(),
                        (float)(adasPoints[0].getX() + mShowLineLength), (float)adasPoints[0].getY(), paint);
                //绘制右侧短线段
                drawScaledLine(canvas, (float)(adasPoints[5].getX() - mShowLineLength), (float)adasPoints[5].getY(),
                        (float)adasPoints[5].getX(), (float)adasPoints[5].getY(), paint);

                gradientShader = new LinearGradient(
                        (scaleXCoord(adasPoints[2].getX()) + scaleXCoord(adasPoints[3].getX())) / 2,
                        scaleYCoord(adasPoints[2].getY()),
                        (scaleXCoord(adasPoints[0].getX()) + scaleXCoord(adasPoints[5].getX())) / 2,
                        scaleYCoord(adasPoints[0].getY()),
                        new int[]{Color.argb(200, 0x00, 0xdf, 0xfc), Color.argb(50, 0x00, 0xdf, 0xfc)},
                        null, Shader.TileMode.CLAMP );
                path = new Path();
                paint.setShader(gradientShader);
                path.moveTo(scaleXCoord(adasPoints[0].getX()), scaleYCoord(adasPoints[0].getY()));
                path.lineTo(scaleXCoord(adasPoints[1].getX()), scaleYCoord(adasPoints[1].getY()));
                path.lineTo(scaleXCoord(adasPoints[2].getX()), scaleYCoord(adasPoints[2].getY()));
                path.lineTo(scaleXCoord(adasPoints[3].getX()), scaleYCoord(adasPoints[3].getY()));
                path.lineTo(scaleXCoord(adasPoints[4].getX()), scaleYCoord(adasPoints[4].getY()));
                path.lineTo(scaleXCoord(adasPoints[5].getX()), scaleYCoord(adasPoints[5].getY()));
                path.close();
                canvas.drawPath(path, paint);
                break;
            case 1:
                drawGradientLane(canvas, adasPoints);
                break;
            case 2:
                drawLaneByTypeInverted(canvas,adasPoints,ldwInfo.getShowType());
                break;
            case 3:
                drawLaneByType(canvas,adasPoints,ldwInfo.getShowType());
                break;
            case 20:
                drawLaneByTypeInverted(canvas,adasPoints,ldwInfo.getShowType());
                break;
            case 30:
                drawLaneByType(canvas,adasPoints,ldwInfo.getShowType());
                break;
        }

    }

    /**
     * Draws one 10 pixel white stroke straight from point 0 to point 2, skipping point 1, so a
     * bent side is shown as its chord.
     */
    private void drawWhiteLane(Canvas canvas, AdasPoint[] adasPoints) {
        paint.reset(); // 复位画板，重新设置绘制参数
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(10);

        drawScaledLine(canvas, (float)adasPoints[0].getX(), (float)adasPoints[0].getY(),
                (float)adasPoints[2].getX(), (float)adasPoints[2].getY(), paint);
    }

    /**
     * Green lines over the cyan fill, used for state 1 in both switches. The lane helpers below
     * share this layout: strokes through the 3/5 points, ticks a tenth of the 0-to-5 span long,
     * then the filled polygon.
     */
    private void drawGradientLane(Canvas canvas, AdasPoint[] adasPoints){
        paint.reset();
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(5);
        //绘制一次车道线 a1-b1
        AdasPoint points_l1 = new AdasPoint(
                adasPoints[1].getX() + (adasPoints[2].getX() - adasPoints[1].getX()) * 3 / 5.0,
                adasPoints[1].getY() + (adasPoints[2].getY() - adasPoints[1].getY()) * 3 / 5.0);
        //绘制一次车道线 a2-b2
        AdasPoint points_l2 = new AdasPoint(
                adasPoints[4].getX() + (adasPoints[3].getX() - adasPoints[4].getX()) * 3 / 5.0,
                adasPoints[4].getY() + (adasPoints[3].getY() - adasPoints[4].getY()) * 3 / 5.0);

        // l1 lies 3/5 of the way from point 1 to point 2, and l2 3/5 of the way from point 4 to
        // point 3. The two sides therefore take their bend points from opposite ends of their
        // index ranges.
        drawScaledLine(canvas, (float)adasPoints[0].getX(), (float)adasPoints[0].getY(),
                (float)points_l1.getX(), (float)points_l1.getY(), paint);

        drawScaledLine(canvas, (float)points_l1.getX(), (float)points_l1.getY(),
                (float)adasPoints[2].getX(), (float)adasPoints[2].getY(), paint);

        drawScaledLine(canvas, (float)adasPoints[3].getX(), (float)adasPoints[3].getY(),
                (float)points_l2.getX(), (float)points_l2.getY(), paint);

        drawScaledLine(canvas, (float)points_l2.getX(), (float)points_l2.getY(),
                (float)adasPoints[5].getX(), (float)adasPoints[5].getY(), paint);

        Point mLeftCenterPoint = new Point((adasPoints[0].convertPoint().x + adasPoints[5].convertPoint().x) / 2,
                adasPoints[0].convertPoint().y);
        double mShowLineLength = (adasPoints[5].convertPoint().x - adasPoints[0].convertPoint().x) / 10;

        //绘制左侧短线段
        drawScaledLine(canvas, (float)adasPoints[0].getX(), (float)adasPoints[0].getY(),
                (float)(adasPoints[0].getX() + mShowLineLength), (float)adasPoints[0].getY(), paint);
        //绘制右侧短线段
        drawScaledLine(canvas, (float)(adasPoints[5].getX() - mShowLineLength), (float)adasPoints[5].getY(),
                (float)adasPoints[5].getX(), (float)adasPoints[5].getY(), paint);

        gradientShader = new LinearGradient(
                (scaleXCoord(adasPoints[2].getX()) + scaleXCoord(adasPoints[3].getX())) / 2,
                scaleYCoord(adasPoints[2].getY()),
                (scaleXCoord(adasPoints[0].getX()) + scaleXCoord(adasPoints[5].getX())) / 2,
                scaleYCoord(adasPoints[0].getY()),
                new int[]{Color.argb(200, 0x00, 0xdf, 0xfc), Color.argb(50, 0x00, 0xdf, 0xfc)},
                null, Shader.TileMode.CLAMP );
        // The fill is drawn after the strokes, so the lines show through it only as far as its
        // alpha of 200 to 50 allows.
        path = new Path();
        paint.setShader(gradientShader);
        path.moveTo(scaleXCoord(adasPoints[0].getX()), scaleYCoord(adasPoints[0].getY()));
        path.lineTo(scaleXCoord(adasPoints[1].getX()), scaleYCoord(adasPoints[1].getY()));
        path.lineTo(scaleXCoord(adasPoints[2].getX()), scaleYCoord(adasPoints[2].getY()));
        path.lineTo(scaleXCoord(adasPoints[3].getX()), scaleYCoord(adasPoints[3].getY()));
        path.lineTo(scaleXCoord(adasPoints[4].getX()), scaleYCoord(adasPoints[4].getY()));
        path.lineTo(scaleXCoord(adasPoints[5].getX()), scaleYCoord(adasPoints[5].getY()));
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Same as drawGradientLane except that the strokes are white, matching state -1 in drawBitmap.
     */
    private void drawGradientLaneAlt(Canvas canvas, AdasPoint[] adasPoints){
        paint.reset();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(5);
        //绘制一次车道线 a1-b1
        AdasPoint points_l1 = new AdasPoint(
                adasPoints[1].getX() + (adasPoints[2].getX() - adasPoints[1].getX()) * 3 / 5.0,
                adasPoints[1].getY() + (adasPoints[2].getY() - adasPoints[1].getY()) * 3 / 5.0);
        //绘制一次车道线 a2-b2
        AdasPoint points_l2 = new AdasPoint(
                adasPoints[4].getX() + (adasPoints[3].getX() - adasPoints[4].getX()) * 3 / 5.0,
                adasPoints[4].getY() + (adasPoints[3].getY() - adasPoints[4].getY()) * 3 / 5.0);

        drawScaledLine(canvas, (float)adasPoints[0].getX(), (float)adasPoints[0].getY(),
                (float)points_l1.getX(), (float)points_l1.getY(), paint);

        drawScaledLine(canvas, (float)points_l1.getX(), (float)points_l1.getY(),
                (float)adasPoints[2].getX(), (float)adasPoints[2].getY(), paint);

        drawScaledLine(canvas, (float)adasPoints[3].getX(), (float)adasPoints[3].getY(),
                (float)points_l2.getX(), (float)points_l2.getY(), paint);

        drawScaledLine(canvas, (float)points_l2.getX(), (float)points_l2.getY(),
                (float)adasPoints[5].getX(), (float)adasPoints[5].getY(), paint);

        Point mLeftCenterPoint = new Point((adasPoints[0].convertPoint().x + adasPoints[5].convertPoint().x) / 2,
                adasPoints[0].convertPoint().y);
        double mShowLineLength = (adasPoints[5].convertPoint().x - adasPoints[0].convertPoint().x) / 10;

        //绘制左侧短线段
        drawScaledLine(canvas, (float)adasPoints[0].getX(), (float)adasPoints[0].getY(),
                (float)(adasPoints[0].getX() + mShowLineLength), (float)adasPoints[0].getY(), paint);
        //绘制右侧短线段
        drawScaledLine(canvas, (float)(adasPoints[5].getX() - mShowLineLength), (float)adasPoints[5].getY(),
                (float)adasPoints[5].getX(), (float)adasPoints[5].getY(), paint);

        gradientShader = new LinearGradient(
                (scaleXCoord(adasPoints[2].getX()) + scaleXCoord(adasPoints[3].getX())) / 2,
                scaleYCoord(adasPoints[2].getY()),
                (scaleXCoord(adasPoints[0].getX()) + scaleXCoord(adasPoints[5].getX())) / 2,
                scaleYCoord(adasPoints[0].getY()),
                new int[]{Color.argb(200, 0x00, 0xdf, 0xfc), Color.argb(50, 0x00, 0xdf, 0xfc)},
                null, Shader.TileMode.CLAMP );
        path = new Path();
        paint.setShader(gradientShader);
        path.moveTo(scaleXCoord(adasPoints[0].getX()), scaleYCoord(adasPoints[0].getY()));
        path.lineTo(scaleXCoord(adasPoints[1].getX()), scaleYCoord(adasPoints[1].getY()));
        path.lineTo(scaleXCoord(adasPoints[2].getX()), scaleYCoord(adasPoints[2].getY()));
        path.lineTo(scaleXCoord(adasPoints[3].getX()), scaleYCoord(adasPoints[3].getY()));
        path.lineTo(scaleXCoord(adasPoints[4].getX()), scaleYCoord(adasPoints[4].getY()));
        path.lineTo(scaleXCoord(adasPoints[5].getX()), scaleYCoord(adasPoints[5].getY()));
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * With show type 1, the side through points 0 to 2 is green, the side through points 3 to 5 is
     * red, and the fill turns red. Any other show type draws every stroke green over the cyan
     * fill.
     */
    private void drawLaneByType(Canvas canvas, AdasPoint[] adasPoints, int showType) {
        // Reset once at entry, after which colors are switched between strokes on the same paint.
        // The order of the setColor calls therefore decides which stroke gets which color.
        paint.reset();

        if (showType == 1) {
            paint.setColor(Color.GREEN);
            paint.setStrokeWidth(5); 
            
            AdasPoint points_l1 = new AdasPoint(
                    adasPoints[1].getX() + (adasPoints[2].getX() - adasPoints[1].getX()) * 3 / 5.0,
                    adasPoints[1].getY() + (adasPoints[2].getY() - adasPoints[1].getY()) * 3 / 5.0);

            AdasPoint points_l2 = new AdasPoint(
                    adasPoints[4].getX() + (adasPoints[3].getX() - adasPoints[4].getX()) * 3 / 5.0,
                    adasPoints[4].getY() + (adasPoints[3].getY() - adasPoints[4].getY()) * 3 / 5.0);

            drawScaledLine(canvas, (float)adasPoints[0].getX(), (float)adasPoints[0].getY(),
                    (float)points_l1.getX(), (float)points_l1.getY(), paint);

            drawScaledLine(canvas, (float)points_l1.getX(), (float)points_l1.getY(),
                    (float)adasPoints[2].getX(), (float)adasPoints[2].getY(), paint);

            // From here on, strokes are red, covering both segments of the 3-to-5 side.
            paint.setColor(Color.RED);

            drawScaledLine(canvas, (float)adasPoints[3].getX(), (float)adasPoints[3].getY(),
                    (float)points_l2.getX(), (float)points_l2.getY(), paint);

            drawScaledLine(canvas, (float)points_l2.getX(), (float)points_l2.getY(),
                    (float)adasPoints[5].getX(), (float)adasPoints[5].getY(), paint);

            Point mLeftCenterPoint_temp1 = new Point((adasPoints[0].convertPoint().x + adasPoints[5].convertPoint().x) / 2,
                    adasPoints[0].convertPoint().y);
            double mShowLineLength = (adasPoints[5].convertPoint().x - adasPoints[0].convertPoint().x) / 10;

            // Each tick takes its own side's color: green at point 0 and, after the switch below,
            // red at point 5.
            paint.setColor(Color.GREEN);
            drawScaledLine(canvas, (float)adasPoints[0].getX(), (float)adasPoints[0].getY(),
                    (float)(adasPoints[0].getX() + mShowLineLength), (float)adasPoints[0].getY(), paint);

            paint.setColor(Color.RED);
            drawScaledLine(canvas, (float)(adasPoints[5].getX() - mShowLineLength), (float)adasPoints[5].getY(),
                    (float)adasPoints[5].getX(), (float)adasPoints[5].getY(), paint);

            // Red gradient from alpha 200 to 50. The shader overrides the red stroke color still
            // set on the paint, so only the gradient shows in the fill.
            gradientShader = new LinearGradient(
                    (scaleXCoord(adasPoints[2].getX()) + scaleXCoord(adasPoints[3].getX())) / 2,
                    scaleYCoord(adasPoints[2].getY()),
                    (scaleXCoord(adasPoints[0].getX()) + scaleXCoord(adasPoints[5].getX())) / 2,
                    scaleYCoord(adasPoints[0].getY()),
                    new int[]{Color.argb(200, 0xff, 0x00, 0x00), Color.argb(50, 0xff, 0x00, 0x00)},
                    null, Shader.TileMode.CLAMP );
            path = new Path();
            paint.setShader(gradientShader);
            path.moveTo(scaleXCoord(adasPoints[0].getX()), scaleYCoord(adasPoints[0].getY()));
            path.lineTo(scaleXCoord(adasPoints[1].getX()), scaleYCoord(adasPoints[1].getY()));
            path.lineTo(scaleXCoord(adasPoints[2].getX()), scaleYCoord(adasPoints[2].getY()));
            path.lineTo(scaleXCoord(adasPoints[3].getX()), scaleYCoord(adasPoints[3].getY()));
            path.lineTo(scaleXCoord(adasPoints[4].getX()), scaleYCoord(adasPoints[4].getY()));
            path.lineTo(scaleXCoord(adasPoints[5].getX()), scaleYCoord(adasPoints[5].getY()));
            path.close();
            canvas.drawPath(path, paint);
        } else {
            // Show types other than 1 fall back to the same look as drawGradientLane.
            paint.setColor(Color.GREEN);
            paint.setStrokeWidth(5); 

            AdasPoint points_l1 = new AdasPoint(
                    adasPoints[1].getX() + (adasPoints[2].getX() - adasPoints[1].getX()) * 3 / 5.0,
                    adasPoints[1].getY() + (adasPoints[2].getY() - adasPoints[1].getY()) * 3 / 5.0);

            AdasPoint points_l2 = new AdasPoint(
                    adasPoints[4].getX() + (adasPoints[3].getX() - adasPoints[4].getX()) * 3 / 5.0,
                    adasPoints[4].getY() + (adasPoints[3].getY() - adasPoints[4].getY()) * 3 / 5.0);

            drawScaledLine(canvas, (float)adasPoints[0].getX(), (float)adasPoints[0].getY(),
                    (float)points_l1.getX(), (float)points_l1.getY(), paint);

            drawScaledLine(canvas, (float)points_l1.getX(), (float)points_l1.getY(),
                    (float)adasPoints[2].getX(), (float)adasPoints[2].getY(), paint);

            drawScaledLine(canvas, (float)adasPoints[3].getX(), (float)adasPoints[3].getY(),
                    (float)points_l2.getX(), (float)points_l2.getY(), paint);

            drawScaledLine(canvas, (float)points_l2.getX(), (float)points_l2.getY(),
                    (float)adasPoints[5].getX(), (float)adasPoints[5].getY(), paint);

            Point mLeftCenterPoint_temp1 = new Point((adasPoints[0].convertPoint().x + adasPoints[5].convertPoint().x) / 2,
                    adasPoints[0].convertPoint().y);
            double mShowLineLength = (adasPoints[5].convertPoint().x - adasPoints[0].convertPoint().x) / 10;

            drawScaledLine(canvas, (float)adasPoints[0].getX(), (float)adasPoints[0].getY(),
                    (float)(adasPoints[0].getX() + mShowLineLength), (float)adasPoints[0].getY(), paint);

            drawScaledLine(canvas, (float)(adasPoints[5].getX() - mShowLineLength), (float)adasPoints[5].getY(),
                    (float)adasPoints[5].getX(), (float)adasPoints[5].getY(), paint);


            gradientShader = new LinearGradient(
                    (scaleXCoord(adasPoints[2].getX()) + scaleXCoord(adasPoints[3].getX())) / 2,
                    scaleYCoord(adasPoints[2].getY()),
                    (scaleXCoord(adasPoints[0].getX()) + scaleXCoord(adasPoints[5].getX())) / 2,
                    scaleYCoord(adasPoints[0].getY()),
                    new int[]{Color.argb(200, 0x00, 0xdf, 0xfc), Color.argb(50, 0x00, 0xdf, 0xfc)},
                    null, Shader.TileMode.CLAMP );
            path = new Path();
            paint.setShader(gradientShader);
            path.moveTo(scaleXCoord(adasPoints[0].getX()), scaleYCoord(adasPoints[0].getY()));
            path.lineTo(scaleXCoord(adasPoints[1].getX()), scaleYCoord(adasPoints[1].getY()));
            path.lineTo(scaleXCoord(adasPoints[2].getX()), scaleYCoord(adasPoints[2].getY()));
            path.lineTo(scaleXCoord(adasPoints[3].getX()), scaleYCoord(adasPoints[3].getY()));
            path.lineTo(scaleXCoord(adasPoints[4].getX()), scaleYCoord(adasPoints[4].getY()));
            path.lineTo(scaleXCoord(adasPoints[5].getX()), scaleYCoord(adasPoints[5].getY()));
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Mirror of drawLaneByType. With show type 1, the 0-to-2 side and its tick are red, the 3-to-5
     * side and its tick are green, and the fill is red. Other show types give the all-green,
     * cyan-filled lane.
     */
    private void drawLaneByTypeInverted(Canvas canvas, AdasPoint[] adasPoints, int showType) {
        paint.reset();

        if (showType == 1) {
            paint.setColor(Color.RED);
            paint.setStrokeWidth(5); 
            
            AdasPoint points_l1 = new AdasPoint(
                    adasPoints[1].getX() + (adasPoints[2].getX() - adasPoints[1].getX()) * 3 / 5.0,
                    adasPoints[1].getY() + (adasPoints[2].getY() - adasPoints[1].getY()) * 3 / 5.0);

            AdasPoint points_l2 = new AdasPoint(
                    adasPoints[4].getX() + (adasPoints[3].getX() - adasPoints[4].getX()) * 3 / 5.0,
                    adasPoints[4].getY() + (adasPoints[3].getY() - adasPoints[4].getY()) * 3 / 5.0);

            drawScaledLine(canvas, (float)adasPoints[0].getX(), (float)adasPoints[0].getY(),
                    (float)points_l1.getX(), (float)points_l1.getY(), paint);

            drawScaledLine(canvas, (float)points_l1.getX(), (float)points_l1.getY(),
                    (float)adasPoints[2].getX(), (float)adasPoints[2].getY(), paint);

            // Switch to green for both segments of the 3-to-5 side.
            paint.setColor(Color.GREEN);

            drawScaledLine(canvas, (float)adasPoints[3].getX(), (float)adasPoints[3].getY(),
                    (float)points_l2.getX(), (float)points_l2.getY(), paint);

            drawScaledLine(canvas, (float)points_l2.getX(), (float)points_l2.getY(),
                    (float)adasPoints[5].getX(), (float)adasPoints[5].getY(), paint);

            Point mLeftCenterPoint_temp1 = new Point((adasPoints[0].convertPoint().x + adasPoints[5].convertPoint().x) / 2,
                    adasPoints[0].convertPoint().y);
            double mShowLineLength = (adasPoints[5].convertPoint().x - adasPoints[0].convertPoint().x) / 10;

            // Ticks follow their sides again: red at point 0, green at point 5.
            paint.setColor(Color.RED);
            drawScaledLine(canvas, (float)adasPoints[0].getX(), (float)adasPoints[0].getY(),
                    (float)(adasPoints[0].getX() + mShowLineLength), (float)adasPoints[0].getY(), paint);

            paint.setColor(Color.GREEN);
            drawScaledLine(canvas, (float)(adasPoints[5].getX() - mShowLineLength), (float)adasPoints[5].getY(),
                    (float)adasPoints[5].getX(), (float)adasPoints[5].getY(), paint);

            // The red gradient is used here as in drawLaneByType, so the fill color alone does not
            // tell the two routines apart; only the side colors differ.
            gradientShader = new LinearGradient(
                    (scaleXCoord(adasPoints[2].getX()) + scaleXCoord(adasPoints[3].getX())) / 2,
                    scaleYCoord(adasPoints[2].getY()),
                    (scaleXCoord(adasPoints[0].getX()) + scaleXCoord(adasPoints[5].getX())) / 2,
                    scaleYCoord(adasPoints[0].getY()),
                    new int[]{Color.argb(200, 0xff, 0x00, 0x00), Color.argb(50, 0xff, 0x00, 0x00)},
                    null, Shader.TileMode.CLAMP );
            path = new Path();
            paint.setShader(gradientShader);
            path.moveTo(scaleXCoord(adasPoints[0].getX()), scaleYCoord(adasPoints[0].getY()));
            path.lineTo(scaleXCoord(adasPoints[1].getX()), scaleYCoord(adasPoints[1].getY()));
            path.lineTo(scaleXCoord(adasPoints[2].getX()), scaleYCoord(adasPoints[2].getY()));
            path.lineTo(scaleXCoord(adasPoints[3].getX()), scaleYCoord(adasPoints[3].getY()));
            path.lineTo(scaleXCoord(adasPoints[4].getX()), scaleYCoord(adasPoints[4].getY()));
            path.lineTo(scaleXCoord(adasPoints[5].getX()), scaleYCoord(adasPoints[5].getY()));
            path.close();
            canvas.drawPath(path, paint);
        } else {
            paint.setColor(Color.GREEN);
            paint.setStrokeWidth(5); 

            AdasPoint points_l1 = new AdasPoint(
                    adasPoints[1].getX() + (adasPoints[2].getX() - adasPoints[1].getX()) * 3 / 5.0,
                    adasPoints[1].getY() + (adasPoints[2].getY() - adasPoints[1].getY()) * 3 / 5.0);

            AdasPoint points_l2 = new AdasPoint(
                    adasPoints[4].getX() + (adasPoints[3].getX() - adasPoints[4].getX()) * 3 / 5.0,
                    adasPoints[4].getY() + (adasPoints[3].getY() - adasPoints[4].getY()) * 3 / 5.0);

            drawScaledLine(canvas, (float)adasPoints[0].getX(), (float)adasPoints[0].getY(),
                    (float)points_l1.getX(), (float)points_l1.getY(), paint);

            drawScaledLine(canvas, (float)points_l1.getX(), (float)points_l1.getY(),
                    (float)adasPoints[2].getX(), (float)adasPoints[2].getY(), paint);

            drawScaledLine(canvas, (float)adasPoints[3].getX(), (float)adasPoints[3].getY(),
                    (float)points_l2.getX(), (float)points_l2.getY(), paint);

            drawScaledLine(canvas, (float)points_l2.getX(), (float)points_l2.getY(),
                    (float)adasPoints[5].getX(), (float)adasPoints[5].getY(), paint);

            Point mLeftCenterPoint_temp1 = new Point((adasPoints[0].convertPoint().x + adasPoints[5].convertPoint().x) / 2,
                    adasPoints[0].convertPoint().y);
            double mShowLineLength = (adasPoints[5].convertPoint().x - adasPoints[0].convertPoint().x) / 10;

            drawScaledLine(canvas, (float)adasPoints[0].getX(), (float)adasPoints[0].getY(),
                    (float)(adasPoints[0].getX() + mShowLineLength), (float)adasPoints[0].getY(), paint);

            drawScaledLine(canvas, (float)(adasPoints[5].getX() - mShowLineLength), (float)adasPoints[5].getY(),
                    (float)adasPoints[5].getX(), (float)adasPoints[5].getY(), paint);


            gradientShader = new LinearGradient(
                    (scaleXCoord(adasPoints[2].getX()) + scaleXCoord(adasPoints[3].getX())) / 2,
                    scaleYCoord(adasPoints[2].getY()),
                    (scaleXCoord(adasPoints[0].getX()) + scaleXCoord(adasPoints[5].getX())) / 2,
                    scaleYCoord(adasPoints[0].getY()),
                    new int[]{Color.argb(200, 0x00, 0xdf, 0xfc), Color.argb(50, 0x00, 0xdf, 0xfc)},
                    null, Shader.TileMode.CLAMP );
            path = new Path();
            paint.setShader(gradientShader);
            path.moveTo(scaleXCoord(adasPoints[0].getX()), scaleYCoord(adasPoints[0].getY()));
            path.lineTo(scaleXCoord(adasPoints[1].getX()), scaleYCoord(adasPoints[1].getY()));
            path.lineTo(scaleXCoord(adasPoints[2].getX()), scaleYCoord(adasPoints[2].getY()));
            path.lineTo(scaleXCoord(adasPoints[3].getX()), scaleYCoord(adasPoints[3].getY()));
            path.lineTo(scaleXCoord(adasPoints[4].getX()), scaleYCoord(adasPoints[4].getY()));
            path.lineTo(scaleXCoord(adasPoints[5].getX()), scaleYCoord(adasPoints[5].getY()));
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Draws one vehicle box as the loop body in drawCdwDetect does: a green outline, plus a
     * truncated meter label at the top-left corner when isShowDis is true.
     */
    private void drawDistanceRect(Canvas canvas, AdasRect ADasRect){
        paint.reset();
        paint.setStrokeWidth(5);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);

        if (ADasRect.isShowDis()) {
            float startX = (float)ADasRect.getT1().getX();
            float startY = (float)ADasRect.getT1().getY();
            float endX = (float)ADasRect.getBr().getX();
            float endY = (float)ADasRect.getBr().getY();
            // As in drawCdwDetect, rectPaint and paint are one object, so the label is drawn with
            // the text styling set just below.
            Paint rectPaint = paint;
            int distance = (int)ADasRect.getAbsDis();
            String displayText = distance + " m";

            float startX_sd = startX * scaleX;
            float startY_sd = startY * scaleY;
            float endX_sd = endX * scaleX;
            float endY_sd = endY * scaleY;

            canvas.drawRect(startX_sd, startY_sd, endX_sd, endY_sd, rectPaint);
            paint.reset();
            paint.setStrokeWidth(2);
            paint.setColor(Color.rgb(204,63,63));
            paint.setStyle(Paint.Style.STROKE);
            paint.setTextSize(24);
            canvas.drawText(displayText, startX_sd, startY_sd, rectPaint);
        }else {
            //普通框不显示距离值
            drawScaledRect(canvas, (float)ADasRect.getT1().getX(), (float)ADasRect.getT1().getY(),
                    (float)ADasRect.getBr().getX(), (float)ADasRect.getBr().getY(), paint);
        }
    }

    /**
     * Yellow 5 pixel outline from t1 to br, the style drawCdwDetect applies for front-car states 1
     * and 10.
     */
    private void drawYellowRect(Canvas canvas, AdasRect ADasRect){
        paint.reset();
        paint.setStrokeWidth(5);
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.STROKE);
        drawScaledRect(canvas,
                (float)ADasRect.getT1().getX(), (float)ADasRect.getT1().getY(),
                (float)ADasRect.getBr().getX(), (float)ADasRect.getBr().getY(),
                paint);
    }

    /**
     * Red 5 pixel outline from t1 to br, the style drawCdwDetect applies for front-car states 2
     * and 20.
     */
    private void drawRedRect(Canvas canvas, AdasRect ADasRect){
        paint.reset();
        paint.setStrokeWidth(5);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        drawScaledRect(canvas,
                (float)ADasRect.getT1().getX(), (float)ADasRect.getT1().getY(),
                (float)ADasRect.getBr().getX(), (float)ADasRect.getBr().getY(),
                paint);
    }

    /**
     * White 5 pixel outline from t1 to br, the style drawCdwDetect applies for front-car state 3
     * under show type 1.
     */
    private void drawWhiteRect(Canvas canvas, AdasRect ADasRect){
        paint.reset();
        paint.setStrokeWidth(5);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        drawScaledRect(canvas,
                (float)ADasRect.getT1().getX(), (float)ADasRect.getT1().getY(),
                (float)ADasRect.getBr().getX(), (float)ADasRect.getBr().getY(),
                paint);
    }

    /**
     * Draws the green and red crosses exactly as the start of drawBitmap does, using the current
     * scales. It neither locks nor clears the canvas.
     */
    private void drawCenterMarks(Canvas canvas){
        paint.reset();
        double centX = AdasConf.VP_X * scaleX;
        double centY = AdasConf.VP_Y * scaleY;

        paint.setStrokeWidth(2);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine((float) (centX - 80), (float) centY, (float) (centX + 80), (float) centY, paint);
        canvas.drawLine((float) centX, (float) (centY - 6), (float) centX, (float) (centY + 6), paint);

        double centX_temp = AdasConf.VP_X_TEMP * scaleX;
        double centY_temp = AdasConf.VP_Y_TEMP * scaleY;

        paint.setStrokeWidth(2);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine((float) (centX_temp - 80), (float) centY_temp, (float) (centX_temp + 80), (float) centY_temp, paint);
        canvas.drawLine((float) centX_temp, (float) (centY_temp - 6), (float) centX_temp, (float) (centY_temp + 6), paint);
    }

    /**
     * Maps both endpoints from frame pixels to view pixels. With scaleX 2.0 and scaleY 1.5, a line
     * from (10, 20) to (30, 40) lands at (20, 30) to (60, 60).
     */
    private void drawScaledLine(Canvas canvas, float startX, float startY, float endX, float endY, Paint paint) {
        canvas.drawLine(scaleX * startX, scaleY * startY, scaleX * endX, scaleY * endY, paint);
    }

    /**
     * Scales both corners the same way. Callers pass the t1 corner first and the br corner second,
     * which drawRect takes as left, top, right and bottom.
     */
    private void drawScaledRect(Canvas canvas, float startX, float startY, float endX, float endY, Paint paint) {
        canvas.drawRect(scaleX * startX, scaleY * startY, scaleX * endX, scaleY * endY, paint);
    }

    /**
     * Draws the scaled rectangle with the caller's paint, then restyles the paint field for text.
     * The label is drawn with the parameter, which shadows the field, so the text styling reaches
     * it only when the caller passes the field itself. " m" is appended to whatever label is
     * given.
     */
    private void drawLabeledRect(Canvas canvas, float startX, float startY, float endX, float endY, Paint paint, String label) {
        // Draw the rectangle itself
        float startX_sd = scaleX * startX;
        float startY_sd = scaleY * startY;
        float endX_sd = scaleX * endX;
        float endY_sd = scaleY * endY;

        canvas.drawRect(startX_sd, startY_sd, endX_sd, endY_sd, paint);

        // Reset and restyle the shared paint field
        this.paint.reset();
        this.paint.setStrokeWidth(2);
        this.paint.setColor(Color.rgb(204,63,63));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setTextSize(24);

        // Draw the label text at the rectangle's top-left corner
        canvas.drawText(label + " m", startX_sd, startY_sd, paint);
    }

    /**
     * Takes a double so that path and gradient code can pass point coordinates directly. The
     * product is computed in double and narrowed to float.
     */
    private float scaleXCoord(double value) {
        return (float) (scaleX * value);
    }

    /**
     * The y counterpart of scaleXCoord, used wherever path or gradient coordinates need scaleY.
     */
    private float scaleYCoord(double value) {
        return (float) (scaleY * value);
    }

    /**
     * Builds six filled four-sided strips, three on each side of the VP_X, VP_Y position. Their
     * corners are set in frame pixels and scaled only as each corner is added.
     */
    private void drawWarningSymbol(Canvas canvas) {
        paint.reset();
        paint.setStrokeWidth(1);
        paint.setColor(Color.WHITE);
        // FILL style closes each open contour implicitly when filling. The strips started by each
        // moveTo are therefore filled even though path.close() is called only once, at the end.
        paint.setStyle(Paint.Style.FILL);

        // Unlike the crosses in drawBitmap, the offsets here are added before scaling, so the
        // strip widths and gaps scale with the surface too.
        float vp_x = (float)AdasConf.VP_X;
        float vp_y = (float)AdasConf.VP_Y;

        // 各段的上下边纵坐标
        float left1_x = vp_x - 25;
        // With VP at (320, 180), the first left strip has corners (295, 210), (280, 210), (255,
        // 230) and (270, 230). It is 15 pixels wide at top and bottom and slants 25 pixels
        // sideways over 20 rows.
        float top1_y = vp_y + 30;
        float left1_x2 = left1_x - 15;
        float bottom1_y = top1_y + 20;
        float left1_bottom_x = left1_x - 25;

        path = new Path();

        // 左侧第一段
        path.moveTo(scaleXCoord(left1_x), scaleYCoord(top1_y));
        path.lineTo(scaleXCoord(left1_x2), scaleYCoord(top1_y));
        path.lineTo(scaleXCoord(left1_x2 - 25), scaleYCoord(bottom1_y));
        path.lineTo(scaleXCoord(left1_bottom_x), scaleYCoord(bottom1_y));

        // 左侧第二段
        float left2_x = left1_bottom_x - 12.5f;
        // Each strip starts 10 rows below the previous one and 12.5 pixels further out, the same
        // 1.25 slope as the strips' own edges, so the three strips line up along one dashed
        // slanted line. For VP (320, 180), the second strip's corners are (257.5, 240), (242.5,
        // 240), (192.5, 280) and (207.5, 280).
        float top2_y = bottom1_y + 10;
        float left2_x2 = left2_x - 15;
        float bottom2_y = top2_y + 40;
        float left2_bottom_x = left2_x - 50;

        path.moveTo(scaleXCoord(left2_x), scaleYCoord(top2_y));
        path.lineTo(scaleXCoord(left2_x2), scaleYCoord(top2_y));
        path.lineTo(scaleXCoord(left2_x2 - 50), scaleYCoord(bottom2_y));
        path.lineTo(scaleXCoord(left2_bottom_x), scaleYCoord(bottom2_y));

        // 左侧第三段
        float left3_x = left2_bottom_x - 12.5f;
        // The third strip is 60 rows tall and shifts 75 pixels sideways, keeping the 1.25 slope.
        // For VP (320, 180) it runs from y 290 to 350, between x 180 and 195 at the top and 105
        // and 120 at the bottom.
        float top3_y = bottom2_y + 10;
        float left3_x2 = left3_x - 15;
        float bottom3_y = top3_y + 60;

        path.moveTo(scaleXCoord(left3_x), scaleYCoord(top3_y));
        path.lineTo(scaleXCoord(left3_x2), scaleYCoord(top3_y));
        path.lineTo(scaleXCoord(left3_x2 - 75), scaleYCoord(bottom3_y));
        path.lineTo(scaleXCoord(left3_x - 75), scaleYCoord(bottom3_y));

        // 右侧对称第一段
        float right1_x = vp_x + 25;
        // The right side mirrors the left by adding the same offsets to VP_X. It reuses the left
        // side's top and bottom rows, so both sides stay level.
        float right1_x2 = right1_x + 15;
        float right1_bottom_x = right1_x + 25;

        path.moveTo(scaleXCoord(right1_x), scaleYCoord(top1_y));
        path.lineTo(scaleXCoord(right1_x2), scaleYCoord(top1_y));
        path.lineTo(scaleXCoord(right1_x2 + 25), scaleYCoord(bottom1_y));
        path.lineTo(scaleXCoord(right1_bottom_x), scaleYCoord(bottom1_y));

        // 右侧第二段
        float right2_x = right1_bottom_x + 12.5f;
        float right2_x2 = right2_x + 15;
        float right2_bottom_x = right2_x + 50;

        path.moveTo(scaleXCoord(right2_x), scaleYCoord(top2_y));
        path.lineTo(scaleXCoord(right2_x2), scaleYCoord(top2_y));
        path.lineTo(scaleXCoord(right2_x2 + 50), scaleYCoord(bottom2_y));
        path.lineTo(scaleXCoord(right2_bottom_x), scaleYCoord(bottom2_y));

        // 右侧第三段
        float right3_x = right2_bottom_x + 12.5f;
        float right3_x2 = right3_x + 15;

        path.moveTo(scaleXCoord(right3_x), scaleYCoord(top3_y));
        path.lineTo(scaleXCoord(right3_x2), scaleYCoord(top3_y));
        path.lineTo(scaleXCoord(right3_x2 + 75), scaleYCoord(bottom3_y));
        path.lineTo(scaleXCoord(right3_x + 75), scaleYCoord(bottom3_y));

        path.close(); // 关闭路径，确保形状闭合
        // Drawn in solid white with no shader, because the reset at the start cleared any gradient
        // left by an earlier lane draw.
        canvas.drawPath(path, paint);
    }

}
