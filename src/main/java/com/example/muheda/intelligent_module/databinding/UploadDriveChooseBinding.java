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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.example.muheda.intelligent_module.BR;
import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.view.assembly.UploadDrivingChoose;

public class UploadDriveChooseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_came, 3);
        sViewsWithIds.put(R.id.tv_status, 4);
        sViewsWithIds.put(R.id.udi_car_number_et, 5);
    }
    // views
    @NonNull
    public final ImageView ivCame;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView2;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final EditText udiCarNumberEt;
    @NonNull
    public final ImageView udiUploadImg;
    // variables
    @Nullable
    private UploadDrivingChoose mHandlers;
    private OnClickListenerImpl1 mHandlersSelectPicClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlersSubmitClickAndroidViewViewOnClickListener;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public UploadDriveChooseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivCame = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.tvStatus = (TextView) bindings[4];
        this.udiCarNumberEt = (EditText) bindings[5];
        this.udiUploadImg = (ImageView) bindings[1];
        this.udiUploadImg.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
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
        if (BR.handlers == variableId) {
            setHandlers((UploadDrivingChoose) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandlers(@Nullable UploadDrivingChoose Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handlers);
        super.requestRebind();
    }
    @Nullable
    public UploadDrivingChoose getHandlers() {
        return mHandlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UploadDrivingChoose handlers = mHandlers;
        android.view.View.OnClickListener handlersSelectPicClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersSubmitClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (handlers != null) {
                    // handlers::selectPicClick
                    handlersSelectPicClickAndroidViewViewOnClickListener = (((mHandlersSelectPicClickAndroidViewViewOnClickListener == null) ? (mHandlersSelectPicClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlersSelectPicClickAndroidViewViewOnClickListener).setValue(handlers));
                    // handlers::submitClick
                    handlersSubmitClickAndroidViewViewOnClickListener = (((mHandlersSubmitClickAndroidViewViewOnClickListener == null) ? (mHandlersSubmitClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlersSubmitClickAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            this.udiUploadImg.setOnClickListener(handlersSelectPicClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handlersSubmitClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private UploadDrivingChoose value;
        public OnClickListenerImpl1 setValue(UploadDrivingChoose value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.selectPicClick(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private UploadDrivingChoose value;
        public OnClickListenerImpl2 setValue(UploadDrivingChoose value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.submitClick(arg0);
        }
    }
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static UploadDriveChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UploadDriveChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<UploadDriveChooseBinding>inflate(inflater, com.eltara.R.layout.upload_drive_choose, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UploadDriveChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UploadDriveChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.eltara.R.layout.upload_drive_choose, null, false), bindingComponent);
    }
    @NonNull
    public static UploadDriveChooseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UploadDriveChooseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/upload_drive_choose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UploadDriveChooseBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null flag
    flag mapping end*/
    //end
}
