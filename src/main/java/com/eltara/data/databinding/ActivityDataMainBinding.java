/*
 * Binds the data main screen's layout to a DataActivity handler, wiring three click targets and
 * driving an included title binding. The constructor maps the inflated view tree into a 22-slot
 * array, keeps the views it needs, then calls invalidateAll to schedule a first pass. setHandlers
 * stores the handler and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings reads and
 * clears those bits under the object lock and, when either is set, reattaches the banner, car row
 * and details listeners. The included title binding is invalidated, queried and executed along
 * with this one.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mhd.basekit.databinding.TitleBinding;
import com.eltara.data.R;
import com.eltara.data.contract.view.activity.DataActivity;

public class ActivityDataMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private DataActivity mHandlers;
    /**
     * Each listener object is created once, on the first pass that has a handler, and then reused;
     * later passes only swap the handler it forwards to through setValue.
     */
    private OnClickListenerImpl1 mHandlersBannerClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlersDataDetailsClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl mHandlersVehicleValueClickAndroidViewViewOnClickListener;
    /**
     * Bit value 1 marks a changed handler and bit value 2 a full invalidation, so the mask 3 used
     * in executeBindings tests for either; every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    public final ConstraintLayout clData;
    @NonNull
    public final ImageView imgBanner;
    @NonNull
    public final ImageView imgBg;
    @NonNull
    public final LinearLayout llCar;
    @NonNull
    public final LinearLayout llHealth;
    @NonNull
    public final LinearLayout llHome;
    @NonNull
    private final ScrollView scrollRoot;
    @NonNull
    private final ConstraintLayout clContent;
    @Nullable
    private final TitleBinding includedTitle;
    @NonNull
    private final ImageView imgDataDetails;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvBalanceData;
    @NonNull
    public final TextView tvExpect;
    @NonNull
    public final TextView tvExpectData;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvShareData;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final TextView tvTotalData;
    @NonNull
    public final TextView tvValue;
    @NonNull
    public final TextView tvValueData;
    @NonNull
    public final View viewCarLine;
    @NonNull
    public final View viewHealthLine;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The single include sits inside the view at slot 1, and its binding fills slot 5 of the
        // 22-slot array that mapBindings builds.
        sIncludes.setIncludes(1, new String[]{"title"}, new int[]{5}, new int[]{R.layout.title});
        // Views found by id take slots 6 to 21, while slots 0 to 4 are views found by binding tag
        // and slot 5 is the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_bg, 6);
        sViewsWithIds.put(R.id.cl_data, 7);
        sViewsWithIds.put(R.id.tv_balance, 8);
        sViewsWithIds.put(R.id.tv_balance_data, 9);
        sViewsWithIds.put(R.id.tv_expect, 10);
        sViewsWithIds.put(R.id.tv_expect_data, 11);
        sViewsWithIds.put(com.eltara.R.id.tv_value, 12);
        sViewsWithIds.put(R.id.tv_value_data, 13);
        sViewsWithIds.put(R.id.tv_total, 14);
        sViewsWithIds.put(R.id.tv_total_data, 15);
        sViewsWithIds.put(R.id.tv_share, 16);
        sViewsWithIds.put(R.id.tv_share_data, 17);
        sViewsWithIds.put(R.id.view_carLine, 18);
        sViewsWithIds.put(R.id.ll_health, 19);
        sViewsWithIds.put(R.id.view_healthLine, 20);
        sViewsWithIds.put(R.id.ll_home, 21);
    }

    public ActivityDataMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts as all ones and is narrowed to 2 by the invalidateAll call at the end of the
        // constructor.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.clData = (ConstraintLayout)bindings[7];
        this.imgBanner = (ImageView)bindings[3];
        // Views located by binding tag have that tag cleared once captured; the id-mapped views
        // keep their tags untouched.
        this.imgBanner.setTag(null);
        this.imgBg = (ImageView)bindings[6];
        this.llCar = (LinearLayout)bindings[4];
        this.llCar.setTag(null);
        this.llHealth = (LinearLayout)bindings[19];
        this.llHome = (LinearLayout)bindings[21];
        this.scrollRoot = (ScrollView)bindings[0];
        this.scrollRoot.setTag(null);
        this.clContent = (ConstraintLayout)bindings[1];
        this.clContent.setTag(null);
        this.includedTitle = (TitleBinding)bindings[5];
        // Links the included title binding to this binding as its container.
        this.setContainedBinding(this.includedTitle);
        this.imgDataDetails = (ImageView)bindings[2];
        this.imgDataDetails.setTag(null);
        this.tvBalance = (TextView)bindings[8];
        this.tvBalanceData = (TextView)bindings[9];
        this.tvExpect = (TextView)bindings[10];
        this.tvExpectData = (TextView)bindings[11];
        this.tvShare = (TextView)bindings[16];
        this.tvShareData = (TextView)bindings[17];
        this.tvTotal = (TextView)bindings[14];
        this.tvTotalData = (TextView)bindings[15];
        this.tvValue = (TextView)bindings[12];
        this.tvValueData = (TextView)bindings[13];
        this.viewCarLine = (View)bindings[18];
        this.viewHealthLine = (View)bindings[20];
        // Stores this binding in the root view's tag so later lookups on that view return it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing because a full invalidation covers the handler bit too:
            // mask 3 is nonzero either way.
            this.mDirtyFlags = 2L;
        }

        // The title is invalidated as well, so one rebind refreshes both layouts.
        this.includedTitle.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Own flags are clear here, so any pending work can only be in the included title.
        return this.includedTitle.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only id handled; any other id returns false and leaves the binding
        // unchanged, and a value of the wrong type throws ClassCastException on the cast.
        if (1 == variableId) {
            this.setHandlers((DataActivity)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setHandlers(@Nullable DataActivity handlers) {
        this.mHandlers = handlers;
        synchronized(this) {
            // Sets bit 1, notifies observers of property 1, then schedules a rebind; the views get
            // no new listener until executeBindings runs.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public DataActivity getHandlers() {
        return this.mHandlers;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared in one locked step, so a change arriving during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener handlersVehicleValueClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 handlersBannerClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 androidViewViewOnClickListener = null;
        DataActivity handlers = this.mHandlers;
        // Example: a fresh binding holds flags 2, and setHandlers(a) makes them 3, so this block
        // runs and all three listeners point at a. A later setHandlers(null) leaves flags 1; this
        // block is skipped, the locals stay null, and the block below removes all three listeners.
        if ((3L & dirtyFlags) != 0L && handlers != null) {
            if (this.mHandlersVehicleValueClickAndroidViewViewOnClickListener == null) {
                this.mHandlersVehicleValueClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }

            handlersVehicleValueClickAndroidViewViewOnClickListener = this.mHandlersVehicleValueClickAndroidViewViewOnClickListener.setValue(handlers);
            if (this.mHandlersBannerClickAndroidViewViewOnClickListener == null) {
                this.mHandlersBannerClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
            }

            handlersBannerClickAndroidViewViewOnClickListener = this.mHandlersBannerClickAndroidViewViewOnClickListener.setValue(handlers);
            if (this.mHandlersDataDetailsClickAndroidViewViewOnClickListener == null) {
                this.mHandlersDataDetailsClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
            }

            androidViewViewOnClickListener = this.mHandlersDataDetailsClickAndroidViewViewOnClickListener.setValue(handlers);
        }

        // Runs even when handlers is null, so a null handler clears the listeners instead of
        // leaving ones that forward to the old handler.
        if ((dirtyFlags & 3L) != 0L) {
            this.imgBanner.setOnClickListener(handlersBannerClickAndroidViewViewOnClickListener);
            this.llCar.setOnClickListener(handlersVehicleValueClickAndroidViewViewOnClickListener);
            this.imgDataDetails.setOnClickListener(androidViewViewOnClickListener);
        }

        // The included title is bound after this layout's own views on every pass.
        executeBindingsOn(this.includedTitle);
    }

    @NonNull
    public static ActivityDataMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDataMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil.inflate both inflates and binds, so the root tag check in
        // bind is not used on this path.
        return (ActivityDataMainBinding)DataBindingUtil.inflate(inflater, com.eltara.R.layout.activity_data_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDataMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDataMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and passed to bind, which checks the
        // root tag.
        return bind(inflater.inflate(com.eltara.R.layout.activity_data_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDataMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDataMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including one with a
        // null tag, throws.
        if (!"layout/activity_data_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityDataMainBinding(bindingComponent, view);
        }
    }

    /**
     * Forwards clicks to dataDetailsClick; setValue returns null for a null handler, so the view
     * is then given no listener at all.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private DataActivity value;

        public OnClickListenerImpl2 setValue(DataActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Only reachable after setValue received a non-null handler, because otherwise null was
         * attached in place of this object.
         */
        public void onClick(View arg0) {
            this.value.dataDetailsClick(arg0);
        }
    }

    /**
     * Forwards clicks to bannerClick, with the same null handling in setValue as the other
     * listeners.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private DataActivity value;

        public OnClickListenerImpl1 setValue(DataActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.bannerClick(arg0);
        }
    }

    /**
     * Forwards clicks to vehicleValueClick and is attached to the car row.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private DataActivity value;

        public OnClickListenerImpl setValue(DataActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.vehicleValueClick(arg0);
        }
    }
}
