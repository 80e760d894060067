/*
 * Checks whether the current refresh or load-more has finished, and reschedules itself every five
 * seconds while it has not. When the checks run out, it posts a failure result, resets the
 * listener's state and calls the TimeOut hook.
 */
package engineer.jsp.rmtonline.listener;

/** 
 * 功能：超时任务
 */
final class RefreshTimeoutTask implements Runnable
{
    private IRefreshListener refreshListener;
    RefreshTimeoutTask(IRefreshListener refreshListener)
    {
        this.refreshListener = refreshListener;
    }
    @Override
    public final void run()
    {
        if (this.refreshListener.isFinished)
        {
            this.refreshListener.handler.removeCallbacks(this);
            this.refreshListener.isRefresh = true;
            this.refreshListener.retryCount = 0;
        } else if (this.refreshListener.retryCount <= 3)
        {
            // A reschedule happens while retryCount is 0 to 3. With the first run immediate,
            // checks fall at 0, 5, 10, 15 and 20 seconds, and the run at 20 seconds, with
            // retryCount at 4, takes the failure branch.
            this.refreshListener.retryCount++;
            this.refreshListener.handler.postDelayed(this, 5000L);
        } else
        {
            // The failure message carries result code 1 in arg1, and its text depends on whether
            // the pending pull was a refresh or a load-more.
            if (this.refreshListener.isRefresh)
                this.refreshListener.handler.obtainMessage(IRefreshListener.MSG_REFRESH, 1, 0, "刷新失败").sendToTarget();
            else
                this.refreshListener.handler.obtainMessage(IRefreshListener.MSG_LOAD_MORE, 1, 0, "加载失败").sendToTarget();
            // Restores the defaults a new pull expects before TimeOut is called.
            this.refreshListener.isRefresh = true;
            this.refreshListener.retryCount = 0;
            this.refreshListener.handler.removeCallbacks(this);
            this.refreshListener.TimeOut();
        }
    }
}
