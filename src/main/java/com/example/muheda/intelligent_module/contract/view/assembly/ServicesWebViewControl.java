/*
 * Drives a WebView for a trend item and shares a mall page for it. init reads trendyId from the
 * launching Intent, creates an empty routerName list, and then sets up downloads, the keyboard
 * mode, and the chrome and page clients. A page's file input opens SelectDialog and stores the
 * WebView's callback in mFilePathCallback. Choosing camera or gallery launches a picker with
 * request code 1, and onActivityResult or a cancel then delivers a file Uri or null and clears the
 * field. onClick builds a share URL from trendyId and passes it to ShareRouterService.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import com.example.muheda.intelligent_module.zone.dialog.SelectDialog;
import com.example.muheda.mhdsystemkit.sytemUtil.MMKVUtil;
import com.example.pictureselect.PictureUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mhd.basekit.databinding.ActivityWebViewBinding;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.route.service.ShareRouterService;
import com.mhd.basekit.viewkit.view.webview.WebViewControl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ServicesWebViewControl extends WebViewControl implements View.OnClickListener, SelectDialog.SelectDialogCancelListener, SelectDialog.SelectDialogListener {

    // Set by the request-based overload so the string-based one skips handling the same URL again
    private boolean isHanledUrl =false;
    /**
     * File-chooser callback from the WebView; it is set in onShowFileChooser and nulled right
     * after each answer.
     */
    private ValueCallback mFilePathCallback;
    private List<String> routerName;
    /**
     * Taken from the Intent extra "trendyId" and 0 when that extra is missing; it is used only to
     * build the share URL.
     */
    private int trendyId;

    public ServicesWebViewControl(Context context) {
        super(context);
    }

    @Override
    public void init(ActivityWebViewBinding mBinding) {
        // Values are read before the WebView is configured, so trendyId is in place before any
        // share click.
        initValues();
        initSelectRouter();
        initWebView(mBinding);
    }

    @Override
    public void onFirstLoadFinashed() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 opens the camera for one PNG image, and position 1 opens the gallery for all
        // media types; both return with request code 1. Other positions leave the callback
        // waiting.
        switch (position) {
            case 0:
                // 拍照
                PictureUtil.creatOpenGallery(getActivity(), PictureMimeType.ofImage(), PictureUtil.Type.CAMER)
                        .imageFormat(".png")
                        .forResult(1);
                break;
            case 1:
                PictureUtil.creatOpenGallery(getActivity(), PictureMimeType.ofAll(), PictureUtil.Type.GALLERY)
                        .setSelectNum(1, 1, 5)
                        .setSelectMode(1)
                        .previewSet(true, true, true, false)
                        .forResult(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelClick(View v) {
        // A cancelled dialog must still answer the WebView, here with null.
        cancelFilePathCallback();
    }

    @Override
    public void onClick(View v) {
        // For example, trendyId 42 gives Common.mallurl followed by
        // /app/trendLifeShare.htm?trendyId=42, while a missing extra gives trendyId=0.
        String shareUrl=Common.mallurl + "/app/trendLifeShare.htm?trendyId=" + trendyId;
        ShareRouterService.toShare(getContext(), shareUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is treated alike: an OK result while a callback is pending is read as a
        // picked file.
        if (resultCode == getActivity().RESULT_OK && mFilePathCallback != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() != 0) {
                // Only the first item counts, and its path is also written to MMKV under
                // "license".
                File file = new File(selectList.get(0).getPath());

                Uri uri = Uri.fromFile(file);
                MMKVUtil.putString("license",selectList.get(0).getPath());
                // When SDK_INT is above 18 the callback receives a Uri array, so one picked file
                // gives an array of length 1; older versions receive the single Uri.
                if (Build.VERSION.SDK_INT > 18) {
                    mFilePathCallback.onReceiveValue(new Uri[]{uri});
                } else {
                    mFilePathCallback.onReceiveValue(uri);
                }
                mFilePathCallback = null;
            }else {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }

        }else {
            cancelFilePathCallback();
        }
    }

    private void initValues() {
        trendyId = getActivity().getIntent().getIntExtra("trendyId",0);
    }

    private void initSelectRouter() {
        routerName = new ArrayList<>();
    }

    private void initWebView(ActivityWebViewBinding mBinding) {
        // The keyboard is hidden at start, and with ADJUST_RESIZE the layout shrinks when the
        // keyboard appears, so focused page fields stay on screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getViewDataBinding().webcommonWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // Only http and https download links are opened externally through ACTION_VIEW.
                // Null and other schemes are ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });

        // The chrome client is an inner class of the activity, so it needs a non-null activity;
        // requireNonNull fails fast otherwise.
        mBinding.webcommonWebview.setWebChromeClient(Objects.requireNonNull(getActivity()).new CustomWebChromeClient(){
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true takes over the chooser, so the stored callback must later be
                // answered by onActivityResult or onCancelClick.
                showDialog();
                mFilePathCallback = filePathCallback;
                return true;
            }
        });
        mBinding.webcommonWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When only this overload is called, the flag stays false and handleUrl runs.
                // After the request overload it is true, so it is reset and the URL is not handled
                // twice.
                if (isHanledUrl) {
                    isHanledUrl = false;
                    return super.shouldOverrideUrlLoading(view, url);
                }
                handleUrl(view, url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The flag is set before super is called because the base request overload
                // forwards to the string overload with the same URL.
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

    private void handleUrl(WebView view, String url) {

    }

    private void cancelFilePathCallback() {
        // The null check means that a second cancel, or a cancel after a delivery, sends nothing.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    public void showDialog() {
        SelectDialog.showDialog(getActivity(), this, this);
    }
}
