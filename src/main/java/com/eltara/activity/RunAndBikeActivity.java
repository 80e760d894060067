/*
 * Hosts a run tab and a bike tab that swap a fragment into one container, plus a share menu that
 * sends invite content to WeChat or Weibo. onCreate finds the views, registers both share APIs and
 * then clicks the run tab, so the run fragment is in place first. Each onResume with a logged-in
 * user starts a background fetch of the share content into mShareAble and redraws the tab
 * highlight from fragmentChange. The share buttons read mShareAble. Weibo results come back
 * through onNewIntent, or through a recreated activity, into onResponse.
 */
package com.eltara.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.entity.ShareAble;
import com.eltara.fragment.runbike.BikeFragment;
import com.eltara.fragment.runbike.RunFragment;
import com.eltara.utils.HttpUtils;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.SPUtil;
import com.eltara.view.RunAndBikeDialog;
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

public class RunAndBikeActivity extends BaseActivity implements IWeiboHandler.Response, View.OnClickListener {
    @ViewInject(R.id.tv_bike_text)
    private TextView bikeText;
    @ViewInject(R.id.tv_run_text)
    private TextView runText;
    /**
     * False while the run tab is selected and true for the bike tab; onResume uses it to restore
     * the matching highlight bar.
     */
    private boolean fragmentChange;
    private LinearLayout mRun;
    private LinearLayout mBike;
    private ImageView finish;
    private TextView mReward;

    private ImageView share;

