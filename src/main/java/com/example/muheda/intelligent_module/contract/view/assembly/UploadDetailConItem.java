/*
 * A row view that puts one key-value pair from its data into the title and value text fields of
 * the con_item_upload layout.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.content.Context;
import android.view.ViewGroup;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.databinding.ConItemUploadBinding;
import com.example.muheda.mhdsystemkit.systemUI.conView.BaseModelView;

public class UploadDetailConItem extends BaseModelView<ConItemUploadBinding> {

    public UploadDetailConItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int creatLayout() {
        return R.layout.con_item_upload;
    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {
        // data must be set before init runs, since its key and value are read without a null
        // check.
        mBinding.title.setText(data.getKey());
        mBinding.value.setText(data.getValue());
    }
}
