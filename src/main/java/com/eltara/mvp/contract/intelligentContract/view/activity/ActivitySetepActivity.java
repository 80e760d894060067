/*
 * Sets up a screen whose back button closes it and whose keep button only shows a notice. onCreate
 * registers the WeChat and Weibo share APIs. Each onResume with a logged-in user fetches share
 * content in the background into mShareAble. A bottom share panel routes its buttons to onClick,
 * which sends that content to WeChat (chat or timeline) or Weibo. Weibo results arrive through
 * handleWeiboResponse, called in initShare on re-creation and in onNewIntent, and onResponse
 * reports them as toasts.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.ShareAble;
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

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * IWeiboHandler.Response makes onResponse the receiver of Weibo share results, and
 * View.OnClickListener handles the share panel's buttons.
 */
public class ActivitySetepActivity extends BaseActivity implements IWeiboHandler.Response, View.OnClickListener {
    @ViewInject(R.id.share_keep)
    private ImageView share_keep;
    @ViewInject(R.id.back_click)
    private ImageView back_clicks;
    /**
     * Each call to showSharePanel creates a new dialog and stores it here.
     */
    private Dialog mDialog;
    /**
     * 微信应用的 APP_ID
     **/
    private String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;

    /**
     * Set only by ShareWXAsynacTask.onPostExecute. It is null until a load succeeds and is reset
     * to null by a failed load. Both share methods read it, so it must be non-null before sharing.
     */
    private ShareAble mShareAble;
    /**
     * 微博分享接口
     */
    private IWeiboShareAPI API = null;
    /**
     * Key passed to WeiboShareSDK.createWeiboAPI in initShare.
     */
    private String APP_KEY = "WEIBO_APP_KEY_PLACEHOLDER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitysetep);
        x.view().inject(this);
        initView();
        initShare(savedInstanceState);
    }

    private void initView() {
        back_clicks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySetepActivity.this.finish();
            }
        });
        share_keep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keep button does nothing but show this notice.
                showToast("运动板块升级中");

            }
        });

    }

    /**
     * Creates and registers the WeChat api and the Weibo API. ShareToWx, ShareToWB and onNewIntent
     * use these fields, so this must run in onCreate before any share or Weibo callback.
     */
    private void initShare(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
        // 创建微博分享接口实例
        API = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
        // 注册第三方应用到微博
        API.registerApp();
        // On a fresh launch savedInstanceState is null and no Weibo response is handled here.
        if (savedInstanceState != null) {
            API.handleWeiboResponse(this.getIntent(), this);// 当Activity被重新初始化时（该Activity处于后台时，可能会由于内存不足被杀掉了），需要调用该接口。以接收到这次请求。
        }

    }


    /**
     * Panel buttons map to share targets: share_wechat passes 2 (chat session), share_friends
     * passes 1 (timeline), and share_webo goes to Weibo. share_popwindowCancel takes the default
     * branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_wechat:
                ShareToWx(2);
                break;
            case R.id.share_friends:
                ShareToWx(1);
                break;
            case R.id.share_webo:
                ShareToWB();
                break;
            default:
                break;
        }
    }

    /**
     * Starts a new background load on each call; the result replaces mShareAble when the task
     * finishes.
     */
    private void loadShareContent() {

        ShareWXAsynacTask shareWXAsynacTask = new ShareWXAsynacTask();
        shareWXAsynacTask.execute();
    }

    /**
     * The background step returns a parsed ShareAble on HTTP 200, an error string on any other
     * status, and null when an exception is thrown.
     */
    private class ShareWXAsynacTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... params) {
            Object result = null;
            // Reads Common.user's uuid, so Common.user must be non-null. onResume checks this
            // before starting the task.
            String url = Common.url + "/invitate/shareInviteFriends.html?uuid=" + Common.user.getUuid();

            Map maps = new HashMap();
            try {
                // The one-second pause runs on the background thread, so it delays the result and
                // not the UI.
                Thread.sleep(1000);
                String[] respone = HttpUtils.doGet(url, maps);
                // HttpUtils.doGet returns the status code as a string in element 0 and the body in
                // element 1.
                if ("200".equals(respone[0])) {
                    Gson gson = new Gson();
                    result = gson.fromJson(respone[1], ShareAble.class);
                } else {
                    result = "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Anything other than a ShareAble, whether the error string or null, clears
            // mShareAble, so a failed reload drops content loaded earlier.
            mShareAble = result instanceof ShareAble ? (ShareAble) result : null;

        }
    }


    private void showToast(String reBack) {
        Toast.makeText(this, reBack, Toast.LENGTH_SHORT).show();
    }


    /**
     * The dialog is shown before its window gets the inflated content. The attributes then stretch
     * it to full width and wrap its height, and it sits at the bottom of the screen. A touch
     * outside cancels it.
     */
    private void showSharePanel() {
        mDialog = new AlertDialog.Builder(this).create();
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.shape_menu, null);
        (root.findViewById(R.id.share_friends)).setOnClickListener(this);
        (root.findViewById(R.id.share_wechat)).setOnClickListener(this);
        (root.findViewById(R.id.share_webo)).setOnClickListener(this);
        (root.findViewById(R.id.share_popwindowCancel)).setOnClickListener(this);
        Window window = mDialog.getWindow();
        window.setContentView(root);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl); // 设置生效
        // 设置显示位置
        window.setGravity(Gravity.BOTTOM);

    }

    /**
     * Any exception is caught and printed, including the one raised when mShareAble is still null,
     * and in that case no request is sent.
     */
    private void ShareToWx(int type) {

        try {

            WXWebpageObject localWXWebpageObject = new WXWebpageObject();
            localWXWebpageObject.webpageUrl = mShareAble.getData().getShareUrl();
            WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);

            localWXMediaMessage.title = mShareAble.getData().getShareTitle();
            localWXMediaMessage.description = mShareAble.getData().getShareContent();
            // The thumbnail is decoded from the app drawable on every share.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
            localWXMediaMessage.setThumbImage(bmp);

            SendMessageToWX.Req localReq = new SendMessageToWX.Req();
            // The transaction tag is "webpage" plus the millisecond clock, for example 12345 gives
            // webpage12345.
            localReq.transaction = "webpage" + System.currentTimeMillis();
            localReq.message = localWXMediaMessage;
            // Only type 1 selects the timeline; every other value, including the 2 used for
            // share_wechat, selects a one-to-one chat.
            if (type == 1) {
                //分享至微信朋友圈
                localReq.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                //分享至微信朋友
                localReq.scene = SendMessageToWX.Req.WXSceneSession;
            }
            api.sendReq(localReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a text message from mShareAble's content, title and URL plus the app icon as an
     * image. mShareAble must be non-null when this runs.
     */
    private void ShareToWB() {
        // 1. 初始化微博的分享消息
        // 用户可以分享文本、图片、网页、音乐、视频中的一种
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();

        // The content fills %1$s, the title %2$s and the URL %3$s. For example, title T, content
        // C and URL U give 【C】（T U）.
        String citation = "【%1$s】（%2$s %3$s）";
        String text = String.format(citation, mShareAble.getData().getShareContent(), mShareAble.getData().getShareTitle(), mShareAble.getData().getShareUrl());
        textObject.text = text;
        weiboMessage.textObject = textObject;

        // 2. 初始化微博的图片消息
        ImageObject imageObject = new ImageObject();
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
        imageObject.setImageObject(bmp);
        weiboMessage.imageObject = imageObject;

        // 3. 发送请求消息到微博，唤起微博分享界面
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // Opens the Weibo share screen. Its result comes back through onNewIntent and
        // handleWeiboResponse to onResponse.
        API.sendRequest(this, request);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        API.handleWeiboResponse(intent, this); // 当Activity已经被实例化（该Activity处于后台，但是没有被销毁），需要调用该接口以接收到这次请求。
    }


    /**
     * A null response is ignored, and error codes other than these three produce no toast.
     */
    @Override
    public void onResponse(BaseResponse baseResp) {
        if (baseResp != null) {
            switch (baseResp.errCode) {
                case WBConstants.ErrorCode.ERR_OK:
                    Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                    break;
                case WBConstants.ErrorCode.ERR_CANCEL:
                    Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                    break;
                case WBConstants.ErrorCode.ERR_FAIL:
                    Toast.makeText(this, "分享失败" + "Error Message:" + baseResp.errMsg,
                            Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Share content is reloaded on every resume, but only while a user is logged in.
        if (Common.user != null) {
            loadShareContent();
        }
    }
}
