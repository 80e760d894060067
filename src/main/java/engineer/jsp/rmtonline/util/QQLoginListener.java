/*
 * Receives the QQ login user-info reply and copies it, with the stored openId, into an
 * OAuthEntity. It saves the nickname and head-image URL to preferences, then forwards the entity,
 * a cancel or an error to the TencentQQ callback.
 */
package engineer.jsp.rmtonline.util;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import engineer.jsp.rmtonline.entity.OAuthEntity;
import engineer.jsp.rmtonline.preference.ParamPreference;

import org.json.JSONException;
import org.json.JSONObject;

final class QQLoginListener implements IUiListener {

    private TencentQQ qq;

    private final String openId;

    QQLoginListener(TencentQQ qq, final String openId) {
        this.qq = qq;
        this.openId = openId;
    }

    public final void onCancel() {
        if (null != qq.callback) {
            qq.callback.onCancel();
        }
    }

    /**
     * nickname and figureurl are optional, but province, city and gender must be present; a
     * missing one throws JSONException, which is reported as onCancel. The nickname preference is
     * written before those reads, so it can persist even when the result becomes a cancel.
     */
    public final void onComplete(Object response) {
        JSONObject jsonObj = (JSONObject) response;
        Log.v(qq.TAG, "QQ授权登录成功返回信息 >>> " + jsonObj.toString());
        try {
            OAuthEntity entity = new OAuthEntity();
            entity.openid = openId;
            if (jsonObj.has("nickname")) {
                entity.nickname = jsonObj.getString("nickname");
                ParamPreference.getParamPreference(TencentQQ.context).setNickName(entity.nickname);
            }
            entity.province = jsonObj.getString("province");
            entity.city = jsonObj.getString("city");
            entity.gender = jsonObj.getString("gender");
            // The test checks for figureurl but reads figureurl_qq_2; if that key is absent, the
            // catch reports a cancel.
            if (jsonObj.has("figureurl")) {
                entity.headimg_url = jsonObj.getString("figureurl_qq_2");
                ParamPreference.getParamPreference(TencentQQ.context).setHeadImgUrl(entity.headimg_url);
            }
            if (null != qq.callback) {
                qq.callback.onResult(entity);
            }
        } catch (JSONException e) {
            if (null != qq.callback) {
                qq.callback.onCancel();
            }
        }
    }

    public final void onError(UiError error) {
        if (null != qq.callback) {
            qq.callback.onError();
        }
    }
}
