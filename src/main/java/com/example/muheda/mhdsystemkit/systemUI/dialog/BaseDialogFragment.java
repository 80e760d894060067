package com.example.muheda.mhdsystemkit.systemUI.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 弹窗基类：子类给出布局 getLayoutId()，在 initView()/init() 里用 mBinding 填内容。
 * setDialogSizeRatio(宽, 高)：大于 0 时是占屏幕宽/高的比例，-1/-2 是 MATCH_PARENT/WRAP_CONTENT，0 为 WRAP_CONTENT。
 * setmActivityAndView 给出页面上的一个 view 时，弹窗铺满屏幕，并把这个 view 在屏幕上的位置交给 layoutChildPosition。
 */
public abstract class BaseDialogFragment<T extends ViewDataBinding> extends DialogFragment {

    protected T mBinding;

    private double widthRatio = 0;
    private double heightRatio = 0;
    private int gravity = Gravity.CENTER;
    private int windowAnimations = 0;

    private Context mActivity;
    private View mAnchorView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void init();

    public void setDialogSizeRatio(double widthRatio, double heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void settWindowAnimations(int windowAnimations) {
        this.windowAnimations = windowAnimations;
    }

    /**
     * 引导类弹窗：弹窗铺满屏幕，显示后把 view 在屏幕上的位置交给 layoutChildPosition。
     */
    public void setmActivityAndView(Context activity, View view) {
        this.mActivity = activity;
        this.mAnchorView = view;
        setDialogSizeRatio(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * location 是 setmActivityAndView 给的 view 在屏幕上的 x、y（减去状态栏后的窗口坐标）。
     */
    protected void layoutChildPosition(int[] location) {
    }

    /**
     * 界面作为 IBaseView 时请求出错的回调；默认不处理，需要的子类覆盖。
     */
    public void error() {
    }

    public void showDialog(FragmentActivity activity) {
        if (activity == null || activity.isFinishing() || isAdded()) {
            return;
        }
        show(activity.getSupportFragmentManager(), getClass().getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        initView();
        init();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mAnchorView != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (mBinding == null || mAnchorView == null) {
                        return;
                    }
                    int[] location = new int[2];
                    mAnchorView.getLocationOnScreen(location);
                    int[] dialogLocation = new int[2];
                    mBinding.getRoot().getLocationOnScreen(dialogLocation);
                    location[0] -= dialogLocation[0];
                    location[1] -= dialogLocation[1];
                    layoutChildPosition(location);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = size(widthRatio, dm.widthPixels);
        params.height = size(heightRatio, dm.heightPixels);
        params.gravity = gravity;
        if (windowAnimations != 0) {
            params.windowAnimations = windowAnimations;
        }
        window.setAttributes(params);
    }

    private static int size(double ratio, int screen) {
        if (ratio > 0 && ratio <= 1) {
            return (int) (screen * ratio);
        }
        if (ratio == ViewGroup.LayoutParams.MATCH_PARENT) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (ratio > 1) {
            return (int) ratio;
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAnchorView = null;
        mActivity = null;
    }
}
