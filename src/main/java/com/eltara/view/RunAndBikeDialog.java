package com.eltara.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;

/**
 * 跑步骑行共享码view
 */

public class RunAndBikeDialog extends Dialog {
    private Context mContext;
    private View registerView;
    private ImageView share;
    private ImageView iKnow;
    private View.OnClickListener mOnClickListener;

    /**
     * The listener is stored without a null check and is called only from the share button, so it
     * must be non-null before that button is tapped.
     */
    public RunAndBikeDialog(@NonNull Context context, View.OnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*去除Dialog标题*/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        /*窗口背景透明*/
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        /*----主视图-----*/
        registerView = View.inflate(mContext, R.layout.run_and_bike_dialog, null);

        /*----设置显示的view-----*/
        setContentView(registerView);

        //全屏显示
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        //初始化控件
        share = (ImageView) findViewById(R.id.iv_run_and_bike_share);
        // Both views come from the layout set just above, so these lookups must stay after
        // setContentView.
        iKnow = (ImageView) findViewById(R.id.tv_i_know);

        iKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //写到sharedPreference
                SPUtil.setBoolean("runAndbikeShareAble", true);

                dismiss();

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the forwarded listener runs while the dialog
                // is already closing.
                dismiss();
                mOnClickListener.onClick(v);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
