/*
 * Payment result screen: if the "is_success" extra equals "is_success=T" it shows the success
 * image and texts. It then counts down five seconds and closes with result code 34. The back key
 * also closes with 34, while the title back link and the order button close without setting a
 * result. Views are bound by ViewUtils.inject right after setContentView.
 */
package com.eltara.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;

import java.util.Timer;
import java.util.TimerTask;

public class AliPaySucessActivity extends Activity {

	@ViewInject(R.id.back_lin)
	private LinearLayout back_lin;
	@ViewInject(R.id.title_text)
	private TextView title_text;
	@ViewInject(R.id.igv_alipay)
	private ImageView igv_alipay;
	@ViewInject(R.id.tv_sub_apay)
	private TextView tv_sub_apay;
	@ViewInject(R.id.tv_gaibain)
	private TextView tv_gaibain;
	@ViewInject(R.id.bt_chakan_dingdan)
	private Button bt_chakan_dingdan;
	@ViewInject(R.id.tv_timeca)
	private TextView tv_timeca ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ali_pay_sucess);
		ViewUtils.inject(this);
		try {
			back_lin.setVisibility(View.VISIBLE);
			back_lin.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			title_text.setText("支付成功");
			
			
		    // Any other value keeps the image and texts from the layout.
		    if(getIntent().getStringExtra("is_success").equals("is_success=T")){
		    	igv_alipay.setImageResource(R.mipmap.suceessalipay);
		    	tv_sub_apay.setText("支付成功");
		    	bt_chakan_dingdan.setText("查看订单");
		    	 tv_gaibain.setText("您支付成功，请完成相应的操作获得奖励");
		    }
			
			
			bt_chakan_dingdan.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		

			startCountDown();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private Timer timer = null;
	/**
	 * Reset to 5 by startCountDown before the timer starts.
	 */
	private int countDown = 5;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1000:
				
				if (countDown > 0) {
					countDown -= 1;
					tv_timeca.setText( countDown + "s后自动回到订单");
				} else {
					destoryCountDown();

				}
				break;
			}
		}
	};
	
	
	
	private void startCountDown() {
		if (timer == null) {
			timer = new Timer();
		}
		// The first tick fires at once and shows 4, then one per second down to 0; the sixth tick,
		// about five seconds in, calls destoryCountDown.
		countDown = 5;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(1000);
			}
		}, 0, 1000);
	}
	/**
	 * Setting timer to null makes a second call do nothing, so the result is set and the activity
	 * finished only once from here.
	 */
	private void destoryCountDown() {
		if (timer != null) {
			timer.cancel();
			timer = null;
			Intent mIntent = new Intent();
			setResult(34, mIntent);
			finish();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sets the same result code 34 as the end of the countdown, so the caller sees a back
		// press and a timeout alike.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mIntent = new Intent();
			setResult(34, mIntent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
