/*
 * Binds the apply-return detail layout to typed fields for a text view, a state view, a linear
 * container and a ConView, beneath an included title. The constructor maps all six binding slots
 * once, registers the title as a child binding, and then invalidates so that a first rebind is
 * scheduled. A handlers object can be supplied through setVariable with id 1 or through
 * setHandlers, but only the reference is kept. Rebinding clears the dirty flag and forwards to the
 * title binding.
 */
package com.example.me_module.databinding;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.me_module.R;
import com.example.me_module.contract.view.activity.ApplyReturnDetailActivity;
import com.example.muheda.mhdsystemkit.systemUI.conView.ConView;
import com.example.muheda.mhdsystemkit.systemUI.stateView.StateView;
import com.mhd.basekit.databinding.TitleBinding;

public class ActivityApplyReturnDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 is the root, 1 is the title include, and 2 to 5 are the four views listed
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array slot the constructor reads; for example,
        // cv_apply_return_detail goes to slot 5, which becomes cvApplyReturnDetail.
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.sv_apply_return_detail, 3);
        sViewsWithIds.put(R.id.linear, 4);
        sViewsWithIds.put(R.id.cv_apply_return_detail, 5);
    }

    @NonNull
    public final ConView cvApplyReturnDetail;
    @Nullable
    private ApplyReturnDetailActivity mHandlers;
    /**
     * Only zero versus nonzero matters to hasPendingBindings, and executeBindings resets the flags
     * to zero without reading any bits.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final TitleBinding mboundView0;
    @NonNull
    private final ConstraintLayout mboundView01;
    @NonNull
    public final StateView svApplyReturnDetail;
    @NonNull
    public final TextView text;
    @NonNull
    public final LinearLayout linear;

    public ActivityApplyReturnDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cvApplyReturnDetail = (ConView) bindings[5];
        this.linear = (LinearLayout) bindings[4];
        this.mboundView0 = (TitleBinding) bindings[1];
        // Registering the title as a child makes its pending state and its rebinding follow this
        // binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.svApplyReturnDetail = (StateView) bindings[3];
        this.text = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 is nonzero, which is all that hasPendingBindings checks.
            this.mDirtyFlags = 2;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With this binding's own flag at zero, pending work can only come from the title.
        if (!this.mboundView0.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and its value is cast to ApplyReturnDetailActivity, so
        // an object of another type throws ClassCastException; any other id returns false.
        if (1 == variableId) {
            setHandlers((ApplyReturnDetailActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandlers(@Nullable ApplyReturnDetailActivity Handlers) {
        // Only stores the reference; it neither marks anything dirty nor requests a rebind, so no
        // view changes as a result.
        this.mHandlers = Handlers;
    }

    @Nullable
    public ApplyReturnDetailActivity getHandlers() {
        return this.mHandlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The title's bindings are the only work done here; the local copy of the flags is
        // discarded.
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityApplyReturnDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyReturnDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityApplyReturnDetailBinding) DataBindingUtil.inflate(inflater, com.eltara.R.layout.activity_apply_return_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityApplyReturnDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyReturnDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the view through bind for the
        // tag check.
        return bind(inflater.inflate(com.eltara.R.layout.activity_apply_return_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityApplyReturnDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyReturnDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and is rejected with a
        // RuntimeException.
        if ("layout/activity_apply_return_detail_0".equals(view.getTag())) {
            return new ActivityApplyReturnDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
