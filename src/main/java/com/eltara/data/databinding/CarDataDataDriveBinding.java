/*
 * Wraps an inflated layout and exposes its twenty id-bearing views as public final fields, among
 * them the speed-cut and speed-up rows with their name, value, percent and count texts, and an
 * empty-state container. The constructor maps the view tree once through mapBindings into an array
 * whose slots come from the static id table, then casts each slot to its field. The binding holds
 * no variables, so its single dirty bit only records that a rebind was requested; executeBindings
 * clears that bit and writes nothing to the views. Every static inflate and bind helper ends in
 * the constructor.
 */
package com.eltara.data.databinding;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.R;

public class CarDataDataDriveBinding extends ViewDataBinding {

    /**
     * Null because the layout is mapped without included sub-layouts; it is passed unchanged to
     * mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array returned by mapBindings; filled once in the
     * static block below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final ImageView imgBehavior;
    @NonNull
    public final ImageView imgSpeedUpBehavior;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final RelativeLayout llSpeedCut;
    @NonNull
    public final RelativeLayout llSpeedUp;
    // variables
    private long mDirtyFlags = -1;
    /**
     * Root view, held in slot 0; it has no entry in the id table, and its tag is cleared in the
     * constructor.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView tvContentLeft;
    @NonNull
    public final TextView tvContentRight;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNumLeft;
    @NonNull
    public final TextView tvNumRitht;
    @NonNull
    public final TextView tvPercent;
    @NonNull
    public final TextView tvSpeedCutValue;
    @NonNull
    public final TextView tvSpeedUpContentLeft;
    @NonNull
    public final TextView tvSpeedUpContentRight;
    @NonNull
    public final TextView tvSpeedUpName;
    @NonNull
    public final TextView tvSpeedUpNumLeft;
    @NonNull
    public final TextView tvSpeedUpNumRitht;
    @NonNull
    public final TextView tvSpeedUpPercent;
    @NonNull
    public final TextView tvSpeedUpValue;
    @NonNull
    public final TextView tvTitle;


    static {
        sIncludes = null;
        // Slots run 1 to 20 and slot 0 belongs to the root, which is why the constructor asks
        // mapBindings for 21 entries; adding a view needs a new slot here, a larger count there
        // and a new cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(com.eltara.data.R.id.ll_speedCut, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(com.eltara.data.R.id.tv_speedCutValue, 4);
        sViewsWithIds.put(com.eltara.data.R.id.tv_content_left, 5);
        sViewsWithIds.put(com.eltara.data.R.id.tv_percent, 6);
        sViewsWithIds.put(com.eltara.data.R.id.tv_content_right, 7);
        sViewsWithIds.put(com.eltara.data.R.id.img_behavior, 8);
        sViewsWithIds.put(com.eltara.data.R.id.tv_numRitht, 9);
        sViewsWithIds.put(com.eltara.data.R.id.tv_numLeft, 10);
        sViewsWithIds.put(com.eltara.data.R.id.ll_speedUp, 11);
        sViewsWithIds.put(com.eltara.data.R.id.tv_speedUpName, 12);
        sViewsWithIds.put(com.eltara.data.R.id.tv_speedUpValue, 13);
        sViewsWithIds.put(com.eltara.data.R.id.tv_speedUpContentLeft, 14);
        sViewsWithIds.put(com.eltara.data.R.id.tv_speedUpPercent, 15);
        sViewsWithIds.put(com.eltara.data.R.id.tv_speedUpContentRight, 16);
        sViewsWithIds.put(com.eltara.data.R.id.img_speedUpBehavior, 17);
        sViewsWithIds.put(com.eltara.data.R.id.tv_speedUpNumRitht, 18);
        sViewsWithIds.put(com.eltara.data.R.id.tv_speedUpNumLeft, 19);
        sViewsWithIds.put(com.eltara.data.R.id.ll_empty, 20);
    }

    public CarDataDataDriveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns an array with each view from sViewsWithIds at its
        // mapped slot, so bindings[8] is the view with id img_behavior; if a slot's view is not of
        // the cast type, the cast below throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.imgBehavior = (ImageView) bindings[8];
        this.imgSpeedUpBehavior = (ImageView) bindings[17];
        this.llEmpty = (LinearLayout) bindings[20];
        this.llSpeedCut = (RelativeLayout) bindings[2];
        this.llSpeedUp = (RelativeLayout) bindings[11];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once the mapping has read it.
        this.mboundView0.setTag(null);
        this.tvContentLeft = (TextView) bindings[5];
        this.tvContentRight = (TextView) bindings[7];
        this.tvName = (TextView) bindings[3];
        this.tvNumLeft = (TextView) bindings[10];
        this.tvNumRitht = (TextView) bindings[9];
        this.tvPercent = (TextView) bindings[6];
        this.tvSpeedCutValue = (TextView) bindings[4];
        this.tvSpeedUpContentLeft = (TextView) bindings[14];
        this.tvSpeedUpContentRight = (TextView) bindings[16];
        this.tvSpeedUpName = (TextView) bindings[12];
        this.tvSpeedUpNumLeft = (TextView) bindings[19];
        this.tvSpeedUpNumRitht = (TextView) bindings[18];
        this.tvSpeedUpPercent = (TextView) bindings[15];
        this.tvSpeedUpValue = (TextView) bindings[13];
        this.tvTitle = (TextView) bindings[1];
        // Links the root view back to this binding so DataBindingUtil.getBinding can return it for
        // that view.
        setRootTag(root);
        // Starts with a pending rebind: the flags begin at -1, and invalidateAll replaces them
        // with 0x1 before requesting the rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only flag, so plain assignment marks the whole binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings resets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; any variableId is reported as set and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock invalidateAll uses, so a request made
        // during this step stays pending; the copied value is not used further because nothing is
        // bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static CarDataDataDriveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the four-argument overload below.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CarDataDataDriveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes root and attachToRoot to DataBindingUtil, which inflates the layout and builds
        // this binding for its root view.
        return android.databinding.DataBindingUtil.<CarDataDataDriveBinding>inflate(inflater, com.eltara.R.layout.car_data_data_drive, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CarDataDataDriveBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CarDataDataDriveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so layout parameters on the layout's root are
        // not applied, then checks and wraps the view through bind.
        return bind(inflater.inflate(com.eltara.R.layout.car_data_data_drive, null, false), bindingComponent);
    }
    @NonNull
    public static CarDataDataDriveBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CarDataDataDriveBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals this layout's marker string; any other view,
        // including one with a null tag, throws RuntimeException before construction.
        if (!"layout/car_data_data_drive_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CarDataDataDriveBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
