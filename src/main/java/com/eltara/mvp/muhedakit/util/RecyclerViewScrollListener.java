/*
 * A touch listener that records where a gesture starts and ends on a view and logs those
 * coordinates. It always returns false, so it never consumes the touch and the view keeps its own
 * scrolling.
 */
package com.eltara.mvp.muhedakit.util;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerViewScrollListener implements View.OnTouchListener {
    private float startX = 0, startY = 0;
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // These are reset on every call, so they are non-zero only on ACTION_UP; startX/startY
        // persist from the last ACTION_DOWN.
        float endX=0,endY=0;

        switch (action){
            case MotionEvent.ACTION_DOWN:
                startX=    motionEvent.getX();
                 startY=   motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                 endX=    motionEvent.getX();
                 endY=     motionEvent.getY();

                break;

        }

        // Logged for every event, including moves.
        Log.e("j","startX:"+startX+",startY:"+startY+",endX:"+endX+",endY:"+endY);
        return false;

    }

}
