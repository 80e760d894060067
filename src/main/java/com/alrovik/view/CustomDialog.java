/*
 * Shows a modal message with an OK and a Cancel button, both CustomImageView. The text and the
 * cancelable flag come from the four-argument constructor and are applied in onCreate, when the
 * layout is inflated. A callback registered with setCustomCallback is fired only by the OK button.
 */
package com.alrovik.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alrovik.util.CustomCallBack;
import com.eltara.R;

public class CustomDialog extends Dialog {
    private static final String TAG = "CustomDialog";
    private View mParentView;
    private TextView tvShow;
    private CustomImageView btnOk, btnCancel;
    /**
     * Defaults to true, so dialogs built with the shorter constructors stay cancelable.
     */
    private boolean cancelable = true;
    /**
     * Null unless given to the four-argument constructor, and copied into the text view only once,
     * in initView.
     */
    private String showText;
    private CustomCallBack callBack;

    public CustomDialog(@NonNull Context context) {
        super(context);
    }

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CustomDialog(@NonNull Context context, int themeResId, boolean cancelable, String showText) {
        super(context, themeResId);
        this.cancelable = cancelable;
        this.showText = showText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        initView();
    }

    private void initView() {
        mParentView = getLayoutInflater().inflate(R.layout.dialog_custom, null);
        setContentView(mParentView);
        setCancelable(cancelable);
        tvShow = mParentView.findViewById(R.id.tvShow);
        tvShow.setText(showText);
        btnOk = mParentView.findViewById(R.id.btnOk);
        btnCancel = mParentView.findViewById(R.id.btnCancel);

        // Reacts on ACTION_UP and returns false, so the event still reaches
        // CustomImageView.onTouchEvent, which restores the button's normal look. The dialog is
        // dismissed before the callback runs. The callback field is read at tap time, so it may be
        // set after show().
        btnOk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    CustomDialog.this.dismiss();
                    if (callBack != null) {
                        callBack.callBack(0, null, null);
                    }
                }
                return false;
            }
        });

        // Cancel only dismisses, and no callback is invoked.
        btnCancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    CustomDialog.this.dismiss();
                }
                return false;
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Only stores the callback; a null value turns off the OK notification.
     */
    public void setCustomCallback(CustomCallBack customCallBack) {
        this.callBack = customCallBack;
    }
}
