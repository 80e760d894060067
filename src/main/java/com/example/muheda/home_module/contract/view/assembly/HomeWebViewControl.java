/*
 * Adapts a shared web-view screen to the integer type extra from the launching intent. init reads
 * the extras, rewrites the start URL or adds a share button, and configures the WebView. Every
 * link the page navigates to then passes through handleUrl, which may close the screen, open the
 * native goods detail or login, or reload a filtered URL. A page file chooser opens a
 * camera/gallery dialog, and the picked file returns through onActivityResult to the pending
 * callback. Two JavaScript-callable methods let the page trigger sharing and an asset dialog.
 */
package com.example.muheda.home_module.contract.view.assembly;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.view.activity.ShopDetailActivity;
import com.example.muheda.home_module.zone.dialog.AssetDialog;
import com.example.muheda.home_module.zone.dialog.SelectDialog;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.MD5Util;
import com.example.pictureselect.PictureUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mhd.basekit.databinding.ActivityWebViewBinding;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtilsFilter;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.route.RouteUtil;
import com.mhd.basekit.viewkit.util.route.service.ShareRouterService;
import com.mhd.basekit.viewkit.util.wholeCommon.UrlConstant;
import com.mhd.basekit.viewkit.view.webview.WebViewControl;

import java.io.File;
import java.util.List;

public class HomeWebViewControl extends WebViewControl implements View.OnClickListener, SelectDialog.SelectDialogCancelListener, SelectDialog.SelectDialogListener {
    /**
     * Set by the request-based shouldOverrideUrlLoading so that the string-based overload, which
     * the default WebViewClient implementation of the former calls, skips a second handleUrl for
     * the same link.
     */
    private boolean isHanledUrl = false;
    /**
     * The intent's type extra, 0 when absent; it picks the URL rewrite in init and the link rules
     * in handleUrl.
     */
    private int type;
    /**
     * When true, initUrl leaves a plain URL as given instead of prefixing it with the shop host.
     */
    private boolean isAllUrl;
    /**
     * The page's pending file-chooser callback; it must receive one value (a result or null) and
     * is cleared afterwards so the page can open another chooser.
     */
    private ValueCallback mFilePathCallback;
    /**
     * The intent's trendyId extra, 0 when absent, which is appended to the share link.
     */
    private int trendyId;

    public HomeWebViewControl(Context context) {
        super(context);
    }

    @Override
    public void init(ActivityWebViewBinding mBinding) {
        //获取传递过来的参数，判断标识
        Intent intent = getActivity().getIntent();
        type = intent.getIntExtra("type", 0);
        isAllUrl = intent.getBooleanExtra("isAllUrl", false);
        trendyId =intent.getIntExtra("trendyId", 0);
        switch (type) {
            case 1://我的拍卖
                // Only type 1 rewrites the start URL through initUrl.
                initUrl(getUrl());
                break;
            case 5://添加生活圈
                // Type 5 gets a share icon in the title, and its click lands in onClick below.
                getActivity().getBaseTitle().setTitleRightLayout(new TitleImageRight(getActivity(),R.mipmap.share_to_others,this));
                break;
            default:
                break;
        }
        //判断是否登录
        if (5 != type && getUrl().contains("appLogin.htm")) {
            // Login URLs outside type 5 only get the app version appended, and initWebView is not
            // run from this path.
            setUrl(getUrl()+"&version="+Common.version);
        }else {
            initWebView(mBinding);
        }
    }

