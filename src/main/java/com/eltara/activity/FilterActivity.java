/*
 * Lets the user choose a start date, an end date and a state filter, and returns them to the
 * calling activity as Intent extras. initView fills the dates with one year ago through today, and
 * state is "" for all, "1" for success and "0" for failed. One shared OnClickListener handles
 * every control. Confirm returns benginTime, endTime and state, while back (the button or the key)
 * returns only isback=yes. Both paths set RESULT_CANCELED, so the caller tells them apart by their
 * extras.
 */
package com.eltara.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.common.Common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 筛选界面activity
 */
public class FilterActivity extends FragmentActivity{
	//开始时间
	private TextView begin_time;
	//结束时间
	private TextView end_time;
	//全部、成功、失败按钮
	private Button all,success,failed;
	
	
	//开始时间
	private String benginTime="";
	//结束时间
	private String endTime="";
	//保存用户选择的值
	private String state="";
	
	// 返回，日期选择，状态选择，确定，重置
		private View.OnClickListener onclick = new View.OnClickListener() {
			// In the state buttons below, the selected one gets shai_xuan with white text and the
			// other two get shai_yuan with black text.
			public void onClick(View v) {
				switch (v.getId()) {

				case R.id.back_lin:
	            Intent mIntent = new Intent();  
	            mIntent.putExtra("isback", "yes");  
	            FilterActivity.this.setResult(Activity.RESULT_CANCELED,mIntent);  
					FilterActivity.this.finish();
					break;
				case R.id.make_sure_btn:
					// The dates are read from the TextViews, not the fields, so a date chosen in
					// the picker (which writes into the passed TextView) is what gets returned.
					benginTime=begin_time.getText().toString();
					endTime=end_time.getText().toString();
		            Intent intent = new Intent();  
		            intent.putExtra("benginTime", benginTime);  
		            intent.putExtra("endTime", endTime);  
		            intent.putExtra("state", state);  
		            FilterActivity.this.setResult(Activity.RESULT_CANCELED,intent);  
		            FilterActivity.this.finish();
					break;
				case R.id.begin_time:
					//设置开始时间
		    		Common.PopDatePickerDialog(FilterActivity.this, getSupportFragmentManager(), R.id.begin_time,begin_time);	

					break;
				case R.id.end_time:
					//设置结束时间
		    		Common.PopDatePickerDialog(FilterActivity.this, getSupportFragmentManager(), R.id.end_time,end_time);	

					break;
				case R.id.all:
					// An empty state string stands for the "all" choice, and it is also what
					// confirm sends if no state button was tapped.
					state="";
					all.setBackgroundResource(R.mipmap.shai_xuan);
					all.setTextColor(getResources().getColor(R.color.white));
					success.setBackgroundResource(R.mipmap.shai_yuan);
					success.setTextColor(getResources().getColor(R.color.font_black));
					failed.setBackgroundResource(R.mipmap.shai_yuan);
					failed.setTextColor(getResources().getColor(R.color.font_black));
					break;
				case R.id.success:
					state="1";
					success.setBackgroundResource(R.mipmap.shai_xuan);
					success.setTextColor(getResources().getColor(R.color.white));
					all.setBackgroundResource(R.mipmap.shai_yuan);
					all.setTextColor(getResources().getColor(R.color.font_black));
					failed.setBackgroundResource(R.mipmap.shai_yuan);
					failed.setTextColor(getResources().getColor(R.color.font_black));
					break;
				case R.id.failed:
					state="0";
					failed.setBackgroundResource(R.mipmap.shai_xuan);
					failed.setTextColor(getResources().getColor(R.color.white));
					success.setBackgroundResource(R.mipmap.shai_yuan);
					success.setTextColor(getResources().getColor(R.color.font_black));
					all.setBackgroundResource(R.mipmap.shai_yuan);
					all.setTextColor(getResources().getColor(R.color.font_black));
					break;
				case R.id.reset:
					// Reset clears both dates to empty strings instead of restoring the one-year
					// default, so confirming right after a reset returns empty benginTime and
					// endTime.
					benginTime="";
					endTime="";
					state="";
					begin_time.setText("");
					end_time.setText("");
					all.setBackgroundResource(R.mipmap.shai_xuan);
					all.setTextColor(getResources().getColor(R.color.white));
					success.setBackgroundResource(R.mipmap.shai_yuan);
					success.setTextColor(getResources().getColor(R.color.font_black));
					failed.setBackgroundResource(R.mipmap.shai_yuan);
					failed.setTextColor(getResources().getColor(R.color.font_black));
					break;

				default:
					break;
				}

			}
		};
		
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_filter);
			initView();
		}

		private TextView title_text;
		
		//返回按钮
		private LinearLayout back_lin;
		
		private Button reset;
		private Button make_sure_btn;
		
		/**
		 * 初始化界面控件组件
		 */
		private void initView() {
			title_text = (TextView) findViewById(R.id.title_text);
			back_lin = (LinearLayout) findViewById(R.id.back_lin);
			begin_time= (TextView)findViewById(R.id.begin_time);
			end_time= (TextView)findViewById(R.id.end_time);
			reset= (Button)findViewById(R.id.reset);
			make_sure_btn= (Button)findViewById(R.id.make_sure_btn);
			all= (Button)findViewById(R.id.all);
			success= (Button)findViewById(R.id.success);
			failed= (Button)findViewById(R.id.failed);
			
			
			
			title_text.setText("筛选");
			back_lin.setVisibility(View.VISIBLE);
			back_lin.setOnClickListener(onclick);
			begin_time.setOnClickListener(onclick);
			end_time.setOnClickListener(onclick);
			all.setOnClickListener(onclick);
			success.setOnClickListener(onclick);
			failed.setOnClickListener(onclick);
			reset.setOnClickListener(onclick);
			make_sure_btn.setOnClickListener(onclick);

			// The pattern formats dates as four-digit year, month and day separated by hyphens,
			// using the device's default time zone.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd"); 
			end_time.setText(df.format(new Date()));
			
			Calendar   ca   =   Calendar.getInstance();  
			ca.setTime(new   Date());//设置时间为当前时间  
			// Calendar.add moves the date back exactly one calendar year, so the default range
			// covers one year and ends today.
			ca.add(Calendar.YEAR,   -1);//年份减1   
			Date   lastYearDate   =   ca.getTime();  
			begin_time.setText(df.format(lastYearDate));
			
		}
		
		//返回键事件
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean handled = false;

			// Only the back key is consumed here, returning the same isback=yes result as the
			// on-screen back button. All other keys go to the default handling.
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				Intent mIntent = new Intent();
				mIntent.putExtra("isback", "yes");
				FilterActivity.this.setResult(Activity.RESULT_CANCELED, mIntent);
				finish();
				handled = true;
				break;

			default:
				handled = super.onKeyDown(keyCode, event);
				break;
			}
			return handled;
		}
}
