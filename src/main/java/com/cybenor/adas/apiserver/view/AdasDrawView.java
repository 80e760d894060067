/*
 * Base panel that draws detection results on a TextureView. The constructor makes the view
 * non-opaque and registers the view as its own surface listener, so initScale recomputes mScale
 * each time the surface becomes available or changes size. Subclasses override the two drawBitmap
 * variants, which do nothing here, and use mScale to map input-frame coordinates onto the view.
 */
package com.cybenor.adas.apiserver.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.cybenor.adas.apiserver.AdasConf;
import com.cybenor.adas.apiserver.model.CdwDetectInfo;
import com.cybenor.adas.apiserver.model.LdwDetectInfo;
import com.cybenor.adas.apiserver.model.LpnDetectInfo;

/**
 * 基于TextureView的检测结果绘制面板基类。
 */
public abstract class AdasDrawView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Factor from input-frame pixels to view pixels; it stays 0 until a surface size arrives, and
     * it is also 0 whenever the configured frame height is not positive.
     */
    float mScale;

    public AdasDrawView(Context context) {
        this(context, null);
    }

    public AdasDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdasDrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A non-opaque texture lets whatever lies beneath the view show through wherever nothing
        // is drawn.
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    /**
     * 按视图尺寸与输入帧尺寸计算绘制缩放比例。
     */
    public void initScale(int w, int h) {
        if (AdasConf.IN_FRAME_HEIGHT > 0){
            // The smaller of the two axis ratios fits the whole frame inside the view and keeps
            // its aspect; a 1280x720 view over a 640x480 frame gives min(720/480, 1280/640) =
            // min(1.5, 2.0) = 1.5.
            mScale = Math.min(( float) h / AdasConf.IN_FRAME_HEIGHT, ( float) w / AdasConf.IN_FRAME_WIDTH);
        }else {
            // A non-positive frame height leaves the scale at 0 instead of dividing by it.
            mScale = 0;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        initScale(width,height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        initScale(width,height);
    }

    /**
     * Hook for subclasses; the base version draws nothing.
     */
    public void drawBitmap(LdwDetectInfo ldwInfo, CdwDetectInfo cdwInfo) {
    }

    /**
     * This variant also takes an LpnDetectInfo and is empty here too, so a call draws nothing
     * unless a subclass overrides this exact overload.
     */
    public void drawBitmap( LdwDetectInfo ldwInfo, CdwDetectInfo cdwInfo, LpnDetectInfo pdwInfo) {
    }
}
