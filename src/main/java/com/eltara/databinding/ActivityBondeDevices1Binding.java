/*
 * Gives typed access to the views of the activity_bonde_devices1 layout. Its root is a
 * ConstraintLayout, and a RelativeLayout inside it holds the included loading title layout. The
 * constructor maps the tree into eleven slots, casts each view out and makes the title binding its
 * one observed child. Dirty bits, read and written under the instance lock, record pending work.
 * invalidateAll and title changes set them, and executeBindings clears them and rebinds the title.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.R;

public class ActivityBondeDevices1Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits start set, so a fresh instance is pending until bound once. Bit 0x1 is a title
     * change and bit 0x2 is a full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Button btnBind;
    /**
     * Holds the binding of the included title_db_loading_layout, taken from slot 2.
     */
    @Nullable
    public final TitleDbLoadingLayoutBinding titleInclude;
    @NonNull
    public final ImageView ivBondedeviceExample;
    @NonNull
    public final ImageView ivBondedeviceLine;
    @NonNull
    public final TextView tvBondedeviceExample;
    @NonNull
    public final TextView tvBondedeviceInputPromot;
    @NonNull
    public final TextView tvBondedeviceJump;
    @NonNull
    public final TextView tvBondedevicePromot;
    @NonNull
    public final TextView tvBondedeviceTv1;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The RelativeLayout at slot 1 is the parent of the include.
     */
    @NonNull
    private final RelativeLayout mboundView1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include lives inside slot 1 rather than the root, so its binding is placed in slot
        // 2, not slot 1.
        sIncludes.setIncludes(1, new String[]{"title_db_loading_layout"}, new int[]{2}, new int[]{R.layout.title_db_loading_layout});

        // Id views take slots 3 to 10, after the root, the RelativeLayout and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_bondedevice_input_promot, 3);
        sViewsWithIds.put(R.id.tv_bondedevice_promot, 4);
        sViewsWithIds.put(R.id.iv_bondedevice_example, 5);
        sViewsWithIds.put(R.id.tv_bondedevice_example, 6);
        sViewsWithIds.put(R.id.iv_bondedevice_line, 7);
        sViewsWithIds.put(R.id.btn_bind, 8);
        sViewsWithIds.put(R.id.tv_bondedevice_tv1, 9);
        sViewsWithIds.put(R.id.tv_bondedevice_jump, 10);

    }

    public ActivityBondeDevices1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Eleven slots hold the root, the RelativeLayout, the include and eight id views. Each
        // cast must match the view type at its slot, or a ClassCastException ends construction.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        btnBind = (Button) bindings[8];
        ivBondedeviceExample = (ImageView) bindings[5];
        ivBondedeviceLine = (ImageView) bindings[7];
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (RelativeLayout) bindings[1];
        // Both layout containers have their tags cleared after mapping, since the tags were only
        // needed to find them.
        mboundView1.setTag(null);
        titleInclude = (com.eltara.databinding.TitleDbLoadingLayoutBinding) bindings[2];
        // Registers the title binding as a child, so its rebinding runs within this binding's
        // passes.
        setContainedBinding(this.titleInclude);
        tvBondedeviceExample = (TextView) bindings[6];
        tvBondedeviceInputPromot = (TextView) bindings[3];
        tvBondedeviceJump = (TextView) bindings[10];
        tvBondedevicePromot = (TextView) bindings[4];
        tvBondedeviceTv1 = (TextView) bindings[9];
        // Attaches this binding to the root view after the root's layout tag was cleared above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit, which discards any partial bits set before.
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
        // Pending work in the title layout also makes this binding report pending.
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as set, though nothing is stored, because this class keeps
        // no bound variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the title binding, the one observable declared in the super call. Other ids
        // return false.
        switch (localFieldId) {
            case 0:
                return onChangeTitleInclude((com.eltara.databinding.TitleDbLoadingLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleInclude(com.eltara.databinding.TitleDbLoadingLayoutBinding TitleInclude, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true. Other field ids leave the flags
        // unchanged.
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
            // Reading and zeroing in one locked step keeps a change that arrives during the pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Rebinding the title layout is the only work each pass performs.
        executeBindingsOn(titleInclude);
    }

    @NonNull
    public static ActivityBondeDevices1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBondeDevices1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBondeDevices1Binding)DataBindingUtil.<ActivityBondeDevices1Binding>inflate(inflater, R.layout.activity_bonde_devices1, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBondeDevices1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBondeDevices1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, then routes through bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.activity_bonde_devices1, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBondeDevices1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBondeDevices1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's root tag. Any other tag, or none, raises a
        // RuntimeException that shows the tag found.
        if (!"layout/activity_bonde_devices1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBondeDevices1Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): titleInclude
        flag 1 (0x2L): null
    flag mapping end*/
}
