/*
 * Binds the car-selection dialog layout. The constructor maps the root LinearLayout, the refresh
 * layout, the RecyclerView and two more views with ids into fields. Every static bind and inflate
 * method reaches that constructor after the layout tag check. No variables are bound, so
 * executeBindings only clears the dirty flag that invalidateAll sets, and a rebind changes no
 * view.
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
import com.eltara.customrefreshlayout.MRefreshLayout;

public class DialogDriveSelectCarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout lvTinajiaxingshizheng;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;
    @NonNull
    public final MRefreshLayout mrlRefresh;
    @NonNull
    public final RecyclerView rvData;
    @NonNull
    public final TextView tianjiaDevice;

    static {
        SparseIntArray viewsWithIds;
        (sViewsWithIds = viewsWithIds = new SparseIntArray()).put(R.id.mrl_refresh, 1);
        viewsWithIds.put(R.id.rv_data, 2);
        viewsWithIds.put(R.id.lv_tinajiaxingshizheng, 3);
        viewsWithIds.put(R.id.tianjia_device, 4);
    }

    public DialogDriveSelectCarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Five slots, read back by the casts below at the same indexes as the table.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.lvTinajiaxingshizheng = (LinearLayout)bindings[3];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the layout tag string after bind() has matched it.
        this.mboundView0.setTag(null);
        this.mrlRefresh = (MRefreshLayout)bindings[1];
        this.rvData = (RecyclerView)bindings[2];
        this.tianjiaDevice = (TextView)bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static DialogDriveSelectCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDriveSelectCarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from a different layout fails this check and throws, naming the tag it found.
        if ("layout/dialog_drive_select_car_0".equals(view.getTag())) {
            return new DialogDriveSelectCarBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    @NonNull
    public static DialogDriveSelectCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDriveSelectCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then passed through the tag check in bind().
        return bind(inflater.inflate(com.eltara.R.layout.dialog_drive_select_car, null, false), bindingComponent);
    }

    @NonNull
    public static DialogDriveSelectCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDriveSelectCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogDriveSelectCarBinding)DataBindingUtil.inflate(inflater, com.eltara.R.layout.dialog_drive_select_car, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and resets the flags under the lock, so a concurrent invalidateAll is not
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
        }

        // Pending only while bit 1 is set, meaning from construction or invalidateAll until the
        // next executeBindings.
        return dirtyFlags != 0L;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used; requestRebind then schedules the no-op executeBindings.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change report never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding keeps no variables, so any id is accepted and ignored.
        return true;
    }
}
