/*
 * Shows the home page guide overlay. Its top block is pushed down by a position handed to
 * layoutChildPosition, and three tap targets either open a web page about data value or just close
 * the overlay. Both exits write true under the ISFRISTUSE key in MMKV, which records that the
 * guide has been dealt with. Taps are ignored until showDialog has stored the activity.
 */
package com.example.muheda.home_module.zone.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.databinding.DialogHomeLayoutObscurationBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.BaseDialogFragment;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.MMKVUtil;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;

/**
 * 首页引导遮罩dialog
 */
public class ObscurationDialog extends BaseDialogFragment<DialogHomeLayoutObscurationBinding> implements View.OnClickListener {

    private Context mContext;

    public ObscurationDialog() {
        setDialogSizeRatio(-2.0, 0.0);
        setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_home_layout_obscuration;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void init() {
        mBinding.imvViewdetails.setOnClickListener(this);
        mBinding.llNewerGuide.setOnClickListener(this);
        mBinding.imvKnow.setOnClickListener(this);
    }

    @Override
    public void showDialog(FragmentActivity mContext) {
        super.showDialog(mContext);
        this.mContext = mContext;
    }

    @Override
    protected void layoutChildPosition(int[] location) {
        super.layoutChildPosition(location);
        RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) mBinding.llTop.getLayoutParams();
        // The second entry of location becomes the top margin of llTop in pixels, so the block
        // starts that far down; the first entry is not used here.
        llParams.topMargin = location[1];
        mBinding.llTop.setLayoutParams(llParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Before showDialog runs there is no activity to launch from, so taps do nothing.
        if (mContext == null)
            return;
        int id = v.getId();
        if (id == R.id.imv_viewdetails || id == R.id.ll_newer_guide) {
            gotoDetails();
        } else if (id == R.id.imv_know) {
            dismiss();
            MMKVUtil.putBoolean("ISFRISTUSE", true);
        }
    }

    /**
     * 跳转到数据价值回报
     */
    private void gotoDetails() {
        dismiss();
        MMKVUtil.putBoolean("ISFRISTUSE", true);
        // Each inner pair is a key and a value passed to IntentToActivity: a title from resources
        // and the page address.
        final String[][] data = new String[][]{{"title", getString(R.string.data_value)}, {"url", "http://page.example/c/index.html"}};
        IntentToActivity.skipActivity((Activity) mContext, MHDWebViewActivity.class, data);
    }
}
