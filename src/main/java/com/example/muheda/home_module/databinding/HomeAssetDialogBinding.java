package com.example.muheda.home_module.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.home_module.R;

/**
 * Binding for R.layout.home_asset_dialog.
 */
public class HomeAssetDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_message, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView tvMessage;
    // variables
    @Nullable
    private com.example.muheda.home_module.zone.dialog.AssetDialog mHandlers;
    private OnClickListenerImpl mHandlersGoToClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlersCancelClickAndroidViewViewOnClickListener;
    /**
     * All bits start set; the constructor's invalidateAll narrows them.
     */
    private long mDirtyFlags = -1L;

    public HomeAssetDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvMessage = (android.widget.TextView) bindings[1];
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
        if (com.example.muheda.home_module.BR.handlers == variableId) {
            setHandlers((com.example.muheda.home_module.zone.dialog.AssetDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandlers(@Nullable com.example.muheda.home_module.zone.dialog.AssetDialog Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.example.muheda.home_module.BR.handlers);
        super.requestRebind();
    }
    @Nullable
    public com.example.muheda.home_module.zone.dialog.AssetDialog getHandlers() {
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
        android.view.View.OnClickListener handlersGoToClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersCancelClickAndroidViewViewOnClickListener = null;
        com.example.muheda.home_module.zone.dialog.AssetDialog handlers = mHandlers;

        if ((dirtyFlags & 0x3L) != 0) {
                if (handlers != null) {
                    handlersGoToClickAndroidViewViewOnClickListener = (((mHandlersGoToClickAndroidViewViewOnClickListener == null) ? (mHandlersGoToClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersGoToClickAndroidViewViewOnClickListener).setValue(handlers));
                    handlersCancelClickAndroidViewViewOnClickListener = (((mHandlersCancelClickAndroidViewViewOnClickListener == null) ? (mHandlersCancelClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlersCancelClickAndroidViewViewOnClickListener).setValue(handlers));
                }
                this.mboundView2.setOnClickListener(handlersGoToClickAndroidViewViewOnClickListener);
                this.mboundView3.setOnClickListener(handlersCancelClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static HomeAssetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeAssetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HomeAssetDialogBinding>inflate(inflater, R.layout.home_asset_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeAssetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeAssetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.home_asset_dialog, null, false), bindingComponent);
    }
    @NonNull
    public static HomeAssetDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeAssetDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/home_asset_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeAssetDialogBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.example.muheda.home_module.zone.dialog.AssetDialog value;
        public OnClickListenerImpl setValue(com.example.muheda.home_module.zone.dialog.AssetDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToClick(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.example.muheda.home_module.zone.dialog.AssetDialog value;
        public OnClickListenerImpl1 setValue(com.example.muheda.home_module.zone.dialog.AssetDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.cancelClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
