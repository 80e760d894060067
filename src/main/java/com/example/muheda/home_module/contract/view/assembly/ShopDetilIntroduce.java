/*
 * Shows the product image carousel and, when a score number exists, a translucent points badge;
 * the handler bound to the layout opens the points dialog. initView passes the image paths
 * gathered by addImage into initBanner and does nothing at all when data is null.
 */
package com.example.muheda.home_module.contract.view.assembly;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.example.muheda.home_module.databinding.ShopDetilIntroduceBinding;
import com.example.muheda.home_module.zone.GlideImageLoader;
import com.example.muheda.home_module.zone.dialog.IntegralDialog;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Describe: 商品详情轮播
 */
public class ShopDetilIntroduce extends BaseView<ShopDetailDto.DataBean.ComponIntroduce, ShopDetilIntroduceBinding> {

    public ShopDetilIntroduce(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
        // Makes this object the binding's handler so introduceClick can be reached from the
        // layout.
        mBinding.setHandlers(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_detil_introduce;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        if(data!=null){
            initBanner(addImage());
            // Visibility depends only on whether scoreNum is null; the text below is still set
            // either way.
            mBinding.llShopIntegration.setVisibility(data.getScoreNum() == null ? View.GONE : View.VISIBLE);
            mBinding.tvShopScores.setText(data.getScoreNum() + "");
            // Drawable alpha runs from 0 to 255, so 100 leaves the badge background about 39%
            // opaque.
            mBinding.llShopIntegration.getBackground().setAlpha(100);
        }

    }

    @Override
    protected void initListener(View view, boolean isUpdate) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    private List<String> addImage() {
        List<String> mImageList = new ArrayList<String>();
        // Keeps the server's image order; the image list must be non-null or the for-each throws.
        for (ShopDetailDto.DataBean.ImagesBean imageBean : data.getmImagesBeanList()) {
            mImageList.add(imageBean.getPath());
        }
        return mImageList;
    }

    /**
     * Runs on every initView, including updates, replacing the banner's images with imageList.
     */
    public void initBanner(List<String> imageList) {
        //设置图片加载器，通过Glide加载图片
        mBinding.banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        mBinding.banner.setBannerStyle(1);
        //设置图片集合
        mBinding.banner.setImages(imageList);
        //banner设置方法全部调用完毕时最后调用
        mBinding.banner.start();

    }
    public void introduceClick(View view) {
        IntegralDialog integralDialog = new IntegralDialog();
        // The cast requires the clicked view's context to be a FragmentActivity.
        integralDialog.showDialog((FragmentActivity) view.getContext());
    }
}
