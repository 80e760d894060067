/*
 * Shows the reward recovery list for the unfreeze id passed in the launching intent, and lets the
 * user share a web page link to WeChat chat or timeline, with a Weibo path also present.
 * onCreatInit builds the title, the RecyclerView and the presenter, then asks the presenter for
 * data. The presenter answers through resetView(dataList, info), which sets the count and hands
 * the rows to the adapter. showSharePanel stores a share type that onClick later uses to choose
 * the link and text, and onResume uses to decide whether to report the share. ShareToWx records
 * its WeChat transaction id, and onResume compares it with WXEntryActivity.transaction before
 * calling updatePropagandaStatus.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.databinding.ActivityRewardBackBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.intelligentContract.model.ShareAble;
import com.eltara.mvp.contract.meContract.iContract.IRewardBackContract;
import com.eltara.mvp.contract.meContract.model.FindPathInfo;
import com.eltara.mvp.contract.meContract.model.UnfreezeInfo;
import com.eltara.mvp.contract.meContract.presenter.RewardBackPresenterImpl;
import com.eltara.mvp.muhedakit.adapter.RewardBackAdapter;
import com.eltara.wxapi.WXEntryActivity;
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

import java.util.List;

public class RewardBackActivity extends BaseDBActivity<ActivityRewardBackBinding> implements IRewardBackContract.View, IWeiboHandler.Response,View.OnClickListener,BaseDBActivity.ReplaceInterface {
    private RewardBackAdapter mRewardBackAdapter;
    private IRewardBackContract.Presenter mRewardBackPresenter;
    private IWXAPI api;
    private ShareAble mShareAble;
    private Dialog mDialog;
    private String unfreezeId;
    /**
     * Set by showSharePanel. Values 2 and 3 pick different links and texts in onClick, and only 2
     * lets onResume report the share.
     */
    private int type;
    private UnfreezeInfo mUnfreezeInfo;
    private String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Stays null until initShare runs from onCreate. ShareToWB must not be reached before that.
     */
    private IWeiboShareAPI API=null;
  //新浪微博
    private String APP_KEY = "YOUR_WEIBO_APP_KEY";

    /**
     * 朋友圈状态回调用的识别字符
     */
    private String transaction = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initShare(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_back;
    }

    @Override
    protected void onCreatInit() {
        initTitle();
        initView();
        initData();
    }

    private void initData(){
        // Whatever this extra holds, null included, is passed unchanged to the presenter, the
        // adapter and each later reload.
        unfreezeId = getIntent().getStringExtra("unfreezeId");
        mRewardBackPresenter = new RewardBackPresenterImpl(this);
        // Starts with no rows. Rows arrive later through addList in resetView(dataList, info).
        mRewardBackAdapter = new RewardBackAdapter(null, R.layout.reward_back_item, this, unfreezeId);
        // Paired with dismiss(type) in hideProgressDialog, which the presenter calls when the
        // request ends.
        show();
        mRewardBackPresenter.getRewardBackData(unfreezeId);
        mBinding.rvDataList.setAdapter(mRewardBackAdapter);
    }

    private void initView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.rvDataList.setLayoutManager(linearLayoutManager);
        mBinding.rvDataList.setNestedScrollingEnabled(false);
        // Lets the base activity call replace(), which repeats the same data request for
        // unfreezeId.
        setReplaceInterface(this);
    }

    private void initTitle() {
        findViewById(R.id.back_color).setBackgroundResource(R.color.color_57c29d);
        findViewById(R.id.iv_title_bar).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.title_text)).setTextColor(getResources().getColor(R.color.white));
        ((ImageView)findViewById(R.id.back_image)).setImageResource(R.mipmap.back_white);
        setCenterTitle("奖励找回");
        setLeftBlack();
    }

    // ---------------------分享功能---------------------

    //初始化分享
    private void initShare(Bundle bundle) {
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
        API= WeiboShareSDK.createWeiboAPI(this,APP_KEY);
        API.registerApp();
        // A non-null bundle means the activity is being re-created, so any Weibo reply carried by
        // the intent is handed to onResponse here.
        if (null != bundle) {
            API.handleWeiboResponse(getIntent(), this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 朋友圈状态回调设置
        if (!TextUtils.isEmpty(transaction) && !TextUtils.isEmpty(WXEntryActivity.transaction) && transaction.equalsIgnoreCase(WXEntryActivity.transaction) && type == 2) {
            mRewardBackPresenter.updatePropagandaStatus(unfreezeId);
            transaction = "";
        }
    }
    //弹出分享框
    public void showSharePanel(int type) {
        this.type = type;
        // A new dialog is built on every call and replaces mDialog. The cancel button and a
        // successful Weibo reply dismiss whichever dialog is stored there.
        mDialog = new AlertDialog.Builder(this).create();
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.shape_menu, null);
        v.findViewById(R.id.share_friends).setOnClickListener(this);
        v.findViewById(R.id.share_wechat).setOnClickListener(this);
        v.findViewById(R.id.share_webo).setOnClickListener(this);
        v.findViewById(R.id.share_popwindowCancel).setOnClickListener(this);
        //暂无微博分享
        v.findViewById(R.id.share_webo).setVisibility(View.GONE);
        Window window = mDialog.getWindow();
        // The content is set after show(), so the inflated menu replaces the dialog's own layout.
        // The following lines then stretch the window to full width and pin it to the bottom edge.
        window.setContentView(v);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {
        // The type is forwarded to the base dismiss. Only type 1 also clears the base "showing"
        // flag.
        dismiss(type);
        if (type == 1) {
            setIsShow(false);
        }
    }

    @Override
    public void error() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void resetView(List<FindPathInfo>findPathInfos) {
        // The list argument is ignored, and the data is fetched again from the presenter instead.
        mRewardBackPresenter.getRewardBackData(unfreezeId);
    }


    @Override
    public void onResponse(BaseResponse baseResp) {
        if (baseResp != null) {
            // Error codes other than these three are ignored silently. Only success closes the
            // share dialog.
            switch (baseResp.errCode) {
                case WBConstants.ErrorCode.ERR_OK:
                    Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                    if (null != mDialog) {
                        mDialog.dismiss();
                    }
                    break;
                case WBConstants.ErrorCode.ERR_CANCEL:
                    Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                    break;
                case WBConstants.ErrorCode.ERR_FAIL:
                    Toast.makeText(this, "分享失败" + "Error Message:" + baseResp.errMsg, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    //微信分享
    private void ShareToWx(int type, final String url, String title, final String description) {
        // Any exception while building or sending the request is printed and swallowed, so the
        // caller gets no signal that it failed.
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);

            msg.title = title;
            msg.description = description;
            Bitmap thumb = BitmapFactory.decodeResource(this.getResources(), R.drawable.iconf);
            msg.setThumbImage(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // For example, a clock value of 1234 gives "webpage1234". The copy kept in transaction
            // is what onResume compares with WXEntryActivity.transaction.
            req.transaction = "webpage" + System.currentTimeMillis();
            transaction = req.transaction;
            req.message = msg;
            // Type 1 goes to the timeline, and every other value goes to a chat session.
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

        TextObject textObject = new TextObject();
        // %1$s takes the share content, %2$s the title and %3$s the URL.
        String format = "【%1$s】（%2$s %3$s）";
        // With share content "A", title "B" and URL "u", the text becomes "【A】（B u）".
        String text = String.format(format, mShareAble.getData().getShareContent(), mShareAble.getData().getShareTitle(), mShareAble.getData().getShareUrl());
        textObject.text = text;
        weiboMessage.textObject = textObject;

        ImageObject imageObject = new ImageObject();
        //设置缩略图
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // Uses the current millisecond clock as the request id. Nothing in this class compares it
        // later.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        API.sendRequest(this, request);
    }

    @Override
    public void onClick(View v) {
        // If type is neither 2 nor 3, all three stay empty and are sent as they are.
        String url = "";
        String title = "";
        String description = "";
        if (type == 2) {
            url = Common.MHD_DEVICES+"secure_drive/secure_drive.html";
            title = "好好开\u2ecb，领取公益补贴";
            description = "我正在参加好好开\u2ecb得补贴活动，安全驾驶，还有公益补贴。";
        } else if (type == 3) {
            // The link carries the current user's uuid taken from Common.user.
            url = Common.MHD_DEVICES+"invite_login/invite_login.html?uuid="+ Common.user.getUuid()+"&origin=13";
            title = "好好开车，领取公益补贴";
            description = "邀请您参加好好开车得补贴活动，安全驾驶，还有公益补贴。";
        }
        switch (v.getId()) {
            case R.id.share_wechat:
                // The WeChat button passes 2, which becomes a chat session; the friends button
                // passes 1, which becomes the timeline.
                ShareToWx(2, url, title, description);
                break;
            case R.id.share_friends:
                ShareToWx(1, url, title, description);
                break;
            case R.id.share_webo:
                ShareToWB();
                break;
            case R.id.share_popwindowCancel:
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mRewardBackPresenter!=null){
            // The field is set to null after destory, so a second onDestroy pass does not call it
            // again.
            mRewardBackPresenter.destory();
            mRewardBackPresenter = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is reloaded only for result code 101 with a non-null intent.
        if(data!=null&&resultCode == 101){
            mRewardBackPresenter.getRewardBackData(unfreezeId);
        }
    }

    @Override
    public void resetView(List<FindPathInfo> dataList, UnfreezeInfo info) {
        // When info is null the count label keeps its old text, but the rows are still handed to
        // the adapter.
        if(info!=null){
            // Prefixing with "" turns the count into a String, so setText shows it as text.
            mBinding.tvCount.setText(""+info.getCanFindCount());
            mUnfreezeInfo = info;
        }
        mRewardBackAdapter.addList(dataList);
    }

    @Override
    public void replace() {
        mRewardBackPresenter.getRewardBackData(unfreezeId);
    }
}
