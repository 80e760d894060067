/*
 * Connects the activity_intelligent_reward_back layout to typed fields: a RelativeLayout root, a
 * top LinearLayout, a count TextView, a RecyclerView, a bottom TextView and a nested TitleBinding
 * for the included title. Unlike a private root field, the root is exposed here as the public
 * field activityAllDateReward. The static block sets six slots, and the constructor reads them
 * from the array that mapBindings fills. With no binding variables, one dirty flag is the only
 * state: invalidateAll sets it and schedules a pass, and executeBindings clears it and forwards to
 * the title binding. The inflate and bind methods check the root view's layout tag before building
 * a binding.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;
import com.mhd.basekit.databinding.TitleBinding;

public class ActivityIntelligentRewardBackBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each listed view id to its slot for mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout activityAllDateReward;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final RecyclerView rvDataList;
    @NonNull
    public final TextView tvBottom;
    @NonNull
    public final TextView tvCount;
    @Nullable
    private final TitleBinding mboundView0;
    /**
     * A single bit marks that a pass is due.
     */
    private long mDirtyFlags;

    static {
        // Six slots: 0 is the root, 1 is the "title" include, and 2 to 5 are ll_top, tv_count,
        // rv_data_list and tv_bottom.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
        sViewsWithIds.put(R.id.rv_data_list, 4);
        sViewsWithIds.put(R.id.tv_bottom, 5);
    }

    public ActivityIntelligentRewardBackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set, so the binding is pending until invalidateAll sets the flag to 1.
        this.mDirtyFlags = -1L;
        // Yields [RelativeLayout root, TitleBinding, llTop, tvCount, rvDataList, tvBottom]. Each
        // cast below must match that order; for example, tvCount reads slot 3 and rvDataList reads
        // slot 4.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityAllDateReward = (RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind compared against.
        this.activityAllDateReward.setTag(null);
        this.llTop = (LinearLayout) bindings[2];
        this.mboundView0 = (TitleBinding) bindings[1];
        // Makes the title a contained binding, so rebinds and lifecycle pass through to it.
        setContainedBinding(this.mboundView0);
        this.rvDataList = (RecyclerView) bindings[4];
        this.tvBottom = (TextView) bindings[5];
        this.tvCount = (TextView) bindings[3];
        // Records this binding on the root view so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Invalidating the child ensures that it reruns as well.
        this.mboundView0.invalidateAll();
        // Schedules executeBindings; nothing runs synchronously here.
        requestRebind();
    }

    /**
     * Pending if this object's flag is set, or otherwise if the title binding still has work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are declared; any id is accepted and the value is ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable fields are tracked, so changes never cause a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The flag is cleared inside the same lock that invalidateAll takes.
            this.mDirtyFlags = 0;
        }
        // The whole pass amounts to running the title binding.
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityIntelligentRewardBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntelligentRewardBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root.
        return (ActivityIntelligentRewardBackBinding) DataBindingUtil.inflate(inflater, com.eltara.R.layout.activity_intelligent_reward_back, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityIntelligentRewardBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntelligentRewardBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind for validation.
        return bind(inflater.inflate(com.eltara.R.layout.activity_intelligent_reward_back, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityIntelligentRewardBackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntelligentRewardBackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's marker is accepted; null or any other tag leads to the exception.
        if ("layout/activity_intelligent_reward_back_0".equals(view.getTag())) {
            return new ActivityIntelligentRewardBackBinding(bindingComponent, view);
        }
        // The message shows the tag actually found.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
