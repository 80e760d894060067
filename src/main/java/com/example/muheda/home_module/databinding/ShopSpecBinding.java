/*
 * Binds a layout made of a root LinearLayout and its child views to a ShopDetilSpec handler,
 * exposes the children as public fields, and sends clicks on two of them to that handler. The
 * constructor maps the inflated tree into a 13-slot array, fills the fields from it and marks
 * everything dirty. setHandlers stores a new handler and raises a dirty bit. executeBindings later
 * reads and clears those bits under the instance lock and installs or removes the two click
 * listeners. Every static inflate and bind method ends in the constructor.
 */
package com.example.muheda.home_module.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.view.assembly.ShopDetilSpec;
import com.example.muheda.mhdsystemkit.systemUI.commonView.MHDWebview;

public class ShopSpecBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings builds. Slots 3 to 12 are
        // found by id. Slots 0 to 2 (the root, lvFuwuShop and xunzeshulian) are found by their
        // layout tags, which is why the constructor clears those tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_business_points, 3);
        sViewsWithIds.put(R.id.goods_service, 4);
        sViewsWithIds.put(R.id.services, 5);
        sViewsWithIds.put(R.id.goods_service_img, 6);
        sViewsWithIds.put(R.id.text, 7);
        sViewsWithIds.put(R.id.guige_text, 8);
        sViewsWithIds.put(R.id.jt, 9);
        sViewsWithIds.put(R.id.fuwuka, 10);
        sViewsWithIds.put(R.id.tv_youfei, 11);
        sViewsWithIds.put(R.id.mwb_shop_detil, 12);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout fuwuka;
    @NonNull
    public final android.widget.RelativeLayout goodsService;
    @NonNull
    public final android.widget.ImageView goodsServiceImg;
    @NonNull
    public final android.widget.TextView guigeText;
    @NonNull
    public final android.widget.ImageView jt;
    @NonNull
    public final android.widget.LinearLayout lvFuwuShop;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final MHDWebview mwbShopDetil;
    // variables
    @Nullable
    private ShopDetilSpec mHandlers;
    // listeners
    private OnClickListenerImpl mHandlersShowServiceClickAndroidViewViewOnClickListener;
    /**
     * Each click target has one listener object. It is created on the first bind that has a
     * non-null handler, and later binds point it at the new handler through setValue instead of
     * building a new one.
     */
    private OnClickListenerImpl1 mHandlersSelectTypeClickAndroidViewViewOnClickListener;

    public ShopSpecBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 is the slot count, one more than the highest index (12) in sViewsWithIds. Each cast
        // below must match the view type at that slot, or construction fails with a
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.fuwuka = (android.widget.RelativeLayout) bindings[10];
        this.goodsService = (android.widget.RelativeLayout) bindings[4];
        this.goodsServiceImg = (android.widget.ImageView) bindings[6];
        this.guigeText = (android.widget.TextView) bindings[8];
        this.jt = (android.widget.ImageView) bindings[9];
        this.lvFuwuShop = (android.widget.LinearLayout) bindings[1];
        // The tag has done its work in mapBindings, so it is cleared. The root and xunzeshulian
        // are handled the same way below.
        this.lvFuwuShop.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mwbShopDetil = (MHDWebview) bindings[12];
        this.services = (android.widget.TextView) bindings[5];
        this.text = (android.widget.TextView) bindings[7];
        this.tvBusinessPoints = (android.widget.TextView) bindings[3];
        this.tvYoufei = (android.widget.TextView) bindings[11];
        this.xunzeshulian = (android.widget.RelativeLayout) bindings[2];
        this.xunzeshulian.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Forces a first executeBindings pass even before any handler is set, and that pass leaves
        // both click listeners null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so the initial all-ones value drops to only bit 0x2.
                // executeBindings tests the mask 0x3, so it treats this bit the same as a handler
                // change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and true
            // again after each setHandlers or invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 1 is recognised. Any other id leaves the state unchanged and
            // returns false.
            if (1 == variableId) {
                setHandlers((ShopDetilSpec) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setHandlers(@Nullable ShopDetilSpec Handlers) {
        this.mHandlers = Handlers;
        // Bit 0x1 marks a handler change. The lock keeps this OR from interleaving with
        // executeBindings reading and zeroing the flags.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 1 that setVariable accepts for the handler.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ShopDetilSpec getHandlers() {
        return mHandlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (it passes 0 to super), so a field change
        // never triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock. A setHandlers call that
        // arrives during a bind therefore sets a bit that survives until the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that both listeners are built from the same handler.
        ShopDetilSpec handlers = mHandlers;
        android.view.View.OnClickListener handlersShowServiceClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersSelectTypeClickAndroidViewViewOnClickListener = null;

        // The mask 0x3 covers both flags. For example, after invalidateAll the flags are 0x2, and
        // 0x2 & 0x3 = 0x2, so the listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null handler both locals stay null, and the calls below then remove any
                // earlier listener. Inside this branch setValue never returns null.
                if (handlers != null) {
                    // read handlers::showServiceClick
                    handlersShowServiceClickAndroidViewViewOnClickListener = (((mHandlersShowServiceClickAndroidViewViewOnClickListener == null) ? (mHandlersShowServiceClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersShowServiceClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::selectTypeClick
                    handlersSelectTypeClickAndroidViewViewOnClickListener = (((mHandlersSelectTypeClickAndroidViewViewOnClickListener == null) ? (mHandlersSelectTypeClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlersSelectTypeClickAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Clicks on lvFuwuShop go to showServiceClick and clicks on xunzeshulian go to
            // selectTypeClick, each with the clicked view passed along.
            this.lvFuwuShop.setOnClickListener(handlersShowServiceClickAndroidViewViewOnClickListener);
            this.xunzeshulian.setOnClickListener(handlersSelectTypeClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ShopDetilSpec value;
        public OnClickListenerImpl setValue(ShopDetilSpec value) {
            this.value = value;
            // Returns null for a null handler, so the result can go straight to setOnClickListener
            // to clear the listener. onClick relies on value being non-null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showServiceClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ShopDetilSpec value;
        /**
         * Works the same way as OnClickListenerImpl but forwards to selectTypeClick.
         */
        public OnClickListenerImpl1 setValue(ShopDetilSpec value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.selectTypeClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public final android.widget.TextView services;
    @NonNull
    public final android.widget.TextView text;
    @NonNull
    public final android.widget.TextView tvBusinessPoints;
    @NonNull
    public final android.widget.TextView tvYoufei;
    @NonNull
    public final android.widget.RelativeLayout xunzeshulian;
    

    @NonNull
    public static ShopSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding for the inflated tree.
        return (ShopSpecBinding)DataBindingUtil.<ShopSpecBinding>inflate(inflater, com.eltara.R.layout.shop_spec, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShopSpecBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the new root through the tag
        // check in bind.
        return bind(inflater.inflate(com.eltara.R.layout.shop_spec, null, false), bindingComponent);
    }
    @NonNull
    public static ShopSpecBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopSpecBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying the tag "layout/shop_spec_0" is accepted. The constructor clears
        // that tag, so binding the same view a second time through this method throws.
        if (!"layout/shop_spec_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopSpecBinding(bindingComponent, view);
    }

}
