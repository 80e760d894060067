/*
 * Shows a cancelable vertical list of the contracts passed to setData, and closes through
 * closeClick, which the layout reaches via the handlers binding. The adapter built in init gets
 * this dialog and the activity field, which is assigned only in showDialog. setData has to come
 * before init for its list to reach the adapter.
 */
package com.example.me_module.zone.dialog;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.adapter.CheckContractRecyclerAdapter;
import com.example.me_module.contract.model.web.WebDataDto;
import com.example.me_module.databinding.DialogCheckContractBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class CheckContractDialog extends BaseDialogFragment<DialogCheckContractBinding>  {

    private Activity activity;
    private List<WebDataDto.DetailBean> mList = new ArrayList<>();
    private CheckContractRecyclerAdapter checkContractRecyclerAdapter;

    public CheckContractDialog() {
        setCancelable(true);
        setDialogSizeRatio(ViewGroup.LayoutParams.WRAP_CONTENT,0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_check_contract;
    }

    @Override
    protected void initView() {
        mBinding.setHandlers(this);
    }

    @Override
    protected void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvCheckContract.setLayoutManager(linearLayoutManager);
        checkContractRecyclerAdapter = new CheckContractRecyclerAdapter(mList, R.layout.item_check_contract, this,activity);
        mBinding.rvCheckContract.setAdapter(checkContractRecyclerAdapter);
    }

    @Override
    public void showDialog(FragmentActivity activity) {
        super.showDialog(activity);
        // Stored after super.showDialog returns; this is the only place the field is set.
        this.activity = activity;
    }

    /**
     * 关闭事件
     * @param view
     */
    public void closeClick(View view){
        dismiss();
    }

    /**
     * Replaces only the field's reference; the adapter keeps whichever list it was built with in
     * init.
     */
    public void setData(List<WebDataDto.DetailBean> list) {
        mList = list;
    }
}
