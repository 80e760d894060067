/*
 * Draws lane-departure and car-detection overlays on the surface canvas from getHolder(), mapping
 * detector frame coordinates to screen pixels through scaleX and scaleY, which surfaceChanged sets
 * via initScale. drawBitmap is the per-frame entry point: it locks the canvas, clears it to
 * transparent and draws two vanishing-point crosses. It then picks a lane drawing from the LDW
 * detect state, draws the CDW car boxes on top, and posts the frame. Lane drawings take a
 * six-point array and draw two lines cut at three fifths, short inward ticks and a translucent
 * gradient fill between them, coloured by state and show type. All helpers share one Paint and one
 * Path field and reset the paint before each use, so each drawing starts from default paint
 * settings.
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
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.cybenor.adas.apiserver.AdasConf;
import com.cybenor.adas.apiserver.model.AdasPoint;
import com.cybenor.adas.apiserver.model.AdasRect;
import com.cybenor.adas.apiserver.model.CdwDetectInfo;
import com.cybenor.adas.apiserver.model.FrontCarInfo;
import com.cybenor.adas.apiserver.model.LdwDetectInfo;
import com.cybenor.adas.apiserver.out.MatDrawProcessMan;
import com.cybenor.adas.apiserver.view.AdasDrawViewPro;

import org.opencv.core.Point;

/**
 * Only drawBitmap locks and posts the canvas; every helper draws on the canvas it is given and
 * leaves locking and posting to the caller.
 */
public class AdasDrawView4 extends AdasDrawViewPro {

    /**
     * Single Paint reused by all drawing code. Each helper calls reset() first because colour,
     * style, stroke width and shader from the previous shape would otherwise carry over, e.g. a
     * lane gradient shader would tint the next car box.
     */
    private Paint paint;
    private MatDrawProcessMan drawProcessMan;
    private double offsetY;
    private double offsetX;
    /**
     * Screen pixels per frame pixel on the x axis, set in initScale; it holds 0 until then, so
     * every scaled x becomes 0.
     */
    private float scaleX;
    /**
     * Screen pixels per frame pixel on the y axis, set together with scaleX and likewise 0 before
     * initScale runs.
     */
    private float scaleY;
    private float extraScale;

    /**
     * Rebuilt for every lane fill and attached to paint only until the next reset().
     */
    private Shader gradientShader;
    /**
     * Replaced with a new Path for each filled shape, so no contours from an earlier frame are
     * carried into the new one.
     */
    private Path path;


    /**
     * Chains to the three-argument constructor so paint is created whichever constructor is used.
     */
    public AdasDrawView4(Context context) {
        this(context, null, 0);
    }

