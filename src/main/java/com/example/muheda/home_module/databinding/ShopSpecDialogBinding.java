/*
 * Binds a dialog layout with a NestedScrollView root to a ShopSpecDialog handler, exposes its
 * child views as public fields, and sends clicks on six of them to the handler. The constructor
 * maps the inflated tree into a 16-slot array, fills the fields from it and requests a full first
 * bind. setHandlers stores the handler and sets a dirty bit. executeBindings then takes and clears
 * the bits under the instance lock, builds or reuses one listener per clickable view, and attaches
 * them, or clears them when the handler is null. Every inflate and bind overload ends in the
 * constructor after a tag check on the root.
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
import com.example.muheda.home_module.zone.dialog.ShopSpecDialog;

public class ShopSpecDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 15 are found by view id. Slots 0 to 6 are the root and the six clickable
        // views, which are found by tag and untagged in the constructor.
        sViewsWithIds.put(R.id.shangpintupan, 7);
        sViewsWithIds.put(R.id.shop_name, 8);
        sViewsWithIds.put(R.id.tv_shopprice, 9);
        sViewsWithIds.put(R.id.fanjifen_xianshi, 10);
        sViewsWithIds.put(R.id.tv_discout, 11);
        sViewsWithIds.put(R.id.rlv_type, 12);
        sViewsWithIds.put(R.id.tv_num, 13);
        sViewsWithIds.put(R.id.sub_add, 14);
        sViewsWithIds.put(R.id.gouwu_fangshi, 15);
    }
    // views
    @NonNull
    public final android.widget.Button btnGoPurchase;
    @NonNull
    public final android.widget.ImageView countAdd;
    @NonNull
    public final android.widget.ImageView countMinus;
    @NonNull
    public final android.widget.LinearLayout fanjifenXianshi;
    @NonNull
    public final android.widget.LinearLayout gouwuFangshi;
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rlvType;
    @NonNull
    public final android.widget.RelativeLayout rvCannce;
    @NonNull
    public final android.widget.ImageView shangpintupan;
    @NonNull
    public final android.widget.TextView shopName;
    @NonNull
    public final android.widget.Button subAdd;
    @NonNull
    public final android.widget.Button subJiarugouwuc;
    @NonNull
    public final android.widget.Button subLijigoumaiGou;
    @NonNull
    public final android.widget.TextView tvDiscout;
    @NonNull
    public final android.widget.TextView tvNum;
    @NonNull
    public final android.widget.TextView tvShopprice;
    // variables
    @Nullable
    private ShopSpecDialog mHandlers;
    // listeners
    private OnClickListenerImpl mHandlersBuyClickAndroidViewViewOnClickListener;
    /**
     * Together with the field above, there are six cached listeners, one per clickable view. Each
     * is built on the first bind that has a non-null handler, and setValue points it at any later
     * handler.
     */
    private OnClickListenerImpl1 mHandlersAddCartClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlersBuyNowAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mHandlersCountMinusClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mHandlersCountAddClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mHandlersCloseClickAndroidViewViewOnClickListener;

    public ShopSpecDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 16 slots, indices 0 to 15. Each cast below must match the view type at its slot, or
        // construction throws a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnGoPurchase = (android.widget.Button) bindings[6];
        // Each view that receives a click listener was found by its tag, and the tag is cleared
        // once mapping is done.
        this.btnGoPurchase.setTag(null);
        this.countAdd = (android.widget.ImageView) bindings[3];
        this.countAdd.setTag(null);
        this.countMinus = (android.widget.ImageView) bindings[2];
        this.countMinus.setTag(null);
        this.fanjifenXianshi = (android.widget.LinearLayout) bindings[10];
        this.gouwuFangshi = (android.widget.LinearLayout) bindings[15];
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rlvType = (android.support.v7.widget.RecyclerView) bindings[12];
        this.rvCannce = (android.widget.RelativeLayout) bindings[1];
        this.rvCannce.setTag(null);
        this.shangpintupan = (android.widget.ImageView) bindings[7];
        this.shopName = (android.widget.TextView) bindings[8];
        this.subAdd = (android.widget.Button) bindings[14];
        this.subJiarugouwuc = (android.widget.Button) bindings[4];
        this.subJiarugouwuc.setTag(null);
        this.subLijigoumaiGou = (android.widget.Button) bindings[5];
        this.subLijigoumaiGou.setTag(null);
        this.tvDiscout = (android.widget.TextView) bindings[11];
        this.tvNum = (android.widget.TextView) bindings[13];
        this.tvShopprice = (android.widget.TextView) bindings[9];
        // Stores this binding on the root view so that DataBindingUtil can look it up from that
        // view.
        setRootTag(root);
        // Schedules the first executeBindings. With no handler set yet, that pass sets all six
        // listeners to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only the full-rebind bit 0x2. The 0x3
                // mask in executeBindings still sees it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings zeroes the flags, and true again after each setHandlers
            // or invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 1 is the only variable this layout has. For any other id nothing changes and
            // false is returned.
            if (1 == variableId) {
                setHandlers((ShopSpecDialog) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setHandlers(@Nullable ShopSpecDialog Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Sets bit 0x1 under the same lock that executeBindings uses to read and reset the
            // flags, so neither update is lost.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under handler id 1, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ShopSpecDialog getHandlers() {
        return mHandlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field id returns false and causes no
        // rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a handler set during this pass
        // raises a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read keeps all six listeners tied to the same handler.
        ShopSpecDialog handlers = mHandlers;
        android.view.View.OnClickListener handlersBuyClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersAddCartClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersBuyNowAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersCountMinusClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersCountAddClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersCloseClickAndroidViewViewOnClickListener = null;

        // For example, after setHandlers on an already bound dialog the flags are 0x1, and 0x1 &
        // 0x3 = 0x1, so all six listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

                // If handlers is null, all six locals stay null and every setOnClickListener call
                // below removes the previous listener. Here setValue always gets a non-null value
                // and returns its listener.
                if (handlers != null) {
                    // read handlers::buyClick
                    handlersBuyClickAndroidViewViewOnClickListener = (((mHandlersBuyClickAndroidViewViewOnClickListener == null) ? (mHandlersBuyClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersBuyClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::addCartClick
                    handlersAddCartClickAndroidViewViewOnClickListener = (((mHandlersAddCartClickAndroidViewViewOnClickListener == null) ? (mHandlersAddCartClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlersAddCartClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::buyNow
                    handlersBuyNowAndroidViewViewOnClickListener = (((mHandlersBuyNowAndroidViewViewOnClickListener == null) ? (mHandlersBuyNowAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlersBuyNowAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::countMinusClick
                    handlersCountMinusClickAndroidViewViewOnClickListener = (((mHandlersCountMinusClickAndroidViewViewOnClickListener == null) ? (mHandlersCountMinusClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHandlersCountMinusClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::countAddClick
                    handlersCountAddClickAndroidViewViewOnClickListener = (((mHandlersCountAddClickAndroidViewViewOnClickListener == null) ? (mHandlersCountAddClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mHandlersCountAddClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::closeClick
                    handlersCloseClickAndroidViewViewOnClickListener = (((mHandlersCloseClickAndroidViewViewOnClickListener == null) ? (mHandlersCloseClickAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mHandlersCloseClickAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // btnGoPurchase goes to buyNow, while subLijigoumaiGou goes to buyClick, so these two
            // buttons reach different handler methods.
            this.btnGoPurchase.setOnClickListener(handlersBuyNowAndroidViewViewOnClickListener);
            this.countAdd.setOnClickListener(handlersCountAddClickAndroidViewViewOnClickListener);
            this.countMinus.setOnClickListener(handlersCountMinusClickAndroidViewViewOnClickListener);
            // A tap on rvCannce reaches closeClick. subJiarugouwuc, on the next line, reaches
            // addCartClick.
            this.rvCannce.setOnClickListener(handlersCloseClickAndroidViewViewOnClickListener);
            this.subJiarugouwuc.setOnClickListener(handlersAddCartClickAndroidViewViewOnClickListener);
            this.subLijigoumaiGou.setOnClickListener(handlersBuyClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ShopSpecDialog value;
        public OnClickListenerImpl setValue(ShopSpecDialog value) {
            this.value = value;
            // Returns null for a null handler so the result can clear a view's listener. onClick
            // assumes value is non-null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to buyClick unchanged.
            this.value.buyClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ShopSpecDialog value;
        public OnClickListenerImpl1 setValue(ShopSpecDialog value) {
            this.value = value;
            // The same contract as OnClickListenerImpl.setValue. The four classes below repeat it
            // and differ only in the handler method they call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.addCartClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ShopSpecDialog value;
        public OnClickListenerImpl2 setValue(ShopSpecDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to buyNow.
            this.value.buyNow(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private ShopSpecDialog value;
        public OnClickListenerImpl3 setValue(ShopSpecDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to countMinusClick.
            this.value.countMinusClick(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private ShopSpecDialog value;
        public OnClickListenerImpl4 setValue(ShopSpecDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to countAddClick.
            this.value.countAddClick(arg0); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private ShopSpecDialog value;
        public OnClickListenerImpl5 setValue(ShopSpecDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to closeClick.
            this.value.closeClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
    

    @NonNull
    public static ShopSpecDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopSpecDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout into root, attaching it only when attachToRoot is true, and returns
        // the binding for the inflated tree.
        return (ShopSpecDialogBinding)DataBindingUtil.<ShopSpecDialogBinding>inflate(inflater, com.eltara.R.layout.shop_spec_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShopSpecDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopSpecDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the root through the tag
        // check in bind.
        return bind(inflater.inflate(com.eltara.R.layout.shop_spec_dialog, null, false), bindingComponent);
    }
    @NonNull
    public static ShopSpecDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopSpecDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/shop_spec_dialog_0" is accepted. The constructor clears the
        // root's tag, so a view that has already been bound fails here.
        if (!"layout/shop_spec_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopSpecDialogBinding(bindingComponent, view);
    }

}
