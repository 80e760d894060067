/*
 * Shows the goods of one service floor in a paged grid with pull-to-refresh, and lets a logged-in
 * user share that floor to WeChat or Weibo. onCreate reads floorId, wires the views, registers
 * both share SDKs and loads page 1 through ServiceFloorItemsDetailAsyncTask. A header pull reloads
 * page 1 and replaces the list (mask 1), while a footer pull asks for the next page and appends it
 * (mask 2); a failed footer request steps currentPage back. Sharing fetches the share data once
 * into mShareAble, opens a bottom dialog whose buttons route through onClick, and receives Weibo
 * results through onNewIntent and onResponse.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.model.ServiceFloorItemsEntity;
import com.eltara.mvp.contract.intelligentContract.model.ShareAble;
import com.eltara.mvp.contract.meContract.view.activity.LoginActivity;
import com.eltara.mvp.muhedakit.adapter.ServiceFloorItemsDetailAdapter;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.mvp.muhedakit.widget.dialog.WaitLoadingDialog;
import com.eltara.view.PullToRefreshView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 服务楼层对应的楼层详情页面
 */
public class ServiceFloorItemDetailActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, IWeiboHandler.Response, View.OnClickListener {

    /**
     * Shown in onPreExecute of each page request and dismissed in onPostExecute or on the offline
     * path of loadData.
     */
    private WaitLoadingDialog mDialog;
    @ViewInject(R.id.main_pull_refresh_view)
    private PullToRefreshView mPullToRefreshView;
    @ViewInject(R.id.mg_service_floor)
    private GridView mGridView;

    private ServiceFloorItemsDetailAdapter mDetailAdapter;

    /**
     * Sent to the server as pageSize, and also the threshold: a returned page with fewer goods
     * than this removes the footer.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * One-based page number. A footer pull raises it before the request, a header pull resets it
     * to 1, and a failed footer request lowers it again.
     */
    private int currentPage = 1;
    /**
     * Rebuilt by the background task for every page request.
     */
    private String url;
    /**
     * 1 means first load or header refresh, so the list is replaced; 2 means footer load, so
     * results are appended and failures roll the page back.
     */
    private int mask = 1;

    //楼层id
    private int floorId;

    /**
     * Shared with mDetailAdapter and changed only in onPostExecute on the main thread; grid item
     * clicks index straight into it, so its order must match the adapter's.
     */
    private List<ServiceFloorItemsEntity.DataBean.GoodsListBean> list = new ArrayList<>();

    //楼层像图和文字描述
    @ViewInject(R.id.iv_big_iv_in_floor_detail)
    private ImageView mImageView;
    @ViewInject(R.id.tv_show_floor_words)
    private TextView mTextView;


    //右边按钮
    @ViewInject(R.id.right_lin)
    private LinearLayout mRightLinearLayout;
    @ViewInject(R.id.right_img)
    private ImageView mShareIcon;
    //分享内容
    private ShareAble mShareAble;
    //微信相关
    private IWXAPI api;

    /**
     * WeChat app id passed to both createWXAPI and registerApp in initShare.
     */
    private String APP_ID = "YOUR_WECHAT_APP_ID";


    //微博相关
    private IWeiboShareAPI API = null;

    /**
     * Replaced by a new dialog each time showSharePanel runs; onClick dismisses it for any view id
     * other than the three share buttons.
     */
    private Dialog mShareDialog;


