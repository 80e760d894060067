package com.eltara.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 第二层水波纹（红色），与 DiffuseView 叠在一起用。
 */
public class DiffuseViews extends DiffuseView {

    public DiffuseViews(Context context) {
        this(context, null);
    }

    public DiffuseViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColor(0xFFF76D31);
    }
}
