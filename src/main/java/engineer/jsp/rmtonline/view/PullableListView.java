/*
 * ListView that tells a pull-to-refresh container when a pull may start: down only at the top of
 * the list, up only at its bottom, and both when it is empty.
 */
package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import engineer.jsp.rmtonline.listener.Pullable;

public final class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean canPullDown() {
        return getCount() == 0 || (getFirstVisiblePosition() == 0 &&
                getChildAt(0) != null && getChildAt(0).getTop() >= 0);
    }

    @Override
    public final boolean canPullUp() {
        // The last visible child's index is last minus first visible position, so positions 10 to
        // 14 give child 4, whose bottom must lie within the measured height.
        return getCount() == 0 || (getLastVisiblePosition() == getCount() - 1 &&
                getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()) != null &&
                getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getBottom() <= getMeasuredHeight());
    }

}
