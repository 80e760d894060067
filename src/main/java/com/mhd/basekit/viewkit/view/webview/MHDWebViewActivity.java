package com.mhd.basekit.viewkit.view.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltara.R;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.mhd.basekit.databinding.ActivityWebViewBinding;
import com.mhd.basekit.viewkit.view.BaseDBActivity;
import com.mhd.basekit.viewkit.view.webview.util.BaseDoInApp;
import com.mhd.basekit.viewkit.view.webview.util.BaseDoInJs;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * H5 页面。
 * <p>
 * Intent extras: "url" the address; "title" the title; "isTitleFromNet" take the title from the
 * page; "isShowTitleBottom" (default true) the line under the title; "hideTitle" no title bar;
 * "MWEBVIWCONTROL" the class name of a {@link WebViewControl} subclass that receives the page's
 * events (built by reflection with this activity as its Context). The control gets the url,
 * its init(binding), then the page loads the control's url.
 * <p>
 * Page calls (JsBridge): each method of the module's DoInApp class (package
 * {@code <module>.zone.web}, named {@code <Prefix>DoInApp} after the control's
 * {@code <Prefix>WebViewControl}, else {@code DoInApp}) is a handler of that name; the default
 * handler takes {"method": name, ...}. The module's DoInJs class, found the same way, sends
 * WebDto events to the page.
 */
public class MHDWebViewActivity extends BaseDBActivity<ActivityWebViewBinding> {

    private static final String TAG = "MHDWebViewActivity";
    public static final String MWEBVIWCONTROL = "MWEBVIWCONTROL";

    private String url;
    private String title;
    private boolean isTitleFromNet;
    private boolean isShowTitleBottom;
    private boolean hideTitle;
    private WebViewControl webViewControl;
    private BaseDoInApp doInApp;
    private BaseDoInJs doInJs;
    private boolean firstLoadFinished;
    private final List<String> urls = new ArrayList<>();

