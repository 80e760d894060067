/*
 * Provides one shared dialog instance, sized by setDialogSizeRatio(0.66, 0.0) and cancelable.
 * Tapping llKnow stores true under the "odb" key in SPUtil and then dismisses the dialog.
 */
package com.eltara.mvp.contract.intelligentContract.view.fragment;

import android.view.View;

import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.databinding.OdbDialogBinding;
import com.eltara.mvp.base.BaseDialogFragment;

public class OdbDialog extends BaseDialogFragment<OdbDialogBinding> {
    private  static OdbDialog mOdbDialog=null;
    public OdbDialog() {
        setDialogSizeRatio(0.66,0.0);
        setCancelable(true);
    }
    /**
     * Uses double-checked locking, so concurrent first calls still create a single OdbDialog, and
     * every later call returns that same object.
     */
    public static OdbDialog getInstance(){
        if(mOdbDialog==null) {
            synchronized (OdbDialog.class){
                if(mOdbDialog==null) {
                    mOdbDialog = new OdbDialog();
                }
            }
        }
        return mOdbDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.odb_dialog;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        mBinding.llKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtil.setBoolean("odb", true);
                dismiss();
            }
        });
    }
}
