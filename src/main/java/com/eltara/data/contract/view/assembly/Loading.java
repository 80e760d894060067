package com.eltara.data.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.eltara.data.R;
import com.eltara.data.databinding.ViewDetailsDataLoadingBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

/*************
 * 描述： 数据加载中的状态视图
 *************/
public class Loading extends BaseView<Object, ViewDetailsDataLoadingBinding> {

    public Loading(Context context, Object data, ViewGroup viewGroup) {
        super(context, data, viewGroup);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_details_data_loading;
    }

    @Override
    protected void initView(View itemView, boolean isinit) {

    }

    @Override
    protected void initListener(View view, boolean isinit) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }
}
