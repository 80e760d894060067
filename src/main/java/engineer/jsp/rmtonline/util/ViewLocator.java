package engineer.jsp.rmtonline.util;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * An implementation of {@link Bounds} for any {@link View}.
 *
 */
public final class ViewLocator implements Bounds {
    private final View view;

    /**
     * @param id the id of the view
     * @param activity the activity that has the view with {@code id}
     */
    private ViewLocator(int id, Activity activity) {
        // findViewById returns null if the activity has no view with this id.
        view = activity.findViewById(id);
    }

    /**
     * @param view the view
     */
    public ViewLocator(View view) {
        this.view = view;
    }

    /**
     * Centre of the view in window coordinates: a view at (100, 200) sized 50 x 80 gives (125,
     * 240).
     */
    @Override
    public final Point getPoint() {
        int [] location = new int[2];
        view.getLocationInWindow(location);
        int viewX = location[0] + view.getWidth() / 2;
        int viewY = location[1] + view.getHeight() / 2;
        return new Point(viewX, viewY);
    }

    @Override
    public final Rect getRect() {
        int [] location = new int[2];
        view.getLocationInWindow(location);
        // The top-left corner is the window location; right and bottom add the measured
        // size. A view at x=100 measuring 50 wide gets right = 150.
        return new Rect(location[0], location[1],
                location[0] + view.getMeasuredWidth(),
                location[1] + view.getMeasuredHeight());
    }
}
