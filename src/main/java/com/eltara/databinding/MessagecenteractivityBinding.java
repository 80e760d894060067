/*
 * Binds the views of the message center layout to typed fields and relays dirty state to and from
 * one included title layout. The static block assigns view ids to slots of a 20-entry array. The
 * constructor has mapBindings fill that array from the inflated tree, casts each slot into a
 * field, and then invalidates everything. The inflate and bind factories end either in the
 * tag-checking bind or in DataBindingUtil.inflate. mDirtyFlags is shared by invalidateAll,
 * onChangeTitleInclude, hasPendingBindings and executeBindings, each of which touches it under
 * synchronized(this); executeBindings clears it and then runs the included binding.
 */
package com.eltara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.R;

public class MessagecenteractivityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Value 2 is the full invalidation set by invalidateAll, and bit 1 marks a change reported by
     * the included title binding; zero means no rebind is pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final ImageView imageView10;
    @NonNull
    public final ImageView imageView9;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    public final ImageView mentuCou;
    @NonNull
    public final RelativeLayout moenytJek;
    @NonNull
    public final ListView pushMessageActicty;
    @NonNull
    public final RelativeLayout rlMessageLogics;
    @NonNull
    public final RelativeLayout rlMessageMyassect;
    @NonNull
    public final RelativeLayout rlMessageSystem;
    @NonNull
    public final RelativeLayout sorece;
    @NonNull
    public final RelativeLayout sysmessage;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView14;
    /**
     * The child binding for the included title layout. Because it is registered with
     * setContainedBinding, this binding's invalidation, pending check and execution are all
     * chained into it.
     */
    @Nullable
    public final TitleDbLoadingLayoutBinding titleInclude;
    @NonNull
    public final TextView tvMessageLogics;
    @NonNull
    public final TextView tvMessageMyassect;
    @NonNull
    public final TextView tvMessageSystem;
    @NonNull
    public final View vie;

    static {
        // The size 20 matches the slot count later passed to mapBindings. setIncludes says the
        // view in slot 1 (the FrameLayout) hosts the title_db_loading_layout include, whose
        // binding is stored in slot 2.
        sIncludes = new IncludedLayouts(20);
        sIncludes.setIncludes(1, new String[]{"title_db_loading_layout"}, new int[]{2}, new int[]{R.layout.title_db_loading_layout});
        // Each put maps a view id to its array slot, covering slots 3 to 19. Slots 0 to 2 are
        // absent here because mapBindings finds them through the root, the include host and the
        // include itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moenyt_jek, 3);
        sViewsWithIds.put(R.id.mentu_cou, 4);
        sViewsWithIds.put(R.id.textView12, 5);
        sViewsWithIds.put(R.id.rl_message_myassect, 6);
        sViewsWithIds.put(R.id.tv_message_myassect, 7);
        sViewsWithIds.put(R.id.sorece, 8);
        sViewsWithIds.put(R.id.imageView9, 9);
        sViewsWithIds.put(R.id.textView13, 10);
        sViewsWithIds.put(R.id.rl_message_logics, 11);
        sViewsWithIds.put(R.id.tv_message_logics, 12);
        sViewsWithIds.put(R.id.sysmessage, 13);
        sViewsWithIds.put(R.id.imageView10, 14);
        sViewsWithIds.put(R.id.textView14, 15);
        sViewsWithIds.put(R.id.rl_message_system, 16);
        sViewsWithIds.put(R.id.tv_message_system, 17);
        sViewsWithIds.put(R.id.vie, 18);
        sViewsWithIds.put(R.id.push_message_acticty, 19);
    }

    public MessagecenteractivityBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // The 1 is the number of local field ids the base class tracks; the only one is id 0, the
        // title binding handled in onFieldChange.
        super(component, root, 1);
        // Starting at -1 sets every bit; invalidateAll at the end of the constructor narrows this
        // to 2.
        this.mDirtyFlags = -1;
        // mapBindings walks the root tree once and returns 20 entries indexed by the slots
        // declared in the static block, so each cast below must match the view type at that slot.
        Object[] bindings = mapBindings(component, root, 20, sIncludes, sViewsWithIds);
        this.imageView10 = (ImageView) bindings[14];
        this.imageView9 = (ImageView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag only served to let mapBindings locate this view, so it is cleared once the view
        // is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mentuCou = (ImageView) bindings[4];
        this.moenytJek = (RelativeLayout) bindings[3];
        this.pushMessageActicty = (ListView) bindings[19];
        this.rlMessageLogics = (RelativeLayout) bindings[11];
        this.rlMessageMyassect = (RelativeLayout) bindings[6];
        this.rlMessageSystem = (RelativeLayout) bindings[16];
        this.sorece = (RelativeLayout) bindings[8];
        this.sysmessage = (RelativeLayout) bindings[13];
        this.textView12 = (TextView) bindings[5];
        this.textView13 = (TextView) bindings[10];
        this.textView14 = (TextView) bindings[15];
        this.titleInclude = (TitleDbLoadingLayoutBinding) bindings[2];
        // Without this link the included binding would not be executed or invalidated together
        // with this one.
        setContainedBinding(this.titleInclude);
        this.tvMessageLogics = (TextView) bindings[12];
        this.tvMessageMyassect = (TextView) bindings[7];
        this.tvMessageSystem = (TextView) bindings[17];
        this.vie = (View) bindings[18];
        // Stores this binding on the root view so that DataBindingUtil can later return it for
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {


        synchronized(this) {
            this.mDirtyFlags = 2;
        }

        // The child is invalidated too, so one rebind refreshes both.
        titleInclude.invalidateAll();

        // This schedules executeBindings instead of running it at once.
        requestRebind();
    }

    public boolean hasPendingBindings() {


        synchronized(this) {
            if ( this.mDirtyFlags != 0L ) {
                return true;
            }
        }

        // When this binding is clean, the answer comes from the included title binding, so a dirty
        // child alone still reports true.
        return titleInclude.hasPendingBindings();



    }





    /**
     * The layout declares no variables, so no value is stored and every id is reported as handled.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // localFieldId 0 is the included title binding, the single tracked field declared
                // in the constructor.
                return onChangeTitleInclude((TitleDbLoadingLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleInclude(TitleDbLoadingLayoutBinding TitleInclude, int fieldId) {
        // Only property id 0 marks bit 1 and returns true to request a rebind; every other id is
        // ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    protected void executeBindings() {


        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        // Flushes any pending bindings of the included title layout as part of this pass.
        executeBindingsOn(titleInclude);

    }

    @NonNull
    public static MessagecenteractivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessagecenteractivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates messagecenteractivity and returns its binding, which is cast to
        // this class.
        return (MessagecenteractivityBinding) DataBindingUtil.inflate(inflater, R.layout.messagecenteractivity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MessagecenteractivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessagecenteractivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the root
        // tag is checked.
        return bind(inflater.inflate(R.layout.messagecenteractivity, null, false), bindingComponent);
    }

    @NonNull
    public static MessagecenteractivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessagecenteractivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The constant is compared with equals on the literal, so a null tag falls through to the
        // exception instead of failing in equals; a mismatched or missing tag throws a
        // RuntimeException that names the tag found.
        if ("layout/messagecenteractivity_0".equals(view.getTag())) {
            return new MessagecenteractivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
