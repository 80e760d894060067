package com.eltara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 顶部图片可下拉放大的 ScrollView：在顶部往下拉时第一个子 view 里的第一个 view（头图）变高，松手复原；
 * 滚动位置变化时通知 OnScrollListener。
 */
public class HeadZoomScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int l, int scrollY, int oldl, int oldScrollY);
    }

    private static final float ZOOM_RATIO = 0.4f;

    private OnScrollListener onScrollListener;
    private View zoomView;
    private int zoomViewHeight;
    private float downY;
    private boolean zooming;

    public HeadZoomScrollView(Context context) {
        super(context);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (getChildAt(0) instanceof ViewGroup && ((ViewGroup) getChildAt(0)).getChildCount() > 0) {
            zoomView = ((ViewGroup) getChildAt(0)).getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        if (!zooming) {
                            zooming = true;
                            downY = ev.getY();
                            zoomViewHeight = zoomView.getHeight();
                        }
                        int dy = (int) ((ev.getY() - downY) * ZOOM_RATIO);
                        if (dy > 0 && zoomViewHeight > 0) {
                            ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
                            lp.height = zoomViewHeight + dy;
                            zoomView.setLayoutParams(lp);
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (zooming && zoomViewHeight > 0) {
                        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
                        lp.height = zoomViewHeight;
                        zoomView.setLayoutParams(lp);
                    }
                    zooming = false;
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }
}
