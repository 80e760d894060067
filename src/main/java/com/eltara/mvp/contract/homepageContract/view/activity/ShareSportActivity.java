/*
 * Shows a shareable step-count card and shares it to WeChat chat, WeChat Moments or Weibo.
 * onCreate reads the step count from the launching intent and shows it with a calories figure and
 * a timestamp. It then registers both share SDKs, makes the card square and builds a thumbnail
 * strip of four backgrounds. Picking a background, in the strip or in one of the four image views,
 * sets pageNumber and highlights that picture's frame. The share button fetches share data for
 * that picture number off the main thread; a 200 code opens a bottom panel whose buttons route
 * back through onClick to the per-service senders. Weibo results come back through onNewIntent and
 * onResponse and are shown as toasts.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.RunStepsEntity;
import com.eltara.mvp.contract.intelligentContract.model.ShareAble;
import com.eltara.mvp.muhedakit.adapter.ImageBackgroundAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.PictureUtil;
import com.eltara.mvp.muhedakit.widget.dialog.WaitLoadingDialog;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description:分享运动界面
 */
public class ShareSportActivity extends BaseActivity implements IWeiboHandler.Response, View.OnClickListener {
    //返回按钮
    @ViewInject(R.id.iv_big_view_finish)
    private ImageView finish;
    //微信
    private IWXAPI api;
    //Rcyclerview
    private RecyclerView mImageRecyclerview;
    //适配器
    private ImageBackgroundAdapter mImageBackgroundAdapter;

    /**
     * Bottom share panel, rebuilt by showSharePanel after each successful fetch and dismissed by
     * its cancel button; it stays null until the first fetch succeeds.
     */
    private Dialog mDialog;
    //整个布局
    private LinearLayout bigImageView;
    //加载对话框
    private WaitLoadingDialog mWaitDialog;
    //获取控件Params
    private ViewGroup.LayoutParams mLayoutParams;
    //背景一图片
    private ImageView one;
    //背景二图片
    private ImageView two;
    //背景三图片
    private ImageView three;
    //背景四图片
    private ImageView four;
    //第一个Linear
    private LinearLayout llOne;
    //第二个Linear
    private LinearLayout llTwo;
    //第三个Linear
    private LinearLayout llThree;
    //第四个Linear
    private LinearLayout llFour;
    //运动步数
    @ViewInject(R.id.tv_step_share_num)
    private TextView mSteps;

    private RadioGroup mRadioGroup;

    /**
     * Step count from the server reply in getdateStepNumber; the text set in onCreate comes from
     * numBer instead.
     */
    private int mStepValue;

    /**
     * Step count passed in the launching intent under the key "mStepValue", or 0 when the extra is
     * absent.
     */
    private int numBer;
    //卡路里
    @ViewInject(R.id.tv_cori_num)
    private TextView colories;

    /**
     * Calories taken from the server reply in getdateStepNumber, not derived from the step count.
     */
    private double mColories;

    /**
     * Calories per step for the locally derived figure: 5000 steps × 0.04 shows "200.00卡路里".
     */
    private final double COUNTR = 0.04;
    //时间
    @ViewInject(R.id.tv_dat)
    private TextView date;

    /**
     * Frames around the four backgrounds, kept in the same order as images, so a strip position or
     * picture index maps straight to its frame.
     */
    private List<LinearLayout> listLinear = new ArrayList<>();
    /**
     * 1-based number of the chosen background, sent as picNum when share data is fetched; it
     * starts at 1 to match the first background shown by initImageView.
     */
    private int pageNumber = 1;
    /**
     * Identifier that onCreate registers with the WeChat API; ShareToWx sends its requests through
     * api, which is created with it.
     */
    private String APP_ID = "YOUR_WX_APP_ID";
    private IWeiboShareAPI API = null;
    /**
     * Key that onCreate passes when creating the Weibo share API used by ShareToWB and the
     * response handlers.
     */
    private String APP_KEY = "YOUR_WEIBO_APP_KEY";
    //分享内容
    private ShareAble mShareAble;
    //立即分享
    @ViewInject(R.id.btn_run_steps_share)
    private Button stepsShare;