    public AdasDrawView4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdasDrawView4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created once here; all later drawing reuses and resets this one object.
        paint = new Paint();
    }

    @Override
    public void initScale(int width, int height) {
        if (AdasConf.IN_FRAME_HEIGHT > 0) {
            float scaleX = height * 1f / AdasConf.IN_FRAME_HEIGHT;
            float scaleY = width * 1f / AdasConf.IN_FRAME_WIDTH;
            scaleX = Math.min(scaleX, scaleY);
        }
        // Each axis gets its own factor, so the frame is stretched to fill the surface rather than
        // letter-boxed. A 1280x720 surface over a 640x360 frame gives 2.0 on both axes; a 1280x800
        // surface gives scaleY 800/360, about 2.22. The 1f makes this float division, so a zero
        // frame size gives Infinity or NaN rather than an exception.
        scaleX = width * 1f / AdasConf.IN_FRAME_WIDTH;
        scaleY = height * 1f / AdasConf.IN_FRAME_HEIGHT;
    }


    /**
     * Only forwards to the superclass; the scale factors are set later, in surfaceChanged.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }

    /**
     * Recomputes the frame-to-screen factors on each size change, so the next drawBitmap maps
     * coordinates to the new surface size.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        initScale(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
    }

    /**
     * Either argument may be null, and its layer is then skipped; the two crosses are drawn on
     * every frame that gets a canvas.
     */
    @Override
    public void drawBitmap(LdwDetectInfo ldwInfo, CdwDetectInfo cdwInfo) {

        // lockCanvas returns null when the surface is not available, so the frame is dropped and
        // there is nothing to unlock.
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        // CLEAR mode sets every pixel to fully transparent, wiping the previous overlay; drawing
        // TRANSPARENT with the default blend mode would leave the old shapes in place.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Clears leftover state such as a shader set by the previous frame's lane fill.
        paint.reset();
        //中心十字中轴线
        double cx = AdasConf.VP_X * scaleX;
        // The centre is scaled from frame units, but the arm lengths below are in screen pixels,
        // so the cross has the same size on any surface.
        double cy = AdasConf.VP_Y * scaleY;
        paint.setStrokeWidth(2);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        // Horizontal arm spans 160 px; e.g. cx 640 gives a line from 560 to 720.
        canvas.drawLine((float) (cx - 80), (float) cy,
                (float) (cx + 80), (float) cy, paint);
        // 06 is an octal literal in Java and equals 6, so the vertical tick is 12 px tall.
        canvas.drawLine((float) cx, (float) (cy - 06),
                (float) cx, (float) (cy + 06), paint);

        //定向中心十字中轴线
        double vpx = AdasConf.VP_X_TEMP * scaleX;
        // Second cross at VP_X_TEMP/VP_Y_TEMP, the same size but red, drawn after the green one so
        // it covers it where the two overlap.
        double vpy = AdasConf.VP_Y_TEMP * scaleY;
        paint.setStrokeWidth(2);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine((float) (vpx - 80), (float) vpy,
                (float) (vpx + 80), (float) vpy, paint);
        canvas.drawLine((float) vpx, (float) (vpy - 06),
                (float) vpx, (float) (vpy + 06), paint);
        // States 1, 2, 3, 20 and 30 read ps[0] through ps[5], so lineRect must then hold at least
        // six points or indexing throws; any state not listed in the switch draws no lane layer.
        if (ldwInfo != null) {
            AdasPoint[] ps = ldwInfo.lineRect;
            switch (ldwInfo.getDetectState()) {
                // Ignores lineRect: three dashes per side are placed from the configured vanishing
                // point, each one lower, further out and longer than the one before.
                case 0:
                    // With VP at (320,180): a1 (295,210), a2 (280,210), a3 (255,230), a4
                    // (270,230), a dash 15 wide and 20 tall that slopes outward.
                    AdasPoint a1 = new AdasPoint(AdasConf.VP_X - 25, AdasConf.VP_Y + 30);
                    AdasPoint a2 = new AdasPoint(a1.getX() - 15, a1.getY());
                    AdasPoint a3 = new AdasPoint(a2.getX() - 25, a2.getY() + 20);
                    AdasPoint a4 = new AdasPoint(a1.getX() - 25, a3.getY());

                    // The right side mirrors the left by flipping the sign of every x offset, so
                    // both sides stay symmetric about VP_X.
                    AdasPoint a1r = new AdasPoint(AdasConf.VP_X + 25, AdasConf.VP_Y + 30);
                    AdasPoint a2r = new AdasPoint(a1r.getX() + 15, a1r.getY());
                    AdasPoint a3r = new AdasPoint(a2r.getX() + 25, a2r.getY() + 20);
                    AdasPoint a4r = new AdasPoint(a1r.getX() + 25, a3r.getY());


                    // Each next dash starts 12.5 out and 10 down from the inner bottom corner of
                    // the one before; from a4 (270,230) this gives b1 (257.5,240) and b3
                    // (192.5,280).
                    AdasPoint b1 = new AdasPoint(a4.getX() - 12.5, a4.getY() + 10);
                    AdasPoint b2 = new AdasPoint(b1.getX() - 15, b1.getY());
                    AdasPoint b3 = new AdasPoint(b2.getX() - 50, b2.getY() + 40);
                    AdasPoint b4 = new AdasPoint(b1.getX() - 50, b3.getY());

                    AdasPoint b1r = new AdasPoint(a4r.getX() + 12.5, a4r.getY() + 10);
                    AdasPoint b2r = new AdasPoint(b1r.getX() + 15, b1r.getY());
                    AdasPoint b3r = new AdasPoint(b2r.getX() + 50, b2r.getY() + 40);
                    AdasPoint b4r = new AdasPoint(b1r.getX() + 50, b3r.getY());

                    // Continuing the example, c1 is (195,290) and c3 (105,350), so the dash
                    // heights run 20, 40, 60.
                    AdasPoint c1 = new AdasPoint(b4.getX() - 12.5, b4.getY() + 10);
                    AdasPoint c2 = new AdasPoint(c1.getX() - 15, c1.getY());
                    AdasPoint c3 = new AdasPoint(c2.getX() - 75, c2.getY() + 60);
                    AdasPoint c4 = new AdasPoint(c1.getX() - 75, c3.getY());

                    AdasPoint c1r = new AdasPoint(b4r.getX() + 12.5, b4r.getY() + 10);
                    AdasPoint c2r = new AdasPoint(c1r.getX() + 15, c1r.getY());
                    AdasPoint c3r = new AdasPoint(c2r.getX() + 75, c2r.getY() + 60);
                    AdasPoint c4r = new AdasPoint(c1r.getX() + 75, c3r.getY());

                    paint.reset();
                    paint.setStrokeWidth(1);
                    paint.setColor(Color.WHITE);
                    // FILL style fills each moveTo contour as its own closed shape, so one
                    // drawPath paints all six dashes.
                    paint.setStyle(Paint.Style.FILL);

                    // A fresh Path for this frame, so this frame's dashes are not stacked onto
                    // earlier shapes.
                    path = new Path();

                    // Scaling is done inline here; it gives the same result as
                    // toScreenX/toScreenY.
                    path.moveTo(((float) (a1.getX() * scaleX)), ((float) (a1.getY() * scaleY)));
                    path.lineTo(((float) (a2.getX() * scaleX)), ((float) (a2.getY() * scaleY)));
                    path.lineTo(((float) (a3.getX() * scaleX)), ((float) (a3.getY() * scaleY)));
                    path.lineTo(((float) (a4.getX() * scaleX)), ((float) (a4.getY() * scaleY)));


                    path.moveTo(((float) (b1.getX() * scaleX)), ((float) (b1.getY() * scaleY)));
                    path.lineTo(((float) (b2.getX() * scaleX)), ((float) (b2.getY() * scaleY)));
                    path.lineTo(((float) (b3.getX() * scaleX)), ((float) (b3.getY() * scaleY)));
                    path.lineTo(((float) (b4.getX() * scaleX)), ((float) (b4.getY() * scaleY)));


                    path.moveTo(((float) (c1.getX() * scaleX)), ((float) (c1.getY() * scaleY)));
                    path.lineTo(((float) (c2.getX() * scaleX)), ((float) (c2.getY() * scaleY)));
                    path.lineTo(((float) (c3.getX() * scaleX)), ((float) (c3.getY() * scaleY)));
                    path.lineTo(((float) (c4.getX() * scaleX)), ((float) (c4.getY() * scaleY)));

                    path.moveTo(((float) (a1r.getX() * scaleX)), ((float) (a1r.getY() * scaleY)));
                    path.lineTo(((float) (a2r.getX() * scaleX)), ((float) (a2r.getY() * scaleY)));
                    path.lineTo(((float) (a3r.getX() * scaleX)), ((float) (a3r.getY() * scaleY)));
                    path.lineTo(((float) (a4r.getX() * scaleX)), ((float) (a4r.getY() * scaleY)));


                    path.moveTo(((float) (b1r.getX() * scaleX)), ((float) (b1r.getY() * scaleY)));
                    path.lineTo(((float) (b2r.getX() * scaleX)), ((float) (b2r.getY() * scaleY)));
                    path.lineTo(((float) (b3r.getX() * scaleX)), ((float) (b3r.getY() * scaleY)));
                    path.lineTo(((float) (b4r.getX() * scaleX)), ((float) (b4r.getY() * scaleY)));


                    path.moveTo(((float) (c1r.getX() * scaleX)), ((float) (c1r.getY() * scaleY)));
                    path.lineTo(((float) (c2r.getX() * scaleX)), ((float) (c2r.getY() * scaleY)));
                    path.lineTo(((float) (c3r.getX() * scaleX)), ((float) (c3r.getY() * scaleY)));
                    path.lineTo(((float) (c4r.getX() * scaleX)), ((float) (c4r.getY() * scaleY)));

                    // close() only closes the last contour; the others are still filled as closed
                    // shapes because the paint style is FILL.
                    path.close();
                    canvas.drawPath(path, paint);
                    break;
                // Both lane lines green, with a cyan-tinted gradient fill between them.
                case 1:
                    paint.reset();
                    paint.setColor(Color.GREEN);
                    paint.setStrokeWidth(3);

                    // pa lies three fifths of the way from ps[1] to ps[2]; e.g. ps[1] (100,400)
                    // and ps[2] (300,200) give (220,280). pb is found the same way from ps[4]
                    // towards ps[3].
                    AdasPoint pa = new AdasPoint(ps[1].getX() + (ps[2].getX() - ps[1].getX()) * (3 * 1.0 / 5), ps[1].getY() + (ps[2].getY() - ps[1].getY()) * (3 * 1.0 / 5));
                    AdasPoint pb = new AdasPoint(ps[4].getX() + (ps[3].getX() - ps[4].getX()) * (3 * 1.0 / 5), ps[4].getY() + (ps[3].getY() - ps[4].getY()) * (3 * 1.0 / 5));
                    // Lines run from ps[0] to pa and from pb to ps[5], so they stop at the cut
                    // points and do not reach ps[2] or ps[3].
                    drawScaledLine(canvas, (float) ps[0].getX(), (float) ps[0].getY(), (float) pa.getX(), (float) pa.getY(), paint);
                    drawScaledLine(canvas, (float) pb.getX(), (float) pb.getY(), (float) ps[5].getX(), (float) ps[5].getY(), paint);

                    Point vp = new Point((ps[0].convertPoint().x + ps[5].convertPoint().x) / 2, ps[0].convertPoint().y);
                    double detectWidthDis = 1;
                    double realFrameWidth = (ps[5].convertPoint().x - ps[0].convertPoint().x);
                    // Tick length is one tenth of the x gap between ps[0] and ps[5] in frame
                    // units; e.g. x values 100 and 600 give 50.
                    double detectWidth = realFrameWidth * detectWidthDis / 10;
                    // Both ticks point inward, rightwards from ps[0] and leftwards from ps[5],
                    // each at its own point's y.
                    drawScaledLine(canvas, (float) ps[0].getX(), (float) ps[0].getY(), (float) (ps[0].getX() + detectWidth), (float) ps[0].getY(), paint);
                    drawScaledLine(canvas, (float) (ps[5].getX() - detectWidth), (float) ps[5].getY(), (float) ps[5].getX(), (float) ps[5].getY(), paint);

                    int alphaStart = 200;
                    int alphaEnd = 50;
                    int colorBase = Color.rgb(0, 223, 252);
                    // The shifts and masks split the packed colour into its red, green and blue
                    // bytes, which are recombined with a new alpha; alpha 200 and 50 make the fill
                    // fade.
                    int colorStart = Color.argb(alphaStart, (colorBase >> 16) & 0xff, (colorBase >> 8 & 0xff), colorBase & 0xff);
                    int colorEnd = Color.argb(alphaEnd, (colorBase >> 16) & 0xff, (colorBase >> 8 & 0xff), colorBase & 0xff);
                    // The gradient axis runs from the midpoint of ps[2] and ps[3] (at ps[2]'s y)
                    // to the midpoint of ps[0] and ps[5] (at ps[0]'s y), in screen pixels. Alpha
                    // goes from 200 at the first end to 50 at the second, and CLAMP keeps the end
                    // colours past the axis.
                    gradientShader = new LinearGradient(
                            (toScreenX(ps[2].getX()) + toScreenX(ps[3].getX())) / 2, toScreenY(ps[2].getY()),
                            (toScreenX(ps[0].getX()) + toScreenX(ps[5].getX())) / 2, toScreenY(ps[0].getY()),
                            new int[]{colorStart, colorEnd}, null,
                            Shader.TileMode.CLAMP);
                    path = new Path();
                    // The shader replaces the green colour for the fill; after reset() the style
                    // is the default FILL, so the path is filled, not outlined.
                    paint.setShader(gradientShader);
                    // The quadrilateral ps[0], pa, pb, ps[5] covers the area between the two drawn
                    // lines, cut at the same three-fifths points.
                    path.moveTo(toScreenX(ps[0].getX()), toScreenY(ps[0].getY()));
                    path.lineTo(toScreenX(pa.getX()), toScreenY(pa.getY()));
                    path.lineTo(toScreenX(pb.getX()), toScreenY(pb.getY()));
                    path.lineTo(toScreenX(ps[5].getX()), toScreenY(ps[5].getY()));
                    path.close();
                    canvas.drawPath(path, paint);
                    break;
                // States 2 and 20 draw alike, as do 3 and 30; which line turns red is decided by
                // showType inside the called method.
                case 2:
                    drawLaneByTypeInverted(canvas, ps, ldwInfo.getShowType());
                    break;
                case 3:
                    drawLaneByType(canvas, ps, ldwInfo.getShowType());
                    break;
                case 20:
                    drawLaneByTypeInverted(canvas, ps, ldwInfo.getShowType());
                    break;
                case 30:
                    drawLaneByType(canvas, ps, ldwInfo.getShowType());
                    break;
            }
        }
        // The CDW layer is drawn after the lane layer, so car boxes sit on top of the lane fill.
        if (cdwInfo != null) {
            drawCdwDetections(canvas, cdwInfo);
        }

        // Posts the composed frame to the surface and releases the lock taken at the top.
        getHolder().unlockCanvasAndPost(canvas);
    }

    /**
     * Draws the car-box list, then the front-car box, whose colour follows its state type.
     */
    private void drawCdwDetections(Canvas canvas, CdwDetectInfo cdwInfo) {
        // Listed boxes are drawn only for show type 0 or 1; the front car below is checked
        // whatever the show type is.
        if (cdwInfo.getShowType() == 1 || cdwInfo.getShowType() == 0) {
            for (int i = 0; i < cdwInfo.carRects.size(); i++) {
                AdasRect adasRect = cdwInfo.carRects.get(i);
                // The reset sits inside the loop because drawDistanceLabel leaves the paint set up
                // for red text, which would otherwise outline the next box.
                paint.reset();
                paint.setStrokeWidth(1);
                paint.setColor(Color.GREEN);
                paint.setStyle(Paint.Style.STROKE);
                // The int cast truncates toward zero, so an absolute distance of 12.7 prints as
                // 12.
                if (adasRect.isShowDis()) {
                    drawDistanceLabel(canvas,
                            (float) adasRect.getT1().getX(),
                            (float) adasRect.getT1().getY(),
                            (float) adasRect.getBr().getX(),
                            (float) adasRect.getBr().getY(),
                            paint,
                            "" + ((int) ((adasRect.getAbsDis()))));
                } else {
                    // A plain green outline with no text when no distance is to be shown.
                    drawScaledRect(canvas,
                            (float) adasRect.getT1().getX(),
                            (float) adasRect.getT1().getY(),
                            (float) adasRect.getBr().getX(),
                            (float) adasRect.getBr().getY(), paint);

                }
            }
        }

        //前车
        FrontCarInfo frontCarInfo = cdwInfo.getFrontCarInfo();
        // The front-car box is drawn after the list, so it covers any green box at the same place.
        if (frontCarInfo != null) {
            AdasRect fc = frontCarInfo.getCarRect();
            int frontCarType = frontCarInfo.getFrontCarStateType();
            // Type 1 or 10 gives yellow, 2 or 20 red and 3 white; any other type draws nothing.
            switch (frontCarType) {
                case 1:
                case 10:
                    drawYellowRect(canvas, fc);
                    break;
                case 2:
                case 20:
                    drawRedRect(canvas, fc);
                    break;
                case 3:
                    drawWhiteRect(canvas, fc);
                    break;
            }
        }
    }

    /**
     * Draws the lane layer with the same state switch and shapes as the block inside drawBitmap,
     * on the canvas given, without locking or posting it.
     */
    private void drawLdwDetect(Canvas canvas, LdwDetectInfo ldwInfo) {
        AdasPoint[] lineRect = ldwInfo.lineRect;
        // As in drawBitmap, states 1, 2, 3, 20 and 30 need lineRect to hold at least six points.
        switch (ldwInfo.getDetectState()) {
            case 0:


                // The same vanishing-point dashes as drawCarIcon and state 0 of drawBitmap.
                AdasPoint a1 = new AdasPoint(AdasConf.VP_X - 25, AdasConf.VP_Y + 30);
                AdasPoint a2 = new AdasPoint(a1.getX() - 15, a1.getY());
                AdasPoint a3 = new AdasPoint(a2.getX() - 25, a2.getY() + 20);
                AdasPoint a4 = new AdasPoint(a1.getX() - 25, a3.getY());

                AdasPoint a1r = new AdasPoint(AdasConf.VP_X + 25, AdasConf.VP_Y + 30);
                AdasPoint a2r = new AdasPoint(a1r.getX() + 15, a1r.getY());
                AdasPoint a3r = new AdasPoint(a2r.getX() + 25, a2r.getY() + 20);
                AdasPoint a4r = new AdasPoint(a1r.getX() + 25, a3r.getY());


                AdasPoint b1 = new AdasPoint(a4.getX() - 12.5, a4.getY() + 10);
                AdasPoint b2 = new AdasPoint(b1.getX() - 15, b1.getY());
                AdasPoint b3 = new AdasPoint(b2.getX() - 50, b2.getY() + 40);
                AdasPoint b4 = new AdasPoint(b1.getX() - 50, b3.getY());

                AdasPoint b1r = new AdasPoint(a4r.getX() + 12.5, a4r.getY() + 10);
                AdasPoint b2r = new AdasPoint(b1r.getX() + 15, b1r.getY());
                AdasPoint b3r = new AdasPoint(b2r.getX() + 50, b2r.getY() + 40);
                AdasPoint b4r = new AdasPoint(b1r.getX() + 50, b3r.getY());

                AdasPoint c1 = new AdasPoint(b4.getX() - 12.5, b4.getY() + 10);
                AdasPoint c2 = new AdasPoint(c1.getX() - 15, c1.getY());
                AdasPoint c3 = new AdasPoint(c2.getX() - 75, c2.getY() + 60);
                AdasPoint c4 = new AdasPoint(c1.getX() - 75, c3.getY());

                AdasPoint c1r = new AdasPoint(b4r.getX() + 12.5, b4r.getY() + 10);
                AdasPoint c2r = new AdasPoint(c1r.getX() + 15, c1r.getY());
                AdasPoint c3r = new AdasPoint(c2r.getX() + 75, c2r.getY() + 60);
                AdasPoint c4r = new AdasPoint(c1r.getX() + 75, c3r.getY());

                paint.reset();
                paint.setStrokeWidth(1);
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.FILL);

                path = new Path();

                path.moveTo(((float) (a1.getX() * scaleX)), ((float) (a1.getY() * scaleY)));
                path.lineTo(((float) (a2.getX() * scaleX)), ((float) (a2.getY() * scaleY)));
                path.lineTo(((float) (a3.getX() * scaleX)), ((float) (a3.getY() * scaleY)));
                path.lineTo(((float) (a4.getX() * scaleX)), ((float) (a4.getY() * scaleY)));


                path.moveTo(((float) (b1.getX() * scaleX)), ((float) (b1.getY() * scaleY)));
                path.lineTo(((float) (b2.getX() * scaleX)), ((float) (b2.getY() * scaleY)));
                path.lineTo(((float) (b3.getX() * scaleX)), ((float) (b3.getY() * scaleY)));
                path.lineTo(((float) (b4.getX() * scaleX)), ((float) (b4.getY() * scaleY)));


                path.moveTo(((float) (c1.getX() * scaleX)), ((float) (c1.getY() * scaleY)));
                path.lineTo(((float) (c2.getX() * scaleX)), ((float) (c2.getY() * scaleY)));
                path.lineTo(((float) (c3.getX() * scaleX)), ((float) (c3.getY() * scaleY)));
                path.lineTo(((float) (c4.getX() * scaleX)), ((float) (c4.getY() * scaleY)));

                path.moveTo(((float) (a1r.getX() * scaleX)), ((float) (a1r.getY() * scaleY)));
                path.lineTo(((float) (a2r.getX() * scaleX)), ((float) (a2r.getY() * scaleY)));
                path.lineTo(((float) (a3r.getX() * scaleX)), ((float) (a3r.getY() * scaleY)));
                path.lineTo(((float) (a4r.getX() * scaleX)), ((float) (a4r.getY() * scaleY)));


                path.moveTo(((float) (b1r.getX() * scaleX)), ((float) (b1r.getY() * scaleY)));
                path.lineTo(((float) (b2r.getX() * scaleX)), ((float) (b2r.getY() * scaleY)));
                path.lineTo(((float) (b3r.getX() * scaleX)), ((float) (b3r.getY() * scaleY)));
                path.lineTo(((float) (b4r.getX() * scaleX)), ((float) (b4r.getY() * scaleY)));


                path.moveTo(((float) (c1r.getX() * scaleX)), ((float) (c1r.getY() * scaleY)));
                path.lineTo(((float) (c2r.getX() * scaleX)), ((float) (c2r.getY() * scaleY)));
                path.lineTo(((float) (c3r.getX() * scaleX)), ((float) (c3r.getY() * scaleY)));
                path.lineTo(((float) (c4r.getX() * scaleX)), ((float) (c4r.getY() * scaleY)));

                path.close();
                canvas.drawPath(path, paint);
                break;
            // The same green lines, ticks and cyan fill as drawLaneGradient.
            case 1:
                paint.reset();
                paint.setColor(Color.GREEN);
                paint.setStrokeWidth(3);

                AdasPoint pa = new AdasPoint(lineRect[1].getX() + (lineRect[2].getX() - lineRect[1].getX()) * (3 * 1.0 / 5), lineRect[1].getY() + (lineRect[2].getY() - lineRect[1].getY()) * (3 * 1.0 / 5));
                AdasPoint pb = new AdasPoint(lineRect[4].getX() + (lineRect[3].getX() - lineRect[4].getX()) * (3 * 1.0 / 5), lineRect[4].getY() + (lineRect[3].getY() - lineRect[4].getY()) * (3 * 1.0 / 5));
                drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) pa.getX(), (float) pa.getY(), paint);
                drawScaledLine(canvas, (float) pb.getX(), (float) pb.getY(), (float) lineRect[5].getX(), (float) lineRect[5].getY(), paint);

                Point vp = new Point((lineRect[0].convertPoint().x + lineRect[5].convertPoint().x) / 2, lineRect[0].convertPoint().y);
                double detectWidthDis = 1;
                double realFrameWidth = (lineRect[5].convertPoint().x - lineRect[0].convertPoint().x);
                double detectWidth = realFrameWidth * detectWidthDis / 10;
                drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) (lineRect[0].getX() + detectWidth), (float) lineRect[0].getY(), paint);
                drawScaledLine(canvas, (float) (lineRect[5].getX() - detectWidth), (float) lineRect[5].getY(), (float) lineRect[5].getX(), (float) lineRect[5].getY(), paint);

                int alphaStart = 200;
                int alphaEnd = 50;
                int colorBase = Color.rgb(0, 223, 252);
                int colorStart = Color.argb(alphaStart, (colorBase >> 16) & 0xff, (colorBase >> 8 & 0xff), colorBase & 0xff);
                int colorEnd = Color.argb(alphaEnd, (colorBase >> 16) & 0xff, (colorBase >> 8 & 0xff), colorBase & 0xff);
                gradientShader = new LinearGradient(
                        (toScreenX(lineRect[2].getX()) + toScreenX(lineRect[3].getX())) / 2, toScreenY(lineRect[2].getY()),
                        (toScreenX(lineRect[0].getX()) + toScreenX(lineRect[5].getX())) / 2, toScreenY(lineRect[0].getY()),
                        new int[]{colorStart, colorEnd}, null,
                        Shader.TileMode.CLAMP);
                path = new Path();
                paint.setShader(gradientShader);
                path.moveTo(toScreenX(lineRect[0].getX()), toScreenY(lineRect[0].getY()));
                path.lineTo(toScreenX(pa.getX()), toScreenY(pa.getY()));
                path.lineTo(toScreenX(pb.getX()), toScreenY(pb.getY()));
                path.lineTo(toScreenX(lineRect[5].getX()), toScreenY(lineRect[5].getY()));
                path.close();
                canvas.drawPath(path, paint);
                break;
            // States 2 and 20 share the inverted colouring, and states 3 and 30 the normal one.
            case 2:
                drawLaneByTypeInverted(canvas, lineRect, ldwInfo.getShowType());
                break;
            case 3:
                drawLaneByType(canvas, lineRect, ldwInfo.getShowType());
                break;
            case 20:
                drawLaneByTypeInverted(canvas, lineRect, ldwInfo.getShowType());
                break;
            case 30:
                drawLaneByType(canvas, lineRect, ldwInfo.getShowType());
                break;
        }
    }

    /**
     * Fills six dashes, three on each side of VP_X, with all offsets in frame units before
     * scaling; drawBitmap's state 0 traces the numbers.
     */
    private void drawCarIcon(Canvas canvas) {
        AdasPoint a1 = new AdasPoint(AdasConf.VP_X - 25, AdasConf.VP_Y + 30);
        AdasPoint a2 = new AdasPoint(a1.getX() - 15, a1.getY());
        AdasPoint a3 = new AdasPoint(a2.getX() - 25, a2.getY() + 20);
        AdasPoint a4 = new AdasPoint(a1.getX() - 25, a3.getY());

        AdasPoint a1r = new AdasPoint(AdasConf.VP_X + 25, AdasConf.VP_Y + 30);
        AdasPoint a2r = new AdasPoint(a1r.getX() + 15, a1r.getY());
        AdasPoint a3r = new AdasPoint(a2r.getX() + 25, a2r.getY() + 20);
        AdasPoint a4r = new AdasPoint(a1r.getX() + 25, a3r.getY());


        AdasPoint b1 = new AdasPoint(a4.getX() - 12.5, a4.getY() + 10);
        AdasPoint b2 = new AdasPoint(b1.getX() - 15, b1.getY());
        // Dash heights grow 20, 40, 60 while the x shifts grow 25, 50, 75, and the gaps step 12.5
        // across by 10 down. All keep the ratio 0.8, so the inner edges of the three dashes lie on
        // one straight line from near the vanishing point.
        AdasPoint b3 = new AdasPoint(b2.getX() - 50, b2.getY() + 40);
        AdasPoint b4 = new AdasPoint(b1.getX() - 50, b3.getY());

        AdasPoint b1r = new AdasPoint(a4r.getX() + 12.5, a4r.getY() + 10);
        AdasPoint b2r = new AdasPoint(b1r.getX() + 15, b1r.getY());
        AdasPoint b3r = new AdasPoint(b2r.getX() + 50, b2r.getY() + 40);
        AdasPoint b4r = new AdasPoint(b1r.getX() + 50, b3r.getY());

        AdasPoint c1 = new AdasPoint(b4.getX() - 12.5, b4.getY() + 10);
        AdasPoint c2 = new AdasPoint(c1.getX() - 15, c1.getY());
        AdasPoint c3 = new AdasPoint(c2.getX() - 75, c2.getY() + 60);
        AdasPoint c4 = new AdasPoint(c1.getX() - 75, c3.getY());

        AdasPoint c1r = new AdasPoint(b4r.getX() + 12.5, b4r.getY() + 10);
        AdasPoint c2r = new AdasPoint(c1r.getX() + 15, c1r.getY());
        AdasPoint c3r = new AdasPoint(c2r.getX() + 75, c2r.getY() + 60);
        AdasPoint c4r = new AdasPoint(c1r.getX() + 75, c3r.getY());

        // White FILL with no shader, because reset() has cleared any lane gradient.
        paint.reset();
        paint.setStrokeWidth(1);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        path = new Path();

        path.moveTo(((float) (a1.getX() * scaleX)), ((float) (a1.getY() * scaleY)));
        path.lineTo(((float) (a2.getX() * scaleX)), ((float) (a2.getY() * scaleY)));
        path.lineTo(((float) (a3.getX() * scaleX)), ((float) (a3.getY() * scaleY)));
        path.lineTo(((float) (a4.getX() * scaleX)), ((float) (a4.getY() * scaleY)));


        path.moveTo(((float) (b1.getX() * scaleX)), ((float) (b1.getY() * scaleY)));
        path.lineTo(((float) (b2.getX() * scaleX)), ((float) (b2.getY() * scaleY)));
        path.lineTo(((float) (b3.getX() * scaleX)), ((float) (b3.getY() * scaleY)));
        path.lineTo(((float) (b4.getX() * scaleX)), ((float) (b4.getY() * scaleY)));


        path.moveTo(((float) (c1.getX() * scaleX)), ((float) (c1.getY() * scaleY)));
        path.lineTo(((float) (c2.getX() * scaleX)), ((float) (c2.getY() * scaleY)));
        path.lineTo(((float) (c3.getX() * scaleX)), ((float) (c3.getY() * scaleY)));
        path.lineTo(((float) (c4.getX() * scaleX)), ((float) (c4.getY() * scaleY)));

        path.moveTo(((float) (a1r.getX() * scaleX)), ((float) (a1r.getY() * scaleY)));
        path.lineTo(((float) (a2r.getX() * scaleX)), ((float) (a2r.getY() * scaleY)));
        path.lineTo(((float) (a3r.getX() * scaleX)), ((float) (a3r.getY() * scaleY)));
        path.lineTo(((float) (a4r.getX() * scaleX)), ((float) (a4r.getY() * scaleY)));


        path.moveTo(((float) (b1r.getX() * scaleX)), ((float) (b1r.getY() * scaleY)));
        path.lineTo(((float) (b2r.getX() * scaleX)), ((float) (b2r.getY() * scaleY)));
        path.lineTo(((float) (b3r.getX() * scaleX)), ((float) (b3r.getY() * scaleY)));
        path.lineTo(((float) (b4r.getX() * scaleX)), ((float) (b4r.getY() * scaleY)));


        path.moveTo(((float) (c1r.getX() * scaleX)), ((float) (c1r.getY() * scaleY)));
        path.lineTo(((float) (c2r.getX() * scaleX)), ((float) (c2r.getY() * scaleY)));
        path.lineTo(((float) (c3r.getX() * scaleX)), ((float) (c3r.getY() * scaleY)));
        path.lineTo(((float) (c4r.getX() * scaleX)), ((float) (c4r.getY() * scaleY)));

        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Draws the plain lane: two green lines of width 3, inward ticks, and a cyan-tinted fill going
     * from alpha 200 at the ps[2]/ps[3] midpoint to alpha 50 at the ps[0]/ps[5] midpoint.
     */
    private void drawLaneGradient(Canvas canvas, AdasPoint[] lineRect) {
        paint.reset();
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(3);

        // Uses the same three-fifths cut points as drawBitmap; lineRect needs at least six entries
        // or indexing throws ArrayIndexOutOfBoundsException.
        AdasPoint pa = new AdasPoint(lineRect[1].getX() + (lineRect[2].getX() - lineRect[1].getX()) * (3 * 1.0 / 5), lineRect[1].getY() + (lineRect[2].getY() - lineRect[1].getY()) * (3 * 1.0 / 5));
        AdasPoint pb = new AdasPoint(lineRect[4].getX() + (lineRect[3].getX() - lineRect[4].getX()) * (3 * 1.0 / 5), lineRect[4].getY() + (lineRect[3].getY() - lineRect[4].getY()) * (3 * 1.0 / 5));
        drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) pa.getX(), (float) pa.getY(), paint);
        drawScaledLine(canvas, (float) pb.getX(), (float) pb.getY(), (float) lineRect[5].getX(), (float) lineRect[5].getY(), paint);

        Point vp = new Point((lineRect[0].convertPoint().x + lineRect[5].convertPoint().x) / 2, lineRect[0].convertPoint().y);
        double detectWidthDis = 1;
        double realFrameWidth = (lineRect[5].convertPoint().x - lineRect[0].convertPoint().x);
        double detectWidth = realFrameWidth * detectWidthDis / 10;
        drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) (lineRect[0].getX() + detectWidth), (float) lineRect[0].getY(), paint);
        drawScaledLine(canvas, (float) (lineRect[5].getX() - detectWidth), (float) lineRect[5].getY(), (float) lineRect[5].getX(), (float) lineRect[5].getY(), paint);

        int alphaStart = 200;
        int alphaEnd = 50;
        int colorBase = Color.rgb(0, 223, 252);
        int colorStart = Color.argb(alphaStart, (colorBase >> 16) & 0xff, (colorBase >> 8 & 0xff), colorBase & 0xff);
        int colorEnd = Color.argb(alphaEnd, (colorBase >> 16) & 0xff, (colorBase >> 8 & 0xff), colorBase & 0xff);
        gradientShader = new LinearGradient(
                (toScreenX(lineRect[2].getX()) + toScreenX(lineRect[3].getX())) / 2, toScreenY(lineRect[2].getY()),
                (toScreenX(lineRect[0].getX()) + toScreenX(lineRect[5].getX())) / 2, toScreenY(lineRect[0].getY()),
                new int[]{colorStart, colorEnd}, null,
                Shader.TileMode.CLAMP);
        path = new Path();
        paint.setShader(gradientShader);
        path.moveTo(toScreenX(lineRect[0].getX()), toScreenY(lineRect[0].getY()));
        path.lineTo(toScreenX(pa.getX()), toScreenY(pa.getY()));
        path.lineTo(toScreenX(pb.getX()), toScreenY(pb.getY()));
        path.lineTo(toScreenX(lineRect[5].getX()), toScreenY(lineRect[5].getY()));
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * With showType 1, the line from pb to ps[5] and its tick are red and the fill is a red
     * gradient; any other showType draws the same as drawLaneGradient.
     */
    private void drawLaneByType(Canvas canvas, AdasPoint[] lineRect, int showType) {
        paint.reset();
        if (showType == 1) {
            paint.setColor(Color.GREEN);
            paint.setStrokeWidth(3);

            AdasPoint pa = new AdasPoint(lineRect[1].getX() + (lineRect[2].getX() - lineRect[1].getX()) * (3 * 1.0 / 5), lineRect[1].getY() + (lineRect[2].getY() - lineRect[1].getY()) * (3 * 1.0 / 5));
            AdasPoint pb = new AdasPoint(lineRect[4].getX() + (lineRect[3].getX() - lineRect[4].getX()) * (3 * 1.0 / 5), lineRect[4].getY() + (lineRect[3].getY() - lineRect[4].getY()) * (3 * 1.0 / 5));
            drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) pa.getX(), (float) pa.getY(), paint);
            // The colour changes between the two calls, so the ps[0] line stays green and the
            // ps[5] line is red.
            paint.setColor(Color.RED);
            drawScaledLine(canvas, (float) pb.getX(), (float) pb.getY(), (float) lineRect[5].getX(), (float) lineRect[5].getY(), paint);

            Point vp = new Point((lineRect[0].convertPoint().x + lineRect[5].convertPoint().x) / 2, lineRect[0].convertPoint().y);
            double detectWidthDis = 1;
            double realFrameWidth = (lineRect[5].convertPoint().x - lineRect[0].convertPoint().x);
            double detectWidth = realFrameWidth * detectWidthDis / 10;

            // The ticks follow the same split: green at ps[0], red at ps[5].
            paint.setColor(Color.GREEN);
            drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) (lineRect[0].getX() + detectWidth), (float) lineRect[0].getY(), paint);
            paint.setColor(Color.RED);
            drawScaledLine(canvas, (float) (lineRect[5].getX() - detectWidth), (float) lineRect[5].getY(), (float) lineRect[5].getX(), (float) lineRect[5].getY(), paint);


            int alphaStart = 200;
            int alphaEnd = 50;
            // Color.RED splits into 255, 0, 0, so the fill fades from red at alpha 200 to red at
            // alpha 50 along the same axis as the cyan fill.
            int colorBase = Color.RED;
            int colorStart = Color.argb(alphaStart, (colorBase >> 16) & 0xff, (colorBase >> 8 & 0xff), colorBase & 0xff);
            int colorEnd = Color.argb(alphaEnd, (colorBase >> 16) & 0xff, (colorBase >> 8 & 0xff), colorBase & 0xff);
            gradientShader = new LinearGradient(
                    (toScreenX(lineRect[2].getX()) + toScreenX(lineRect[3].getX())) / 2, toScreenY(lineRect[2].getY()),
                    (toScreenX(lineRect[0].getX()) + toScreenX(lineRect[5].getX())) / 2, toScreenY(lineRect[0].getY()),
                    new int[]{colorStart, colorEnd}, null,
                    Shader.TileMode.CLAMP);
            path = new Path();
            paint.setShader(gradientShader);
            path.moveTo(toScreenX(lineRect[0].getX()), toScreenY(lineRect[0].getY()));
            path.lineTo(toScreenX(pa.getX()), toScreenY(pa.getY()));
            path.lineTo(toScreenX(pb.getX()), toScreenY(pb.getY()));
            path.lineTo(toScreenX(lineRect[5].getX()), toScreenY(lineRect[5].getY()));
            path.close();
            canvas.drawPath(path, paint);
        } else {
            paint.setColor(Color.GREEN);
            paint.setStrokeWidth(3);

            AdasPoint pa = new AdasPoint(lineRect[1].getX() + (lineRect[2].getX() - lineRect[1].getX()) * (3 * 1.0 / 5), lineRect[1].getY() + (lineRect[2].getY() - lineRect[1].getY()) * (3 * 1.0 / 5));
            AdasPoint pb = new AdasPoint(lineRect[4].getX() + (lineRect[3].getX() - lineRect[4].getX()) * (3 * 1.0 / 5), lineRect[4].getY() + (lineRect[3].getY() - lineRect[4].getY()) * (3 * 1.0 / 5));
            drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) pa.getX(), (float) pa.getY(), paint);
            drawScaledLine(canvas, (float) pb.getX(), (float) pb.getY(), (float) lineRect[5].getX(), (float) lineRect[5].getY(), paint);

            Point vp = new Point((lineRect[0].convertPoint().x + lineRect[5].convertPoint().x) / 2, lineRect[0].convertPoint().y);
            double detectWidthDis = 1;
            double realFrameWidth = (lineRect[5].convertPoint().x - lineRect[0].convertPoint().x);
            double detectWidth = realFrameWidth * detectWidthDis / 10;
            drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) (lineRect[0].getX() + detectWidth), (float) lineRect[0].getY(), paint);
            drawScaledLine(canvas, (float) (lineRect[5].getX() - detectWidth), (float) lineRect[5].getY(), (float) lineRect[5].getX(), (float) lineRect[5].getY(), paint);

            int alphaStart = 200;
            int alphaEnd = 50;
            int colorBase = Color.rgb(0, 223, 252);
            int colorStart = Color.argb(alphaStart, (colorBase >> 16) & 0xff, (colorBase >> 8 & 0xff), colorBase & 0xff);
            int colorEnd = Color.argb(alphaEnd, (colorBase >> 16) & 0xff, (colorBase >> 8 & 0xff), colorBase & 0xff);
            gradientShader = new LinearGradient(
                    (toScreenX(lineRect[2].getX()) + toScreenX(lineRect[3].getX())) / 2, toScreenY(lineRect[2].getY()),
                    (toScreenX(lineRect[0].getX()) + toScreenX(lineRect[5].getX())) / 2, toScreenY(lineRect[0].getY()),
                    new int[]{colorStart, colorEnd}, null,
                    Shader.TileMode.CLAMP);
            path = new Path();
            paint.setShader(gradientShader);
            path.moveTo(toScreenX(lineRect[0].getX()), toScreenY(lineRect[0].getY()));
            path.lineTo(toScreenX(pa.getX()), toScreenY(pa.getY()));
            path.lineTo(toScreenX(pb.getX()), toScreenY(pb.getY()));
            path.lineTo(toScreenX(lineRect[5].getX()), toScreenY(lineRect[5].getY()));
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Mirror of drawLaneByType: with showType 1 the ps[0] line and tick are red and the ps[5] ones
     * green, with the same red fill; otherwise it draws the plain green lines and cyan fill.
     */
    private void drawLaneByTypeInverted(Canvas canvas, AdasPoint[] lineRect, int showType) {
        paint.reset();
        if (showType == 1) {
            // The paint starts red here, so the first line, from ps[0] to pa, is red.
            paint.setColor(Color.RED);
            paint.setStrokeWidth(3);

            AdasPoint pa = new AdasPoint(lineRect[1].getX() + (lineRect[2].getX() - lineRect[1].getX()) * (3 * 1.0 / 5), lineRect[1].getY() + (lineRect[2].getY() - lineRect[1].getY()) * (3 * 1.0 / 5));
            AdasPoint pb = new AdasPoint(lineRect[4].getX() + (lineRect[3].getX() - lineRect[4].getX()) * (3 * 1.0 / 5), lineRect[4].getY() + (lineRect[3].getY() - lineRect[4].getY()) * (3 * 1.0 / 5));
            drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) pa.getX(), (float) pa.getY(), paint);
            // Switched to green before the second line, so only the ps[0] side shows red.
            paint.setColor(Color.GREEN);
            drawScaledLine(canvas, (float) pb.getX(), (float) pb.getY(), (float) lineRect[5].getX(), (float) lineRect[5].getY(), paint);

            Point vp = new Point((lineRect[0].convertPoint().x + lineRect[5].convertPoint().x) / 2, lineRect[0].convertPoint().y);
            double detectWidthDis = 1;
            double realFrameWidth = (lineRect[5].convertPoint().x - lineRect[0].convertPoint().x);
            double detectWidth = realFrameWidth * detectWidthDis / 10;

            // The ticks repeat the split: red at ps[0], green at ps[5].
            paint.setColor(Color.RED);
            drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) (lineRect[0].getX() + detectWidth), (float) lineRect[0].getY(), paint);
            paint.setColor(Color.GREEN);
            drawScaledLine(canvas, (float) (lineRect[5].getX() - detectWidth), (float) lineRect[5].getY(), (float) lineRect[5].getX(), (float) lineRect[5].getY(), paint);


            int alphaStart = 200;
            int alphaEnd = 50;
            int colorBase = Color.RED;
            int colorStart = Color.argb(alphaStart, (colorBase >> 16) & 0xff, (colorBase >> 8 & 0xff), colorBase & 0xff);
            int colorEnd = Color.argb(alphaEnd, (colorBase >> 16) & 0xff, (colorBase >> 8 & 0xff), colorBase & 0xff);
            gradientShader = new LinearGradient(
                    (toScreenX(lineRect[2].getX()) + toScreenX(lineRect[3].getX())) / 2, toScreenY(lineRect[2].getY()),
                    (toScreenX(lineRect[0].getX()) + toScreenX(lineRect[5].getX())) / 2, toScreenY(lineRect[0].getY()),
                    new int[]{colorStart, colorEnd}, null,
                    Shader.TileMode.CLAMP);
            path = new Path();
            paint.setShader(gradientShader);
            path.moveTo(toScreenX(lineRect[0].getX()), toScreenY(lineRect[0].getY()));
            path.lineTo(toScreenX(pa.getX()), toScreenY(pa.getY()));
            path.lineTo(toScreenX(pb.getX()), toScreenY(pb.getY()));
            path.lineTo(toScreenX(lineRect[5].getX()), toScreenY(lineRect[5].getY()));
            path.close();
            canvas.drawPath(path, paint);
        } else {
            paint.setColor(Color.GREEN);
            paint.setStrokeWidth(3);

            AdasPoint pa = new AdasPoint(lineRect[1].getX() + (lineRect[2].getX() - lineRect[1].getX()) * (3 * 1.0 / 5), lineRect[1].getY() + (lineRect[2].getY() - lineRect[1].getY()) * (3 * 1.0 / 5));
            AdasPoint pb = new AdasPoint(lineRect[4].getX() + (lineRect[3].getX() - lineRect[4].getX()) * (3 * 1.0 / 5), lineRect[4].getY() + (lineRect[3].getY() - lineRect[4].getY()) * (3 * 1.0 / 5));
            drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) pa.getX(), (float) pa.getY(), paint);
            drawScaledLine(canvas, (float) pb.getX(), (float) pb.getY(), (float) lineRect[5].getX(), (float) lineRect[5].getY(), paint);

            Point vp = new Point((lineRect[0].convertPoint().x + lineRect[5].convertPoint().x) / 2, lineRect[0].convertPoint().y);
            double detectWidthDis = 1;
            double realFrameWidth = (lineRect[5].convertPoint().x - lineRect[0].convertPoint().x);
            double detectWidth = realFrameWidth * detectWidthDis / 10;
            drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) (lineRect[0].getX() + detectWidth), (float) lineRect[0].getY(), paint);
            drawScaledLine(canvas, (float) (lineRect[5].getX() - detectWidth), (float) lineRect[5].getY(), (float) lineRect[5].getX(), (float) lineRect[5].getY(), paint);

            int alphaStart = 200;
            int alphaEnd = 50;
            int colorBase = Color.rgb(0, 223, 252);
            int colorStart = Color.argb(alphaStart, (colorBase >> 16) & 0xff, (colorBase >> 8 & 0xff), colorBase & 0xff);
            int colorEnd = Color.argb(alphaEnd, (colorBase >> 16) & 0xff, (colorBase >> 8 & 0xff), colorBase & 0xff);
            gradientShader = new LinearGradient(
                    (toScreenX(lineRect[2].getX()) + toScreenX(lineRect[3].getX())) / 2, toScreenY(lineRect[2].getY()),
                    (toScreenX(lineRect[0].getX()) + toScreenX(lineRect[5].getX())) / 2, toScreenY(lineRect[0].getY()),
                    new int[]{colorStart, colorEnd}, null,
                    Shader.TileMode.CLAMP);
            path = new Path();
            paint.setShader(gradientShader);
            path.moveTo(toScreenX(lineRect[0].getX()), toScreenY(lineRect[0].getY()));
            path.lineTo(toScreenX(pa.getX()), toScreenY(pa.getY()));
            path.lineTo(toScreenX(pb.getX()), toScreenY(pb.getY()));
            path.lineTo(toScreenX(lineRect[5].getX()), toScreenY(lineRect[5].getY()));
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Draws one car box in green, with its truncated distance label when isShowDis is set; the
     * steps match the loop body in drawCdwDetections.
     */
    private void drawDistanceRect(Canvas canvas, AdasRect adasRect) {
        paint.reset();
        paint.setStrokeWidth(1);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        if (adasRect.isShowDis()) {
            drawDistanceLabel(canvas,
                    (float) adasRect.getT1().getX(),
                    (float) adasRect.getT1().getY(),
                    (float) adasRect.getBr().getX(),
                    (float) adasRect.getBr().getY(),
                    paint,
                    "" + ((int) ((adasRect.getAbsDis()))));
        } else {
            drawScaledRect(canvas,
                    (float) adasRect.getT1().getX(),
                    (float) adasRect.getT1().getY(),
                    (float) adasRect.getBr().getX(),
                    (float) adasRect.getBr().getY(), paint);

        }
    }

    /**
     * Width-2 yellow outline, used for front-car states 1 and 10.
     */
    private void drawYellowRect(Canvas canvas, AdasRect adasRect) {
        paint.reset();
        paint.setStrokeWidth(2);
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.STROKE);
        drawScaledRect(canvas, (float) adasRect.getT1().getX(),
                (float) adasRect.getT1().getY(),
                (float) adasRect.getBr().getX(),
                (float) adasRect.getBr().getY(),
                paint);
    }

    /**
     * Width-2 red outline, used for front-car states 2 and 20.
     */
    private void drawRedRect(Canvas canvas, AdasRect adasRect) {
        paint.reset();
        paint.setStrokeWidth(2);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        drawScaledRect(canvas, (float) adasRect.getT1().getX(),
                (float) adasRect.getT1().getY(),
                (float) adasRect.getBr().getX(),
                (float) adasRect.getBr().getY(),
                paint);
    }

    /**
     * Width-2 white outline, used for front-car state 3.
     */
    private void drawWhiteRect(Canvas canvas, AdasRect adasRect) {
        paint.reset();
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        drawScaledRect(canvas, (float) adasRect.getT1().getX(),
                (float) adasRect.getT1().getY(),
                (float) adasRect.getBr().getX(),
                (float) adasRect.getBr().getY(),
                paint);
    }

    /**
     * Draws both vanishing-point crosses as at the top of drawBitmap: green at VP_X/VP_Y and red
     * at VP_X_TEMP/VP_Y_TEMP, with arms fixed in screen pixels.
     */
    private void drawCenterCross(Canvas canvas) {
        paint.reset();
        double cx = AdasConf.VP_X * scaleX;
        double cy = AdasConf.VP_Y * scaleY;
        paint.setStrokeWidth(2);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine((float) (cx - 80), (float) cy,
                (float) (cx + 80), (float) cy, paint);
        canvas.drawLine((float) cx, (float) (cy - 06),
                (float) cx, (float) (cy + 06), paint);

        double vpx = AdasConf.VP_X_TEMP * scaleX;
        double vpy = AdasConf.VP_Y_TEMP * scaleY;
        paint.setStrokeWidth(2);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine((float) (vpx - 80), (float) vpy,
                (float) (vpx + 80), (float) vpy, paint);
        canvas.drawLine((float) vpx, (float) (vpy - 06),
                (float) vpx, (float) (vpy + 06), paint);
    }

    /**
     * Takes frame coordinates and scales each end on its own axis; e.g. (100,50) with scaleX 2 and
     * scaleY 1.5 lands at (200,75).
     */
    private void drawScaledLine(Canvas canvas, float x1, float y1, float x2, float y2, Paint paint) {
        canvas.drawLine(x1 * scaleX, y1 * scaleY, x2 * scaleX, y2 * scaleY, paint);
    }

    /**
     * t1 supplies the left and top edges and br the right and bottom, each scaled on its own axis
     * before drawing.
     */
    private void drawScaledRect(Canvas canvas, float t1x, float t1y, float brx, float bry, Paint paint) {
        canvas.drawRect(t1x * scaleX, t1y * scaleY, brx * scaleX, bry * scaleY, paint);
    }

    /**
     * Outlines the box with the caller's paint, then restyles this.paint for the text. Callers
     * here pass this.paint itself, so the reset also restyles the paint used by drawText: width 2,
     * Color.rgb(204, 63, 63), STROKE. With STROKE style the glyphs are outlined, not filled.
     */
    private void drawDistanceLabel(Canvas canvas, float t1x, float t1y, float brx, float bry, Paint paint, String distanceText) {
        canvas.drawRect(t1x * scaleX, t1y * scaleY, brx * scaleX, bry * scaleY, paint);
        this.paint.reset();
        this.paint.setStrokeWidth(2);
        this.paint.setColor(Color.rgb(204, 63, 63));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setTextSize(15);
        // The text baseline sits at the box's scaled top-left corner, so the label appears just
        // above the top edge. Its size of 15 px is in screen pixels and is not scaled.
        canvas.drawText(distanceText + " m", t1x * scaleX, t1y * scaleY, paint);
    }

    /**
     * Frame-to-screen x for path and gradient points, using the same factor as drawScaledLine.
     */
    private float toScreenX(double x) {
        return (float) (x * scaleX);
    }

    /**
     * Frame-to-screen y, using scaleY; e.g. y 180 with scaleY 2 gives 360.
     */
    private float toScreenY(double y) {
        return (float) (y * scaleY);
    }

}
