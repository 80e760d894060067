package com.example.muheda.mhdsystemkit.systemUI.conView;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ConView 里一行的界面：构造时按 creatLayout() 建出 mBinding，ConView 放入 data 后依次调 initView()、init()。
 */
public abstract class BaseModelView<B extends ViewDataBinding> {

    protected B mBinding;
    protected TagDto data;
    protected Context mContext;

    public BaseModelView(Context context, ViewGroup viewGroup) {
        this.mContext = context;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), creatLayout(), viewGroup, false);
    }

    public abstract int creatLayout();

    public abstract void initView();

    public abstract void init();

    public View getView() {
        return mBinding.getRoot();
    }

    public void setData(TagDto data) {
        this.data = data;
    }

    public TagDto getData() {
        return data;
    }
}
