/*
 * Runs progress-dialog actions on this Handler's Looper thread according to the message code: 1
 * sets the content text from obj, 2 shows, 3 hides, 4 toasts obj, and any other code is ignored.
 * Timer callbacks and request-phase methods post here instead of touching the views directly.
 */
package engineer.jsp.rmtonline.dialog;

import android.os.Handler;
import android.os.Message;

import engineer.jsp.log.ToastUtil;

final class ProgressHandler extends Handler
    {
	private RmtAppProgressDialog dialog;
        ProgressHandler(RmtAppProgressDialog dialog)
        {
        	this.dialog = dialog;
		}
    	  @Override
    	  public final void handleMessage(Message msg)   
	        {   
	    
	        	// msg.obj must be a String for codes 1 and 4, or the cast throws
	        	// ClassCastException.
	        	switch(msg.what){
	            case 1:
	                if(dialog.contentText!=null )dialog.contentText.setText((String)msg.obj);
	                break;
	            case 2:
	                dialog.show();
	                break;
	            case 3:
	                dialog .hide();
	                break;
	            case 4:
	                ToastUtil.show(dialog.context, (String)msg.obj);
	                break;
	            default:
	                break;
	        }
	        
	    }   
	}
