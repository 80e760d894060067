/*
 * Tells a pull-to-refresh container whether the grid sits at its top or bottom edge, so that a
 * pull down or up may start.
 */
package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import engineer.jsp.rmtonline.listener.Pullable;

/**
 * 实现Pullable接口的GridView
 */
public class IPullableGridView extends GridView implements Pullable {

    public IPullableGridView(Context context) {
        super(context);
    }

    public IPullableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IPullableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // An empty grid allows pulling in both directions.
        if (getCount() == 0) {
            return true;
        } else {
            // True only when the first item is shown and its top edge has not scrolled above the
            // grid's top.
            return getFirstVisiblePosition() == 0
                    && getChildAt(0) != null
                    && getChildAt(0).getTop() >= 0;
        }
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        } else {
            // getChildAt takes an index among visible children, so the last visible child is at
            // last minus first position; e.g. positions 10 to 17 give child 7, whose bottom must
            // fit within the measured height.
            return getLastVisiblePosition() == getCount() - 1
                    && getChildAt(getLastVisiblePosition()-getFirstVisiblePosition()) != null
                    && getChildAt(getLastVisiblePosition()-getFirstVisiblePosition()).getBottom() <= getMeasuredHeight();
        }
    }
}
