/*
 * Binds the activity_education_commit layout to typed fields. Static tables place the root at slot
 * 0, the included title layout at slot 1 and fourteen TextViews at slots 2 through 15. The
 * constructor reads them all from one mapBindings pass. Apart from running the included title
 * binding, this class does no view work, so the dirty flags only record title changes and full
 * invalidations. The static inflate and bind methods reach the constructor after a layout tag
 * check or DataBindingUtil's own inflation.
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
import android.widget.TextView;

import com.eltara.R;

public class ActivityEducationCommitBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 16 slots in total; this count must equal the size passed to mapBindings and cover the
        // highest index read in the constructor, 15.
        sIncludes = new IncludedLayouts(16);
        // Slot 0, the root, includes title_db_layout, and its binding lands in slot 1.
        sIncludes.setIncludes(0, new String[]{"title_db_layout"},
                new int[]{1}, new int[]{R.layout.title_db_layout});
        sViewsWithIds = new SparseIntArray();
        // Each id gets one slot from 2 to 15. The constructor reads every slot by the same number,
        // so renumbering here requires renumbering there.
        sViewsWithIds.put(R.id.tv_title_message, 2);
        sViewsWithIds.put(R.id.tv_commit_date, 3);
        sViewsWithIds.put(R.id.tv_success_title, 4);
        sViewsWithIds.put(R.id.tv_station, 5);
        sViewsWithIds.put(R.id.tv_station_data, 6);
        sViewsWithIds.put(R.id.tv_school, 7);
        sViewsWithIds.put(R.id.tv_school_data, 8);
        sViewsWithIds.put(R.id.tv_state, 9);
        sViewsWithIds.put(R.id.tv_state_data, 10);
        sViewsWithIds.put(R.id.tv_top, 11);
        sViewsWithIds.put(R.id.tv_topeducation_data, 12);
        sViewsWithIds.put(R.id.tv_time, 13);
        sViewsWithIds.put(R.id.tv_time_data, 14);
        sViewsWithIds.put(R.id.tv_point, 15);
    }

    @Nullable
    public final TitleDbLayoutBinding titleInclude;
    @NonNull
    public final TextView tvCommitDate;
    @NonNull
    public final TextView tvPoint;
    @NonNull
    public final TextView tvSchool;
    @NonNull
    public final TextView tvSchoolData;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvStateData;
    @NonNull
    public final TextView tvStation;
    @NonNull
    public final TextView tvStationData;
    @NonNull
    public final TextView tvSuccessTitle;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTimeData;
    @NonNull
    public final TextView tvTitleMessage;
    @NonNull
    public final TextView tvTop;
    @NonNull
    public final TextView tvTopeducationData;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * 0x1 marks a title change and 0x2 a full invalidation. Starting at -1 sets every bit, so
     * hasPendingBindings is true before the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityEducationCommitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 1 observed local field, which onFieldChange treats as id 0, the title binding.
        super(bindingComponent, root, 1);
        // Yields a 16-element array keyed by slot. Each cast below assumes the layout puts that
        // view type in that slot; a mismatch throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the layout marker tag that bind checked, so a second bind on the same root view
        // fails its tag test.
        this.rootLayout.setTag(null);
        this.titleInclude = (TitleDbLayoutBinding) bindings[1];
        setContainedBinding(this.titleInclude);
        this.tvCommitDate = (TextView) bindings[3];
        this.tvPoint = (TextView) bindings[15];
        this.tvSchool = (TextView) bindings[7];
        this.tvSchoolData = (TextView) bindings[8];
        this.tvState = (TextView) bindings[9];
        this.tvStateData = (TextView) bindings[10];
        this.tvStation = (TextView) bindings[5];
        this.tvStationData = (TextView) bindings[6];
        this.tvSuccessTitle = (TextView) bindings[4];
        this.tvTime = (TextView) bindings[13];
        this.tvTimeData = (TextView) bindings[14];
        this.tvTitleMessage = (TextView) bindings[2];
        this.tvTop = (TextView) bindings[11];
        this.tvTopeducationData = (TextView) bindings[12];
        setRootTag(root);
        // Puts the binding in its initial dirty state and requests a rebind so the title gets
        // bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, so a pending 0x1 is subsumed. The child is then invalidated,
            // since this binding's pass is what executes it.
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
        // With own flags at zero, pending work can still sit in the title binding.
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The argument is ignored and every id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false with no flag change.
        switch (localFieldId) {
            case 0:
                return onChangeTitleInclude((TitleDbLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleInclude(TitleDbLayoutBinding TitleInclude, int fieldId) {
        // For fieldId 0, 0x1 is ORred in, so 0 becomes 0x1 and 0x2 becomes 0x3. Any other field id
        // returns false.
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
        synchronized (this) {
            // Capturing and zeroing together under the lock keeps a title change that arrives
            // later from being lost; it sets a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs whatever the title binding has pending, within this pass.
        executeBindingsOn(titleInclude);
    }

    @NonNull
    public static ActivityEducationCommitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEducationCommitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_education_commit under root, attaching only if
        // attachToRoot is set, and builds the binding.
        return DataBindingUtil.<ActivityEducationCommitBinding>inflate(inflater, R.layout.activity_education_commit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEducationCommitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEducationCommitBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and sends the view through bind, which checks the marker tag
        // before constructing.
        return bind(inflater.inflate(R.layout.activity_education_commit, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEducationCommitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEducationCommitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, or none, throws. For example, a view tagged layout/activity_education_0
        // is rejected with that tag shown in the message.
        if (!"layout/activity_education_commit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEducationCommitBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): titleInclude
        flag 1 (0x2L): null
    flag mapping end*/
}
