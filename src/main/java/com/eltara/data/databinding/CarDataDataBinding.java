/*
 * Binds a car data card layout to a CarDataData handler, wiring two text views to its expect and
 * accumulative click methods. The constructor maps twelve slots: the root and both buttons are
 * found by tag at 0 to 2 and the rest by id at 3 to 11, then it calls invalidateAll. setHandlers
 * sets bit 1 and invalidateAll sets bit 2. executeBindings clears both under the lock and
 * reattaches the two listeners whenever either bit was set. With no included layouts, this
 * binding's flags alone decide whether work is pending.
 */
package com.eltara.data.databinding;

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

import com.eltara.data.R;
import com.eltara.data.contract.view.assembly.CarDataData;

public class CarDataDataBinding extends ViewDataBinding {
    /**
     * Null because the layout has no includes, so no slot of the mapped array holds a nested
     * binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private CarDataData mHandlers;
    /**
     * Created lazily on the first pass with a handler and reused afterwards; only the handler they
     * forward to changes.
     */
    private OnClickListenerImpl mHandlersAccumulativeClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlersExpectClickAndroidViewViewOnClickListener;
    /**
     * Starts as all ones and is narrowed to 2 by the constructor's invalidateAll; bit 1 marks a
     * changed handler and bit 2 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView btnAccumulative;
    @NonNull
    public final TextView btnExpect;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final LinearLayout llValue;
    @NonNull
    private final ConstraintLayout clRoot;
    @NonNull
    public final TextView tvCommonHint;
    @NonNull
    public final TextView tvCommonValue;
    @NonNull
    public final TextView tvShopHint;
    @NonNull
    public final TextView tvShopValue;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvValue;
    @NonNull
    public final View viewBg;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_bg, 3);
        sViewsWithIds.put(R.id.ll_title, 4);
        sViewsWithIds.put(R.id.ll_value, 5);
        sViewsWithIds.put(com.eltara.R.id.tv_title, 6);
        sViewsWithIds.put(com.eltara.R.id.tv_value, 7);
        sViewsWithIds.put(R.id.tv_shop_value, 8);
        sViewsWithIds.put(R.id.tv_shop_hint, 9);
        sViewsWithIds.put(R.id.tv_common_value, 10);
        sViewsWithIds.put(R.id.tv_common_hint, 11);
    }

    public CarDataDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot indices must match the numbers in sViewsWithIds and the tag order, or the casts
        // below fail or pick the wrong view.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnAccumulative = (TextView)bindings[2];
        // Tag-found views have their tag cleared once captured; the id-mapped views at slots 3 to
        // 11 keep theirs.
        this.btnAccumulative.setTag(null);
        this.btnExpect = (TextView)bindings[1];
        this.btnExpect.setTag(null);
        this.llTitle = (LinearLayout)bindings[4];
        this.llValue = (LinearLayout)bindings[5];
        this.clRoot = (ConstraintLayout)bindings[0];
        this.clRoot.setTag(null);
        this.tvCommonHint = (TextView)bindings[11];
        this.tvCommonValue = (TextView)bindings[10];
        this.tvShopHint = (TextView)bindings[9];
        this.tvShopValue = (TextView)bindings[8];
        this.tvTitle = (TextView)bindings[6];
        this.tvValue = (TextView)bindings[7];
        this.viewBg = (View)bindings[3];
        // Stores this binding in the root view's tag so later lookups on that view return it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than OR-ing, since the mask 3 in executeBindings already treats bit 2
            // as covering the handler bit.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // With no included layouts, nothing beyond this binding's own flags can be pending.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is handled; other ids return false, and a value that is not a CarDataData
        // throws ClassCastException on the cast.
        if (1 == variableId) {
            this.setHandlers((CarDataData)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setHandlers(@Nullable CarDataData handlers) {
        this.mHandlers = handlers;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies observers of property 1 and schedules a rebind; the buttons keep their old
        // listeners until executeBindings runs.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public CarDataData getHandlers() {
        return this.mHandlers;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing in one locked step means a change arriving mid-pass sets new
            // bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener handlersExpectClickAndroidViewViewOnClickListener = null;
        CarDataData handlers = this.mHandlers;
        OnClickListenerImpl handlersAccumulativeClickAndroidViewViewOnClickListener = null;
        // Example: after construction flags are 2, and setHandlers(h) makes them 3, so both cached
        // listeners are created if needed and pointed at h. With a null handler, flags 1 skip this
        // block, both locals stay null, and the block below removes both listeners.
        if ((3L & dirtyFlags) != 0L && handlers != null) {
            if (this.mHandlersAccumulativeClickAndroidViewViewOnClickListener == null) {
                this.mHandlersAccumulativeClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }

            handlersAccumulativeClickAndroidViewViewOnClickListener = this.mHandlersAccumulativeClickAndroidViewViewOnClickListener.setValue(handlers);
            if (this.mHandlersExpectClickAndroidViewViewOnClickListener == null) {
                this.mHandlersExpectClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
            }

            handlersExpectClickAndroidViewViewOnClickListener = this.mHandlersExpectClickAndroidViewViewOnClickListener.setValue(handlers);
        }

        // Runs even when the handler is null, so the buttons lose their listeners instead of
        // keeping ones bound to the old handler.
        if ((dirtyFlags & 3L) != 0L) {
            this.btnAccumulative.setOnClickListener(handlersAccumulativeClickAndroidViewViewOnClickListener);
            this.btnExpect.setOnClickListener(handlersExpectClickAndroidViewViewOnClickListener);
        }

    }

    @NonNull
    public static CarDataDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarDataDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil.inflate inflates and binds in one step.
        return (CarDataDataBinding)DataBindingUtil.inflate(inflater, com.eltara.R.layout.car_data_data, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CarDataDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarDataDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then hands the root to bind for the tag check.
        return bind(inflater.inflate(com.eltara.R.layout.car_data_data, null, false), bindingComponent);
    }

    @NonNull
    public static CarDataDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarDataDataBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root without this layout's tag, including one with a null tag, throws instead of
        // being bound.
        if (!"layout/car_data_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new CarDataDataBinding(bindingComponent, view);
        }
    }

    /**
     * Forwards clicks on btnExpect to expectClick; setValue returns null for a null handler so the
     * caller attaches no listener.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private CarDataData value;

        public OnClickListenerImpl1 setValue(CarDataData value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Only reachable once setValue stored a non-null handler, because a null handler leads to
         * null being attached instead.
         */
        public void onClick(View arg0) {
            this.value.expectClick(arg0);
        }
    }

    /**
     * Forwards clicks on btnAccumulative to accumulativeClick, with the same null handling in
     * setValue.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private CarDataData value;

        public OnClickListenerImpl setValue(CarDataData value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.accumulativeClick(arg0);
        }
    }
}
