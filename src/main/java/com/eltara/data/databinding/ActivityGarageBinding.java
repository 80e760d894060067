/*
 * Binds the garage screen layout, which has no variables and no click handlers of its own. The
 * constructor maps four slots: the root frame at 0, the included common title at 1, and the
 * refresh layout and car list found by id at 2 and 3. Each binding pass only clears the dirty flag
 * and then executes the included title binding, so all data reaches the list and refresh views
 * from outside this class.
 */
package com.eltara.data.databinding;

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
import android.widget.FrameLayout;

import com.eltara.customrefreshlayout.MRefreshLayout;
import com.eltara.data.R;

public class ActivityGarageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Only bit value 1, set by invalidateAll, is ever written apart from the constructor; it
     * records a pending full pass.
     */
    private long mDirtyFlags;
    @NonNull
    public final MRefreshLayout fresh;
    @NonNull
    public final FrameLayout layoutRoot;
    @Nullable
    private final CommonTitleBinding commonTitle;
    @NonNull
    public final RecyclerView rvCarList;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits in the root at slot 0, and its binding fills slot 1 of the four-slot
        // array.
        sIncludes.setIncludes(0, new String[]{"common_title"}, new int[]{1}, new int[]{R.layout.common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fresh, 2);
        sViewsWithIds.put(R.id.rv_car_list, 3);
    }

    public ActivityGarageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.fresh = (MRefreshLayout)bindings[2];
        this.layoutRoot = (FrameLayout)bindings[0];
        // The root was found by binding tag, so its tag is cleared once captured; the id-mapped
        // refresh layout and list keep theirs.
        this.layoutRoot.setTag(null);
        this.commonTitle = (CommonTitleBinding)bindings[1];
        // Makes this binding the container of the common title so the two are managed together.
        this.setContainedBinding(this.commonTitle);
        this.rvCarList = (RecyclerView)bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Invalidating the title together with this binding lets one rebind refresh both.
        this.commonTitle.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // With this binding's own flag clear, only the title can still have pending work.
        return this.commonTitle.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here; the value is ignored and true is returned for every id.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // The snapshot is not used beyond clearing the flag, since no view in this layout
            // depends on a variable.
            this.mDirtyFlags = 0L;
        }

        this.executeBindingsOn(this.commonTitle);
    }

    @NonNull
    public static ActivityGarageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGarageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGarageBinding)DataBindingUtil.inflate(inflater, com.eltara.R.layout.activity_garage, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGarageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGarageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.eltara.R.layout.activity_garage, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGarageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGarageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag, including one with a null tag, throws instead of being
        // bound.
        if (!"layout/activity_garage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityGarageBinding(bindingComponent, view);
        }
    }
}
