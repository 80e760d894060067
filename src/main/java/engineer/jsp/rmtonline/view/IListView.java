/*
 * A ListView that measures to the full height of all its rows instead of to a bounded viewport.
 */
package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class IListView extends ListView {
    public IListView(Context context) {
        super(context);
    }
 
    public IListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
 
    public IListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
 
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
 
        // measure with the largest AT_MOST height so every row is laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The size is shifted right by 2 because MeasureSpec keeps its mode in the top two bits,
        // so the size must fit in the remaining 30.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
