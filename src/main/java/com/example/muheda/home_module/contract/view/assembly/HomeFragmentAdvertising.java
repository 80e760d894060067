/*
 * Shows the carousel images of a HomeDto.TagCarousel in a banner and routes a tapped slide by its
 * target address. initView rebuilds the image list only when the data's update flag is set, and
 * addImage clears that flag after copying each ad_url, so the banner is not restarted on every
 * initView. A click looks up its slide by position in data.getCarousel(), which relies on
 * mImageList having been filled from that same list in the same order. Target addresses are
 * matched by substring: one path opens SeeMoreActivity, another goes through RouteUtil, and any
 * other opens a full-screen web view.
 */
package com.example.muheda.home_module.contract.view.assembly;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.example.muheda.home_module.contract.view.activity.SeeMoreActivity;
import com.example.muheda.home_module.databinding.HomefragmentDataItemAdvertisingBinding;
import com.example.muheda.home_module.zone.GlideImageLoader;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.NetWorkUtils;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.mhd.basekit.viewkit.util.route.RouteUtil;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 广告Banner
 */

public class HomeFragmentAdvertising extends BaseView<HomeDto.TagCarousel, HomefragmentDataItemAdvertisingBinding>
        implements OnBannerListener {
    /**
     * Constructor context, used to look up the title string for the SeeMoreActivity extras.
     */
    private Context mContext;

    public HomeFragmentAdvertising(Context ctx, Object data, ViewGroup view) {
        super(ctx, data, view);
        this.mContext = ctx;
    }

    /**
     * Image addresses, index-aligned with data.getCarousel(); cleared and refilled on each update.
     */
    private List<String> mImageList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.homefragment_data_item_advertising;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        if (data != null && data.isUpdate()) {
            addImage();
            initBanner(mImageList);
        }
    }

    private void addImage() {
        // Clearing first keeps repeated updates from appending duplicate images.
        mImageList.clear();
        for (HomeDto.CarouselBean carouselBean : data.getCarousel()) {
            mImageList.add(carouselBean.getAd_url());
        }
        data.setUpdate(false);
    }

    public void initBanner(List<String> mImageList) {
        mBinding.banner.setImageLoader(new GlideImageLoader());
        mBinding.banner.setBannerStyle(1);
        mBinding.banner.setImages(mImageList);
        mBinding.banner.start();
        // Taps arrive in OnBannerClick with the slide position.
        mBinding.banner.setOnBannerListener(this);

    }

    @Override
    protected void initListener(View view, boolean isUpdate) {

    }

    @Override
    protected void initViewConfigure(HashMap<String, Class> viewConfigure) {

    }

    @Override
    protected BaseView<HomeDto.TagCarousel, HomefragmentDataItemAdvertisingBinding>.ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    public void OnBannerClick(int position) {
        // Without a network connection, a toast is shown and nothing is opened.
        if (!NetWorkUtils.isNetworkConnected(getView().getContext())) {
            ToastUtils.showShort(R.string.no_net);
            return;
        }
        // An empty list means no carousel has been loaded, so there is no entry to look up.
        if (mImageList.size() == 0) {
            return;
        }
        // position indexes the carousel list directly; e.g. tapping the second slide reads entry
        // 1's ad_tourl.
        String url = data.getCarousel().get(position).getAd_tourl();
        // Empty or null addresses are ignored silently.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("/app/careCard/list.htm")) {
                IntentToActivity.skipActivity((Activity) getView().getContext(), SeeMoreActivity.class, new Object[][]{
                        {"title", mContext.getString(R.string.A_fix_did)},
                        {"paramFlag", 3},
                });
            } else if (url.contains("/invitate/sumInvitation.html")) {
                // Extras are passed to the route as key/value string pairs.
                String[][] str3 = new String[][]{
                        {"inventHtml", "/invitate/sumInvitation.html"},
                };
                RouteUtil.routeSkip("/main/inventActivity", str3);
            }else{
                // Every other address is opened in full, with the title hidden and
                // HomeWebViewControl named as the web view's control class.
                IntentToActivity.skipActivity((Activity) getView().getContext(), MHDWebViewActivity.class, new Object[][]{
                        {"type", 1},
                        {"isAllUrl", true},
                        {"url", url},
                        {"hideTitle", true},
                        {"MWEBVIWCONTROL", HomeWebViewControl.class.getName()},
                });
            }
        }
    }
}
