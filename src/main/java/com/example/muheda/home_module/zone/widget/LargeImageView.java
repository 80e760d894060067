package com.example.muheda.home_module.zone.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 *  description:大图页的图片控件：按宽度铺满显示一张图片资源，isScale 为 true 时允许双指缩放后的矩阵显示
 **/
public class LargeImageView extends ImageView {

    private boolean isScale = true;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setIsScale(boolean isScale) {
        this.isScale = isScale;
        setScaleType(isScale ? ScaleType.MATRIX : ScaleType.FIT_CENTER);
        if (isScale) {
            setImageMatrix(new Matrix());
        }
    }

    public boolean isScale() {
        return isScale;
    }

    public void setImage(int resId) {
        setImageResource(resId);
    }
}