    private void initWebView(ActivityWebViewBinding mBinding) {
        // Resizes the page when the keyboard opens and keeps the keyboard hidden on entry.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getViewDataBinding().webcommonWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only http and https downloads are handed to an external viewer; other schemes
                // are dropped.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    //使用手机浏览器下载
                    getActivity().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        mBinding.webcommonWebview.setWebChromeClient(getActivity().new CustomWebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true takes ownership of filePathCallback, so it must later get a
                // value, either the pick in onActivityResult or null through
                // cancelFilePathCallback.
                showDialog();
                mFilePathCallback = filePathCallback;
                return true;
            }
        });
        mBinding.webcommonWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // On API 21 and above, a tap first enters the request overload, which sets the
                // flag and handles the URL; the default implementation then calls this overload,
                // which clears the flag and skips handling. On older releases only this overload
                // runs, so it handles the link. Both overloads return the super result.
                if (isHanledUrl) {
                    isHanledUrl = false;
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    handleUrl(view, url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                isHanledUrl = true;
                handleUrl(view, request.getUrl().toString());
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public void onFirstLoadFinashed() {
        if (getUrl().contains("orderConfirm")) {
        }
    }

    private void handleUrl(WebView view, String url) {
        // The type-specific rules run first, then the generic checks below apply to every type.
        switch (type) {
            case 1://我的拍卖
                if (isContainsUrl(url)) {
                    getActivity().finish();
                }
                break;
            case 2://拍卖结算购物车
                // Besides the shared exit pages, type 2 also closes on toHome.html.
                if (isContainsUrl(url) || url.contains("toHome.html")) {
                    getActivity().finish();
                }
                break;
            case 3://添加礼品卡
                // Type 3 reloads the link through HttpUtilsFilter.checkWebUrl.
                view.loadUrl(HttpUtilsFilter.checkWebUrl(url));
                break;
            case 5:
                if (url.contains("trendyLife/toGoodsDetail.html")) {
                    // With no logged-in user, the login route opens and the goods screen is
                    // skipped.
                    if(Common.user==null){
                        RouteUtil.routeSkip("/login/main",new String[][]{});
                        break;
                    }
                    // The id is the second '='-separated piece; for example,
                    // ...toGoodsDetail.html?id=42 gives 42.
                    String[] strs = url.split("=");
                    IntentToActivity.skipActivity(getActivity(), ShopDetailActivity.class, new Object[][]{
                            {"id", strs[1]},
                            {"code",0},
                            {type, ""}
                    });
                }
                break;
            default:
                break;
        }
        //跳转到商品详情
        if (url.contains("/goods.htm")) {
            // Uses the same id extraction for any goods.htm link, whatever the type.
            String[] strs = url.split("=");
            IntentToActivity.skipActivity(getActivity(), ShopDetailActivity.class, new Object[][]{
                    {"id", strs[1]}
            });
        } else if (url.contains("mobile/user/login.htm")) {
            RouteUtil.routeSkip("/login/main",new String[][]{});
        }
        // An order-page link that carries msg closes the screen.
        if (url.contains("msg") && url.contains("mobile/buyer/order.htm")) {
            getActivity().finish();
        }
    }

    private boolean isContainsUrl(String url) {
        // True for links leading back to the shop home, the navigation page, the personal-centre
        // back page or login; types 1 and 2 use it to close the screen.
        return url.contains("/app/homePage/back.htm") || url.contains(UrlConstant.SHOP_URL + "/mobile/index.htm") || url.contains(UrlConstant.SHOP_URL + "/index.htm") || url.contains("/mobile/daohang.htm") || url.contains("/app/personCenter/back.htm") || url.contains("/user/login.htm");
    }

    private void initUrl(String url) {
        //判断Url是否为空
        if (!TextUtils.isEmpty(url)) {
            //判断是否是跳转到商品详情
            if (url.contains("/mobile/goods.htm")) {
                // Wraps a goods link in the app login page with the stored user name and
                // URL-encoded password; for example, /mobile/goods.htm?id=42 yields id=42 in the
                // query, followed by the app version.
                setUrl(UrlConstant.SHOP_URL + "/mobile/appLogin.htm?userName=" + SPUtil.getString("userName", "") + "&password=" + Uri.encode(SPUtil.getString("password", "")) + "&type=goods_information&id=" + url.replace("/mobile/goods.htm?id=", "")+"&version="+ Common.version);
            } else if (url.contains("marketActivityIndex")) {
                //跳转活动界面
                setUrl(UrlConstant.SHOP_URL + "/mobile/appLogin.htm?type=marketActivityIndex&userName=" + SPUtil.getString("userName", "") + "&password=" + MD5Util.encrypt(SPUtil.getString("password", ""), null));
            } else {
                //请求其余数据，需要添加主域名
                if (!isAllUrl) {
                    setUrl(UrlConstant.SHOP_URL + url);
                }
            }
        }
    }

    private void cancelFilePathCallback() {
        // Answering null tells the page the chooser was cancelled, and clearing the field keeps
        // the callback from being answered twice.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    public void showDialog() {
        SelectDialog.showDialog(getActivity(), this, this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0: // 相机
                // Captures a single image from the camera, saved as PNG, with request code 1.
                PictureUtil.creatOpenGallery(getActivity(),PictureMimeType.ofImage(), PictureUtil.Type.CAMER)
                        .imageFormat(PictureMimeType.PNG)
                        .forResult(1);
                break;
            case 1: // 相册
                // Picks from the gallery, with any media type, in single-selection mode, also
                // under request code 1; onActivityResult uses only the first picked item.
                PictureUtil.creatOpenGallery(getActivity(),PictureMimeType.ofAll(), PictureUtil.Type.GALLERY)
                        .setSelectNum(1,1,5)
                        .setSelectMode(PictureConfig.SINGLE)
                        .previewSet(true,true,true,false)
                        .forResult(1);
                break;
        }
    }

    @Override
    public void onCancelClick(View v) {
        cancelFilePathCallback();
    }

    @Override
    public void onClick(View view) {//生活圈分享操作
        // Builds the share link for the life-circle item from the trendyId extra.
        String url = Common.mallurl+"/app/trendLifeShare.htm?trendyId="+trendyId;
        ShareRouterService.toShare(getContext(),url);
    }

    /**
     * Callable from page JavaScript once this object is exposed to the WebView; it forwards the
     * page's url, title and content to the share service.
     */
    @JavascriptInterface//分享
    public void shareMenu(String url, String title, String content) {
        ShareRouterService.toShare(getContext(),url,title,content);
    }

    @JavascriptInterface
    public void showAlert() {
        // Opens the asset dialog over the hosting activity when the page calls showAlert.
        AssetDialog d = new AssetDialog();
        d.showDialog(getActivity());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results with a chooser pending are handled here, whatever the request code.
        if (resultCode == getActivity().RESULT_OK && mFilePathCallback != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection answers null so the page is not left waiting.
            if(selectList==null||selectList.size()==0){
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
                return;
            }
            Uri result = Uri.fromFile(new File(selectList.get(0).getPath()));
            // Above API 18 the callback receives the picked file as a one-element Uri array;
            // otherwise it receives a single Uri.
            if (Build.VERSION.SDK_INT > 18) {
                mFilePathCallback.onReceiveValue(new Uri[]{result});
            } else {
                mFilePathCallback.onReceiveValue(result);
            }
            mFilePathCallback = null;
        }
    }
}
