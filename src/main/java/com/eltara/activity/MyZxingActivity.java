/*
 * Shows the signed-in user's group QR code and lets the user share a group invitation to WeChat
 * friends, WeChat Moments or Weibo. onCreate registers both share SDKs, then initTitle looks up
 * the views and starts a background request for the share text. initIntent then fills those views
 * from the launching intent and encodes the QR image. The share panel's buttons route through
 * onClick to ShareToWx or ShareToWB, and both read the share data that the background task stored
 * in mShareAble. Weibo results come back through onNewIntent or onCreate into onResponse, which
 * shows a toast.
 */
package com.eltara.activity;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.entity.ShareAble;
import com.eltara.utils.AnimateFirstDisplayListener;
import com.eltara.utils.HttpUtils;
import com.eltara.view.RoundImageView;
import com.eltara.zxing.EncodingHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.ta.utdid2.android.utils.StringUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: <二维码><br>
 */
public class MyZxingActivity extends BaseActivity implements IWeiboHandler.Response,View.OnClickListener {
    /**
     * QR code bitmap encoded in initIntent from the intent's groupURL; it stays null when that
     * extra is empty.
     */
    private Bitmap bitmap;
    @ViewInject(R.id.right_imge)
    private ImageView rightImage;
    @ViewInject(R.id.right_line)
    private LinearLayout rightLIn;
    @ViewInject(R.id.title_text)
    private TextView titleContent;
    @ViewInject(R.id.back_lin)
    private LinearLayout finish;
    private TextView groupNameShow;
    private ImageView zxingImage;
    private RoundImageView mProcessImageView;
    private Dialog mDialog;
    private TextView userName;
    private IWXAPI api;
    // 申请的APPID
    private String APP_ID = "YOUR_WX_APP_ID";
    /**
     * Parsed reply of the share request, set in ShareWXAsynacTask.onPostExecute on the main
     * thread. It is null until that request returns, so both share methods may run before it
     * exists.
     */
    private ShareAble mShareAble;
    private String shareTitle; // 分享标题
    private String shareContent; // 分享内容
    private String shareURl; //分享的链接
    @ViewInject(R.id.im_sex)
    private ImageView sexImg;//设置性别
    private String sexStr; // 接收传递的 男/女
    private IWeiboShareAPI API = null;
    private String APP_KEY = "YOUR_WEIBO_APP_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zxing);
        ViewUtils.inject(this);
        // The WeChat API must be registered with the app id here, before ShareToWx can call
        // sendReq on it.
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
        //1.初始化微博的分享SDK
        API = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
        //1.3:把应用的AppKey注册到分享SDK中
        API.registerApp();
        // A non-null saved state means the activity was recreated, so the intent that started it
        // may carry a Weibo reply that onResponse must handle.
        if (savedInstanceState != null) {
            API.handleWeiboResponse(getIntent(), this);
        }
        // initTitle must run first: it assigns groupNameShow, userName, zxingImage and
        // mProcessImageView with findViewById, and initIntent writes to all four.
        initTitle();
        initIntent();
    }

    private void loadShareContent() {
        // Each call starts a new request; the result reaches this activity only through
        // onPostExecute.
        ShareWXAsynacTask shareWXAsynacTask = new ShareWXAsynacTask();
        shareWXAsynacTask.execute();
    }


    @Override
    public void onClick(View view) {
        // Both WeChat buttons share one method, and the scene code decides the target: 2 selects a
        // chat with a friend and 1 selects Moments. The cancel button has no case here, so tapping
        // it only reaches the dismiss below.
        switch (view.getId()){
            case R.id.share_wechat://微信好友
                ShareToWx(2);
                break;
            case R.id.share_friends://朋友圈
                ShareToWx(1);
                break;
            case R.id.share_webo://微博
                ShareToWB();
                break;
        }
        // Runs after every button, including cancel, so the panel always closes once a choice is
        // made.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private void showToast(String msg){
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 传递值
     */
    private void initIntent() {
        try {
            Intent intent = getIntent();
            groupNameShow.setText(intent.getStringExtra("groupName"));  //群组名字
            userName.setText(intent.getStringExtra("userNameWithGroup"));
            sexStr = intent.getStringExtra("sex");
            // Only a non-empty sex value shows the icon. "1" selects the women icon and any other
            // value selects the man icon, so "0" or "2" both show the man icon. A missing value
            // leaves the image as the layout defines it.
            if ( sexStr != null && !sexStr.isEmpty()){
                sexImg.setVisibility(View.VISIBLE);
                if ("1".equals(sexStr)){
                    sexImg.setBackgroundResource(R.mipmap.women);
                }else {
                    sexImg.setBackgroundResource(R.mipmap.man);
                }
            }
            // The QR code is encoded only when groupURL is non-empty. Otherwise zxingImage keeps
            // its layout content and bitmap stays null.
            if ( !StringUtils.isEmpty(intent.getStringExtra("groupURL")) ) {
                bitmap = EncodingHandler.createQRCode(intent.getStringExtra("groupURL"), 400);
                zxingImage.setImageBitmap(bitmap);
            }
            ImageLoader.getInstance().displayImage(intent.getStringExtra("userUrl"), mProcessImageView, Common.options,new AnimateFirstDisplayListener(mProcessImageView, null));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }


    /**
     * Dialog分享的面板
     */
    private void showSharePanel() {
        // The dialog is shown before its window content is replaced with the inflated panel. The
        // window is then widened to full width, sized to its content and placed at the bottom of
        // the screen.
        mDialog = new AlertDialog.Builder(this).create();
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.shape_menu, null);
        v.findViewById(R.id.share_friends).setOnClickListener(this);
        v.findViewById(R.id.share_wechat).setOnClickListener(this);
        v.findViewById(R.id.share_webo).setOnClickListener(this);
        v.findViewById(R.id.share_popwindowCancel).setOnClickListener(this);
        Window window = mDialog.getWindow();
        window.setContentView(v);
        // 宽度占满，底部显示
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }


    /**
     * 初始化title内容
     */
    private void initTitle() {
        titleContent.setText("我的二维码");
        rightImage.setImageResource(R.mipmap.fenxiang_share);
        // These views are looked up by hand because they carry no @ViewInject annotation.
        // ViewUtils.inject in onCreate has already filled the annotated fields used just above.
        mProcessImageView = (RoundImageView) findViewById(R.id.riv_user_header);
        groupNameShow = (TextView) findViewById(R.id.tv_group_name);  //群组名
        zxingImage = (ImageView) findViewById(R.id.imv_zxing_image);
        userName = (TextView) findViewById(R.id.tv_user_name);  //用户名
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightLIn.setVisibility(View.VISIBLE);
        // The share request starts as soon as the title is set up, but the share button is enabled
        // at once. A tap can therefore reach ShareToWx or ShareToWB while mShareAble is still
        // null.
        loadShareContent();
        rightLIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePanel();
            }
        });
    }


    /**
     * Builds a WeChat web page message from the URL, title and content in mShareAble, with the app
     * icon as thumbnail. If mShareAble is still null, the exception is caught below and the user
     * sees the failure toast.
     */
    private void ShareToWx(int type) {
        try {
            //构建weburl
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mShareAble.getData().getShareUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = mShareAble.getData().getShareTitle();
            msg.description = mShareAble.getData().getShareContent();
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds makes the transaction id different for each request
            // sent.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            // Only 1 selects Moments; any other value, including the 2 passed for the friend
            // button, sends to a single chat.
            if (type == 1) {
                 req.scene = SendMessageToWX.Req.WXSceneTimeline; // 朋友圈
            } else {// 微信好友
            req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("分享失败");
        }
    }

    /**
     * 微博分享图片
     */
    private void ShareToWB() {
        // Unlike ShareToWx, this method checks for missing share data up front, because nothing
        // here catches exceptions.
        if (mShareAble == null) {
            showToast("分享失败");
            return;
        }
        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        // 文本
        TextObject textObject = new TextObject();
        // Percent signs in the title are doubled so that String.format keeps the title literal.
        // Only %1$s and %2$s are filled in. For example, content "Hi", title "50%" and URL "u"
        // give the text "【Hi】（50% u）".
        String Text = "【%1$s】（" + String.valueOf(mShareAble.getData().getShareTitle()).replace("%", "%%") + " %2$s）";
        String text = String.format(Text, mShareAble.getData().getShareContent(), mShareAble.getData().getShareUrl());
        textObject.text = text;
        weiboMessage.textObject = textObject;
        // 图片
        ImageObject imageObject = new ImageObject();
        // The Weibo image is a bundled drawable resource, not the generated QR bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;
        // 拼装数据对象SendMultiMessageToWeiboRequest
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        //用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        //3.发送请求消息到微博，唤起微博分享界面
        API.sendRequest(this, request);
    }

    //当微博客户端唤起第三方应用时,第三方应用可以通过此方法获得微博客户端传递过来的数据信息
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo returns its share result by reopening this activity with a new intent, which is
        // passed to onResponse through handleWeiboResponse.
        API.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Only error codes 0, 1 and 2 produce a toast; any other code and a null response are
        // ignored silently.
        if (baseResponse != null) {
            switch (baseResponse.errCode) {
                case 0: // 成功
                    Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                    break;
                case 1: // 取消
                    Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                    break;
                case 2: // 失败
                    Toast.makeText(this, "分享失败" + "Error Message:" + baseResponse.errMsg,
                            Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }


    /**
     * Fetches the share title, content and URL for the current user's group invitation. The result
     * is either a parsed ShareAble or a message string, so onPostExecute can tell the two apart
     * with instanceof.
     */
    private class ShareWXAsynacTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            Object obj = null;
            // The request is keyed by the signed-in user's uuid from Common.user.
            String url = Common.url + "/invitate/shareGroupInvite.html?uuid=" + Common.user.getUuid();
            Map<Object, Object> map = new HashMap<Object, Object>();
            try {
                // The background thread waits one second before sending the request.
                Thread.sleep(1000);
                HttpUtils.getHttpClient();
                String[] respone = HttpUtils.doGet(url, map);
                // doGet returns the HTTP status as text in element 0 and the response body in
                // element 1.
                if ("200".equals(respone[0])) {
                    obj = new Gson().fromJson(respone[1], ShareAble.class);
                } else {
                    // A non-200 status or an exception yields a message string, which
                    // onPostExecute shows as a toast.
                    obj = "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
                obj = "网络连接异常";
            }

            return obj;
        }


        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // A message string is shown as a toast and leaves mShareAble unchanged. Any other
            // non-ShareAble value is dropped without a message.
            if (!(o instanceof ShareAble)) {
                if (o instanceof String) {
                    showToast((String) o);
                }
                return;
            }
            // The reply is stored before its code is checked. A reply carrying 400, 401 or 500 is
            // therefore still used by later share attempts.
            mShareAble = (ShareAble) o;

            switch (mShareAble.getCode()) {
                case "200":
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
            mShareAble.toString();
        }
    }
}
