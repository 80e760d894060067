/*
 * Draws driver-assistance overlays on a transparent texture surface: two vanishing-point crosses,
 * a lane wedge whose colors follow the lane detection state, and outlines for detected vehicles
 * and the vehicle ahead. All detection coordinates are in input-frame pixels from AdasConf and are
 * mapped to view pixels through the scaleX/scaleY fields, which initScale recomputes whenever the
 * surface becomes available or changes size. Until then both fields hold 0, so every mapped point
 * lands on the origin. drawBitmap is the per-frame entry: it locks the canvas, clears it, draws
 * every layer and posts it. One shared Paint is reset before each shape, and the shader and path
 * fields are replaced on every lane draw.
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
 * A TextureView-based overlay (lockCanvas, setOpaque and the surface-texture callbacks come from
 * AdasDrawView) that paints one full frame per drawBitmap call.
 */
public class AdasDrawView3NORMAL extends AdasDrawView {


    /**
     * Shared by every draw helper. Each helper resets it first, so no color, width, style or
     * shader carries over from the previous shape.
     */
    private Paint paint = new Paint();
    private MatDrawProcessMan processMan;
    private double lastDistance;
    private double lastAngle;
    /**
     * Frame-to-view factors per axis. Every drawScaled* helper and the
     * scaleX(double)/scaleY(double) helpers multiply by these.
     */
    private float scaleX,scaleY;//画布缩放比例
    /**
     * Uniform fit factor, the smaller of the two axis ratios. It is only updated when the
     * configured frame height is positive.
     */
    private float sceneScale;//画布缩放比例
    /**
     * Rebuilt on every lane-wedge draw, because the gradient endpoints depend on that frame's lane
     * points.
     */
    private Shader shader;
    /**
     * Rebuilt on each lane or chevron draw. It holds only the outline built by the latest call.
     */
    private Path path;
    public AdasDrawView3NORMAL(Context context) {
        this(context, null);
    }

