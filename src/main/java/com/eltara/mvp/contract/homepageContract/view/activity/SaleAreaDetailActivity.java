/*
 * Shows one sale item passed in from the previous screen and lets the user share to WeChat (chat
 * or timeline) or Weibo. onCreate registers both SDK clients and injects the xUtils views. It then
 * reads a serialized TimeEntity.DataBean extra and fills two text views from it. A single onClick
 * serves both the title-bar buttons and the buttons of a bottom share dialog, and each share
 * button builds and sends an SDK request. Weibo replies arrive through onNewIntent, or through
 * onCreate when the activity is recreated, and onResponse turns them into a toast.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.model.TimeEntity;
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

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SaleAreaDetailActivity extends BaseActivity implements View.OnClickListener ,IWeiboHandler.Response {
    /**
     * The injected fields stay null until x.view().inject(this) runs in onCreate, so initClick and
     * initData must be called after that line.
     */
    @ViewInject(R.id.back_lin)
    private LinearLayout finish;
    @ViewInject(R.id.tv_one)
    private TextView one;
    @ViewInject(R.id.tv_two)
    private TextView two;

    @ViewInject(R.id.right_img)
    private ImageView shareImg;
    @ViewInject(R.id.right_lin)
    private LinearLayout sharell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_area_detail);
        // api and API are instance fields declared further down, which Java permits. Both clients
        // are created and registered here so that later share clicks can send requests through
        // them.
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
        API = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
        API.registerApp();
        // On recreation, the starting intent is handed to the Weibo client in case it carries a
        // reply. For an activity that is already running, replies come through onNewIntent.
        if (savedInstanceState != null) {
            API.handleWeiboResponse(getIntent(), this);
        }
        x.view().inject(this);
        setCenterTitle("活动详情");
        // The entity must be present, because initData calls getTitle on it without a null check.
        mOnSaleEntity= (TimeEntity.DataBean) getIntent().getSerializableExtra("0x0026");
        initClick();
        initData();
    }

    private void initData() {
        one.setText(mOnSaleEntity.getTitle());
        // The second text view shows the item's app URL as plain text.
        two.setText(mOnSaleEntity.getApp_url());
    }

    /**
     * Shows the share area with its icon and the back area. Both send their clicks to this
     * activity's onClick.
     */
    private void initClick() {
        sharell.setVisibility(View.VISIBLE);
        shareImg.setImageResource(R.mipmap.share_to_others);
        sharell.setOnClickListener(this);
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(this);
    }

    /**
     * The same APP_ID string is used both to create and to register the WeChat client.
     */
    private IWXAPI api;
    private String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWeiboShareAPI API = null;
    private String APP_KEY = "YOUR_WEIBO_APP_KEY";
    private TimeEntity.DataBean  mOnSaleEntity;
    /**
     * A new dialog is built each time the share area is tapped. It is kept here so that the cancel
     * button can dismiss it.
     */
    private Dialog mDialog;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        API.handleWeiboResponse(intent, this);
    }

    private void showSharePanel() {
        // show() runs before setContentView on the window because an AlertDialog installs its own
        // content when shown, which would replace a layout set earlier. The panel then fills the
        // width and sits at the bottom of the screen. Touching outside does cancel it, since the
        // later setCanceledOnTouchOutside(true) overrides the earlier false.
        mDialog = new AlertDialog.Builder(this).create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.shape_menu, null);
        v.findViewById(R.id.share_friends).setOnClickListener(this);
        v.findViewById(R.id.share_wechat).setOnClickListener(this);
        v.findViewById(R.id.share_webo).setOnClickListener(this);
        v.findViewById(R.id.share_popwindowCancel).setOnClickListener(this);
        Window window = mDialog.getWindow();
        window.setContentView(v);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        mDialog.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        // The share buttons do not dismiss the dialog, so it is still open when the user returns
        // from the sharing app.
        switch (v.getId()) {
            case R.id.back_lin:
                finish();
                break;
            case R.id.right_lin:
                showSharePanel();
                break;
            case R.id.share_wechat:
               // share_wechat passes 2, which sends to a chat session. share_friends passes 1,
               // which selects the timeline, because ShareToWx treats only 1 as the timeline.
               ShareToWx(2);
                break;
            case R.id.share_friends:
               ShareToWx(1);
                break;
            case R.id.share_webo:
                ShareToWB();
                break;
            case R.id.share_popwindowCancel:
                // mDialog is always set when this button can be clicked, since the button exists
                // only inside the panel built by showSharePanel.
                mDialog.dismiss();
                break;
            default:
                break;
        }

    }
    //朋友圈（1） 微信好友（其他）
    //分享一个web页面的WXWebpageObject
    private void ShareToWx(int wxType){
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = "jkjk";
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "ttile";
            msg.description = "content";
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Prefixing the current time gives each request its own transaction label.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            if(wxType==1){//朋友圈
                req.scene =SendMessageToWX.Req.WXSceneTimeline;
            }else{
                req.scene =SendMessageToWX.Req.WXSceneSession;
            }
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //发送消息给新浪微博
    private void ShareToWB(){
        // Builds one multi-message with text plus the app icon as an image. %1$s and %2$s are
        // positional, so the first format argument fills the brackets and the second follows
        // "title".
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            TextObject textObject = new TextObject();
            String format="【%1$s】（title %2$s）";
            String info =String.format(format ,"content", "www.baidu.com");
            textObject.text = info;
            weiboMessage.textObject = textObject;

        ImageObject imageObject = new ImageObject();
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
        imageObject.setImageObject(bmp);
        weiboMessage.imageObject = imageObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        // This hands the message to the Weibo client. Its reply comes back later through
        // onNewIntent or onCreate into onResponse.
        API.sendRequest(this, request);

    }
    @Override
    public void onResponse(BaseResponse baseResp) {
        // Error codes other than OK, cancel and fail fall through the switch and show nothing.
        if (baseResp != null) {
            switch (baseResp.errCode) {
                case WBConstants.ErrorCode.ERR_OK:
                    Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                    break;
                case WBConstants.ErrorCode.ERR_CANCEL:
                    Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                    // On cancel, the soft keyboard is also kept hidden for this window.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    break;
                case WBConstants.ErrorCode.ERR_FAIL:
                    Toast.makeText(this, "分享失败" + "Error Message:" + baseResp.errMsg,
                            Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

}
