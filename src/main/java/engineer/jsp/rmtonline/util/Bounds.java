/*
 * Supplies a rectangle and a point; NONE is simply a null constant.
 */
package engineer.jsp.rmtonline.util;

import android.graphics.Point;
import android.graphics.Rect;

public interface Bounds {
 Rect getRect();

 Point getPoint();

 Bounds NONE = null;
}
