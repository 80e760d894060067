/*
 * Passes gesture callbacks to a RenderFocusView and turns a long press into a long click on its
 * focused view, recording whether that click was consumed.
 */
package engineer.jsp.rmtonline.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FocusGestureListener extends GestureDetector.SimpleOnGestureListener {

    private RenderFocusView focusView;

    FocusGestureListener(RenderFocusView focusView) {
        super();
        this.focusView = focusView;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Clearing the flag on every down stops a long press consumed in an earlier gesture from
        // carrying over.
        focusView.longPressConsumed = false;
        return super.onDown(e);
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        focusView.longPressConsumed = focusView.focusedView.performLongClick();

        if (focusView.longPressConsumed) {
            if (focusView.resetFocusOnLongPress) {
                focusView.setFocusTarget(null);
            }
            focusView.handleLongPressConsumed();
        }
    }
}
