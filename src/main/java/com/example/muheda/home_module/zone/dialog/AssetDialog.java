/*
 * Shows a cancelable dialog with a message from a string resource whose last ten characters are
 * colored red. Two click handlers are bound through data binding: one only dismisses, and the
 * other opens the asset detail screen and then dismisses. The activity stored by showDialog is
 * what initView and goToClick both use, so the dialog has to be shown through showDialog.
 */
package com.example.muheda.home_module.zone.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.view.activity.AssectDetilActivity;
import com.example.muheda.home_module.databinding.HomeAssetDialogBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.BaseDialogFragment;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;

/**
 * 个人数据资产账户dialog
 */
public class AssetDialog extends BaseDialogFragment<HomeAssetDialogBinding> {

    private Context mContext;

    public AssetDialog() {
        setDialogSizeRatio(-2.0, 0.0);
        setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_asset_dialog;
    }

    @Override
    protected void initView() {
        final String message = getString(R.string.asset_message);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(message);
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.actionsheet_red));
        // The span covers the final ten characters, so the message resource needs at least ten
        // characters; a shorter one gives a negative start and setSpan throws.
        spannableString.setSpan(span, message.length() - 10, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvMessage.setText(spannableString);
        // Passes this dialog to the layout so that cancelClick and goToClick act as click
        // handlers.
        mBinding.setHandlers(this);
    }

    @Override
    protected void init() {

    }

    @Override
    public void showDialog(FragmentActivity mContext) {
        super.showDialog(mContext);
        this.mContext = mContext;
    }

    public void cancelClick(View view) {
        dismiss();
    }

    public void goToClick(View view) {
        IntentToActivity.skipActivity((Activity) mContext, AssectDetilActivity.class);
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