    public AdasDrawView3NORMAL(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chain ends here. Making the view non-opaque lets whatever lies beneath
     * show through the cleared areas. Registering itself as the listener is what causes initScale
     * to run once the surface exists.
     */
    public AdasDrawView3NORMAL(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    /**
     * Maps the configured input frame size onto the view size. For example, a 1280x720 frame on a
     * 1920x720 view gives scaleX 1.5, scaleY 1.0 and sceneScale 1.0. The axis factors are stored
     * independently, so boxes stretch with the view's aspect ratio rather than keeping the
     * frame's.
     */
    @Override
    public void initScale(int width, int height){
        // The locals inside this block shadow the fields, so only sceneScale is written here. The
        // fields themselves are set just below.
        if(AdasConf.IN_FRAME_HEIGHT>0) {
            float scaleY = height / (float) AdasConf.IN_FRAME_HEIGHT;
            float scaleX = width / (float) AdasConf.IN_FRAME_WIDTH;
            sceneScale = Math.min(scaleY, scaleX);
        }
        // Assigned after the block and regardless of its condition, so the per-axis fields track
        // the latest surface size.
        scaleX = width / (float) AdasConf.IN_FRAME_WIDTH;
        scaleY = height / (float) AdasConf.IN_FRAME_HEIGHT;
    }

    /**
     * This is the first point at which the scales become valid. Frames drawn before this callback
     * map to the origin.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        initScale(width,height);
    }

    /**
     * Recomputed so overlays keep lining up with the video after a rotation or layout change.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        initScale(width,height);
    }

    /**
     * Returning true tells the TextureView to release the SurfaceTexture itself, so lockCanvas
     * must not be used after this callback.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Repeats the constructor's setup: a non-opaque surface with this view as its texture
     * listener.
     */
    private void initSurface(){
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    private static void noOp(){

    }

    /**
     * Per-frame render. It draws in a fixed order: cleared background, then the green and red
     * crosses, then the lane layer, then vehicle boxes, so vehicle outlines paint over the lane
     * fill. Either argument may be null, which simply skips that layer.
     */
    @Override
    public void drawBitmap(LdwDetectInfo ldwInfo, CdwDetectInfo cdwDetectInfo) {
        // Returns null while no surface is available. In that case the whole frame is skipped and
        // nothing is posted.
        Canvas canvas = lockCanvas();
        if(canvas!=null) {
            // CLEAR mode wipes every pixel to fully transparent. Without it, marks from the
            // previous frame would stay on the locked buffer and build up.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);//CLEAR表示清除绘制内容
            paint.reset();

            // The vanishing-point positions are converted to view pixels here. The cross arm
            // lengths below (80 horizontal, 6 vertical on each side) are not scaled, so the
            // crosses keep the same on-screen size on any view.
            double vpX=AdasConf.VP_X*scaleX;
            double vpY=AdasConf.VP_Y*scaleY;
            double vpXTemp=AdasConf.VP_X_TEMP*scaleX;
            double vpYTemp=AdasConf.VP_Y_TEMP*scaleY;
            float widthLen=80;float heightLen=6;
            // Line strokes ignore the style, so the STROKE setting here only affects later shapes
            // drawn before the next reset.
            paint.setStrokeWidth(2);
//          画一个绿色的消失点的十字架
            paint.setColor(Color.GREEN);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawLine((float) (vpX - widthLen), (float) vpY, (float) (vpX + widthLen), (float) vpY, paint);
            canvas.drawLine((float) vpX, (float) (vpY - heightLen), (float) vpX, (float) (vpY + heightLen), paint);

            // The red cross is drawn after the green one, so it paints on top where the two points
            // overlap.
            paint.setStrokeWidth(2);
//          画一个红色的十字架消失点
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawLine((float) (vpXTemp - widthLen), (float) vpYTemp, (float) (vpXTemp + widthLen), (float) vpYTemp, paint);
            canvas.drawLine((float) vpXTemp, (float) (vpYTemp - heightLen), (float) vpXTemp, (float) (vpYTemp + heightLen), paint);


            // Chooses the lane rendering from the detection state. State 4 gives a white guide
            // line; 1 gives a green wedge; -1 gives a white-outlined wedge; 3 and 30 give a
            // two-color wedge; 2 and 20 give the mirrored two-color wedge. Any other state draws
            // no lane layer.
            if(ldwInfo!=null){
                AdasPoint[] lineRect=ldwInfo.lineRect;
                switch (ldwInfo.getDetectState()) {
                    case 4:
                        drawWhiteGuideLine(canvas,lineRect);
                        break;
                    case 1:
                        drawLaneArea(canvas,lineRect);
                        break;
                    case -1:
                        drawLaneAreaWhite(canvas,lineRect);
                        break;
                    // States 3 and 30 are handled the same way, as are 2 and 20. Only showType
                    // decides whether the warning colors apply.
                    case 3:
                        drawLaneAreaByType(canvas,lineRect,ldwInfo.getShowType());
                        break;
                    case 2:
                        drawLaneAreaByTypeInverse(canvas,lineRect,ldwInfo.getShowType());
                        break;
                    case 30:
                        drawLaneAreaByType(canvas,lineRect,ldwInfo.getShowType());
                        break;
                    case 20:
                        drawLaneAreaByTypeInverse(canvas,lineRect,ldwInfo.getShowType());
                        break;
                }
            }
            // Drawn last so vehicle outlines sit above the lane fill.
            if(cdwDetectInfo!=null) {
                drawCdwInfo(canvas,cdwDetectInfo);
            }


            // Posts the buffer to the screen and ends the lockCanvas pairing. It is only reached
            // when a canvas was obtained.
            unlockCanvasAndPost(canvas);
        }
    }


    /**
     * Draws detected vehicles in two passes. First, all boxes are drawn when showType is 0 or 1.
     * Then the vehicle ahead is drawn, whatever the showType. Box corners are getT1 (top-left) and
     * getBr (bottom-right) in frame pixels.
     */
    private void drawCdwInfo(Canvas canvas,CdwDetectInfo cdwInfo) {
        int showType = cdwInfo.getShowType();
        // For any other showType the per-vehicle boxes are skipped, but the vehicle-ahead pass
        // below still runs.
        if(showType == 1|| showType==0) {
            //绘制检测所有车辆框
            for (int i = 0; i < cdwInfo.carRects.size(); i++) {
                AdasRect rect = cdwInfo.carRects.get(i);
                // Reset for each box, because the labeled branch leaves the paint set up for red
                // text.
                paint.reset();
                paint.setStrokeWidth(5);
                paint.setColor(Color.GREEN);
                paint.setStyle(Paint.Style.STROKE);
                // Labeled boxes are drawn inline rather than through drawScaledRect, because the
                // same scaled corner values are reused for the text anchor.
                if (rect.isShowDis()) {
                    // No separator is inserted, so a label car with score 0.9 renders as
                    // "type:carscore:0.9".
                    String str = "type:" + rect.getLabel() + "score:" + rect.getScore();
                    float posX=(float) rect.getT1().getX();
                    float posY=(float) rect.getT1().getY();
                    float posRightX=(float) rect.getBr().getX();
                    float posRightY=(float) rect.getBr().getY();
                    // Scaled the same way as drawScaledRect: x by scaleX, y by scaleY.
                    canvas.drawRect(posX*scaleX, posY*scaleY, posRightX*scaleX, posRightY*scaleY, paint);
                    paint.reset();
                    paint.setStrokeWidth(2);
                    paint.setColor(Color.rgb(204, 63, 63));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setTextSize(24);
                    // The y passed to drawText is the text baseline, so placing it at the box top
                    // puts the label just above the box's upper edge.
                    canvas.drawText(str, posX*scaleX, posY*scaleY, paint);
                } else {
                    drawScaledRect(canvas, (float) rect.getT1().getX(), (float) rect.getT1().getY(), (float) rect.getBr().getX(), (float) rect.getBr().getY(), paint);
                }
            }
        }

        //绘制车辆状态

        FrontCarInfo frontCarInfo =cdwInfo.getFrontCarInfo();
        // The vehicle-ahead box is drawn after all other boxes, so its color covers any green
        // outline for the same car. State 1 or 10 draws yellow, 2 or 20 draws red, 3 draws white;
        // other states draw nothing.
        if(frontCarInfo !=null){
            AdasRect frontCarRect=frontCarInfo.getCarRect();
            switch ( frontCarInfo.getFrontCarStateType()) {
                case 1:
                case 10:
                    paint.reset();
                    paint.setStrokeWidth(5);
                    paint.setColor(Color.YELLOW);
                    paint.setStyle(Paint.Style.STROKE);
                    drawScaledRect(canvas, (float) frontCarRect.getT1().getX(), (float) frontCarRect.getT1().getY(), (float) frontCarRect.getBr().getX(), (float) frontCarRect.getBr().getY(), paint);
                    break;
                case 2:
                case 20:
                    paint.reset();
                    paint.setStrokeWidth(5);
                    paint.setColor(Color.RED);
                    paint.setStyle(Paint.Style.STROKE);
                    drawScaledRect(canvas, (float) frontCarRect.getT1().getX(), (float) frontCarRect.getT1().getY(), (float) frontCarRect.getBr().getX(), (float) frontCarRect.getBr().getY(), paint);
                    break;
                case 3:
                    paint.reset();
                    paint.setStrokeWidth(5);
                    paint.setColor(Color.WHITE);
                    paint.setStyle(Paint.Style.STROKE);
                    drawScaledRect(canvas, (float) frontCarRect.getT1().getX(), (float) frontCarRect.getT1().getY(), (float) frontCarRect.getBr().getX(), (float) frontCarRect.getBr().getY(), paint);
                    break;
            }
        }

    }



    /**
     * Holds the same state-to-style dispatch that drawBitmap performs inline for the lane layer.
     */
    private void drawLdwInfo(Canvas canvas,LdwDetectInfo ldwInfo) {
        AdasPoint[] lineRect=ldwInfo.lineRect;
        switch (ldwInfo.getDetectState()) {
            case 4:
                drawWhiteGuideLine(canvas,lineRect);
                break;
            case 1:
                drawLaneArea(canvas,lineRect);
                break;
            case -1:
                drawLaneAreaWhite(canvas,lineRect);
                break;
            case 3:
                drawLaneAreaByType(canvas,lineRect,ldwInfo.getShowType());
                break;
            case 2:
                drawLaneAreaByTypeInverse(canvas,lineRect,ldwInfo.getShowType());
                break;
            case 30:
                drawLaneAreaByType(canvas,lineRect,ldwInfo.getShowType());
                break;
            case 20:
                drawLaneAreaByTypeInverse(canvas,lineRect,ldwInfo.getShowType());
                break;
        }
    }


    /**
     * Draws one thick white line from lineRect[0] to lineRect[2] and no fill. Only these two of
     * the array's points are read.
     */
    private void drawWhiteGuideLine(Canvas canvas,AdasPoint[] lineRect){
        paint.reset();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(10f);
        drawScaledLine(canvas, (float)lineRect[0].getX(), (float)lineRect[0].getY(), (float)lineRect[2].getX(), (float)lineRect[2].getY(), paint);
    }
    /**
     * Draws the lane wedge: green edges, two short base ticks and a translucent blue gradient
     * fill. lineRect must hold at least six points. Points 0 and 5 are the base corners, and the
     * segments 1→2 and 4→3 set how far up the wedge reaches.
     */
    private void drawLaneArea(Canvas canvas,AdasPoint[] lineRect){
        paint.reset();
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(3f);
        // interPoint1 lies 3/5 of the way from lineRect[1] toward lineRect[2]. For example,
        // (100,400) and (200,200) give (100+100*0.6, 400-200*0.6) = (160,280). interPoint2 is
        // found the same way along 4→3. These two points form the wedge's far edge.
        AdasPoint interPoint1=new AdasPoint(lineRect[1].getX()+(-lineRect[1].getX()+lineRect[2].getX())*3/5.0,lineRect[1].getY()+(-lineRect[1].getY()+lineRect[2].getY())*3/5.0);
        AdasPoint interPoint2=new AdasPoint(lineRect[4].getX()+(-lineRect[4].getX()+lineRect[3].getX())*3/5.0,lineRect[4].getY()+(-lineRect[4].getY()+lineRect[3].getY())*3/5.0);
        // The side edges run from each base corner to its cut-off point, not from lineRect[1] or
        // lineRect[4], which only set the direction.
        drawScaledLine(canvas, (float)lineRect[0].getX(), (float)lineRect[0].getY(),(float)interPoint1.getX(), (float)interPoint1.getY(), paint);
        drawScaledLine(canvas, (float)interPoint2.getX(), (float)interPoint2.getY(), (float)lineRect[5].getX(), (float)lineRect[5].getY(), paint);

        //中间点
        Point pCenter = new Point((lineRect[0].convertPoint().x + lineRect[5].convertPoint().x) / 2, lineRect[0].convertPoint().y);
        // One tenth of the base width. With base x values 100 and 600 this is 50, giving ticks
        // that run inward 50 frame pixels from each corner. If point 5 lies left of point 0, the
        // value is negative and the ticks point outward.
        final double horiLen = (-lineRect[0].convertPoint().x + lineRect[5].convertPoint().x) / 10;
        drawScaledLine(canvas, (float)lineRect[0].getX(), (float)lineRect[0].getY(), (float)(lineRect[0].getX() + horiLen), (float)lineRect[0].getY(), paint);
        drawScaledLine(canvas, (float)(lineRect[5].getX() - horiLen), (float)lineRect[5].getY(), (float)(lineRect[5].getX()), (float)lineRect[5].getY(), paint);

        // The gradient runs from the midpoint of lineRect[2] and [3] (far end, alpha 200) to the
        // midpoint of the two base corners (alpha 50). CLAMP keeps the end colors beyond that
        // span.
        float posStartY=scaleY(lineRect[2].getY());
        float posStartX=(scaleX(lineRect[2].getX())+scaleX(lineRect[3].getX()))/2;
        float posEndY=scaleY(lineRect[0].getY());
        float posEndX=(scaleX(lineRect[0].getX())+scaleX(lineRect[5].getX()))/2;

        shader=new LinearGradient(posStartX,posStartY,posEndX,posEndY,
                new int[]{Color.argb(200,0,223,252),Color.argb(50,0,223,252)},
                null,
                Shader.TileMode.CLAMP
        );
        path=new Path();
        // The shader is attached only after the edge lines are drawn, so the edges stay solid. It
        // then replaces the paint's solid color for the fill below.
        paint.setShader(shader);
        // The four corners run in order: base corner 0, far point 1, far point 2, base corner 5.
        // Closing the path gives a trapezoid, which reset's default FILL style paints solid.
        path.moveTo( scaleX(lineRect[0].getX()),scaleY( lineRect[0].getY() ));
        path.lineTo( scaleX(interPoint1.getX()),scaleY(interPoint1.getY() ));
        path.lineTo( scaleX(interPoint2.getX()),scaleY(interPoint2.getY() ));
        path.lineTo( scaleX(lineRect[5].getX()),scaleY(lineRect[5].getY() ));
        path.close();
        canvas.drawPath( path,paint );
    }
    /**
     * Same geometry, ticks and blue gradient fill as drawLaneArea. Only the edge and tick color
     * changes, to white.
     */
    private void drawLaneAreaWhite(Canvas canvas,AdasPoint[] lineRect){
        paint.reset();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3f);
        AdasPoint interPoint1=new AdasPoint(lineRect[1].getX()+(-lineRect[1].getX()+lineRect[2].getX())*3/5.0,lineRect[1].getY()+(-lineRect[1].getY()+lineRect[2].getY())*3/5.0);
        AdasPoint interPoint2=new AdasPoint(lineRect[4].getX()+(-lineRect[4].getX()+lineRect[3].getX())*3/5.0,lineRect[4].getY()+(-lineRect[4].getY()+lineRect[3].getY())*3/5.0);
        drawScaledLine(canvas, (float)lineRect[0].getX(), (float)lineRect[0].getY(),(float)interPoint1.getX(), (float)interPoint1.getY(), paint);
        drawScaledLine(canvas, (float)interPoint2.getX(), (float)interPoint2.getY(), (float)lineRect[5].getX(), (float)lineRect[5].getY(), paint);

        //中间点
        Point pCenter = new Point((lineRect[0].convertPoint().x + lineRect[5].convertPoint().x) / 2, lineRect[0].convertPoint().y);
        final double horiLen = (-lineRect[0].convertPoint().x + lineRect[5].convertPoint().x) / 10;
        drawScaledLine(canvas, (float)lineRect[0].getX(), (float)lineRect[0].getY(), (float)(lineRect[0].getX() + horiLen), (float)lineRect[0].getY(), paint);
        drawScaledLine(canvas, (float)(lineRect[5].getX() - horiLen), (float)lineRect[5].getY(), (float)(lineRect[5].getX()), (float)lineRect[5].getY(), paint);

        float posStartY=scaleY(lineRect[2].getY());
        float posStartX=(scaleX(lineRect[2].getX())+scaleX(lineRect[3].getX()))/2;
        float posEndY=scaleY(lineRect[0].getY());
        float posEndX=(scaleX(lineRect[0].getX())+scaleX(lineRect[5].getX()))/2;

        shader=new LinearGradient(posStartX,posStartY,posEndX,posEndY,
                new int[]{Color.argb(200,0,223,252),Color.argb(50,0,223,252)},
                null,
                Shader.TileMode.CLAMP
        );
        path=new Path();
        paint.setShader(shader);
        path.moveTo( scaleX(lineRect[0].getX()),scaleY( lineRect[0].getY() ));
        path.lineTo( scaleX(interPoint1.getX()),scaleY(interPoint1.getY() ));
        path.lineTo( scaleX(interPoint2.getX()),scaleY(interPoint2.getY() ));
        path.lineTo( scaleX(lineRect[5].getX()),scaleY(lineRect[5].getY() ));
        path.close();
        canvas.drawPath( path,paint );
    }


    /**
     * Two-color variant for states 3 and 30. With type 1, the lineRect[0] side edge and tick are
     * green, the lineRect[5] side is red, and the fill gradient is red. Any other type draws green
     * edges with the blue fill, like drawLaneArea.
     */
    private void drawLaneAreaByType(Canvas canvas,AdasPoint[] lineRect,int type){
        paint.reset();
        if(type==1) {
            paint.setColor(Color.GREEN);
            paint.setStrokeWidth(3f);
            AdasPoint interPoint1 = new AdasPoint(lineRect[1].getX() + (-lineRect[1].getX() + lineRect[2].getX()) * 3 / 5.0, lineRect[1].getY() + (-lineRect[1].getY() + lineRect[2].getY()) * 3 / 5.0);
            AdasPoint interPoint2 = new AdasPoint(lineRect[4].getX() + (-lineRect[4].getX() + lineRect[3].getX()) * 3 / 5.0, lineRect[4].getY() + (-lineRect[4].getY() + lineRect[3].getY()) * 3 / 5.0);
            drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) interPoint1.getX(), (float) interPoint1.getY(), paint);
            // The color is switched between the two edge strokes, so each side of the wedge gets
            // its own color.
            paint.setColor(Color.RED);
            drawScaledLine(canvas, (float) interPoint2.getX(), (float) interPoint2.getY(), (float) lineRect[5].getX(), (float) lineRect[5].getY(), paint);

            //中间点
            Point pCenter = new Point((lineRect[0].convertPoint().x + lineRect[5].convertPoint().x) / 2, lineRect[0].convertPoint().y);
            final double horiLen = (-lineRect[0].convertPoint().x + lineRect[5].convertPoint().x) / 10;

            // The ticks repeat the edge colors: green at base corner 0, red at base corner 5.
            paint.setColor(Color.GREEN);
            drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) (lineRect[0].getX() + horiLen), (float) lineRect[0].getY(), paint);
            paint.setColor(Color.RED);
            drawScaledLine(canvas, (float) (lineRect[5].getX() - horiLen), (float) lineRect[5].getY(), (float) (lineRect[5].getX()), (float) lineRect[5].getY(), paint);

