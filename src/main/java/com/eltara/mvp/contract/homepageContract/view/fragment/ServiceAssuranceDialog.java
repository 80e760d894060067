/*
 * Bottom-anchored, cancellable dialog that lists a shop's service guarantees in a vertical
 * RecyclerView, sized by width and height ratios of 1.0 and 0.6. Callers pass the list through
 * setLists before showing it. A static weak reference to the most recently constructed instance
 * lets other code ask, through isServiceDialogShowing, whether such a dialog currently exists.
 */
package com.eltara.mvp.contract.homepageContract.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltara.R;
import com.eltara.databinding.ServiceAssuranceDialogBinding;
import com.eltara.mvp.base.BaseDialogFragment;
import com.eltara.mvp.contract.homepageContract.model.ShopDetails;
import com.eltara.mvp.muhedakit.adapter.ServiceAssuranceAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class ServiceAssuranceDialog extends BaseDialogFragment<ServiceAssuranceDialogBinding> implements View.OnClickListener {
    /**
     * Points to the last instance constructed and is cleared in onDestroy; the weak reference does
     * not keep the dialog alive.
     */
    private static WeakReference<ServiceAssuranceDialog> mServiceAssuranceDialog = null;
    private List<ShopDetails.CarHelpList> lists;
    private ServiceAssuranceAdapter mServiceAssuranceAdapter;

    /**
     * Setup is done in the constructor, so an instance the system recreates through this
     * no-argument constructor gets the same animation, position, size and registration.
     */
    public ServiceAssuranceDialog() {
        settWindowAnimations(R.style.main_menu_animstyle);
        setGravity(Gravity.BOTTOM);
        setDialogSizeRatio(1.0, 0.6);
        setCancelable(true);
        mServiceAssuranceDialog = new WeakReference<ServiceAssuranceDialog>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.service_assurance_dialog;
    }

    public void setLists(List<ShopDetails.CarHelpList> lists) {
        this.lists = lists;
        // Also kept in the arguments: a dialog the system recreates (rotation, restore) is built
        // by the no-argument constructor and reads the list back in initView.
        Bundle bundle = new Bundle();
        bundle.putString("lists", new Gson().toJson(lists));
        setArguments(bundle);
    }

    @Override
    protected void initView() {
        // The TypeToken keeps the generic element type, which Gson needs to rebuild CarHelpList
        // objects rather than plain maps.
        if (lists == null && getArguments() != null) {
            lists = new Gson().fromJson(getArguments().getString("lists"), new TypeToken<List<ShopDetails.CarHelpList>>() {
            }.getType());
        }
        mBinding.serviceFinish.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mBinding.rlvData.setLayoutManager(linearLayoutManager);
        mBinding.rlvData.setNestedScrollingEnabled(false);
        mServiceAssuranceAdapter = new ServiceAssuranceAdapter(lists, R.layout.service_assurance_item, getContext());
        mBinding.rlvData.setAdapter(mServiceAssuranceAdapter);
    }

    @Override
    protected void init() {

    }

    /**
     * 判断当前对话框实例是否存在。
     */
    public static boolean isServiceDialogShowing() {
        if (null != mServiceAssuranceDialog && null!=mServiceAssuranceDialog.get())
            return true;
        else
            return false;
    }

    @Override
    public void onDestroy() {
        // Clears the whole static field, not just its referent; after any instance is destroyed,
        // the check reports false.
        mServiceAssuranceDialog=null;
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.service_finish:
                dismiss();
                break;
        }
    }
}
