/*
 * Binds the activity_driving_safe layout to typed fields. The static tables give each tagged view
 * a slot. The constructor walks the inflated tree once through mapBindings and copies each slot
 * into a field. The static inflate and bind methods are the only ways in from outside.
 * executeBindings does no view work of its own beyond running the included title binding, so the
 * dirty flags only track that child and full invalidations.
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
import android.widget.Button;

import com.eltara.R;
import com.eltara.view.ObservableScrollView;
import com.eltara.view.PullToRefreshView;

public class ActivityDrivingSafeBinding extends ViewDataBinding {

    /**
     * Slot plan: 6 slots, with the root at slot 0 including title_db_layout into slot 1. The
     * indices read in the constructor and the count 6 passed to mapBindings must agree with this
     * numbering.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;

    /**
     * Each put assigns one view id its slot, 2 through 5, so mapBindings stores that view at that
     * array index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"title_db_layout"},
                new int[]{1}, new int[]{R.layout.title_db_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ptr_data_refresh_view, 2);
        sViewsWithIds.put(R.id.osv_data_scrollview, 3);
        sViewsWithIds.put(R.id.rv_driving, 4);
        sViewsWithIds.put(R.id.setting_pag, 5);
    }

    @NonNull
    public final ObservableScrollView osvDataScrollview;
    @NonNull
    public final PullToRefreshView ptrDataRefreshView;
    @NonNull
    public final RecyclerView rvDriving;
    @NonNull
    public final Button settingPag;
    @Nullable
    public final TitleDbLayoutBinding titleInclude;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0 (0x1) records a change reported by the title binding and bit 1 (0x2) a full
     * invalidation. Starting at -1 sets every bit, so pending work is reported even before the
     * constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityDrivingSafeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; onFieldChange handles only that one, id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout marker tag that bind just checked on this same view. A second bind
        // call on this view then sees a null tag and throws.
        this.rootLayout.setTag(null);
        this.osvDataScrollview = (ObservableScrollView) bindings[3];
        this.ptrDataRefreshView = (PullToRefreshView) bindings[2];
        this.rvDriving = (RecyclerView) bindings[4];
        this.settingPag = (Button) bindings[5];
        this.titleInclude = (TitleDbLayoutBinding) bindings[1];
        setContainedBinding(this.titleInclude);
        // Attaches this binding to the root view so the view can lead back to it.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, so the title content gets bound
        // without a caller asking.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 is absorbed into the full-invalidation
            // bit. The child is invalidated too because this binding's executeBindings is what
            // runs it.
            mDirtyFlags = 0x2L;
        }
        titleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's own flags are clear, the title may still have work, so it is
        // consulted before answering false.
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is not stored anywhere; any id yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleInclude((TitleDbLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleInclude(TitleDbLayoutBinding TitleInclude, int fieldId) {
        // Only field id 0 marks this binding dirty. For example, starting from 0x2, a change with
        // fieldId 0 leaves 0x3, while other ids leave the flags unchanged and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a change arriving after this point sets fresh
        // bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending work within this pass.
        executeBindingsOn(titleInclude);
    }

    @NonNull
    public static ActivityDrivingSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDrivingSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching only when attachToRoot is
        // true, and creates the binding for it.
        return DataBindingUtil.<ActivityDrivingSafeBinding>inflate(inflater, R.layout.activity_driving_safe, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDrivingSafeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDrivingSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then goes through bind and
        // its tag check.
        return bind(inflater.inflate(R.layout.activity_driving_safe, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDrivingSafeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDrivingSafeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, null included. For example, a
        // view tagged layout/activity_education_0 throws here with that tag in the message.
        if (!"layout/activity_driving_safe_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDrivingSafeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): titleInclude
        flag 1 (0x2L): null
    flag mapping end*/
}
