package engineer.jsp.rmtonline.util;

import android.os.Handler;
import android.os.Looper;

import engineer.jsp.rmtonline.listener.HTTPPostCallBack;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * RmtOnline 服务器请求：每个请求有一个 POST 名称，结果（errcode 为 0 的 JSON、错误码与提示、或异常）在主线程回调。
 */
public class HTTPCoreManager {

    /** 请求名称 */
    public enum POST {
        REGISTER, LOGIN, YANZHENGMA, PASSWORD_CHECK, REPLACE_PASSWORD, REPLACE_NICKNAME, REPLACE_HEADIMG,
        BIND_DEVICE, UNBIND_DEVICE, CURRENT_DEVICE, DEVICE_NAME, DIAN_ZAN, CANCEL_ZAN, SEND_COMMENT,
        GET_COMMENTS, SHARE_MEDIA, FRIEND_SGUIDE, LBS_TRACK, SEARCH_LOCATION, REMOTE_DESTINATION,
        REMOTE_DVR, REMOTE_PUSHMESSAGE, REMOTE_SETTINGS, REMOTE_SHUTDOWN, REMOTE_TAKEPICTURE
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** 发出请求；url 为完整地址，params 为表单参数 */
    public static void post(String url, Map<String, String> params, final POST which, final HTTPPostCallBack callBack) {
        HttpUtil2.post(url, params, new HttpUtil2.ResultCallback() {
            @Override
            public void onSuccess(final String result) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack == null) {
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(result);
                            int errcode = json.optInt("errcode", json.optInt("code", 0));
                            if (errcode == 0) {
                                callBack.onSuccess(json, which);
                            } else {
                                callBack.onError(errcode, json.optString("errmsg", json.optString("message")), which);
                            }
                        } catch (Exception e) {
                            callBack.onFailed(e, which);
                        }
                    }
                });
            }

            @Override
            public void onFailed(final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onFailed(e, which);
                        }
                    }
                });
            }
        });
    }
}
