/*
 * Connects the shop_buy layout's views to a ShopDetilBuy handler. The constructor resolves twelve
 * views, and after the handler is set or everything is invalidated, executeBindings wraps that
 * handler in five cached click listeners and attaches them to the purchase, collect, share,
 * add-cart and buy views. The setters and executeBindings share the mDirtyFlags bit set: bit 0x1
 * means the handler changed and bit 0x2 means a full rebind, and both are read and written under
 * the object's lock. Callers get instances from the static inflate and bind factories, which go
 * either through DataBindingUtil or through the tag check in bind.
 */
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.view.assembly.ShopDetilBuy;

public class ShopBuyBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids that carry no binding tag to their slot in the array returned by mapBindings.
   * Slots 0 to 5 come from tagged views and 6 to 11 from these ids, so the constructor casts
   * bindings[7] to the ImageView found under R.id.xingxing.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.fragment_above, 6);
    sViewsWithIds.put(R.id.xingxing, 7);
    sViewsWithIds.put(R.id.textView8, 8);
    sViewsWithIds.put(R.id.ll_purchas_able, 9);
    sViewsWithIds.put(R.id.purchaslingv, 10);
    sViewsWithIds.put(R.id.sub_lijigoumai, 11);
  }

  // views
  @NonNull
  public final Button btnPurchase;
  @NonNull
  public final LinearLayout fragmentAbove;
  @NonNull
  public final LinearLayout llPurchasAble;
  @NonNull
  public final LinearLayout lvshouCang;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final LinearLayout purchaslingv;
  @NonNull
  public final LinearLayout shareShop;
  @NonNull
  public final Button subJiarugouwucDetail;
  @NonNull
  public final Button subLijigoumai;
  @NonNull
  public final Button subLijigoumaiCommmti;
  @NonNull
  public final TextView textView8;
  @NonNull
  public final ImageView xingxing;
  // variables
  @Nullable
  private ShopDetilBuy mHandlers;

  // listeners
  private OnClickListenerImpl mAddCartListener;
  private OnClickListenerImpl4 mBuyListener;
  private OnClickListenerImpl3 mCollectListener;
  private OnClickListenerImpl2 mOrderListener;
  private OnClickListenerImpl1 mShareClickListener;

  /**
   * Starts with every bit set so the object counts as pending until the constructor calls
   * invalidateAll, which narrows the flags to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ShopBuyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Walks the inflated tree once and returns 12 slots, one for each view the layout tags or
    // lists in sViewsWithIds. Each cast below must match the view type at that slot or it throws
    // ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
    this.btnPurchase = (Button) bindings[5];
    // Clearing the binding tag on tagged views leaves only the root tag set by setRootTag, which
    // bind checks.
    this.btnPurchase.setTag(null);
    this.fragmentAbove = (LinearLayout) bindings[6];
    this.llPurchasAble = (LinearLayout) bindings[9];
    this.lvshouCang = (LinearLayout) bindings[1];
    this.lvshouCang.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.purchaslingv = (LinearLayout) bindings[10];
    this.shareShop = (LinearLayout) bindings[2];
    this.shareShop.setTag(null);
    this.subJiarugouwucDetail = (Button) bindings[3];
    this.subJiarugouwucDetail.setTag(null);
    this.subLijigoumai = (Button) bindings[11];
    this.subLijigoumaiCommmti = (Button) bindings[4];
    this.subLijigoumaiCommmti.setTag(null);
    this.textView8 = (TextView) bindings[8];
    this.xingxing = (ImageView) bindings[7];
    setRootTag(root);
    // Marks the whole binding dirty so the first pass attaches listeners even if setHandlers is
    // never called. With a null handler, that pass sets all five listeners to null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Replaces the flags rather than ORing them, so a pending 0x1 bit is absorbed into the
    // full-rebind bit 0x2. Both bits fall inside the 0x3 mask that executeBindings tests.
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
    // Only variable id 1 is known here. Any other id returns false so the caller can tell the
    // variable was not accepted, and a value that is not a ShopDetilBuy throws ClassCastException
    // at the cast.
    if (1 == variableId) {
      setHandlers((ShopDetilBuy) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The field is written before the dirty bit is raised, so the next executeBindings pass, which
   * reads mHandlers after clearing the flags, sees the new handler.
   */
  public void setHandlers(@Nullable ShopDetilBuy Handlers) {
    this.mHandlers = Handlers;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells property observers of this binding that id 1 changed, then schedules a binding pass
    // instead of running executeBindings directly.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Nullable
  public ShopDetilBuy getHandlers() {
    return mHandlers;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags in one locked step means a setHandlers call that arrives
    // mid-pass sets a fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field element variables
    android.view.View.OnClickListener handlersOrderAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener handlersCoolectAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener handlersAddCartAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener handlersShareClickAndroidViewViewOnClickListener = null;
    com.example.muheda.home_module.contract.view.assembly.ShopDetilBuy handlers = mHandlers;
    android.view.View.OnClickListener handlersBuyAndroidViewViewOnClickListener = null;
    if ((dirtyFlags & 0x3L) != 0) {

        // A null handler leaves all five listener locals null, which detaches click handling from
        // the views below.
        if (handlers != null) {
            // read handlers::order
            handlersOrderAndroidViewViewOnClickListener = (((mOrderListener == null) ? (mOrderListener = new OnClickListenerImpl2()) : mOrderListener).setValue(handlers));
            // read handlers::coolect
            handlersCoolectAndroidViewViewOnClickListener = (((mCollectListener == null) ? (mCollectListener = new OnClickListenerImpl3()) : mCollectListener).setValue(handlers));
            // read handlers::addCart
            handlersAddCartAndroidViewViewOnClickListener = (((mAddCartListener == null) ? (mAddCartListener = new OnClickListenerImpl()) : mAddCartListener).setValue(handlers));
            // read handlers::shareClick
            handlersShareClickAndroidViewViewOnClickListener = (((mShareClickListener == null) ? (mShareClickListener = new OnClickListenerImpl1()) : mShareClickListener).setValue(handlers));
            // read handlers::buy
            handlersBuyAndroidViewViewOnClickListener = (((mBuyListener == null) ? (mBuyListener = new OnClickListenerImpl4()) : mBuyListener).setValue(handlers));
        }
    }
    // Runs under the same 0x3 mask, so views get listeners after setHandlers (0x1) or
    // invalidateAll (0x2). For example, flags of 0x2 after construction give 0x2 & 0x3 = 0x2,
    // which is non-zero, so all five setOnClickListener calls run.
    if ((dirtyFlags & 0x3L) != 0) {

        this.btnPurchase.setOnClickListener(handlersOrderAndroidViewViewOnClickListener);
        this.lvshouCang.setOnClickListener(handlersCoolectAndroidViewViewOnClickListener);
        this.shareShop.setOnClickListener(handlersShareClickAndroidViewViewOnClickListener);
        this.subJiarugouwucDetail.setOnClickListener(handlersAddCartAndroidViewViewOnClickListener);
        this.subLijigoumaiCommmti.setOnClickListener(handlersBuyAndroidViewViewOnClickListener);
    }
  }
  @NonNull
  public static ShopBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ShopBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Lets DataBindingUtil inflate the layout and create the binding, attaching it to root when
    // attachToRoot is true.
    return (ShopBuyBinding)DataBindingUtil.<ShopBuyBinding>inflate(inflater, com.eltara.R.layout.shop_buy, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ShopBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ShopBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so no parent layout params are applied, then goes through bind for
    // the tag check.
    return bind(inflater.inflate(com.eltara.R.layout.shop_buy, null, false), bindingComponent);
  }
  @NonNull
  public static ShopBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ShopBuyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects any view whose tag is not the exact string the shop_buy root carries. For example, a
    // view from another layout, or one whose tag was overwritten, throws a RuntimeException naming
    // the tag it found.
    if (!"layout/shop_buy_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ShopBuyBinding(bindingComponent, view);
  }
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private ShopDetilBuy value;
    /**
     * Returning null for a null handler lets executeBindings pass the result straight to
     * setOnClickListener, which clears the listener; the field is still overwritten with null.
     */
    public OnClickListenerImpl2 setValue(ShopDetilBuy value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view to the handler's order method; executeBindings attaches this
      // listener to btnPurchase.
      this.value.order(arg0);
    }
  }
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
    private ShopDetilBuy value;
    public OnClickListenerImpl3 setValue(ShopDetilBuy value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes clicks from lvshouCang to the handler's coolect method.
      this.value.coolect(arg0);
    }
  }
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private ShopDetilBuy value;
    public OnClickListenerImpl setValue(ShopDetilBuy value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes clicks from subJiarugouwucDetail to the handler's addCart method.
      this.value.addCart(arg0);
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private ShopDetilBuy value;
    public OnClickListenerImpl1 setValue(ShopDetilBuy value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes clicks from shareShop to the handler's shareClick method.
      this.value.shareClick(arg0);
    }
  }
  public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
    private ShopDetilBuy value;
    public OnClickListenerImpl4 setValue(ShopDetilBuy value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes clicks from subLijigoumaiCommmti to the handler's buy method.
      this.value.buy(arg0);
    }
  }
}
