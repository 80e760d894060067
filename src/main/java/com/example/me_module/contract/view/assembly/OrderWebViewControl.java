/*
 * Customises the shared web view activity for the mall order pages. init reads extras from the
 * launching intent, including the OrderDto, fills the route names that receive order data, and
 * configures the WebView. After the first load, if the current URL contains one of those names,
 * the OrderDto is tagged with it and posted on EventBus as an "initVueApp" WebDto. A page's
 * file-chooser request opens a SelectDialog for camera or gallery. The pending callback is held
 * until onActivityResult or a cancel answers it and clears it.
 */
package com.example.me_module.contract.view.assembly;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import com.example.me_module.zone.dialog.SelectDialog;
import com.example.muheda.mhdsystemkit.sytemUtil.MMKVUtil;
import com.example.pictureselect.PictureUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mhd.basekit.databinding.ActivityWebViewBinding;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.route.service.ShareRouterService;
import com.mhd.basekit.viewkit.view.webview.WebViewControl;
import com.mhd.basekit.viewkit.view.webview.model.OrderDto;
import com.mhd.basekit.viewkit.view.webview.util.WebDto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>Description  : 自定义webviewcontrol<p>
 */
public class OrderWebViewControl extends WebViewControl implements View.OnClickListener , SelectDialog.SelectDialogCancelListener, SelectDialog.SelectDialogListener{

    /**
     * Non-null only while a page's file chooser awaits an answer; every answer path clears it so
     * the callback is answered once.
     */
    private ValueCallback mFilePathCallback; // 上传照片的、
    private int type;
    private boolean isAllUrl;
    private int trendyId;
    private OrderDto orderDto;


    /**
     * Set by the WebResourceRequest overload so that the String overload, if it is also called,
     * skips handleUrl once instead of handling the same URL twice.
     */
    private boolean isHanledUrl = false;
    private List<String> routerName;

    public OrderWebViewControl(Context context) {
        super(context);
    }

    @Override
    public void init(ActivityWebViewBinding webViewControl) {
        Intent intent = getActivity().getIntent();
        // Missing extras fall back to 0 and false, so trendyId 0 ends up in the share URL when
        // none was passed.
        type = intent.getIntExtra("type", 0);
        isAllUrl = intent.getBooleanExtra("isAllUrl", false);
        trendyId = intent.getIntExtra("trendyId", 0);
        // Null when the launcher passed no orderDto, yet onFirstLoadFinashed uses it whenever a
        // route matches.
        orderDto = (OrderDto) intent.getSerializableExtra("orderDto");
        // Routes are filled before the WebView is set up, so getRouterName has a list by the time
        // the first load finishes.
        initSelectRouter();
        initWebView(webViewControl);
    }



    @Override
    public void onFirstLoadFinashed() {
        // For example, a URL ending in mallOrderProject/#/cashierDesk contains "cashierDesk", so
        // that name is set and posted; a URL matching no route gives null and nothing is posted.
        String routerName = getRouterName();
        if (!TextUtils.isEmpty(routerName)){
            orderDto.setRouterName(routerName);
            EventBus.getDefault().post(new WebDto("initVueApp",orderDto));
        }
    }


    //dialog的条目的点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 opens the camera and 1 the gallery, both with request code 1; any other
        // position starts nothing and leaves the chooser pending.
        switch (position) {
            case 0://拍照
                PictureUtil.creatOpenGallery(getActivity(), PictureMimeType.ofImage(), PictureUtil.Type.CAMER)
                        .imageFormat(".png")
                        .forResult(1);
                break;
            case 1://打开相册
                PictureUtil.creatOpenGallery(getActivity(), PictureMimeType.ofAll(), PictureUtil.Type.GALLERY)
                        .setSelectNum(1, 1, 5)
                        .setSelectMode(1)
                        .previewSet(true, true, true, false)
                        .forResult(1);
                break;
        }
    }

    @Override
    public void onCancelClick(View view) {
        // Answering null releases the page's pending chooser when the dialog is dismissed.
        cancelFilePathCallback();
    }

    @Override
    public void onClick(View v) {
        // trendyId comes from the intent and is 0 when the extra was absent.
        String gourl = Common.mallurl + "/app/trendLifeShare.htm?trendyId=" + trendyId;
        ShareRouterService.toShare(getContext(),gourl);
    }

    /**-----------------------------------------内部方法-------------------------------------------**/

    //选择图片的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Any other result, or one with no chooser pending, goes to
        // cancelFilePathCallback, which answers only a pending chooser.
        if (resultCode == -1 && mFilePathCallback != null) {
            // Only the first selected item is used; its path is also stored under "license"
            // through MMKVUtil.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() != 0) {
                Uri mImageUri = Uri.fromFile(new File(selectList.get(0).getPath()));
                MMKVUtil.putString("license", selectList.get(0).getPath());
                // Newer SDKs get the Uri array form that the onShowFileChooser callback expects;
                // older ones get a single Uri.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    mFilePathCallback.onReceiveValue(new Uri[]{mImageUri});
                } else {
                    mFilePathCallback.onReceiveValue(mImageUri);
                }
                mFilePathCallback = null;
            } else {
                // An empty selection still answers, with null, so the page is not left waiting.
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
        } else {
            cancelFilePathCallback();
        }
    }

    /**
     * 初始化需要注入订单数据的路由
     */
    private void initSelectRouter() {
        // getRouterName returns the first entry found in the URL, so list order decides ties; a
        // URL containing both shoppingCart and cashierDesk yields shoppingCart.
        routerName = new ArrayList<>();
        routerName.add("orderConfirm");
        routerName.add("shoppingCart");
        routerName.add("invoicePackage");
        routerName.add("cashierDesk");
    }
    //初始化websetting
    private void initWebView(ActivityWebViewBinding webViewControl) {

        //软键盘弹出时调整布局大小,初始不显示软键盘
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        getViewDataBinding().webcommonWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Only http and https download URLs are handed to an external viewer; any other
                // scheme or a null URL is ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });

        // 只需要覆写这个方法就行了
        webViewControl.webcommonWebview.setWebChromeClient(Objects.requireNonNull(getActivity()).new CustomWebChromeClient() {

            // For Android 5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // The dialog is shown and the callback stored; returning true tells the WebView
                // that the app will answer the callback later.
                showDialog();
                mFilePathCallback = filePathCallback;
                return true;
            }


        });

        webViewControl.webcommonWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean hookUrl;
                // Both branches return the superclass decision; the flag only controls whether
                // handleUrl runs here.
                if (isHanledUrl) {
                    isHanledUrl = false;
                    hookUrl = super.shouldOverrideUrlLoading(view, url);
                } else {
                    handleUrl(view, url);
                    hookUrl = super.shouldOverrideUrlLoading(view, url);
                }
                return hookUrl;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Raised before handling so that a later String-overload call for this navigation
                // skips handleUrl and resets the flag.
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

    private String getRouterName() {
        // Returns null when no route name is contained in the current URL.
        String name = null;
        for (String s:routerName){
            if (getUrl().contains(s)){
                name = s;
                break;
            }
        }
        return name;
    }

    private void handleUrl(WebView view, String url) {
    }

    private void cancelFilePathCallback() {
        // With no chooser pending this does nothing, so every non-OK result can call it.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    public void showDialog() {
        // This control serves as both the item listener and the cancel listener, routing choices
        // to onItemClick and dismissals to onCancelClick.
        SelectDialog.showDialog(getActivity(), this, this);
    }

}
