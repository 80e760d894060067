/*
 * Shows the title and app URL of a sale item passed in the launching intent, and lets the user
 * share it through WeChat (chat or timeline) or Weibo from a bottom dialog. onCreate registers
 * both share clients before it injects views and reads the item, so the click paths can rely on
 * api and API. A tap on the header share area opens the panel, and the panel buttons route back
 * through the same onClick, which picks the share path. Weibo replies reach handleWeiboResponse,
 * which calls onResponse to toast success, cancel or failure.
 */
package com.eltara.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.entity.TimeEntity;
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

public class SaleAreaDetailActivity extends BaseActivity implements View.OnClickListener, IWeiboHandler.Response {

    @ViewInject(R.id.back_lin)
    private LinearLayout finish;
    @ViewInject(R.id.right_lin)
    private LinearLayout sharell;
    @ViewInject(R.id.right_img)
    private ImageView shareImg;
    /**
     * Holds the share panel. A new dialog is built on every showSharePanel call, and the cancel
     * button dismisses whichever one was built last.
     */
    private Dialog mDialog;
    /**
     * WeChat client created in onCreate; ShareToWx sends every WeChat request through it.
     */
    private IWXAPI api;
    private String APP_ID = "YOUR_WECHAT_APP_ID";
    @ViewInject(R.id.tv_one)
    private TextView one;
    @ViewInject(R.id.tv_two)
    private TextView two;
    //注册API
    private IWeiboShareAPI API = null;
    /**
     * Item read from the intent in onCreate; initData reads its title and app URL, so the
     * launching code must put a TimeEntity.DataBean under the key used below.
     */
    private TimeEntity.DataBean mOnSaleEntity;
    //微博的appkey
    private String APP_KEY = "YOUR_WEIBO_APP_KEY";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_area_detail);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
//        把微信appid注册到微信中
        api.registerApp(APP_ID);
//        把参数传入进去，appkey
        API = WeiboShareSDK.createWeiboAPI(SaleAreaDetailActivity.this, APP_KEY);
//        把微博对象注册到微博
        API.registerApp();
//        处理微博回调
        if (savedInstanceState != null) {
            // Only a recreated activity with saved state hands its current intent to the Weibo SDK
            // here; replies delivered to a running instance arrive through onNewIntent instead.
            API.handleWeiboResponse(getIntent(), this);
        }
        // Injection must run before initClick and initData, because both use the @ViewInject
        // fields, which are null until this call fills them.
        ViewUtils.inject(this);
//        标题
        setCenterTitle("活动详情");
        mOnSaleEntity = (TimeEntity.DataBean) getIntent().getSerializableExtra("0x0026");
        initClick();
        initData();
    }

    /**
     * Requires mOnSaleEntity to be non-null, that is, the extra must have been present when
     * onCreate ran.
     */
    private void initData() {
        one.setText(mOnSaleEntity.getTitle());
        two.setText(mOnSaleEntity.getApp_url());
    }

    private void initClick() {
        // Both header areas start hidden or unbound in the shared layout as far as this class is
        // concerned; here they are shown and wired to this activity's onClick.
        sharell.setVisibility(View.VISIBLE);
        shareImg.setImageResource(R.mipmap.fenxiang_share);
        sharell.setOnClickListener(this);
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //        当为新的意图时处理微博回调。
        API.handleWeiboResponse(intent, (IWeiboHandler.Response) this);
    }

    private void showSharePanel() {
        // Setting the window content after show() replaces the layout the AlertDialog installs
        // when it is first shown, so the inflated menu becomes the whole dialog body.
        mDialog = new AlertDialog.Builder(this).create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        //        填充布局
        LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.shape_menu,
                null);
        // All four menu buttons use this activity as listener, so onClick tells them apart by view
        // ID.
        v.findViewById(R.id.share_friends).setOnClickListener(this);
        v.findViewById(R.id.share_wechat).setOnClickListener(this);
        v.findViewById(R.id.share_webo).setOnClickListener(this);
        v.findViewById(R.id.share_popwindowCancel).setOnClickListener(this);
        Window window = mDialog.getWindow();
        window.setContentView(v);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置对话框宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置对话框高度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // This overrides the false set right after creation, so a touch outside the panel does
        // close it.
        mDialog.setCanceledOnTouchOutside(true);
        //设置对话框显示内容居底部
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {
        // Share choices do not dismiss the panel; only the cancel button or a touch outside closes
        // it. WeChat chat passes 2 and timeline passes 1 to ShareToWx.
        switch (view.getId()) {
            case R.id.back_lin:
                finish();
                break;
            case R.id.right_lin:
                showSharePanel();
                break;
            case R.id.share_wechat:
//                微信好友
                ShareToWx(2);
                break;
            case R.id.share_friends:
//                微信朋友圈
                ShareToWx(1);
                break;
            case R.id.share_webo:
//                新浪微博
                ShareToWB();
                break;
            case R.id.share_popwindowCancel:
                // mDialog is set here, since the cancel button only exists inside a panel built by
                // showSharePanel.
                mDialog.dismiss();
                break;
        }
    }

    //    分享到微信好友、朋友圈
    private void ShareToWx(int flag) {
        // Any exception while building or sending the request is printed and swallowed, so a
        // failed WeChat share gives the user no feedback.
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            //        网页地址
            webpage.webpageUrl = "jkjk";
            WXMediaMessage msg = new WXMediaMessage(webpage);
            //        消息标题
            msg.title = "ttile";
            //        内容
            msg.description = "content";
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
            //        图片
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag is "webpage" followed by the current milliseconds, which keeps
            // tags distinct between taps.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
//            判断是微信好友还是微信朋友圈
            if(flag == 1){
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }else{
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            // The SDK only hands the request to WeChat; no WeChat reply is read anywhere in this
            // class.
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //    分享到微博
    private void ShareToWB() {
//        分享多条信息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
//        分享的是文本
        TextObject textObject = new TextObject();
        String text = "【%1$s】（title %2$s）";
        // %1$s takes the first argument and %2$s the second, so the text becomes "【content】（title
        // " followed by the second argument and the closing full-width parenthesis.
        text = String.format(text, "content", "www.baidu.com");
//        分享文本信息
        textObject.text = text;
//        分享到微博
        weiboMessage.textObject = textObject;
//        分享图像
        ImageObject imageObject = new ImageObject();
        // The same icon resource used as the WeChat thumbnail is decoded again here for the Weibo
        // image.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
//        分享图片
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;
//        分享多条信息
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
//        将要分享的信息匹配到
        request.multiMessage = weiboMessage;
//        调用微博
        API.sendRequest(this, request);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // A null response is ignored, and any error code other than the three below shows nothing.
        // The cancel case also forces the soft keyboard hidden.
        if (baseResp != null) {
            switch (baseResp.errCode) {
                case WBConstants.ErrorCode.ERR_OK:
                    Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                    break;
                case WBConstants.ErrorCode.ERR_CANCEL:
                    Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    break;
                case WBConstants.ErrorCode.ERR_FAIL:
                    Toast.makeText(this,
                            "分享失败" + "Error Message:" + baseResp.errMsg,
                            Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }
}
