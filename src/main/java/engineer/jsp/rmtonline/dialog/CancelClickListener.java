/*
 * Closes the tips dialog when its cancel button is pressed. It then tells the manager's listener,
 * if one is set, passing the tag that build stored on the cancel view.
 */
package engineer.jsp.rmtonline.dialog;

import android.app.Dialog;
import android.view.View;

import engineer.jsp.rmtonline.view.RmtTextView;

/**
 * 取消按钮监听器
 */
final class CancelClickListener implements View.OnClickListener {

     private final Dialog dialog;
     private final RmtTextView view;
     private RmtAppDialogTipsManager manager;

     CancelClickListener(RmtAppDialogTipsManager manager,Dialog dialog,RmtTextView view){
    	this.manager = manager;
          this.dialog = dialog;
          this.view = view;
     }

     @Override
     public final void onClick(View view) {
         dialog.dismiss();
         if(manager.listener != null){
           
        		 // The tag comes from the view captured at construction, not from the clicked view
        		 // parameter that shadows the field. build sets that tag to "cancel" before
        		 // attaching this listener.
        		 manager.listener.onClick(view,(String) this.view.getTag());
         }
     }
}
