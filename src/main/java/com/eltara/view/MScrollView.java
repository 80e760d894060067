/*
 * Scroll view that takes over touch handling from its children once a broadcast with a fixed
 * action arrives, and keeps it until an ACTION_UP reaches its own onTouchEvent. Each constructor
 * keeps the context and calls init, which builds the receiver and filter. The broadcast sets
 * isTopOrBottom and clears any earlier disallow-intercept request. While the flag is true,
 * onInterceptTouchEvent returns true, so the rest of the gesture comes to this view instead of its
 * children.
 */
package com.eltara.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MScrollView extends ScrollView {

    Context context;
    private boolean isTopOrBottom = false;
    private BroadcastReceiver mBroadCast;
    private IntentFilter filter;

    public MScrollView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();

    }


    private void init() {

        // Every constructed instance creates its own receiver for the "com.zyxr.www" action; it is
        // registered on the given context while this view is attached to a window.
        mBroadCast = new MBroadCast();
        filter = new IntentFilter("com.zyxr.www");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        context.registerReceiver(mBroadCast, filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        context.unregisterReceiver(mBroadCast);
        super.onDetachedFromWindow();
    }


    public class MBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            isTopOrBottom = true;
            // 表示不拦截
            requestDisallowInterceptTouchEvent(false);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A true return makes ViewGroup dispatch take over the gesture: the child that was
        // handling it gets ACTION_CANCEL, and later events in the gesture go to onTouchEvent.
        return isTopOrBottom ? true : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            isTopOrBottom = false;
        }
        return super.onTouchEvent(ev);
    }
}
