/*
 * Connects a layout of a constraint root, three clickable linear rows and a title text view to a
 * CarDataServices handler, so that each row's clicks reach one handler method. The static inflate
 * and bind factories build the binding. The constructor maps the views and marks everything dirty.
 * setHandlers stores the handler, sets a dirty bit and requests a rebind. executeBindings then
 * reads and clears the dirty flags under the object lock, wraps the handler in three reusable
 * listener objects and attaches them to the rows. mDirtyFlags is the state that setters and
 * executeBindings share, always guarded by synchronized(this).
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.data.contract.view.assembly.CarDataServices;

public class CarDataSetvicesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the title view is listed, at slot 4 of the bindings array; mapBindings fills slots
        // 0 to 3 from the root and the three rows.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 4);
    }

    private OnClickListenerImpl1 mHandlersLoansClickAndroidViewViewOnClickListener;

    private OnClickListenerImpl mHandlersMaintainClickAndroidViewViewOnClickListener;

    private OnClickListenerImpl2 mHandlersInsuranceClickAndroidViewViewOnClickListener;

    @Nullable
    private CarDataServices mHandlers;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    public final TextView tvTitle;

    public CarDataSetvicesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has five slots, and the casts below rely on slots 0 to 4 holding the root, the
        // three rows and the title, in that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Starting with every bit set keeps hasPendingBindings true until invalidateAll narrows
        // the flags just below.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvTitle = (TextView) bindings[4];
        // The root's tag was checked in bind before this constructor ran; setRootTag now ties the
        // root view to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Per the flag mapping near the end of the class, 0x2 belongs to no variable, yet it
            // still passes the 0x3 mask in executeBindings, so a full pass re-applies the row
            // listeners, or null ones if no handler is set yet.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the handlers variable, the same id passed to notifyPropertyChanged in
        // setHandlers; any other id returns false to tell the caller this layout has no such
        // variable.
        if (1 == variableId) {
            setHandlers((CarDataServices) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted: the next executeBindings then passes null to all three rows, removing
     * their click listeners.
     */
    public void setHandlers(@Nullable CarDataServices Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public CarDataServices getHandlers() {
        return mHandlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0 to super), so no field
        // change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset inside the lock, so a setHandlers call made during this
        // pass sets fresh bits for the next pass rather than being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl1 handlersLoansClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersInsuranceClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl handlersMaintainClickAndroidViewViewOnClickListener = null;
        CarDataServices handlers = mHandlers;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each listener object is created once and reused on later passes; setValue
                // returns null for a null handler, which leaves the local listener null.
                if (handlers != null) {
                    // read handlers::maintainClick
                    handlersMaintainClickAndroidViewViewOnClickListener = (((mHandlersMaintainClickAndroidViewViewOnClickListener == null) ? (mHandlersMaintainClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersMaintainClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::loansClick
                    handlersLoansClickAndroidViewViewOnClickListener = (((mHandlersLoansClickAndroidViewViewOnClickListener == null) ? (mHandlersLoansClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlersLoansClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::insuranceClick
                    handlersInsuranceClickAndroidViewViewOnClickListener = (((mHandlersInsuranceClickAndroidViewViewOnClickListener == null) ? (mHandlersInsuranceClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlersInsuranceClickAndroidViewViewOnClickListener).setValue(handlers));
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Row 1 forwards to insuranceClick, row 2 to maintainClick and row 3 to loansClick.
            this.mboundView1.setOnClickListener(handlersInsuranceClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handlersMaintainClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handlersLoansClickAndroidViewViewOnClickListener);
        }
    }


    @NonNull
    public static CarDataSetvicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CarDataSetvicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CarDataSetvicesBinding)DataBindingUtil.<CarDataSetvicesBinding>inflate(inflater, R.layout.car_data_setvices, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CarDataSetvicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CarDataSetvicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent and then going through bind applies the same root tag check as
        // the other factories.
        return bind(inflater.inflate(R.layout.car_data_setvices, null, false), bindingComponent);
    }
    @NonNull
    public static CarDataSetvicesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CarDataSetvicesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, or one without a tag, fails with
        // a RuntimeException that shows the tag it found.
        if (!"layout/car_data_setvices_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CarDataSetvicesBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/







    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        /**
         * The handler that clicks are forwarded to; it is replaced on each binding pass through
         * setValue.
         */
        private CarDataServices value;
        public OnClickListenerImpl2 setValue(CarDataServices value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The clicked view is passed on unchanged to the handler's insurance method.
            this.value.insuranceClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private CarDataServices value;
        public OnClickListenerImpl1 setValue(CarDataServices value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The clicked view is forwarded to loansClick.
            this.value.loansClick(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private CarDataServices value;
        public OnClickListenerImpl setValue(CarDataServices value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The clicked view is forwarded to maintainClick.
            this.value.maintainClick(arg0); 
        }
    }
}
