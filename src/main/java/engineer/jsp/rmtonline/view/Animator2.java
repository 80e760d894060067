package engineer.jsp.rmtonline.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import engineer.jsp.rmtonline.util.Bounds;

/**
 * The shape of the hole a showcase cuts around its target: drawn centred on (x, y), grown by the
 * given radius, and resized to the target by adjustTo.
 */
public interface Animator2 {

    void draw(Canvas canvas, Paint paint, int x, int y, int radius);

    void adjustTo(Bounds focused);

    int getWidth();

    int getHeight();
}