    /**
     * Full-size backgrounds; index i is picture number i + 1 and lines up with listLinear and with
     * the thumbnails in mBitmaps.
     */
    private int[] images = new int[]{R.mipmap.big_image_one, R.mipmap.big_image_two, R.mipmap.big_image_three, R.mipmap.big_image_four};
    /**
     * Thumbnails filled by initBitmap, which onCreate runs before initRecyclerView hands this list
     * to the adapter.
     */
    private List<Bitmap> mBitmaps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_sport);
        x.view().inject(this);
        // The calories figure is derived locally from this count: 1234 steps gives "1234" and 1234
        // × 0.04 = "49.36卡路里".
        numBer = getIntent().getIntExtra("mStepValue", 0);
        mSteps.setText(String.valueOf(numBer));
        colories.setText(String.format(Locale.CHINA, "%.2f", numBer * COUNTR) + "卡路里");


        // Registers the app with WeChat so ShareToWx can send requests through api.
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
        //新浪微博
        API = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
        API.registerApp();
        // On recreation the launching intent may carry a Weibo reply, so it is passed on to
        // onResponse.
        if (savedInstanceState != null) {
            API.handleWeiboResponse(getIntent(), this);
        }
        // initImageView must run before initRecyclerView, because the strip's click handler uses
        // bigImageView and listLinear.
        initImageView();
        initBitmap();
        initRecyclerView();
    }

    private void getdateStepNumber() {
        // Loads the signed-in user's step count and calories and replaces the shown values;
        // nothing is requested when Common.user is null.
        if (Common.user != null) {
            String url = Common.url + "/rp/healthStep/appInfo.html?uuid=" + Common.user.getUuid();
            RequestParams params = new RequestParams(url);
            HttpUtil.sendGet(ShareSportActivity.this, params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        RunStepsEntity runStepsEntity = new Gson().fromJson(result, RunStepsEntity.class);
                        // Only a "200" code updates the views and dismisses the wait dialog; any
                        // other code or a parse exception leaves the screen unchanged.
                        if ("200".equals(runStepsEntity.getCode())) {
                            mWaitDialog.dismiss();
                            mStepValue = runStepsEntity.getData().getHealthStepNum();
                            mColories = runStepsEntity.getData().getHealthKL();

                            mSteps.setText(mStepValue + "");

                            colories.setText(String.format("%.2f", mColories) + "卡路里");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On a failed request the wait dialog is closed and a timeout message is
                    // shown.
                    mWaitDialog.dismiss();
                    CommonUtil.toast(ShareSportActivity.this, "连接超时");

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }

    }

    /**
     * Routes clicks from every given view to onClick, which dispatches on the view id.
     */
    private void initClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }


    /**
     * Builds the horizontal thumbnail strip; a tap does the same as tapping the matching image
     * view, so position 2 sets pageNumber to 3, shows images[2] and highlights the third frame.
     */
    private void initRecyclerView() {
        mImageRecyclerview = (RecyclerView) findViewById(R.id.recy_scroll_images);
        mImageBackgroundAdapter = new ImageBackgroundAdapter(mBitmaps, this);
        mImageBackgroundAdapter.setImageItemClick(new ImageBackgroundAdapter.ImageItemClick() {
            @Override
            public void itemClick(int position) {
                pageNumber = position + 1;
                bigImageView.setBackgroundResource(images[position]);
                setBackgroud(listLinear.get(position));
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mImageRecyclerview.setLayoutManager(linearLayoutManager);
        mImageRecyclerview.setAdapter(mImageBackgroundAdapter);
    }

    /**
     * Looks up the card, the timestamp and the four image and frame pairs, highlights the first
     * frame to match the first background, and makes the card square at screen width.
     */
    private void initImageView() {
        bigImageView = (LinearLayout) findViewById(R.id.iv_share_views);
        finish = (ImageView) findViewById(R.id.iv_big_view_finish);
        date = (TextView) findViewById(R.id.tv_dat);
        one = ((ImageView) findViewById(R.id.imv_one));
        two = ((ImageView) findViewById(R.id.imv_two));
        three = ((ImageView) findViewById(R.id.imv_three));
        four = ((ImageView) findViewById(R.id.imv_four));
        llOne = (LinearLayout) findViewById(R.id.ll_one);
        llTwo = (LinearLayout) findViewById(R.id.ll_two);
        llThree = (LinearLayout) findViewById(R.id.ll_three);
        llFour = (LinearLayout) findViewById(R.id.ll_four);

        // Frames are added in picture order; setBackgroud and the strip's click handler rely on
        // index i being picture i + 1.
        listLinear.add(llOne);
        llOne.setBackgroundColor(0xFF00FF00);
        listLinear.add(llTwo);
        listLinear.add(llThree);
        listLinear.add(llFour);
        // stepsShare is injected by x.view().inject in onCreate, which runs before this method, so
        // it is already set here.
        initClick(finish, one, two, three, four, stepsShare);
        initDate();
        // The card height is set to the screen width: on a 1080-pixel-wide screen the card is 1080
        // × 1080.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        mLayoutParams = bigImageView.getLayoutParams();
        mLayoutParams.height = width;
        bigImageView.setLayoutParams(mLayoutParams);
        bigImageView.setBackgroundResource(images[0]);

    }

    /**
     * 设置时间显示
     */
    private void initDate() {
        // The time pattern uses hh, a 12-hour clock, so the 上午 or 下午 label chosen below tells
        // morning from afternoon; at 14:05:09 the time part reads "下午02:05:09".
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("hh:mm:ss");
        Date date1 = new Date();
        String str;
        // AM_PM is 1 in the afternoon, which selects the 下午 label.
        if (new GregorianCalendar().get(Calendar.AM_PM) == 1) {
            str = dateFormat.format(date1) + " " + "下午" + dateFormat1.format(date1);
        } else {
            str = dateFormat.format(date1) + " " + "上午" + dateFormat1.format(date1);
        }
        date.setText(str);
    }

    /**
     * Decodes each background scaled for an 80 × 80 request and appends it to mBitmaps in images
     * order; run() executes on the calling thread, so the list is complete when this method
     * returns.
     */
    private void initBitmap() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < images.length; i++) {
                    Bitmap compressBitmap = PictureUtil.decodeSampledBitmapFromResource(getResources(), images[i], 80,
                            80);
                    mBitmaps.add(compressBitmap);
                }
            }
        };
        runnable.run();
    }


    /**
     * 立即分享
     *
     * @param view 点击的控件
     */
    public void shareSteps(View view) {
        // Only shows a toast; the share button's clicks reach loadShareContent through onClick
        // instead.
        Toast.makeText(this, "share", Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置背景颜色
     *
     * @param linearLayout
     */
    private void setBackgroud(LinearLayout linearLayout) {
        // Resets every frame to white before marking the chosen one, so exactly one frame is
        // highlighted at a time.
        for (int i = 0; i < listLinear.size(); i++) {
            listLinear.get(i).setBackgroundColor(0xFFFFFFFF);
        }
        linearLayout.setBackgroundColor(0xFF00FF00);
    }

    @Override
    public void onClick(View view) {
        // Handles both the screen's own views and the share panel's buttons, which showSharePanel
        // registers with this same listener.
        switch (view.getId()) {
            case R.id.iv_big_view_finish:
                finish();
                break;
            case R.id.imv_one:
                pageNumber = 1;
                bigImageView.setBackgroundResource(images[0]);
                setBackgroud(llOne);
                break;
            case R.id.imv_two:
                pageNumber = 2;
                bigImageView.setBackgroundResource(images[1]);
                setBackgroud(llTwo);
                break;
            case R.id.imv_three:
                pageNumber = 3;
                bigImageView.setBackgroundResource(images[2]);
                setBackgroud(llThree);
                break;
            case R.id.imv_four:
                pageNumber = 4;
                bigImageView.setBackgroundResource(images[3]);
                setBackgroud(llFour);
                break;
            case R.id.btn_run_steps_share:
                loadShareContent();
                break;
            // ShareToWx treats 1 as Moments and any other value as a chat, so 2 here sends to a
            // chat.
            case R.id.share_wechat://分享到微信
                ShareToWx(2);
                break;
            case R.id.share_friends://分享至朋友圈
                ShareToWx(1);
                break;
            // The panel is shown only after mShareAble has been set, so these share buttons always
            // have content to read.
            case R.id.share_webo://分享至新浪微博
                ShareToWB();
                break;
            case R.id.share_popwindowCancel://关闭分享面板
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                break;

        }
    }

    /**
     * Starts a new fetch on every tap; each task reads the pageNumber in effect when its
     * background work runs.
     */
    private void loadShareContent() {
        ShareWXAsynacTask shareWXAsynacTask = new ShareWXAsynacTask();
        shareWXAsynacTask.execute();
    }

    /**
     * 异步任务加载分享内容
     */
    private class ShareWXAsynacTask extends AsyncTask<Void, Void, Object> {
        /**
         * Returns a ShareAble when result[0] is "200", a message string for any other value, or
         * null when the request or the parse throws.
         */
        @Override
        protected Object doInBackground(Void... voids) {
            Gson gson = new Gson();
            Object object;
            String url = Common.url + "/rp/healthStep/shareWeixinHealth.html?uuid=" + Common.user.getUuid() + "&picNum=" + pageNumber;

            // The map stays empty because uuid and picNum already travel in the query string.
            Map<Object, Object> params = new HashMap<>();
            try {
                String[] result = HttpUtils.doGet(url, params);

                //返回json数据
                if ("200".equals(result[0])) {
                    object = gson.fromJson(result[1], ShareAble.class);
                } else {
                    object = "网络连接异常";
                }
            } catch (Exception e) {
                object = null;
                e.printStackTrace();
            }
            return object;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // 请求失败时返回的是错误提示或null
            if (!(o instanceof ShareAble)) {
                if (o instanceof String) {
                    showToast((String) o);
                }
                return;
            }
            // Stored before the code check, so a reply with a non-200 code still replaces the
            // previous share content.
            mShareAble = (ShareAble) o;
            // Codes 400, 401 and 500 show a message; any other code does nothing.
            switch (((ShareAble) o).getCode()) {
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
                default:
                    break;
            }
        }
    }


    /**
     * 显示Toast
     *
     * @param str
     */
    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示分享面板（分享到微信、朋友圈、微博）
     */
    private void showSharePanel() {
        // 是否能够取消
        mDialog = new AlertDialog.Builder(ShareSportActivity.this).create();
        // Showing the dialog first lets it install its own layout, which window.setContentView
        // below then replaces with the share menu.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        LinearLayout v = (LinearLayout) LayoutInflater.from(ShareSportActivity.this).inflate(R.layout.shape_menu, null);

        v.findViewById(R.id.share_friends).setOnClickListener(this);
        v.findViewById(R.id.share_wechat).setOnClickListener(this);
        v.findViewById(R.id.share_webo).setOnClickListener(this);
        v.findViewById(R.id.share_popwindowCancel).setOnClickListener(this);
        Window window = mDialog.getWindow();
        window.setContentView(v);

        // Full width and content height, gravity bottom, so the panel spans the bottom edge of the
        // screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * 分享到微信
     *
     * @param type 1 到朋友圈 ； 其他 到聊天界面
     */
    private void ShareToWx(int type) {
        // Sends mShareAble's URL, title and content as a webpage with the app icon as thumbnail;
        // any exception is printed and no request is sent.
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mShareAble.getData().getShareUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = mShareAble.getData().getShareTitle();
            msg.description = mShareAble.getData().getShareContent();
            Bitmap thumb = BitmapFactory.decodeResource(this.getResources(), R.drawable.iconf);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A time-based transaction tag gives each request its own identifier.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            // 1 targets Moments; every other value targets a chat.
            if (1 == type) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享到微博
     */
    private void ShareToWB() {
        //第一步. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息

        //第二部. 初始化分享资源对象
        /**
         * - 文字分享 用textObject对象
         - 图片分享 用imageObject对象
         - 多媒体（音频，视频) 使用WebpageObject对象
         */
        TextObject textObject = new TextObject();
        // The content fills %1$s, the title %2$s and the URL %3$s. Content "A", title "T" and URL
        // "U" give "【A】（T U）".
        String form = "【%1$s】（%2$s %3$s）";
        String res = String.format(form, mShareAble.getData().getShareContent(), mShareAble.getData().getShareTitle(), mShareAble.getData().getShareUrl());
        textObject.text = res;//内容

        weiboMessage.textObject = textObject;

        //第三步，初始化图片
        ImageObject imageObject = new ImageObject();
        // Same icon as the WeChat thumbnail, attached here as the post's image.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.iconf);
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;

        //第四步， 初始化SendMultiMessageToWeiboRequest 微博消息请求对象
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());//唯一标识多媒体消息
        request.multiMessage = weiboMessage;

        //第五步 发送请求消息
        API.sendRequest(this, request);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo delivers its share result in a new intent, and handleWeiboResponse turns that
        // intent into a call to onResponse.
        API.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Only the OK, cancel and fail codes show a toast; other codes and a null response are
        // ignored.
        if (baseResp != null) {
            switch (baseResp.errCode) {
                case WBConstants.ErrorCode.ERR_OK:
                    Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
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


}
