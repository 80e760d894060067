/*
 * Activity base that inflates the subclass's layout, binds it into mBinding, shows it and then
 * calls onCreatInit. It also drives a status panel, the LinearLayout with id ll. Its child 0 is a
 * loading image, child 1 a message TextView and child 2 a retry view. show, replaceShow and
 * dismiss toggle these children, and setIsShow(false) turns all three methods into no-ops.
 */
package com.eltara.mvp.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltara.R;

/**
 * BaseDBActivity  DataBinding 版本基类
 * @param <VB> ViewDataBinding
 */
public abstract class BaseDBActivity<VB extends ViewDataBinding> extends BaseActivity {


    protected VB mBinding;
    private ReplaceInterface replaceInterface;
    private boolean isShow=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with no parent and binding before setContentView means mBinding is ready when
        // onCreatInit runs.
        View inflate = getLayoutInflater().inflate(getLayoutId(), null, false);
        mBinding = DataBindingUtil.bind(inflate);
        super.setContentView(inflate);
        onCreatInit();
    }


    /**
     * 子类初始化方法
     */
    protected abstract void onCreatInit();

    @LayoutRes
    protected abstract int getLayoutId();

    protected void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    protected void show() {
        if(isShow){
            LinearLayout ll= (LinearLayout) findViewById(R.id.ll);
            ll.setVisibility(View.VISIBLE);
            // Child 0 must be an ImageView, because Glide loads the loading drawable into it.
            Glide.with(this).load(R.drawable.loading).into((ImageView) ll.getChildAt(0));
        }
    }

    protected void replaceShow() {
        if(isShow){
            LinearLayout ll= (LinearLayout) findViewById(R.id.ll);
            // Unlike show, this leaves the panel's own visibility alone and reloads nothing, so
            // after dismiss(1) the panel stays hidden.
            ll.getChildAt(0).setVisibility(View.VISIBLE);
            ll.getChildAt(1).setVisibility(View.GONE);
            ll.getChildAt(2).setVisibility(View.GONE);
        }
    }


    protected void dismiss( int type) {
        if(isShow){
            LinearLayout ll= (LinearLayout)findViewById(R.id.ll);
            // Only types 1, 2 and 4 are handled; any other value, such as 3, changes nothing.
            switch (type){
                // loaded: hide the status layout
                case 1:
                    ll.setVisibility(View.GONE);
                    break;
                // no data
                case 2:
                    ll.getChildAt(0).setVisibility(View.GONE);
                    ll.getChildAt(1).setVisibility(View.VISIBLE);
                    ll.getChildAt(2).setVisibility(View.GONE);
                    ((TextView) ll.getChildAt(1)).setText("暂无数据");
                    break;
                // no network, offer a retry
                case 4:
                    ll.getChildAt(0).setVisibility(View.GONE);
                    ll.getChildAt(1).setVisibility(View.VISIBLE);
                    ll.getChildAt(2).setVisibility(View.VISIBLE);
                    ((TextView) ll.getChildAt(1)).setText("未发现可用网络");
                    // replaceInterface must be set through setReplaceInterface before this retry
                    // view is clicked.
                    ll.getChildAt(2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            replaceInterface.replace();
                        }
                    });
                    break;
            }
        }
    }

    protected void setReplaceInterface(ReplaceInterface replaceInterface) {
        this.replaceInterface = replaceInterface;
    }

    public interface ReplaceInterface{
        void replace();
    }
}
