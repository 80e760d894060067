/*
 * Binds the activity_education layout to typed fields through one pass of mapBindings over a
 * 20-slot plan. Besides the root and the included title, the 18 mapped slots hold twelve
 * TextViews, four plain Views, one Button and one inner ConstraintLayout. No field receives text
 * or listeners from this class. The only binding work is the included title layout, which is
 * invalidated, checked for pending work and executed through this binding's own calls. Instances
 * come only from the static inflate and bind methods or the constructor.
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
import android.widget.TextView;

import com.eltara.R;

public class ActivityEducationBinding extends ViewDataBinding {

    /**
     * 20 slots: root at 0, title_db_layout included at 1, and view ids at 2 through 19. The
     * constructor's indices and the count 20 given to mapBindings depend on this numbering.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"title_db_layout"},
                new int[]{1}, new int[]{R.layout.title_db_layout});
        sViewsWithIds = new SparseIntArray();
        // Adding a view here means picking a new slot number, raising the IncludedLayouts count
        // and adding a matching cast in the constructor.
        sViewsWithIds.put(R.id.tv_title_message, 2);
        sViewsWithIds.put(R.id.cl_education, 3);
        sViewsWithIds.put(R.id.tv_area, 4);
        sViewsWithIds.put(R.id.et_area, 5);
        sViewsWithIds.put(R.id.view_area_line, 6);
        sViewsWithIds.put(R.id.tv_school_name, 7);
        sViewsWithIds.put(R.id.et_school_name, 8);
        sViewsWithIds.put(R.id.view_school_line, 9);
        sViewsWithIds.put(R.id.tv_now_state, 10);
        sViewsWithIds.put(R.id.et_now_state, 11);
        sViewsWithIds.put(R.id.view_state_line, 12);
        sViewsWithIds.put(R.id.tv_top_education, 13);
        sViewsWithIds.put(R.id.et_top_education, 14);
        sViewsWithIds.put(R.id.view__top_education_line, 15);
        sViewsWithIds.put(R.id.tv_grucation_time, 16);
        sViewsWithIds.put(R.id.et_grucation_time, 17);
        sViewsWithIds.put(R.id.btn_commit, 18);
        sViewsWithIds.put(R.id.tv_point, 19);
    }

    @NonNull
    public final Button btnCommit;
    @NonNull
    public final ConstraintLayout clEducation;
    /**
     * The et-prefixed fields are typed TextView, so callers get only TextView methods from them.
     */
    @NonNull
    public final TextView etArea;
    @NonNull
    public final TextView etGrucationTime;
    @NonNull
    public final TextView etNowState;
    @NonNull
    public final TextView etSchoolName;
    @NonNull
    public final TextView etTopEducation;
    @Nullable
    public final TitleDbLayoutBinding titleInclude;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvGrucationTime;
    @NonNull
    public final TextView tvNowState;
    @NonNull
    public final TextView tvPoint;
    @NonNull
    public final TextView tvSchoolName;
    @NonNull
    public final TextView tvTitleMessage;
    @NonNull
    public final TextView tvTopEducation;
    @NonNull
    public final View viewAreaLine;
    @NonNull
    public final View viewSchoolLine;
    @NonNull
    public final View viewStateLine;
    /**
     * Holds the view with id view__top_education_line, which mapBindings places in slot 15.
     */
    @NonNull
    public final View viewTopEducationLine;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 is set by title changes and bit 0x2 by invalidateAll. The initial -1 keeps every bit
     * set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityEducationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the title binding, handled as id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Returns a 20-element array indexed by slot. Each cast below must match the view type at
        // that slot, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnCommit = (Button) bindings[18];
        this.clEducation = (ConstraintLayout) bindings[3];
        this.etArea = (TextView) bindings[5];
        this.etGrucationTime = (TextView) bindings[17];
        this.etNowState = (TextView) bindings[11];
        this.etSchoolName = (TextView) bindings[8];
        this.etTopEducation = (TextView) bindings[14];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the layout marker tag from the root after bind has checked it, so passing this
        // view to bind again throws.
        this.rootLayout.setTag(null);
        this.titleInclude = (TitleDbLayoutBinding) bindings[1];
        setContainedBinding(this.titleInclude);
        this.tvArea = (TextView) bindings[4];
        this.tvGrucationTime = (TextView) bindings[16];
        this.tvNowState = (TextView) bindings[10];
        this.tvPoint = (TextView) bindings[19];
        this.tvSchoolName = (TextView) bindings[7];
        this.tvTitleMessage = (TextView) bindings[2];
        this.tvTopEducation = (TextView) bindings[13];
        this.viewAreaLine = (View) bindings[6];
        this.viewSchoolLine = (View) bindings[9];
        this.viewStateLine = (View) bindings[12];
        this.viewTopEducationLine = (View) bindings[15];
        setRootTag(root);
        // Sets the initial dirty state and schedules the first rebind, which runs the title
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-invalidation bit, absorbing a pending 0x1, then
            // invalidates the child, whose execution this binding drives.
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
        // Own flags may be zero while the title still has work; both are checked.
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is kept from the argument; the result is true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed; other ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeTitleInclude((TitleDbLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleInclude(TitleDbLayoutBinding TitleInclude, int fieldId) {
        // fieldId 0 ORs in 0x1, for example turning 0x2 into 0x3, and returns true. Other field
        // ids change nothing and return false.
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
        // The snapshot and reset happen together under the lock, so a concurrent title change
        // either lands before the reset or sets a bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Executes the included title binding's pending work within this pass.
        executeBindingsOn(titleInclude);
    }

    @NonNull
    public static ActivityEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_education, optionally attaching it to root, and
        // returns the binding created for it.
        return DataBindingUtil.<ActivityEducationBinding>inflate(inflater, R.layout.activity_education, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEducationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent view and then relies on bind to verify the marker tag before
        // constructing.
        return bind(inflater.inflate(R.layout.activity_education, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEducationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEducationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs from this marker, for example
        // layout/activity_education_commit_0 or null, throws with the actual tag in the message.
        if (!"layout/activity_education_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEducationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): titleInclude
        flag 1 (0x2L): null
    flag mapping end*/
}
