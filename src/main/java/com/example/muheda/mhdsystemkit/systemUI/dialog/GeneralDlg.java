package com.example.muheda.mhdsystemkit.systemUI.dialog;

import android.text.TextUtils;
import android.view.View;

import com.example.muheda.mhdsystemkit.R;
import com.example.muheda.mhdsystemkit.databinding.GeneralDlgBaseBinding;

/**
 * 通用提示框：标题、内容、取消/确定两个按钮，由 Builder 拼出来。
 * 点任一按钮先执行它的 OnClickListener（可为空），再关闭弹窗。
 */
public class GeneralDlg extends BaseDialogFragment<GeneralDlgBaseBinding> {

    private Builder builder;

    public GeneralDlg() {
        setDialogSizeRatio(0.8, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.general_dlg_base;
    }

    @Override
    protected void initView() {
        if (builder == null) {
            builder = new Builder();
        }
        mBinding.title.setVisibility(builder.hideTitle ? View.GONE : View.VISIBLE);
        mBinding.title.setText(builder.title);
        if (builder.titleCenter) {
            mBinding.title.setGravity(android.view.Gravity.CENTER);
        }
        mBinding.message.setText(builder.message);
        mBinding.message.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.VISIBLE);
        mBinding.dialogButtonCancel.setVisibility(builder.hideNegativeButton ? View.GONE : View.VISIBLE);
        mBinding.lineVertical.setVisibility(builder.hideNegativeButton || builder.hidePositiveButton ? View.GONE : View.VISIBLE);
        mBinding.dialogButtonOk.setVisibility(builder.hidePositiveButton ? View.GONE : View.VISIBLE);
        if (builder.negativeText != null) {
            mBinding.dialogButtonCancel.setText(builder.negativeText);
        }
        if (builder.positiveText != null) {
            mBinding.dialogButtonOk.setText(builder.positiveText);
        }
    }

    @Override
    protected void init() {
        mBinding.dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.negativeListener != null) {
                    builder.negativeListener.onClick(v);
                }
                dismiss();
            }
        });
        mBinding.dialogButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.positiveListener != null) {
                    builder.positiveListener.onClick(v);
                }
                dismiss();
            }
        });
        if (builder.updateUIListener != null) {
            builder.updateUIListener.onUpdateUIListener(this);
        }
    }

    /**
     * 在弹窗的布局里找 view（弹窗显示后才有）。
     */
    public <V extends View> V findViewById(int id) {
        if (mBinding == null) {
            return null;
        }
        return mBinding.getRoot().findViewById(id);
    }

    public interface UpdateUIListener {
        void onUpdateUIListener(GeneralDlg mGeneralDlg);
    }

    public static class Builder {
        private String title = "提示";
        private String message;
        private String negativeText;
        private String positiveText;
        private View.OnClickListener negativeListener;
        private View.OnClickListener positiveListener;
        private boolean hideTitle;
        private boolean hideNegativeButton;
        private boolean hidePositiveButton;
        private boolean titleCenter;
        private UpdateUIListener updateUIListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder hideTitle() {
            this.hideTitle = true;
            return this;
        }

        public Builder setTitleCenter() {
            this.titleCenter = true;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String text) {
            return setNegativeButton(text, negativeListener);
        }

        /**
         * 只给取消按钮设点击事件，文字不变。
         */
        public Builder setNegativeButton(View.OnClickListener listener) {
            return setNegativeButton(negativeText, listener);
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            this.hideNegativeButton = false;
            return this;
        }

        public Builder hideNegativeButton() {
            this.hideNegativeButton = true;
            return this;
        }

        public Builder setPositiveButton(String text) {
            return setPositiveButton(text, positiveListener);
        }

        /**
         * 只给确定按钮设点击事件，文字不变。
         */
        public Builder setPositiveButton(View.OnClickListener listener) {
            return setPositiveButton(positiveText, listener);
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            this.hidePositiveButton = false;
            return this;
        }

        public Builder setUpdateUIListener(UpdateUIListener updateUIListener) {
            this.updateUIListener = updateUIListener;
            return this;
        }

        public GeneralDlg create() {
            GeneralDlg dlg = new GeneralDlg();
            dlg.builder = this;
            return dlg;
        }
    }
}
