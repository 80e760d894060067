/*
 * A focus shape that does nothing: drawing and adjusting are no-ops and it reports zero width and
 * height, so no shape is rendered around a focused target.
 */
package engineer.jsp.rmtonline.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import engineer.jsp.rmtonline.util.Bounds;

public final class EmptyFocusShape implements Animator2 {
    @Override
    public final void draw(Canvas canvas, Paint paint, int x, int y, int zoom) {
    }

    @Override
    public final void adjustTo(Bounds focused) {
    }

    @Override
    public final int getWidth() {
        return 0;
    }

    @Override
    public final int getHeight() {
        return 0;
    }
}
