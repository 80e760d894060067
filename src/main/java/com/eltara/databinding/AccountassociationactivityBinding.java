/*
 * Gives typed access to the views of the account association layout and manages the one title
 * layout included in it. The constructor maps the inflated tree into a slot array once, reads each
 * view by its slot and registers the title binding as its only observed child. A long of dirty
 * bits, guarded by the instance lock, records pending work. invalidateAll and title changes set
 * these bits, and executeBindings clears them and rebinds the title.
 */
package com.eltara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.R;

public class AccountassociationactivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every bit starts set, so a new instance counts as pending until its first pass. Bit 0x1
     * marks a title change and 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout dataBing;
    @Nullable
    public final TitleDbLayoutBinding titleInclude;
    @NonNull
    public final ImageView ivMeSkip;
    @NonNull
    public final ImageView qqSelect;
    @NonNull
    public final TextView qqStatusw;
    @NonNull
    public final View vie;
    @NonNull
    public final ImageView ivMeSkips;
    @NonNull
    public final ImageView wxSelect;
    @NonNull
    public final TextView wxStatus;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The root, at slot 0, holds one include, and its title_db_layout binding goes into slot
        // 1.
        sIncludes.setIncludes(0, new String[]{"title_db_layout"}, new int[]{1}, new int[]{R.layout.title_db_layout});

        // Slot numbers decide where each view lands in the bindings array, not the order of these
        // calls, so iv_me_skips at 9 sits after qq_statusw at 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vie, 2);
        sViewsWithIds.put(R.id.data_bing, 3);
        sViewsWithIds.put(R.id.wx_select, 4);
        sViewsWithIds.put(R.id.wx_status, 5);
        sViewsWithIds.put(R.id.iv_me_skip, 6);
        sViewsWithIds.put(R.id.iv_me_skips, 9);
        sViewsWithIds.put(R.id.qq_select, 7);
        sViewsWithIds.put(R.id.qq_statusw, 8);

    }

    public AccountassociationactivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Ten slots hold the root, the include and eight id views. Each cast below must match the
        // view type at that slot, or construction fails with ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        dataBing = (RelativeLayout) bindings[3];
        ivMeSkip = (ImageView) bindings[6];
        ivMeSkips = (ImageView) bindings[9];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        qqSelect = (ImageView) bindings[7];
        qqStatusw = (TextView) bindings[8];
        titleInclude = (com.eltara.databinding.TitleDbLayoutBinding) bindings[1];
        // Registers the title binding as a child, so it is rebound as part of this binding's
        // passes.
        setContainedBinding(this.titleInclude);
        vie = (View) bindings[2];
        wxSelect = (ImageView) bindings[4];
        wxStatus = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any partial bits with the full-invalidation bit instead of OR-ing into
            // them.
            mDirtyFlags = 2;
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
        // Pending work inside the title layout also counts, even when this binding's own bits are
        // clear.
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as set while storing nothing, because no field here holds a
        // bound variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding, the single observable counted in the super call. Any
        // other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTitleInclude((com.eltara.databinding.TitleDbLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleInclude(com.eltara.databinding.TitleDbLayoutBinding TitleInclude, int fieldId) {
        // Only field id 0 sets bit 0x1. Other ids return false and leave the flags unchanged.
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
            // The flags are read and cleared in one locked step, so a change that arrives during
            // the pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleInclude);
    }

    @NonNull
    public static AccountassociationactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccountassociationactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AccountassociationactivityBinding)DataBindingUtil.<AccountassociationactivityBinding>inflate(inflater, R.layout.accountassociationactivity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AccountassociationactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccountassociationactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then applies the same tag check as bind.
        return bind(inflater.inflate(R.layout.accountassociationactivity, null, false), bindingComponent);
    }
    @NonNull
    public static AccountassociationactivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccountassociationactivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag,
        // throws with the actual tag in the message.
        if (!"layout/accountassociationactivity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountassociationactivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): titleInclude
        flag 1 (0x2L): null
    flag mapping end*/
}