            float posStartY = scaleY(lineRect[2].getY());
            float posStartX = (scaleX(lineRect[2].getX()) + scaleX(lineRect[3].getX())) / 2;
            float posEndY = scaleY(lineRect[0].getY());
            float posEndX = (scaleX(lineRect[0].getX()) + scaleX(lineRect[5].getX())) / 2;

            // Same gradient endpoints and alphas as the blue fill, but with red components, so the
            // whole wedge tints red.
            shader = new LinearGradient(posStartX, posStartY, posEndX, posEndY,
                    new int[]{Color.argb(200, 0xff, 0, 0), Color.argb(50, 0xff, 0, 0)},
                    null,
                    Shader.TileMode.CLAMP
            );
            path = new Path();
            paint.setShader(shader);
            path.moveTo(scaleX(lineRect[0].getX()), scaleY(lineRect[0].getY()));
            path.lineTo(scaleX(interPoint1.getX()), scaleY(interPoint1.getY()));
            path.lineTo(scaleX(interPoint2.getX()), scaleY(interPoint2.getY()));
            path.lineTo(scaleX(lineRect[5].getX()), scaleY(lineRect[5].getY()));
            path.close();
            canvas.drawPath(path, paint);
        }else{
            paint.setColor(Color.GREEN);
            paint.setStrokeWidth(3f);
            AdasPoint interPoint1 = new AdasPoint(lineRect[1].getX() + (-lineRect[1].getX() + lineRect[2].getX()) * 3 / 5.0, lineRect[1].getY() + (-lineRect[1].getY() + lineRect[2].getY()) * 3 / 5.0);
            AdasPoint interPoint2 = new AdasPoint(lineRect[4].getX() + (-lineRect[4].getX() + lineRect[3].getX()) * 3 / 5.0, lineRect[4].getY() + (-lineRect[4].getY() + lineRect[3].getY()) * 3 / 5.0);
            drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) interPoint1.getX(), (float) interPoint1.getY(), paint);
            drawScaledLine(canvas, (float) interPoint2.getX(), (float) interPoint2.getY(), (float) lineRect[5].getX(), (float) lineRect[5].getY(), paint);

            //中间点
            Point pCenter = new Point((lineRect[0].convertPoint().x + lineRect[5].convertPoint().x) / 2, lineRect[0].convertPoint().y);
            final double horiLen = (-lineRect[0].convertPoint().x + lineRect[5].convertPoint().x) / 10;
            drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) (lineRect[0].getX() + horiLen), (float) lineRect[0].getY(), paint);
            drawScaledLine(canvas, (float) (lineRect[5].getX() - horiLen), (float) lineRect[5].getY(), (float) (lineRect[5].getX()), (float) lineRect[5].getY(), paint);

            float posStartY = scaleY(lineRect[2].getY());
            float posStartX = (scaleX(lineRect[2].getX()) + scaleX(lineRect[3].getX())) / 2;
            float posEndY = scaleY(lineRect[0].getY());
            float posEndX = (scaleX(lineRect[0].getX()) + scaleX(lineRect[5].getX())) / 2;

            shader = new LinearGradient(posStartX, posStartY, posEndX, posEndY,
                    new int[]{Color.argb(200, 0, 223, 252), Color.argb(50, 0, 223, 252)},
                    null,
                    Shader.TileMode.CLAMP
            );
            path = new Path();
            paint.setShader(shader);
            path.moveTo(scaleX(lineRect[0].getX()), scaleY(lineRect[0].getY()));
            path.lineTo(scaleX(interPoint1.getX()), scaleY(interPoint1.getY()));
            path.lineTo(scaleX(interPoint2.getX()), scaleY(interPoint2.getY()));
            path.lineTo(scaleX(lineRect[5].getX()), scaleY(lineRect[5].getY()));
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Mirror of drawLaneAreaByType for states 2 and 20. With type 1, the lineRect[0] side is red,
     * the lineRect[5] side is green, and the fill is red. Other types fall back to green edges
     * with the blue fill.
     */
    private void drawLaneAreaByTypeInverse(Canvas canvas,AdasPoint[] lineRect,int type){
        paint.reset();
        if(type==1) {
            paint.setColor(Color.RED);
            paint.setStrokeWidth(3f);
            AdasPoint interPoint1 = new AdasPoint(lineRect[1].getX() + (-lineRect[1].getX() + lineRect[2].getX()) * 3 / 5.0, lineRect[1].getY() + (-lineRect[1].getY() + lineRect[2].getY()) * 3 / 5.0);
            AdasPoint interPoint2 = new AdasPoint(lineRect[4].getX() + (-lineRect[4].getX() + lineRect[3].getX()) * 3 / 5.0, lineRect[4].getY() + (-lineRect[4].getY() + lineRect[3].getY()) * 3 / 5.0);
            drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) interPoint1.getX(), (float) interPoint1.getY(), paint);
            paint.setColor(Color.GREEN);
            drawScaledLine(canvas, (float) interPoint2.getX(), (float) interPoint2.getY(), (float) lineRect[5].getX(), (float) lineRect[5].getY(), paint);

            //中间点
            Point pCenter = new Point((lineRect[0].convertPoint().x + lineRect[5].convertPoint().x) / 2, lineRect[0].convertPoint().y);
            final double horiLen = (-lineRect[0].convertPoint().x + lineRect[5].convertPoint().x) / 10;

            // The ticks follow the swapped colors: red at base corner 0, green at base corner 5.
            paint.setColor(Color.RED);
            drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) (lineRect[0].getX() + horiLen), (float) lineRect[0].getY(), paint);
            paint.setColor(Color.GREEN);
            drawScaledLine(canvas, (float) (lineRect[5].getX() - horiLen), (float) lineRect[5].getY(), (float) (lineRect[5].getX()), (float) lineRect[5].getY(), paint);

            float posStartY = scaleY(lineRect[2].getY());
            float posStartX = (scaleX(lineRect[2].getX()) + scaleX(lineRect[3].getX())) / 2;
            float posEndY = scaleY(lineRect[0].getY());
            float posEndX = (scaleX(lineRect[0].getX()) + scaleX(lineRect[5].getX())) / 2;

            shader = new LinearGradient(posStartX, posStartY, posEndX, posEndY,
                    new int[]{Color.argb(200, 0xff, 0, 0), Color.argb(50, 0xff, 0, 0)},
                    null,
                    Shader.TileMode.CLAMP
            );
            path = new Path();
            paint.setShader(shader);
            path.moveTo(scaleX(lineRect[0].getX()), scaleY(lineRect[0].getY()));
            path.lineTo(scaleX(interPoint1.getX()), scaleY(interPoint1.getY()));
            path.lineTo(scaleX(interPoint2.getX()), scaleY(interPoint2.getY()));
            path.lineTo(scaleX(lineRect[5].getX()), scaleY(lineRect[5].getY()));
            path.close();
            canvas.drawPath(path, paint);
        }else{
            paint.setColor(Color.GREEN);
            paint.setStrokeWidth(3f);
            AdasPoint interPoint1 = new AdasPoint(lineRect[1].getX() + (-lineRect[1].getX() + lineRect[2].getX()) * 3 / 5.0, lineRect[1].getY() + (-lineRect[1].getY() + lineRect[2].getY()) * 3 / 5.0);
            AdasPoint interPoint2 = new AdasPoint(lineRect[4].getX() + (-lineRect[4].getX() + lineRect[3].getX()) * 3 / 5.0, lineRect[4].getY() + (-lineRect[4].getY() + lineRect[3].getY()) * 3 / 5.0);
            drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) interPoint1.getX(), (float) interPoint1.getY(), paint);
            drawScaledLine(canvas, (float) interPoint2.getX(), (float) interPoint2.getY(), (float) lineRect[5].getX(), (float) lineRect[5].getY(), paint);

            //中间点
            Point pCenter = new Point((lineRect[0].convertPoint().x + lineRect[5].convertPoint().x) / 2, lineRect[0].convertPoint().y);
            final double horiLen = (-lineRect[0].convertPoint().x + lineRect[5].convertPoint().x) / 10;
            drawScaledLine(canvas, (float) lineRect[0].getX(), (float) lineRect[0].getY(), (float) (lineRect[0].getX() + horiLen), (float) lineRect[0].getY(), paint);
            drawScaledLine(canvas, (float) (lineRect[5].getX() - horiLen), (float) lineRect[5].getY(), (float) (lineRect[5].getX()), (float) lineRect[5].getY(), paint);

            float posStartY = scaleY(lineRect[2].getY());
            float posStartX = (scaleX(lineRect[2].getX()) + scaleX(lineRect[3].getX())) / 2;
            float posEndY = scaleY(lineRect[0].getY());
            float posEndX = (scaleX(lineRect[0].getX()) + scaleX(lineRect[5].getX())) / 2;

            shader = new LinearGradient(posStartX, posStartY, posEndX, posEndY,
                    new int[]{Color.argb(200, 0, 223, 252), Color.argb(50, 0, 223, 252)},
                    null,
                    Shader.TileMode.CLAMP
            );
            path = new Path();
            paint.setShader(shader);
            path.moveTo(scaleX(lineRect[0].getX()), scaleY(lineRect[0].getY()));
            path.lineTo(scaleX(interPoint1.getX()), scaleY(interPoint1.getY()));
            path.lineTo(scaleX(interPoint2.getX()), scaleY(interPoint2.getY()));
            path.lineTo(scaleX(lineRect[5].getX()), scaleY(lineRect[5].getY()));
            path.close();
            canvas.drawPath(path, paint);
        }
    }



    /**
     * Same per-box drawing as the loop body in drawCdwInfo: a green outline, plus the red
     * type/score text at the top-left corner when isShowDis is true.
     */
    private void drawLabeledRect(Canvas canvas,AdasRect rect){
        paint.reset();
        paint.setStrokeWidth(5);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        if (rect.isShowDis()) {
            String str = "type:" + rect.getLabel() + "score:" + rect.getScore();

            float posX=(float) rect.getT1().getX();
            float posY=(float) rect.getT1().getY();
            float posRightX=(float) rect.getBr().getX();
            float posRightY=(float) rect.getBr().getY();
            canvas.drawRect(posX*scaleX, posY*scaleY, posRightX*scaleX, posRightY*scaleY, paint);
            paint.reset();
            paint.setStrokeWidth(2);
            paint.setColor(Color.rgb(204, 63, 63));
            paint.setStyle(Paint.Style.STROKE);
            paint.setTextSize(24);

            // The label baseline sits on the box's top edge, so the text appears just above the
            // box.
            canvas.drawText(str, posX*scaleX, posY*scaleY, paint);
        } else {
            drawScaledRect(canvas, (float) rect.getT1().getX(), (float) rect.getT1().getY(), (float) rect.getBr().getX(), (float) rect.getBr().getY(), paint);
        }

    }

    /**
     * Yellow box with a width of 5, matching the vehicle-ahead style for states 1 and 10.
     */
    private void drawYellowRect(Canvas canvas,AdasRect rect){
        paint.reset();
        paint.setStrokeWidth(5);
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.STROKE);
        drawScaledRect(canvas, (float) rect.getT1().getX(), (float) rect.getT1().getY(), (float) rect.getBr().getX(), (float) rect.getBr().getY(), paint);
    }

    /**
     * Red box with a width of 5, matching the vehicle-ahead style for states 2 and 20.
     */
    private void drawRedRect(Canvas canvas,AdasRect rect){
        paint.reset();
        paint.setStrokeWidth(5);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        drawScaledRect(canvas, (float) rect.getT1().getX(), (float) rect.getT1().getY(), (float) rect.getBr().getX(), (float) rect.getBr().getY(), paint);
    }

    /**
     * White box with a width of 5, matching the vehicle-ahead style for state 3.
     */
    private void drawWhiteRect(Canvas canvas,AdasRect rect){
        paint.reset();
        paint.setStrokeWidth(5);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        drawScaledRect(canvas, (float) rect.getT1().getX(), (float) rect.getT1().getY(), (float) rect.getBr().getX(), (float) rect.getBr().getY(), paint);
    }
    /**
     * Draws the same two crosses as drawBitmap: green at VP_X/VP_Y and red at VP_X_TEMP/VP_Y_TEMP,
     * each scaled to the view, with fixed 80 and 6 pixel half-arms.
     */
    private void drawVanishingCross(Canvas canvas){
        paint.reset();

        double vpX=AdasConf.VP_X*scaleX;
        double vpY=AdasConf.VP_Y*scaleY;
        double vpXTemp=AdasConf.VP_X_TEMP*scaleX;
        double vpYTemp=AdasConf.VP_Y_TEMP*scaleY;
        float widthLen=80;float heightLen=6;

        paint.setStrokeWidth(2);
//                 画一个绿色的消失点的十字架
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine((float) (vpX - widthLen), (float) vpY, (float) (vpX + widthLen), (float) vpY, paint);
        canvas.drawLine((float) vpX, (float) (vpY - heightLen), (float) vpX, (float) (vpY + heightLen), paint);

        paint.setStrokeWidth(2);
//               画一个红色的十字架消失点
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine((float) (vpXTemp - widthLen), (float) vpYTemp, (float) (vpXTemp + widthLen), (float) vpYTemp, paint);
        canvas.drawLine((float) vpXTemp, (float) (vpYTemp - heightLen), (float) vpXTemp, (float) (vpYTemp + heightLen), paint);


    }


    /**
     * Shared mapping for lines given in frame pixels. Each x is multiplied by scaleX and each y by
     * scaleY, so the caller passes raw detection coordinates.
     */
    private void drawScaledLine(Canvas canvas,float x1,float y1,float x2,float y2,Paint paint){
        canvas.drawLine( x1*scaleX, y1*scaleY, x2*scaleX, y2*scaleY,paint);
    }
    /**
     * Same mapping for rectangles. The corners are passed as left, top, right, bottom in frame
     * pixels.
     */
    private void drawScaledRect(Canvas canvas,float x1,float y1,float x2,float y2,Paint paint){
        canvas.drawRect( x1*scaleX, y1*scaleY, x2*scaleX, y2*scaleY,paint);
    }

    /**
     * Draws a scaled rectangle with the caller's paint, then sets up the shared field paint for
     * red 24-pixel text. The text call uses the parameter, so the text styling depends on which
     * Paint the caller passes in.
     */
    private void drawLabeledScaledRect(Canvas canvas,float x1,float y1,float x2,float y2,Paint paint,String str){
        float posX=x1;
        float posY=y1;
        float posRightX=x2;
        float posRightY=y2;
        canvas.drawRect(posX*scaleX, posY*scaleY, posRightX*scaleX, posRightY*scaleY, paint);
        this.paint.reset();
        this.paint.setStrokeWidth(2);
        this.paint.setColor(Color.rgb(204, 63, 63));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setTextSize(24);
        canvas.drawText(str, posX*scaleX, posY*scaleY, paint);
    }


    /**
     * Double-input version of the axis mapping, used for path points and gradient endpoints.
     * Values stay double until this final narrowing to float.
     */
    private float scaleX(double x){
        return (float) (x*scaleX);
    }
    private float scaleY(double y){
        return (float) (y*scaleY);
    }

    /**
     * Builds six filled slanted strips below the vanishing point: three stepping down-left and
     * three mirrored down-right. Each lower pair is taller and leans further outward. All offsets
     * are frame pixels and are scaled per point.
     */
    private void drawChevronIcon(Canvas canvas) {
        paint.reset();
        paint.setStrokeWidth( 1 );
        paint.setColor( Color.WHITE );
        paint.setStyle( Paint.Style.FILL);

        // 先获取坐标系
        float posX = (float) AdasConf.VP_X;
        // The strips are placed relative to the unscaled vanishing point, because every point is
        // scaled as it goes into the path.
        float posY = (float) AdasConf.VP_Y;

        // 画第一条线
        float firstTopX = posX - 25;
        // The first strip starts 25 left of the vanishing point and 30 below it. With the
        // vanishing point at (640,360), its corners are (615,390), (600,390), (575,410) and
        // (590,410): 15 wide and 20 tall, leaning 25 left.
        float firstTopY = posY + 30;
        float firstTopOuterX = firstTopX - 15;
        float firstBottomY = 20 + firstTopY;
        float firstBottomX = firstTopX - 25;
        path = new Path();
        path.moveTo( scaleX(firstTopX), scaleY(firstTopY));
        path.lineTo( scaleX(firstTopOuterX), scaleY(firstTopY));
        path.lineTo( scaleX(firstTopOuterX - 25), scaleY(firstBottomY));
        path.lineTo( scaleX(firstBottomX), scaleY(firstBottomY));

        // 画第二条线
        float secondTopX = firstBottomX - 12.5f;
        // The second strip begins 10 below the first and 12.5 further left. It is 40 tall and
        // leans 50 left. With the same vanishing point its corners are (577.5,420), (562.5,420),
        // (512.5,460) and (527.5,460).
        float secondTopY = 10 + firstBottomY;
        float secondTopOuterX = secondTopX - 15;
        float secondBottomY = 40 + secondTopY;
        float secondBottomX = secondTopX - 50;
        path.moveTo( scaleX(secondTopX), scaleY(secondTopY));
        path.lineTo( scaleX(secondTopOuterX), scaleY(secondTopY));
        path.lineTo( scaleX(secondTopOuterX - 50), scaleY(secondBottomY));
        path.lineTo( scaleX(secondBottomX), scaleY(secondBottomY));

        // 画第三条线
        float thirdTopX = secondBottomX - 12.5f;
        // The third strip is 60 tall and leans 75 left. With the same vanishing point its corners
        // are (515,470), (500,470), (425,530) and (440,530).
        float thirdTopY = 10 + secondBottomY;
        float thirdTopOuterX = thirdTopX - 15;
        float thirdBottomY = 60 + thirdTopY;
        path.moveTo( scaleX(thirdTopX), scaleY(thirdTopY));
        path.lineTo( scaleX(thirdTopOuterX), scaleY(thirdTopY));
        path.lineTo( scaleX(thirdTopOuterX - 75), scaleY(thirdBottomY));
        path.lineTo( scaleX(thirdTopX - 75), scaleY(thirdBottomY));

        // 画第四条线
        float fourthTopX = posX + 25;
        // The right-hand strips reuse the left strips' y values and mirror their x offsets about
        // the vanishing point. For example, the fourth strip starts at 665 and leans 25 right.
        float fourthTopOuterX = 15 + fourthTopX;
        float fourthBottomX = 25 + fourthTopX;
        path.moveTo( scaleX(fourthTopX), scaleY(firstTopY));
        path.lineTo( scaleX(fourthTopOuterX), scaleY(firstTopY));
        path.lineTo( scaleX(25 + fourthTopOuterX), scaleY(firstBottomY));
        path.lineTo( scaleX(fourthBottomX), scaleY(firstBottomY));

        // 画第五条线
        float fifthTopX = 12.5f + fourthBottomX;
        float fifthTopOuterX = 15 + fifthTopX;
        float fifthBottomX = 50 + fifthTopX;
        path.moveTo( scaleX(fifthTopX), scaleY(secondTopY));
        path.lineTo( scaleX(fifthTopOuterX), scaleY(secondTopY));
        path.lineTo( scaleX(50 + fifthTopOuterX), scaleY(secondBottomY));
        path.lineTo( scaleX(fifthBottomX), scaleY(secondBottomY));

        // 画第六条线
        float sixthTopX = 12.5f + fifthBottomX;
        float sixthTopOuterX = 15 + sixthTopX;
        path.moveTo( scaleX(sixthTopX), scaleY(thirdTopY));
        path.lineTo( scaleX(sixthTopOuterX), scaleY(thirdTopY));
        path.lineTo( scaleX(75 + sixthTopOuterX), scaleY(thirdBottomY));
        path.lineTo( scaleX(75 + sixthTopX), scaleY(thirdBottomY));

        // This only closes the last contour. With FILL style, each earlier open contour is still
        // filled as if closed, so all six strips are painted.
        path.close();
        // 绘制闭合图像
        canvas.drawPath( path,paint );


    }
}
