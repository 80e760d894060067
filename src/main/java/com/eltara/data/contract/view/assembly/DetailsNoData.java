package com.eltara.data.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.eltara.data.R;
import com.eltara.data.databinding.ViewDetailsNodataBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

/*************
 * 描述： 资产明细为空时的状态视图
 *************/
public class DetailsNoData extends BaseView<Object, ViewDetailsNodataBinding> {

    public DetailsNoData(Context context, Object data, ViewGroup viewGroup) {
        super(context, data, viewGroup);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_details_nodata;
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
