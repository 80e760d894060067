/*
 * A rectangular focus shape centered on a point and sized from a focused rectangle, or filling the
 * width when auto-width is on. recalcBounds centers the size on the origin, and draw shifts it to
 * the target point. adjustTo resizes it to each new Bounds.
 */
package engineer.jsp.rmtonline.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import engineer.jsp.rmtonline.util.Bounds;

/**
 * 仅仅使用Rect作为焦点（focus）
 */
public final class RectFocusShape implements Animator2 {

    private Rect bounds;
    //是否填充宽度
    private boolean fillWidth = false;
    private int width = 0;
    private int height = 0;
    private boolean autoUpdate = true;

    /**
     * 使用指定的宽和高作为焦点形状的宽和高
     */
    private RectFocusShape(int width, int height) {
        this.width = width;
        this.height = height;
        recalcBounds();
    }

    /**
     * 将指定的矩形区域的宽和高作为该焦点形状的宽和高
     */
    private RectFocusShape(Rect bounds) {
        this(bounds, false);
    }


    public RectFocusShape(Rect bounds, boolean autoWidth) {
        this.fillWidth = autoWidth;
        height = bounds.height();

        if (autoWidth) {
            // Integer.MAX_VALUE means as wide as possible; halved in recalcBounds it reaches
            // 1073741823 on each side, far past any canvas edge.
            width = Integer.MAX_VALUE;
        } else {
            width = bounds.width();
        }

        recalcBounds();
    }

    private void setAutoUpdate(boolean checkbox) {
        this.autoUpdate = checkbox;
    }

    private boolean isAutoUpdate() {
        return autoUpdate;
    }

    /**
     * 重新计算边界
     */
    private void recalcBounds() {
        // Integer division splits the size around zero; e.g. 100 x 40 gives (-50, -20, 50, 20),
        // and an odd width of 5 gives -2 to 2.
        bounds = new Rect(-width / 2, -height / 2, width / 2, height / 2);
    }

    // ----------implement methods of interface "Animator2"------------------//

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final void draw(Canvas canvas, Paint paint, int x, int y, int roundRadius) {
        // An empty rectangle draws nothing. Otherwise roundRadius pads every side, so radius 4
        // draws a 100 x 40 shape as 108 x 48.
        if (!bounds.isEmpty()) {
            canvas.drawRect(
                    x + bounds.left - roundRadius,
                    y + bounds.top - roundRadius,
                    x + bounds.right + roundRadius,
                    y + bounds.bottom + roundRadius,
                    paint);
        }
    }

    @Override
    public final void adjustTo(Bounds focused) {
        if (autoUpdate) {
            Rect bounds = focused.getRect();
            height = bounds.height();

            // With fillWidth, only the height follows the focused rectangle.
            if (fillWidth) {
                width = Integer.MAX_VALUE;
            } else {
                width = bounds.width();
            }
            recalcBounds();
        }
    }
}
