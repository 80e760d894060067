/*
 * A dialog fragment on the dlg_data_value_on layout, cancelable, sized by a 0.8 ratio and closed
 * by its close image.
 */
package com.eltara.data.zone.dialog;

import android.view.View;

import com.example.muheda.mhdsystemkit.systemUI.dialog.BaseDialogFragment;
import com.eltara.data.R;
import com.eltara.data.databinding.DlgDataValueOnBinding;

public class ValueOnDialog  extends BaseDialogFragment<DlgDataValueOnBinding> {
    {
        // This instance initializer runs at construction, before any lifecycle method, so the size
        // and cancel settings are in place before the dialog shows.
        setDialogSizeRatio(0.8, 0);
        setCancelable(true);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.dlg_data_value_on;
    }

    @Override
    protected void initView() {
        mBinding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close image dismisses the dialog directly.
                dismiss();
            }
        });
    }

    @Override
    protected void init() {

    }
}
