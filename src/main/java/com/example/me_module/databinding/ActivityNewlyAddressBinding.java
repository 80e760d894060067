/*
 * Binds the views of the address edit screen to an UpdateAddressActivity handler. The constructor
 * collects eighteen views in one pass, using a static include table for the embedded title and an
 * id table for the text inputs, labels, dividers, arrow image and default switch. Setting the
 * handler sets a dirty bit and requests a rebind. executeBindings then clears the bits and
 * installs two click listeners from the same handler: the choose-area text forwards to
 * chooseAreaClick and the commit button forwards to commitClick. The static inflate and bind
 * methods create instances after checking the root tag.
 */
package com.example.me_module.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.example.me_module.R;
import com.example.me_module.contract.view.activity.UpdateAddressActivity;
import com.mhd.basekit.databinding.TitleBinding;

public class ActivityNewlyAddressBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are eighteen slots, numbered 0 to 17. The root, in slot 0, embeds the title
        // layout, and that layout's binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{3}, new int[]{R.layout.title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 17 are views found by resource id. Slots 1 and 2, the choose-area text and
        // the commit button, have no entry here, so the casts in the constructor must follow this
        // same numbering.
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.et_name, 5);
        sViewsWithIds.put(R.id.divide, 6);
        sViewsWithIds.put(R.id.text1, 7);
        sViewsWithIds.put(R.id.et_tel, 8);
        sViewsWithIds.put(R.id.divide1, 9);
        sViewsWithIds.put(R.id.text2, 10);
        sViewsWithIds.put(R.id.iv_go, 11);
        sViewsWithIds.put(R.id.divide2, 12);
        sViewsWithIds.put(R.id.text3, 13);
        sViewsWithIds.put(R.id.et_detail_address, 14);
        sViewsWithIds.put(R.id.divide_line, 15);
        sViewsWithIds.put(R.id.text_view, 16);
        sViewsWithIds.put(R.id.switch_default, 17);
    }

    @Nullable
    private UpdateAddressActivity mHandlers;
    /**
     * Bit 0x1 means the handler changed and bit 0x2 means a full refresh. Starting at -1 marks
     * every bit until the first rebind clears them.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each click target keeps its own listener object. On every rebind that object is pointed at
     * the current handler instead of being replaced.
     */
    private ActivityNewlyAddressBinding.OnClickListenerImpl mHandlersChooseAreaClickAndroidViewViewOnClickListener;
    private ActivityNewlyAddressBinding.OnClickListenerImpl1 mHandlersCommitClickAndroidViewViewOnClickListener;
    @NonNull
    public final Button btnCommit;
    @NonNull
    public final android.view.View divide;
    @NonNull
    public final android.view.View divide1;
    @NonNull
    public final android.view.View divide2;
    @NonNull
    public final android.view.View divideLine;
    @NonNull
    public final EditText etDetailAddress;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etTel;
    @NonNull
    public final ImageView ivGo;
    /**
     * In this class mboundView0 holds the included title binding from slot 3, and mboundView01
     * holds the root layout from slot 0.
     */
    @Nullable
    private final TitleBinding mboundView0;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView01;
    @NonNull
    public final Switch switchDefault;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView tvChooseArea;

    public ActivityNewlyAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills all eighteen slots in one walk of the tree. A type or slot that does
        // not match these casts fails with a ClassCastException at construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnCommit = (Button) bindings[2];
        // The commit button and the choose-area text are the two views found by tag rather than by
        // id. Their tags are cleared once they are captured.
        this.btnCommit.setTag(null);
        this.divide = (android.view.View) bindings[6];
        this.divide1 = (android.view.View) bindings[9];
        this.divide2 = (android.view.View) bindings[12];
        this.divideLine = (android.view.View) bindings[15];
        this.etDetailAddress = (EditText) bindings[14];
        this.etName = (EditText) bindings[5];
        this.etTel = (EditText) bindings[8];
        this.ivGo = (ImageView) bindings[11];
        this.mboundView0 = (TitleBinding) bindings[3];
        // Registers the title binding as a child of this binding, so it takes part in this
        // binding's rebinds.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.switchDefault = (Switch) bindings[17];
        this.text = (TextView) bindings[4];
        this.text1 = (TextView) bindings[7];
        this.text2 = (TextView) bindings[10];
        this.text3 = (TextView) bindings[13];
        this.textView = (TextView) bindings[16];
        this.tvChooseArea = (TextView) bindings[1];
        this.tvChooseArea.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind runs even without a handler. In that case
        // both click targets get null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment is enough here, because the 0x3 mask in executeBindings treats
                // 0x2 the same as a handler change.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the title binding too, so both bindings refresh on the same pass.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The title's pending work counts as pending here, because executeBindings runs it as
        // well.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled, and it is cast to UpdateAddressActivity. A value of
        // another type throws ClassCastException. Any other id returns false, so the caller can
        // tell that nothing was set.
        if (1 == variableId) {
            setHandlers((UpdateAddressActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandlers(@Nullable UpdateAddressActivity Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses to read and clear the flags,
            // so a change made during a rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding that variable 1 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public UpdateAddressActivity getHandlers() {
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
        // The flags are copied and zeroed in one locked step. Bits set afterwards wait for the
        // next rebind that they request.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handlersChooseAreaClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersCommitClickAndroidViewViewOnClickListener = null;
        com.example.me_module.contract.view.activity.UpdateAddressActivity handlers = mHandlers;

        // A handler change (0x1) or a full refresh (0x2) both pass this mask. With a null handler,
        // both locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                // Both listeners read from the same handler, so they always refer to one activity.
                // The first rebind with a handler creates them, and later rebinds reuse them.
                if (handlers != null) {
                    // read handlers::chooseAreaClick
                    handlersChooseAreaClickAndroidViewViewOnClickListener = (((mHandlersChooseAreaClickAndroidViewViewOnClickListener == null) ? (mHandlersChooseAreaClickAndroidViewViewOnClickListener = new ActivityNewlyAddressBinding.OnClickListenerImpl()) : mHandlersChooseAreaClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::commitClick
                    handlersCommitClickAndroidViewViewOnClickListener = (((mHandlersCommitClickAndroidViewViewOnClickListener == null) ? (mHandlersCommitClickAndroidViewViewOnClickListener = new ActivityNewlyAddressBinding.OnClickListenerImpl1()) : mHandlersCommitClickAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both calls run even when the handler is null, and the null listeners then remove any
            // earlier ones from the button and the text.
            this.btnCommit.setOnClickListener(handlersCommitClickAndroidViewViewOnClickListener);
            this.tvChooseArea.setOnClickListener(handlersChooseAreaClickAndroidViewViewOnClickListener);
        }
        // Runs the included title's pending bindings after this layout's own.
        executeBindingsOn(mboundView0);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private UpdateAddressActivity value;
        public OnClickListenerImpl setValue(UpdateAddressActivity value) {
            this.value = value;
            // Returns null for a null handler, so no listener is installed and onClick always has
            // a handler to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseAreaClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private UpdateAddressActivity value;
        public OnClickListenerImpl1 setValue(UpdateAddressActivity value) {
            this.value = value;
            // Same rule as the choose-area listener: a null handler gives a null result, so the
            // commit button ends up with no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.commitClick(arg0); 
        }
    }
    @NonNull
    public static ActivityNewlyAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewlyAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNewlyAddressBinding)DataBindingUtil.<ActivityNewlyAddressBinding>inflate(inflater, com.eltara.R.layout.activity_newly_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNewlyAddressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewlyAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root
        // tag.
        return bind(inflater.inflate(com.eltara.R.layout.activity_newly_address, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityNewlyAddressBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewlyAddressBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with no tag, gets a
        // RuntimeException that shows the tag it found.
        if (!"layout/activity_newly_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewlyAddressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
        flag mapping end*/
}
