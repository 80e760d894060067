/*
 * Shows a bottom sheet that lists service assurance entries in a RecyclerView and closes when its
 * finish view is tapped. The list given to setLists is kept in a field and also as JSON in the
 * fragment arguments; initView reads the arguments only when the field is empty. A static weak
 * reference is set when an instance is constructed and cleared in onDestroy, and it lets other
 * code ask whether such a dialog exists.
 */
package com.example.muheda.home_module.zone.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.adapter.ServiceAssuranceAdapter;
import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.example.muheda.home_module.databinding.DialogServiceAssuranceBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.BaseDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.List;

public class ServiceAssuranceDialog extends BaseDialogFragment<DialogServiceAssuranceBinding> implements View.OnClickListener {
    private static WeakReference<ServiceAssuranceDialog> mServiceAssuranceDialog = null;
    private ServiceAssuranceAdapter mServiceAssuranceAdapter;
    private List<ShopDetailDto.CarHelpList> lists;

    public ServiceAssuranceDialog() {
        settWindowAnimations(R.style.AnimDownInDownOutOverShoot);
        setGravity(Gravity.BOTTOM);
        setDialogSizeRatio(-2.0, 0.6);
        setCancelable(true);
        mServiceAssuranceDialog = new WeakReference<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_service_assurance;
    }

    public void setLists(List<ShopDetailDto.CarHelpList> lists) {
        this.lists = lists;
        // Also kept in the arguments: a dialog the system recreates (rotation, restore) is built
        // by the no-argument constructor and reads the list back in initView.
        Bundle bundle = new Bundle();
        bundle.putString("lists", new Gson().toJson(lists));
        setArguments(bundle);
    }

    @Override
    protected void initView() {
        if (lists == null && getArguments() != null) {
            // The TypeToken is needed because a generic List loses its element type at runtime;
            // without it Gson could not rebuild CarHelpList objects.
            lists = new Gson().fromJson(getArguments().getString("lists"), new TypeToken<List<ShopDetailDto.CarHelpList>>() {
            }.getType());
        }
        mBinding.serviceFinish.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mBinding.rlvData.setLayoutManager(manager);
        mBinding.rlvData.setNestedScrollingEnabled(false);
        mServiceAssuranceAdapter = new ServiceAssuranceAdapter(lists, R.layout.service_assurance_item, getContext());
        mBinding.rlvData.setAdapter(mServiceAssuranceAdapter);
    }

    @Override
    protected void init() {

    }

    public static boolean isServiceDialogShowing() {
        // Returns true from construction until onDestroy, or until the instance is garbage
        // collected, whether or not the dialog is on screen.
        return mServiceAssuranceDialog != null && mServiceAssuranceDialog.get() != null;
    }

    @Override
    public void onDestroy() {
        mServiceAssuranceDialog = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only serviceFinish is registered with this listener, so any click that arrives here
        // closes the sheet.
        dismiss();
    }


}
