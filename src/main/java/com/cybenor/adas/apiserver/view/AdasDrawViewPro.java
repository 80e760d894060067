/*
 * SurfaceView counterpart of the TextureView drawing base. It registers itself as its holder's
 * callback and puts its surface on top of the window with a translucent format, so drawings
 * overlay other content. It recomputes mScale on every surfaceChanged. Here drawBitmap is
 * abstract, so each concrete panel must implement it.
 */
package com.cybenor.adas.apiserver.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.cybenor.adas.apiserver.AdasConf;
import com.cybenor.adas.apiserver.model.CdwDetectInfo;
import com.cybenor.adas.apiserver.model.LdwDetectInfo;

/**
 * 基于SurfaceView的检测结果绘制面板基类。
 */
public abstract class AdasDrawViewPro extends SurfaceView
                  implements SurfaceHolder.Callback {
    float mScale;


    public AdasDrawViewPro(Context context) {
        this(context, null);
    }

    public AdasDrawViewPro(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

    public AdasDrawViewPro(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            // The callback is registered in the constructor, so the first surfaceChanged after
            // creation already reaches initScale.
            getHolder().addCallback(this);
            // Z-order on top together with the translucent format below places the surface above
            // sibling views and keeps undrawn pixels see-through.
            this.setZOrderOnTop(true);
            this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * Same fit-inside scaling as the TextureView base: the smaller of the height and width ratios
     * against the configured input frame, or 0 when that height is not positive.
     */
    public void initScale(int w, int h) {
        if (AdasConf.IN_FRAME_HEIGHT > 0){
            mScale = Math.min(( float) h / AdasConf.IN_FRAME_HEIGHT, ( float) w / AdasConf.IN_FRAME_WIDTH);
        }else {
            mScale = 0;
        }
    }

    /**
     * Creation needs no work, because surfaceChanged follows it with the real size and sets the
     * scale.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        initScale(w, h);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    public abstract void drawBitmap(LdwDetectInfo ldwInfo, CdwDetectInfo cdwInfo);
}
