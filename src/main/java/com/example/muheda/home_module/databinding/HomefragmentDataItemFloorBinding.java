/*
 * Binds the homefragment_data_item_floor layout to a HomeFragmentFloor handler, sending taps on
 * the main image to the handler's mainImgClick method. The constructor maps the root LinearLayout,
 * the image and the RecyclerView into fields, then calls invalidateAll so the first rebind runs.
 * setHandlers sets dirty bit 0x1. executeBindings clears the flags under the lock and, when bit
 * 0x1 or 0x2 is set, reuses one cached listener wrapper pointed at the current handler. The
 * RecyclerView is only exposed as a field and is never bound here.
 */
package com.example.muheda.home_module.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.view.assembly.HomeFragmentFloor;

public class HomefragmentDataItemFloorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the RecyclerView is looked up by id (slot 2); the root (slot 0) and imgMain (slot
        // 1) are found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.goods, 2);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView goods;
    @NonNull
    public final android.widget.ImageView imgMain;
    @NonNull
    public final android.widget.LinearLayout svData;
    // variables
    @Nullable
    private HomeFragmentFloor mHandlers;
    // listeners
    private OnClickListenerImpl mHandlersMainImgClickAndroidViewViewOnClickListener;

    public HomefragmentDataItemFloorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots, indices 0 to 2, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.goods = (android.support.v7.widget.RecyclerView) bindings[2];
        this.imgMain = (android.widget.ImageView) bindings[1];
        // Clears the mapping tag on each tagged view; goods has none to clear.
        this.imgMain.setTag(null);
        this.svData = (android.widget.LinearLayout) bindings[0];
        this.svData.setTag(null);
        setRootTag(root);
        // Flag 0x2 makes the first executeBindings install the image listener, which is null until
        // a handler is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which is inside the 0x3 mask and so forces
                // the listener branch.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, for example after setHandlers and before
        // executeBindings clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 is the only accepted variable; any other id returns false and stores nothing, and a
     * wrong type with id 1 throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandlers((HomeFragmentFloor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null handler is accepted; the rebind then removes the image's click listener.
     */
    public void setHandlers(@Nullable HomeFragmentFloor Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Flag 0x1 is written after the handler field, so the rebind it requests sees the new
            // handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public HomeFragmentFloor getHandlers() {
        return mHandlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so this never reports a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps a concurrent setHandlers bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handlersMainImgClickAndroidViewViewOnClickListener = null;
        com.example.muheda.home_module.contract.view.assembly.HomeFragmentFloor handlers = mHandlers;

        // Runs for 0x1 (handler changed) or 0x2 (full invalidate); a flags value of 0x3 runs it
        // once.
        if ((dirtyFlags & 0x3L) != 0) {

                // The wrapper is created on the first non-null handler and then reused; for a null
                // handler the local listener stays null.
                if (handlers != null) {
                    // read handlers::mainImgClick
                    handlersMainImgClickAndroidViewViewOnClickListener = (((mHandlersMainImgClickAndroidViewViewOnClickListener == null) ? (mHandlersMainImgClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersMainImgClickAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // Passing null here clears any listener left from an earlier handler.
                this.imgMain.setOnClickListener(handlersMainImgClickAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static HomefragmentDataItemFloorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomefragmentDataItemFloorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HomefragmentDataItemFloorBinding)DataBindingUtil.<HomefragmentDataItemFloorBinding>inflate(inflater, com.eltara.R.layout.homefragment_data_item_floor, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomefragmentDataItemFloorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomefragmentDataItemFloorBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Goes through bind, so the tag check applies to the freshly inflated root.
        return bind(inflater.inflate(com.eltara.R.layout.homefragment_data_item_floor, null, false), bindingComponent);
    }
    @NonNull
    public static HomefragmentDataItemFloorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomefragmentDataItemFloorBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag throws; equals is called on the literal, so a null tag does not
        // cause NullPointerException.
        if (!"layout/homefragment_data_item_floor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomefragmentDataItemFloorBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
        flag mapping end*/
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Forwards clicks on the main image to mainImgClick. setValue returns null for a null handler,
     * so no listener is installed then.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private HomeFragmentFloor value;
        public OnClickListenerImpl setValue(HomeFragmentFloor value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.mainImgClick(arg0); 
        }
    }
}
