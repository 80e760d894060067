/*
 * Binds the return_detail_buyer_return layout's views to fields and wires one click handler onto
 * tvChooseExpress. The constructor maps the layout into a 12-slot array, stores each view in a
 * field, then marks the binding dirty so a first binding pass is scheduled. setHandlers, or
 * setVariable with id 1, stores a ReturnDetailBuyerReturn and requests a rebind. executeBindings
 * then installs a reused OnClickListenerImpl that forwards taps to chooseExpress. mDirtyFlags,
 * guarded by synchronized(this), is the state shared between the setters and that pass, and the
 * static inflate and bind methods are the entry points.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.me_module.R;
import com.example.me_module.contract.view.assembly.ReturnDetailBuyerReturn;

public class ReturnDetailBuyerReturnBinding extends ViewDataBinding  {

	/**
	 * Null, so mapBindings receives no included layouts to resolve.
	 */
	@Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array from mapBindings; slots 0 and 1 have no id
        // entry here and hold the root and tvChooseExpress, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.divide, 3);
        sViewsWithIds.put(R.id.text_view, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.divide1, 6);
        sViewsWithIds.put(R.id.text1, 7);
        sViewsWithIds.put(R.id.et_buyer_logis, 8);
        sViewsWithIds.put(R.id.divide2, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.tv_detil_commit, 11);
    }
    // views
    @NonNull
    public final View divide;
    @NonNull
    public final View divide1;
    @NonNull
    public final View divide2;
    @NonNull
    public final EditText etBuyerLogis;
    @NonNull
    public final ImageView image;
    /**
     * The root ConstraintLayout, kept private because it is only used to clear its tag.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView tvChooseExpress;
    @NonNull
    public final TextView tvDetilCommit;
    @NonNull
    public final TextView tvTime;
    // variables
    @Nullable
    private ReturnDetailBuyerReturn mHandlers;
    // listeners
    private OnClickListenerImpl mHandlersChooseExpressAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ReturnDetailBuyerReturnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 is one more than the highest slot used, 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.divide = (View) bindings[3];
        this.divide1 = (View) bindings[6];
        this.divide2 = (View) bindings[9];
        this.etBuyerLogis = (EditText) bindings[8];
        this.image = (ImageView) bindings[5];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text = (TextView) bindings[2];
        this.text1 = (TextView) bindings[7];
        this.textView = (TextView) bindings[4];
        this.tvChooseExpress = (TextView) bindings[1];
        // The tag is cleared once the view is mapped.
        this.tvChooseExpress.setTag(null);
        this.tvDetilCommit = (TextView) bindings[11];
        this.tvTime = (TextView) bindings[10];
        setRootTag(root);
        // Called last so the first binding pass sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the invalidate-all bit set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 1 is the handlers variable; other ids return false so the caller knows the
            // variable was not taken.
            if (1 == variableId) {
                setHandlers((ReturnDetailBuyerReturn) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setHandlers(@Nullable ReturnDetailBuyerReturn Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // ORed so a pending invalidate-all bit survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ReturnDetailBuyerReturn getHandlers() {
        return mHandlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registers zero observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a setter called during the pass sets them
        // again and triggers a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handlersChooseExpressAndroidViewViewOnClickListener = null;

        com.example.me_module.contract.view.assembly.ReturnDetailBuyerReturn handlers = mHandlers;

        // Mask 0x3 covers both bits: after construction flags are 0x2 and 0x2 & 0x3 = 2, and after
        // setHandlers they include 0x1; either way the listener is rebound.
        if ((dirtyFlags & 0x3L) != 0) {



                if (handlers != null) {
                    // read handlers::chooseExpress
                    OnClickListenerImpl impl;
                    if (mHandlersChooseExpressAndroidViewViewOnClickListener == null) {
                        impl = new OnClickListenerImpl();
                        mHandlersChooseExpressAndroidViewViewOnClickListener = impl;
                    } else {
                        impl = mHandlersChooseExpressAndroidViewViewOnClickListener;
                    }
                    // setValue returns the listener itself here because handlers is non-null.
                    handlersChooseExpressAndroidViewViewOnClickListener = impl.setValue(handlers);
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            // When handlers is null the local stays null, so any earlier listener is removed from
            // tvChooseExpress.
            this.tvChooseExpress.setOnClickListener(handlersChooseExpressAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ReturnDetailBuyerReturn value;
        public OnClickListenerImpl setValue(ReturnDetailBuyerReturn value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this runs, since the listener is only installed after
            // setValue received a non-null handler.
            this.value.chooseExpress(arg0); 
        }
    }
    @NonNull
    public static ReturnDetailBuyerReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReturnDetailBuyerReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ReturnDetailBuyerReturnBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.eltara.R.layout.return_detail_buyer_return,
                    root, attachToRoot, component);
    }
    @NonNull
    public static ReturnDetailBuyerReturnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReturnDetailBuyerReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, then bind checks the root's tag.
        return bind(inflater.inflate(com.eltara.R.layout.return_detail_buyer_return, null, false), component);
    }
    @NonNull
    public static ReturnDetailBuyerReturnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReturnDetailBuyerReturnBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A view that is not this layout's root, including one with a null tag, fails here with a
        // RuntimeException naming the tag it found.
        if (!"layout/return_detail_buyer_return_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReturnDetailBuyerReturnBinding(component, view);
    }
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
