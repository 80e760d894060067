package com.mhd.basekit.viewkit.view.webview;

import android.content.Context;
import android.content.Intent;

import com.mhd.basekit.databinding.ActivityWebViewBinding;

/**
 * MHDWebViewActivity 的控制类：页面在 intent 的 "MWEBVIWCONTROL" 中给出子类的类名，
 * 页面用 (Context) 构造它，交给它地址和布局，再按生命周期回调它。
 * <p>
 * Order: the page sets the url from the intent (setUrl), calls init(binding), then loads
 * getUrl() — so init may change the address with setUrl. onFirstLoadFinashed() runs once, when
 * the first page has loaded; onActivityResult receives the page's results.
 */
public abstract class WebViewControl {

    private final Context mContext;
    private MHDWebViewActivity mActivity;
    private ActivityWebViewBinding mBinding;
    private String mUrl;

    public WebViewControl(Context context) {
        this.mContext = context;
    }

    void attach(MHDWebViewActivity activity, ActivityWebViewBinding binding) {
        this.mActivity = activity;
        this.mBinding = binding;
    }

    public abstract void init(ActivityWebViewBinding binding);

    public abstract void onFirstLoadFinashed();

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public MHDWebViewActivity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mContext;
    }

    public ActivityWebViewBinding getViewDataBinding() {
        return mBinding;
    }

    public String getUrl() {
        return mUrl == null ? "" : mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }
}
