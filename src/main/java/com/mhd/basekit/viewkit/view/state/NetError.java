package com.mhd.basekit.viewkit.view.state;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.eltara.R;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.mhd.basekit.databinding.NetErrorBinding;

import java.util.HashMap;

/**
 * 默认的网络异常界面（状态 NET_ERROR）：点"重新加载"让页面再加载一次。
 */
public class NetError extends BaseView<Object, NetErrorBinding> {

    public NetError(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.net_error;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
    }

    @Override
    protected void initListener(View view, boolean isUpdate) {
        mBinding.btnReload.setOnClickListener(new View.OnClickListener() {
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
