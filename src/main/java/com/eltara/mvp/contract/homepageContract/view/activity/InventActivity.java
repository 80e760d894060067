/*
 * Shows the current user's invite-prize web page and lets that page start a share of invite
 * content to WeChat chat, WeChat Moments or Weibo. Each onResume reloads the page and, when a user
 * is logged in, fetches the share content in the background into mShareAble. The page calls
 * shareMenu through the "jsInterface" bridge; that either sends the user to login or opens a
 * bottom panel. The panel's buttons reach the share methods through onClick, and those methods
 * read mShareAble. Weibo results return through onNewIntent and onResponse, and links clicked
 * inside the page are intercepted by InventClient.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.ShareAble;
import com.eltara.mvp.contract.meContract.view.activity.ActiivtySpecialActivity;
import com.eltara.mvp.contract.meContract.view.activity.LoginActivity;
import com.eltara.mvp.muhedakit.util.HttpUtilsFilter;
import com.eltara.view.ProgressWebView;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers this screen with ARouter under this path so it can be opened by route.
 */
@Route(path = "/main/inventActivity")
public class InventActivity extends BaseActivity implements IWeiboHandler.Response, View.OnClickListener {
    private ProgressWebView mWebView;
    private boolean isJumoToHere;
    /**
     * Used both to create and to register the WeChat API in initShare.
     */
    private String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;
    private String url;
    private IWeiboShareAPI API = null;
    private String APP_KEY = "YOUR_WEIBO_APP_KEY";
    /**
     * Share content from the latest fetch; null before the first fetch finishes or after a failed
     * one, in which case shareMenu does nothing.
     */
    private ShareAble mShareAble;

