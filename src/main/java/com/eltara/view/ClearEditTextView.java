package com.eltara.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带"清除"按钮的输入框：有内容且获得焦点时右边出现 ✕，点它清空。unwrap() 取里面的 EditText。
 * 布局里的 android:hint / inputType / maxLength 等属性交给里面的 EditText。
 */
public class ClearEditTextView extends LinearLayout {

    private final EditText mEditText;
    private final TextView mClear;
    private boolean mTipVisible = true;

    public ClearEditTextView(Context context) {
        this(context, null);
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEditText = attrs == null ? new EditText(context) : new EditText(context, attrs);
        mEditText.setId(View.NO_ID);
        mEditText.setBackground(null);
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mClear = new TextView(context);
        mClear.setText("✕");
        mClear.setTextColor(0xFF999999);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        mClear.setPadding(padding, padding, padding, padding);
        mClear.setVisibility(GONE);
        mClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
        addView(mClear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClear();
            }
        });
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClear();
            }
        });
    }

    private void updateClear() {
        boolean show = mTipVisible && mEditText.hasFocus() && !TextUtils.isEmpty(mEditText.getText());
        mClear.setVisibility(show ? VISIBLE : GONE);
    }

    public EditText unwrap() {
        return mEditText;
    }

    public Editable getText() {
        return mEditText.getText();
    }

    /**
     * 是否显示清除按钮。
     */
    public void setTipVisibility(boolean visible) {
        mTipVisible = visible;
        updateClear();
    }

    public void setTextChangedListener(TextWatcher watcher) {
        mEditText.addTextChangedListener(watcher);
    }
}
