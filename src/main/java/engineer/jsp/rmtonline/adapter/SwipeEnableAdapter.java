/*
 * Base list adapter whose swipe check permits every direction unless a subclass overrides it.
 */
package engineer.jsp.rmtonline.adapter;

import android.widget.BaseAdapter;

/**
 * @Description SwipeEnableAdapter
 * 
 */
public abstract class SwipeEnableAdapter extends BaseAdapter {
    public boolean getSwipEnableByDirectory(int direcotry) {
    	return true;
    }
}
