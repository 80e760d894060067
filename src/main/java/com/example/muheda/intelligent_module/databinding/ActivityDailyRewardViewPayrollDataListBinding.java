/*
 * Binds the payroll data-list layout to typed fields for a title row, two text views and a
 * RecyclerView, with no variables or bound expressions. The constructor maps the root and four ids
 * into a five-slot array and keeps the root only in a private field. Instances come from the
 * static inflate and bind methods, which go either through DataBindingUtil or through bind's tag
 * check. The dirty-flag methods only track whether a rebind is pending.
 */
package com.example.muheda.intelligent_module.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;

public class ActivityDailyRewardViewPayrollDataListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView gaibianTime;
    @NonNull
    public final TextView gaibianZhi;
    @NonNull
    public final LinearLayout llListTitle;
    @NonNull
    public final RecyclerView rvDataList;

    static {
        sViewsWithIds.put(R.id.ll_list_title, 1);
        sViewsWithIds.put(R.id.gaibian_zhi, 2);
        sViewsWithIds.put(R.id.gaibian_time, 3);
        sViewsWithIds.put(R.id.rv_data_list, 4);
    }

    /**
     * All bits are set at the start, so the binding counts as dirty before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityDailyRewardViewPayrollDataListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root at 0 plus the four ids. Mapping a higher slot would need a larger
        // count.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.gaibianTime = (TextView) bindings[3];
        this.gaibianZhi = (TextView) bindings[2];
        this.llListTitle = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag from the root after mapping, before setRootTag links this binding
        // to it.
        this.mboundView0.setTag(null);
        this.rvDataList = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is set, since with no variables there is no other flag to mark.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, because there are no variable fields to update.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the pending flag in one locked step. Nothing else runs because no
            // view depends on data.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityDailyRewardViewPayrollDataListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDailyRewardViewPayrollDataListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from com.eltara.R, not from the module's R.
        return DataBindingUtil.<ActivityDailyRewardViewPayrollDataListBinding>inflate(inflater, com.eltara.R.layout.activity_daily_reward_view_payroll_data_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDailyRewardViewPayrollDataListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDailyRewardViewPayrollDataListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then validates the tag through bind.
        return bind(inflater.inflate(com.eltara.R.layout.activity_daily_reward_view_payroll_data_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDailyRewardViewPayrollDataListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDailyRewardViewPayrollDataListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects with RuntimeException any view whose tag differs from this layout's marker, a
        // null tag included.
        if (!"layout/activity_daily_reward_view_payroll_data_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDailyRewardViewPayrollDataListBinding(bindingComponent, view);
    }
}
