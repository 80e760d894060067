/*
 * Shows an invitation web page in a ProgressWebView and lets the page's JavaScript open a bottom
 * sheet for sharing an invite to a WeChat chat, the WeChat timeline or Weibo. Each onResume
 * reloads the page, adding the logged-in user's uuid to the query. For a logged-in user it also
 * starts ShareWXAsynacTask, which fetches the share title, text and link and stores them in
 * mShareAble on the main thread. The page calls shareMenu, which shows the panel only when that
 * content carries code "200", and the panel's buttons build SDK requests from mShareAble. Weibo
 * results are read from an intent and end in onResponse as a toast.
 */
package com.eltara.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.entity.ShareAble;
import com.eltara.utils.HttpUtils;
import com.eltara.view.ProgressWebView;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请码界面
 */
public class InventActivity extends BaseActivity implements IWeiboHandler.Response,View.OnClickListener {

    private String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;
    private Dialog mDialog;
    /**
     * Share content from the last fetch. It is null until ShareWXAsynacTask finishes, and it is
     * reset to null when a fetch does not return a ShareAble; shareMenu then does nothing.
     */
    private ShareAble mShareAble;
    private IWeiboShareAPI API = null;
    private String APP_KEY = "YOUR_WEIBO_APP_KEY";
    private ProgressWebView mWebView;
    private String url;
    private boolean isJumoToHere;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invent);
        mWebView = (ProgressWebView) findViewById(R.id.wb_invent);
        initShare(savedInstanceState);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Registers this activity under the name jsInterface, so page scripts can call shareMenu,
        // the only method here marked @JavascriptInterface.
        mWebView.addJavascriptInterface(this,"jsInterface");
        // Links go through InventClient, which keeps every link out of the WebView and turns some
        // of them into app navigation.
        mWebView.setWebViewClient(new InventClient());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so after returning from LoginActivity the page reloads with
        // the new uuid and the share content is fetched.
        if (Common.user==null){
            url = Common.url+"/invitate/sumInvitation.html";
        }else {
            url = Common.url+"/invitate/sumInvitation.html?uuid="+Common.user.getUuid();
        }
        mWebView.loadUrl(url);
        // The fetch needs the uuid, so a guest triggers none, and mShareAble keeps whatever an
        // earlier fetch set.
        if (Common.user!=null){
            loadShareContent();
        }
    }

    private void initShare(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this,APP_ID);
        api.registerApp(APP_ID);
        API = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
        API.registerApp();
        // A non-null bundle means the activity was recreated, so the launching intent is checked
        // for a Weibo result; results that arrive while the activity lives come through
        // onNewIntent.
        if (savedInstanceState != null) {
            API.handleWeiboResponse(getIntent(),this);
        }
    }

    @Override
    public void onClick(View v) {
        // These ids come from the panel inflated in showSharePanel. The chat button passes type 2
        // and the timeline button type 1, as ShareToWx expects.
        switch (v.getId()){
            case R.id.share_wechat:
                ShareToWx(2);
                break;
            case R.id.share_friends:
                ShareToWx(1);
                break;
            case R.id.share_webo:
                ShareToWB();
                break;
            case R.id.share_popwindowCancel:
                mDialog.dismiss();
                break;
        }
    }

    private void loadShareContent(){
      ShareWXAsynacTask shareWXAsynacTask = new ShareWXAsynacTask();
        shareWXAsynacTask.execute();
    }
    private void showToast(String message){
        Toast.makeText(this,message,0).show();
    }
    private void showSharePanel() {
            // A new dialog is built on every call; mDialog keeps only the latest one, which is the
            // one the cancel button dismisses.
            mDialog = new AlertDialog.Builder(this).create();
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
            LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.shape_menu,null);
            v.findViewById(R.id.share_friends).setOnClickListener(this);
            v.findViewById(R.id.share_wechat).setOnClickListener(this);
            v.findViewById(R.id.share_webo).setOnClickListener(this);
            v.findViewById(R.id.share_popwindowCancel).setOnClickListener(this);

            Window window = mDialog.getWindow();
            // The menu layout is set on the window after show(), once the dialog has built its own
            // content, so the menu replaces it. The attributes below pin it full-width at the
            // bottom of the screen.
            window.setContentView(v);
            WindowManager.LayoutParams lp =  window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
    }
    private void ShareToWx(int type) {
        // Any exception while building or sending is caught and only printed, so a failed share
        // shows no message.
        try {
        WXWebpageObject  webpage = new WXWebpageObject();
        webpage.webpageUrl = mShareAble.getData().getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mShareAble.getData().getShareTitle();
        msg.description =mShareAble.getData().getShareContent();
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage"+ System.currentTimeMillis();
        req.message = msg;
        // Type 1 posts to the WeChat timeline; every other value, including the 2 sent by the chat
        // button, goes to a chat session.
        if (type==1){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }else{
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ShareToWB() {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息

        TextObject textObject = new TextObject();
        String msg = "【%1$s】（%2$s %3$s）";
        // With content "A", title "B" and url "u" the post text becomes "【A】（B u）".
        String text = String.format(msg,mShareAble.getData().getShareContent(),mShareAble.getData().getShareTitle(),mShareAble.getData().getShareUrl());
        textObject.text = text;

        weiboMessage.textObject = textObject;

        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // The outcome is read back from an intent by handleWeiboResponse, in onNewIntent or
        // initShare, and reported in onResponse.
        API.sendRequest(this, request);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        API.handleWeiboResponse(intent,this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        if(baseResp!=null){
            // Codes 0 to 2 each get a long toast; any other code, or a null response, shows
            // nothing.
            switch (baseResp.errCode) {
                case 0: // success
                    Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                    break;
                case 1: // cancelled
                    Toast.makeText(this, "分享取消" , Toast.LENGTH_LONG).show();
                    break;
                case 2: // failed
                    Toast.makeText(this, "分享失败" + "Error Message:" + baseResp.errMsg, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    private class InventClient extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            // The base implementation forwards to the String overload below, so both callbacks
            // share the same handling.
            return super.shouldOverrideUrlLoading(view, request);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The two checks are independent, and true is returned for every URL, so the WebView
            // loads none of the links passed here. The reward link sends a guest to LoginActivity
            // instead.
            if (url.contains("myaward.html")){
                if (Common.user==null){
                    startActivity(new Intent(InventActivity.this,LoginActivity.class));
                }else {
                    startActivity(new Intent(InventActivity.this,MyRewardActivity.class));
                }
            }
            if (url.contains("webH")){
                finish();
            }
            return true;
        }
    }

    private class ShareWXAsynacTask extends AsyncTask<Void,Void,Object>{

        @Override
        protected Object doInBackground(Void... params) {
            // Yields a ShareAble when the first response element is "200", an error string for any
            // other status, and null when anything throws. onPostExecute keeps only a ShareAble.
            Object o;
            // Common.user is read on the worker thread. If it is null by then, the exception is
            // caught and the task yields null.
            String url = Common.url+ "/invitate/shareInviteFriends.html?uuid=" + Common.user.getUuid();
            Map<Object, Object> params2 = new HashMap<Object, Object>();
            try {
                ShareAble mShareAble;
                Thread.sleep(1000);
                HttpUtils.getHttpClient();
                String[] respone = HttpUtils.doGet(url, params2);
                if ("200".equals(respone[0])) {
                    Gson gson = new Gson();
                    // The second element is parsed as JSON into ShareAble; its code is checked
                    // later in shareMenu.
                    mShareAble = gson.fromJson(respone[1], ShareAble.class);
                    o = mShareAble;
                } else {
                    String Error = "网络连接异常";
                    o = Error;
                }
            }catch (Exception e){
                e.printStackTrace();
                o=null;
            }
            return o;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // an error message string means no share content was loaded
            mShareAble = o instanceof ShareAble ? (ShareAble) o : null;
        }
    }
    /**
     * Exposed to the page's JavaScript, which calls it on the WebView's own thread, so the work is
     * handed to the main thread. Without a login it opens LoginActivity; while share content is not
     * loaded, or for codes not listed, it does nothing.
     */
    @JavascriptInterface
    public void shareMenu(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Common.user == null) {
                    startActivity(new Intent(InventActivity.this, LoginActivity.class));
                }else if (mShareAble != null) {
                    // Codes are compared as strings. Only "200" opens the panel; the other listed
                    // codes show a short toast.
                    switch (mShareAble.getCode()){
                        case "401":
                            showToast("用户不存在");
                            break;
                        case "400":
                            showToast("参数为空");
                            break;
                        case "200":
                            showSharePanel();
                            break;
                        case "500":
                            showToast("系统繁忙");
                            break;
                    }
                }
            }
        });
    }
}
