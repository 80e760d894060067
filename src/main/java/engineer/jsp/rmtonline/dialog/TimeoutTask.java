/*
 * Fires on the Timer's background thread once the dialog's timeout elapses. Through the dialog's
 * handler, it shows the timeout string as content text and as a toast, then hides the dialog one
 * second later.
 */
package engineer.jsp.rmtonline.dialog;

import engineer.jsp.rmtonline.util.HeadImageUploader;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask
    {
		private RmtAppProgressDialog dialog;
        TimeoutTask(RmtAppProgressDialog dialog)
        {
        	this.dialog = dialog;
		}
    	@Override
    	public final void run(){
            String text  = dialog.context.getResources().getString(HeadImageUploader.getStringId(dialog.context, "rmt_network_timeout"));
    		dialog.handler.obtainMessage(1,text ).sendToTarget();
            dialog.handler.obtainMessage(4, text).sendToTarget();
    		dialog.handler.sendEmptyMessageDelayed(3, 1000);
        }
    }
