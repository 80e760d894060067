/*
 * Runs on the listener's handler thread. It turns refresh and load-more result messages into
 * refreshFinish or loadmoreFinish calls on the stored layout, then marks the listener finished so
 * RefreshTimeoutTask ends its chain at its next run.
 */
package engineer.jsp.rmtonline.listener;

import android.os.Handler;
import android.os.Message;

/** 
 * 功能：刷新回调
 */
final class RefreshHandler extends Handler
{
    private IRefreshListener refreshListener;
    RefreshHandler(IRefreshListener refreshListener)
    {
        this.refreshListener = refreshListener;
    }
    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case IRefreshListener.MSG_REFRESH:
                // arg1 carries the result code and obj carries the message text.
                refreshListener.pullLayout.refreshFinish(msg.arg1, (String)msg.obj);
                // Setting isFinished lets the pending timeout task see completion, stop
                // rescheduling and reset retryCount.
                refreshListener.isFinished = true;
                break;
            case IRefreshListener.MSG_LOAD_MORE:
                refreshListener.pullLayout.loadmoreFinish(msg.arg1, (String)msg.obj);
                refreshListener.isFinished = true;
                break;
            default:
                break;
        }
    }
}
