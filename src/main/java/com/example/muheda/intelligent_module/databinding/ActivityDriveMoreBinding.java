/*
 * Binds the drive-more layout to a title view, the ViewMyServices strip, a spacer and a
 * RecyclerView, with no bound expressions. The constructor maps the root and four ids into a
 * five-slot array. Inflating this layout constructs the ViewMyServices, which inflates its own
 * content and attaches its presenter. Instances come from the static inflate and bind methods, and
 * bind checks the root's tag before building the binding. The dirty flag only records that a
 * rebind is pending.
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

import com.example.muheda.intelligent_module.contract.view.assembly.ViewMyServices;
import com.eltara.R;
import com.eltara.customtitleview.CustomTitleView;

/**
 * Binding for activity_drive_more with no variables. The imported R is com.eltara.R, so module ids
 * must be fully qualified.
 */
public class ActivityDriveMoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // base_title is the only id taken from the library R. The other three come from the module
        // R.
        sViewsWithIds.put(com.eltara.R.id.base_title, 1);
        sViewsWithIds.put(com.example.muheda.intelligent_module.R.id.my_services, 2);
        sViewsWithIds.put(com.example.muheda.intelligent_module.R.id.view_space, 3);
        sViewsWithIds.put(com.example.muheda.intelligent_module.R.id.rv_drive_more, 4);
    }

    @NonNull
    public final CustomTitleView baseTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ViewMyServices myServices;
    @NonNull
    public final RecyclerView rvDriveMore;
    @NonNull
    public final View viewSpace;

    /**
     * -1 marks everything dirty until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public ActivityDriveMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A slot count of 5 covers the root at 0 and slots 1 to 4 from the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.baseTitle = (CustomTitleView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once it is mapped, and setRootTag below attaches this
        // binding instead.
        this.mboundView0.setTag(null);
        // The cast requires the my_services element to be a ViewMyServices. Any other view type
        // throws ClassCastException.
        this.myServices = (ViewMyServices) bindings[2];
        this.rvDriveMore = (RecyclerView) bindings[4];
        this.viewSpace = (View) bindings[3];
        setRootTag(root);
        // Schedules the first executeBindings, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for any id and stores nothing, since there are no variable fields.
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
            // Takes and clears the flags atomically under the same lock invalidateAll uses.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityDriveMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDriveMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityDriveMoreBinding>inflate(inflater, R.layout.activity_drive_more, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDriveMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDriveMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so bind can check the root's tag before
        // wrapping it.
        return bind(inflater.inflate(R.layout.activity_drive_more, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDriveMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDriveMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws RuntimeException instead of building a binding on
        // the wrong layout.
        if (!"layout/activity_drive_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDriveMoreBinding(bindingComponent, view);
    }
}
