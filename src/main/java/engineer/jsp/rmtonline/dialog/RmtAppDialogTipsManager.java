/*
 * Builds and shows a styled two-button tips dialog through a fluent chain: Builder(context), then
 * optional type, cancelable and call, and finally build. build looks up style, layout, view and
 * string ids by name, fills the message and button labels for the chosen DialogType, and attaches
 * OkClickListener and CancelClickListener. Those listeners read the listener field back from this
 * manager when a button is clicked. type and cancelable are read only inside build, while listener
 * is read at click time.
 */
package engineer.jsp.rmtonline.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import engineer.jsp.rmtonline.application.RmtApp;
import engineer.jsp.rmtonline.util.HeadImageUploader;
import engineer.jsp.rmtonline.view.RmtTextView;

public class RmtAppDialogTipsManager{
    //是否可以取消
    private boolean cancelable =true;
    //Dialog类型
    private DialogType type = DialogType.EXIT;
    //定义外界回调
    onRmtAppDialogListener listener;
    
    /**
     * Expected to be an Activity, since a Dialog needs a window token from one.
     */
    private Context context;
    
    //枚举Dialog类型
    public enum DialogType{
    	EXIT,
    	LIVE,
    	BIND,
    	COMPLETE,
    	SETTINGS
    	
    }
    
    
    private RmtAppDialogTipsManager (Context context){
    	
    	// A null context also fails this instanceof test, so null logs both messages. Neither
    	// check stops construction: each exception is caught and only printed.
    	if(!(context instanceof Activity)){
    		try{   throw new TipsException("the context must a activity!");   }catch(TipsException t){   t.printStackTrace();   }
    	}
    	
    	if(context == null){
    		try{   throw new TipsException("the context not null!");   }catch(TipsException t){   t.printStackTrace();   }
    	}
    	
    	this.context = context;
    }
    
    
    
    /**
     * Starts the chain. Each call returns a fresh manager with the defaults of EXIT type and
     * cancelable true.
     */
    public static RmtAppDialogTipsManager Builder(Context context) {
        return new RmtAppDialogTipsManager(context);  
    }
    
    
    /**
     * Creates and shows a new Dialog on every call, so set type and cancelable beforehand.
     * Changing them after build does not affect a dialog already shown.
     */
    public void build(){

    	
    	//绑定主题
    	int res1 = HeadImageUploader.getStyleId(context, "RmtTipsDialog");
        // The theme id is resolved by name at runtime rather than through a generated R constant.
        Dialog tipsDialog = new Dialog(context, res1);
        
        // 居中显示
        tipsDialog.getWindow().setGravity(Gravity.CENTER);
        
        
        // 绑定视图
        int res2 = HeadImageUploader.getLayoutId(context, "rmt_tips_app_dialog");
        
        tipsDialog.setContentView(res2);
        //设置是否可以取消
        tipsDialog.setCancelable(cancelable);
        
        //提示内容
        int res3 = HeadImageUploader.getId(context, "rmt_dialog_message");
        // The casts assume the layout declares these ids with these view types. A missing id
        // yields null, and the per-type calls below would then throw NullPointerException.
        RmtTextView tipsMessage = (RmtTextView) tipsDialog.findViewById(res3);
        
      //绑定设备名称
        int res5 = HeadImageUploader.getId(context, "rmt_device_name_edittext");
        // The device-name field is looked up for every type, but only the BIND branch makes it
        // visible. OkClickListener still reads its text for every type.
        EditText input = (EditText) tipsDialog.findViewById(res5);
        
	    //确定Btn
        int res4 = HeadImageUploader.getId(context, "rmt_btn_ok");
	    RmtTextView yes = (RmtTextView) tipsDialog.findViewById(res4);
	    //取消Btn
        int res6 = HeadImageUploader.getId(context, "rmt_btn_cancel");
	    RmtTextView no = (RmtTextView) tipsDialog.findViewById(res6);
        /*
          *  判断几种Dialog的类型
          */
        if(type == DialogType.EXIT){
        	// EXIT only sets the message and keeps the layout's own button labels.
        	tipsMessage.setText(context.getResources().getString(HeadImageUploader.getStringId(context, "rmt_exit_app_content")));
        }else if(type == DialogType.LIVE){
        	tipsMessage.setText(context.getResources().getString(HeadImageUploader.getStringId(context, "rmt_wifi_to_mobile_tips")));
        	// For LIVE, the confirm button shows the cancel-live label and the cancel button shows
        	// the ok-live label. The tags stay "ok" and "cancel" regardless of the visible labels.
        	yes.setText(context.getResources().getString(HeadImageUploader.getStringId(context, "rmt_cancel_live_tips")));
        	no.setText(context.getResources().getString(HeadImageUploader.getStringId(context, "rmt_ok_live_tips")));
        }else if(type == DialogType.BIND){
        	// BIND replaces the message with the text field and applies the app typeface to it.
        	tipsMessage.setVisibility(View.GONE);
        	input.setVisibility(View.VISIBLE);
        	RmtApp.getInstance().Add2TypeFace(input);
        }else if(type == DialogType.COMPLETE){
        	tipsMessage.setText(context.getResources().getString(HeadImageUploader.getStringId(context, "rmt_live_end_tips")));
        	// COMPLETE hides the cancel button, leaving a single confirm button.
        	no.setVisibility(View.GONE);
        }else if(type == DialogType.SETTINGS){
        	tipsMessage.setText(context.getResources().getString(HeadImageUploader.getStringId(context, "rmt_give_up_commit")));
        	yes.setText(context.getResources().getString(HeadImageUploader.getStringId(context, "rmt_give_up")));
        	no.setText(context.getResources().getString(HeadImageUploader.getStringId(context, "rmt_commit")));
        }
        
        //确定按钮监听器．Tag是ok
        yes.setTag("ok");
        // OkClickListener reports the input field's text, not this tag, as the second callback
        // argument. The tag therefore never reaches the listener for this button.
        yes.setOnClickListener(new OkClickListener(this, tipsDialog, input));
       
        //取消按钮监听器．Tag是cancel
        no.setTag("cancel");
        // Passing the no button itself lets CancelClickListener read its "cancel" tag when
        // clicked.
        no.setOnClickListener(new CancelClickListener(this, tipsDialog, no));
        
        tipsDialog.show();
    	
    }
    
    
    /**
     * Can be called before or after build, because the click listeners read this field only when a
     * button is pressed.
     */
    public RmtAppDialogTipsManager call(onRmtAppDialogListener listener){
    	this.listener = listener;
    	return this;
    }  
    
    public RmtAppDialogTipsManager cancelable(boolean cancelas){
    	this.cancelable = cancelas;
    	return this;
    }
    
    
    public RmtAppDialogTipsManager type(DialogType type) {
        this.type = type;  
        return this;  
    }
    
    /**
     * 对外回调接口　告诉使用者，点击的是哪个按钮
     */
    public interface onRmtAppDialogListener{
    	/**
    	 * tag is "cancel" for the cancel button and the input field's text, possibly null, for the
    	 * confirm button.
    	 */
    	public void onClick(View v,String tag);
    }
    
    /**
     * Thrown and caught inside the constructor only to print a stack trace.
     */
    final class TipsException extends Exception{
    	
		private static final long serialVersionUID = 1L;
		
		private RmtAppDialogTipsManager owner;  

    	public TipsException(String string) {
    		super(string);
		}
    }
    

    
}
