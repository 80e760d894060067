/*
 * Binds the upload-driving screen layout and sends clicks on its choose-car row to an
 * UploadDrivingActivity set as the handlers variable. Setting the handlers, directly or through
 * setVariable with id 1, sets dirty bit 1 and requests a rebind, and invalidateAll sets bit 2.
 * executeBindings consumes both bits and, when either is set, attaches or clears the row's click
 * listener, then runs the included title binding. Clicks pass through one cached
 * OnClickListenerImpl that holds the current activity and calls its chooseCarClick. Every static
 * bind and inflate method ends in the constructor, after the layout tag check.
 */
package com.example.muheda.intelligent_module.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.view.activity.UploadDrivingActivity;
import com.example.muheda.mhdsystemkit.systemUI.stateView.StateView;
import com.mhd.basekit.databinding.TitleBinding;

public class ActivityUploadDrivingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The activity whose chooseCarClick handles row clicks; if it is null, the row has no click
     * listener after the next rebind.
     */
    @Nullable
    private UploadDrivingActivity mHandlers;
    /**
     * Created on the first rebind that has non-null handlers, then reused; later rebinds only swap
     * its target.
     */
    private ActivityUploadDrivingBinding.OnClickListenerImpl mHandlersChooseCarClickAndroidViewViewOnClickListener;
    @NonNull
    public final LinearLayout llChooseCar;
    @Nullable
    private final TitleBinding mboundView0;
    @NonNull
    private final RelativeLayout mboundView01;
    private long mDirtyFlags;
    @NonNull
    public final StateView svUpload;
    @NonNull
    public final TextView udiCarNumberNameTv;

    static {
        // Five slots: the root at 0, the choose-car row at 1, the title include at 2, and the two
        // views with ids at 3 and 4.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"title"}, new int[]{2}, new int[]{R.layout.title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.udi_car_number_name_tv, 3);
        sViewsWithIds.put(R.id.sv_upload, 4);
    }

    public ActivityUploadDrivingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Marks everything dirty at first; invalidateAll at the end of the constructor leaves only
        // bit 2.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llChooseCar = (LinearLayout)bindings[1];
        // Clears the row's tag after mapping, just as is done for the root below.
        this.llChooseCar.setTag(null);
        this.mboundView0 = (TitleBinding)bindings[2];
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (RelativeLayout)bindings[0];
        this.mboundView01.setTag(null);
        this.svUpload = (StateView)bindings[4];
        this.udiCarNumberNameTv = (TextView)bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityUploadDrivingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadDrivingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_upload_driving_0".equals(view.getTag())) {
            return new ActivityUploadDrivingBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    @NonNull
    public static ActivityUploadDrivingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadDrivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.eltara.R.layout.activity_upload_driving, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUploadDrivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadDrivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityUploadDrivingBinding)DataBindingUtil.inflate(inflater, com.eltara.R.layout.activity_upload_driving, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener chooseCarClickListener;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        UploadDrivingActivity handlers = this.mHandlers;
        // Mask 3 covers bit 1 (handlers changed) and bit 2 (full invalidate). Example: calling
        // setHandlers(activity) on a fresh binding leaves the flags at 2|1 = 3, so the cached
        // listener is created if needed and pointed at that activity.
        if((dirtyFlags & 3L) != 0L && handlers != null) {
            if(this.mHandlersChooseCarClickAndroidViewViewOnClickListener == null) {
                ActivityUploadDrivingBinding.OnClickListenerImpl impl = new ActivityUploadDrivingBinding.OnClickListenerImpl();
                this.mHandlersChooseCarClickAndroidViewViewOnClickListener = impl;
            }

            // setValue returns the listener itself for a non-null activity and null otherwise.
            chooseCarClickListener = this.mHandlersChooseCarClickAndroidViewViewOnClickListener.setValue(handlers);
        } else {
            // With no handlers, or with no relevant bit set, the local is null. It is applied only
            // when a relevant bit is set, and in that case it clears the row's listener.
            chooseCarClickListener = null;
        }

        // Leaves the row alone when neither bit is set, so a rebind for other reasons keeps the
        // current listener.
        if((dirtyFlags & 3L) != 0L) {
            this.llChooseCar.setOnClickListener(chooseCarClickListener);
        }

        // The title binding runs last, after this binding's own view has been updated.
        executeBindingsOn(this.mboundView0);
    }

    @Nullable
    public UploadDrivingActivity getHandlers() {
        return this.mHandlers;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flags first and only then asks the title child.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.mboundView0.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidate; executeBindings treats it like a handlers change and
            // reapplies the listener.
            this.mDirtyFlags = 2L;
        }

        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setHandlers(@Nullable UploadDrivingActivity handlers) {
        // The value is stored before the flag is set, so a rebind that sees bit 1 already reads
        // the new value.
        this.mHandlers = handlers;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Id 1 is the same id that setVariable maps to the handlers.
        this.notifyPropertyChanged(1);
        // Schedules executeBindings instead of applying the listener right away.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Only id 1 is handled; its value must be an UploadDrivingActivity or null, and any other
        // type fails the cast.
        if(1 == variableId) {
            this.setHandlers((UploadDrivingActivity)variable);
            variableSet = true;
        } else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * One reusable click listener whose target activity can be replaced without creating a new
     * object on each rebind.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private UploadDrivingActivity value;

        @Override
        public void onClick(View view) {
            // Forwards the clicked view to the activity stored by the most recent setValue.
            this.value.chooseCarClick(view);
        }

        public ActivityUploadDrivingBinding.OnClickListenerImpl setValue(UploadDrivingActivity value) {
            this.value = value;
            ActivityUploadDrivingBinding.OnClickListenerImpl listener;
            // Returning null for a null activity lets the caller pass the result straight to
            // setOnClickListener to remove the listener.
            if(value == null) {
                listener = null;
            } else {
                listener = this;
            }

            return listener;
        }
    }
}
