package com.example.muheda.mhdsystemkit.systemUI.conView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * 竖排的键值行列表：setData(context, 行) 按每行 TagDto 的 viewClass 建出一行界面。
 */
public class ConView extends LinearLayout {

    public ConView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ConView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ConView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setData(Context context, List<TagDto> list) {
        removeAllViews();
        if (list == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (TagDto tagDto : list) {
            if (tagDto == null || tagDto.getViewClass() == null) {
                continue;
            }
            BaseModelView modelView = create(context, tagDto.getViewClass());
            modelView.setData(tagDto);
            modelView.initView();
            modelView.init();
            View view = modelView.getView();
            if (TextUtils.isEmpty(tagDto.getValue()) && tagDto.getEmptyVisibility() == View.GONE) {
                view.setVisibility(View.GONE);
            }
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) (tagDto.getMarginTop() * density);
            addView(view, params);
        }
    }

    private BaseModelView create(Context context, Class viewClass) {
        try {
            Constructor constructor = viewClass.getConstructor(Context.class, ViewGroup.class);
            return (BaseModelView) constructor.newInstance(context, this);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + viewClass, e);
        }
    }
}
