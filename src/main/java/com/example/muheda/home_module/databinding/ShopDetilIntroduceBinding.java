/*
 * Binds the shop_detil_introduce layout to a ShopDetilIntroduce handler by attaching one click
 * listener to llShopIntegration, which forwards to the handler's introduceClick method. The
 * constructor resolves four views from a single mapBindings pass. setHandlers and invalidateAll
 * raise bits in mDirtyFlags (0x1 for a handler change, 0x2 for a full rebind), and executeBindings
 * consumes them under the object's lock. The banner and tvShopScores fields are exposed for
 * callers, and no binding pass touches them.
 */
package com.example.muheda.home_module.databinding;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.view.assembly.ShopDetilIntroduce;
import com.youth.banner.Banner;

public class ShopDetilIntroduceBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 2 and 3 come from these ids and slots 0 and 1 from views tagged in the layout, which
   * makes up the four slots mapBindings returns.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.banner, 2);
    sViewsWithIds.put(R.id.tv_shop_scores, 3);
  }

  // views
  @NonNull
  public final Banner banner;
  @NonNull
  public final LinearLayout llShopIntegration;
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  public final TextView tvShopScores;
  // variables
  @Nullable
  private ShopDetilIntroduce mHandlers;

  // listeners
  private OnClickListenerImpl mIntroduceClickListener;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ShopDetilIntroduceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Each cast below must match the view type found at that slot; slot 2 must hold the Banner
    // widget from com.youth.banner.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.banner = (Banner) bindings[2];
    this.llShopIntegration = (LinearLayout) bindings[1];
    // Clears the per-view binding tag, so only the root keeps a tag, set by setRootTag and checked
    // by bind.
    this.llShopIntegration.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvShopScores = (TextView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending bits with 0x2, which still falls inside the 0x3 mask that
        // executeBindings checks.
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
    // Id 1 is the only variable recognised. Other ids report false, and a value of the wrong type
    // throws ClassCastException.
    if (1 == variableId) {
      setHandlers((ShopDetilIntroduce) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHandlers(@Nullable ShopDetilIntroduce Handlers) {
    this.mHandlers = Handlers;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property id 1 and schedules a rebind rather than binding immediately.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Nullable
  public ShopDetilIntroduce getHandlers() {
    return mHandlers;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a handler set during the pass raises a
    // new bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field element variables
    com.example.muheda.home_module.contract.view.assembly.ShopDetilIntroduce handlers = mHandlers;
    android.view.View.OnClickListener handlersIntroduceClickAndroidViewViewOnClickListener = null;
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null handler the listener local stays null, so the setOnClickListener call below
        // removes any earlier listener.
        if (handlers != null) {
            // read handlers::introduceClick
            handlersIntroduceClickAndroidViewViewOnClickListener = (((mIntroduceClickListener == null) ? (mIntroduceClickListener = new OnClickListenerImpl()) : mIntroduceClickListener).setValue(handlers));
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.llShopIntegration.setOnClickListener(handlersIntroduceClickAndroidViewViewOnClickListener);
    }
  }
  @NonNull
  public static ShopDetilIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ShopDetilIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ShopDetilIntroduceBinding)DataBindingUtil.<ShopDetilIntroduceBinding>inflate(inflater, com.eltara.R.layout.shop_detil_introduce, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ShopDetilIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ShopDetilIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.eltara.R.layout.shop_detil_introduce, null, false), bindingComponent);
  }
  @NonNull
  public static ShopDetilIntroduceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ShopDetilIntroduceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Throws a RuntimeException for any view whose tag differs from the shop_detil_introduce root
    // tag, such as a view inflated from another layout.
    if (!"layout/shop_detil_introduce_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ShopDetilIntroduceBinding(bindingComponent, view);
  }
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private ShopDetilIntroduce value;
    public OnClickListenerImpl setValue(ShopDetilIntroduce value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view to introduceClick on whichever handler setValue last stored.
      this.value.introduceClick(arg0);
    }
  }
}
