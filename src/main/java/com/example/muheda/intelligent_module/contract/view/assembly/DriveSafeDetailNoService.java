package com.example.muheda.intelligent_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.databinding.DriveSafeDetailViewNoServiceBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

/**
 * 暂无服务卡片：订单没有可用的服务时显示，只显示布局里的文字。
 */
public class DriveSafeDetailNoService extends BaseView<Object, DriveSafeDetailViewNoServiceBinding>
{

    public DriveSafeDetailNoService(Context context, Object data, ViewGroup parent)
    {
        super(context, data, parent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.drive_safe_detail_view_no_service;
    }

    @Override
    protected void initView(View view, boolean isUpdate)
    {
    }

    @Override
    protected void initListener(View view, boolean isUpdate)
    {
    }

    @Override
    protected ConbinationBuilder combinationViewBuilder()
    {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure)
    {

    }
}
