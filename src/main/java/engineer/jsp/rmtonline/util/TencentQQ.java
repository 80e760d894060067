/*
 * Wraps the Tencent QQ SDK for login, profile loading, logout and sharing, reporting results to a
 * single OAuthCallBack. The shared instance is its own login IUiListener: onComplete stores the
 * returned token and openid in the Tencent object, then requests UserInfo through a
 * QQLoginListener. loginTencent skips the login dialog and goes straight to the profile when the
 * session is already valid. setOnTencentQQOAuthListener has to be called before login for results
 * to reach the caller.
 */
package engineer.jsp.rmtonline.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import engineer.jsp.rmtonline.listener.OAuthCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentQQ implements IUiListener{
	
	private static TencentQQ instance = null;
	String TAG = "TencentQQ";
	/**
	 * Static, so the instance and the static applyAccessToken share one SDK object, created once
	 * in the constructor.
	 */
	static Tencent tencent = null;
	private UserInfo userInfo = null;
	static Context context = null;
	OAuthCallBack callback = null; 
	
	private String accessToken = null;
	private String openId = null;
	private String nickname = null;
	
	
	
	private TencentQQ(Context context) {
		// Assigns the static field through this. Only the first getTencentQQ context is ever
		// stored, because later calls reuse the existing instance.
		this.context = context;
		if (tencent == null) {
			tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
		}
	}

	/**
	 * 获取腾讯QQ登陆的实例对象
	 * @return
	 */
	public static TencentQQ getTencentQQ(Context context) {
		if (instance == null) {
			instance = new TencentQQ(context);
		} 
		return instance;
	}
	
	
	/**
	 * 腾讯QQ登陆授权
	 * @param activity
	 */
	public void loginTencent(Activity activity) {
			// Login runs only without a valid session. With a valid session the user profile is
			// loaded directly.
			if (tencent != null && !tencent.isSessionValid()) {
				// This object receives the outcome through onComplete, onError or onCancel.
				tencent.login(activity, "all", this);
			} else if (tencent != null) {
				loadUserInfo(tencent.getOpenId());
			}
	}


	public void logoutTencent() {
		if (tencent != null) {
			tencent.logout(context);
		}
	}	
	
	
	private void loadUserInfo(String openId) {
		// Without a valid session the caller gets onCancel instead of a profile.
		if (tencent != null && tencent.isSessionValid())
        {
            QQLoginListener qqListener = new QQLoginListener(this,openId);
            userInfo = new UserInfo(context, tencent.getQQToken());
            // QQLoginListener receives the profile reply together with this instance and openId.
            userInfo.getUserInfo(qqListener);
        } else{
        	if (callback != null) {
        		callback.onCancel();
        	}
        }
	}
	
	private void handleAuthResponse(JSONObject response) {
		try {
        	String accessToken = response.getString("access_token");
			String expiresIn = response.getString("expires_in");
			String openId = response.getString("openid");
			if (!TextUtils.isEmpty(accessToken) 
					&& !TextUtils.isEmpty(expiresIn)
					&& !TextUtils.isEmpty(openId)) {
				tencent.setAccessToken(accessToken, expiresIn);
				tencent.setOpenId(openId);
			}
		} catch(Exception e) {
			
		}
		
        String openId = null;
        if (response.has("openid")) {
			try {
				openId = response.getString("openid");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (!TextUtils.isEmpty(openId)) {
            if (tencent != null && tencent.isSessionValid())
            {
                QQLoginListener qqListener = new QQLoginListener(this,openId);
                userInfo = new UserInfo(context, tencent.getQQToken());
                userInfo.getUserInfo(qqListener);
            } else{
            	if (callback != null) {
            		callback.onCancel();
            	}
            }
		}

	}
	
	
	private static void applyAccessToken(JSONObject response) {
		try {
        	String accessToken = response.getString("access_token");
			String expiresIn = response.getString("expires_in");
			String openId = response.getString("openid");
			if (!TextUtils.isEmpty(accessToken) 
					&& !TextUtils.isEmpty(expiresIn)
					&& !TextUtils.isEmpty(openId)) {
				tencent.setAccessToken(accessToken, expiresIn);
				tencent.setOpenId(openId);
			}
		} catch(Exception e) {
		}
	}
	
	

	@Override
	public void onCancel() {
		// A dismissed login is forwarded to the callback as a cancel.
		if (callback != null) {
			callback.onCancel();
		}
	}

	@Override
	public void onComplete(Object response) {
		// The reply must be a JSONObject; any other type throws ClassCastException here.
		JSONObject jsonResponse = (JSONObject)response;
		try {
        	String accessToken = jsonResponse.getString("access_token");
			String expiresIn = jsonResponse.getString("expires_in");
			String openId = jsonResponse.getString("openid");
			// The token is stored only if all three values are non-empty. A missing key throws and
			// the exception is swallowed, which leaves the earlier session unchanged.
			if (!TextUtils.isEmpty(accessToken) 
					&& !TextUtils.isEmpty(expiresIn)
					&& !TextUtils.isEmpty(openId)) {
				tencent.setAccessToken(accessToken, expiresIn);
				tencent.setOpenId(openId);
			}
		} catch(Exception e) {
			
		}
		
        String openId = null;
        if (jsonResponse.has("openid")) {
			try {
				openId = jsonResponse.getString("openid");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// If the reply has no openid, nothing more happens and no callback fires.
		if (!TextUtils.isEmpty(openId)) {
            // If no session is valid after storing the token, the caller receives onCancel instead
            // of a profile.
            if (tencent != null && tencent.isSessionValid())
            {
                QQLoginListener qqListener = new QQLoginListener(this,openId);
                userInfo = new UserInfo(context, tencent.getQQToken());
                userInfo.getUserInfo(qqListener);
            } else{
            	if (callback != null) {
            		callback.onCancel();
            	}
            }
		}
		
	}

	@Override
	public void onError(UiError error) {
		// The UiError details are not passed on; the callback only learns that an error happened.
		if (callback != null) {
			callback.onError();
		}
	}
	
	public void setOnTencentQQOAuthListener(OAuthCallBack callback) {
		this.callback = callback;
	}

	
	public void shareQQ(String url) {
		// Sharing goes ahead only when Util.isAppInstalled reports the QQ mobile package;
		// otherwise a short toast is shown.
		boolean installed = Util.isAppInstalled(context, "com.tencent.mobileqq");
		if (installed) {
			Bundle bundle = new Bundle();
			bundle.putString("title", 
					"【示例应用-好友指路】");
	        bundle.putString("targetUrl",url);
	        bundle.putString("summary", 
	        		"点击链接打开网页，点选并且确定位置后"
	        		+ "点击右下角发送位置");
	        bundle.putString("appName", "示例应用");
	        bundle.putInt("req_type", 1);
	        bundle.putInt("cflag", 0);
	        
	        QQShareTask qShareTask = new QQShareTask(this, bundle);
			// Posted to the SDK's main-thread handler so QQShareTask runs on the UI thread
			// whatever thread called shareQQ.
			ThreadManager.getMainHandler().post(qShareTask);
		} else {
			Toast.makeText(context, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
		}
	}
	
	
}
