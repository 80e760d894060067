/*
 * Shows the picture stored under the MMKV key "license" in a non-cancelable dialog and reports the
 * user's choice through a bridge callback. Re-upload sends confirm 1, while closing sends confirm
 * 0 from onDismiss.
 */
package com.example.me_module.zone.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.example.me_module.R;
import com.example.me_module.databinding.DialogUploadPictureBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.BaseDialogFragment;
import com.example.muheda.mhdsystemkit.sytemUtil.MMKVUtil;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.eltara.imageloader.ImageLoader;

public class UploadPictureDialog extends BaseDialogFragment<DialogUploadPictureBinding> {

    private CallBackFunction mFunction = null;

    /**
     * Not cancelable, so back presses and outside taps don't dismiss it; only the handler methods
     * do.
     */
    public UploadPictureDialog() {
        setDialogSizeRatio(-2.0, -2.0);
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_upload_picture;
    }

    @Override
    protected void initView() {
        // Binds this fragment as the layout's handler object, so the click methods below receive
        // the button events.
        mBinding.setHandlers(this);
    }

    @Override
    protected void init() {
        ImageLoader.loadImageViewLoding(getContext(), MMKVUtil.getString("license", ""),
                mBinding.ivPicture, 0, 0);
    }

    public void closeClick(View view) {
        dismiss();
    }

    /**
     * Clearing mFunction before dismiss keeps onDismiss from also sending confirm 0. Without a
     * callback the click does nothing, not even dismiss.
     */
    public void reUploadClick(View view) {
        if (mFunction != null) {
            mFunction.onCallBack("{\"confirm\":\"1\"}");
            mFunction = null;
            dismiss();
        }
    }

    public void setCallBack(CallBackFunction function) {
        this.mFunction = function;
    }

    /**
     * Runs for any dismissal. A callback still set at this point means the user did not choose
     * re-upload, so confirm 0 is sent.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mFunction != null) {
            mFunction.onCallBack("{\"confirm\":\"0\"}");
        }
    }
}
