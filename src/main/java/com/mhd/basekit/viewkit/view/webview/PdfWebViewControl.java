package com.mhd.basekit.viewkit.view.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;

import com.mhd.basekit.databinding.ActivityWebViewBinding;

/**
 * 合同（PDF）查看：网页可缩放；WebView 不能直接显示的 PDF 文件交给手机上的查看应用打开。
 */
public class PdfWebViewControl extends WebViewControl {

    private boolean openedDirectly;

    public PdfWebViewControl(Context context) {
        super(context);
    }

    @Override
    public void init(ActivityWebViewBinding binding) {
        WebSettings settings = binding.webcommonWebview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        binding.webcommonWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (openedDirectly && url.equals(getUrl())) {
                    openedDirectly = false;
                    return;
                }
                openWithViewer(url, mimetype);
            }
        });
        if (getUrl().toLowerCase().split("\\?")[0].endsWith(".pdf")) {
            // 直接是 PDF 文件：交给查看应用，页面只留标题栏
            openWithViewer(getUrl(), "application/pdf");
            openedDirectly = true;
        }
    }

    @Override
    public void onFirstLoadFinashed() {
    }

    private void openWithViewer(String url, String mimetype) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimetype == null || mimetype.length() == 0 ? "application/pdf" : mimetype);
        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            getActivity().toastMessage("没有可以打开该文件的应用");
        }
    }
}
