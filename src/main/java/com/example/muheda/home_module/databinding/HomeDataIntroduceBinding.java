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
 * Binding for R.layout.home_data_introduce.
 */
public class HomeDataIntroduceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mqv_message, 1);
        sViewsWithIds.put(R.id.ll_socre_detail_show, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llSocreDetailShow;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    public final com.eltara.marqueeview.MarqueeView mqvMessage;
    // variables
    @Nullable
    private com.example.muheda.home_module.contract.view.assembly.HomeDataIntroduce mHandlers;
    private OnClickListenerImpl mHandlersDataValueClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlersClassicCaseClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlersDriveBehaviorClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mHandlersCarDueClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mHandlersTrameConsumeClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mHandlersAutoMessageClickAndroidViewViewOnClickListener;
    /**
     * All bits start set; the constructor's invalidateAll narrows them.
     */
    private long mDirtyFlags = -1L;

    public HomeDataIntroduceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.llSocreDetailShow = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mqvMessage = (com.eltara.marqueeview.MarqueeView) bindings[1];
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
            setHandlers((com.example.muheda.home_module.contract.view.assembly.HomeDataIntroduce) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandlers(@Nullable com.example.muheda.home_module.contract.view.assembly.HomeDataIntroduce Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.example.muheda.home_module.BR.handlers);
        super.requestRebind();
    }
    @Nullable
    public com.example.muheda.home_module.contract.view.assembly.HomeDataIntroduce getHandlers() {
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
        android.view.View.OnClickListener handlersDataValueClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersClassicCaseClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersDriveBehaviorClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersCarDueClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersTrameConsumeClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersAutoMessageClickAndroidViewViewOnClickListener = null;
        com.example.muheda.home_module.contract.view.assembly.HomeDataIntroduce handlers = mHandlers;

        if ((dirtyFlags & 0x3L) != 0) {
                if (handlers != null) {
                    handlersDataValueClickAndroidViewViewOnClickListener = (((mHandlersDataValueClickAndroidViewViewOnClickListener == null) ? (mHandlersDataValueClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersDataValueClickAndroidViewViewOnClickListener).setValue(handlers));
                    handlersClassicCaseClickAndroidViewViewOnClickListener = (((mHandlersClassicCaseClickAndroidViewViewOnClickListener == null) ? (mHandlersClassicCaseClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlersClassicCaseClickAndroidViewViewOnClickListener).setValue(handlers));
                    handlersDriveBehaviorClickAndroidViewViewOnClickListener = (((mHandlersDriveBehaviorClickAndroidViewViewOnClickListener == null) ? (mHandlersDriveBehaviorClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlersDriveBehaviorClickAndroidViewViewOnClickListener).setValue(handlers));
                    handlersCarDueClickAndroidViewViewOnClickListener = (((mHandlersCarDueClickAndroidViewViewOnClickListener == null) ? (mHandlersCarDueClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHandlersCarDueClickAndroidViewViewOnClickListener).setValue(handlers));
                    handlersTrameConsumeClickAndroidViewViewOnClickListener = (((mHandlersTrameConsumeClickAndroidViewViewOnClickListener == null) ? (mHandlersTrameConsumeClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mHandlersTrameConsumeClickAndroidViewViewOnClickListener).setValue(handlers));
                    handlersAutoMessageClickAndroidViewViewOnClickListener = (((mHandlersAutoMessageClickAndroidViewViewOnClickListener == null) ? (mHandlersAutoMessageClickAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mHandlersAutoMessageClickAndroidViewViewOnClickListener).setValue(handlers));
                }
                this.mboundView3.setOnClickListener(handlersDataValueClickAndroidViewViewOnClickListener);
                this.mboundView4.setOnClickListener(handlersClassicCaseClickAndroidViewViewOnClickListener);
                this.mboundView5.setOnClickListener(handlersDriveBehaviorClickAndroidViewViewOnClickListener);
                this.mboundView6.setOnClickListener(handlersCarDueClickAndroidViewViewOnClickListener);
                this.mboundView7.setOnClickListener(handlersTrameConsumeClickAndroidViewViewOnClickListener);
                this.mboundView8.setOnClickListener(handlersAutoMessageClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static HomeDataIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeDataIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HomeDataIntroduceBinding>inflate(inflater, R.layout.home_data_introduce, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeDataIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeDataIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.home_data_introduce, null, false), bindingComponent);
    }
    @NonNull
    public static HomeDataIntroduceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeDataIntroduceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/home_data_introduce_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeDataIntroduceBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.example.muheda.home_module.contract.view.assembly.HomeDataIntroduce value;
        public OnClickListenerImpl setValue(com.example.muheda.home_module.contract.view.assembly.HomeDataIntroduce value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.dataValueClick(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.example.muheda.home_module.contract.view.assembly.HomeDataIntroduce value;
        public OnClickListenerImpl1 setValue(com.example.muheda.home_module.contract.view.assembly.HomeDataIntroduce value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.classicCaseClick(arg0);
        }
    }

    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private com.example.muheda.home_module.contract.view.assembly.HomeDataIntroduce value;
        public OnClickListenerImpl2 setValue(com.example.muheda.home_module.contract.view.assembly.HomeDataIntroduce value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.driveBehaviorClick(arg0);
        }
    }

    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private com.example.muheda.home_module.contract.view.assembly.HomeDataIntroduce value;
        public OnClickListenerImpl3 setValue(com.example.muheda.home_module.contract.view.assembly.HomeDataIntroduce value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.carDueClick(arg0);
        }
    }

    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener {
        private com.example.muheda.home_module.contract.view.assembly.HomeDataIntroduce value;
        public OnClickListenerImpl4 setValue(com.example.muheda.home_module.contract.view.assembly.HomeDataIntroduce value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.trameConsumeClick(arg0);
        }
    }

    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener {
        private com.example.muheda.home_module.contract.view.assembly.HomeDataIntroduce value;
        public OnClickListenerImpl5 setValue(com.example.muheda.home_module.contract.view.assembly.HomeDataIntroduce value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.autoMessageClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
