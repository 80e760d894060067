/*
 * Holds typed references to the views of the drive_safe_device layout: three linear layouts, three
 * text views and two image views under a private root. The static factories inflate the layout and
 * reach the constructor either through DataBindingUtil or through bind, which rejects a root whose
 * tag is not this layout's. The constructor fills a 9-slot array with mapBindings and the static
 * id table, casts each slot into its field and requests a binding pass. That pass only clears the
 * dirty flag, because no variables or observables are bound.
 */
package com.example.muheda.intelligent_module.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;

public class DriveSafeDeviceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivIdasPhone;
    @NonNull
    public final ImageView ivObdPhone;
    @NonNull
    public final LinearLayout llDriveDevice;
    @NonNull
    public final LinearLayout llIdas;
    @NonNull
    public final LinearLayout llObd;
    /**
     * Root of the layout at slot 0, private to this class; callers use getRoot.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvBindState;
    @NonNull
    public final TextView tvIdasState;
    @NonNull
    public final TextView tvTianjiashebei;
    /**
     * Pending flag: set by the constructor and invalidateAll, cleared by executeBindings, accessed
     * only while holding the lock.
     */
    private long mDirtyFlags;

    public DriveSafeDeviceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Marks every bit dirty until invalidateAll below sets it to 1.
        this.mDirtyFlags = -1L;
        // Nine slots cover the root plus the eight ids in sViewsWithIds; for example,
        // R.id.tv_bind_state is put at 3 and read back as tvBindState, while
        // com.eltara.R.id.ll_obd at 2 becomes llObd.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivIdasPhone = (ImageView) bindings[7];
        this.ivObdPhone = (ImageView) bindings[4];
        this.llDriveDevice = (LinearLayout) bindings[1];
        this.llIdas = (LinearLayout) bindings[5];
        this.llObd = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag after bind has matched it.
        this.mboundView0.setTag(null);
        this.tvBindState = (TextView) bindings[3];
        this.tvIdasState = (TextView) bindings[6];
        this.tvTianjiashebei = (TextView) bindings[8];
        // Attaches this binding to the root view so it can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    static {
        // The ids come from two R classes, but each one gets a distinct slot from 1 to 8 that the
        // constructor's casts depend on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_drive_device, 1);
        sViewsWithIds.put(com.eltara.R.id.ll_obd, 2);
        sViewsWithIds.put(R.id.tv_bind_state, 3);
        sViewsWithIds.put(R.id.iv_obd_phone, 4);
        sViewsWithIds.put(com.eltara.R.id.ll_Idas, 5);
        sViewsWithIds.put(R.id.tv_idas_state, 6);
        sViewsWithIds.put(R.id.iv_idas_phone, 7);
        sViewsWithIds.put(R.id.tv_tianjiashebei, 8);
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings after the flag is set; the call runs outside the lock.
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work for any nonzero flag value.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without keeping the value.
        return true;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag under the lock; no view is updated.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DriveSafeDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DriveSafeDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and component and returns the
        // binding, cast here to this class.
        return (DriveSafeDeviceBinding) DataBindingUtil.inflate(inflater, com.eltara.R.layout.drive_safe_device, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DriveSafeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DriveSafeDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then validates the tag through bind.
        return bind(inflater.inflate(com.eltara.R.layout.drive_safe_device, null, false), bindingComponent);
    }

    @NonNull
    public static DriveSafeDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DriveSafeDeviceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only "layout/drive_safe_device_0"; a null or other tag ends in a
        // RuntimeException that names the tag it found.
        if ("layout/drive_safe_device_0".equals(view.getTag())) {
            return new DriveSafeDeviceBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