    @Override
    protected int getLayoutDBId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initConfig() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        isTitleFromNet = intent.getBooleanExtra("isTitleFromNet", false);
        isShowTitleBottom = intent.getBooleanExtra("isShowTitleBottom", true);
        hideTitle = intent.getBooleanExtra("hideTitle", false);
    }

    @Override
    protected void initMvp(Bundle savedInstanceState) {
        String controlName = getIntent().getStringExtra(MWEBVIWCONTROL);
        if (!TextUtils.isEmpty(controlName)) {
            try {
                webViewControl = (WebViewControl) Class.forName(controlName)
                        .getConstructor(Context.class).newInstance(this);
            } catch (Exception e) {
                Log.e(TAG, "cannot create control " + controlName, e);
            }
            doInApp = (BaseDoInApp) newModuleClass(controlName, "DoInApp");
            doInJs = (BaseDoInJs) newModuleClass(controlName, "DoInJs");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initDBView() {
        setIsShow(false);
        if (hideTitle) {
            mBinding.includedTitle.getRoot().setVisibility(View.GONE);
        }
        if (base_title != null) {
            base_title.enableBottomLineShow(isShowTitleBottom);
            base_title.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        setTitle(title == null ? "" : title);
        WebSettings settings = mBinding.webcommonWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("UTF-8");
        mBinding.webcommonWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 只在首个页面的站点（主机和端口）内跳转；其他站点的页面交给外部应用打开，拿不到本页的接口
                Uri to = Uri.parse(url);
                if (TextUtils.equals(to.getAuthority(), Uri.parse(MHDWebViewActivity.this.url).getAuthority())) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, to));
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "no app opens " + url, e);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoaded();
            }
        });
        mBinding.webcommonWebview.setWebChromeClient(new CustomWebChromeClient());
        registerHandlers();
    }

    @Override
    protected void initDB() {
        if (webViewControl != null) {
            webViewControl.attach(this, mBinding);
            // the page calls the control's @JavascriptInterface methods (the name InventActivity's page uses too)
            mBinding.webcommonWebview.addJavascriptInterface(webViewControl, "jsInterface");
            webViewControl.setUrl(url);
            webViewControl.init(mBinding);
            url = webViewControl.getUrl();
        }
        if (doInApp != null) {
            doInApp.attach(this);
        }
        if (doInJs != null) {
            doInJs.attach(this);
        }
        if (!TextUtils.isEmpty(url)) {
            mBinding.webcommonWebview.loadUrl(url);
        }
    }

    @Override
    protected void replaceDBLoad() {
        mBinding.webcommonWebview.reload();
    }

    public ActivityWebViewBinding getViewDataBinding() {
        return mBinding;
    }

    /**
     * 记下由 H5 自己设置了标题栏的页面地址；加载其他页面时标题栏恢复默认的返回键。
     */
    public void addUrl(String url) {
        if (url != null && !urls.contains(url)) {
            urls.add(url);
        }
    }

    /**
     * The page's chrome client: load progress, the page title (when the title comes from the
     * page) and the end of the first load. Controls extend it to add their own handling
     * (e.g. the file chooser).
     */
    public class CustomWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mBinding.pbWeb.setProgress(newProgress);
            mBinding.pbWeb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            if (newProgress >= 100) {
                pageLoaded();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String pageTitle) {
            super.onReceivedTitle(view, pageTitle);
            if (isTitleFromNet && pageTitle != null && !pageTitle.startsWith("http")) {
                setTitle(pageTitle);
            }
        }
    }

    private void pageLoaded() {
        if (base_title != null) {
            base_title.enableCloseShow(mBinding.webcommonWebview.canGoBack());
            if (!urls.contains(mBinding.webcommonWebview.getUrl())) {
                base_title.enableLeftShow(true);
            }
        }
        mBinding.webcommonWebview.injectBridge();
        if (!firstLoadFinished) {
            firstLoadFinished = true;
            if (webViewControl != null) {
                webViewControl.onFirstLoadFinashed();
            }
        }
    }

    private void registerHandlers() {
        if (doInApp == null) {
            return;
        }
        for (final String name : doInApp.getMethodNames()) {
            mBinding.webcommonWebview.registerHandler(name, new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    doInApp.invoke(name, toJson(data), function);
                }
            });
        }
        mBinding.webcommonWebview.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject json = toJson(data);
                String method = json.optString("method");
                if (!TextUtils.isEmpty(method)) {
                    doInApp.invoke(method, json, function);
                }
            }
        });
    }

    private static JSONObject toJson(String data) {
        try {
            return TextUtils.isEmpty(data) ? new JSONObject() : new JSONObject(data);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * The module's zone.web class for the control: {@code <module>.zone.web.<Prefix><suffix>},
     * else {@code <module>.zone.web.<suffix>}; null when there is none.
     */
    private static Object newModuleClass(String controlName, String suffix) {
        int at = controlName.indexOf(".contract.");
        if (at < 0) {
            return null;
        }
        String base = controlName.substring(0, at) + ".zone.web.";
        String simple = controlName.substring(controlName.lastIndexOf('.') + 1);
        String prefix = simple.endsWith("WebViewControl") ? simple.substring(0, simple.length() - "WebViewControl".length()) : "";
        for (String name : new String[]{base + prefix + suffix, base + suffix}) {
            try {
                return Class.forName(name).newInstance();
            } catch (ClassNotFoundException e) {
                // try the next name
            } catch (Exception e) {
                Log.e(TAG, "cannot create " + name, e);
                return null;
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        if (mBinding != null && mBinding.webcommonWebview.canGoBack()) {
            mBinding.webcommonWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webViewControl != null) {
            webViewControl.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (doInJs != null) {
            doInJs.detach();
        }
        if (mBinding != null) {
            mBinding.webcommonWebview.destroy();
        }
        super.onDestroy();
    }
}
