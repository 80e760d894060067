package com.example.muheda.mhdsystemkit.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.example.muheda.mhdsystemkit.R;

/**
 * Binding for the general_dlg_base layout. It has no variables and only holds typed references to
 * the dialog's views.
 */
public class GeneralDlgBaseBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array. Slot 0 is the root decor, so nine
        // ids plus the root make the 10 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.content_view, 3);
        sViewsWithIds.put(R.id.message, 4);
        sViewsWithIds.put(R.id.line_bottom, 5);
        sViewsWithIds.put(R.id.bottom, 6);
        // The two buttons, like the layout itself, come from com.eltara.R, while the other ids
        // come from this module's R. Both sets must exist in the inflated layout.
        sViewsWithIds.put(com.eltara.R.id.dialog_button_cancel, 7);
        sViewsWithIds.put(R.id.line_vertical, 8);
        sViewsWithIds.put(com.eltara.R.id.dialog_button_ok, 9);
    }
    /**
     * Starts at -1 so every bit is dirty until the constructor's invalidateAll narrows it to flag
     * 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout bottom;
    @NonNull
    public final android.widget.LinearLayout content;
    @NonNull
    public final android.widget.LinearLayout contentView;
    @NonNull
    public final android.widget.RelativeLayout decor;
    @NonNull
    public final android.widget.Button dialogButtonCancel;
    @NonNull
    public final android.widget.Button dialogButtonOk;
    @NonNull
    public final android.view.View lineBottom;
    @NonNull
    public final android.view.View lineVertical;
    @NonNull
    public final android.widget.TextView message;
    @NonNull
    public final android.widget.TextView title;

    public GeneralDlgBaseBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 must equal the highest index in sViewsWithIds plus one, or the casts below read slots
        // that were never filled.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bottom = (android.widget.LinearLayout) bindings[6];
        this.content = (android.widget.LinearLayout) bindings[2];
        this.contentView = (android.widget.LinearLayout) bindings[3];
        this.decor = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag so the root no longer carries it. setRootTag then ties this
        // binding to the root view.
        this.decor.setTag(null);
        this.dialogButtonCancel = (android.widget.Button) bindings[7];
        this.dialogButtonOk = (android.widget.Button) bindings[9];
        this.lineBottom = (android.view.View) bindings[5];
        this.lineVertical = (android.view.View) bindings[8];
        this.message = (android.widget.TextView) bindings[4];
        this.title = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag. It stays set until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction or invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and the value is
        // ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        // Only clears the dirty flags. With no binding expressions there is nothing to write to
        // the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    /**
     * Inflates the view hierarchy represented by this binding and all of the included layouts
     * with the passed in LayoutInflater. For this to work, the DataBindingComponent must be
     * provided, nested data binding views must use data binding, and included layouts must use
     * data binding.
     *
     * @param inflater LayoutInflater used to inflate the view hierarchy
     * @param container Optional view hierarchy parent or null
     * @param attachToRoot true if the inflated hierarchy should be attached to the container
     * @return The root of the inflated view hierarchy
     */
    public static GeneralDlgBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup container, boolean attachToRoot) {
        return inflate(inflater, container, attachToRoot,
                android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    /**
     * Inflates the view hierarchy represented by this binding and all of the included layouts
     * with the passed in LayoutInflater. For this to work, the DataBindingComponent must be
     * provided, nested data binding views must use data binding, and included layouts must use
     * data binding.
     *
     * @param inflater LayoutInflater used to inflate the view hierarchy
     * @param container Optional view hierarchy parent or null
     * @param attachToRoot true if the inflated hierarchy should be attached to the container
     * @param bindingComponent The DataBindingComponent
     * @return The root of the inflated view hierarchy
     */
    public static GeneralDlgBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup container, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes general_dlg_base resolves to this binding class.
        return (GeneralDlgBaseBinding)android.databinding.DataBindingUtil.<GeneralDlgBaseBinding>inflate(inflater, com.eltara.R.layout.general_dlg_base, container, attachToRoot, bindingComponent);
    }
    @NonNull
    /**
     * Inflates the view hierarchy represented by this binding and all of the included layouts
     * with the passed in LayoutInflater. For this to work, nested components must use data
     * binding.
     * @param inflater LayoutInflater used to inflate the view hierarchy
     */
    public static GeneralDlgBaseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    /**
     * Inflates the view hierarchy represented by this binding and all of the included layouts
     * with the passed in LayoutInflater. For this to work, the DataBindingComponent must be
     * provided, nested data binding views must use data binding, and included layouts must use
     * data binding.
     *
     * @param inflater LayoutInflater used to inflate the view hierarchy
     * @param bindingComponent The DataBindingComponent
     * @return The root of the inflated view hierarchy
     */
    public static GeneralDlgBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the result.
        return bind(inflater.inflate(com.eltara.R.layout.general_dlg_base, null, false), bindingComponent);
    }
    @NonNull
    public static GeneralDlgBaseBinding bind (@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GeneralDlgBaseBinding bind (@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view freshly inflated from general_dlg_base carries this tag. Any other view, or
        // a root whose tag an earlier binding already cleared, throws here.
        if (!"layout/general_dlg_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GeneralDlgBaseBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
