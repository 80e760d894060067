/*
 * Holds typed references to the 28 views of the property capital layout: rows and labels inside a
 * pull-to-refresh scroll view, a header image and texts, and a list. The static block maps 27 view
 * ids to slots 1 to 27. The constructor has mapBindings fill a 28-slot array, with slot 0 being
 * the root LinearLayout, and assigns each slot to a field. There are no variables, included
 * layouts or observed fields, so the dirty-flag cycle updates no view. invalidateAll sets the
 * flag, hasPendingBindings reads it, and executeBindings clears it, each under synchronized(this).
 * The factories inflate the layout or bind an existing root, and reject a root that lacks the
 * expected tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.view.ListViewForScrollView;
import com.eltara.view.ObservableScrollView;
import com.eltara.view.PullToRefreshView;
import com.eltara.view.RoundImageView;

public class PropertycapitalactivityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Only value 1 is ever set, by invalidateAll; zero means no rebind is pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final ImageView backPer;
    @NonNull
    public final RelativeLayout changea;
    @NonNull
    public final RelativeLayout changed;
    @NonNull
    public final RelativeLayout changef;
    @NonNull
    public final RelativeLayout changeg;
    @NonNull
    public final RelativeLayout changeh;
    @NonNull
    public final RelativeLayout changej;
    @NonNull
    public final RelativeLayout changek;
    @NonNull
    public final RelativeLayout changel;
    @NonNull
    public final RelativeLayout changes;
    @NonNull
    public final ImageView coute;
    @NonNull
    public final PullToRefreshView mainpullrefreshview;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ListViewForScrollView properc;
    @NonNull
    public final TextView rank;
    @NonNull
    public final TextView rcchangej;
    @NonNull
    public final TextView scoreCount;
    @NonNull
    public final ObservableScrollView scrollview;
    @NonNull
    public final RoundImageView sunime;
    @NonNull
    public final TextView tvchangea;
    @NonNull
    public final TextView tvchanged;
    @NonNull
    public final TextView tvchangef;
    @NonNull
    public final TextView tvchangeg;
    @NonNull
    public final TextView tvchangeh;
    @NonNull
    public final TextView tvchangek;
    @NonNull
    public final TextView tvchangel;
    @NonNull
    public final TextView tvchanges;
    @NonNull
    public final TextView useabernname;

    static {
        // Null because the layout includes no other binding layouts, so mapBindings resolves views
        // only through sViewsWithIds.
        sIncludes = null;
        // Each row container is followed by its label in slot order: for example, changea is at 4
        // and tvchangea at 5, and changej is at 18 and rcchangej at 19. A field cast must use the
        // same slot number as the one assigned here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainpullrefreshview, 1);
        sViewsWithIds.put(R.id.scrollview, 2);
        sViewsWithIds.put(R.id.back_per, 3);
        sViewsWithIds.put(R.id.changea, 4);
        sViewsWithIds.put(R.id.tvchangea, 5);
        sViewsWithIds.put(R.id.changes, 6);
        sViewsWithIds.put(R.id.tvchanges, 7);
        sViewsWithIds.put(R.id.changed, 8);
        sViewsWithIds.put(R.id.tvchanged, 9);
        sViewsWithIds.put(R.id.changef, 10);
        sViewsWithIds.put(R.id.tvchangef, 11);
        sViewsWithIds.put(R.id.changeg, 12);
        sViewsWithIds.put(R.id.tvchangeg, 13);
        sViewsWithIds.put(R.id.changeh, 14);
        sViewsWithIds.put(R.id.tvchangeh, 15);
        sViewsWithIds.put(R.id.changel, 16);
        sViewsWithIds.put(R.id.tvchangel, 17);
        sViewsWithIds.put(R.id.changej, 18);
        sViewsWithIds.put(R.id.rcchangej, 19);
        sViewsWithIds.put(R.id.changek, 20);
        sViewsWithIds.put(R.id.tvchangek, 21);
        sViewsWithIds.put(R.id.coute, 22);
        sViewsWithIds.put(R.id.rank, 23);
        sViewsWithIds.put(R.id.sunime, 24);
        sViewsWithIds.put(R.id.useabernname, 25);
        sViewsWithIds.put(R.id.scoreCount, 26);
        sViewsWithIds.put(R.id.properc, 27);
    }

    public PropertycapitalactivityBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // The 0 means no local fields are observed, which is why onFieldChange has no cases.
        super(component, root, 0);
        // Starting at -1 sets every bit; invalidateAll then replaces it with 1.
        this.mDirtyFlags = -1;
        // The count 28 is the highest slot (27) plus one; a smaller count would leave no room for
        // the last slots.
        Object[] bindings = mapBindings(component, root, 28, sIncludes, sViewsWithIds);
        this.backPer = (ImageView) bindings[3];
        this.changea = (RelativeLayout) bindings[4];
        this.changed = (RelativeLayout) bindings[8];
        this.changef = (RelativeLayout) bindings[10];
        this.changeg = (RelativeLayout) bindings[12];
        this.changeh = (RelativeLayout) bindings[14];
        this.changej = (RelativeLayout) bindings[18];
        this.changek = (RelativeLayout) bindings[20];
        this.changel = (RelativeLayout) bindings[16];
        this.changes = (RelativeLayout) bindings[6];
        this.coute = (ImageView) bindings[22];
        this.mainpullrefreshview = (PullToRefreshView) bindings[1];
        // Slot 0 is the layout root, found by mapBindings without an id entry.
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag only served to let mapBindings locate the root, so it is cleared once the root
        // is held here.
        this.mboundView0.setTag(null);
        this.properc = (ListViewForScrollView) bindings[27];
        this.rank = (TextView) bindings[23];
        this.rcchangej = (TextView) bindings[19];
        this.scoreCount = (TextView) bindings[26];
        this.scrollview = (ObservableScrollView) bindings[2];
        this.sunime = (RoundImageView) bindings[24];
        this.tvchangea = (TextView) bindings[5];
        this.tvchanged = (TextView) bindings[9];
        this.tvchangef = (TextView) bindings[11];
        this.tvchangeg = (TextView) bindings[13];
        this.tvchangeh = (TextView) bindings[15];
        this.tvchangek = (TextView) bindings[21];
        this.tvchangel = (TextView) bindings[17];
        this.tvchanges = (TextView) bindings[7];
        this.useabernname = (TextView) bindings[25];
        // Registers this binding on the root view so that DataBindingUtil can later find it from
        // that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    public void invalidateAll() {


        synchronized(this) {
            // Value 1 is the only dirty bit this binding uses.
            this.mDirtyFlags = 1;
        }

        // Schedules executeBindings rather than calling it directly.
        requestRebind();
    }

    public boolean hasPendingBindings() {


        synchronized(this) {
            // Reports true from construction until the first executeBindings, and again after each
            // invalidateAll.
            return ( this.mDirtyFlags != 0L);
        }


    }





    /**
     * No variables are declared for this layout; any id is reported as handled and the value is
     * dropped.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notification is declined.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {


        synchronized(this) {
            // Clearing the flags is the whole effect, since no expressions are bound to these
            // views.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static PropertycapitalactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PropertycapitalactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates propertycapitalactivity and returns its binding, cast to this
        // class.
        return (PropertycapitalactivityBinding) DataBindingUtil.inflate(inflater, R.layout.propertycapitalactivity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PropertycapitalactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PropertycapitalactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then goes through bind so that the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.propertycapitalactivity, null, false), bindingComponent);
    }

    @NonNull
    public static PropertycapitalactivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PropertycapitalactivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag reaches the exception instead of failing;
        // any other tag also throws, and the message names it.
        if ("layout/propertycapitalactivity_0".equals(view.getTag())) {
            return new PropertycapitalactivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
