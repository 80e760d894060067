/*
 * Binds the property change layout, which holds a root LinearLayout, an included title layout, a
 * SlidingTabLayout and a ViewPager. mapBindings fills four slots: root 0, title binding 1, tab
 * strip 2 and pager 3. The title binding is registered as contained. invalidateAll,
 * hasPendingBindings and executeBindings each handle the shared mDirtyFlags under
 * synchronized(this) and then pass through to the title binding. The factories inflate the layout
 * or bind an existing view whose tag names it.
 */
package com.eltara.databinding;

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

import com.flyco.tablayout.SlidingTabLayout;
import com.eltara.R;

public class PropertychangeactivityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Value 2 marks a full invalidation and bit 1 a change reported by the title binding; zero
     * means clean.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final TitleDbLayoutBinding titleInclude;
    @NonNull
    public final SlidingTabLayout tlProperty;
    @NonNull
    public final ViewPager vp;

    static {
        // setIncludes on slot 0 makes the title layout a direct child of the root LinearLayout;
        // its binding is stored in slot 1.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"title_db_layout"}, new int[]{1}, new int[]{R.layout.title_db_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tl_property, 2);
        sViewsWithIds.put(R.id.vp, 3);
    }

    public PropertychangeactivityBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // One observed local field, id 0, for the title binding; this matches the single case in
        // onFieldChange.
        super(component, root, 1);
        this.mDirtyFlags = -1;
        // Four slots are needed because slot 3 (vp) is the highest index.
        Object[] bindings = mapBindings(component, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleInclude = (TitleDbLayoutBinding) bindings[1];
        // Linking the child lets this binding's rebinds and invalidations drive the title layout
        // too.
        setContainedBinding(this.titleInclude);
        this.tlProperty = (SlidingTabLayout) bindings[2];
        this.vp = (ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {


        synchronized(this) {
            this.mDirtyFlags = 2;
        }

        // The child is invalidated as well, so a single rebind refreshes both.
        titleInclude.invalidateAll();

        requestRebind();
    }

    public boolean hasPendingBindings() {


        synchronized(this) {
            if ( this.mDirtyFlags != 0L ) {
                return true;
            }
        }

        // A clean parent still reports pending work if the title binding has any.
        return titleInclude.hasPendingBindings();



    }





    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleInclude((TitleDbLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleInclude(TitleDbLayoutBinding TitleInclude, int fieldId) {
        // Only property id 0 sets bit 1 and returns true to request a rebind; other ids are
        // ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    protected void executeBindings() {


        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        // Runs any pending bindings of the included title layout during this pass.
        executeBindingsOn(titleInclude);

    }

    @NonNull
    public static PropertychangeactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PropertychangeactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PropertychangeactivityBinding) DataBindingUtil.inflate(inflater, R.layout.propertychangeactivity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PropertychangeactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PropertychangeactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.propertychangeactivity, null, false), bindingComponent);
    }

    @NonNull
    public static PropertychangeactivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PropertychangeactivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag leads to the RuntimeException below, whose message names the tag
        // found.
        if ("layout/propertychangeactivity_0".equals(view.getTag())) {
            return new PropertychangeactivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
