/*
 * Gives typed access to the root LinearLayout and five TextViews of the shop_product_detil layout
 * without binding any variable or listener to them. The constructor resolves the views in one
 * mapBindings pass. The dirty-flag methods still run the usual invalidate-and-rebind cycle, but
 * executeBindings only clears the flags, so callers set the text themselves through the public
 * fields.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.home_module.R;

public class ShopProductDetilBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * All five text views are found by id and fill slots 1 to 5; slot 0 is the root, which gives the
   * six slots requested below.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_shop_name, 1);
    sViewsWithIds.put(R.id.tv_shop_selling, 2);
    sViewsWithIds.put(R.id.tv_shop_goods, 3);
    sViewsWithIds.put(R.id.tv_shop_distant, 4);
    sViewsWithIds.put(R.id.tv_shop_note, 5);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvShopDistant;
  @NonNull
  public final TextView tvShopGoods;
  @NonNull
  public final TextView tvShopName;
  @NonNull
  public final TextView tvShopNote;
  @NonNull
  public final TextView tvShopSelling;

  /**
   * Starts fully set so the binding stays pending until the constructor's invalidateAll narrows it
   * to the single bit 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ShopProductDetilBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvShopDistant = (TextView) bindings[4];
    this.tvShopGoods = (TextView) bindings[3];
    this.tvShopName = (TextView) bindings[1];
    this.tvShopNote = (TextView) bindings[5];
    this.tvShopSelling = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only one flag bit is used here because no variable's changes need tracking.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The lock guards mDirtyFlags against concurrent invalidateAll calls. Clearing the flags is
    // the only effect of a pass, and afterwards hasPendingBindings reports false.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ShopProductDetilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ShopProductDetilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ShopProductDetilBinding)DataBindingUtil.<ShopProductDetilBinding>inflate(inflater, com.eltara.R.layout.shop_product_detil, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ShopProductDetilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ShopProductDetilBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflating without a parent skips parent layout params; bind then checks the root tag.
    return bind(inflater.inflate(com.eltara.R.layout.shop_product_detil, null, false), bindingComponent);
  }
  @NonNull
  public static ShopProductDetilBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ShopProductDetilBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects any view that does not carry the shop_product_detil root tag with a RuntimeException
    // that includes the tag it found.
    if (!"layout/shop_product_detil_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ShopProductDetilBinding(bindingComponent, view);
  }
}
