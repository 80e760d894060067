/*
 * Binds the activity_obd_detil layout to typed fields, covering its back row, title and version
 * texts, two plain views, a bottom row and a button, together with an included
 * title_db_loading_layout binding. The static tables tell mapBindings where the include and each
 * id'd view go among twelve slots, and the constructor casts those slots into fields. Pending work
 * is one bit mask guarded by this object's lock; invalidateAll and the include's change notices
 * set bits, and executeBindings clears them and then runs the include. The inflate overloads
 * either go through DataBindingUtil or inflate directly and call bind, which checks the root's tag
 * before construction.
 */
package com.eltara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;

public class ActivityObdDetilBinding extends ViewDataBinding {
    /**
     * Places the include inside slot 1, with its binding held in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource id to slot table for slots 3 to 11.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnObdDetailGo;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final LinearLayout llObdDetailBottom;
    public final TitleDbLoadingLayoutBinding titleInclude;
    @NonNull
    public final TextView tvTitleShow;
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final TextView tvVersionNo;
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;
    /**
     * Bit 0 is set when the included title binding reports field 0 changing, and bit 1 is set by
     * invalidateAll.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;

    public ActivityObdDetilBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field is reserved for the included title binding, local field 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Twelve slots: 0 is the root, 1 is the frame layout, 2 is the include's binding, and 3 to
        // 11 are the views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnObdDetailGo = (Button) bindings[11];
        this.ivBack = (ImageView) bindings[5];
        this.llBack = (LinearLayout) bindings[3];
        this.llObdDetailBottom = (LinearLayout) bindings[10];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the tags that inflation left on these views; setRootTag below attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.titleInclude = (TitleDbLoadingLayoutBinding) bindings[2];
        // Makes the include a child binding so that its pass is run from executeBindings.
        setContainedBinding(this.titleInclude);
        this.tvTitleShow = (TextView) bindings[4];
        this.tvVersion = (TextView) bindings[7];
        this.tvVersionNo = (TextView) bindings[8];
        this.view1 = (View) bindings[6];
        this.view2 = (View) bindings[9];
        setRootTag(root);
        // Requests the initial binding pass after every field is assigned.
        invalidateAll();
    }

    /**
     * Replaces the mask with bit 1, invalidates the include, and schedules executeBindings through
     * requestRebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.titleInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this mask under the lock first, and only then asks the include, outside the lock.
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
     * Returns true for any variable id and keeps nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Routes local field 0 to the include handler; other ids report no change.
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
     * Field id 0 sets bit 0 and returns true so that a rebind follows; other field ids return
     * false.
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
     * Snapshotting and zeroing the mask inside the lock means a notice that arrives during the
     * include's pass is kept for the next pass.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // All binding work here is the include's; the views of this layout keep whatever state the
        // caller sets.
        executeBindingsOn(this.titleInclude);
    }

    @NonNull
    public static ActivityObdDetilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityObdDetilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for R.layout.activity_obd_detil, hence the cast.
        return (ActivityObdDetilBinding) DataBindingUtil.inflate(inflater, R.layout.activity_obd_detil, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityObdDetilBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityObdDetilBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached with no parent and lets bind validate the root.
        return bind(inflater.inflate(R.layout.activity_obd_detil, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityObdDetilBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityObdDetilBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged exactly "layout/activity_obd_detil_0" is accepted; a null or
        // different tag raises the exception.
        if (!"layout/activity_obd_detil_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityObdDetilBinding(bindingComponent, view);
        }
    }

    static {
        // Twelve entries, matching the slot count used in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Slot 1 holds one include named title_db_loading_layout, whose binding is stored in slot
        // 2.
        sIncludes.setIncludes(1, new String[]{"title_db_loading_layout"}, new int[]{2}, new int[]{R.layout.title_db_loading_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 11 follow in order; each one must match its cast in the constructor.
        sViewsWithIds.put(R.id.ll_back, 3);
        sViewsWithIds.put(R.id.tv_title_show, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.view1, 6);
        sViewsWithIds.put(R.id.tv_version, 7);
        sViewsWithIds.put(R.id.tv_version_no, 8);
        sViewsWithIds.put(R.id.view2, 9);
        sViewsWithIds.put(R.id.ll_obd_detail_bottom, 10);
        sViewsWithIds.put(R.id.btn_obd_detail_go, 11);
    }
}