    /**
     * Weibo app key used by createWeiboAPI in initShare.
     */
    private String APP_KEY = "YOUR_WEIBO_APP_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_item_detail);
        // Injection must come before setRightShare and initData, because both use the injected
        // views.
        x.view().inject(this);
        setCenterTitle("详情");
        setLeftBlack();
        setRightShare();
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // Falls back to 0 when the intent has no floorId extra; both request URLs use this
            // value.
            floorId = mIntent.getIntExtra("floorId", 0);
            mIntent.putExtra("floorId", floorId);
        }

        // initData must run before loadData, since the page task uses mDialog, mPullToRefreshView
        // and mDetailAdapter.
        initData();
        //分享
        initShare(savedInstanceState);
        loadData(currentPage);
    }

    /**
     * 设置分享
     */
    private void setRightShare() {

        // Shows the title bar's right-hand container so the share icon can be seen.
        mRightLinearLayout.setVisibility(View.VISIBLE);
        mShareIcon.setBackgroundResource(R.mipmap.share_to_others);
        mShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no logged-in user the tap opens the login screen and nothing is shared.
                if (Common.user == null) {
                    // 需要弹出登录
                    startActivity(new Intent(ServiceFloorItemDetailActivity.this, LoginActivity.class));
                } else {
                    // The first tap fetches the share data, and that task opens the panel on
                    // success; later taps reuse the cached mShareAble.
                    if (mShareAble == null) {
                        loadShareContent();
                    } else {
                        showSharePanel();
                    }
                }


            }
        });
    }

    /**
     * 初始化分享功能
     *
     * @param savedInstanceState
     */
    private void initShare(Bundle savedInstanceState) {
        //微信
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        // Registers this app with WeChat before any ShareToWx request is sent.
        api.registerApp(APP_ID);
        // initialize iweibo sdk
        API = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
        API.registerApp();

        // When the activity is recreated, the intent that launched it may carry a Weibo share
        // result, which is passed to onResponse.
        if (savedInstanceState != null) {
            API.handleWeiboResponse(getIntent(), this);
        }
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // The activity itself receives both header and footer pulls.
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mDialog = new WaitLoadingDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        //设置footview不可见
        mPullToRefreshView.onFooterRefreshComplete();

        //设置适配器
        mDetailAdapter = new ServiceFloorItemsDetailAdapter(this, list);
        mGridView.setAdapter(mDetailAdapter);
        //gridview的条目点击事件
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The goods id is sent to ShoppingDetailActivity as a String extra named "id".
                Intent mIntent = new Intent(ServiceFloorItemDetailActivity.this, ShoppingDetailActivity.class);
                mIntent.putExtra("id", String.valueOf(list.get(i).getId()));
                startActivity(mIntent);

            }
        });


    }


    //load data
    private void loadData(int page) {

        // Offline, no request is made. A footer pull has already raised currentPage, so mask 2
        // lowers it again: page 2 becomes 3 on the pull and goes back to 2 here, so the next pull
        // asks for 3 again.
        if (NetWorkUtils.isNetworkConnected(this)) {
            ServiceFloorItemsDetailAsyncTask asyncTask = new ServiceFloorItemsDetailAsyncTask();
            asyncTask.execute(page);
        } else {
            // 未检测到网络
            if (mask == 2) {
                currentPage = currentPage - 1;
            }
            mDialog.dismiss();
            Toast.makeText(this, "未检测网络,请稍后再试", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // mask is set before loadData so both the offline path and onPostExecute know this is an
        // append.
        mask = 2;
        currentPage = currentPage + 1;
        loadData(currentPage);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A short page earlier may have removed the footer; a header refresh adds it back so
        // paging can resume.
        mPullToRefreshView.addFooterView();
        currentPage = 1;
        mask = 1;
        loadData(currentPage);
    }


    @Override
    public void onClick(View view) {
        // The ids come from the inflated share menu; the cancel button and any other id fall to
        // default and dismiss the dialog.
        switch (view.getId()) {
            case R.id.share_wechat:
                //微信回话
                ShareToWx(2);
                break;
            case R.id.share_friends:
                //微信朋友圈
                ShareToWx(1);
                break;
            case R.id.share_webo:
                //微博
                ShareToWB();
                break;
            default:
                mShareDialog.dismiss();
                break;
        }
    }


    /**
     * 获取分享内容
     */
    private void loadShareContent() {
        // Runs in the background; its onPostExecute either shows an error toast or stores
        // mShareAble and opens the panel.
        ShareWXAsynacTask shareWXAsynacTask = new ServiceFloorItemDetailActivity.ShareWXAsynacTask();
        shareWXAsynacTask.execute();
    }


    /**
     * 获取分享的内容的异步任务
     */
    private class ShareWXAsynacTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... voids) {
            // Asks for the share data of the current floorId with a fixed pageNum of 1 and
            // pageSize of 20.
            String url = Common.mallurl + "/app/restful_getShareFloorUrl.htm?pageNum=1&pageSize=20&floorId=" + floorId;

            Map<Object, Object> params = new HashMap<>();
            Object o = null;
            try {
                // Waits one second on the worker thread before each request.
                Thread.sleep(1000);
                String[] respone = HttpUtils.doGet(url, params);
                // respone[0] holds the HTTP status as text and respone[1] the body; only "200" is
                // parsed as JSON.
                if ("200".equals(respone[0])) {
                    o = new Gson().fromJson(respone[1], ShareAble.class);
                } else {
                    // Failures are returned as a String so onPostExecute can tell them from a
                    // parsed ShareAble by type.
                    o = "网络连接异常";
                }

            } catch (Exception e) {
                e.printStackTrace();
                o = "网络连接异常";
            }
            return o;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // A String result carries the error message from a non-200 response or a failed request.
            if (o instanceof String) {
                Toast.makeText(ServiceFloorItemDetailActivity.this, (String) o, Toast.LENGTH_SHORT).show();
            } else {
                // Cached for the rest of the activity's life, so later share taps skip this
                // request.
                mShareAble = (ShareAble) o;
                showSharePanel();
            }
        }
    }


    /**
     * 显示分享面板
     */

    private void showSharePanel() {
        // The dialog is shown first, then its window gets the custom menu view and layout
        // settings.
        mShareDialog = new AlertDialog.Builder(this).create();
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.show();
        LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.shape_menu, null);
        v.findViewById(R.id.share_friends).setOnClickListener(this);
        v.findViewById(R.id.share_wechat).setOnClickListener(this);
        v.findViewById(R.id.share_webo).setOnClickListener(this);
        v.findViewById(R.id.share_popwindowCancel).setOnClickListener(this);
        Window window = mShareDialog.getWindow();
        window.setContentView(v);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and wrapped height at the bottom of the screen make the menu slide up as a
        // bottom sheet.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }


    /**
     * 分享到微信
     *
     * @param type 类型（1 ：朋友圈 2：微信回话）
     */
    private void ShareToWx(final int type) {
        // Any exception while building or sending the message is printed and no request is sent.
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mShareAble.getData().getShareUrl();

            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = mShareAble.getData().getShareTitle();//分享标题
            msg.description = mShareAble.getData().getShareContent();//分享内容
            //可选择是否设置缩略图
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
            msg.setThumbImage(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time makes each request's transaction id distinct.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            // 1 sends to Moments (timeline); every other value, such as the 2 from the
            // share_wechat button, sends to a chat session.
            if (type == 1) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;//分享到朋友圈
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            //调用api接口发送数据到微信
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 分享到微博
     */
    private void ShareToWB() {
        // Only shows a toast; the message is still built and sent when the package is absent.
        if (!isWxInstall("com.sina.weibo")) {
            Toast.makeText(ServiceFloorItemDetailActivity.this, "请安装微博", Toast.LENGTH_SHORT).show();
        }
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        // The content fills %1$s, the title %2$s and the URL %3$s. For example, title T, content C
        // and URL U give "【C】（T U）".
        String format = "【%1$s】（%2$s %3$s）";
        // For example, content C, title T and URL U give the text "【C】（T U）".
        String text = String.format(format, mShareAble.getData().getShareContent(), mShareAble.getData().getShareTitle(), mShareAble.getData().getShareUrl());
        textObject.text = text;
        weiboMessage.textObject = textObject;

        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        // 3. 发送请求消息到微博，唤起微博分享界面
        API.sendRequest(this, request);
    }


    /**
     * Scans every installed package for an exact match of appPackage, using the application
     * context so it works without an activity; a null package list gives false.
     */
    public static boolean isWxInstall(String appPackage) {
        UILApplication.getInstance();
        PackageManager packageManager = UILApplication.getContext().getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(appPackage)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Weibo delivers its share result as a new intent to this activity, which is forwarded to
     * onResponse.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        API.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {

        // 0 success, 1 cancel, 2 failure with the SDK message; any other code shows nothing.
        if (baseResp != null) {
            // 0：成功 1：取消 2：失败
            switch (baseResp.errCode) {
                case 0:
                    Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(this, "分享失败" + "Error Message:" + baseResp.errMsg, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    /*
    网络请求
     */

    private class ServiceFloorItemsDetailAsyncTask extends AsyncTask<Integer, Void, Object> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the request, so the loading dialog appears at once.
            mDialog.show();

        }

        @Override
        protected Object doInBackground(Integer... integers) {
            // The requested page goes into pageNum; for example page 3 asks for goods 41 to 60
            // when PAGE_SIZE is 20.
            url = Common.mallurl + "/app/restful_getFloorGoods.htm?pageNum=" + integers[0] + "&pageSize=" + PAGE_SIZE + "&floorId=" + floorId;
            Map<Object, Object> params = new HashMap<>();
            Object o = null;

            try {
                Thread.sleep(1000);
                String[] respone = HttpUtils.doGet(url, params);
                if ("200".equals(respone[0])) {
                    ServiceFloorItemsEntity mItemsEntity = new Gson().fromJson(respone[1], ServiceFloorItemsEntity.class);
                    o = mItemsEntity;
                } else {
                    o = "网络连接异常";
                }

            } catch (Exception e) {
                e.printStackTrace();
                o = "网络连接异常";
            }
            return o;
        }


        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Both indicators are stopped whichever pull started the request.
            mPullToRefreshView.onHeaderRefreshComplete();
            mPullToRefreshView.onFooterRefreshComplete();

            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            if (o instanceof String) {
                // A failed footer page request steps currentPage back, so the next footer pull asks
                // for the same page again instead of skipping it.
                if (mask == 2) {
                    currentPage = currentPage - 1;
                }
                Toast.makeText(ServiceFloorItemDetailActivity.this, (String) o, Toast.LENGTH_SHORT).show();
            } else if (o != null) {
                ServiceFloorItemsEntity mItemsEntity = (ServiceFloorItemsEntity) o;
                // Only a body code of 200 changes the screen; any other code is ignored without a
                // message.
                switch (mItemsEntity.getCode()) {
                    case 200:
                        //读取到数据情况，设置界面
                        String description;

                        // The floor image and description are set again on every successful page,
                        // including appended ones.
                        Glide.with(ServiceFloorItemDetailActivity.this).load(mItemsEntity.getData().getImg())
                                .into(mImageView);

                        description = mItemsEntity.getData().getDescript();
                        // The description view is shown only when the server sends a non-null
                        // description.
                        if (description != null) {
                            mTextView.setVisibility(View.VISIBLE);
                            mTextView.setText(description);
                        }

                        //数据源处理：mask为1时是初始化或下拉刷新，清空旧数据
                        if (mask == 1 && list != null) {
                            list.clear();
                        }

                        // With mask 1 this refills the cleared list; with mask 2 the new page
                        // follows the goods already shown.
                        list.addAll(mItemsEntity.getData().getGoodsList());

                        //不足一页时移除footer，不再加载更多
                        if (mItemsEntity.getData().getGoodsList().size() < PAGE_SIZE) {
                            // For example a page of 7 goods ends paging, while a full page of 20
                            // keeps the footer for another pull.
                            mPullToRefreshView.removeFooter();
                        }

                        //数据适配器更新
                        mDetailAdapter.notifyDataSetChanged();

                        break;


                    default:
                        break;
                }

            }

        }
    }
}
