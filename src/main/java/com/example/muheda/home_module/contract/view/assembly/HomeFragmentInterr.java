/*
 * Puts a click handler on the service area image of a HomeDto.TagService item. When Common.user is
 * null, a tap routes to "/login/main"; otherwise it opens MHDWebViewActivity on a page under
 * Common.carUrl5, with the stored userName and an MD5 hash of the stored password as query
 * parameters.
 */
package com.example.muheda.home_module.contract.view.assembly;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.example.muheda.home_module.databinding.HomeInterrItemBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.MD5Util;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.route.RouteUtil;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;

import java.util.HashMap;

public class HomeFragmentInterr extends BaseView<HomeDto.TagService, HomeInterrItemBinding> {

    public HomeFragmentInterr(Context context, Object data, ViewGroup view) {
        super(context, data, view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_interr_item;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {

        // The listener is set on every initView call; each call replaces the earlier listener, so
        // handlers do not stack.
        mBinding.ivServiceArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs at tap time, so a user who signs in later gets the web page
                // without a rebuild.
                if (Common.user == null) {
                    RouteUtil.routeSkip("/login/main", new String[][]{});
                } else {
                    // Missing SPUtil values default to empty strings, and the password value
                    // passes through MD5Util before it is appended.
                    Object[][] strs = new Object[][]{
                            {"url", Common.carUrl5 + "/consultation/app/homePageValidate.html?mobile=" + SPUtil.getString("userName", "") + "&password=" + MD5Util.MD5Encode(SPUtil.getString("password", ""), null)},
                    };
                    IntentToActivity.skipActivity((Activity) getView().getContext(), MHDWebViewActivity.class, strs);
                }
            }
        });
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    @Override
    protected void initListener(View view, boolean isUpdate) {

    }

    @Override
    protected BaseView<HomeDto.TagService, HomeInterrItemBinding>.ConbinationBuilder combinationViewBuilder() {
        return null;
    }
}