    /**
     * The share panel; a new dialog is built on each showSharePanel call and dismissed by the
     * cancel button or a successful Weibo share.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invent);
        mWebView = (ProgressWebView) findViewById(R.id.wb_invent);
        // Both share SDKs are registered before any page loads, so a share started from the page
        // has a ready API.
        initShare(savedInstanceState);

        WebSettings s = mWebView.getSettings();
        s.setLoadWithOverviewMode(true);
        s.setSupportZoom(true);
        s.setDomStorageEnabled(true);
        // The page is always fetched fresh instead of from the HTTP cache.
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);
        s.setSupportMultipleWindows(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setSaveFormData(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Lets page scripts call this activity's methods marked @JavascriptInterface, here only
        // shareMenu, under the name "jsInterface".
        mWebView.addJavascriptInterface(this, "jsInterface");
        mWebView.setWebViewClient(new InventClient());

        //设置监听器
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //点击返回按钮则返回上一操作，否则退出这个Activity
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    //判断是否有上一个页面
                    if (mWebView.canGoBack()) {
                        // Back steps through the page's own history first; returning true consumes
                        // the key.
                        mWebView.goBack();//返回上一页面
                        return true;
                    }
                }
                // With no web history left, the key is not consumed, so the activity handles back
                // normally and closes.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each resume; with no logged-in user the uuid parameter is left blank.
        url = Common.url + "/mp/page/userInvitePrize.html?uuid=" + (Common.user != null ? Common.user.getUuid() : "");
        // Reloading on every resume means that after returning from login the page shows the
        // logged-in state.
        mWebView.loadUrl(HttpUtilsFilter.checkWebUrl(url));
        if (Common.user != null) {
            // The fetch reads Common.user.getUuid(), so it only starts when a user exists.
            loadShareContent();
        }
    }

    private void initShare(Bundle savedInstanceState) {
        //创建分享的库
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
        //创建微博分享
        API = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
        API.registerApp();
        // A non-null state means the activity was recreated, so a Weibo result carried by the
        // current intent is handled now.
        if (savedInstanceState != null) {
            API.handleWeiboResponse(getIntent(), this);
        }
    }

    @Override
    public void onClick(View view) {
        // Chat is ShareToWx(2) and Moments is ShareToWx(1); see the type check in ShareToWx.
        switch (view.getId()) {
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

    private void loadShareContent() {
        // A new task each time, since an AsyncTask instance can only be executed once.
        ShareWXAsynacTask shareWXAsynacTask = new ShareWXAsynacTask();
        shareWXAsynacTask.execute();
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    private void showSharePanel() {
        // show() must come before window.setContentView, because AlertDialog installs its own
        // content when first shown and would replace a view set earlier.
        mDialog = new AlertDialog.Builder(this).create();
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.shape_menu, null);
        v.findViewById(R.id.share_friends).setOnClickListener(this);
        v.findViewById(R.id.share_wechat).setOnClickListener(this);
        v.findViewById(R.id.share_webo).setOnClickListener(this);
        v.findViewById(R.id.share_popwindowCancel).setOnClickListener(this);

        Window window = mDialog.getWindow();
        window.setContentView(v);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and wrap-content height, combined with bottom gravity below, make the panel a
        // bottom sheet.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//窗体的宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//窗体的高度
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }


    /**
     * 分享到微信
     *
     * @param type 分享的类型，是朋友圈还是微信好友 scene
     */
    private void ShareToWx(int type) {
        // Any failure while building or sending, such as absent share data, is printed and the
        // share is skipped.
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mShareAble.getData().getShareUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = mShareAble.getData().getShareTitle();
            msg.description = mShareAble.getData().getShareContent();
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
            msg.setThumbImage(thumb);

            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A timestamp makes each request's transaction id distinct.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            // 1 sends to Moments (timeline); any other value sends to a chat session.
            if (type == 1) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ShareToWB() {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        //初始化文本模板
        final TextObject textObject = new TextObject();
        // Content goes in square brackets, then title and URL in parentheses; for content "A",
        // title "B" and URL "u" the text is "【A】（B u）".
        String format = "【%1$s】（%2$s %3$s）";
        final String text = String.format(format, mShareAble.getData().getShareContent(), mShareAble.getData().getShareTitle(), mShareAble.getData().getShareUrl());
        textObject.text = text;
        weiboMessage.textObject = textObject;

        //初始化图片模板
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;

        //创建消息请求
        final SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        //发送请求消息到微博
        API.sendRequest(this, request);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo's result arrives as a new intent to this activity; handleWeiboResponse passes it
        // on to onResponse.
        API.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Only a successful share closes the panel; cancel and failure just show a toast, and
        // other codes do nothing.
        if (baseResponse != null) {
            switch (baseResponse.errCode) {
                case WBConstants.ErrorCode.ERR_OK:
                    Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    break;
                case WBConstants.ErrorCode.ERR_CANCEL:
                    Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                    break;
                case WBConstants.ErrorCode.ERR_FAIL:
                    Toast.makeText(this, "分享失败" + "Error Message:" + baseResponse.errMsg, Toast.LENGTH_LONG).show();
                    break;
            }
        }

    }

    @JavascriptInterface
    public void shareMenu() {
        // the page calls this on the WebView's own thread; the panel and toasts need the main one
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Logged-out users are sent to login instead of seeing the panel.
                if (Common.user == null) {
                    startActivity(new Intent(InventActivity.this, LoginActivity.class));
                } else if (mShareAble != null) {
                    // Only code "200" opens the panel; "400", "401" and "500" show a message, and
                    // any other code does nothing.
                    switch (mShareAble.getCode()) {
                        case "200":
                            showSharePanel();
                            break;
                        case "400":
                            showToast("参数为空");
                            break;
                        case "401":
                            showToast("用户不存在");
                            break;
                        case "500":
                            showToast("系统繁忙");
                            break;
                    }
                }
            }
        });

    }

    private class ShareWXAsynacTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... voids) {
            // Reads Common.user on the background thread; onResume checked it only before starting
            // the task.
            String url = Common.url + "/mp/page/mpInviteFriends.html?uuid=" + Common.user.getUuid() + "&appType=" + 3;
            Object object = null;
            Map<Object, Object> params = new HashMap<>();
            try {
                // Waits one second before requesting, so the content is ready no sooner than one
                // second after each resume.
                Thread.sleep(1000);
                // Element 0 is compared with "200" as the status and element 1 is parsed as the
                // JSON body.
                String[] arr = HttpUtils.doGet(url, params);
                if ("200".equals(arr[0])) {
                    Gson gson = new Gson();
                    object = gson.fromJson(arr[1], ShareAble.class);
                } else {
                    // A non-200 status yields this message string and an exception yields null; in
                    // both cases onPostExecute leaves mShareAble null.
                    object = "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return object;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // a failed request yields an error message instead of share content
            mShareAble = o instanceof ShareAble ? (ShareAble) o : null;
        }
    }


    /**
     * Intercepts links in the page so the app can react to certain addresses before loading them
     * itself.
     */
    private class InventClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The framework's default for this overload delegates to the String overload below, so
            // on newer systems links also reach that method.
            return super.shouldOverrideUrlLoading(view, request);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The checks below are not exclusive; a URL matching several of them runs each
            // matching action, and the URL is still loaded at the end.
            if (url.contains("myaward.html")) {
                if (Common.user == null) {
                    startActivity(new Intent(InventActivity.this, LoginActivity.class));
                } else {
                    Intent intent = new Intent(InventActivity.this, ActiivtySpecialActivity.class);
                    startActivity(intent);
                }
            }
            if (url.contains("mp/page/invitationBack.html")) {
                // Closes this screen, although the URL is still handed to the WebView afterwards.
                finish();
            }
            if (url.contains("webH")) {
                finish();

            }
            // Every link is passed through HttpUtilsFilter.checkWebUrl before loading; returning
            // true stops the WebView from also loading the raw URL.
            mWebView.loadUrl(HttpUtilsFilter.checkWebUrl(url));
            return true;
        }
    }
}
