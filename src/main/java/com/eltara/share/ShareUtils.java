/*
 * Shows a bottom-anchored share dialog and sends a link, title and description to WeChat (chat or
 * timeline) or Weibo. init must run first, since it creates and registers both SDK clients. Each
 * toShare overload records the context and the Weibo flag, then either builds the ShareDetail
 * directly or fetches it through ShareDataPresenterImpl, whose resetView callback builds it. Both
 * paths end in showSharePanel, whose buttons call ShareToWx or ShareToWB on the stored
 * shareDetail. Weibo results come back through setWBListener, which routes the intent to
 * onResponse and on to the stored IWBShareResult.
 */
package com.eltara.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.muheda.mhdsystemkit.sytemUtil.ImageUtil;
import com.example.muheda.mhdsystemkit.sytemUtil.PackageUtil;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.mhd.basekit.viewkit.util.route.service.IShareService;
import com.mhd.basekit.viewkit.util.route.service.IWBShareResult;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.ShareDetail;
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

//分享业务逻辑
@Route(path = "/share/task")
public class ShareUtils implements IShareService, IShareDataContract.View, IWeiboHandler.Response {
    /**
     * App ID passed to both createWXAPI and registerApp in init.
     */
    private static String WX_KEY = "YOUR_WX_APP_ID"; //微信key
    /**
     * App key passed to createWeiboAPI in init.
     */
    private static String WB_KEY = "YOUR_WB_APP_KEY";   //微博key
    /**
     * Content for the current panel; each setShow call replaces it, and both share methods read
     * it.
     */
    private ShareDetail shareDetail; //分享模型
    /**
     * Context from the latest toShare call; it builds the dialog, and ShareToWB casts it to
     * Activity, so Weibo sharing needs an Activity here.
     */
    private Context mContext;
    /**
     * When false, showSharePanel hides the Weibo button; only the toShare overload with the
     * boolean can set it false, and every other entry point sets it back to true.
     */
    private boolean isShowWB = true;

    /**
     * Assigned in init.
     */
    private IWXAPI api; //wx分享Api

    /**
     * Assigned in init; also used by setWBListener to decode Weibo results.
     */
    private IWeiboShareAPI API = null; //wb分享Api

    private Dialog mDialog;

    /**
     * Receives Weibo outcomes in onResponse; set by the toShare overload that takes it, by the
     * four-argument toShare (to null) and by setWBListener.
     */
    private IWBShareResult iwbShareResult;

    public ShareUtils() {
    }

    /**
     * Asynchronous: the panel appears only when the presenter's response reaches resetView.
     */
    @Override
    public void toShare(Context mContext, String getDataUrl) {
        this.mContext = mContext;
        this.isShowWB = true;
        new ShareDataPresenterImpl(this).getShareData(getDataUrl);
    }

    /**
     * Forces the Weibo button on for content fetched by URL.
     */
    @Override
    public void resetView(ShareDetail shareDetail) {
        this.isShowWB = true;
        setShow(shareDetail.getShareUrl(), shareDetail.getShareTitle(), shareDetail.getShareContent());
    }

    /**
     * Delegates with a null result listener, which replaces any listener stored earlier.
     */
    @Override
    public void toShare(Context mContext, String shareUrl, String title, String content) {
        toShare(mContext, shareUrl, title, content, null);
    }

    @Override
    public void toShare(Context mContext, boolean isShowWB, String shareUrl, String title, String content) {
        this.mContext = mContext;
        this.isShowWB = isShowWB;
        setShow(isShowWB, shareUrl, title, content);
    }

    @Override
    public void toShare(Context mContext, String shareUrl, String title, String content, IWBShareResult iwbShareResult) {
        this.mContext = mContext;
        this.isShowWB = true;
        this.iwbShareResult = iwbShareResult;
        setShow(shareUrl, title, content);
    }

    /**
     * handleWeiboResponse decodes the returned intent and calls onResponse on this object with the
     * result.
     */
    @Override
    public void setWBListener(Intent intent, IWBShareResult iwbShareResult) {
        this.iwbShareResult = iwbShareResult;
        API.handleWeiboResponse(intent, this);
    }


