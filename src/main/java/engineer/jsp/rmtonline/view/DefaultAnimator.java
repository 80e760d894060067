package engineer.jsp.rmtonline.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import engineer.jsp.rmtonline.util.Bounds;

/**
 * 默认的焦点形状：圆形，半径取目标宽高中较大者的一半
 */
public final class DefaultAnimator implements Animator2 {

    private static final int DEFAULT_RADIUS = 200;

    private int radius = DEFAULT_RADIUS;

    public DefaultAnimator() {
    }

    @Override
    public final void draw(Canvas canvas, Paint paint, int x, int y, int padding) {
        if (radius > 0) {
            canvas.drawCircle(x, y, radius + padding, paint);
        }
    }

    @Override
    public final void adjustTo(Bounds focused) {
        Rect bounds = focused.getRect();
        radius = Math.max(bounds.width(), bounds.height()) / 2;
    }

    @Override
    public final int getWidth() {
        return radius * 2;
    }

    @Override
    public final int getHeight() {
        return radius * 2;
    }
}
