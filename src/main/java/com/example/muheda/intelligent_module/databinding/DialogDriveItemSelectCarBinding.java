/*
 * Binds the item layout of the car-selection dialog list. The constructor maps the root
 * RelativeLayout and four views with ids into fields, and every static bind and inflate method
 * reaches that constructor after the layout tag check. No variables or expressions are bound, so
 * invalidateAll sets the dirty flag, executeBindings clears it, and a rebind changes no view.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;

public class DialogDriveItemSelectCarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imgSelected;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final LinearLayout xiashijian;

    static {
        SparseIntArray viewsWithIds;
        (sViewsWithIds = viewsWithIds = new SparseIntArray()).put(R.id.xiashijian, 1);
        viewsWithIds.put(com.eltara.R.id.tv_name, 2);
        viewsWithIds.put(com.eltara.R.id.tv_content, 3);
        viewsWithIds.put(com.eltara.R.id.img_selected, 4);
    }

    public DialogDriveItemSelectCarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Five slots: the root plus the four ids above, read back by the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imgSelected = (ImageView)bindings[4];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Clears the layout tag string on the root that bind() matched.
        this.mboundView0.setTag(null);
        this.tvContent = (TextView)bindings[3];
        this.tvName = (TextView)bindings[2];
        this.xiashijian = (LinearLayout)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static DialogDriveItemSelectCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDriveItemSelectCarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from a different layout fails the tag check and throws, naming the tag it found.
        if ("layout/dialog_drive_item_select_car_0".equals(view.getTag())) {
            return new DialogDriveItemSelectCarBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    @NonNull
    public static DialogDriveItemSelectCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDriveItemSelectCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so no parent layout params are applied to the
        // root.
        return bind(inflater.inflate(com.eltara.R.layout.dialog_drive_item_select_car, null, false), bindingComponent);
    }

    @NonNull
    public static DialogDriveItemSelectCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDriveItemSelectCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogDriveItemSelectCarBinding)DataBindingUtil.inflate(inflater, com.eltara.R.layout.dialog_drive_item_select_car, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Only the flag reset happens here, because there are no expressions to evaluate.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The read is locked so that it sees a value written by invalidateAll on another
            // thread.
            dirtyFlags = this.mDirtyFlags;
        }

        return dirtyFlags != 0L;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit used; the constructor sets it, and the first executeBindings
            // clears it.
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
