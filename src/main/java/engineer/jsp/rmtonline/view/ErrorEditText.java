/*
 * A phone-number input that checks its own text and keeps the latest message for getErrorTetx.
 * While the field has focus, onTextChanged copies the content into text and checks its length and
 * Util.isMobile. When focus leaves, onFocusChange checks the saved text for emptiness and short
 * length. Both paths show a message through setError and store the same string in errorText.
 */
package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import engineer.jsp.rmtonline.util.HeadImageUploader;
import engineer.jsp.rmtonline.util.Util;

public class ErrorEditText  extends EditText  implements  TextWatcher, View.OnFocusChangeListener{

	/**
	 * Mirrors the current focus state; the checks in onTextChanged run only while it is true.
	 */
	private boolean focused=false;
	////保存当前上下文
	private Context context =null;
	////当前错误信息
	private String errorText ="";
	///////////////保存当前文本框内容
	private String text="";
	
	public ErrorEditText(Context context) {
		this(context, null);
	}
	
	public ErrorEditText(Context context, AttributeSet attrs) {
		// Using editTextStyle as the default style keeps the same look as a plain EditText.
		this(context, attrs, android.R.attr.editTextStyle);
	}
	
	public ErrorEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		//////当文本框焦点改变设置监听器
		this.setOnFocusChangeListener(this);
		////当文本框内容改变时施加监听器
		this.addTextChangedListener(this);
	}
	
	
	/**
	 * Delegates to Util.isMobile and is used only for text of exactly 11 characters.
	 */
	public boolean isMobile(String phoneNum)
	{
		return Util.isMobile(phoneNum);
	}

	
	@Override
	public void afterTextChanged(Editable s) {
	
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		this.focused=hasFocus;
		// Runs only when focus is lost; text of 11 or more characters leaves errorText as it was.
		if(!focused)
		{
			if(TextUtils.isEmpty(text))
			{
				////若文本框内容为空则显示错误提示
				this.setError(context.getResources().getString(HeadImageUploader.getStringId(context, "rmt_number_not_null")));
				// The message is read from the resources twice, once for display and once for
				// errorText, so both always match.
				errorText=context.getResources().getString(HeadImageUploader.getStringId(context, "rmt_number_not_null"));
			}else if(text.length()<11)
			{
				/////若长度小于11则显示错误信息
				this.setError(context.getResources().getString(HeadImageUploader.getStringId(context, "rmt_number_not_hefa")));
				errorText=context.getResources().getString(HeadImageUploader.getStringId(context, "rmt_number_not_hefa"));
			}
			
		}
		
	}

	@Override
	public void onTextChanged(CharSequence seq, int start, int before, int count) {
		// text is kept in step with the content because onFocusChange reads it.
		text=seq.toString();
		if(focused)
		{
			if(!TextUtils.isEmpty(text))
			{
				// Exactly 11 characters: Util.isMobile decides between an rmt_number_not_hefa
				// error and an empty errorText.
				if(text.length()==11)
				{
					if (!isMobile(text)) {
						this.setError(context.getResources().getString(HeadImageUploader.getStringId(context, "rmt_number_not_hefa")));
						errorText=context.getResources().getString(HeadImageUploader.getStringId(context, "rmt_number_not_hefa"));
					}else
					{
						errorText="";
					}
				}else
				{
					// Other non-empty lengths clear errorText first. For example, 12 characters
					// are cleared here and then flagged again by the length check below, while 10
					// characters stay clear until focus leaves.
					errorText="";
				}
				
				if(text.length()>11)
				{
					this.setError(context.getResources().getString(HeadImageUploader.getStringId(context, "rmt_number_not_hefa")));
					errorText=context.getResources().getString(HeadImageUploader.getStringId(context, "rmt_number_not_hefa"));
				}
				
			}
		}
		
	}
	
	
	
	 @Override
     public void setError(CharSequence error) {
            super.setError(error);
            
    }

	 @Override
     public void setError(CharSequence error, Drawable icon) {
            super.setError(error, icon);
            
    }
	 
	 /**
	  * An empty string means the last check that ran reported nothing.
	  */
	 public String getErrorTetx() {
	    	return errorText;
	}
	 
	 
	 
	 
	
}
