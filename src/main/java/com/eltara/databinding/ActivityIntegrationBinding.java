/*
 * Binds the views of the activity_integration layout to typed fields and passes rebinding on to
 * the title_db_loading_layout binding it includes. The static tables map view ids and the include
 * to slots in the array that mapBindings fills, and the constructor copies those slots into
 * fields. Pending work is tracked in one bit mask guarded by this object's lock. invalidateAll and
 * changes reported by the include set bits in that mask, and executeBindings clears them and then
 * runs the include's own bindings. Instances come from the inflate and bind factories, and bind
 * checks the root's tag before constructing.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.R;

public class ActivityIntegrationBinding extends ViewDataBinding {
    /**
     * Records which slot holds the included layout's binding; read once by mapBindings in the
     * constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the bindings array; the slot numbers must match
     * the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivIntegrationBusinessValue;
    @NonNull
    public final ImageView ivIntegrationConsumeValue;
    @NonNull
    public final ImageView ivIntegrationPublicValue;
    @NonNull
    public final ImageView ivIntegrationTotal;
    @NonNull
    public final ImageView ivIntegrationTotalTitle;
    public final TitleDbLoadingLayoutBinding titleInclude;
    @NonNull
    public final TextView tvAssetsChange;
    @NonNull
    public final TextView tvDataCubes;
    @NonNull
    public final TextView tvIntegrationBusinessValue;
    @NonNull
    public final TextView tvIntegrationBusinessValueNumber;
    @NonNull
    public final TextView tvIntegrationConsumeValue;
    @NonNull
    public final TextView tvIntegrationConsumeValueNumber;
    @NonNull
    public final TextView tvIntegrationPublicValue;
    @NonNull
    public final TextView tvIntegrationPublicValueDescrip;
    @NonNull
    public final TextView tvIntegrationPublicValueNumber;
    @NonNull
    public final TextView tvIntegrationTotal;
    /**
     * Bit 0 marks a change reported by the included title binding, and bit 1 marks a full
     * invalidation; zero means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;

    public ActivityIntegrationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 is the number of observed local fields: the included title binding, which
        // onFieldChange receives as local field 0.
        super(bindingComponent, root, 1);
        // Every bit is set so that pending work is reported even before invalidateAll narrows the
        // mask to bit 1.
        this.mDirtyFlags = -1L;
        // Walks the inflated tree once and fills 18 slots: 0 is the root, 1 is the frame layout
        // holding the include, 2 is the include's binding, and 3 to 17 are the views found through
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.ivIntegrationBusinessValue = (ImageView) bindings[10];
        this.ivIntegrationConsumeValue = (ImageView) bindings[13];
        this.ivIntegrationPublicValue = (ImageView) bindings[6];
        this.ivIntegrationTotal = (ImageView) bindings[3];
        this.ivIntegrationTotalTitle = (ImageView) bindings[4];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that inflation left on the bound views; the root then carries this
        // binding through setRootTag below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.titleInclude = (TitleDbLoadingLayoutBinding) bindings[2];
        // Registers the include as a child, so its pending bindings are run from executeBindings
        // here.
        setContainedBinding(this.titleInclude);
        this.tvAssetsChange = (TextView) bindings[17];
        this.tvDataCubes = (TextView) bindings[16];
        this.tvIntegrationBusinessValue = (TextView) bindings[11];
        this.tvIntegrationBusinessValueNumber = (TextView) bindings[12];
        this.tvIntegrationConsumeValue = (TextView) bindings[14];
        this.tvIntegrationConsumeValueNumber = (TextView) bindings[15];
        this.tvIntegrationPublicValue = (TextView) bindings[7];
        this.tvIntegrationPublicValueDescrip = (TextView) bindings[9];
        this.tvIntegrationPublicValueNumber = (TextView) bindings[8];
        this.tvIntegrationTotal = (TextView) bindings[5];
        setRootTag(root);
        // Schedules the first binding pass so that the include is populated once construction
        // finishes.
        invalidateAll();
    }

    /**
     * Overwrites the mask with bit 1, dropping any lone bit 0, invalidates the include as well,
     * and requests a pass that ends in executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.titleInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this mask is non-zero or the include still has work; the lock covers only
     * the read of this object's flags.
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
     * Every variable id is reported as handled, and no value is kept.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Only local field 0, the included title binding, is observed; any other id reports no change.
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
     * A field id of 0 from the include sets bit 0 and tells the caller that a rebind is needed;
     * other field ids change nothing.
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
     * The mask is read and zeroed under the lock before anything is rebound, so a change that
     * arrives while the include runs sets new bits for a later pass instead of being wiped out.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The only work is running the include's pending bindings; no view of this layout is bound
        // from an expression here.
        executeBindingsOn(this.titleInclude);
    }

    @NonNull
    public static ActivityIntegrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntegrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout resource, which is why the
        // result is cast.
        return (ActivityIntegrationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_integration, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityIntegrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntegrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the root through bind for the
        // tag check.
        return bind(inflater.inflate(R.layout.activity_integration, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityIntegrationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntegrationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of an inflated activity_integration carries exactly this tag; for example, a
        // root from activity_myasset carries "layout/activity_myasset_0" and ends in the
        // exception.
        if (!"layout/activity_integration_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityIntegrationBinding(bindingComponent, view);
        }
    }

    static {
        // Sized to the same 18 slots that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Slot 1, the frame layout, contains one include named title_db_loading_layout, whose
        // binding is stored in slot 2.
        sIncludes.setIncludes(1, new String[]{"title_db_loading_layout"}, new int[]{2}, new int[]{R.layout.title_db_loading_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 17 are numbered in order after the include; changing one here requires the
        // matching cast in the constructor to change too.
        sViewsWithIds.put(R.id.iv_integration_total, 3);
        sViewsWithIds.put(R.id.iv_integration_total_title, 4);
        sViewsWithIds.put(R.id.tv_integration_total, 5);
        sViewsWithIds.put(R.id.iv_integration_public_value, 6);
        sViewsWithIds.put(R.id.tv_integration_public_value, 7);
        sViewsWithIds.put(R.id.tv_integration_public_value_number, 8);
        sViewsWithIds.put(R.id.tv_integration_public_value_descrip, 9);
        sViewsWithIds.put(R.id.iv_integration_business_value, 10);
        sViewsWithIds.put(R.id.tv_integration_business_value, 11);
        sViewsWithIds.put(R.id.tv_integration_business_value_number, 12);
        sViewsWithIds.put(R.id.iv_integration_consume_value, 13);
        sViewsWithIds.put(R.id.tv_integration_consume_value, 14);
        sViewsWithIds.put(R.id.tv_integration_consume_value_number, 15);
        sViewsWithIds.put(R.id.tv_data_cubes, 16);
        sViewsWithIds.put(R.id.tv_assets_change, 17);
    }
}
