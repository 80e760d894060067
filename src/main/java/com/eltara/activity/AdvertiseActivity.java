/*
 * Splash screen that shows a fading image, asks the server for an advert when online, and sends
 * the user on to login after a short countdown. AdvertiseThread answers through the handler: 10109
 * carries an image path that SaveFileThread downloads while the countdown starts, and 10110 skips
 * straight to login. Offline, the countdown starts at once. At the end, the saved isAutoLogin flag
 * picks AutomaticActivity with stored credentials, otherwise Main_Activity with the "welcome"
 * action.
 */
package com.eltara.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.thread.AdvertiseThread;
import com.eltara.thread.SaveFileThread;
import com.eltara.utils.NetWorkUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.conn.util.InetAddressUtils;

public class AdvertiseActivity extends BaseActivity {

	private SharedPreferences share;
	private ImageView advertise_img;
	/**
	 * Reset to 2 by startCountDown before each run, so this starting value is not what the
	 * countdown uses.
	 */
	private int countDown = 3;
	private Timer timer = null;
	private Button tiaoguo_btn;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advertise);
		initView();
	}

	private void initView() {
		advertise_img = (ImageView) findViewById(R.id.advertise_img);
		Animation translate = AnimationUtils.loadAnimation(this,
				R.anim.splash_welcome_alpha);
		advertise_img.startAnimation(translate);
		tiaoguo_btn = (Button) findViewById(R.id.tiaoguo_btn);
		share = getSharedPreferences("eltara", Context.MODE_PRIVATE);
		initData();
	}

	private void initData() {

		advertise_img.setImageResource(R.mipmap.monee);
		if(NetWorkUtils.isNetworkConnected(this)){
			AdvertiseThread advertiseThread = new AdvertiseThread(handler);
			advertiseThread.start();
		}else{
			startCountDown();
		}

	}

	private void startCountDown() {

		if (timer == null) {
			timer = new Timer();
		}
		// The timer fires at once and then every second. The first two ticks show "1秒" and "0秒",
		// and the third finds 0 and moves on, about two seconds in all.
		countDown = 2;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the timer's own thread, so it only posts message 1000 and the
				// handler changes the button text on the main thread.
				handler.sendEmptyMessage(1000);
			}
		}, 0, 1000);
	}

	private void destoryCountDown() {
		if (timer != null) {
			timer.cancel();
			// Cleared so a later startCountDown builds a new Timer, since a cancelled Timer cannot
			// take new tasks.
			timer = null;
		}
	}

	@Override
	protected void onDestroy() {
		destoryCountDown();
		// Removing queued messages stops a pending tick or a late server reply from opening
		// another activity after this one is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 10110:
				if (share.getBoolean("isAutoLogin", false)) {
					synchronizingLogin();
				} else {
					// The device IPv4 address is stored in Common before the normal login screen
					// opens.
					Common.ip = getLocalIpAddress();
					normalLogin();
				}
				break;
			case 10109:

				String imageUrl = Common.url + msg.obj.toString();
				SaveFileThread saveFileThread = new SaveFileThread(handler,
						imageUrl);
				saveFileThread.start();

				startCountDown();

				break;
			case 1000:
				// 设置计时器显示
				if (countDown > 0) {
					countDown -= 1;
					tiaoguo_btn.setText(countDown + "秒");
				} else {
					destoryCountDown();
					if (share.getBoolean("isAutoLogin", false)) {
						synchronizingLogin();
					} else {
						Common.ip = getLocalIpAddress();
						normalLogin();
					}
				}
				break;
			default:
				break;
			}
		}
	};

	private void synchronizingLogin() {
		Intent intent = new Intent(AdvertiseActivity.this,
				AutomaticActivity.class);
		intent.putExtra("userName", share.getString("userName", ""));
		intent.putExtra("password", share.getString("password", ""));
		startActivity(intent);
		finish();
	}

	private void normalLogin() {
		Intent normal = new Intent(AdvertiseActivity.this,Main_Activity.class);
		normal.setAction("welcome");
		startActivity(normal);
		finish();
	}

	// 获取ip地址的方法
	public String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface intf = en.nextElement();
				Enumeration<InetAddress> ipAddr = intf.getInetAddresses();
				while (ipAddr.hasMoreElements()) {
					InetAddress inetAddress = ipAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& InetAddressUtils.isIPv4Address(inetAddress
									.getHostAddress())) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (Exception ex) {
		}
		return "";
	}

}
