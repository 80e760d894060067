package com.eltara.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 新手引导遮罩：全屏半透明，在 setTop 给的高度处显示引导提示；页面上的引导区（guideView）在遮罩显示时可见，关闭后隐藏。
 * 点任意处关闭。
 */
public class DialogView extends Dialog {

    private final View parentView;
    private final View guideView;
    private final TextView tipView;
    private int top;

    public DialogView(Context context, View parentView, View guideView) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.parentView = parentView;
        this.guideView = guideView;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x99000000);
        tipView = new TextView(context);
        tipView.setText("这里可以查看您的数据资产，点击任意处关闭");
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(15);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        tipView.setPadding(padding, padding, padding, padding);
        root.addView(tipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(null);
    }

    /**
     * 引导提示显示在屏幕上的这个高度（px）。
     */
    public void setTop(int top) {
        this.top = top;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tipView.getLayoutParams();
        params.topMargin = top;
        tipView.setLayoutParams(params);
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        if (guideView != null) {
            guideView.setVisibility(View.VISIBLE);
        }
        super.show();
    }

    @Override
    public void setOnDismissListener(final DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (guideView != null) {
                    guideView.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onDismiss(dialog);
                }
            }
        });
    }
}
