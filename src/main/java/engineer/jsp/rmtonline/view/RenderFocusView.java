package engineer.jsp.rmtonline.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 按下效果：手指按在控件上时，在控件上盖一层指定颜色和透明度的蒙层，抬起或移出时去掉。
 * 长按交给控件的 performLongClick，被处理后本次手势的抬起不再触发点击。
 *
 * 用法：RenderFocusView.on(view).RenderColor(color).RenderAlpha(0.2f).RenderHover(true).create();
 */
public final class RenderFocusView implements View.OnTouchListener, View.OnHoverListener {

    private final View targetView;
    private int renderColor = Color.BLACK;
    private float renderAlpha = 0.2f;
    private boolean renderHover = false;
    private GestureDetector gestureDetector;
    private ColorDrawable renderDrawable;

    /** 当前显示蒙层的控件，没有时为 null */
    View focusedView;
    /** 本次手势的长按是否已被处理 */
    boolean longPressConsumed = false;
    /** 长按被处理后是否去掉蒙层 */
    boolean resetFocusOnLongPress = true;

    private RenderFocusView(View view) {
        this.targetView = view;
    }

    public static RenderFocusView on(View view) {
        return new RenderFocusView(view);
    }

    public RenderFocusView RenderColor(int color) {
        this.renderColor = color;
        return this;
    }

    /**
     * 0 为全透明，1 为不透明
     */
    public RenderFocusView RenderAlpha(float alpha) {
        this.renderAlpha = Math.max(0f, Math.min(1f, alpha));
        return this;
    }

    /**
     * 为 true 时，鼠标等指针悬停在控件上也显示蒙层
     */
    public RenderFocusView RenderHover(boolean hover) {
        this.renderHover = hover;
        return this;
    }

    public RenderFocusView create() {
        int alpha = Math.round(255 * renderAlpha);
        renderDrawable = new ColorDrawable(Color.argb(alpha, Color.red(renderColor),
                Color.green(renderColor), Color.blue(renderColor)));
        gestureDetector = new GestureDetector(targetView.getContext(), new FocusGestureListener(this));
        targetView.setOnTouchListener(this);
        if (renderHover) {
            targetView.setOnHoverListener(this);
        }
        return this;
    }

    /**
     * 把蒙层移到指定控件上，null 去掉蒙层
     */
    void setFocusTarget(View view) {
        if (focusedView != null) {
            focusedView.getOverlay().remove(renderDrawable);
        }
        focusedView = view;
        if (view != null) {
            renderDrawable.setBounds(0, 0, view.getWidth(), view.getHeight());
            view.getOverlay().add(renderDrawable);
        }
    }

    /**
     * 长按已被处理：取消控件的按下状态，本次手势不再产生点击
     */
    void handleLongPressConsumed() {
        targetView.setPressed(false);
        targetView.cancelLongPress();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setFocusTarget(v);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getX() < 0 || event.getY() < 0 || event.getX() > v.getWidth() || event.getY() > v.getHeight()) {
                    setFocusTarget(null);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setFocusTarget(null);
                // 长按已处理时吞掉抬起，控件不再触发点击
                if (longPressConsumed) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_HOVER_ENTER:
                setFocusTarget(v);
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                setFocusTarget(null);
                break;
            default:
                break;
        }
        return false;
    }
}
