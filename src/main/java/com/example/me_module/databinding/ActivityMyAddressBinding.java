/*
 * Binds the views of the address list screen to a MyAddressListActivity handler. A static include
 * table and an id table let the constructor collect five views in one pass, one of them the
 * embedded title binding. Setting the handler sets a dirty bit and requests a rebind.
 * executeBindings then clears the bits and gives the new-address button a click listener that
 * forwards to the handler's newBuildClick. The static inflate and bind methods create instances
 * after checking the root view's tag.
 */
package com.example.me_module.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.example.me_module.R;
import com.example.me_module.contract.view.activity.MyAddressListActivity;
import com.mhd.basekit.databinding.TitleBinding;
import com.eltara.customrefreshlayout.MRefreshLayout;

public class ActivityMyAddressBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are five binding slots, numbered 0 to 4. Slot 0, the root, embeds the title
        // layout, and that layout's binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{2}, new int[]{R.layout.title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by resource id take slots 3 and 4. Slot 1, the button, has no entry here, so
        // the casts in the constructor must follow this same numbering.
        sViewsWithIds.put(R.id.refresh_my_address, 3);
        sViewsWithIds.put(R.id.rv_my_address, 4);
    }

    @Nullable
    private MyAddressListActivity mHandlers;
    /**
     * Bit 0x1 means the handler changed and bit 0x2 means a full refresh. Starting at -1 sets
     * every bit, so nothing counts as clean before the first rebind.
     */
    private long mDirtyFlags = -1L;
    /**
     * A single listener object is kept and pointed at the current handler on each rebind, rather
     * than a new one being made each time.
     */
    private OnClickListenerImpl mHandlersNewBuildClickAndroidViewViewOnClickListener;
    @NonNull
    public final Button btnNewAddress;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * This binding invalidates the included title binding, checks it for pending work and runs its
     * bindings after its own.
     */
    @Nullable
    private final TitleBinding mboundView01;
    @NonNull
    public final MRefreshLayout refreshMyAddress;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvMyAddress;

    public ActivityMyAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree once and fills a five-slot array from the two tables
        // above. Each cast below must match the view type at its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnNewAddress = (Button) bindings[1];
        // The button was found by its tag rather than by an id, so that tag is cleared once the
        // button is captured.
        this.btnNewAddress.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (TitleBinding) bindings[2];
        // Registers the title binding as a child of this binding.
        setContainedBinding(this.mboundView01);
        this.refreshMyAddress = (MRefreshLayout) bindings[3];
        this.rvMyAddress = (android.support.v7.widget.RecyclerView) bindings[4];
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets the button's listener even if
        // setHandlers is never called; with no handler, that listener is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment is enough here, because the 0x3 mask in executeBindings treats
                // 0x2 the same as a handler change.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the included title counts as pending here, because executeBindings runs
        // it too.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the handler, is known here. A value that is not a
        // MyAddressListActivity throws ClassCastException at the cast. Any other id returns false.
        if (1 == variableId) {
            setHandlers((MyAddressListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandlers(@Nullable MyAddressListActivity Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags. A handler set during a rebind therefore keeps its bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public MyAddressListActivity getHandlers() {
        return mHandlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. Changes that arrive later set fresh
        // bits and request another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.me_module.contract.view.activity.MyAddressListActivity handlers = mHandlers;
        android.view.View.OnClickListener handlersNewBuildClickAndroidViewViewOnClickListener = null;

        // Either bit triggers this: the flags are 0x1 after setHandlers and 0x2 after
        // invalidateAll, and both give a non-zero result when masked with 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                if (handlers != null) {
                    // read handlers::newBuildClick
                    handlersNewBuildClickAndroidViewViewOnClickListener = (((mHandlersNewBuildClickAndroidViewViewOnClickListener == null) ? (mHandlersNewBuildClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersNewBuildClickAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When the handler is null the listener is null, so any earlier listener is removed
            // and clicks no longer reach the old activity.
            this.btnNewAddress.setOnClickListener(handlersNewBuildClickAndroidViewViewOnClickListener);
        }
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MyAddressListActivity value;
        public OnClickListenerImpl setValue(MyAddressListActivity value) {
            this.value = value;
            // Returns null for a null handler, so no listener is installed and onClick is only
            // reached while a handler is set.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.newBuildClick(arg0); 
        }
    }
    @NonNull
    public static ActivityMyAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyAddressBinding)DataBindingUtil.<ActivityMyAddressBinding>inflate(inflater, com.eltara.R.layout.activity_my_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyAddressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root
        // tag.
        return bind(inflater.inflate(com.eltara.R.layout.activity_my_address, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMyAddressBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyAddressBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag,
        // gets a RuntimeException that shows the tag it found.
        if (!"layout/activity_my_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyAddressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
        flag mapping end*/
}
