package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 下拉刷新、上拉加载的布局：子控件依次为头部（刷新提示）、内容、底部（加载提示）。
 * 状态：0 初始，1 释放刷新，2 正在刷新，3 释放加载，4 正在加载，5 完成。
 * 回弹由 updateTimer 每 5 ms 通知 PullScrollHandler 完成。
 */
public class IPullToRefreshLayout extends RelativeLayout {

    public static final int INIT = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;
    public static final int DONE = 5;
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public interface OnRefreshListener {
        void onRefresh(IPullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(IPullToRefreshLayout pullToRefreshLayout);
    }

    int state = INIT;
    float pullDownY = 0;
    float pullUpY = 0;
    float refreshDist = 200;
    float loadMoreDist = 200;
    float moveSpeed = 8;
    boolean isTouch = false;
    MyTimer updateTimer;
    View refreshingView;
    View loadingView;

    private OnRefreshListener listener;
    private View refreshView;
    private View pullableView;
    private View loadmoreView;
    private float downY, lastY;
    private float radio = 2;
    private boolean isLayout = false;
    private final Handler doneHandler = new RefreshDoneHandler(this);
    private final Handler finishHandler = new RefreshFinishHandler(this);

    public IPullToRefreshLayout(Context context) {
        super(context);
        init();
    }

    public IPullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IPullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        updateTimer = new MyTimer(new PullScrollHandler(this));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    /** 回弹到当前状态的位置 */
    void stopRefresh() {
        updateTimer.schedule(5);
    }

    void changeState(int to) {
        View tip = to == RELEASE_TO_LOAD || to == LOADING || state == LOADING || pullUpY < 0
                ? loadingView : refreshingView;
        state = to;
        if (tip instanceof TextView) {
            String text;
            switch (to) {
                case RELEASE_TO_REFRESH:
                    text = "释放立即刷新";
                    break;
                case REFRESHING:
                    text = "正在刷新…";
                    break;
                case RELEASE_TO_LOAD:
                    text = "释放立即加载";
                    break;
                case LOADING:
                    text = "正在加载…";
                    break;
                case DONE:
                    text = "完成";
                    break;
                default:
                    text = "下拉刷新";
                    break;
            }
            ((TextView) tip).setText(text);
        }
    }

    /** 刷新结束：result 为 SUCCEED 或 FAIL，message 显示在头部，1 秒后收起 */
    public void refreshFinish(int result, String message) {
        if (refreshingView != null) {
            refreshingView.clearAnimation();
        }
        changeState(DONE);
        if (refreshingView instanceof TextView && message != null) {
            ((TextView) refreshingView).setText(message);
        }
        if (pullDownY > 0) {
            doneHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            changeState(DONE);
            stopRefresh();
        }
    }

    /** 加载结束：result 为 SUCCEED 或 FAIL，message 显示在底部，1 秒后收起 */
    public void loadmoreFinish(int result, String message) {
        if (loadingView != null) {
            loadingView.clearAnimation();
        }
        changeState(DONE);
        if (loadingView instanceof TextView && message != null) {
            ((TextView) loadingView).setText(message);
        }
        if (pullUpY < 0) {
            finishHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            changeState(DONE);
            stopRefresh();
        }
    }

    private boolean canPullDown() {
        return pullableView == null || !pullableView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return pullableView == null || !pullableView.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                updateTimer.cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - lastY) / radio;
                if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && canPullDown() && state != LOADING)) {
                    pullDownY = Math.max(0, Math.min(pullDownY + dy, getMeasuredHeight()));
                    if (state == REFRESHING) {
                        isTouch = true;
                    }
                } else if (pullUpY < 0 || (dy < 0 && canPullUp() && state != REFRESHING)) {
                    pullUpY = Math.min(0, Math.max(pullUpY + dy, -getMeasuredHeight()));
                    if (state == LOADING) {
                        isTouch = true;
                    }
                }
                lastY = ev.getY();
                radio = (float) (2 + 2 * Math.tan(Math.PI / 2 / Math.max(1, getMeasuredHeight()) * (pullDownY + Math.abs(pullUpY))));
                if (pullDownY > 0 || pullUpY < 0) {
                    requestLayout();
                }
                if (pullDownY > 0) {
                    if (pullDownY <= refreshDist && (state == RELEASE_TO_REFRESH || state == DONE)) {
                        changeState(INIT);
                    }
                    if (pullDownY >= refreshDist && state == INIT) {
                        changeState(RELEASE_TO_REFRESH);
                    }
                } else if (pullUpY < 0) {
                    if (-pullUpY <= loadMoreDist && (state == RELEASE_TO_LOAD || state == DONE)) {
                        changeState(INIT);
                    }
                    if (-pullUpY >= loadMoreDist && state == INIT) {
                        changeState(RELEASE_TO_LOAD);
                    }
                }
                if (pullDownY + Math.abs(pullUpY) > 8) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullDownY > refreshDist || -pullUpY > loadMoreDist) {
                    isTouch = false;
                }
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                }
                stopRefresh();
                break;
            default:
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!isLayout && getChildCount() >= 2) {
            refreshView = getChildAt(0);
            pullableView = getChildAt(1);
            loadmoreView = getChildCount() > 2 ? getChildAt(2) : null;
            refreshingView = refreshView;
            loadingView = loadmoreView;
            isLayout = true;
        }
        if (refreshView == null || pullableView == null) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        if (refreshView.getMeasuredHeight() > 0) {
            refreshDist = refreshView.getMeasuredHeight();
        }
        if (loadmoreView != null && loadmoreView.getMeasuredHeight() > 0) {
            loadMoreDist = loadmoreView.getMeasuredHeight();
        }
        int offset = (int) (pullDownY + pullUpY);
        refreshView.layout(0, offset - refreshView.getMeasuredHeight(), refreshView.getMeasuredWidth(), offset);
        pullableView.layout(0, offset, pullableView.getMeasuredWidth(), offset + pullableView.getMeasuredHeight());
        if (loadmoreView != null) {
            loadmoreView.layout(0, offset + pullableView.getMeasuredHeight(), loadmoreView.getMeasuredWidth(),
                    offset + pullableView.getMeasuredHeight() + loadmoreView.getMeasuredHeight());
        }
    }

    /** 回弹计时器：每个周期向 handler 发一条消息 */
    static final class MyTimer {
        private final Handler handler;
        private Timer timer;
        private TimerTask task;

        MyTimer(Handler handler) {
            this.handler = handler;
        }

        void schedule(long period) {
            cancel();
            timer = new Timer(true);
            task = new TimerTask() {
                @Override
                public void run() {
                    handler.obtainMessage().sendToTarget();
                }
            };
            timer.schedule(task, 0, period);
        }

        void cancel() {
            if (task != null) {
                task.cancel();
                task = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }
}
