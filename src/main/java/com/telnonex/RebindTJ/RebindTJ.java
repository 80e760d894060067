/*
 * Keeps one shared instance that records app usage events and sends each one as request parameters
 * through SendMessage. appKeySet must run first: it stores the app key and device fields that
 * every request carries, and these stay null until then. The reporting methods each build a fresh
 * RequestParams, usually with a timestamp formatted from the current time, and pass it to
 * SendMessage.sendMessage; userPostEnd instead sends an elapsed time through sendHttpMessage.
 * State carries between calls: userLogIn sets the user ID until userLogOut or appClose clears it,
 * userEventOn stores the channel and content for userEventEnd and userEventSkip, and userPostOn
 * starts the timer that userPostEnd reads.
 */
package com.telnonex.RebindTJ;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint({"SimpleDateFormat","ClickableViewAccessibility"})
public class RebindTJ {

	// The single shared instance, created on the first getRebindTJ call and kept afterwards.
	private static RebindTJ rebindTJ = null;

	private String appkey;

	private String channel;

	// Device fields filled by appKeySet and sent with every request; they remain null until it is
	// called.
	private String userSource;
	private String userMAC;
	private String osType;
	private String mobileType;

	// Set by userLogIn and reset to null by userLogOut and appClose; most events include it only
	// when it is non-null and non-empty.
	private String userID;
	// Set by userEventOn and read by userEventSkip, which sends it as source and then replaces it
	// with the destination: after content A, skipping to B sends source A, and a further skip to C
	// sends source B.
	private String content;
	private String interfaceName;

	// Start time recorded by userPostOn; userPostEnd needs it set, since start.getTime() on null
	// throws NullPointerException.
	private Date start;

	private RebindTJ(){

	}

	// Synchronized so two threads making the first call at the same time cannot each create an
	// instance.
	public static synchronized RebindTJ getRebindTJ(){
		if(rebindTJ == null){
			rebindTJ = new RebindTJ();
		}
		return rebindTJ;
	}

	/**
	 *
	 * 设置appkey并收集设备信息
	 * @param context
	 * @param appkey
	 */
	public void appKeySet(Context context,String appkey){
		userSource = "android";
		userMAC = GetUserMessage.getMAC(context);
		osType = GetUserMessage.getOsType();
		mobileType = GetUserMessage.getMobileType();

		this.appkey = appkey;
	}
	/**
	 *
	 * app退出
	 */
	public void appClose(){
		Date date = new Date();
		// A new formatter on each call; HH is the 24-hour field, so 2:05:09 in the afternoon
		// prints as 14:05:09 after the date part.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String endTime = simpleDateFormat.format(date);

		RequestParams requestParams = new RequestParams();
		requestParams.put("appkey", appkey);
		requestParams.put("closeDate", endTime);
		// The channel is the fixed text appClose, not the channel stored by userEventOn.
		requestParams.put("channel", "appClose");
		requestParams.put("userSource",userSource);
		requestParams.put("osType",osType);
		requestParams.put("mobileType",mobileType);
		requestParams.put("userMAC",userMAC);
		
		if(userID != null && userID.length() > 0){
			requestParams.put("userID",userID);
		}
		//发送请求
		SendMessage.sendMessage(requestParams);
		// Cleared after sending, so later events omit the user ID until the next userLogIn.
		userID = null;
	}

	/**
	 *
	 * 用户登录
	 */
	public void userLogIn(String userID){
		// Stored so later events can include this ID until userLogOut or appClose clears it.
		this.userID = userID;

		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String beginTime = simpleDateFormat.format(date);

		RequestParams requestParams = new RequestParams();
		requestParams.put("appkey", appkey);
		requestParams.put("userID", userID);

		requestParams.put("channel", "logIn");
		requestParams.put("logInDate", beginTime);

		requestParams.put("userSource",userSource);
		requestParams.put("osType",osType);
		requestParams.put("mobileType",mobileType);
		requestParams.put("userMAC",userMAC);
		SendMessage.sendMessage(requestParams);
	}
	/**
	 *
	 * 用户登出
	 */
	public void userLogOut(){
		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String beginTime = simpleDateFormat.format(date);

		RequestParams requestParams = new RequestParams();
		requestParams.put("appkey", appkey);
		requestParams.put("userID", userID);

		requestParams.put("channel", "logOut");
		requestParams.put("logOutDate", beginTime);

		requestParams.put("userSource",userSource);
		requestParams.put("osType",osType);
		requestParams.put("mobileType",mobileType);
		requestParams.put("userMAC",userMAC);
		SendMessage.sendMessage(requestParams);
		userID = null;
	}

