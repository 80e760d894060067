/*
 * Binds the views of the order detail screen to an OrderDetailActivity handler. The constructor
 * collects ten views in one pass: the root, a clickable linear layout and the embedded title
 * binding, and by id a status text, four StateView panels, a ConView and a reward text. Setting
 * the handler sets a dirty bit and requests a rebind. executeBindings clears the bits and points
 * the linear layout's click listener at the handler's rewardsClick. The static inflate and bind
 * methods create instances after checking the root tag.
 */
package com.example.me_module.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.example.me_module.R;
import com.example.me_module.contract.view.activity.OrderDetailActivity;
import com.example.muheda.mhdsystemkit.systemUI.conView.ConView;
import com.example.muheda.mhdsystemkit.systemUI.stateView.StateView;
import com.mhd.basekit.databinding.TitleBinding;

public class ActivityOrderDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are ten slots, numbered 0 to 9. The root, in slot 0, embeds the title layout, and
        // that layout's binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{2}, new int[]{R.layout.title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 9 are views found by resource id. Slot 1, the linear layout, has no entry
        // here, so the casts in the constructor must follow this same numbering.
        sViewsWithIds.put(R.id.tv_status, 3);
        sViewsWithIds.put(R.id.sv_order_detail_logistics, 4);
        sViewsWithIds.put(R.id.sv_order_detail_address, 5);
        sViewsWithIds.put(R.id.sv_order_detail_list, 6);
        sViewsWithIds.put(R.id.cv_order_detail, 7);
        // This one id is taken from com.eltara.R, whereas the other ids here come from this
        // module's R.
        sViewsWithIds.put(com.eltara.R.id.tv_reward, 8);
        sViewsWithIds.put(R.id.sv_order_detail_bottom, 9);
    }

    @Nullable
    private OrderDetailActivity mHandlers;
    /**
     * Bit 0x1 means the handler changed and bit 0x2 means a full refresh. Starting at -1 marks
     * everything dirty until the first rebind.
     */
    private long mDirtyFlags = -1L;
    /**
     * A single listener object is kept and pointed at the current handler on each rebind.
     */
    private OnClickListenerImpl mHandlersRewardsClickAndroidViewViewOnClickListener;
    @NonNull
    public final ConView cvOrderDetail;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @Nullable
    private final TitleBinding mboundView01;
    /**
     * This linear layout is the only view that gets a listener, and the click goes to
     * rewardsClick.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    public final StateView svOrderDetailAddress;
    @NonNull
    public final StateView svOrderDetailBottom;
    @NonNull
    public final StateView svOrderDetailList;
    @NonNull
    public final StateView svOrderDetailLogistics;
    @NonNull
    public final TextView tvReward;
    @NonNull
    public final TextView tvStatus;

    public ActivityOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills the ten slots in one walk of the tree. Each cast below has to match
        // the view type at its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cvOrderDetail = (ConView) bindings[7];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (TitleBinding) bindings[2];
        // Registers the title binding as a child, so it takes part in this binding's rebinds.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // The linear layout was found by tag rather than by id, so its tag is cleared once it is
        // captured.
        this.mboundView1.setTag(null);
        this.svOrderDetailAddress = (StateView) bindings[5];
        this.svOrderDetailBottom = (StateView) bindings[9];
        this.svOrderDetailList = (StateView) bindings[6];
        this.svOrderDetailLogistics = (StateView) bindings[4];
        this.tvReward = (TextView) bindings[8];
        this.tvStatus = (TextView) bindings[3];
        setRootTag(root);
        // Marks everything dirty so the first rebind runs even with no handler. The linear layout
        // then gets a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment is enough here, because the 0x3 mask in executeBindings treats
                // 0x2 the same as a handler change.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the title binding along with this one, so both refresh on the same pass.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The title's pending work counts as pending here, because executeBindings runs it too.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled, and it is cast to OrderDetailActivity. A value of another
        // type throws ClassCastException. Any other id returns false.
        if (1 == variableId) {
            setHandlers((OrderDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandlers(@Nullable OrderDetailActivity Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses, so a handler set while a
            // rebind is running is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners that variable 1 changed, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public OrderDetailActivity getHandlers() {
        return mHandlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed for changes, so no field change can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. Later changes set new bits and
        // request another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.me_module.contract.view.activity.OrderDetailActivity handlers = mHandlers;
        android.view.View.OnClickListener handlersRewardsClickAndroidViewViewOnClickListener = null;

        // This runs for a handler change (0x1) or a full refresh (0x2), because either bit ANDed
        // with 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                if (handlers != null) {
                    // read handlers::rewardsClick
                    handlersRewardsClickAndroidViewViewOnClickListener = (((mHandlersRewardsClickAndroidViewViewOnClickListener == null) ? (mHandlersRewardsClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersRewardsClickAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no handler the listener is null, and any earlier listener on the layout is
            // removed.
            this.mboundView1.setOnClickListener(handlersRewardsClickAndroidViewViewOnClickListener);
        }
        // Runs the included title's pending bindings after this layout's own.
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private OrderDetailActivity value;
        public OnClickListenerImpl setValue(OrderDetailActivity value) {
            this.value = value;
            // Returns null for a null handler, so no listener is installed and onClick only runs
            // while a handler is set.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.rewardsClick(arg0); 
        }
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityOrderDetailBinding)DataBindingUtil.<ActivityOrderDetailBinding>inflate(inflater, com.eltara.R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root
        // tag.
        return bind(inflater.inflate(com.eltara.R.layout.activity_order_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with no tag, gets a
        // RuntimeException that shows the tag it found.
        if (!"layout/activity_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
        flag mapping end*/
}