    @Override
    public void dismiss() {
        // Guarded so it is harmless before any panel exists or after it is closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 设置分享项
     *
     * @param shareUrl
     * @param shareTitle
     * @param shareContent
     */
    private void setShow(boolean isShowWB, String shareUrl, String shareTitle, String shareContent) {
        setShow(shareUrl, shareTitle, shareContent);
    }

    /**
     * 设置分享项
     *
     * @param shareUrl
     * @param shareTitle
     * @param shareContent
     */
    private void setShow(String shareUrl, String shareTitle, String shareContent) {
        // A new ShareDetail each time, so no value from an earlier share carries over.
        shareDetail = new ShareDetail();
        shareDetail.setShareUrl(shareUrl);
        shareDetail.setShareTitle(shareTitle);
        shareDetail.setShareContent(shareContent);
        showSharePanel();
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int errorCode) {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void error() {

    }

    /**
     * Maps the Weibo result code: 0 to succeed, 1 to cancel, 2 to error; any other code or a null
     * response reports nothing.
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {
        if (baseResponse != null) {
            switch (baseResponse.errCode) {
                case 0:
                    //成功
                    iwbShareResult.succeed();
                    break;
                case 1:
                    iwbShareResult.cancel();
                    //取消
                    break;
                case 2:
                    //失败
                    iwbShareResult.error();
                    break;
            }
        }
    }

    /**
     * Must run before any sharing or setWBListener, since api and API are assigned only here; the
     * true argument makes the WeChat client check the app signature.
     */
    @Override
    public void init(Context context) {
        api = WXAPIFactory.createWXAPI(context, WX_KEY, true);
        api.registerApp(WX_KEY);

        API = WeiboShareSDK.createWeiboAPI(context, WB_KEY);
        API.registerApp();
    }

    /**
     * Target for ShareToWx: MONMENTS posts to the timeline scene, WECHAT to a chat session.
     */
    public enum Type {
        MONMENTS,
        WECHAT
    }

    /**
     * 微信分享
     */
    public void ShareToWx(Type type) {
        // Any exception while building or sending is caught and printed, and the dialog stays
        // open.
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareDetail.getShareUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = (shareDetail.getShareTitle());
            msg.description =shareDetail.getShareContent();
            // Thumbnail comes from the app's R.drawable.iconf resource.
            msg.setThumbImage(ImageUtil.getBitmapFromDrawable(R.drawable.iconf));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Prefixing the current time gives each send its own transaction tag.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            if (type == Type.MONMENTS) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else if (type == Type.WECHAT) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微博分享
     */
    public void ShareToWB() {
        // Weibo sharing here goes through the installed client, so without it the user only gets a
        // toast.
        if (!PackageUtil.isAppInstall("com.sina.weibo")) {
            ToastUtils.showShort("请安装微博客户端");
        } else {
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            TextObject textObject = new TextObject();
            String title = "【%1$s】（";
            // the title is part of the format string, so its '%' must be escaped
            String str = String.valueOf(shareDetail.getShareTitle()).replace("%", "%%") + " ";
            String url = "%2$s）";

            // Content fills %1$s and URL fills %2$s, giving 【content】（title url）: title "50% off",
            // content "Run" and URL "u" give the format 【%1$s】（50%% off %2$s） and the text
            // 【Run】（50% off u）.
            String text = String.format(title + str + url, shareDetail.getShareContent(), shareDetail.getShareUrl());
            textObject.text = (text);
            weiboMessage.textObject = (textObject);
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(ImageUtil.getBitmapFromDrawable(R.drawable.iconf));
            weiboMessage.imageObject = (imageObject);
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
            // Needs mContext to be an Activity, or the cast throws ClassCastException.
            API.sendRequest((Activity) mContext, request);
        }
    }

    //显示分享视图
    public void showSharePanel() {
        // Shown before its window gets the custom layout, because AlertDialog installs its own
        // content during show and would replace a view set earlier.
        mDialog = new AlertDialog.Builder(mContext).create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // Inflated with no parent; the cast needs the shape_menu root to be a LinearLayout.
        LinearLayout v = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.shape_menu, null);

        v.findViewById(R.id.share_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToWx(Type.MONMENTS);
            }
        });

        v.findViewById(R.id.share_wechat).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareToWx(Type.WECHAT);
                    }
                });

        v.findViewById(R.id.share_webo).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareToWB();
                    }
                });

        v.findViewById(R.id.share_popwindowCancel).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });

        Window window = mDialog.getWindow();

        // Full width, content height and bottom gravity together make the panel sit along the
        // bottom edge.
        window.setContentView(v);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Hides the Weibo button instead of removing it, so the remaining buttons keep their
        // listeners.
        if (!isShowWB) {
            v.findViewById(R.id.share_webo).
                    setVisibility(View.GONE);
        }
        window.setAttributes(lp);
        // Overrides the false set before show, so a tap outside now closes the panel.
        mDialog.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);
    }

}