	/**
	 *
	 * 开启事件
	 * @param channel :事件渠道
	 * @param content:事件内容
	 */
	public void userEventOn(String channel,String content){
		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String openDate = simpleDateFormat.format(date);

		// Kept so userEventEnd can report the same channel and content, and userEventSkip can use
		// content as its source.
		this.channel = channel;
		this.content = content;

		RequestParams requestParams = new RequestParams();
		requestParams.put("appkey", appkey);

		requestParams.put("openDate", openDate);
		requestParams.put("channel", channel);
		requestParams.put("content", content);
		requestParams.put("userSource",userSource);
		requestParams.put("osType",osType);
		requestParams.put("mobileType",mobileType);
		requestParams.put("userMAC",userMAC);
		
		if(userID != null && userID.length() > 0){
			requestParams.put("userID",userID);
		}
		SendMessage.sendMessage(requestParams);
	}
	/**
	 *
	 * 结束事件
	 */
	public void userEventEnd(){
		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String closeDate = simpleDateFormat.format(date);

		RequestParams requestParams = new RequestParams();
		requestParams.put("appkey", appkey);
		requestParams.put("closeDate", closeDate);
		requestParams.put("channel", channel);
		requestParams.put("content", content);
		requestParams.put("userSource",userSource);
		requestParams.put("osType",osType);
		requestParams.put("mobileType",mobileType);
		requestParams.put("userMAC",userMAC);
		
		if(userID != null && userID.length() > 0){
			requestParams.put("userID",userID);
		}
		// The values were already put into the params, so clearing them here does not change this
		// request.
		this.channel = null;
		this.content = null;
		SendMessage.sendMessage(requestParams);
	}

	/**
	 *
	 * 页面跳转
	 * @param channel :事件渠道
	 * @param Destination:跳转目标
	 */
	public void userEventSkip(String channel,String Destination){
		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String closeDate = simpleDateFormat.format(date);

		RequestParams requestParams = new RequestParams();
		requestParams.put("appkey", appkey);
		requestParams.put("closeDate", closeDate);
		requestParams.put("channel", channel);
		requestParams.put("source", content);
		requestParams.put("content", Destination);
		requestParams.put("userSource",userSource);
		requestParams.put("osType",osType);
		requestParams.put("mobileType",mobileType);
		requestParams.put("userMAC",userMAC);
		
		if(userID != null && userID.length() > 0){
			requestParams.put("userID",userID);
		}
		content = Destination;
		SendMessage.sendMessage(requestParams);
	}
	
	
	
	/**
	 *
	 * webview的屏幕touch点击事件
	 */
	public void userScreenTouch(WebView webView){
		if(webView != null){
			// This replaces any touch listener already set on the view. It is called for each
			// touch event the view receives, such as down, move and up, and each call sends a
			// request.
			webView.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Date date = new Date();
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					String openDate = simpleDateFormat.format(date);
					
					RequestParams requestParams = new RequestParams();
					// Fields are read when the touch happens, so the request carries the current
					// user ID and device values, not those from registration time.
					requestParams.put("appkey", appkey);
					if(userID != null && userID.length() > 0){
						requestParams.put("userID",userID);
					}
					requestParams.put("openDate", openDate);
					requestParams.put("channel", "screenTouch");
					requestParams.put("userSource",userSource);
					requestParams.put("osType",osType);
					requestParams.put("mobileType",mobileType);
					requestParams.put("userMAC",userMAC);
					SendMessage.sendMessage(requestParams);
					// Returning false lets the view's own onTouchEvent run as well.
					return false;
				}
			});
		}
	}
	
	
	/**
	 * TextView的屏幕touch点击事件
	 * @param textView
	 */
	public void userScreenTouch(TextView textView){
		if(textView != null){
			// Sends the same keys as the WebView listener, with channel screenTouch, once for each
			// touch event the TextView receives.
			textView.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Date date = new Date();
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					String openDate = simpleDateFormat.format(date);
					
					RequestParams requestParams = new RequestParams();
					requestParams.put("appkey", appkey);
					requestParams.put("userSource",userSource);
					requestParams.put("osType",osType);
					requestParams.put("mobileType",mobileType);
					requestParams.put("userMAC",userMAC);
					if(userID != null && userID.length() > 0){
						requestParams.put("userID",userID);
					}
					requestParams.put("openDate", openDate);
					requestParams.put("channel", "screenTouch");
					SendMessage.sendMessage(requestParams);
					return false;
				}
			});
		}
	}
	
	


	/**
	 *
	 * 启动一个post请求
	 * @param interfacename :请求接口的名字
	 *
	 */
	public void userPostOn(String interfacename){
		interfaceName = interfacename;
		start = new Date(); 
	}
	/**
	 *
	 * 结束一个post请求
	 */
	public void userPostEnd(){
		RequestParams requestParams = new RequestParams();
		requestParams.put("appkey", appkey);
		requestParams.put("interfaceName",interfaceName);
		requestParams.put("userSource",userSource);
		requestParams.put("osType",osType);
		requestParams.put("mobileType",mobileType);
		requestParams.put("userMAC",userMAC);
		// getRebindTJ() returns this same instance, because the constructor is private and the
		// instance is created only once, so this reads this.userID.
		if(getRebindTJ().userID != null && getRebindTJ().userID.length() > 0){
			requestParams.put("userID",getRebindTJ().userID);
		}
		Date end = new Date();
		// Elapsed milliseconds: a start at 1000 ms and an end at 1350 ms give 350. start is not
		// reset, so a second userPostEnd call measures from the same start.
		long timeTaken = end.getTime() - start.getTime(); 
		requestParams.put("timeTaken",timeTaken);
		SendMessage.sendHttpMessage(requestParams);
	}
}
