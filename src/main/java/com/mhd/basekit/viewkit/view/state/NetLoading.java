package com.mhd.basekit.viewkit.view.state;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.eltara.R;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.mhd.basekit.databinding.NetLoadingBinding;

import java.util.HashMap;

/**
 * 默认的加载中界面（状态 NET_LOADING）。
 */
public class NetLoading extends BaseView<Object, NetLoadingBinding> {

    public NetLoading(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.net_loading;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
    }

    @Override
    protected void initListener(View view, boolean isUpdate) {
    }

    @Override
    protected void initViewConfigure(HashMap<String, Class> viewConfigure) {
    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }
}
