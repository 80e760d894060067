/*
 * Shows the user's group invite card with name, group name, avatar and an optional sex icon, plus
 * a QR code encoded from the passed "groupURL", and lets the user share an invite link to WeChat
 * moments, a WeChat chat or Weibo. onCreate registers both share SDKs. initTitle then binds the
 * views and starts a background request for the share title, text and link, and initIntent fills
 * the card from the launching Intent. The request result lands in mShareAble, which the share
 * methods read. Weibo's reply returns through onNewIntent, or through onCreate after a restart,
 * and ends in onResponse toasts.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.ShareAble;
import com.eltara.mvp.muhedakit.util.AnimateFirstDisplayListener;
import com.eltara.mvp.muhedakit.util.CommonUtil;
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
 * <p>
 * 我的二维码页面，生成并分享二维码
 *
 */
public class MyZxingActivity extends BaseActivity implements IWeiboHandler.Response,View.OnClickListener {
    @ViewInject(R.id.back_lin)
    private LinearLayout finish; // 返回键
    @ViewInject(R.id.title_text)
    private TextView titleContent; // 标题名称
    @ViewInject(R.id.right_line)
    private LinearLayout rightLIn; // 分享按钮
    @ViewInject(R.id.right_imge)
    private ImageView rightImage; // 分享的省略号样式
    /**
     * Found by id in initTitle rather than injected, like zxingImage, userName and groupNameShow,
     * so all four are null until initTitle runs.
     */
    private RoundImageView mProcessImageView; // 参团红包人的头像
    private ImageView zxingImage; // 二维码
    /**
     * Holds the QR bitmap; stays null when no "groupURL" extra is passed.
     */
    private Bitmap bitmap; // 分享二维码的部分
    @ViewInject(R.id.im_sex)
    private ImageView sexImg;
    private String sexStr; // 参团人的性别
    private TextView userName,groupNameShow;
    private String APP_ID = "WECHAT_APP_ID";
    private IWXAPI api;
    /**
     * Set by ShareWXAsynacTask.onPostExecute whenever the server body parses as ShareAble,
     * whatever its code; null until then, which ShareToWB checks before building a message.
     */
    private ShareAble mShareAble; // 分享的控件所需要的各种值
    private String shareURl,shareContent,shareTitle;
    /**
     * 新浪微博部分
     */
    private IWeiboShareAPI API = null;
    private String APP_KEY = "WEIBO_APP_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zxing);
        // Injection must come before initTitle, which uses the injected header views.
        x.view().inject(this);
        // 注册微信分享
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
        API = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
        API.registerApp();
        // A restored state means the activity was recreated while the Weibo client was open, so
        // the reply is read from the original Intent instead of arriving through onNewIntent.
        if (savedInstanceState != null) {
            API.handleWeiboResponse(getIntent(), this); //当应用被杀死后重新启动时接受微博客户端的响应
        }
        // initTitle must run first: it looks up the card views that initIntent writes to, and it
        // also starts the share-content request.
        initTitle();  // 标题部分样式
        initIntent(); // 获取各个页面传输过来的值
    }

    private void loadShareContent(){
        ShareWXAsynacTask mShareWXAsynacTask = new ShareWXAsynacTask();
        mShareWXAsynacTask.execute();
    }
    /**
     * Handles the three share buttons. The cancel button has no case and only reaches the dismiss
     * below, so any tap in the panel closes it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_friends: //朋友圈
                ShareToWx(1);
                break;
            case R.id.share_wechat: //微信好友
                ShareToWx(2);
                break;
            case R.id.share_webo: //微博
                ShareToWB();
                break;
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
    private void showToast(String toastMessage) {
        Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * 方法名称： initIntent
     * 功      能：获取各个页面传输过来的值
     * 参      数：无……
     * 返回值   ：
     */
    private void initIntent() {
        try{
            Intent mIntent = getIntent();
            groupNameShow.setText(mIntent.getStringExtra("groupName"));
            userName.setText(mIntent.getStringExtra("userNameWithGroup")); // 用户名称
            // 获取性别
            sexStr = mIntent.getStringExtra("sex");
            // A sex of "1" shows the women icon and any other value the man icon; without the
            // extra the icon keeps its layout visibility.
            if(sexStr!=null&&sexStr!=""){
                sexImg.setVisibility(View.VISIBLE);
                if("1".equals(sexStr)){
                    sexImg.setBackgroundResource(R.mipmap.women);
                }else{
                    sexImg.setBackgroundResource(R.mipmap.man);
                }
            }
            if (!TextUtils.isEmpty(mIntent.getStringExtra("groupURL"))) {
                // Encodes the link into a QR bitmap with size argument 800. A WriterException
                // skips the rest of the try block, including the avatar load below, and is only
                // logged.
                bitmap = EncodingHandler.createQRCode(mIntent.getStringExtra("groupURL"), 800);
                zxingImage.setImageBitmap(bitmap);
            }
            // The avatar is loaded asynchronously by Universal Image Loader with the shared
            // CommonUtil.options, passing the avatar view to AnimateFirstDisplayListener.
            ImageLoader.getInstance().displayImage(mIntent.getStringExtra("userUrl"), mProcessImageView,
                    CommonUtil.options, new AnimateFirstDisplayListener(
                            mProcessImageView, null));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * The current share panel, kept so onClick can close it after a choice.
     */
    private Dialog mDialog;

    /**
     * 显示分享面板
     */
    private void showSharePanel(){
        // The dialog is shown before its window content is replaced, so the inflated menu takes
        // the place of the alert's own layout.
        mDialog = new AlertDialog.Builder(MyZxingActivity.this).create();
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        LinearLayout view=(LinearLayout)LayoutInflater.from(MyZxingActivity.this).inflate(R.layout.shape_menu, null);
        view.findViewById(R.id.share_friends).setOnClickListener(MyZxingActivity.this);
        view.findViewById(R.id.share_wechat).setOnClickListener(MyZxingActivity.this);
        view.findViewById(R.id.share_webo).setOnClickListener(MyZxingActivity.this);
        view.findViewById(R.id.share_popwindowCancel).setOnClickListener(MyZxingActivity.this);
        Window window = mDialog.getWindow();
        window.setContentView(view);
        // Full width, content height and bottom gravity make the dialog sit along the bottom edge
        // like a sheet.
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width= android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }
    private void initTitle() {
        titleContent.setText("我的二维码");
        rightImage.setImageResource(R.mipmap.share_to_others);
        mProcessImageView  = (RoundImageView) findViewById(R.id.riv_user_header); // 参团红包人的头像
        groupNameShow = (TextView) findViewById(R.id.tv_group_name); // 参团红包人的group
        zxingImage = (ImageView) findViewById(R.id.imv_zxing_image); // 生成的二维码图片
        userName =  (TextView) findViewById(R.id.tv_user_name); // 生成的二维码用户名称
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightLIn.setVisibility(View.VISIBLE);
        // Started as soon as the screen opens; a share tapped before the reply arrives finds
        // mShareAble still null.
        loadShareContent(); // 分享之后的内容部分的请求数据函数
        rightLIn.setOnClickListener(new View.OnClickListener() { // 右键的点击事件

            @Override
            public void onClick(View arg0) {
                showSharePanel();
            }
        });
    }

    /**
     * 微信分享
     * @param share 1 代表微信朋友圈，其他代表微信好友
     */
    private void ShareToWx(int share) {

        // Any exception here is caught and reported as a failed share, including the one raised
        // when mShareAble has not been loaded yet.
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mShareAble.getData().getShareUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = mShareAble.getData().getShareTitle();
            msg.description = mShareAble.getData().getShareContent();
            // The same app icon resource is used as the thumbnail for WeChat and as the image for
            // Weibo.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag is "webpage" followed by the current time in milliseconds.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            // 1 targets the moments timeline; 2, and any other value, targets a chat session.
            if (share == 1) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            api.sendReq(req);
        } catch (Exception ex) {
            ex.printStackTrace();
            showToast("分享失败");
        }
    }
    /**
     * 微博分享
     */
    private void ShareToWB(){
        if (mShareAble == null) {
            showToast("分享失败");
            return;
        }
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        TextObject textObject = new TextObject();
        // Positional format: content inside the black brackets, then title and URL in parentheses;
        // e.g. content "Join", title "Invite", URL "u" gives "【Join】（Invite u）".
        String completestr = "【%1$s】（%2$s %3$s）";
        String text = String.format(completestr, mShareAble.getData().getShareContent(), mShareAble.getData().getShareTitle(), mShareAble.getData().getShareUrl());
        textObject.text = text;
        weiboMessage.textObject = textObject;
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The transaction is the current time in milliseconds.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        API.sendRequest(this, request);
    }
    /**
     * The Weibo client comes back to this activity with a new Intent; passing it to the API leads
     * to onResponse.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        API.handleWeiboResponse(intent, this);
    }
    /**
     * A null response does nothing, and codes other than OK, cancel and fail are ignored without a
     * toast.
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {
        if (baseResponse!= null) {
            switch (baseResponse.errCode) {
                case WBConstants.ErrorCode.ERR_OK:
                    Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                    break;
                case WBConstants.ErrorCode.ERR_CANCEL:
                    Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                    break;
                case WBConstants.ErrorCode.ERR_FAIL:
                    Toast.makeText(this,
                            "分享失败" + "Error Message:" + baseResponse.errMsg,
                            Toast.LENGTH_LONG).show();
                    break;
            }
        }

    }

    /**
     * @ClassName: ShareWXAsynacTask
     * @Description: 加载分享微信和微博的内容  请求的shareAble数据
     */
    private class ShareWXAsynacTask extends AsyncTask<Void,Void,Object>{
        /**
         * Fetches share content for the current user and returns either a ShareAble on HTTP "200"
         * or the message string on any other status or any exception.
         */
        @Override
        protected Object doInBackground(Void... params) {
            Object object = null;
            // The uuid comes from the global signed-in user; if Common.user is null the exception
            // is caught below and becomes the message string.
            String url = Common.url+"/invitate/shareGroupInvite.html" + "?uuid=" + Common.user.getUuid();
            Map<Object,Object> mapValue = new HashMap<Object, Object>();
            try {
                // Waits one second before sending the request.
                Thread.sleep(1000);
                String [] response = HttpUtils.doGet(url,mapValue);
                // As read here, response[0] is the HTTP status text and response[1] the body.
                if ("200".equals(response[0])) {
                    object = new Gson().fromJson(response[1],ShareAble.class);
                }else{
                    object="网络连接异常";
                }

            } catch (Exception e) {
                e.printStackTrace();
                object="网络连接异常";
            }
            return object;
        }

        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);
            // 请求失败时返回的是提示文字或null
            if (!(object instanceof ShareAble)) {
                // Message strings are toasted; anything else that is not a ShareAble, such as
                // null, is dropped without feedback.
                if (object instanceof String) {
                    showToast((String) object);
                }
                return;
            }
            // Stored before the code is checked, so a "401", "500" or "400" reply still becomes
            // the share data.
            mShareAble = (ShareAble) object ;
            switch (((ShareAble)object).getCode()) {
                case "200": // 请求成功
                    break;
                case "401":
                    showToast("用户不存在");
                    break;
                case "500":
                    showToast("系统繁忙");
                    break;
                case "400": // 参数为空
                    showToast("参数为空");
                    break;
                default:
                    break;
            }
            mShareAble.toString();
        }
    }


}
