/*
 * A binding-backed section for shop introduction data that exposes two click handlers to its
 * layout. One opens a large-image screen with the score explanation, and the other opens the
 * sale-area screen.
 */
package com.example.muheda.home_module.contract.view.assembly;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.example.muheda.home_module.contract.view.activity.LargeImageActivity;
import com.example.muheda.home_module.contract.view.activity.SaleAreaActivity;
import com.example.muheda.home_module.databinding.HomeShopIntroduceBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;

import java.util.HashMap;

public class HomeShopIntroduce extends BaseView<HomeDto.TagIntroduce, HomeShopIntroduceBinding> {

    public HomeShopIntroduce(Context context, Object o, ViewGroup rootView) {
        super(context, o, rootView);
        // Registers this object as the layout's handlers variable so the bound click expressions
        // reach the methods below; it is done after super so the inherited mBinding is available.
        mBinding.setHandlers(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_shop_introduce;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {

    }

    @Override
    protected void initListener(View view, boolean isUpdate) {

    }

    /**
     * 积分说明点击事件
     * @param view
     */
    public void integralInterpretationClick(View view) {
        // Sends the extras key=score and a title taken from a string resource; the cast requires
        // the view's context to be an Activity.
        IntentToActivity.skipActivity((Activity) getView().getContext(),
                LargeImageActivity.class,new Object[][]{{"key","score"},
                        {"title", getView().getContext().getString(R.string.score_detail)}});
    }

    /**
     * 活动专区的点击事件
     * @param view
     */
    public void activityAreaClick(View view){
        // Has the same Activity-context requirement, and no extras are sent.
        IntentToActivity.skipActivity((Activity) getView().getContext(),
                SaleAreaActivity.class);
    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }
}
