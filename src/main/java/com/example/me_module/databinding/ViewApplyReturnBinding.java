/*
 * Binds the view_apply_return layout's views to fields and attaches one click handler to
 * tvChooseReason. The constructor maps the layout into a 7-slot array and assigns each field, then
 * calls invalidateAll to schedule the first pass. setHandlers, or setVariable with id 1, stores an
 * ApplyReturnView and requests a rebind. executeBindings reuses one OnClickListenerImpl whose taps
 * go to chooseReasonClick. mDirtyFlags is read and written only under synchronized(this) and links
 * the setters to the binding pass.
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
import com.example.me_module.contract.view.assembly.ApplyReturnView;

public class ViewApplyReturnBinding extends ViewDataBinding  {

	@Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Gives each id-mapped view its slot; slots 0 and 1, the root and tvChooseReason, are
        // filled without an id entry.
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.divide, 4);
        sViewsWithIds.put(R.id.text_view, 5);
        sViewsWithIds.put(R.id.et_apply_content, 6);
    }
    // views
    @NonNull
    public final View divide;
    @NonNull
    public final EditText etApplyContent;
    @NonNull
    public final ImageView image;
    /**
     * Private root, used only to clear its tag.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView tvChooseReason;
    // variables
    @Nullable
    private ApplyReturnView mHandlers;
    // listeners
    private OnClickListenerImpl mHandlersChooseReasonClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewApplyReturnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots cover indices 0 through 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.divide = (View) bindings[4];
        this.etApplyContent = (EditText) bindings[6];
        this.image = (ImageView) bindings[3];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text = (TextView) bindings[2];
        this.textView = (TextView) bindings[5];
        this.tvChooseReason = (TextView) bindings[1];
        // The tag is dropped after the view is mapped.
        this.tvChooseReason.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with just the invalidate-all bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 1 is accepted; any other id yields false.
            if (1 == variableId) {
                setHandlers((ApplyReturnView) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setHandlers(@Nullable ApplyReturnView Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // OR keeps an invalidate-all request that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ApplyReturnView getHandlers() {
        return mHandlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then reset under the lock, so changes arriving mid-pass are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handlersChooseReasonClickAndroidViewViewOnClickListener = null;

        com.example.me_module.contract.view.assembly.ApplyReturnView handlers = mHandlers;

        // Runs for either bit, for example flags 0x1 after setHandlers gives 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                if (handlers != null) {
                    // read handlers::chooseReasonClick
                    OnClickListenerImpl impl;
                    if (mHandlersChooseReasonClickAndroidViewViewOnClickListener == null) {
                        impl = new OnClickListenerImpl();
                        mHandlersChooseReasonClickAndroidViewViewOnClickListener = impl;
                    } else {
                        impl = mHandlersChooseReasonClickAndroidViewViewOnClickListener;
                    }
                    // Points the shared listener at the current handlers; setValue would return
                    // null only for a null argument.
                    handlersChooseReasonClickAndroidViewViewOnClickListener = impl.setValue(handlers);
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null handlers value reaches here as null and clears the listener.
            this.tvChooseReason.setOnClickListener(handlersChooseReasonClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ApplyReturnView value;
        public OnClickListenerImpl setValue(ApplyReturnView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view; value is set before this listener is ever installed.
            this.value.chooseReasonClick(arg0); 
        }
    }
    @NonNull
    public static ViewApplyReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewApplyReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ViewApplyReturnBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.eltara.R.layout.view_apply_return,
                    root, attachToRoot, component);
    }
    @NonNull
    public static ViewApplyReturnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewApplyReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached from any parent and routes through bind for the tag check.
        return bind(inflater.inflate(com.eltara.R.layout.view_apply_return, null, false), component);
    }
    @NonNull
    public static ViewApplyReturnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewApplyReturnBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Rejects any view whose tag is not this layout's root tag, reporting the tag found.
        if (!"layout/view_apply_return_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewApplyReturnBinding(component, view);
    }
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
