/*
 * Works like the asset dialog, but the message is built in and the listeners are set in code. The
 * bracketed title at the end of the text is colored red, the cancel image dismisses, and the
 * button image opens the asset detail activity before dismissing. The activity saved in showDialog
 * is both the source of the color and the context used to launch.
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
import com.example.muheda.home_module.databinding.HomePopDialogBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.BaseDialogFragment;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;

/**
 * 个人数据资产账户dialog
 */
public class HomePopDialog extends BaseDialogFragment<HomePopDialogBinding> {

    private Context mContext;

    public HomePopDialog() {
        setDialogSizeRatio(0.66, 0.0);
        setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_pop_dialog;
    }

    @Override
    protected void initView() {
        final String message = "感谢您对示例科技的支持，我们已成功为您开通个人数据资产账户，您的数据价值回报权益将在该账户得以体现。为保障您的数据权益最大化，请查看《个人资产账户说明》";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(message);
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.actionsheet_red));
        // The bracketed title that closes the message, 《个人资产账户说明》, is exactly ten characters, so
        // length minus 10 starts the span on its opening bracket.
        spannableString.setSpan(span, message.length() - 10, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvMessage.setText(spannableString);
        mBinding.ivAssetCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBinding.ivAssetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because showDialog is the only writer of mContext and it always
                // stores a FragmentActivity.
                IntentToActivity.skipActivity((Activity) mContext, AssectDetilActivity.class);
                dismiss();
            }
        });
    }

    @Override
    protected void init() {

    }

    @Override
    public void showDialog(FragmentActivity mContext) {
        super.showDialog(mContext);
        this.mContext = mContext;
    }
}
