package com.eltara.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.meContract.view.activity.AccountAssociationActivity;
import com.eltara.mvp.contract.meContract.view.activity.LoginActivity;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 微信回调页：微信登录（SendAuth）与分享的结果都回到这里。
 * 登录：用授权 code 向微信换 openid 和用户资料，放进 Common.messageVersionDto；按 UILApplication.orver_char
 * 置发起页的标记（2 登录页 LoginActivity.isWXLogin，回到登录页后由 onResume 去查绑定；0 账号关联页
 * AccountAssociationActivity.isWXLogins，回到该页后去绑定；1 微信注册页注册时读资料）。分享：记下回调的 transaction，供发起分享的页面比对。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /** 微信开放平台接口地址：设置 eltara.wechat.api（默认本机的后端）。 */
    private static final String WX_API = System.getProperty("eltara.wechat.api",
            System.getProperty("eltara.backend", "http://127.0.0.1:8090") + "/sns");

    /** 最近一次分享回调的 transaction。 */
    public static String transaction;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // 资料取到后才关闭本页：发起页回到前台时标记已置好
                getUserInfo(((SendAuth.Resp) resp).code);
                return;
            }
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            transaction = resp.transaction;
        }
        finish();
    }

    private void getUserInfo(final String code) {
        new Thread("WXEntryActivity") {
            @Override
            public void run() {
                try {
                    String[] token = HttpUtils.doGet(WX_API + "/oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET
                            + "&code=" + code + "&grant_type=authorization_code", new HashMap<Object, Object>());
                    JSONObject tokenJson = new JSONObject(token[1]);
                    String accessToken = tokenJson.optString("access_token");
                    String openid = tokenJson.optString("openid");
                    if (tokenJson.has("errcode") || openid.isEmpty()) {
                        throw new Exception("access_token errcode " + tokenJson.optString("errcode"));
                    }
                    String[] info = HttpUtils.doGet(WX_API + "/userinfo?access_token=" + accessToken + "&openid=" + openid,
                            new HashMap<Object, Object>());
                    JSONObject infoJson = new JSONObject(info[1]);
                    Common.MessageVersionDto dto = new Common.MessageVersionDto();
                    dto.setOpenid(openid);
                    dto.setWxuserName(infoJson.optString("nickname"));
                    dto.setWechatPic(infoJson.optString("headimgurl"));
                    dto.setWxsex(infoJson.optString("sex"));
                    Common.messageVersionDto = dto;
                    // 发起授权的页面（UILApplication.orver_char）回到前台时读自己的标记
                    if (UILApplication.orver_char == 0) {
                        AccountAssociationActivity.isWXLogins = true;
                    } else if (UILApplication.orver_char == 2) {
                        LoginActivity.isWXLogin = true;
                    }
                } catch (Exception e) {
                    Log.e("WXEntryActivity", "微信授权信息获取失败", e);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }.start();
    }
}
