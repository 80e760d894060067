package engineer.jsp.rmtonline.util;

import android.annotation.SuppressLint;
import android.content.Context;

import engineer.jsp.rmtonline.listener.OAuthCallBack;

/**
 * 微信授权登录（OAuth2.0）：第一步用 code 换 access_token 与 openid，第二步取用户信息，
 * 应答由 OAuthResultHandler 处理。接口地址来自设置 eltara.wechat.api（默认本机的后端）。
 */
public class WeiChat {

    public enum RequestType {
        WEIXIN_GET_CODE, WEIXIN_GET_USERMESSAGE
    }

    final String TAG = "WeiChat";
    private static final String API = System.getProperty("eltara.wechat.api",
            System.getProperty("eltara.backend", "http://127.0.0.1:8090") + "/sns");

    @SuppressLint("StaticFieldLeak")
    static Context context;
    private static WeiChat instance;

    OAuthCallBack callback;
    RequestType requestType;
    private final String appId;
    private final String appSecret;
    private boolean logEnabled = false;

    private WeiChat(Context context, String appId, String appSecret) {
        WeiChat.context = context.getApplicationContext();
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public static synchronized WeiChat getWeiChat(Context context, String appId, String appSecret) {
        if (instance == null) {
            instance = new WeiChat(context, appId, appSecret);
        }
        return instance;
    }

    boolean isLogEnabled() {
        return logEnabled;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    /** 微信回调得到 code 后调用：换取 access_token 与 openid */
    public void onAuthCode(String code, OAuthCallBack callback) {
        this.callback = callback;
        this.requestType = RequestType.WEIXIN_GET_CODE;
        new Thread(new HttpFetcher(API + "/oauth2/access_token?appid=" + appId + "&secret=" + appSecret
                + "&code=" + code + "&grant_type=authorization_code", new OAuthResultHandler(this))).start();
    }

    void getUserMessage(String accessToken, String openid) {
        this.requestType = RequestType.WEIXIN_GET_USERMESSAGE;
        new Thread(new HttpFetcher(API + "/userinfo?access_token=" + accessToken + "&openid=" + openid,
                new OAuthResultHandler(this))).start();
    }
}