    private View mBikeBkg;
    private View mRunBkg;
    /**
     * The fragment most recently placed in the container by a tab click.
     */
    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_and_bike);
        ViewUtils.inject(this);
        // initView must run before intClick, because intClick attaches listeners to these views
        // and clicks mRun; without it those fields would still be null.
        initView();
        initShare(savedInstanceState);
        intClick(mRun, mBike, finish, share, mReward);
    }

    private void initShare(Bundle savedInstanceState) {
        // Both share clients are registered here, before any share button can be tapped, because
        // ShareToWx and ShareToWB call them without null checks.
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
        API = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
        API.registerApp();
        // When the activity is rebuilt after the Weibo client returned, the share result is read
        // from the launching intent and routed to onResponse.
        if (savedInstanceState != null) {
            API.handleWeiboResponse(getIntent(), this);
        }
    }

    private void initView() {
        mRun = (LinearLayout) findViewById(R.id.ll_run);
        mBike = (LinearLayout) findViewById(R.id.ll_bike);
        finish = (ImageView) findViewById(R.id.iv_finish);
        share = (ImageView) findViewById(R.id.iv_share);
        mReward = (TextView) findViewById(R.id.tv_reward);
        mBikeBkg = findViewById(R.id.view_back_bike);
        mRunBkg = findViewById(R.id.view_back_run);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guests are skipped because the share request builds its URL from Common.user's uuid. The
        // share content is refetched on every resume, so a login made in another screen takes
        // effect on return.
        if (Common.user!=null){
            loadShareContent();
            initData();
        }
    }

    public void showDiaglog() {
        // The preference flag is set before the dialog shows, so this dialog appears at most once
        // for the stored preferences, even if it is dismissed without sharing.
        if (!SPUtil.getBoolean("runAndbikeShareAble")) {
            SPUtil.setBoolean("runAndbikeShareAble", true);
            new RunAndBikeDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSharePanel();
                }
            }).show();
        }
    }

    private void initData() {
        // Re-applies the highlight after returning from another screen, using the tab last chosen
        // in onClick.
        if (!fragmentChange) {
            mRunBkg.setVisibility(View.VISIBLE);
            mBikeBkg.setVisibility(View.INVISIBLE);
        } else {
            mBikeBkg.setVisibility(View.VISIBLE);
            mRunBkg.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ll_run:
                fragmentChange = false;
                mFragment = RunFragment.newInstance();
                replaceFragment(mFragment);
                mBikeBkg.setVisibility(View.INVISIBLE);
                mRunBkg.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_bike:
                // Guests are sent to login with code "3" and stay on the current tab;
                // fragmentChange and the fragment are left unchanged.
                if (Common.user == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("code", "3");
                    startActivity(intent);
                } else {
                    fragmentChange = true;
                    mFragment = BikeFragment.newInstance();
                    replaceFragment(mFragment);
                    mBikeBkg.setVisibility(View.VISIBLE);
                    mRunBkg.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.iv_share:

                if (Common.user != null) {
                    showSharePanel();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
            case R.id.tv_reward:
                // The network check comes first, so a guest with no connection gets the network
                // toast rather than the login screen.
                if (NetWorkUtils.isNetworkConnected(this)) {
                    if (Common.user != null) {
                        startActivity(new Intent(this, MyRewardActivity.class));
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                } else {
                    Toast.makeText(this, "检测网络异常",Toast.LENGTH_SHORT).show();
                }
                break;
            // These four ids are only wired to this listener in showSharePanel, so mDialog is set
            // whenever these cases run. Argument 2 sends to a chat and 1 posts to the timeline.
            case R.id.share_wechat:
                ShareToWx(2);
                mDialog.dismiss();
                break;
            case R.id.share_friends:
                ShareToWx(1);
                mDialog.dismiss();
                break;
            case R.id.share_webo:
                ShareToWB();
                mDialog.dismiss();
                break;
            case R.id.share_popwindowCancel:
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }

    private void intClick(View... views) {
        for (View v : views) {
            v.setOnClickListener(this);
        }
        // Runs onClick for ll_run at once, which sets fragmentChange to false and installs the run
        // fragment as the starting state.
        mRun.performClick();
    }

    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // A fragment that is not yet added replaces whatever sits in fl_run_or_bike, and the
        // transaction is committed; a fragment already added only gets a show() on the
        // transaction.
        if (!fragment.isAdded()) {    // 先判断是否被add过
            transaction.replace(R.id.fl_run_or_bike, fragment);
            transaction.commit();

        } else {
            transaction.show(fragment);
        }
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


    private class ShareWXAsynacTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            // Common.user must be non-null here; onResume only starts this task for logged-in
            // users.
            String url = Common.url + "/invitate/shareInviteFriends.html?uuid=" + Common.user.getUuid();

            Map<Object, Object> params2 = new HashMap<>();
            Object obj = null;
            try {
                // Waits one second before the request. On HTTP 200 the body is parsed into
                // ShareAble. Any other status yields an error string, and an exception leaves obj
                // null.
                Thread.sleep(1000);
                HttpUtils.getHttpClient();
                String[] respone = HttpUtils.doGet(url, params2);
                if ("200".equals(respone[0])) {

                    Gson gson = new Gson();
                    obj = gson.fromJson(respone[1], ShareAble.class);

                } else {
                    obj = "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return obj;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // a failed request yields an error string instead of share content
            if (o instanceof ShareAble) {
                // A null result keeps any share content loaded earlier.
                mShareAble = (ShareAble) o;
            }
        }
    }

    private void loadShareContent() {
        ShareWXAsynacTask shareWXAsynacTask = new ShareWXAsynacTask();
        shareWXAsynacTask.execute();
    }


    /**
     * Stays null until the first successful fetch. ShareToWB checks for this, while ShareToWx
     * relies on its catch block to report the missing content.
     */
    private ShareAble mShareAble;
    //    微信分享参数
    private String APP_ID = "YOUR_WECHAT_APP_ID";
    private Dialog mDialog;
    private IWXAPI api;
    //    微博分享参数
    private IWeiboShareAPI API = null;
    private String APP_KEY = "YOUR_WEIBO_APP_KEY";

    private void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    private void showSharePanel() {
        mDialog = new AlertDialog.Builder(RunAndBikeActivity.this).create();
        mDialog.setCanceledOnTouchOutside(true);
        // The content view is set after show() because AlertDialog installs its own layout when it
        // is first shown, and that layout would replace a view set earlier. The window is then
        // made full width and content height, and pinned to the screen bottom.
        mDialog.show();
        LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.shape_menu, null);
        v.findViewById(R.id.share_friends).setOnClickListener(this);
        v.findViewById(R.id.share_wechat).setOnClickListener(this);
        v.findViewById(R.id.share_webo).setOnClickListener(this);
        v.findViewById(R.id.share_popwindowCancel).setOnClickListener(this);
        Window window = mDialog.getWindow();
        window.setContentView(v);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    private void ShareToWx(int i) {

        try {
            WXWebpageObject webpage = new WXWebpageObject();
            // If mShareAble or its data is null, this line throws, and the catch below shows the
            // network error toast instead of sharing.
            webpage.webpageUrl = mShareAble.getData().getShareUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = mShareAble.getData().getShareTitle();
            msg.description = mShareAble.getData().getShareContent();

            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Appending the current time makes the transaction id differ between successive
            // requests.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            // 1 selects the timeline; any other value, including the 2 passed for share_wechat,
            // selects a chat session.
            if (i == 1) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }

            api.sendReq(req);

        } catch (Exception e) {
            e.printStackTrace();
            showToast("网络连接异常");
        }
    }

    private void ShareToWB() {
        if (mShareAble == null) {
            showToast("网络连接异常");
            return;
        }
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        // Arguments are filled by index, not by order. With content "Run", url "U" and title "T",
        // the text becomes 【Run】（T U）.
        String contentHead = "【%1$s】（%3$s %2$s）";
        String text = String.format(contentHead, mShareAble.getData().getShareContent(),mShareAble.getData().getShareUrl(),mShareAble.getData().getShareTitle());
        textObject.text = text;
        weiboMessage.textObject = textObject;

        ImageObject imageObject = new ImageObject();
        // The Weibo post carries a bundled drawable as its image, which is a different resource
        // from the mipmap thumbnail used for WeChat.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        API.sendRequest(RunAndBikeActivity.this, request);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo client returns to this activity with a new intent; passing it to the API
        // delivers the result to onResponse.
        API.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        if (baseResp != null) {
            // Codes other than OK, cancel and fail show nothing, and a null response is ignored.
            switch (baseResp.errCode) {
                case WBConstants.ErrorCode.ERR_OK:
                    Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                    break;
                case WBConstants.ErrorCode.ERR_CANCEL:
                    Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                    break;
                case WBConstants.ErrorCode.ERR_FAIL:
                    Toast.makeText(
                            this,
                            "分享失败" + "Error Message:" + baseResp.errMsg,
                            Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

}
