/*
 * Wraps an inflated layout and exposes its id-bearing views, such as the label list, date row,
 * value texts and web view, as public final fields. It holds one variable, a CarDataDataPortrait
 * handler, set through setVariable or setHandlers; each set marks bit 0x1 dirty and requests a
 * rebind. When executeBindings runs, it turns the handler into two reusable click listeners. These
 * call lastWeekClick and nextWeekClick and are attached to the unnamed row in slot 1 and to
 * llNextWeek. Bit 0x2 stands for a full invalidation, and both bits are tested together with the
 * mask 0x3.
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
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.example.muheda.mhdsystemkit.systemUI.commonView.MHDWebview;
import com.eltara.R;
import com.eltara.data.contract.view.assembly.CarDataDataPortrait;

public class CarDataDataPortraitBinding extends ViewDataBinding {

    /**
     * Null because the layout is mapped without included sub-layouts; it is passed unchanged to
     * mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array returned by mapBindings; filled once in the
     * static block below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final ImageView imgLeft;
    @NonNull
    public final ImageView imgNextWeek;
    @NonNull
    public final ImageView imgRight;
    @NonNull
    public final LinearLayout llData;
    @NonNull
    public final LinearLayout llDate;
    @NonNull
    public final LinearLayout llNextWeek;
    /**
     * Root view, held in slot 0 with no id entry; its tag is cleared in the constructor.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Row held in slot 1 with no id entry; executeBindings gives it the listener that calls
     * lastWeekClick.
     */
    @NonNull
    private final LinearLayout mboundView1;
    // variables
    @Nullable
    private CarDataDataPortrait mHandlers;
    /**
     * Listener for lastWeekClick, created on the first bind with a non-null handler and reused on
     * later binds.
     */
    private OnClickListenerImpl mHandlersLastWeekClickAndroidViewViewOnClickListener;
    /**
     * Listener for nextWeekClick, created and reused in the same way as the one above.
     */
    private OnClickListenerImpl1 mHandlersNextWeekClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a handler change and 0x2 a full invalidation; it starts with every bit set and
     * the constructor's invalidateAll replaces that with 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView tvAwardValue;
    @NonNull
    public final TextView tvDayValue;
    @NonNull
    public final TextView tvDriveValue;
    @NonNull
    public final TextView tvEvaluate;
    @NonNull
    public final TextView tvRoadHaul;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LabelsView viewLabel;
    @NonNull
    public final MHDWebview wvWeb;


    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 16 are listed here; slots 0 to 2 have no id entry but are still read from the
        // array, so mapBindings is asked for 17 entries.
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(com.eltara.data.R.id.view_label, 4);
        sViewsWithIds.put(com.eltara.data.R.id.ll_data, 5);
        sViewsWithIds.put(com.eltara.data.R.id.ll_date, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(com.eltara.data.R.id.img_nextWeek, 8);
        sViewsWithIds.put(com.eltara.data.R.id.tv_awardValue, 9);
        sViewsWithIds.put(com.eltara.data.R.id.tv_driveValue, 10);
        sViewsWithIds.put(com.eltara.data.R.id.tv_dayValue, 11);
        sViewsWithIds.put(com.eltara.data.R.id.img_left, 12);
        sViewsWithIds.put(com.eltara.data.R.id.tv_evaluate, 13);
        sViewsWithIds.put(com.eltara.data.R.id.img_right, 14);
        sViewsWithIds.put(com.eltara.data.R.id.tv_roadHaul, 15);
        sViewsWithIds.put(com.eltara.data.R.id.wv_web, 16);
    }

    public CarDataDataPortraitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns an array with each mapped view at its slot, so bindings[16] is the view with id
        // wv_web; a view not of the cast type makes the cast throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.imgLeft = (ImageView) bindings[12];
        this.imgNextWeek = (ImageView) bindings[8];
        this.imgRight = (ImageView) bindings[14];
        this.llData = (LinearLayout) bindings[5];
        this.llDate = (LinearLayout) bindings[6];
        this.llNextWeek = (LinearLayout) bindings[2];
        // The three views read from slots 0 to 2 have their tags cleared after mapping.
        this.llNextWeek.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvAwardValue = (TextView) bindings[9];
        this.tvDayValue = (TextView) bindings[11];
        this.tvDriveValue = (TextView) bindings[10];
        this.tvEvaluate = (TextView) bindings[13];
        this.tvRoadHaul = (TextView) bindings[15];
        this.tvTime = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[3];
        this.viewLabel = (LabelsView) bindings[4];
        this.wvWeb = (MHDWebview) bindings[16];
        setRootTag(root);
        // Leaves a rebind pending from construction, even before any handler is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only bit 0x2 and drops a pending 0x1; executeBindings tests both bits with
                // one mask, so the handler is still rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the handlers variable. For example, setVariable(1, h) calls setHandlers(h) and
        // returns true, while setVariable(2, h) stores nothing and returns false; a non-null value
        // of another type under id 1 throws ClassCastException.
        if (1 == variableId) {
            setHandlers((CarDataDataPortrait) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandlers(@Nullable CarDataDataPortrait Handlers) {
        // The field is written outside the lock, then 0x1 is ORed in so a pending 0x2 is kept.
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 1, the same id that setVariable routes here.
        notifyPropertyChanged(1);
        // Schedules executeBindings, which rebuilds the listeners from the new handler.
        super.requestRebind();
    }
    @Nullable
    public CarDataDataPortrait getHandlers() {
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
        // Both listeners start as null, so with a null handler this pass leaves the two views with
        // no click listener.
        OnClickListenerImpl handlersLastWeekClickAndroidViewViewOnClickListener = null;
        com.eltara.data.contract.view.assembly.CarDataDataPortrait handlers = mHandlers;
        OnClickListenerImpl1 handlersNextWeekClickAndroidViewViewOnClickListener = null;

        // For example, after setHandlers alone the flags are 0x1, and 0x1 & 0x3 is 1, so the
        // listeners are rebuilt; after invalidateAll they are 0x2, giving 2, which is also
        // nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each cached listener is pointed at the current handler through setValue, which
                // returns the listener itself because handlers is non-null here.
                if (handlers != null) {
                    // read handlers::lastWeekClick
                    handlersLastWeekClickAndroidViewViewOnClickListener = (((mHandlersLastWeekClickAndroidViewViewOnClickListener == null) ? (mHandlersLastWeekClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersLastWeekClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::nextWeekClick
                    handlersNextWeekClickAndroidViewViewOnClickListener = (((mHandlersNextWeekClickAndroidViewViewOnClickListener == null) ? (mHandlersNextWeekClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlersNextWeekClickAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        // Tests the same mask, so both listeners are reassigned, possibly to null, whenever the
        // handler or the whole binding is dirty.
        if ((dirtyFlags & 0x3L) != 0) {

            // The nextWeekClick listener goes on llNextWeek, and the lastWeekClick listener goes
            // on the slot-1 row.
            this.llNextWeek.setOnClickListener(handlersNextWeekClickAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(handlersLastWeekClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler from the latest setValue; onClick calls it without a null check.
         */
        private CarDataDataPortrait value;
        /**
         * Returns null for a null handler, so the result can be passed to setOnClickListener to
         * clear the listener.
         */
        public OnClickListenerImpl setValue(CarDataDataPortrait value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler's lastWeekClick.
            this.value.lastWeekClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private CarDataDataPortrait value;
        /**
         * Same contract as OnClickListenerImpl.setValue: null in gives null out.
         */
        public OnClickListenerImpl1 setValue(CarDataDataPortrait value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler's nextWeekClick.
            this.value.nextWeekClick(arg0); 
        }
    }
    @NonNull
    public static CarDataDataPortraitBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CarDataDataPortraitBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes root and attachToRoot to DataBindingUtil, which inflates the layout and builds
        // this binding for its root view.
        return android.databinding.DataBindingUtil.<CarDataDataPortraitBinding>inflate(inflater, com.eltara.R.layout.car_data_data_portrait, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CarDataDataPortraitBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CarDataDataPortraitBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks and wraps the view through bind.
        return bind(inflater.inflate(com.eltara.R.layout.car_data_data_portrait, null, false), bindingComponent);
    }
    @NonNull
    public static CarDataDataPortraitBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CarDataDataPortraitBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals this layout's marker string; any other view,
        // including one with a null tag, throws RuntimeException before construction.
        if (!"layout/car_data_data_portrait_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CarDataDataPortraitBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
