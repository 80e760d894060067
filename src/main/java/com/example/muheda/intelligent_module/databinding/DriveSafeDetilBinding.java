/*
 * Wraps the drive_safe_detil layout's root and its four id'd views (a StateView, a
 * SlidingTabLayout, a ViewPager and a plain View) in typed fields. Callers get an instance from
 * inflate, which inflates the layout and routes through bind or DataBindingUtil, or from bind on
 * an existing root, which checks its tag first. The constructor fills a 5-slot array from the
 * static id table, assigns the fields and marks itself dirty; the later binding pass only clears
 * that flag.
 */
package com.example.muheda.intelligent_module.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.mhdsystemkit.systemUI.stateView.StateView;
import com.flyco.tablayout.SlidingTabLayout;

public class DriveSafeDetilBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final StateView stateViewContent;
    @NonNull
    public final SlidingTabLayout tlOdb;
    /**
     * Slot 0 of the mapped array, the layout root; it is private, and getRoot exposes it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final View viewDeivce;
    @NonNull
    public final ViewPager vp;
    /**
     * Pending-work flag read and written inside synchronized blocks.
     */
    private long mDirtyFlags;

    public DriveSafeDetilBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes zero observable fields, matching the onFieldChange override that always returns
        // false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Five slots: root at 0, then the four ids; for example, R.id.vp maps to 3 and is cast to
        // ViewPager, and R.id.view_deivce maps to 4 and is cast to a plain View.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root after bind has already checked it.
        this.mboundView0.setTag(null);
        this.stateViewContent = (StateView) bindings[1];
        this.tlOdb = (SlidingTabLayout) bindings[2];
        this.viewDeivce = (View) bindings[4];
        this.vp = (ViewPager) bindings[3];
        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind.
        invalidateAll();
    }

    static {
        // Slot numbers run from 1 to 4 and must agree with the indices read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.state_view_content, 1);
        sViewsWithIds.put(R.id.tl_odb, 2);
        sViewsWithIds.put(R.id.vp, 3);
        sViewsWithIds.put(R.id.view_deivce, 4);
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings resets the flag to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and its value discarded.
        return true;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting the flag is the whole pass; no view is updated here.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DriveSafeDetilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DriveSafeDetilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates com.eltara.R.layout.drive_safe_detil into root through DataBindingUtil and
        // casts the result to this class.
        return (DriveSafeDetilBinding) DataBindingUtil.inflate(inflater, com.eltara.R.layout.drive_safe_detil, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DriveSafeDetilBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DriveSafeDetilBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflation with a null parent yields a detached view, which bind then checks and wraps.
        return bind(inflater.inflate(com.eltara.R.layout.drive_safe_detil, null, false), bindingComponent);
    }

    @NonNull
    public static DriveSafeDetilBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DriveSafeDetilBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag makes equals return false, so it reaches the throw instead of failing
        // earlier.
        if ("layout/drive_safe_detil_0".equals(view.getTag())) {
            return new DriveSafeDetilBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
