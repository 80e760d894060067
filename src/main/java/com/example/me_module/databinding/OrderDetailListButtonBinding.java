package com.example.me_module.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;

/**
 * Binding for R.layout.order_detail_list_button.
 */
public class OrderDetailListButtonBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.Button btnApplyReturn;
    @NonNull
    public final android.widget.Button btnViewContract;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.example.me_module.contract.view.assembly.OrderDetailListButton mHandlers;
    private OnClickListenerImpl mHandlersCheckContractClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlersReturnClickAndroidViewViewOnClickListener;
    /**
     * All bits start set; the constructor's invalidateAll narrows them.
     */
    private long mDirtyFlags = -1L;

    public OrderDetailListButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnApplyReturn = (android.widget.Button) bindings[2];
        this.btnApplyReturn.setTag(null);
        this.btnViewContract = (android.widget.Button) bindings[1];
        this.btnViewContract.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.example.me_module.BR.handlers == variableId) {
            setHandlers((com.example.me_module.contract.view.assembly.OrderDetailListButton) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandlers(@Nullable com.example.me_module.contract.view.assembly.OrderDetailListButton Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.example.me_module.BR.handlers);
        super.requestRebind();
    }
    @Nullable
    public com.example.me_module.contract.view.assembly.OrderDetailListButton getHandlers() {
        return mHandlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handlersCheckContractClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersReturnClickAndroidViewViewOnClickListener = null;
        com.example.me_module.contract.view.assembly.OrderDetailListButton handlers = mHandlers;

        if ((dirtyFlags & 0x3L) != 0) {
                if (handlers != null) {
                    handlersCheckContractClickAndroidViewViewOnClickListener = (((mHandlersCheckContractClickAndroidViewViewOnClickListener == null) ? (mHandlersCheckContractClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersCheckContractClickAndroidViewViewOnClickListener).setValue(handlers));
                    handlersReturnClickAndroidViewViewOnClickListener = (((mHandlersReturnClickAndroidViewViewOnClickListener == null) ? (mHandlersReturnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlersReturnClickAndroidViewViewOnClickListener).setValue(handlers));
                }
                this.btnViewContract.setOnClickListener(handlersCheckContractClickAndroidViewViewOnClickListener);
                this.btnApplyReturn.setOnClickListener(handlersReturnClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static OrderDetailListButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderDetailListButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<OrderDetailListButtonBinding>inflate(inflater, R.layout.order_detail_list_button, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OrderDetailListButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderDetailListButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_detail_list_button, null, false), bindingComponent);
    }
    @NonNull
    public static OrderDetailListButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderDetailListButtonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/order_detail_list_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderDetailListButtonBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.example.me_module.contract.view.assembly.OrderDetailListButton value;
        public OnClickListenerImpl setValue(com.example.me_module.contract.view.assembly.OrderDetailListButton value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.checkContractClick(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.example.me_module.contract.view.assembly.OrderDetailListButton value;
        public OnClickListenerImpl1 setValue(com.example.me_module.contract.view.assembly.OrderDetailListButton value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.returnClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
