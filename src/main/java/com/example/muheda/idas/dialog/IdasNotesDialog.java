/*
 * Shows the dialog_idas_notes layout as a dialog fragment that the user cannot cancel. It closes
 * only when its "know" button is tapped.
 */
package com.example.muheda.idas.dialog;

import android.view.View;

import com.example.muheda.idas.R;
import com.example.muheda.idas.databinding.DialogIdasNotesBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.BaseDialogFragment;

public class IdasNotesDialog extends BaseDialogFragment<DialogIdasNotesBinding> {

    //===============================Constructor=========================================

    public IdasNotesDialog() {
        setDialogSizeRatio(-2.0, 0.0);
        // The back key and taps outside cannot close it, so the dismiss call on the know button is
        // the only way out.
        setCancelable(false);

    }

    //===============================System Method=======================================

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_idas_notes;
    }

    @Override
    protected void initView() {
        mBinding.know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void init() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
