package com.mhd.basekit.viewkit.view.state;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.eltara.R;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.mhd.basekit.databinding.NetNoDataBinding;

import java.util.HashMap;

/**
 * 默认的暂无数据界面（状态 NET_NO_DATA）：点一下重新加载。
 */
public class NetNoData extends BaseView<Object, NetNoDataBinding> {

    public NetNoData(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.net_no_data;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
    }

    @Override
    protected void initListener(View view, boolean isUpdate) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data instanceof IStatePage) {
                    ((IStatePage) data).onStateReload();
                }
            }
        });
    }

    @Override
    protected void initViewConfigure(HashMap<String, Class> viewConfigure) {
    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }
}
