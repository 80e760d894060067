/*
 * Binds the home_shop_introduce layout to a HomeShopIntroduce handler, so that taps on its two
 * image views reach the handler's activityAreaClick and integralInterpretationClick methods. The
 * constructor maps the view tree into typed fields once, then calls invalidateAll to mark
 * everything dirty and ask for a rebind. setHandlers stores the handler and sets dirty bit 0x1.
 * executeBindings later takes and clears mDirtyFlags under the lock and, if bit 0x1 or 0x2 is set,
 * points two cached listener wrappers at the current handler and installs them. Every static
 * inflate and bind factory ends in the constructor, and bind first checks the root view's tag.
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
import com.example.muheda.home_module.contract.view.assembly.HomeShopIntroduce;

public class HomeShopIntroduceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view that has an id but no binding expression its slot in the array mapBindings
     * returns (slots 3 to 6); slots 0 to 2 hold the root and the two click targets, which are
     * found by their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_home_guide, 3);
        sViewsWithIds.put(R.id.tv_home_integration, 4);
        sViewsWithIds.put(R.id.tv_home_intelligence, 5);
        sViewsWithIds.put(R.id.tv_home_pruduction, 6);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout clHomeGuide;
    @NonNull
    public final android.widget.ImageView llOnSaleArea;
    @NonNull
    public final android.widget.ImageView llSocreDetailShow;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvHomeIntegration;
    @NonNull
    public final android.widget.TextView tvHomeIntelligence;
    @NonNull
    public final android.widget.TextView tvHomePruduction;
    // variables
    @Nullable
    private HomeShopIntroduce mHandlers;
    // listeners
    private OnClickListenerImpl mHandlersIntegralInterpretationClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlersActivityAreaClickAndroidViewViewOnClickListener;

    public HomeShopIntroduceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, indices 0 through 6, which matches the highest index cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.clHomeGuide = (android.support.constraint.ConstraintLayout) bindings[3];
        this.llOnSaleArea = (android.widget.ImageView) bindings[2];
        // Clears the tag that was used to locate this view during mapping; the root and the other
        // click target get the same treatment.
        this.llOnSaleArea.setTag(null);
        this.llSocreDetailShow = (android.widget.ImageView) bindings[1];
        this.llSocreDetailShow.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHomeIntegration = (android.widget.TextView) bindings[4];
        this.tvHomeIntelligence = (android.widget.TextView) bindings[5];
        this.tvHomePruduction = (android.widget.TextView) bindings[6];
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets flag 0x2, so the first executeBindings runs the listener branch even with no
        // handler set; that pass installs null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the full-invalidate
                // bit; 0x2 falls inside the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit remains, for example 0x1 after setHandlers until
        // executeBindings clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted. Any other id returns false and changes nothing, and an
     * object that is not a HomeShopIntroduce passed with id 1 throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandlers((HomeShopIntroduce) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null handler is allowed; the next rebind then installs null listeners and so removes click
     * handling from both image views.
     */
    public void setHandlers(@Nullable HomeShopIntroduce Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Set after the field write, so the rebind this triggers reads the new handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public HomeShopIntroduce getHandlers() {
        return mHandlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the super call passes 0), so this path never marks the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a setHandlers call that
            // arrives during this pass leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handlersIntegralInterpretationClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersActivityAreaClickAndroidViewViewOnClickListener = null;
        com.example.muheda.home_module.contract.view.assembly.HomeShopIntroduce handlers = mHandlers;

        // The 0x3 mask covers both handler-changed (0x1) and full invalidate (0x2); for example,
        // flags of 0x1 after setHandlers alone still take this branch.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null handler both local listeners stay null. Otherwise each wrapper is
                // created on first use and reused afterwards, and setValue points it at the
                // current handler and returns it.
                if (handlers != null) {
                    // read handlers::integralInterpretationClick
                    handlersIntegralInterpretationClickAndroidViewViewOnClickListener = (((mHandlersIntegralInterpretationClickAndroidViewViewOnClickListener == null) ? (mHandlersIntegralInterpretationClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersIntegralInterpretationClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::activityAreaClick
                    handlersActivityAreaClickAndroidViewViewOnClickListener = (((mHandlersActivityAreaClickAndroidViewViewOnClickListener == null) ? (mHandlersActivityAreaClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlersActivityAreaClickAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // The activity-area handler goes to llOnSaleArea and the integral-interpretation
                // handler to llSocreDetailShow; passing null clears an earlier listener.
                this.llOnSaleArea.setOnClickListener(handlersActivityAreaClickAndroidViewViewOnClickListener);
                this.llSocreDetailShow.setOnClickListener(handlersIntegralInterpretationClickAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static HomeShopIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeShopIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding for its root.
        return (HomeShopIntroduceBinding)DataBindingUtil.<HomeShopIntroduceBinding>inflate(inflater, com.eltara.R.layout.home_shop_introduce, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeShopIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeShopIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind, so the layout's
        // root tag is checked.
        return bind(inflater.inflate(com.eltara.R.layout.home_shop_introduce, null, false), bindingComponent);
    }
    @NonNull
    public static HomeShopIntroduceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeShopIntroduceBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals, so a null tag reaches the exception instead of
        // throwing NullPointerException; any tag other than this layout's marker is rejected.
        if (!"layout/home_shop_introduce_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeShopIntroduceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
        flag mapping end*/
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Forwards clicks to activityAreaClick on the stored handler. setValue returns null for a null
     * handler, so the caller installs no listener in that case.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private HomeShopIntroduce value;
        public OnClickListenerImpl1 setValue(HomeShopIntroduce value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only with a non-null handler, so an installed
            // listener holds a handler here.
            this.value.activityAreaClick(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl1, but forwards clicks to integralInterpretationClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private HomeShopIntroduce value;
        public OnClickListenerImpl setValue(HomeShopIntroduce value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.integralInterpretationClick(arg0); 
        }
    }
}
