/*
 * Binds a HomeDto.TagService item whose service area image shows a short toast when tapped;
 * nothing is navigated to, and the other BaseView hooks are left empty.
 */
package com.example.muheda.home_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.example.muheda.home_module.databinding.HomeServiceItemBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

public class HomeFragmentService extends BaseView<HomeDto.TagService, HomeServiceItemBinding> {

    public HomeFragmentService(Context context, Object data, ViewGroup view) {
        super(context, data, view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_service_item;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {

        // Set in initView rather than initListener; each call replaces the earlier listener.
        mBinding.ivServiceArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getView().getContext(), "跳转服务套餐seenMoreActivity", Toast.LENGTH_SHORT).show();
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
    protected BaseView<HomeDto.TagService, HomeServiceItemBinding>.ConbinationBuilder combinationViewBuilder() {
        return null;
    }
}
