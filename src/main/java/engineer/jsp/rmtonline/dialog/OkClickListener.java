/*
 * Closes the tips dialog when its confirm button is pressed. It then passes the input field's
 * current text to the manager's listener, or null when no input field was found.
 */
package engineer.jsp.rmtonline.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * yes按钮监听器
 */
final class OkClickListener implements View.OnClickListener {
	
    private final Dialog dialog;
    private final EditText text;
    private RmtAppDialogTipsManager manager;

    OkClickListener(RmtAppDialogTipsManager manager,Dialog dialog,EditText input){
    	this.manager = manager;
         this.dialog = dialog;
         this.text = input;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if(manager.listener != null){
        	  // text is null when the layout has no view with the device-name id, because
        	  // findViewById returned nothing. The listener then gets null instead of a string.
        	  if(text != null){
            	manager.listener.onClick(view,text.getText().toString());
        	}else{
        		manager.listener.onClick(view,null);	
        	}
        }
    }
}
