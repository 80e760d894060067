/*
 * Binds the activity_myasset layout, which holds a pull-to-refresh view, an observable scroll view
 * and a RecyclerView, together with an included title_db_loading_layout binding. mapBindings fills
 * six slots using the static include and id tables, and the constructor casts them into fields.
 * Pending work is kept in one bit mask under this object's lock: a full invalidation and change
 * notices from the include set bits, and executeBindings clears the mask and runs the include's
 * bindings. Callers obtain instances through inflate or bind, and bind rejects a root whose tag
 * does not name this layout.
 */
package com.eltara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltara.R;
import com.eltara.view.ObservableScrollView;
import com.eltara.view.PullToRefreshView;

public class ActivityMyassetBinding extends ViewDataBinding {
    /**
     * Tells mapBindings that slot 1 contains the include, whose binding is placed in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource id to slot table for the three views that are reached by id.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ObservableScrollView osvDataScrollview;
    @NonNull
    public final PullToRefreshView ptrDataRefreshView;
    @NonNull
    public final RecyclerView rvAsset;
    public final TitleDbLoadingLayoutBinding titleInclude;
    /**
     * Bit 0 means the included title binding reported a change, and bit 1 means everything was
     * invalidated.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;

    public ActivityMyassetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, the included title binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Six slots: 0 is the root, 1 is the frame layout, 2 is the include's binding, and 3 to 5
        // are the refresh view, scroll view and RecyclerView.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.osvDataScrollview = (ObservableScrollView) bindings[4];
        this.ptrDataRefreshView = (PullToRefreshView) bindings[3];
        this.rvAsset = (RecyclerView) bindings[5];
        this.titleInclude = (TitleDbLoadingLayoutBinding) bindings[2];
        // Links the include as a child so that it is rebound from executeBindings.
        setContainedBinding(this.titleInclude);
        setRootTag(root);
        // Starts with a full invalidation so that the first pass reaches the include.
        invalidateAll();
    }

    /**
     * Sets the mask to bit 1, propagates the invalidation to the include, and schedules a binding
     * pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.titleInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work means a non-zero mask here or pending bindings in the include.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Every variable id is reported as handled, and no value is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Local field 0 is the include; any other id reports no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = this.onChangeTitleInclude((TitleDbLoadingLayoutBinding) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    /**
     * Only field id 0 from the include marks this binding dirty, by setting bit 0.
     */
    private boolean onChangeTitleInclude(TitleDbLoadingLayoutBinding TitleInclude, int fieldId) {
        boolean changed;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * The mask is zeroed under the lock before the include runs, so later notices set new bits
     * instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // No view here is bound from an expression; the include's pending bindings are the only
        // work.
        executeBindingsOn(this.titleInclude);
    }

    @NonNull
    public static ActivityMyassetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyassetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding that matches R.layout.activity_myasset, so the cast
        // holds for this layout.
        return (ActivityMyassetBinding) DataBindingUtil.inflate(inflater, R.layout.activity_myasset, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyassetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyassetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.activity_myasset, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyassetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyassetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag is not exactly this string, a null tag included, raises the exception
        // instead of being bound.
        if (!"layout/activity_myasset_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMyassetBinding(bindingComponent, view);
        }
    }

    static {
        // Slot count matches the six slots passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"title_db_loading_layout"}, new int[]{2}, new int[]{R.layout.title_db_loading_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 must line up with the casts in the constructor.
        sViewsWithIds.put(R.id.ptr_data_refresh_view, 3);
        sViewsWithIds.put(R.id.osv_data_scrollview, 4);
        sViewsWithIds.put(R.id.rv_asset, 5);
    }
}
