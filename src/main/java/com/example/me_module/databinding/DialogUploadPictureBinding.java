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
 * Binding for R.layout.dialog_upload_picture.
 */
public class DialogUploadPictureBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_picture, 2);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivPicture;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView3;
    // variables
    @Nullable
    private com.example.me_module.zone.dialog.UploadPictureDialog mHandlers;
    private OnClickListenerImpl mHandlersCloseClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlersReUploadClickAndroidViewViewOnClickListener;
    /**
     * All bits start set; the constructor's invalidateAll narrows them.
     */
    private long mDirtyFlags = -1L;

    public DialogUploadPictureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivPicture = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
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
            setHandlers((com.example.me_module.zone.dialog.UploadPictureDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandlers(@Nullable com.example.me_module.zone.dialog.UploadPictureDialog Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.example.me_module.BR.handlers);
        super.requestRebind();
    }
    @Nullable
    public com.example.me_module.zone.dialog.UploadPictureDialog getHandlers() {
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
        android.view.View.OnClickListener handlersCloseClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersReUploadClickAndroidViewViewOnClickListener = null;
        com.example.me_module.zone.dialog.UploadPictureDialog handlers = mHandlers;

        if ((dirtyFlags & 0x3L) != 0) {
                if (handlers != null) {
                    handlersCloseClickAndroidViewViewOnClickListener = (((mHandlersCloseClickAndroidViewViewOnClickListener == null) ? (mHandlersCloseClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersCloseClickAndroidViewViewOnClickListener).setValue(handlers));
                    handlersReUploadClickAndroidViewViewOnClickListener = (((mHandlersReUploadClickAndroidViewViewOnClickListener == null) ? (mHandlersReUploadClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlersReUploadClickAndroidViewViewOnClickListener).setValue(handlers));
                }
                this.mboundView1.setOnClickListener(handlersCloseClickAndroidViewViewOnClickListener);
                this.mboundView3.setOnClickListener(handlersReUploadClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static DialogUploadPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUploadPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogUploadPictureBinding>inflate(inflater, R.layout.dialog_upload_picture, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogUploadPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUploadPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_upload_picture, null, false), bindingComponent);
    }
    @NonNull
    public static DialogUploadPictureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUploadPictureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/dialog_upload_picture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUploadPictureBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.example.me_module.zone.dialog.UploadPictureDialog value;
        public OnClickListenerImpl setValue(com.example.me_module.zone.dialog.UploadPictureDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.closeClick(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.example.me_module.zone.dialog.UploadPictureDialog value;
        public OnClickListenerImpl1 setValue(com.example.me_module.zone.dialog.UploadPictureDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.reUploadClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
