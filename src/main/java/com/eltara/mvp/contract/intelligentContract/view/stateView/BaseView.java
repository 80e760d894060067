package com.eltara.mvp.contract.intelligentContract.view.stateView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * StateView 里的一块界面（不用 DataBinding 的旧版）：构造时按 getLayoutId() 建出根 view，data 是 StateView.setData 给的数据。
 * StateView 显示它时调用 initView / initListener，第二个参数第一次为 false，之后用新数据刷新时为 true。
 * combinationViewBuilder() 不为空时，布局里 id 为 combinationViewId 的容器再放进 tag 对应的另一块界面（同一份数据）。
 */
public abstract class BaseView<D> {

    protected D data;
    private final View rootView;

    @SuppressWarnings("unchecked")
    public BaseView(Context context, Object data, ViewGroup parent) {
        this.data = (D) data;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, boolean isUpdate);

    protected abstract void initListener(View view, boolean isUpdate);

    protected abstract void initViewConfigure(HashMap<String, Class> viewConfigure);

    protected abstract ConbinationBuilder combinationViewBuilder();

    public View getView() {
        return rootView;
    }

    public D getData() {
        return data;
    }

    /**
     * 组合：本界面布局里 id 为 combinationViewId 的 ViewGroup 里，再显示 tag 对应的界面。
     */
    public class ConbinationBuilder {
        private int combinationViewId;
        private String tag;

        public ConbinationBuilder setCombinationViewId(int combinationViewId) {
            this.combinationViewId = combinationViewId;
            return this;
        }

        public ConbinationBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public int getCombinationViewId() {
            return combinationViewId;
        }

        public String getTag() {
            return tag;
        }
    }
}
