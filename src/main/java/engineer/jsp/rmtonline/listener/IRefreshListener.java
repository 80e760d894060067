/*
 * Drives the pull-down refresh and pull-up load-more cycle of an IPullToRefreshLayout. When the
 * layout calls onRefresh or onLoadMore, the listener stores the layout, clears isFinished, starts
 * RefreshTimeoutTask, then calls the empty StartRefresh or StartLoadMore hook. Results come back
 * through onRefresh(int, String) or onLoadMore(int, String), which post a message that
 * RefreshHandler turns into refreshFinish or loadmoreFinish on the layout. If isFinished stays
 * false, the timeout task posts a failure instead.
 */
package engineer.jsp.rmtonline.listener;

import android.os.Handler;

import engineer.jsp.rmtonline.view.IPullToRefreshLayout;

/** 
 * 功能：刷新的监听
 */
public class IRefreshListener implements IPullToRefreshLayout.OnRefreshListener
{
    /* package */final static int MSG_REFRESH  = 1;
    /* package */final static int MSG_LOAD_MORE = 2;
    private boolean          isPaused     = false;
    private boolean          isCancelled  = false;
    /* package */boolean     isRefresh    = true;
    /* package */boolean     isFinished   = true;
    IPullToRefreshLayout     pullLayout;
    // 失败重试次数
    /* package */int         retryCount   = 0;
    private int  state;
    /* package */Handler     handler      = new RefreshHandler(this);
    private Runnable         timeoutTask  = new RefreshTimeoutTask(this);
    /** <p>
     * 功能说明：加载回调
     * </p> 
     * 参数： @param message    加载的结果
     */
    public void onLoadMore(int from, String message)
    {
        if (pullLayout != null)
        {
            // Does nothing until a pull has stored pullLayout. from travels as arg1, the result
            // code passed to loadmoreFinish.
            handler.obtainMessage(MSG_LOAD_MORE, from, 0, message).sendToTarget();
        }
    }
    @Override
    public void onLoadMore(IPullToRefreshLayout pullToRefreshLayout)
    {
        pullLayout = pullToRefreshLayout;
        isFinished = false;
        isRefresh = false;
        // Removing any pending timeout first keeps a single timeout chain per pull. Resetting
        // retryCount gives the new pull the full set of checks.
        handler.removeCallbacks(timeoutTask);
        retryCount = 0;
        handler.post(timeoutTask);
        StartLoadMore();
    }
    /** <p>
     * 功能说明：刷新回调
     * </p> 
     * 参数： @param message    刷新的结果
     */
    public void onRefresh(int from, String message)
    {
        if (pullLayout != null)
        {
            // from becomes arg1 and message becomes obj, which RefreshHandler passes on to
            // refreshFinish.
            handler.obtainMessage(MSG_REFRESH, from, 0, message).sendToTarget();
        }
    }
    @Override
    public void onRefresh(IPullToRefreshLayout pullToRefreshLayout)
    {
        pullLayout = pullToRefreshLayout;
        isFinished = false;
        isRefresh = true;
        handler.removeCallbacks(timeoutTask);
        retryCount = 0;
        // handler.post runs the first timeout check as soon as the handler thread is free, not
        // after a delay.
        handler.post(timeoutTask);
        StartRefresh();
    }
    /**
     * 监听刷新超时
     */
    public void TimeOut()
    {
    }
    /**
     * 开始刷新
     */
    public void StartRefresh()
    {
    }
    /**
     * 开始加载
     */
    public void StartLoadMore()
    {
    }
}
