/*
 * Handles the JSON replies of a two-step OAuth login driven by a shared WeiChat object, choosing
 * the step from weChat.requestType. The token reply supplies access_token and openid to
 * weChat.getUserMessage. The user-info reply becomes an OAuthEntity delivered to
 * weChat.callback.onResult, with nickname and head-image URL also saved through ParamPreference.
 * Listener failures and malformed JSON end in callback.onError.
 */
package engineer.jsp.rmtonline.util;

import android.util.Log;

import engineer.jsp.rmtonline.entity.OAuthEntity;
import engineer.jsp.rmtonline.listener.ResultListener;
import engineer.jsp.rmtonline.preference.ParamPreference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OAuth 应答处理类
 *
 */
final class OAuthResultHandler implements ResultListener {

    /**
     * Read on every callback for requestType, callback, TAG and the log flag, so it must be
     * non-null.
     */
    private WeiChat weChat = null;

    /**
     * 类的构造方法
     *
     * @param weChat 微信实例对象
     */
    OAuthResultHandler(WeiChat weChat) {
        this.weChat = weChat;
    }

    @Override
    public final void onFailed(Exception ex) {
        if (weChat.isLogEnabled()) {
            Log.v(weChat.TAG, "Oauth Exception >>> " + ex.toString());
        }
        if (weChat.callback != null) {
            weChat.callback.onError();
        }
    }

    @Override
    public final void onSuccess(String result) {
        // requestType is read when the reply arrives, so it must still name the step whose request
        // produced this result.
        if (weChat.requestType == WeiChat.RequestType.WEIXIN_GET_CODE) {   //OAuth2.0第一步获取access_token和openid
            try {
                JSONObject resultJsonObject = new JSONObject(result);
                //获取access_token值
                String access_token = null;
                if (resultJsonObject.has("access_token")) {
                    access_token = resultJsonObject.getString("access_token");
                }
                //获取openid值
                String openid = null;
                if (resultJsonObject.has("openid")) {
                    openid = resultJsonObject.getString("openid");
                }
                //开始获取用户信息
                weChat.getUserMessage(access_token, openid);
            } catch (JSONException e) {
                e.printStackTrace();
                if (weChat.callback != null) {
                    weChat.callback.onError();
                }
            }
        } else if (weChat.requestType == WeiChat.RequestType.WEIXIN_GET_USERMESSAGE) { //OAuth2.0第二步获取用户信息
            OAuthEntity entity = new OAuthEntity();
            try {
                JSONObject resultJsonObject = new JSONObject(result);
                if (weChat.isLogEnabled()) {
                    Log.v(weChat.TAG, "微信授权登录成功返回信息 >>> " + resultJsonObject.toString());
                }
                //返回的OAuth授权信息
                entity.openid = resultJsonObject.getString("openid");
                // nickname and headimgurl are optional. When present they are also saved to
                // ParamPreference through the static WeiChat.context.
                if (resultJsonObject.has("nickname")) {
                    entity.nickname = resultJsonObject.getString("nickname");
                    ParamPreference.getParamPreference(WeiChat.context).setNickName(entity.nickname);
                }
                entity.province = resultJsonObject.getString("province");
                entity.city = resultJsonObject.getString("city");
                int sex = resultJsonObject.getInt("sex");
                // Only 1 and 2 map to a gender; any other value leaves entity.gender unset.
                if (sex == 1) {
                    entity.gender = "男";
                } else if (sex == 2) {
                    entity.gender = "女";
                }
                if (resultJsonObject.has("headimgurl")) {
                    entity.headimg_url = resultJsonObject.getString("headimgurl");
                    ParamPreference.getParamPreference(WeiChat.context).setHeadImgUrl(entity.headimg_url);
                }
                if (weChat.callback != null) {
                    weChat.callback.onResult(entity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (weChat.callback != null) {
                    weChat.callback.onError();
                }
            }
        }
    }
}
