package com.example.muheda.intelligent_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.databinding.DriveSafeDetailViewNotificationBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

/**
 * 通知卡片：服务即将开通或正在审核时显示的提示，只显示布局里的文字。
 */
public class DriveSafeDetailNotification extends BaseView<Object, DriveSafeDetailViewNotificationBinding>
{

    public DriveSafeDetailNotification(Context context, Object data, ViewGroup parent)
    {
        super(context, data, parent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.drive_safe_detail_view_notification;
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
