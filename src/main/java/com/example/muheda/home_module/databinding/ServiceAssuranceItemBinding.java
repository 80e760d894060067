/*
 * Binds the service_assurance_item layout, exposing its container, icon, name and description
 * views as typed fields, and binds no variables or listeners. The constructor maps the root
 * RelativeLayout and the four id'd views once, then calls invalidateAll. Because no expression
 * exists, executeBindings only takes and clears the dirty flags. The static inflate and bind
 * factories create instances, and bind checks the root view's tag first.
 */
package com.example.muheda.home_module.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.home_module.R;

public class ServiceAssuranceItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are taken by id; slot 0 is the tagged root. Ids come from two different R
        // classes, as written.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.service_top, 1);
        sViewsWithIds.put(com.eltara.R.id.service_item_icon, 2);
        sViewsWithIds.put(com.eltara.R.id.service_item_name, 3);
        sViewsWithIds.put(com.eltara.R.id.service_item_description, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView serviceItemDescription;
    @NonNull
    public final android.widget.ImageView serviceItemIcon;
    @NonNull
    public final android.widget.TextView serviceItemName;
    @NonNull
    public final android.widget.LinearLayout serviceTop;

    public ServiceAssuranceItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots, indices 0 to 4, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root carries a mapping tag to clear; the id'd views are left as they are.
        this.mboundView0.setTag(null);
        this.serviceItemDescription = (android.widget.TextView) bindings[4];
        this.serviceItemIcon = (android.widget.ImageView) bindings[2];
        this.serviceItemName = (android.widget.TextView) bindings[3];
        this.serviceTop = (android.widget.LinearLayout) bindings[1];
        setRootTag(root);
        // Sets the single flag 0x1 so hasPendingBindings reports work until the first
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists here ("null" in the mapping), so a full invalidate is just
                // 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between an invalidate and the next executeBindings, since nothing else sets
        // bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted but stores nothing, so callers receive true for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the super call passes 0), so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed but not used further, because the layout has no
            // expressions to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ServiceAssuranceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ServiceAssuranceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ServiceAssuranceItemBinding)DataBindingUtil.<ServiceAssuranceItemBinding>inflate(inflater, com.eltara.R.layout.service_assurance_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ServiceAssuranceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ServiceAssuranceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then passes through bind and its tag check.
        return bind(inflater.inflate(com.eltara.R.layout.service_assurance_item, null, false), bindingComponent);
    }
    @NonNull
    public static ServiceAssuranceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ServiceAssuranceItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this layout's marker, null included, raises RuntimeException with the
        // actual tag in the message.
        if (!"layout/service_assurance_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ServiceAssuranceItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
